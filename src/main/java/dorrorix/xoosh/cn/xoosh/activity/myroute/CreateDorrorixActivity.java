/*
 * Lets the user fill in one stop of a route, typed as a general place, restaurant, hotel or sight,
 * and saves it to the server or deletes it there. getIntentData picks the mode: without a
 * lineDataId the form starts blank or prefilled from extras, and with one initData loads the stop
 * and a delete action appears. Pictures are tracked twice, in albumcontent, the adapter's list
 * ending in an empty add-cell entry, and in imagePaths, a comma-joined string of the same entries.
 * imagesNum mirrors the list size. On confirm, isNull validates the form, imagePaths is split into
 * uploaded URLs and local files, and savelushu posts everything, broadcasts the change and closes
 * the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.CommonListBean;
import dorrorix.xoosh.cn.xoosh.entity.CreateDorrorixEntity;
import dorrorix.xoosh.cn.xoosh.entity.GetRouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * 创建与编辑行程界面
 */
public class CreateDorrorixActivity extends BaseActivity implements ImageOptions {

    /**
     * View fields filled by CreateDorrorixActivity$$ViewInjector during ButterKnife.inject in
     * onCreate and cleared by its reset. None of them may be used before inject has run.
     */
    TextView tvTopRight;
    TextView tvCreateDorrorixConfirm;
    ImageView ivCreateGuide;
    MyRecyclerView rvPic;
    LinearLayout llCreateTime;
    TextView tvCreatTime;
    TextView tvCreatAddressName;
    TextView tvCreatType1;
    TextView tvCreatType2;
    TextView tvCreatType3;
    TextView tvCreatType4;
    TextView tvCreateMoneyContent;
    EditText etCreatMoney;
    LinearLayout llCreateMoney;
    EditText tvCreatAddress;
    TextView tvCreateAddressDetail;
    EditText etCreatPhone;
    LinearLayout llCreatePhone;
    EditText etCreatDescribe;
    EditText etCreatExp;
    View viewCreate01;
    View viewCreate02;
    View viewCreate03;
    LinearLayout llCreateDorrorix;
    View viewCreateTime;
    TextView tvDescribeName;
    TextView tvTopName;


    /**
     * File Uri of the camera capture. It is set by the camera branch of AddImageDialog and read
     * again when the crop result (request 3) arrives, so that result relies on the camera branch
     * having run first in this instance.
     */
    private Uri imageUri;

    /**
     * View types from ImageAdapter.getItemViewType: TYPE_ADD for the trailing add cell, TYPE_PIC
     * for every picture cell before it.
     */
    private final int TYPE_ADD = 1;
    private final int TYPE_PIC = 2;

    /**
     * Route day sent as dayId. It comes from the whichDay extra (default 1) and is replaced by the
     * loaded stop's dayid in edit mode.
     */
    private int whichDay = 1;
    /**
     * Mirrors albumcontent.size() with the add entry included, so the picture count is imagesNum -
     * 1. Every ImageAdapter constructor and each image deletion resets it, and the six-picture cap
     * is expressed as imagesNum reaching 7.
     */
    int imagesNum = 1;
    /**
     * Local pictures to upload as pic[], keyed by path so a file listed twice in imagePaths is
     * sent once. It is cleared and refilled on each confirm.
     */
    private Map<String, File> newFiles = new HashMap<>();
    /**
     * Passed into every ImageAdapter as its mlists, the same list object, so inserts in showImage
     * and removals in DeleteImageListener change both at once. Its last entry is the empty string
     * that renders as the add cell.
     */
    private List<String> albumcontent = new ArrayList<>();
    /**
     * Side length in pixels of each square picture cell, computed in onCreate.
     */
    private int picWidth;
    /**
     * Choices shown in the stay-time popup, copied from stayTime in onCreate. showStayTime turns
     * the picked label into minutes.
     */
    private List<String> stayTimes = new ArrayList<>();
    private String[] stayTime = {"10分钟", "30分钟", "1小时", "2小时", "3小时", "4小时", "6小时", "8小时"};
    /**
     * Region parts sent with the save. They are filled from the routeEntity extra or from the
     * LocationActivity result, and stay empty otherwise.
     */
    private String province = "";
    private String city = "", district = "";
    /**
     * Coordinates sent as amapLat and amapLng. They stay null unless the routeEntity extra, the
     * loaded stop or a location pick sets them.
     */
    private String latitude, longitude;
    private String lineId;
    private UniversalPopWindow universalPopStay;
    /**
     * Comma-joined list of every picture in the grid: http URLs for pictures already on the server
     * and file paths for new ones. It must stay in step with albumcontent, which holds the same
     * entries plus the add entry.
     */
    String imagePaths = "";
    private String curtype = "1";
    /**
     * Comma-joined http URLs taken from imagePaths at confirm time and sent as oldPic.
     */
    private String des_albumcontent = "";
    /**
     * An empty lineDataId means a new stop. A non-empty one puts the screen in edit mode with a
     * delete action.
     */
    private String lineDataId = "", locationId = "";
    /**
     * Stay time in minutes as text, set only when an option is picked in the stay-time popup. It
     * is sent as playTime and stays empty if nothing was picked.
     */
    private String playTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createlushu);
        // Must follow setContentView, since the injector looks the ids up in the inflated layout.
        // It must also run before any use of the view fields below.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(CreateDorrorixActivity.this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("完善信息");
        // Fits three cells across after 50dp of margins. For example, if dip2px(50) gives 150 on a
        // 1080px screen, each cell is (1080 - 150) / 3 = 310px.
        picWidth = (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3;

        // The guide overlay appears only on the first visit. The flag is stored as soon as the
        // guide is shown, so later visits hide it even if the user never tapped it.
        if (SPManager.getInstance().getSaveBooleanData("create_route_guided", false)) {
            ivCreateGuide.setVisibility(View.GONE);
        } else {
            ivCreateGuide.setVisibility(View.VISIBLE);
            SPManager.getInstance().saveData("create_route_guided", true);
        }
        // Pictures scroll in one horizontal row, and scrollPosition relies on this to bring the
        // add cell into view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPic.setLayoutManager(layoutManager);
        // Runs after the layout manager is set because it may attach an adapter right away. In
        // edit mode the adapter only arrives when the server answers.
        getIntentData();
        stayTimes.addAll(Arrays.asList(stayTime));
        llCreateDorrorix.getRootView().setBackgroundColor(getResources().getColor(R.color.white));


    }


    private void getIntentData() {
        // Reads the launch extras and chooses one of three starts: prefilled from an address
        // string, prefilled from a routeEntity bean, or loaded from the server by lineDataId. The
        // category from curtype is applied afterwards.
        int type = getIntent().getIntExtra("type", 0);
        lineId = getIntent().getStringExtra("lineId");
        lineDataId = getIntent().getStringExtra("lineDateId");
        locationId = getIntent().getStringExtra("locationId");
        whichDay = getIntent().getIntExtra("whichDay", 1);
        curtype = getIntent().getStringExtra("curtype");
        String address = getIntent().getStringExtra("address");
        CommonListBean bean1 = (CommonListBean) getIntent().getSerializableExtra("routeEntity");
        // A null lineId becomes an empty string, so the save and delete requests still send a
        // value for it.
        if (StringUtils.isEmpty(lineId)) {
            lineId = "";
        }
        // Create mode: nothing exists to delete yet, so the top-right action is hidden.
        if (StringUtils.isEmpty(lineDataId)) {
            lineDataId = "";
            tvTopRight.setVisibility(View.INVISIBLE);
            // An address extra takes precedence over a routeEntity bean. Only the name is filled
            // and the detail address is cleared, so isNull will demand a location pick before
            // saving.
            if (!StringUtils.isEmpty(address)) {
                tvCreatAddress.setText(address);
                tvCreateAddressDetail.setText("");
                initGridView();
            } else if (bean1 != null) {
                tvCreatAddress.setText(bean1.getCaption());
                tvCreateAddressDetail.setText(bean1.getAddress());
                etCreatPhone.setText(bean1.getPhone());
                etCreatDescribe.setText(bean1.getDes());
                if (type == 2) {
                    latitude = bean1.getAmapLat();
                    longitude = bean1.getAmapLng();
                } else {
                    longitude = bean1.getAmapLng();
                    latitude = bean1.getAmapLat();
                }
                province = bean1.getProvince();
                city = bean1.getCity();
                district = bean1.getDistrict();
                locationId = bean1.getLocationId();
                if (JUtils.isEmpty(locationId)) locationId = "";
                // Existing album URLs go into both albumcontent and imagePaths, then the add entry
                // is appended. For example, URLs u1 and u2 give albumcontent [u1, u2, ""] and
                // imagePaths "u1,u2", so the new adapter sets imagesNum to 3.
                if (bean1.getDesAlbum() != null) {
                    if (bean1.getDesAlbum().size() > 0) {
                        for (int i = 0; i < bean1.getDesAlbum().size(); i++) {
                            albumcontent.add(bean1.getDesAlbum().get(i));
                            if (StringUtils.isEmpty(imagePaths)) {
                                imagePaths = bean1.getDesAlbum().get(i);
                            } else {
                                imagePaths += "," + bean1.getDesAlbum().get(i);
                            }
                        }
                        albumcontent.add("");
                        scrollPosition(new ImageAdapter(this, albumcontent));
                    } else {
                        initGridView();
                    }
                } else {
                    initGridView();
                }

            } else {
                initGridView();
            }
        } else {
            // Edit mode: the top-right text becomes the delete action handled by showDel.
            tvTopRight.setVisibility(View.VISIBLE);
            tvTopRight.setText("删除");
            tvTopRight.setTextColor(getResources().getColor(R.color.bg_text_tag));
            // Asynchronous: the form and picture grid stay empty until the response arrives.
            initData();
        }
        // Only "1" to "4" select a category. A null or empty curtype falls back to the first one.
        if (!StringUtils.isEmpty(curtype)) {

            switch (curtype) {
                case "1":
                    setVisivle(1);
                    break;
                case "2":
                    setVisivle(2);
                    break;
                case "3":
                    setVisivle(3);
                    break;
                case "4":
                    setVisivle(4);
                    break;
            }
        } else {
            setVisivle(1);
        }
    }

    private void initData() {


        // Fetches the stored stop by token and lineDataId. A transport error, a non-success code
        // and an empty album all end in initGridView, so the grid shows at least the add cell.
        OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=linetool&a=getLineDataDetail")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineDataId", lineDataId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast(e.toString());
                        initGridView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        GetRouteInfoEntity bean = new Gson().fromJson(response, GetRouteInfoEntity.class);

                        // 1000 is the success code checked by every request on this screen.
                        if (bean != null && bean.code == 1000) {

                            if (bean.getData() != null) {
                                latitude = bean.getData().getAmapLat();
                                longitude = bean.getData().getAmapLng();
                                lineId = bean.getData().getLineId();
                                whichDay = bean.getData().getDayid();
                                tvCreatTime.setText(bean.getData().getStartTime());
                                // Fields are overwritten in place, so anything typed before the
                                // response arrives is replaced.
                                etCreatMoney.setText(bean.getData().getPrice() + "");
                                tvCreatAddress.setText(bean.getData().getCaption());
                                tvCreateAddressDetail.setText(bean.getData().getAddress());
                                etCreatPhone.setText(bean.getData().getPhone());
                                etCreatDescribe.setText(bean.getData().getDes());
                                etCreatExp.setText(bean.getData().getAdvice());
                                // Fills the grid the same way as the routeEntity branch, except
                                // that each album item contributes its getOriginal() value.
                                if (bean.getData().getDesAlbumcontent() != null) {
                                    if (bean.getData().getDesAlbumcontent().size() > 0) {
                                        for (int i = 0; i < bean.getData().getDesAlbumcontent().size(); i++) {
                                            albumcontent.add(bean.getData().getDesAlbumcontent().get(i).getOriginal());
                                            if (StringUtils.isEmpty(imagePaths)) {
                                                imagePaths = bean.getData().getDesAlbumcontent().get(i).getOriginal();
                                            } else {
                                                imagePaths += "," + bean.getData().getDesAlbumcontent().get(i).getOriginal();
                                            }
                                        }
                                        albumcontent.add("");
                                        scrollPosition(new ImageAdapter(CreateDorrorixActivity.this, albumcontent));
                                    } else {
                                        initGridView();
                                    }
                                } else {
                                    initGridView();
                                }


                            }


                        } else {
                            initGridView();
                        }
                    }
                });
    }

    private void initGridView() {
        // Appends the add entry, so an empty album becomes [""]. The new adapter counts that as
        // imagesNum 1 and renders a single add cell.
        albumcontent.add("");
        ImageAdapter adapter = new ImageAdapter(this, albumcontent);
        rvPic.setAdapter(adapter);
    }

    public void scrollPosition(ImageAdapter adapter) {
        // A fresh adapter is attached each time, and its constructor resets imagesNum from the
        // list size.
        rvPic.setAdapter(adapter);
        // The last position is the add cell, so the row scrolls to show where the next picture
        // goes.
        rvPic.smoothScrollToPosition(albumcontent.size() - 1);
    }


    /**
     * 设置界面显示形式
     */

    private void setVisivle(int status) {
        // Stores the category back into curtype, which isNull reads and savelushu sends as
        // locationSortId. The chosen button is then highlighted, the other three are reset, and
        // the labels and row visibility change.
        curtype = status + "";
        switch (status) {
            case 1:
                tvCreatType1.setTextColor(getResources().getColor(R.color.white));
                tvCreatType1.setBackgroundResource(R.drawable.subscribe_route_save);
                tvCreatType2.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType2.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatType3.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType3.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatType4.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType4.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatAddressName.setText("地点名称");
                tvDescribeName.setText("行程描述");
                // Category 1 hides price and phone but keeps the stay-time row. Category 3 is the
                // only one that hides the stay-time row, and 2 and 4 show every row.
                llCreateMoney.setVisibility(View.GONE);
                tvCreateMoneyContent.setVisibility(View.GONE);
                llCreatePhone.setVisibility(View.GONE);
                llCreateTime.setVisibility(View.VISIBLE);
                viewCreateTime.setVisibility(View.GONE);
                viewCreate01.setVisibility(View.GONE);
                viewCreate02.setVisibility(View.GONE);
                viewCreate03.setVisibility(View.GONE);
                break;
            case 2:
                tvCreatType2.setTextColor(getResources().getColor(R.color.white));
                tvCreatType2.setBackgroundResource(R.drawable.subscribe_route_save);
                tvCreatType1.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType1.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatType3.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType3.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatType4.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType4.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatAddressName.setText("饭店名称");
                tvDescribeName.setText("饭店描述");
                llCreateMoney.setVisibility(View.VISIBLE);
                tvCreateMoneyContent.setVisibility(View.VISIBLE);
                llCreatePhone.setVisibility(View.VISIBLE);
                llCreateTime.setVisibility(View.VISIBLE);
                viewCreateTime.setVisibility(View.VISIBLE);
                viewCreate01.setVisibility(View.VISIBLE);
                viewCreate02.setVisibility(View.VISIBLE);
                viewCreate03.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvCreatType3.setTextColor(getResources().getColor(R.color.white));
                tvCreatType3.setBackgroundResource(R.drawable.subscribe_route_save);
                tvCreatType2.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType2.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatType1.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType1.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatType4.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType4.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatAddressName.setText("酒店名称");
                tvDescribeName.setText("酒店描述");
                llCreateMoney.setVisibility(View.VISIBLE);
                tvCreateMoneyContent.setVisibility(View.VISIBLE);
                llCreatePhone.setVisibility(View.VISIBLE);
                llCreateTime.setVisibility(View.GONE);
                viewCreateTime.setVisibility(View.GONE);
                viewCreate01.setVisibility(View.VISIBLE);
                viewCreate02.setVisibility(View.VISIBLE);
                viewCreate03.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvCreatType4.setTextColor(getResources().getColor(R.color.white));
                tvCreatType4.setBackgroundResource(R.drawable.subscribe_route_save);
                tvCreatType2.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType2.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatType3.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType3.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatType1.setTextColor(getResources().getColor(R.color.textColor_purchase01));
                tvCreatType1.setBackgroundResource(R.drawable.subscribe_route_const);
                tvCreatAddressName.setText("景点名称");
                tvDescribeName.setText("景点描述");
                llCreateMoney.setVisibility(View.VISIBLE);
                tvCreateMoneyContent.setVisibility(View.VISIBLE);
                llCreatePhone.setVisibility(View.VISIBLE);
                llCreateTime.setVisibility(View.VISIBLE);
                viewCreateTime.setVisibility(View.VISIBLE);
                viewCreate01.setVisibility(View.VISIBLE);
                viewCreate02.setVisibility(View.VISIBLE);
                viewCreate03.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        des_albumcontent = "";
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_create_address_detail:
                // Request 0 passes the current province along. onActivityResult accepts the answer
                // only with result code 101.
                Intent intent = new Intent(this, LocationActivity.class);
                intent.putExtra("province", province);
                startActivityForResult(intent, 0);
                break;

            case R.id.tv_create_dorrorix_confirm:
                if (isNull()) {
                    // The button stays disabled until a savelushu callback re-enables it, so a
                    // second tap cannot send another save while one is in flight.
                    tvCreateDorrorixConfirm.setClickable(false);
                    // 重新收集已上传的图片地址，避免重复提交时重复拼接
                    des_albumcontent = "";
                    newFiles.clear();
                    if (!StringUtils.isEmpty(imagePaths)) {
                        // Example: for an imagePaths holding an http URL and /x/a.jpg, the URL is
                        // sent in oldPic and /x/a.jpg as a new file. Empty pieces from stray
                        // commas are skipped.
                        for (int i = 0; i < imagePaths.split(",").length; i++) {
                            if (StringUtils.isEmpty(imagePaths.split(",")[i])) continue;
                            if (imagePaths.split(",")[i].startsWith("http")) {
                                if (StringUtils.isEmpty(des_albumcontent)) {
                                    des_albumcontent = imagePaths.split(",")[i];
                                } else {
                                    des_albumcontent += "," + imagePaths.split(",")[i];
                                }
                            } else {
                                // Any entry not starting with http is treated as a local file
                                // path.
                                newFiles.put(imagePaths.split(",")[i], new File(imagePaths.split(",")[i]));
                            }
                        }

                    }
                    // Both savelushu callbacks close this wait dialog.
                    showWaitDialog();
                    savelushu();
                }
                break;

            case R.id.iv_create_guide:
                ivCreateGuide.setVisibility(View.GONE);
                SPManager.getInstance().saveData("create_route_guided", true);
                break;
            case R.id.tv_creat_time:
                JUtils.closeInputMethod(this);
                showStayTime();
                break;
            case R.id.tv_create_type1:
                setVisivle(1);
                break;
            case R.id.tv_create_type2:
                setVisivle(2);
                break;
            case R.id.tv_create_type3:
                setVisivle(3);
                break;
            case R.id.tv_create_type4:
                setVisivle(4);
                break;
            case R.id.tv_top_right:
                showDel();
                break;
        }
    }

    private void showDel() {
        // The delete request runs only from the neutral-button callback. The positive and negative
        // callbacks do nothing, so leaving the dialog that way keeps the stop.
        showAlertDialog1(false, "确定删除该地点？", "删除后相关联信息将不可恢复", new String[]{"取消", "删除"}, new CustomAlertDialog.DialogButtonClickListener() {
            @Override
            public void positiveButtonClick() {

            }

            @Override
            public void negativeButtonClick() {

            }

            @Override
            public void neutralButtonClick() {
                OkHttpUtils
                        .post()
                        .url("https://api.travelapp.example/phone.php?m=linetool&a=delLinedataById")
                        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                        .addParams("lineId", lineId)
                        .addParams("lineDataId", lineDataId)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onResponse(String response, int id) {
                                BaseEntity bean = new Gson().fromJson(response, BaseEntity.class);
                                JUtils.Toast(bean.msg);
                                // On success the same publish broadcast as a save is sent with the
                                // route's lineId. Then the route-adding screen and this one are
                                // closed.
                                if (bean.code == 1000) {
                                    Intent intent = new Intent();
                                    intent.setAction("broadcast_route_publish");
                                    intent.putExtra("routeLineId", lineId);
                                    sendLocalBroadcast(intent);
                                    JActivityManager.getInstance().finishActivity(AddRouteActivity.class);
                                    CreateDorrorixActivity.this.finish();
                                }

                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                JUtils.Toast(e.toString());
                            }
                        });
            }
        });
    }

    /**
     * 做出保存为空的判断
     */
    private Boolean isNull() {
        // Returns true when the form may be saved. The first failing check shows its toast and
        // returns false, so only one message appears per tap.
        if (StringUtils.isEmpty(tvCreatAddress.getText().toString())) {
            JUtils.Toast("行程名称不能为空！");
            return false;
        }
        if (StringUtils.isEmpty(tvCreateAddressDetail.getText().toString())) {
            JUtils.Toast("详细地址不能为空！");
            return false;
        }

        // The | binds tighter than &&, so this reads as: category not 1 and (price empty or
        // exactly "0.0"). Category 1 never needs a price.
        if (!"1".equals(curtype) && StringUtils.isEmpty(etCreatMoney.getText().toString()) | "0.0".equals(etCreatMoney.getText().toString())) {
            JUtils.Toast("价格不能为空！");
            return false;
        }

        // Again & binds before &&. In categories 2 and 4, a stay time whose text still contains
        // the 请选择 prompt is rejected, while an empty text passes this check.
        if (("2".equals(curtype) | "4".equals(curtype)) & !StringUtils.isEmpty(tvCreatTime.getText().toString()) && tvCreatTime.getText().toString().contains("请选择")) {
            JUtils.Toast("停留时间不能为空！");
            return false;
        }

        return true;

    }

    private void savelushu() {

        // Multipart form post: plain fields go through params and new pictures through files.
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("https://api.travelapp.example/phone.php?m=linetool&a=saveLineData");
        Map<String, String> newInputerParams = new HashMap<>();
        newInputerParams.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        newInputerParams.put("lineId", lineId);
        // sortId, locus, startTime, street and streetnumber are sent with fixed values. The stay
        // time travels in playTime, not startTime.
        newInputerParams.put("sortId", "1");
        newInputerParams.put("locus", "");
        newInputerParams.put("lineDataId", lineDataId);
        newInputerParams.put("locationId", locationId);
        newInputerParams.put("caption", tvCreatAddress.getText().toString());
        // dayId and locationSortId come from whichDay and curtype. lineDataId and locationId are
        // empty for a new stop.
        newInputerParams.put("dayId", whichDay + "");
        newInputerParams.put("locationSortId", curtype);
        newInputerParams.put("startTime", "");
        newInputerParams.put("playTime", playTime);
        newInputerParams.put("advice", etCreatExp.getText().toString());
        newInputerParams.put("des", etCreatDescribe.getText().toString());
        newInputerParams.put("price", etCreatMoney.getText().toString());
        newInputerParams.put("address", tvCreateAddressDetail.getText().toString());
        newInputerParams.put("phone", etCreatPhone.getText().toString());
        newInputerParams.put("amapLng", longitude);
        newInputerParams.put("amapLat", latitude);
        newInputerParams.put("province", province);
        newInputerParams.put("city", city);
        newInputerParams.put("district", district);
        newInputerParams.put("street", "");
        newInputerParams.put("streetnumber", "");
        // Pictures already on the server are named by URL in oldPic. Only the local files are
        // uploaded, each under the pic[] part name.
        newInputerParams.put("oldPic", des_albumcontent);
        builder.files("pic[]", newFiles);
        builder
                .params(newInputerParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks re-enable the confirm button and close the wait dialog
                        // before doing anything else.
                        tvCreateDorrorixConfirm.setClickable(true);
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tvCreateDorrorixConfirm.setClickable(true);
                        dismissDialog();

                        try {
                            CreateDorrorixEntity bean = new Gson().fromJson(response, CreateDorrorixEntity.class);
                            if (bean != null && bean.code == 1000) {
                                JUtils.Toast(bean.msg);
                                // Guide flags: the first successful save sets first_review_guided
                                // and firstguided to true. Any later save finds
                                // first_review_guided set and writes firstguided as false.
                                if (SPManager.getInstance().getSaveBooleanData("first_review_guided", false)) {
                                    SPManager.getInstance().saveData("firstguided", false);
                                } else {
                                    SPManager.getInstance().saveData("first_review_guided", true);
                                    if (!SPManager.getInstance().getSaveBooleanData("firstguided", false)) {
                                        SPManager.getInstance().saveData("firstguided", true);
                                    }
                                }
                                Intent intent = new Intent();
                                intent.setAction("broadcast_route_publish");
                                // The broadcast carries the line id from the server's response, so
                                // a save that created a new line reports the id it was given.
                                intent.putExtra("routeLineId", bean.getData().getLineId() + "");
                                sendLocalBroadcast(intent);
                                JActivityManager.getInstance().finishActivity(AddRouteActivity.class);
                                CreateDorrorixActivity.this.finish();
                            } else {
                                JUtils.Toast(bean != null ? bean.msg : null);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            JUtils.Toast(e.toString());
                        }


                    }
                });
    }

    private void showStayTime() {
        // A new bottom popup is built on each call. universalPopStay keeps the latest one so the
        // item click and the close icon can dismiss it.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_add_staytime, null);

        universalPopStay = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(() -> {
                })
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        RecyclerView stayTimeList = (RecyclerView) view.findViewById(R.id.rv_add_staytime);
        // Options are laid out three per row. Each cell is given (screen width - 80) / 3 pixels
        // below, for example 333px on a 1080px screen.
        stayTimeList.setLayoutManager(new GridLayoutManager(this, 3));
        UniversalRvAdapter<String> adapter = new UniversalRvAdapter<String>(this, stayTimes, R.layout.spiner_item_theme) {
            @Override
            public void convert(MyRVHolder holder, int position, String str) {
                LinearLayout ll_item_theme = (LinearLayout) holder.getView(R.id.ll_item_theme);
                RelativeLayout.LayoutParams item_linearLayout_params = new RelativeLayout.LayoutParams((JUtils.getScreenWidth() - 80) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                item_linearLayout_params.setMargins(0, 10, 0, 10);
                ll_item_theme.setLayoutParams(item_linearLayout_params);
                holder.setText(R.id.tv_item_theme, str);
            }

        };
        stayTimeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new UniversalRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The picked label is shown as is and converted to minutes: "30分钟" gives "30", and
                // "2小时" gives 2 × 60 = 120 before JUtils.formatDouble turns it into text.
                tvCreatTime.setText(o + "");
                if (o.toString().contains("分钟")) {
                    playTime = o.toString().replace("分钟", "");
                } else if (o.toString().contains("小时")) {
                    playTime = JUtils.formatDouble(Double.valueOf(o.toString().replace("小时", "")) * 60);
                }
                universalPopStay.dissmiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        view.findViewById(R.id.iv_staytime_close).setOnClickListener(v -> universalPopStay.dissmiss());


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From LocationActivity. address is "province,city,district", and its empty parts (a
        // city without districts) are kept as "".
        if (resultCode == 101 && requestCode == 0) {
            tvCreateAddressDetail.setText(data.getExtras().getString("mylocation"));
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
            String address = data.getExtras().getString("address");
            if (!JUtils.isEmpty(address)) {
                province = address.split(",", -1)[0];
                city = address.split(",", -1)[1];
                district = address.split(",", -1)[2];
            }
        }
        if (resultCode == RESULT_OK && requestCode == 125) {
            ArrayList<String> imgs = data.getStringArrayListExtra("selector_results");
            // imagesNum counts the add entry, so the limit of 7 allows six pictures. For example,
            // with three pictures imagesNum is 4: picking three more (total 7) is accepted, while
            // picking four (total 8) is refused as a whole.
            if (imagesNum + imgs.size() > 7) {
                JUtils.Toast("最多添加6张图片");
            } else {
                for (String str : imgs) {
                    showImage(str);
                }
            }

        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Request 2 is the camera capture. The photo file on external storage is handed to the
            // crop screen.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 有存储的SDCard
                crop(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "travelapp.jpg")));
            } else {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            }
        }
        // Request 3 is the crop result, handled for any result code as long as data is present.
        // The image itself is read back through imageUri.
        if (requestCode == 3) {
            if (data != null) {
                try {
                    InputStream in = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    try {
                        if (in != null) in.close();
                    } catch (IOException ignored) {
                    }

                    // The decoded bitmap is stored under a millisecond-timestamp name, and the
                    // returned path is added like any picked file.
                    String path = JUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
                    if (imagesNum > 7) {
                        JUtils.Toast("最多添加6张图片");
                    } else {
                        showImage(path);
                    }


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    private void showImage(String path) {
        // Appends the path to imagePaths and inserts it just before the add entry, then rebuilds
        // the adapter so imagesNum grows by one. For example, [a, ""] with imagesNum 2 becomes [a,
        // b, ""] with imagesNum 3. Since each call rebuilds the adapter, a loop over several picks
        // keeps inserting before the add entry.
        if (!StringUtils.isEmpty(path)) {
            if (StringUtils.isEmpty(imagePaths)) {
                imagePaths = path;
            } else {
                imagePaths += "," + path;
            }
            albumcontent.add(imagesNum - 1, path);
            scrollPosition(new ImageAdapter(CreateDorrorixActivity.this, albumcontent));

        }

    }

    /**
     * 裁剪
     */
    private void crop(Uri uri1) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The cropped image comes back to onActivityResult as request 3.
        BitmapUtils.putIntentValue(uri1, intent, 1, 1, 230, 230);
        startActivityForResult(intent, 3);
    }

    /**
     * 图片选择对话框
     */
    private void AddImageDialog() {
        // Offers two sources: the multi-image selector (request 125), or the camera (request 2,
        // then cropping as request 3).
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        String[] items = {"本地相册选择", "手机相机添加"};
        AlertDialog.OnClickListener listener;
        listener = (dialog, which) -> {
            switch (which) {
                case 0:
                    dialog.dismiss();
                    // The selector may return 6 - imagesNum + 1 pictures. For example, with three
                    // pictures present (imagesNum 4) it allows 3 more, which keeps the total at
                    // six.
                    Intent intent = new Intent(this, ImagesSelectorActivity.class);
                    // 设置最大选择图片数目
                    intent.putExtra("selector_max_image_number", 6 - imagesNum + 1);
                    // 设置最小图片大小
                    intent.putExtra("selector_min_image_size", 10000);
                    // 设置是否显示拍摄图片的按钮
                    intent.putExtra("selector_show_camera", false);
                    startActivityForResult(intent, 125);

                    break;

                case 1:
                    dialog.dismiss();
                    // The capture file is deleted and recreated so the camera writes into a fresh
                    // file at a fixed name. Failures here are only printed.
                    File file = new File(Environment.getExternalStorageDirectory(), "travelapp.jpg");
                    try {
                        if (file.exists())
                            file.delete();
                        file.createNewFile();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Kept for the crop step, which reads its result back through this Uri.
                    imageUri = Uri.fromFile(file);
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent1, 2);
                    break;
                default:
                    break;
            }
        };
        builder.setItems(items, listener);
        builder.create().show();
    }

    /**
     * Renders albumcontent as picture cells followed by one add cell. It works directly on the
     * activity's list and imagesNum, keeping nothing of its own beyond the inflater and context.
     */
    class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater mInflater;
        private Context mcontext;
        List<String> mlists;

        ImageAdapter(Context context, List<String> lists) {
            mcontext = context;
            mlists = lists;
            // Each new adapter resets the shared imagesNum, which getItemViewType and the add-cell
            // check both read.
            imagesNum = mlists.size();
            mInflater = LayoutInflater.from(mcontext);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell is a picWidth square, with a right margin spacing the row.
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(picWidth, picWidth);
            mLayoutParams.setMargins(0, 10, 20, 8);
            if (viewType == TYPE_ADD) {
                View v = mInflater.inflate(R.layout.item_grid_add, parent, false);
                v.setLayoutParams(mLayoutParams);
                return new AddViewHolder(v);
            } else if (viewType == TYPE_PIC) {
                View v = mInflater.inflate(R.layout.item_grid_create, parent, false);
                v.setLayoutParams(mLayoutParams);
                return new MyViewHolder(v);
            }
            // getItemViewType only produces the two types handled above, so this line is not
            // reached in practice.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AddViewHolder) {
                ((AddViewHolder) holder).llGridAdd.setOnClickListener(v -> {
                    // The add cell sits at position imagesNum - 1. At 7 entries (six pictures),
                    // the picker is refused with a toast.
                    if (imagesNum - 1 == position) {
                        if (imagesNum >= 7) {
                            JUtils.Toast("最多添加6张图片");
                        } else {
                            AddImageDialog();
                        }
                    }

                });
            } else if (holder instanceof MyViewHolder) {
                if (StringUtils.isEmpty(mlists.get(position))) {
                    ((MyViewHolder) holder).iv.setImageResource(R.drawable.btn_mapadd_nor);
                    ((MyViewHolder) holder).iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    // Paths starting with / are local files, decoded through BitmapUtils at
                    // roughly cell size. Anything else, such as a server URL, is loaded through
                    // Glide with rounded corners.
                    if (mlists.get(position).startsWith("/")) {
                        int width = (JUtils.getScreenWidth() - JUtils.dip2px(45)) / 3;
                        int height = (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3;
                        Bitmap bitmap = BitmapUtils.getFitSampleBitmap(mlists.get(position), width, height);
                        ((MyViewHolder) holder).iv.setImageBitmap(bitmap);
                        ((MyViewHolder) holder).iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        Glide.with(mcontext).load(mlists.get(position)).apply(ImageOptions.RoundCornerOptions).into(((MyViewHolder) holder).iv);
                    }
                }
                // The delete badge is hidden on the last position, where the add cell belongs.
                // Tapping a picture asks for confirmation, and DeleteImageListener then removes
                // the entry at the position captured at bind time.
                if (position == imagesNum - 1) {
                    ((MyViewHolder) holder).ivDel.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder) holder).ivDel.setVisibility(View.VISIBLE);
                }
                ((MyViewHolder) holder).iv.setOnClickListener(v -> showAlertDialog(false, "", "确定要删除此图片吗？", new String[]{"取消", "确定"},
                        new DeleteImageListener(CreateDorrorixActivity.this, this, position)));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With imagesNum 1 the only entry is the add cell. Otherwise the last position is the
            // add cell and all earlier ones are pictures; for example, imagesNum 4 gives pictures
            // at 0 to 2 and the add cell at 3.
            if (imagesNum == 1) {
                return TYPE_ADD;
            } else {
                if (imagesNum - 1 == position) {
                    return TYPE_ADD;
                } else {
                    return TYPE_PIC;
                }
            }
        }

        /**
         * Counts the add entry too, matching imagesNum.
         */
        public int getItemCount() {
            return mlists.size();
        }


        class AddViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llGridAdd;

            public AddViewHolder(View itemView) {
                super(itemView);
                llGridAdd = (LinearLayout) itemView.findViewById(R.id.ll_grid_add);
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv, ivDel;

            public MyViewHolder(View v) {
                super(v);
                iv = (ImageView) v.findViewById(R.id.iv_grid_create);
                ivDel = (ImageView) v.findViewById(R.id.iv_grid_create_del);
            }
        }
    }

    /**
     * Confirmation handler for deleting one picture. It holds the activity, the adapter and the
     * cell position chosen when the dialog was opened.
     */
    static class DeleteImageListener implements CustomAlertDialog.DialogButtonClickListener
    {
        private final CreateDorrorixActivity activity;
        private final CreateDorrorixActivity.ImageAdapter adapter;
        private final int position;

        DeleteImageListener(CreateDorrorixActivity activity, CreateDorrorixActivity.ImageAdapter adapter, int position)
        {
            this.activity = activity;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void negativeButtonClick() {}

        /**
         * The neutral callback performs the deletion; the positive and negative callbacks do
         * nothing.
         */
        @Override
        public void neutralButtonClick()
        {
            // Only this cell's entry leaves the path list.
            if (StringUtils.isEmpty(activity.imagePaths)) {
                // With an empty path string there is nothing to strip, and only the grid entry is
                // removed below.
                activity.imagePaths = "";
            } else {
                // 按图片路径删除，避免删除后索引与路径串错位; only one entry goes, so a picture picked
                // twice keeps its other copy
                List<String> pathList = new ArrayList<>(Arrays.asList(activity.imagePaths.split(",")));
                // remove(Object) drops the first equal string, so for example "a,b,a" minus a
                // becomes "b,a".
                pathList.remove(adapter.mlists.get(this.position));
                activity.imagePaths = TextUtils.join(",", pathList);
            }
            // Removes by index from the shared list, so albumcontent shrinks too. The full rebind
            // refreshes the positions that later dialogs capture.
            adapter.mlists.remove(this.position);
            adapter.notifyDataSetChanged();
            // imagesNum follows the shorter list, for example from 4 to 3, which frees one picture
            // slot.
            activity.imagesNum = adapter.mlists.size();
        }

        @Override
        public void positiveButtonClick() {}
    }
}
