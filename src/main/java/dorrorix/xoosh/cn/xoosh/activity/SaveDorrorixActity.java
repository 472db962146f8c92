/*
 * Screen that completes a route record. It loads the theme and destination choices for one route
 * id from the server, lets the user fill in a title, description, cover image, destination, road
 * toll, up to three themes and a price, then checks the input and posts it to a save endpoint.
 * onCreate reads lineId before initData fetches themelist and citys. The theme and destination
 * popups read those lists and write the choices into themeIds, themeStr and tvSaveDes. An image
 * goes through gallery or camera, then crop, then onActivityResult, which stores it in line_pic.
 * The three save buttons run isNull and then submit with a type code that picks the server action
 * and the next screen.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.SaveRouteEntity;
import dorrorix.xoosh.cn.xoosh.entity.StopEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class SaveDorrorixActity extends BaseActivity {


    @InjectView(R.id.tv_save_des)
    TextView tvSaveDes;
    @InjectView(R.id.et_save_title)
    EditText etSaveTitle;
    @InjectView(R.id.tv_save_title_num)
    TextView tvSaveTitleNum;
    @InjectView(R.id.et_save_describe)
    EditText etSaveDescribe;
    @InjectView(R.id.tv_save_describe_num)
    TextView tvSaveDescribeNum;
    @InjectView(R.id.iv_upload)
    ImageView ivUpload;
    @InjectView(R.id.tv_upload)
    TextView tvUpload;
    @InjectView(R.id.et_other)
    EditText etOther;
    @InjectView(R.id.rv_save_money)
    RecyclerView rvSaveMoney;
    @InjectView(R.id.sv_save_dorrorix)
    ScrollView svSaveDorrorix;
    @InjectView(R.id.et_save_guolufei)
    EditText etSaveGuolufei;
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    /**
     * Kept as a field so the confirm and cancel buttons inside the theme popup can dismiss the
     * same window they belong to.
     */
    private UniversalPopWindow universalPopWindowTheme;


    private Bitmap bitmapTmp;

    private File tempFile;
    private Uri imageUri;
    private String mfilePath;
    private String pathTakePhoto;
    /**
     * One map reused by every submit call; each call puts the same keys again, so values from an
     * earlier attempt are overwritten rather than accumulated.
     */
    private HashMap<String,String> map = new HashMap<>();

    private String lineId;
    private RecyclerGridViewAdapter recyclerGridViewAdapter;
    private Handler handler = new Handler();
    /**
     * Price text as chosen, either a preset label such as "5元" from the grid or the raw text of
     * etOther; submit strips "元" before sending.
     */
    private String price;
    private List<String> citys = new ArrayList<>();
    @InjectView(R.id.tv_save_theme)
    TextView tvSaveTheme;
    /**
     * Comma-joined cids of the selected themes, with a trailing comma, for example "4,9,"; rebuilt
     * only when the theme popup is confirmed.
     */
    private String themeIds = "";
    private String themeStr = "";
    private List<SaveRouteEntity.DataBean.DetailBean.ThemeBean> themelist = new ArrayList<>();
    private String line_pic;
    /**
     * Selection flags for themelist, where index i marks whether themelist.get(i) is picked;
     * filled with false in initData and read by the theme popup and MyAdapter.
     */
    private Vector<Boolean> vector = new Vector<>();
    private UniversalPopWindow universalPopWindow;
    private UniversalPopWindow universalPopWindowDes;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_dorrorix);
        ButterKnife.inject(this);
        // lineId must be read before initData below, because the detail request sends it as a
        // parameter.
        lineId = getIntent().getStringExtra("lineId");

        tvTopName.setText("结束行程");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("保存并退出");


        // Seven price options; index 6 is the custom amount, which the click handler and
        // changeState treat differently from the six presets.
        String[] data = new String[]{"0元","1元","2元","3元","5元","10元","其他金额"};
        initData();
        // Four columns, so the seven options lay out as a row of four and a row of three.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvSaveMoney.setLayoutManager(gridLayoutManager);
        recyclerGridViewAdapter = new RecyclerGridViewAdapter(this,data);
        rvSaveMoney.setAdapter(recyclerGridViewAdapter);
        recyclerGridViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // changeState runs first and updates the highlight and price; the visibility
                // change after it shows etOther only for the custom option.
                recyclerGridViewAdapter.changeState(position);
                if (position==6){
                    etOther.setVisibility(View.VISIBLE);
                }else {
                    etOther.setVisibility(View.GONE);
                }

            }
        });

        //标题
        //显示剩余可输入字数
        etSaveTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of 30 characters remain: with 12 typed characters the counter
                // reads 18. The counter is text only and does not limit input.
                if(!StringUtils.isEmpty(s.toString())) {
                    tvSaveTitleNum.setText(""+(30 - s.toString().length()));
                }else {
                    tvSaveTitleNum.setText("30");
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
                // Same counter scheme with a budget of 50, so an empty field shows 50.
                if(!StringUtils.isEmpty(s.toString())) {
                    tvSaveDescribeNum.setText(""+(50 - s.toString().length()));
                }else {
                    tvSaveDescribeNum.setText("50");

                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etOther.addTextChangedListener(new TextWatcher() {
            public CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps price in step with every edit of the custom amount, so typing after
                // picking option 6 still updates the value that isNull and submit read.
                price = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Translucent status and navigation bars are requested only on API 19 and above, where
        // those window flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Fetches the route detail and fills themelist, vector and citys for the popups; until the
     * response arrives those lists are empty and the popups show nothing.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://api.travelbook.example/phone.php?m=linetool&a=getLineDetail")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineId", lineId)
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
                        Gson gson = new Gson();
                        SaveRouteEntity infoEntity = gson.fromJson(response, SaveRouteEntity.class);
                        // The response counts as usable only when it parses, its code is 1000 and
                        // data is present; otherwise the server msg is shown if an entity exists
                        // at all.
                        boolean result = infoEntity != null && infoEntity.code == 1000 && ((infoEntity.getData() == null) ? false : true);
                        if (result) {
                            // vector gets one false per theme so that its indices line up with
                            // themelist, which the theme popup and MyAdapter rely on.
                            if (infoEntity.getData().getDetail().getTheme()!=null) {
                                themelist = infoEntity.getData().getDetail().getTheme();
                                for (int i = 0; i < themelist.size(); i++) {
                                    vector.add(i,false);
                                }
                            }
                            if (infoEntity.getData().getDestinationList()!=null){
                                citys = infoEntity.getData().getDestinationList();
                            }
                        } else if (infoEntity != null) {
                            JUtils.Toast(infoEntity.msg);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_icon_left_back, R.id.ll_upload, R.id.ll_save_des, R.id.ll_save_theme, R.id.tv_review, R.id.tv_submit, R.id.tv_top_right})
    public void onViewClicked(View view) {
        // The three save actions differ only in the type passed to submit: 1 saves and leaves, 2
        // saves and opens a preview, 3 publishes for review. Each one shows the wait dialog only
        // after validation passes.
        switch (view.getId()) {
            case R.id.tv_top_right:
                if (isNull()) {
                    showWaitDialog();
                    submit(1);
                }
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.ll_upload:    //上传图片
                uploadImg();
                break;
            case R.id.ll_save_des://选择目的地
                showDesData();
                break;
            case R.id.ll_save_theme://选择主题
                showThemeData();
                break;
            case R.id.tv_review:   //保存并预览
                if (isNull()) {
                    showWaitDialog();
                    submit(2);
                }

                break;
            case R.id.tv_submit: //提交审核
                if (isNull()) {
                    showWaitDialog();
                    submit(3);
                }
                break;
        }
    }

    private int nums = 1;

    /**
     * Opens a bottom popup at half the screen height that lists themelist. Taps toggle entries in
     * vector through MyAdapter, and the result is applied only when confirm is pressed.
     */
    private void showThemeData() {
        View view = LayoutInflater.from(SaveDorrorixActity.this).inflate(R.layout.item_pop_add_theme, null);
        universalPopWindowTheme = new UniversalPopWindow.PopupWindowBuilder(SaveDorrorixActity.this)
                .size(JUtils.getScreenWidth(), JUtils.getScreenHeight()/2)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tv_top_confirm=(TextView)view.findViewById(R.id.tv_top_confirm);
        TextView tv_top_cancel=(TextView)view.findViewById(R.id.tv_top_cancel);
        RecyclerView rv_pop_seat = (RecyclerView)view.findViewById(R.id.rv_pop_add_theme);
        rv_pop_seat.setLayoutManager(new LinearLayoutManager(this));
        rv_pop_seat.setAdapter(new MyAdapter(this,themelist));

        tv_top_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindowTheme.dissmiss();
                // Both strings are rebuilt from vector on each confirm. For example, with themes
                // at indices 0 and 2 selected and cids 4 and 9, themeIds becomes "4,9," and
                // themeStr "A,C,".
                themeStr = "";
                themeIds = "";
                for (int i = 0;i<themelist.size();i++){
                    if (vector.elementAt(i)){
                        themeIds+=themelist.get(i).getCid()+",";
                        themeStr+=themelist.get(i).getCname()+",";
                    }
                }
                if (StringUtils.isEmpty(themeStr)){
                    tvSaveTheme.setText("请选择");
                }else {
                    // Drops the trailing comma for display only, so "A,C," shows as "A,C";
                    // themeIds keeps its trailing comma when it is sent.
                    tvSaveTheme.setText(themeStr.substring(0,themeStr.length()-1));
                }

            }
        });
        tv_top_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindowTheme.dissmiss();
            }
        });

    }

    /**
     * Returns true only when every required input is present and valid. Checks run in a fixed
     * order and only the first failing one is shown as a toast, then the method returns false.
     */
    private boolean isNull() {
        boolean flag = false;
        if (StringUtils.isEmpty(etSaveTitle.getText().toString())) {
            JUtils.Toast("标题不能为空");
        } else if (StringUtils.isEmpty(etSaveDescribe.getText().toString())) {
            JUtils.Toast("路书描述不能为空");
        } else if (StringUtils.isEmpty(line_pic)) {
            JUtils.Toast("请上传封面图");
        } else if (tvSaveDes.getText().toString().equals("请选择")) {
            JUtils.Toast("目的地不能为空");
        } else if(StringUtils.isEmpty(etSaveGuolufei.getText().toString())){
            JUtils.Toast("过路费不能为空");
        }else if(!(StringUtils.isEmpty(etSaveGuolufei.getText().toString()))&&!isMultipleOfFive(etSaveGuolufei.getText().toString())){
            JUtils.Toast("过路费需为5的倍数");
        }else if (StringUtils.isEmpty(themeIds)) {
            JUtils.Toast("主题不能为空");
        } else if (StringUtils.isEmpty(price)) {
            JUtils.Toast("售价不能为空");
        }
        else {
            flag = true;

        }
        return flag;
    }

    private boolean isMultipleOfFive(String s) {
        try {
            // BigDecimal accepts decimal strings. For "12.5" the remainder is 2.5, so the result
            // is false; for "20" the remainder is 0, so it is true. Text that does not parse is
            // caught and returns false.
            return new BigDecimal(s).remainder(BigDecimal.valueOf(5)).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     *
     * @param type 1 保存线路   2 保存并预览  3 提交审核
     */
    private void submit(final int type) {
        // Called only after isNull succeeded, so price, themeIds and line_pic are non-empty here.
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("lineId", lineId);
        map.put("caption", etSaveTitle.getText().toString());
        map.put("description", etSaveDescribe.getText().toString());
        // Types 1 and 2 send the same save action and differ only in where the success handler
        // navigates; type 3 sends publish.
        if (type==1){
            map.put("action", "save");
        }else if(type ==2){
            map.put("action", "save");
        }else if(type==3){
            map.put("action", "publish");
        }

        map.put("roadtoll",etSaveGuolufei.getText().toString());
        map.put("endLocationName", tvSaveDes.getText().toString());
        // Strips the unit from preset labels, so "10元" is sent as "10"; a custom amount from
        // etOther is sent as typed.
        map.put("priceDown", price.replace("元", ""));//售价
        map.put("theme", themeIds);//主题
        map.put("pic",line_pic);

        OkHttpUtils.post()
                .url("https://api.travelbook.example/phone.php?m=linetool&a=saveLine")
                .params(map)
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
                        Gson gson = new Gson();
                        StopEntity entity = gson.fromJson(response, StopEntity.class);
                        // Only code 1000 counts as success. Type 2 opens the preview without
                        // finishing, so the user can return here, while types 1 and 3 finish this
                        // screen.
                        if (entity != null && entity.code == 1000) {
                            if (type==1){
                                Intent intent = new Intent(SaveDorrorixActity.this,MyRouteActivity.class);
                                intent.putExtra("savelushu",10);
                                startActivity(intent);
                                finish();
                            }else if (type==2){
                                Intent intent = new Intent(SaveDorrorixActity.this,RouteInfoActivity.class);
                                intent.putExtra("routeId",lineId);
                                intent.putExtra("sheheStatus","101");
                                startActivity(intent);
                            }else if (type==3){
                                JUtils.Toast("您的路书已提交审核，请耐心等待！");
                                startActivity(new Intent(SaveDorrorixActity.this,MyRouteActivity.class));
                                finish();
                            }

                        } else if (entity != null) {
                            JUtils.Toast(entity.msg);
                        }

                    }
                });

    }

    /**
     * Bottom popup listing the citys loaded by initData; picking a row in PopAdapter sets
     * tvSaveDes and closes this window through universalPopWindowDes.
     */
    private void showDesData() {
        View view = LayoutInflater.from(SaveDorrorixActity.this).inflate(R.layout.item_pop_add_des, null);
        universalPopWindowDes = new UniversalPopWindow.PopupWindowBuilder(SaveDorrorixActity.this)
                .size(JUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);

        ImageView iv_close=(ImageView)view.findViewById(R.id.iv_close);
        ListView lv_pop_seat = (ListView) view.findViewById(R.id.lv_pop_seat);
        lv_pop_seat.setAdapter(new PopAdapter(SaveDorrorixActity.this, citys));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                universalPopWindowDes.dissmiss();
            }
        });
    }


    /**
     * Offers two image sources with distinct request codes: 1 for the gallery and 2 for the
     * camera. Both results continue in onActivityResult into crop.
     */
    private void uploadImg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SaveDorrorixActity.this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        builder.setItems(new String[]{"本地相册选择", "手机相机添加"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                    break;
                    case 1: {
                        dialog.dismiss();
                        // The camera writes to a fixed file, travelbook.jpg, in external storage;
                        // the file is deleted and recreated first, and onActivityResult reopens
                        // the same path for code 2.
                        File outputImage = new File((Environment.getExternalStorageDirectory()), "travelbook.jpg");
                        pathTakePhoto = outputImage.toString();
                        try {
                            if (outputImage.exists()) {
                                outputImage.delete();
                            }
                            outputImage.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imageUri = Uri.fromFile(outputImage);

                        // 启动相机程序
                        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intentPhoto, 2);
                    }
                    break;
                    default:
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A gallery pick (code 1) hands the chosen content Uri straight
        // to crop.
        if (resultCode == -1) {
            //从相册中选择
            if (requestCode == 1) {
                Uri uri = data.getData();
                crop(uri);
            }
        }
        if (resultCode == -1) {
            switch (requestCode) {
                case 2:
                    // For a camera shot (code 2) the picture is read back from the fixed file, and
                    // only when external storage is mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        tempFile = new File((Environment.getExternalStorageDirectory()), "travelbook.jpg");
                        crop(Uri.fromFile(tempFile));
                    } else {
                        JUtils.Toast("未找到存储卡，无法存储照片！");
                    }
                    break;
            }
        }
        // The crop result (code 3) returns the bitmap inline in the "data" extra because crop asks
        // for return-data; if it is missing, nothing changes.
        if (requestCode == 3 && resultCode == -1) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                bitmapTmp = extras.getParcelable("data");
                if (bitmapTmp == null) {
                    return;
                }

                // The cropped bitmap is stored as a JPEG base64 data URI in line_pic. That string
                // is what isNull checks and what submit sends as pic.
                line_pic = "data:image/jpeg;base64,"+new String(Base64.encode(Bitmap2Bytes(bitmapTmp)));
                ivUpload.setVisibility(View.VISIBLE);
                tvUpload.setVisibility(View.INVISIBLE);
                ivUpload.setImageBitmap(bitmapTmp);
            }
        }
    }
    /**
     * Sends the image to a crop activity with a 2:1 aspect and a 400 by 235 output, asking for the
     * bitmap back in the result; the reply arrives as request code 3.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 235);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    /**
     * Single-choice grid of price labels. Its own vector shadows the activity's theme vector and
     * holds one highlight flag per label.
     */
    public class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder> {

        private String[] data;
        private LayoutInflater inf;
        private OnItemClickLitener mOnItemClickLitener;
        private Vector<Boolean> vector = new Vector<>();

        public RecyclerGridViewAdapter(final Context mContext, String[] data) {
            this.data = data;
            for (int i = 0; i < data.length; i++) {
                vector.add(false);
            }
            this.inf = LayoutInflater.from(mContext);
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        /**
         * Marks only the given position as selected, like a radio group. Positions 0 to 5 set
         * price to the label, for example "3元". Position 6 takes etOther's current text and
         * scrolls the page down.
         */
        public void changeState(int position) {
            for (int i = 0; i < data.length; i++) {
                if (i == position) {
                    vector.setElementAt(true, position);
                } else {
                    vector.setElementAt(false, i);
                }
            }
            if (position<6){
                price = data[position];
            }else {
                // The scroll is posted instead of run at once, so it executes after onItemClick
                // has made etOther visible and the layout can include it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        svSaveDorrorix.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                price = etOther.getText().toString();
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            View v = this.inf.inflate(R.layout.save_recycler_item, viewGroup, false);
            final ViewHolder holder = new ViewHolder(v);
            // The whole cell is clickable through the holder's current adapter position, which is
            // skipped while it is NO_POSITION.
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(holder.textView, pos);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            if (viewHolder != null) {
                // Selected cells get the highlight background and the main color; all others get
                // the plain style. The flags come from changeState followed by
                // notifyDataSetChanged.
                if (vector.elementAt(position)) {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_act_info);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));
                }
                viewHolder.textView.setText(this.data[position]);
                if (mOnItemClickLitener != null) {
                    // The text view gets its own listener with the bound position, so a tap on the
                    // text takes this path instead of the cell's. For position 6 it scrolls down
                    // at once, before the callback runs.
                    viewHolder.textView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (position==6){
                                        svSaveDorrorix.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                    mOnItemClickLitener.onItemClick(viewHolder.textView, position);
                                }
                            }
                    );
                }
            }
        }

        @Override
        public int getItemCount() {
            return this.data.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView.findViewById(R.id.tv_item_money);
            }
        }
    }

    //接口回调
    public interface OnItemClickLitener {
        /**
         * The view passed is the tapped cell's text view and the position is its index in the
         * price array.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Lists destination names for the destination popup. Each row's click writes its name into
     * tvSaveDes and dismisses universalPopWindowDes, so that field must already hold the open
     * popup.
     */
    class PopAdapter extends BaseAdapter {

        private BaseActivity mContext;
        private List<String> mlists = new ArrayList<>();

        public PopAdapter(BaseActivity context, List<String> list) {
            mContext = context;
            mlists = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            //加载布局为一个视图
            View view = mContext.getLayoutInflater().inflate(R.layout.item_ceng, null, false);
            // A new row view is inflated on every call, and convertView is never reused.
            TextView tvPopName = (TextView) view.findViewById(R.id.tv_item_ceng);
            tvPopName.setText(mlists.get(position));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    universalPopWindowDes.dissmiss();
                    tvSaveDes.setText(mlists.get(position));
                }
            });


            return view;
        }

    }

    /**
     * Theme list for the theme popup. Highlight state lives in the activity's vector, indexed like
     * themelist, and the running count in nums.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private List<SaveRouteEntity.DataBean.DetailBean.ThemeBean> mlists;
        private Context mcontext;
        private LayoutInflater inflater;

        public MyAdapter(Context context, List<SaveRouteEntity.DataBean.DetailBean.ThemeBean> themes) {
            mcontext = context;
            mlists = themes;
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=inflater.inflate(R.layout.spiner_item_theme,parent,false);
            MyHolder holder=new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.tvName.setText(mlists.get(position).getCname());

            // Selected themes are shown only by text color; the choice takes effect when the
            // popup's confirm rebuilds themeIds.
            if (vector.elementAt(position)){
                holder.tvName.setTextColor(mcontext.getResources().getColor(R.color.color_aha_main));
            }else {
                holder.tvName.setTextColor(mcontext.getResources().getColor(R.color.text_color));
            }

            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting always succeeds and lowers nums. Selecting is refused once nums
                    // exceeds 3. With nums starting at 1, three picks raise it to 4, so a fourth
                    // pick is refused.
                    if (vector.elementAt(position)){
                        vector.setElementAt(false, position);
                        nums--;
                    } else {
                        if (nums>3){
                            JUtils.Toast("最多选择三个主题");
                        }else {
                            vector.setElementAt(true, position);
                            nums++;
                        }
                    }

                    // Redraws every row so the changed color appears; vector itself is the only
                    // state updated here.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        class MyHolder extends RecyclerView.ViewHolder{

            private TextView tvName;
            private ImageView ivSpiner;

            public MyHolder(View itemView) {
                super(itemView);
                tvName=(TextView)itemView.findViewById(R.id.tv_theme_name);
                ivSpiner = (ImageView) itemView.findViewById(R.id.iv_theme_spiner);
            }
        }

    }


}
