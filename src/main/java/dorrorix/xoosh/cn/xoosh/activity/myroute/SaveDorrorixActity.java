/*
 * Lets the user finish a route, edit its details and send them to the server. On create, initData
 * fetches the route by lineId and fills in the title, description, cover, destination, road toll,
 * price and themes. The user then edits through text fields with live counters, a single-choice
 * price grid or a custom price field, a destination list popup, a theme grid popup capped at three
 * picks, and a gallery or camera flow whose cropped image becomes a base64 cover. Several fields
 * carry the edits into submit: price, themeIds, line_pic, the theme flags in vector and their
 * count in nums. isNull must pass first, and the server reply then decides where the screen goes
 * next.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.SaveRouteEntity;
import dorrorix.xoosh.cn.xoosh.entity.StopEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * The fields without an access modifier are filled by the generated view injector when
 * ButterKnife.inject runs in onCreate.
 */
public class SaveDorrorixActity extends BaseActivity {

    TextView tvSaveDes;
    ImageView ivSaveGuide;
    EditText etSaveTitle;
    TextView tvSaveTitleNum;
    EditText etSaveDescribe;
    TextView tvSaveDescribeNum;
    ImageView ivUpload;
    TextView tvUpload;
    EditText etOther;
    MyRecyclerView rvSaveMoney;
    LinearLayout llSaveDorrorix;
    EditText etSaveGuolufei;
    TextView tvTopName;
    TextView tvTopRight;
    TextView tvSaveTheme;
    /**
     * Destination names from the server. initData replaces the whole list, and showDesData hands
     * the current reference to PopAdapter each time it opens.
     */
    private List<String> citys = new ArrayList<>();
    /**
     * Replaced inside the initData response, so lambdas that read this field act on the newest
     * adapter, not the one built in onCreate.
     */
    private RecyclerGridViewAdapter recyclerGridViewAdapter;
    /**
     * Theme selection flags, matched to themelist by index and filled by initData. MyAdapter and
     * the theme confirm handler read this field. The price adapter declares its own vector, which
     * hides this one inside that inner class.
     */
    private Vector<Boolean> vector = new Vector<>();
    private UniversalPopWindow universalPopWindowDes;
    private UniversalPopWindow universalPopWindowTheme;
    /**
     * Number of true entries in vector. MyAdapter keeps it at three or fewer.
     */
    private int nums = 0;
    private String lineId;
    private int sortId = 1;
    /**
     * Reused by every submit call. The same keys are overwritten each time, so values from an
     * earlier call do not pile up.
     */
    private HashMap<String, String> map = new HashMap<>();
    private StopEntity saveEntity;
    private List<SaveRouteEntity.DataBean.DetailBean.ThemeBean> themelist = new ArrayList<>();
    /**
     * Price labels with a unit suffix. submit strips the suffix, so "3元" is sent as "3".
     */
    private String[] priceData = {"0元", "1元", "3元", "5元",};
    /**
     * Current price text. It can be a grid label such as "5元", raw text typed into etOther such as
     * "12", or the plain number from initData such as "3".
     */
    private String price;
    /**
     * Chosen theme ids joined with a trailing comma, for example "4,7,". An empty value makes
     * isNull fail.
     */
    private String themeIds = "";

    private String themeStr = "";
    /**
     * Cover image, either the URL returned by the server or a base64 data URI built after
     * cropping. Empty means no cover, which isNull rejects.
     */
    private String line_pic;
    private String initTheme = "";
    /**
     * Sent to the server as the "locus" parameter. It stays empty unless the sortId check in
     * onCreate assigns it.
     */
    private String locUs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_dorrorix);
        // Must run before any field view is used, because until then those fields are null.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(SaveDorrorixActity.this, getResources().getColor(R.color.bg_login_text));
        // The route id. It is sent with both requests and also used to build the review page
        // address.
        lineId = getIntent().getStringExtra("lineId");
        tvTopName.setText("结束行程");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setTextColor(getResources().getColor(R.color.bg_text_tag));
        tvTopRight.setText("保存并退出");
        if (sortId == 2) {
            locUs = getLocUs(lineId);
        }
        // Four columns for the four price labels, so the grid shows a single row.
        rvSaveMoney.setLayoutManager(new GridLayoutManager(this, 4));
        // The request is asynchronous, so the adapter created below is shown only until the
        // response builds a new one.
        initData();
        recyclerGridViewAdapter = new RecyclerGridViewAdapter(this, priceData);
        rvSaveMoney.setAdapter(recyclerGridViewAdapter);
        recyclerGridViewAdapter.setOnItemClickLitener((view, position) -> {
            recyclerGridViewAdapter.changeState(position);
        });
        etSaveTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    // Shows the length against a limit of 30; typing a 9-character title displays
                    // "9/30". The limit itself is not enforced here.
                    tvSaveTitleNum.setText(s.toString().length() + "/30");
                } else {
                    tvSaveTitleNum.setText("0/30");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSaveDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    tvSaveDescribeNum.setText(s.toString().length() + "/50");
                } else {
                    tvSaveDescribeNum.setText("0/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Typing a custom price clears the grid's selection and makes the typed text the price.
        etOther.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // changeState empties this field, and that fires this watcher with empty text. The
                // emptiness check stops that from clearing the selection that was just made.
                if (!StringUtils.isEmpty(s.toString())) {
                    recyclerGridViewAdapter.changeAll();
                }
                price = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        llSaveDorrorix.getRootView().setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Actions are dispatched by view id. The three submit types are 1 (save and exit), 2 (review)
     * and 3 (publish). Each is guarded by isNull, and its wait dialog is dismissed in submit's
     * callbacks.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                if (isNull()) {//保存并退出
                    showWaitDialog();
                    submit(1);
                }
                break;
            case R.id.ll_upload:
                uploadImg();
                break;
            case R.id.ll_save_des:
                showDesData();
                break;
            case R.id.ll_save_theme:
                showThemeData();
                break;
            case R.id.tv_review:
                if (isNull()) {//审核
                    showWaitDialog();
                    submit(2);
                }
                break;
            case R.id.tv_submit:
                if (isNull()) {//提交
                    showWaitDialog();
                    submit(3);
                }
                break;
        }
    }

    /**
     * Shows a centered result popup with a share button after a publish. Any dismissal takes the
     * user to MyRouteActivity.
     */
    public void showContent() {
        PopupWindow popWind = new PopupWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Four fifths of the screen width; on a 1080-pixel-wide display the popup is 864 pixels
        // wide.
        popWind.setWidth(metrics.widthPixels * 4 / 5);
        popWind.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景颜色透明 0.5f为黑色透明
        backgroudAlpha(0.5f);
        //添加popupWindow关闭监听
        popWind.setOnDismissListener(() -> {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            backgroudAlpha(1f);
            JActivityManager.getInstance().finishActivity(RouteReviewActivity.class);
            startActivity(new Intent(SaveDorrorixActity.this, MyRouteActivity.class));
            finish();
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popwindow_save_route, null);
        view.findViewById(R.id.iv_save_close).setOnClickListener(view12 -> {
            popWind.dismiss();
        });
        view.findViewById(R.id.tv_save_share).setOnClickListener(view1 -> {
            // Reads saveEntity from the latest submit reply. Without a share URL only the image is
            // shared, through the custom share path.
            if (StringUtils.isEmpty(saveEntity.getData().getShareInfo().getUrl())) {
                gotoShareCustom(SaveDorrorixActity.this, saveEntity.getData().getShareInfo().getImg());
            } else {
                gotoShare(SaveDorrorixActity.this, saveEntity.getData().getShareInfo().getTitle(), saveEntity.getData().getShareInfo().getContent(), saveEntity.getData().getShareInfo().getImg(), saveEntity.getData().getShareInfo().getUrl());
            }
        });
        popWind.setContentView(view);
        //获取popupWindow焦点
        popWind.setFocusable(true);
        //设置popupWindow外部不可点击
        popWind.setOutsideTouchable(false);
        //设置popupWindow的背景
        popWind.setBackgroundDrawable(new BitmapDrawable());
        popWind.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * Posts the token, lineId and sortId. On code 1000 it fills every form field and rebuilds the
     * price adapter and the theme state.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://api.routeapp.example/phone.php?m=linetool&a=getLineDetail")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
                .addParams("sortId", sortId + "")
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // Gson can return null, for example on an empty body, so the code check
                        // below also tests for null.
                        SaveRouteEntity myResponse = new Gson().fromJson(response, SaveRouteEntity.class);
                        if (myResponse != null && myResponse.code == 1000) {
                            if (myResponse.getData() != null) {
                                etSaveTitle.setText(myResponse.getData().getDetail().getCaption());
                                etSaveDescribe.setText(myResponse.getData().getDetail().getDescription());
                                // With no picture, the placeholder text shows instead of the image
                                // and line_pic is cleared, so isNull will ask for a cover.
                                if (StringUtils.isEmpty(myResponse.getData().getDetail().getPic())) {
                                    ivUpload.setVisibility(View.INVISIBLE);
                                    tvUpload.setVisibility(View.VISIBLE);
                                    line_pic = "";
                                } else {
                                    ivUpload.setVisibility(View.VISIBLE);
                                    tvUpload.setVisibility(View.INVISIBLE);
                                    Glide.with(SaveDorrorixActity.this).load(myResponse.getData().getDetail().getPic()).into(ivUpload);
                                    line_pic = myResponse.getData().getDetail().getPic();
                                }
                                tvSaveDes.setText(myResponse.getData().getDetail().getEndlocationname());
                                etSaveGuolufei.setText("" + myResponse.getData().getDetail().getRoadtoll());

                                // The server price has no unit, for example "3". The loop below
                                // can replace it with the matching label.
                                price = myResponse.getData().getDetail().getPriceDown() + "";
                                // A fresh adapter starts with nothing selected. Its click listener
                                // is attached again below because the new instance has none.
                                recyclerGridViewAdapter = new RecyclerGridViewAdapter(SaveDorrorixActity.this, priceData);
                                rvSaveMoney.setAdapter(recyclerGridViewAdapter);
                                // 选中与返回售价相同的价格项
                                int priceDown = myResponse.getData().getDetail().getPriceDown();
                                // Selects the label that matches the server price. A priceDown of
                                // 3 matches "3元" at index 2, and changeState then sets price to
                                // "3元". A value with no label, such as 2, selects nothing and
                                // leaves price as "2".
                                for (int i = 0; i < priceData.length; i++) {
                                    if (priceData[i].equals(priceDown + "元")) {
                                        recyclerGridViewAdapter.changeState(i);
                                    }
                                }
                                recyclerGridViewAdapter.setOnItemClickLitener((view, position) -> {
                                    recyclerGridViewAdapter.changeState(position);
                                });
                                // Appends one flag per theme; adding at index i equals appending
                                // because the list grows in step. Checked themes A (cid 4) and B
                                // (cid 7) give themeIds "4,7,", nums 2 and the label "A,B". Only
                                // checked themes are counted.
                                if (myResponse.getData().getDetail().getTheme() != null) {
                                    themelist = myResponse.getData().getDetail().getTheme();
                                    for (int i = 0; i < themelist.size(); i++) {
                                        if (themelist.get(i).getIsCheck() == 1) {
                                            vector.add(i, true);
                                            nums++;
                                            initTheme = initTheme + themelist.get(i).getCname() + ",";
                                            themeIds = themeIds + themelist.get(i).getCid() + ",";
                                            if (!StringUtils.isEmpty(initTheme)) {
                                                tvSaveTheme.setText(initTheme.substring(0, initTheme.length() - 1));
                                            }
                                        } else {
                                            vector.add(i, false);
                                        }

                                    }
                                }
                                if (myResponse.getData().getDestinationList() != null) {
                                    // Replaced only when the server sends a list, so a missing
                                    // list keeps the earlier one.
                                    citys = myResponse.getData().getDestinationList();
                                }
                            }
                        } else {
                            // Shows the server message, or null when the body could not be parsed.
                            JUtils.Toast(myResponse != null ? myResponse.msg : null);
                        }
                    }

                });
    }

    /**
     * 选择主题
     */
    private void showThemeData() {
        // Theme picker shown full width at the bottom of the screen.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_pop_add_theme, null);
        universalPopWindowTheme = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(() -> {
                })
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RecyclerView recyclerView = view.findViewById(R.id.rv_pop_add_theme);
        GridLayoutManager layoutManages = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManages);
        // The adapter shares themelist and writes toggles straight into the activity's vector and
        // nums.
        MyAdapter myAdapter = new MyAdapter(this, themelist);
        recyclerView.setAdapter(myAdapter);
        view.findViewById(R.id.tv_top_confirm).setOnClickListener(v -> {
            universalPopWindowTheme.dissmiss();
            // Both strings are cleared on confirm, so it rebuilds them from vector alone.
            themeStr = "";
            themeIds = "";
            // Walks vector in themelist order. Flags true at 0 and 2 for themes with cids 4 and 9
            // give themeIds "4,9,"; the label drops the trailing comma.
            for (int i = 0; i < themelist.size(); i++) {
                if (vector.elementAt(i)) {
                    themeIds = themeIds + themelist.get(i).getCid() + ",";
                    themeStr = themeStr + themelist.get(i).getCname() + ",";
                }
            }
            if (StringUtils.isEmpty(themeStr)) {
                // The same text is what isNull looks for in tvSaveDes to spot a destination that
                // was never chosen.
                tvSaveTheme.setText("请选择");
            } else {
                tvSaveTheme.setText(themeStr.substring(0, themeStr.length() - 1));
            }


        });
        // Cancel only closes the popup. Toggles already written to vector and nums stay, while
        // tvSaveTheme and themeIds keep their last confirmed values.
        view.findViewById(R.id.tv_top_cancel).setOnClickListener(v -> universalPopWindowTheme.dissmiss());
    }

    /**
     * Returns true only when every check passes. The checks run in order, and the first failure
     * shows its message and returns false, so only one message appears at a time.
     */
    private boolean isNull() {
        if (StringUtils.isEmpty(etSaveTitle.getText().toString())) {
            JUtils.Toast("标题不能为空");
            return false;
        } else if (StringUtils.isEmpty(etSaveDescribe.getText().toString())) {
            JUtils.Toast("行程描述不能为空");
            return false;
        } else if (StringUtils.isEmpty(line_pic)) {
            JUtils.Toast("请上传封面图");
            return false;
        } else if (tvSaveDes.getText().toString().contains("请选择")) {
            JUtils.Toast("目的地不能为空");
            return false;
        } else if (StringUtils.isEmpty(themeIds)) {
            JUtils.Toast("主题不能为空");
            return false;
        } else if (StringUtils.isEmpty(price)) {
            JUtils.Toast("售价不能为空");
            return false;
        }
        return true;
    }

    private void submit(int type) {
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("lineId", lineId);
        map.put("sortId", sortId + "");
        map.put("caption", etSaveTitle.getText().toString());
        map.put("description", etSaveDescribe.getText().toString());
        // Types 1 and 2 both send the "save" action; type 3 sends "publish".
        if (type == 1 | type == 2) {
            map.put("action", "save");
        } else if (type == 3) {
            map.put("action", "publish");
        }
        map.put("roadtoll", etSaveGuolufei.getText().toString());
        map.put("endLocationName", tvSaveDes.getText().toString());
        // price is non-empty here because isNull ran first. A grid label "5元" becomes "5", and
        // custom text such as "12" is sent unchanged.
        if (price.contains("元")) {
            map.put("priceDown", price.replace("元", ""));
        } else {
            map.put("priceDown", price);
        }
        map.put("theme", themeIds);
        map.put("pic", line_pic);
        map.put("locus", locUs);
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.routeapp.example/phone.php?m=linetool&a=saveLine");
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                // Kept in a field because showContent's share button reads the share info from
                // this reply later.
                saveEntity = new Gson().fromJson(response, StopEntity.class);
                if (saveEntity != null && saveEntity.code == 1000) {
                    if (type == 1) {//保存
                        Intent intent = new Intent(SaveDorrorixActity.this, MyRouteActivity.class);
                        // Opens the route list with this extra and finishes the screen.
                        intent.putExtra("savelushu", 10);
                        startActivity(intent);
                        finish();
                    } else if (type == 2) {//审核
                        // Opens the route's review page, built from lineId, in a web view and
                        // leaves this screen open.
                        toWebview(SaveDorrorixActity.this, "https://wx.routeapp.example/wechat.php" + "?m=line&a=view&id=" + lineId);
                    } else if (type == 3) {//提交
                        showContent();
                    }
                } else {
                    JUtils.Toast(saveEntity != null ? saveEntity.msg : null);
                }
            }
        });
    }


    /**
     * Destination picker. The field must be set before any row is tapped, because each row
     * dismisses the popup through it.
     */
    private void showDesData() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_pop_add_des, null);
        universalPopWindowDes = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnDissmissListener(() -> {
                })
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ListView lv_pop_seat = view.findViewById(R.id.lv_pop_seat);
        TextView tv_top_name = view.findViewById(R.id.tv_top_name);
        tv_top_name.setText("目的地");
        // Receives the current citys reference, so a later initData result shows up the next time
        // the popup opens.
        PopAdapter popAdapter = new PopAdapter(this, citys);
        lv_pop_seat.setAdapter(popAdapter);
        iv_close.setOnClickListener(v -> universalPopWindowDes.dissmiss());
    }


    /**
     * Both choices end in crop. The gallery result arrives as request 1 and the camera result as
     * request 2.
     */
    private void uploadImg() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("添加图片");
        dialog.setCancelable(true);
        dialog.setItems(new String[]{"本地相册选择", "手机相机添加"}, (di, i) -> {
            switch (i) {
                case 0:
                    di.dismiss();
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    break;
                case 1:
                    di.dismiss();
                    // The file is deleted and recreated each time, so an older photo at this fixed
                    // path is never cropped by mistake.
                    File imageStorage = new File(Environment.getExternalStorageDirectory(), "routeapp.jpg");
                    try {
                        if (imageStorage.exists()) {
                            imageStorage.delete();
                        }
                        imageStorage.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The camera reply does not carry the image, so the path is kept here and
                    // rebuilt in onActivityResult for request 2.
                    imageUri = Uri.fromFile(imageStorage);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 2);
                    break;
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Holds the picked gallery URI or the camera file URI. Request 3 decodes the bitmap from this
     * URI, not from the returned intent.
     */
    private Uri imageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            imageUri = data.getData();
            // URIs containing this gallery marker are turned into a content URI through the file's
            // real path before cropping.
            if (imageUri.toString().contains("com.miui.gallery.open")) {
                File file = new File(BitmapUtils.getRealFilePath(SaveDorrorixActity.this, imageUri));
                imageUri = BitmapUtils.getImageContentUri(SaveDorrorixActity.this, file);
            }
            crop(imageUri);
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Without mounted external storage, the photo file cannot be read, so only a message
            // is shown.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            } else {
                crop(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "routeapp.jpg")));
            }
        }
        // Request 3 needs a non-null result. The image is decoded, shown in place of the
        // placeholder and stored in line_pic as a JPEG base64 data URI. The stream is closed
        // automatically.
        if (resultCode == RESULT_OK && requestCode == 3 && data != null) {
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                Bitmap bm = BitmapFactory.decodeStream(in);
                line_pic = "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(bm)));
                ivUpload.setVisibility(View.VISIBLE);
                tvUpload.setVisibility(View.INVISIBLE);
                ivUpload.setImageBitmap(bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 2，1表示截出来的图片宽是高的2倍
        BitmapUtils.putIntentValue(uri, intent, 2, 1, 400, 235);
        // Request code 3 sends the cropped result to the decode branch of onActivityResult.
        startActivityForResult(intent, 3);
    }


    /**
     * Click callback used by the price grid, which passes the item's text view and its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Single-choice price grid. As an inner class it writes the activity's price and etOther. Its
     * own vector of selection flags has one entry per label.
     */
    public class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder> {

        private String[] data;
        private LayoutInflater inf;
        private Vector<Boolean> vector = new Vector<>();

        /**
         * Every label starts unselected, so nothing is highlighted until changeState runs.
         */
        public RecyclerGridViewAdapter(Context context, String[] strings) {
            data = strings;
            for (int i = 0; i < data.length; i++) {
                vector.add(false);
            }
            inf = LayoutInflater.from(context);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_money);
            }
        }

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        /**
         * Clears the highlight without touching price, which the etOther watcher sets itself.
         */
        public void changeAll() {
            for (int n = 0; n < data.length; n++) {
                vector.setElementAt(false, n);
            }
            notifyDataSetChanged();
        }

        /**
         * Sets exactly one flag. changeState(2) leaves flags false, false, true, false and price
         * as "3元".
         */
        public void changeState(int i) {
            for (int n = 0; n < data.length; n++) {
                if (n == i) {
                    vector.setElementAt(true, i);
                } else {
                    vector.setElementAt(false, n);
                }
            }
            // This line must come before the price assignment. Emptying etOther fires its watcher,
            // which sets price to ""; the next line then overwrites it with the label.
            etOther.setText("");
            price = data[i];
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inf.inflate(R.layout.save_recycler_item, parent, false);
            final ViewHolder viewHolder = new ViewHolder(view);
            view.setOnClickListener(v -> {
                // Uses the adapter position at click time and skips NO_POSITION, which occurs
                // while the item is being laid out again.
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(viewHolder.textView, pos);
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (holder == null) return;
            // Selected labels get the highlighted background and color; all others get the plain
            // style.
            if (vector.elementAt(position)) {
                holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_route_save);
                holder.textView.setTextColor(getResources().getColor(R.color.bg_login_text));
            } else {
                holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                holder.textView.setTextColor(getResources().getColor(R.color.text_color));
            }
            holder.textView.setText(data[position]);
            if (mOnItemClickLitener != null) {
                // The text view also gets a listener with the bound position, so clicks on it
                // reach the same callback as clicks on the item.
                holder.textView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.textView, position));
            }
        }

        @Override
        public int getItemCount() {
            return data.length;
        }


    }

    /**
     * Destination list adapter. Tapping a row writes the name into tvSaveDes and closes the popup.
     */
    class PopAdapter extends BaseAdapter {
        private BaseActivity mContext;
        private List<String> mlists;

        public PopAdapter(BaseActivity mContext, List<String> mlists) {
            this.mContext = mContext;
            this.mlists = mlists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object getItem(int position) {
            return mlists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every call and convertView is not reused, so each row gets
            // a fresh listener.
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_ceng, null, false);
            TextView textView = convertView.findViewById(R.id.tv_item_ceng);
            textView.setText(mlists.get(position));
            convertView.setOnClickListener(v -> {
                universalPopWindowDes.dissmiss();
                tvSaveDes.setText(mlists.get(position));
            });
            return convertView;
        }
    }


    /**
     * Theme grid adapter. It draws and toggles the activity's vector and keeps nums in step.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        private Context mcontext;
        private LayoutInflater inflater;
        private List<SaveRouteEntity.DataBean.DetailBean.ThemeBean> mlists;

        public MyAdapter(Context mcontext, List<SaveRouteEntity.DataBean.DetailBean.ThemeBean> mlists) {
            this.mcontext = mcontext;
            this.mlists = mlists;
            this.inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.spiner_item_theme, parent, false);
            // Each cell is a third of the screen width minus 110 pixels. On a 1080-pixel screen
            // that is 970 / 3 = 323 after integer division.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((JUtils.getScreenWidth() - 110) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 10);
            view.setLayoutParams(layoutParams);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.tvName.setText(mlists.get(position).getCname());
            if (vector.elementAt(position)) {
                holder.ll_item_theme.setBackgroundResource(R.drawable.subscribe_route_save);
                holder.tvName.setTextColor(mcontext.getResources().getColor(R.color.white));
            } else {
                holder.ll_item_theme.setBackgroundResource(R.drawable.subscribe_route_const);
                holder.tvName.setTextColor(mcontext.getResources().getColor(R.color.bg_text_tag));
            }
            // Deselecting always works. Selecting works only while nums is below 3, so tapping a
            // fourth theme shows a message and changes nothing. Every cell is then redrawn.
            holder.ll_item_theme.setOnClickListener(view -> {
                if (vector.elementAt(position)) {
                    vector.setElementAt(false, position);
                    nums--;
                } else {
                    if (nums >= 3) {
                        JUtils.Toast("最多选择三个主题");
                    } else {
                        vector.setElementAt(true, position);
                        nums++;
                    }
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private LinearLayout ll_item_theme;

            public MyHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_theme);
                ll_item_theme = (LinearLayout) itemView.findViewById(R.id.ll_item_theme);
            }
        }
    }
}
