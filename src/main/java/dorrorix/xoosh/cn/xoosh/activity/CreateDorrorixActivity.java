/*
 * Shows a form for one stop of a day-by-day route and posts it to the server; type "1" to "4"
 * chooses which fields are visible. onCreate reads the intent extras, builds the horizontal day
 * tabs and the four-column picture grid, and then fills the form from one of three sources: a stop
 * loaded by lineDataId, a plain address, or a chosen place in routeEntity. The top-right button
 * validates the form with isNull, turns the comma-joined imagePaths into a ####-joined string of
 * URLs and base64 JPEGs, and calls savelushu. Pictures arrive through onActivityResult from a
 * picker, the camera or a crop screen. Each picture is kept both in imagePaths for upload and in
 * albumcontent for the grid, which keeps an empty entry last as its add button.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.CreateDorrorixEntity;
import dorrorix.xoosh.cn.xoosh.entity.GetRouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.entity.SearchCityEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import net.tsz.afinal.FinalBitmap;

import okhttp3.Call;

/**
 * 创建行，吃，住，玩的商家
 */

public class CreateDorrorixActivity extends BaseActivity {

    @InjectView(R.id.iv_addDay)
    ImageView ivAddDay;
    /**
     * Holds the stop's name. isNull requires it, and savelushu sends it as caption.
     */
    @InjectView(R.id.tv_creat_address)
    EditText tvCreatAddress;
    /**
     * The picker writes the time here as HH:mm. isNull rejects this text while it is empty or
     * still shows the placeholder 请选择.
     */
    @InjectView(R.id.tv_creat_time)
    TextView tvCreatTime;
    /**
     * Sent as price. For every type except "1", isNull rejects empty text and the exact text
     * "0.0".
     */
    @InjectView(R.id.et_creat_money)
    EditText etCreatMoney;
    @InjectView(R.id.et_creat_phone)
    EditText etCreatPhone;
    @InjectView(R.id.et_creat_describe)
    EditText etCreatDescribe;
    /**
     * Clicking this opens LocationActivity. Its result refills this text and the coordinates.
     */
    @InjectView(R.id.tv_create_address_detail)
    TextView tvCreateAddressDetail;
    @InjectView(R.id.iv_top_right)
    ImageView ivTopRight;
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.rv_pic)
    MyRecyclerView rvPic;//网格显示图片列表的控件
    @InjectView(R.id.rv_create_days)
    RecyclerView rvCreateDays;//天数列表的控件
    @InjectView(R.id.ll_create_money)
    LinearLayout llCreateMoney;//单价，价格区域
    @InjectView(R.id.tv_create_money)
    TextView tvCreateMoney;//单价，还是团购，门票价格
    @InjectView(R.id.ll_create_phone)
    LinearLayout llCreatePhone;//联系电话
    @InjectView(R.id.tv_describe_name)
    TextView tvDescribeName;
    @InjectView(R.id.view_create_01)
    View viewCreate01;
    @InjectView(R.id.view_create_02)
    View viewCreate02;
    /**
     * Bound to layout id view02. It is hidden for type "1" and shown for "2" to "4".
     */
    @InjectView(R.id.view02)
    View view01;

    private LinearLayoutManager manager;
    /**
     * Holds the latest grid adapter, which showImage and initGridView replace. The onCreate and
     * initData album paths build a local adapter instead and leave this field unchanged.
     */
    private ImageAdapter imageAdapter;
    /**
     * Starts from the intent extra, default 1, and grows by one when a day is added.
     */
    private int totalday;//总天数
    private MyRecyclerAdapter adapter;
    private PopupWindow popupwindowedit;

    private String mfilePath;
    private Bitmap bitmapTmp;
    private TimePickerView pvTimeTime;
    /**
     * onCreate fills this with two-digit strings from "00" to "23".
     */
    private String[] hData;//24小时制
    /**
     * onCreate fills this with two-digit strings from "00" to "59".
     */
    private String[] sData;//几分几秒

    /**
     * Must be non-null, because onCreate calls type.equals on it.
     */
    private String type;//类型   1为行，2为吃，3为住，4为玩
    /**
     * Comma-joined paths or URLs of all pictures, used to build the upload string. It stays null
     * until the first picture arrives, which is why the checks use StringUtils.isEmpty.
     */
    private String imagePaths;
    private String address;//传递过来的地址
    /**
     * Coordinates kept as strings. They come from routeEntity, the loaded record or
     * LocationActivity, and are sent as amapLat and amapLng.
     */
    private String latitude, longitude;
    private String locationId;//向服务器请求得到的address id
    /**
     * Read only when neither lineDataId nor address is given. That path dereferences it, so the
     * intent must then carry routeEntity.
     */
    private SearchCityEntity.DataBean.ListBean routeEntity;//选过来的地点

    /**
     * Set to true when a day is added and never cleared in this class. So each opening of the
     * screen can add at most one day.
     */
    private boolean added;//判断天数是否+1了
    /**
     * Mirrors the size of the grid list including the trailing add entry, so a value of 7 means
     * six pictures. ImageAdapter's constructor and its delete handler set it.
     */
    private int imagesNum = 1;//图片个数
    /**
     * The save click rebuilds this value from scratch each time.
     */
    private String des_albumcontent = "";//上传服务器字段，base64编码，增加行程详情的图片字段；格式：图片####图片
    private String lineId;//获取行程传递过来的，如果为空的话，新建;不为空添加，dorrorixId与type为必传参数
    /**
     * A non-empty value means edit mode: onCreate loads the stop with initData, and savelushu
     * sends the id back with the save. Unlike lineId it is not set to "" when the extra is
     * missing, so it can be null.
     */
    private String lineDataId = "";//点击列表传递过来的，修改行程字段
    private HashMap<String, String> map;//上传服务器
    /**
     * The day number as 1-based text. changeState and initData set it, and savelushu sends it as
     * dayId.
     */
    private String whichDay = "1";//在第几天
    private ListView listview;
    private File tempFile;
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * Labels of the day tabs. MyRecyclerAdapter holds this same list, so adding a label here adds
     * a tab once the adapter is notified.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Camera output goes to a fixed file. The request-2 result crops a file built from the same
     * name.
     */
    private String pathTakePhoto;
    private Uri imageUri;

    /**
     * Start empty and are filled only from routeEntity. savelushu sends them as province and city.
     */
    private String province = "";
    private String city = "";
    private String district;
    private String street;
    private String streetNumber;
    private String locAddress;
    private ByteArrayOutputStream baos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createlushu);
        // Fields are bound here, so any use of a view field must come after this line.
        ButterKnife.inject(this);
        ivTopRight.setVisibility(View.VISIBLE);

        // The default of 1 gives one day tab when the extra is missing.
        totalday = getIntent().getIntExtra("totalday", 1);        //传递过来总天数
        lineId = getIntent().getStringExtra("lineId");//lineId,
        lineDataId = getIntent().getStringExtra("lineDateId");    //点击传过来的，修改时用
        type = getIntent().getStringExtra("curtype");//类型   1为行，2为吃，3为住，4为玩
        locationId = getIntent().getStringExtra("locationId");//locationId,新的
        address = getIntent().getStringExtra("address");//地址：选过的地址，拿回来填写
        routeEntity = (SearchCityEntity.DataBean.ListBean) getIntent().getSerializableExtra("routeEntity");

        // The grid has four columns. ImageAdapter sizes each cell to a quarter of the usable width
        // to match.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));

        hData = new String[24];
        sData = new String[60];
        //设置小时的分钟
        for (int i = 0; i < hData.length; i++) {
            // Single digits get a leading zero: index 7 gives "07", and index 15 gives "15".
            if (i < 10) {
                hData[i] = "0" + i;
            } else {
                hData[i] = i + "";
            }
        }
        for (int i = 0; i < sData.length; i++) {
            if (i < 10) {
                sData[i] = "0" + i;
            } else {
                sData[i] = i + "";
            }
        }

        /**
         * 天数列表数据
         */
        for (int i = 0; i < totalday; i++) {
            // Labels are 1-based, so i = 0 becomes day one, with JUtils.toChinese converting the
            // number text.
            mData.add("第" + JUtils.toChinese((i + 1) + "") + "天");
        }

        /**
         * 天数显示列表的adapter
         */
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);//默认是垂直显示的
        rvCreateDays.setLayoutManager(manager);
        // The last argument 0 highlights the first tab, which matches whichDay's starting value
        // "1".
        adapter = new MyRecyclerAdapter(this, mData, 0);
        rvCreateDays.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Selecting a tab also sets whichDay, so the save goes to the day that was tapped.
                adapter.changeState(postion);
            }
        });

        if (StringUtils.isEmpty(lineId)) {
            // Normalised to "" so that the add-day check and the save map see an empty string
            // instead of null.
            lineId = "";
        }
        //传递过来行程的id，需要初始化界面
        if (!StringUtils.isEmpty(lineDataId)) {
            // Edit mode loads the form and the grid asynchronously. Until the response arrives the
            // grid has no adapter.
            initData();
        } else {
            if (!StringUtils.isEmpty(address)) {
                tvCreatAddress.setText(address);
                tvCreateAddressDetail.setText("");
                initGridView();
            } else {
                //设置选过来的地点的信息
                tvCreatAddress.setText(routeEntity.getCaption());
                tvCreateAddressDetail.setText(routeEntity.getAddress());
                etCreatPhone.setText(routeEntity.getPhone());
                etCreatDescribe.setText(routeEntity.getDes());
                latitude = routeEntity.getAmapLat();
                longitude = routeEntity.getAmapLng();
                province = routeEntity.getProvince();
                city = routeEntity.getCity();
                locationId = routeEntity.getLocationId();
                //初始化下面图片
                if (routeEntity.getDesAlbum() != null) {
                    if (routeEntity.getDesAlbum().size() > 0) {
                        for (int i = 0; i < routeEntity.getDesAlbum().size(); i++) {
                            // Each album entry goes both into the grid list and into imagePaths.
                            // For example, URLs a and b give imagePaths "a,b" and the grid list
                            // [a, b, ""].
                            albumcontent.add(routeEntity.getDesAlbum().get(i));
                            if (StringUtils.isEmpty(imagePaths)) {
                                imagePaths = routeEntity.getDesAlbum().get(i);
                            } else {
                                imagePaths += "," + routeEntity.getDesAlbum().get(i);
                            }
                        }
                        albumcontent.add("");//显示网格图片最后+
                        // This adapter is local, so the imageAdapter field stays unset on this
                        // path. Its constructor still sets imagesNum to the list size, 3 for two
                        // pictures.
                        ImageAdapter imageAdapter = new ImageAdapter(this, albumcontent);
                        rvPic.setAdapter(imageAdapter);
                    } else {
                        initGridView();
                    }
                } else {
                    initGridView();
                }

            }
        }

        //设置页面的显示：根据  1为行，2为吃，3为住，4为玩
        if (type.equals("1")) {
            // A travel stop hides the price, phone, pictures and description. isNull matches this
            // by skipping the price check for type "1".
            tvTopName.setText("行");
            llCreateMoney.setVisibility(View.GONE);
            viewCreate01.setVisibility(View.GONE);
            viewCreate02.setVisibility(View.GONE);
            llCreatePhone.setVisibility(View.GONE);
            rvPic.setVisibility(View.GONE);
            tvDescribeName.setVisibility(View.GONE);
            etCreatDescribe.setVisibility(View.GONE);
            view01.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            tvTopName.setText("吃");
            llCreateMoney.setVisibility(View.VISIBLE);
            llCreatePhone.setVisibility(View.VISIBLE);
            viewCreate01.setVisibility(View.VISIBLE);
            viewCreate02.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.VISIBLE);
            tvDescribeName.setVisibility(View.VISIBLE);
            etCreatDescribe.setVisibility(View.VISIBLE);
            view01.setVisibility(View.VISIBLE);
            tvDescribeName.setText("美食描述");
        } else if (type.equals("3")) {
            tvTopName.setText("住");
            // Only types "3" and "4" relabel the price row; type "2" keeps the layout's own label.
            tvCreateMoney.setText("单人价格");
            llCreateMoney.setVisibility(View.VISIBLE);
            llCreatePhone.setVisibility(View.VISIBLE);
            viewCreate01.setVisibility(View.VISIBLE);
            viewCreate02.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.VISIBLE);
            tvDescribeName.setVisibility(View.VISIBLE);
            etCreatDescribe.setVisibility(View.VISIBLE);
            view01.setVisibility(View.VISIBLE);
            tvDescribeName.setText("酒店描述");
        } else if (type.equals("4")) {
            tvTopName.setText("玩");
            tvCreateMoney.setText("门票价格");
            llCreateMoney.setVisibility(View.VISIBLE);
            llCreatePhone.setVisibility(View.VISIBLE);
            viewCreate01.setVisibility(View.VISIBLE);
            viewCreate02.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.VISIBLE);
            tvDescribeName.setVisibility(View.VISIBLE);
            etCreatDescribe.setVisibility(View.VISIBLE);
            view01.setVisibility(View.VISIBLE);
            tvDescribeName.setText("景点描述");
        }

        //到达时间选择器
        pvTimeTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pvTimeTime.setTime(new Date());
        pvTimeTime.setCyclic(false);
        pvTimeTime.setCancelable(true);
        //时间选择后回调
        pvTimeTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvCreatTime.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        });
        baos = new ByteArrayOutputStream();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload string is also rebuilt on every save click, so clearing it here affects
        // nothing else in this class.
        des_albumcontent = "";
    }

    /**
     * One handler serves all five bound click targets and dispatches on the view id.
     */
    @OnClick({R.id.iv_icon_left_back, R.id.tv_create_address_detail, R.id.iv_addDay, R.id.iv_top_right, R.id.tv_creat_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_creat_time:
                JUtils.closeInputMethod(this);
                pvTimeTime.show();
                break;
            case R.id.tv_create_address_detail:
                Intent intent = new Intent(this, LocationActivity.class);
                // Request code 0 pairs with the resultCode 101 branch in onActivityResult.
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.iv_top_right:
                // isNull returns true when nothing required is missing. Only then does the save go
                // ahead.
                if (isNull()) {
                    // Reset on every click, so a retry after a failed save does not list the
                    // pictures twice.
                    des_albumcontent = "";
                    if (!StringUtils.isEmpty(imagePaths)) {
                        // Entries starting with http are sent as they are. Other entries are local
                        // files, run through getSmallBitmap with 230 and 230, then Bitmap2Bytes
                        // and Base64, and prefixed with data:image/jpeg;base64,. For example, an
                        // http URL u followed by a file /p.jpg gives
                        // "u####data:image/jpeg;base64,...".
                        for (int i = 0; i < imagePaths.split(",").length; i++) {
                            if (!StringUtils.isEmpty(imagePaths.split(",")[i])) {
                                if (imagePaths.split(",")[i].startsWith("http")) {
                                    if (StringUtils.isEmpty(des_albumcontent)) {
                                        des_albumcontent = imagePaths.split(",")[i];
                                    } else {
                                        des_albumcontent += "####" + imagePaths.split(",")[i];
                                    }
                                } else {
                                    if (StringUtils.isEmpty(des_albumcontent)) {
                                        des_albumcontent = "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(imagePaths.split(",")[i], 230, 230))));
                                    } else {
                                        des_albumcontent += "####data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(imagePaths.split(",")[i], 230, 230))));
                                    }
                                }
                            }
                        }
                    }
                    // Both savelushu callbacks dismiss this wait dialog.
                    showWaitDialog();
                    savelushu();
                }
                break;
            case R.id.iv_addDay:
                // Once a day has been added, every later click only shows a warning.
                if (added) {//判断天数是否+1了；如果加了，就必须完善输入
                    JUtils.Toast("请先完善第" + totalday + "天行程");
                } else {
                    //判断是新建还是添加
                    if (!StringUtils.isEmpty(lineId)) {//添加
                        added = true;
                        totalday++;
                        mData.add("第" + JUtils.toChinese(totalday + "") + "天");
                        // Scrolls to the new last tab and selects it, which sets whichDay to the
                        // new day number (totalday 3 gives "3"), then redraws. mData is the
                        // adapter's own list, so the new label is already there.
                        rvCreateDays.smoothScrollToPosition(adapter.mlists.size());
                        adapter.changeState(totalday - 1);
                        adapter.notifyDataSetChanged();
                    } else {
                        JUtils.Toast("请先完善第1天行程");
                    }
                }
                break;
        }
    }

    /*
    * 提交保存前，判断是否为空
    * */
    private Boolean isNull() {
        // Returns false after a toast for the first missing field, checked in order. Type "1"
        // skips the price check because its price row is hidden.
        if (type.equals("1")) {
            // The non-short-circuit | evaluates both sides. Either an empty time or the
            // placeholder text fails the check.
            if (StringUtils.isEmpty(tvCreatTime.getText().toString()) | tvCreatTime.getText().toString().equals("请选择")) {
                JUtils.Toast("到达时间不能为空！");
                return false;
            } else if (StringUtils.isEmpty(tvCreatAddress.getText().toString())) {
                JUtils.Toast("行程名称不能为空！");
                return false;
            } else if (StringUtils.isEmpty(tvCreateAddressDetail.getText().toString())) {
                JUtils.Toast("详细地址不能为空！");
                return false;
            }
        } else {
            if (StringUtils.isEmpty(tvCreatTime.getText().toString()) | tvCreatTime.getText().toString().equals("请选择")) {
                JUtils.Toast("到达时间不能为空！");
                return false;
            } else if (StringUtils.isEmpty(etCreatMoney.getText().toString()) | etCreatMoney.getText().toString().equals("0.0")) {
                JUtils.Toast("价格不能为空！");
                return false;
            } else if (StringUtils.isEmpty(tvCreatAddress.getText().toString())) {
                JUtils.Toast("行程名称不能为空！");
                return false;
            } else if (StringUtils.isEmpty(tvCreateAddressDetail.getText().toString())) {
                JUtils.Toast("详细地址不能为空！");
                return false;
            }
        }
        return true;
    }

    /**
     * The grid list: picture paths or URLs followed by one empty entry for the add button.
     * ImageAdapter holds this same list object, so deletes made in the adapter change it here too.
     */
    private List<String> albumcontent = new ArrayList<>();

    /*
    * 修改时根据lineDataId获取原先界面信息
    * */
    private void initData() {
        // Asks the server for the stop named by lineDataId and fills the form from the response.
        // The grid is built only when an answer or an error arrives.
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.routeplanner.example/phone.php?m=linetool&a=getLineDataDetail")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("lineDataId", lineDataId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast(e.toString());
                        // After a failure the grid still gets its add button.
                        initGridView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        final GetRouteInfoEntity infoEntity = new Gson().fromJson(response, GetRouteInfoEntity.class);
                        // Code 1000 means success. Any other code fills no fields and shows only
                        // the add button.
                        if (infoEntity != null && (infoEntity.code == 1000)) {
                            if (infoEntity.getData() != null) {
                                latitude = infoEntity.getData().getAmapLat();
                                longitude = infoEntity.getData().getAmapLng();
                                // lineId and whichDay are taken from the record, so the save sends
                                // that route and day.
                                lineId = infoEntity.getData().getLineId();
                                whichDay = infoEntity.getData().getDayid();
                                tvCreatTime.setText(infoEntity.getData().getStartTime());
                                etCreatMoney.setText(infoEntity.getData().getPrice() + "");
                                tvCreatAddress.setText(infoEntity.getData().getCaption());
                                tvCreateAddressDetail.setText(infoEntity.getData().getAddress());
                                etCreatPhone.setText(infoEntity.getData().getPhone());
                                etCreatDescribe.setText(infoEntity.getData().getDes());

                                if (infoEntity.getData().getDesAlbumcontent() != null) {
                                    if (infoEntity.getData().getDesAlbumcontent().size() > 0) {
                                        for (int i = 0; i < infoEntity.getData().getDesAlbumcontent().size(); i++) {
                                            // Only the original URL of each picture is kept, both
                                            // in the grid and in imagePaths.
                                            albumcontent.add(infoEntity.getData().getDesAlbumcontent().get(i).getOriginal());
                                            if (StringUtils.isEmpty(imagePaths)) {
                                                imagePaths = infoEntity.getData().getDesAlbumcontent().get(i).getOriginal();
                                            } else {
                                                imagePaths += "," + infoEntity.getData().getDesAlbumcontent().get(i).getOriginal();
                                            }
                                        }
                                        albumcontent.add("");//显示网格图片最后+
                                        ImageAdapter imageAdapter = new ImageAdapter(CreateDorrorixActivity.this, albumcontent);
                                        rvPic.setAdapter(imageAdapter);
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

    /*
        * 保存行程至服务器
        * */
    private void savelushu() {
        // Builds the form fields from the current inputs. district, street, streetnumber and
        // playtime are always sent empty.
        map = new HashMap<>();
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("lineId", lineId);
        map.put("lineDataId", lineDataId);
        map.put("caption", tvCreatAddress.getText().toString());//name
        map.put("dayId", whichDay);//在第几天
        map.put("locationId", locationId);//高德搜索回来的地址id
        map.put("locationSortId", type);//地点类型
        map.put("startTime", tvCreatTime.getText().toString());//到达时间：格式12:00
        map.put("des", etCreatDescribe.getText().toString());//描述
        map.put("price", etCreatMoney.getText().toString());
        map.put("address", tvCreateAddressDetail.getText().toString());//详细地址
        // Coordinates come from whichever source set them last: routeEntity, the loaded record or
        // LocationActivity.
        map.put("amapLng", longitude);
        map.put("amapLat", latitude);
        map.put("province", province);
        map.put("city", city);
        map.put("district", "");
        map.put("street", "");
        map.put("streetnumber", "");
        map.put("playtime", "");
        map.put("phone", etCreatPhone.getText().toString());//联系电话
        // The save click fills this just before calling savelushu.
        map.put("desAlbum", des_albumcontent);//上传图片
        OkHttpUtils
                .post()
                .url("https://api.routeplanner.example/phone.php?m=linetool&a=saveLineData")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        CreateDorrorixEntity entity = new Gson().fromJson(response, CreateDorrorixEntity.class);
                        // On success the route id goes back to the caller with RESULT_OK. Without
                        // data the screen still finishes, but sets no result.
                        if (entity != null && (entity.code == 1000)) {
                            JUtils.Toast(entity.msg);
                            if (entity.getData() != null) {
                                Intent data = new Intent();
                                data.putExtra("lineId", entity.getData().getLineId() + "");//传递行程id
                                setResult(RESULT_OK, data);
                            }
                            finish();
                        } else if (entity != null) {
                            // A failure code keeps the screen open and shows the server's message.
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }


    /*
    *回调
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LocationActivity answers request 0 with result code 101 and the extras mylocation,
        // address, latitude and longitude.
        if (resultCode == 101 && requestCode == 0) {
            tvCreateAddressDetail.setText(data.getExtras().getString("mylocation"));
            locAddress = data.getExtras().getString("address");
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
        }

        // Picker result (request 125). The whole batch is refused if it would take the grid list
        // past 7 entries: 3 pictures (imagesNum 4) plus 4 chosen gives 8, which is refused.
        if (resultCode == RESULT_OK && requestCode == 125) {
            mResults = data.getStringArrayListExtra("selector_results");
            assert mResults != null;
            if (imagesNum + mResults.size() > 7) {
                JUtils.Toast("最多添加6张图片");
                return;
            }
            for (String result : mResults) {
                showImage(result);
            }
        }

        // Request 1 passes the returned image uri to the crop screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();
            crop(uri);
        }
        // The camera wrote the photo to the fixed file ahatrip.jpg, which is then cropped. Without
        // mounted external storage this only shows a warning.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                tempFile = new File(Environment.getExternalStorageDirectory(), "ahatrip.jpg");
                crop(Uri.fromFile(tempFile));
            } else {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            }
        }
        // Crop result (request 3), not tied to RESULT_OK; the null check skips a result with no
        // data. The bitmap from the data extra is saved by JUtils.saveBitmap under a timestamp
        // name and added while imagesNum is at most 7.
        if (requestCode == 3) {
            if (data != null) {
                bitmapTmp = data.getExtras().getParcelable("data");
                mfilePath = JUtils.saveBitmap(bitmapTmp, System.currentTimeMillis() + ".jpg");
                if (imagesNum > 7) {
                    JUtils.Toast("最多添加6张图片");
                } else {
                    showImage(mfilePath);
                }
            }
        }
    }


    /**
     * 添加服务器返回的图片到网格
     * 本地的图片要拿到sd卡
     */
    private void showImage(String imagepath) {
        // Empty paths are ignored. The new picture goes to the front, so [a, ""] becomes [new, a,
        // ""], while imagePaths gains ",new" at its end.
        if (!StringUtils.isEmpty(imagepath)) {
            if (StringUtils.isEmpty(imagePaths)) {
                imagePaths = imagepath;
            } else {
                imagePaths = imagePaths + "," + imagepath;
            }
            albumcontent.add(0, imagepath);
            // A fresh adapter replaces the old one, and its constructor updates imagesNum.
            imageAdapter = new ImageAdapter(this, albumcontent);
            rvPic.setAdapter(imageAdapter);
        }
    }

    /**
     * AlertDialog
     */
    private void AddImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        // Item 0 opens the multi-image picker as request 125, and item 1 opens the camera as
        // request 2.
        builder.setItems(new String[]{"本地相册选择", "手机相机添加"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        dialog.dismiss();
                        // Because imagesNum counts the add entry, 6 - imagesNum + 1 is the number
                        // of free slots: imagesNum 3 (two pictures) allows 4 more.
                        Intent intent = new Intent(CreateDorrorixActivity.this, ImagesSelectorActivity.class);
                        // max number of images to be selected
                        intent.putExtra("selector_max_image_number", 6 - imagesNum + 1);
                        // min size of image which will be shown; to filter tiny images (mainly icons)
                        intent.putExtra("selector_min_image_size", 10000);
                        // show camera or not
                        intent.putExtra("selector_show_camera", false);

                        startActivityForResult(intent, 125);
                        break;
                    case 1:
                        dialog.dismiss();
                        // The file is deleted and recreated empty before each capture. The
                        // request-2 branch rebuilds the same path to crop it.
                        File outputImage = new File(Environment.getExternalStorageDirectory(), "ahatrip.jpg");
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
                        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intentPhoto, 2);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    /*
    * 打开系统裁剪软件
    * */
    private void crop(Uri uri) {
        // Asks a system crop activity for a square 1:1 crop scaled to 230x230. The bitmap is
        // requested back inline through return-data, and the answer arrives as request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 230);
        intent.putExtra("outputY", 230);
        intent.putExtra("outputFormat", "JPEG");//图片格式
        intent.putExtra("noFaceDetection", true);//取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /*
    * 只显示添加按钮的网格
    * */
    private void initGridView() {
        // On the paths that call this the list is empty, so the grid shows only the add button and
        // imagesNum becomes 1.
        albumcontent.add("");
        imageAdapter = new ImageAdapter(this, albumcontent);
        rvPic.setAdapter(imageAdapter);
    }


    /*
   *网格显示图片
   * */
    class ImageAdapter extends BaseImageAdapter<ImageAdapter.MyViewHolder> {

        private String url;
        /**
         * Loads remote picture URLs into grid cells.
         */
        FinalBitmap fb = null;
        private List<String> mlists;
        DisplayMetrics dm;

        /**
         * Keeps the caller's list by reference and sets the outer imagesNum to its size, so each
         * new adapter refreshes the count. The context must be an Activity, because it is cast to
         * read the screen metrics.
         */
        public ImageAdapter(android.content.Context context, java.util.List<String> listDatas) {
            super(context, listDatas);
            this.mlists = listDatas;
            imagesNum = this.mlists.size();
            fb = FinalBitmap.create(context);
            dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;
            ImageView ivDel;

            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.iv_grid_create);
                ivDel = (ImageView) view.findViewById(R.id.iv_grid_create_del);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_grid_create, parent, false);
            // Cells are square, a quarter of the screen width after 70dp. On a 1080px-wide screen
            // at density 3 that is (1080 - 210) / 4 = 217px.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dm.widthPixels - dip2px(70f)) / 4, (dm.widthPixels - dip2px(70f)) / 4);
            lp.setMargins(0, 5, 0, 5);
            view.setLayoutParams(lp);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // An empty entry draws the add button. Entries starting with "/" are local files
            // decoded to the cell size, and any other text is loaded through FinalBitmap.
            if (StringUtils.isEmpty(mlists.get(position))) {
                holder.iv.setImageResource(R.drawable.btn_mapadd_nor);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            } else {
                if (mlists.get(position).startsWith("/")) {
                    Bitmap tempBItmap = BitmapUtils.getFitSampleBitmap(mlists.get(position), holder.iv.getWidth(), holder.iv.getHeight());
                    holder.iv.setImageBitmap(tempBItmap);
                    holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    url = mlists.get(position);
                    fb.display(holder.iv, url);
                    holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            // The last entry is the add button and gets no delete badge.
            if (position == mlists.size() - 1) {
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
            }

            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the last cell adds pictures unless seven entries exist (six pictures
                    // plus the add cell). Tapping any other cell asks whether to delete that
                    // picture.
                    if (mlists.size() - 1 == position) {
                        if (imagesNum >= 7) {
                            JUtils.Toast("最多添加6张图片");
                        } else {
                            AddImageDialog();
                        }
                    } else {
                        // Only the neutral callback removes anything; the other two do nothing.
                        showAlertDialog(false, "", "确定要删除此图片吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {

                            }

                            @Override
                            public void neutralButtonClick() {
                                if (StringUtils.isEmpty(imagePaths)) {
                                    imagePaths = "";
                                } else {
                                    // Removes the first matching path from imagePaths, then the
                                    // grid entry at this position. For example, "a,b" with b
                                    // deleted leaves "a". imagesNum is then set to the new list
                                    // size.
                                    List<String> pathList = new ArrayList<>(Arrays.asList(imagePaths.split(",")));
                                    pathList.remove(mlists.get(position));
                                    imagePaths = TextUtils.join(",", pathList);
                                }
                                mlists.remove(position);
                                ImageAdapter.this.notifyDataSetChanged();
                                imagesNum = mlists.size();
                            }

                            @Override
                            public void negativeButtonClick() {

                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        /**
         * Rounds dp to pixels: 70dp at density 2 gives 140.5, which the int cast turns into 140.
         */
        int dip2px(float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

    }


    /*
   *设置时间横向滑动列表适配器
   * */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private ArrayList<String> mlists;
        private Context mcontext;
        private LayoutInflater inflater;
        private MyItemClickListener mItemClickListener;
        /**
         * One selection flag per tab position. The constructor creates 60 slots, and the vector is
         * not resized when days are added.
         */
        private Vector<Boolean> vector = new Vector<>();


        /**
         * selectDay sets which tab starts highlighted. The list is held by reference, so changes
         * to the activity's mData show after a notify.
         */
        public MyRecyclerAdapter(Context context, ArrayList<String> lists, int selectDay) {
            this.mcontext = context;
            this.mlists = lists;
            inflater = LayoutInflater.from(mcontext);
            for (int i = 0; i < 60; i++) {
                if (i == selectDay) {
                    vector.add(true);
                } else {
                    vector.add(false);
                }
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_day, parent, false);
            MyViewHolder holder = new MyViewHolder(view, mItemClickListener);
            return holder;
        }

        public void setOnItemClickListener(MyItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tvday.setText(mlists.get(position));
            // The tag carries the position for the holder's click handler, which reads it back
            // with an int cast.
            holder.itemView.setTag(position);
            // The selected tab gets the highlighted background and the main color; all other tabs
            // get the plain style.
            if (vector.elementAt(position)) {
                holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_item_bg_act_info);
                holder.tvday.setTextColor(mcontext.getResources().getColor(R.color.color_aha_main));
            } else {
                holder.ll_item_route.setBackgroundResource(R.drawable.subscribe_item_bg_mine02);
                holder.tvday.setTextColor(mcontext.getResources().getColor(R.color.text_color));
            }
        }

        //点击天数
        public void changeState(int position) {
            // Clears every flag within the list size and sets the chosen one, also updating the
            // activity's whichDay. For example, position 2 gives whichDay "3".
            for (int i = 0; i < mlists.size(); i++) {
                if (i == position) {
                    whichDay = (position + 1) + "";
                    vector.setElementAt(true, position);
                } else {
                    vector.setElementAt(false, i);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView tvday;
            LinearLayout ll_item_route;
            MyItemClickListener mListener;

            public MyViewHolder(View view, MyItemClickListener listener) {
                super(view);
                ll_item_route = (LinearLayout) view.findViewById(R.id.ll_item_route);
                tvday = (TextView) view.findViewById(R.id.tv_item_day);
                mListener = listener;
                // The holder is its own click listener and forwards clicks to the listener it was
                // given at creation. A listener set after a holder exists does not reach that
                // holder.
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, (int) view.getTag());
                }
            }
        }
    }

    /**
     * Callback that receives the tapped day tab and its position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
