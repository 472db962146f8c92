/*
 * Runs a three-step form for creating, editing or copying an activity listing. Step 1 collects
 * cover pictures, title, dates and fees, step 2 edits an HTML description, and step 3 confirms
 * publication. publishStep records the step; next, actPublishBack and publishAct move between
 * steps by swapping the three page containers. An actId extra makes initActInfo load the listing
 * first; otherwise the blank form is snapshotted for isEdit. Each change to imgLists builds a new
 * ImgAdapter, which recomputes the picture strings that publishAct posts. Description images are
 * uploaded as they are inserted.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.ProtocolActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActPublishEntity;
import dorrorix.xoosh.cn.xoosh.entity.UploadImgEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.richeditor.RichEditor;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class ActPublishInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_act_publish_review)
    TextView tvActPublishReview;
    @InjectView(R.id.tv_act_publish_right)
    TextView tvActPublishRight;
    @InjectView(R.id.tv_act_publish_step1)
    TextView tvActPublishStep1;
    @InjectView(R.id.tv_act_publish_step11)
    TextView tvActPublishStep11;
    @InjectView(R.id.tv_act_publish_step2)
    TextView tvActPublishStep2;
    @InjectView(R.id.tv_act_publish_step21)
    TextView tvActPublishStep21;
    @InjectView(R.id.tv_act_publish_step3)
    TextView tvActPublishStep3;
    @InjectView(R.id.tv_act_publish_step31)
    TextView tvActPublishStep31;
    @InjectView(R.id.fl_act_publish_pics)
    FrameLayout flActPublishPics;
    @InjectView(R.id.ll_act_publish_pics)
    LinearLayout llActPublishPics;
    @InjectView(R.id.vp_act_publish_pics)
    ViewPager vpActPublishPics;
    @InjectView(R.id.et_act_publish_title)
    EditText etActPublishTitle;
    @InjectView(R.id.iv_act_publish_title)
    ImageView ivActPublishTitle;
    @InjectView(R.id.tv_act_publish_start)
    TextView tvActPublishStart;
    @InjectView(R.id.tv_act_publish_end)
    TextView tvActPublishEnd;
    @InjectView(R.id.et_act_publish_fee_car)
    EditText etActPublishFeeCar;
    @InjectView(R.id.et_act_publish_fee_client)
    EditText etActPublishFeeClient;
    @InjectView(R.id.et_act_publish_fee_child1)
    EditText etActPublishFeeChild1;
    @InjectView(R.id.et_act_publish_fee_child2)
    EditText etActPublishFeeChild2;
    @InjectView(R.id.sv_act_publish01)
    ScrollView svActPublish01;
    @InjectView(R.id.ll_act_publish01)
    LinearLayout llActPublish01;
    @InjectView(R.id.et_act_publish_content)
    RichEditor etActPublishContent;
    @InjectView(R.id.ll_layout_font)
    LinearLayout ll_layout_font;
    @InjectView(R.id.ll_layout_add)
    LinearLayout ll_layout_add;
    @InjectView(R.id.rl_layout_editor)
    RelativeLayout rl_layout_editor;
    @InjectView(R.id.tv_act_publish_xieyi)
    TextView tvActPublishXieyi;
    @InjectView(R.id.ll_act_publish02)
    FrameLayout llActPublish02;
    @InjectView(R.id.ll_act_publish03)
    LinearLayout llActPublish03;
    @InjectView(R.id.action_bold)
    ImageView actionBold;
    @InjectView(R.id.action_italic)
    ImageView actionItalic;
    @InjectView(R.id.action_red)
    ImageView actionRed;
    @InjectView(R.id.action_black)
    ImageView actionBlack;
    @InjectView(R.id.action_heading1)
    ImageView actionHeading1;
    @InjectView(R.id.action_heading2)
    ImageView actionHeading2;
    @InjectView(R.id.action_heading3)
    ImageView actionHeading3;

    /**
     * Request code for the gallery pick started from the editor toolbar. onActivityResult tells it
     * apart from 125 (image selector), 2 (camera) and 3 (crop), which serve the cover pictures.
     */
    public static final int RICH_IMAGE_CODE = 51;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog linkDialog;
    /**
     * A single picker serves both dates. pvTimeStatus is set to 1 before showing it for the start
     * date and 2 for the end date, and any value other than 1 is handled as the end date.
     */
    private TimePickerView pvTimeSelsct;
    /**
     * Reused by every publishAct call, so entries from an earlier call remain unless that call
     * overwrites them. actId is written only when there is an id to send, or always in copy mode.
     */
    private Map<String, String> maps = new HashMap<String, String>();
    /**
     * actId holds the listing being edited, taken from the intent or from the last successful
     * save. copyActId is set only in copy mode, by a successful save of the copy.
     */
    private String actId, copyActId;
    private int pvTimeStatus = 0;
    /**
     * Parses server dates after " 00:00:00" is appended, which gives midnight of that day.
     */
    private SimpleDateFormat sdf;
    /**
     * After onCreate it holds the current moment plus two days, the earliest start the picker
     * accepts.
     */
    private Calendar calendar;
    /**
     * curDate is the moment onCreate ran. startDate and endDate stay null until the server data or
     * the picker sets them.
     */
    private Date curDate, startDate, endDate;
    //选择图片总数
    private int imagesNums = 0;
    //发布活动步骤
    private int publishStep = 1;
    //查看当前选择图片所在位置
    private int curPosition = 0;
    /**
     * Set by the add and replace buttons before AddImageDialog and read when the chosen image
     * returns: 0 appends to imgLists, 1 overwrites the entry at curPosition.
     */
    private int picType = 0; //0 添加 1 替换

    /**
     * Comes from the intent extra and defaults to 0. Only the value 1 changes behaviour, in
     * publishAct.
     */
    private int againAct = 0;   //1 复制
    /**
     * Replaced by a new instance after every change to imgLists, because the adapter builds its
     * views and picture strings only in its constructor.
     */
    private ImgAdapter imageAdapter;
    /**
     * Cover picture sources in display order. ImgAdapter treats entries that begin with "/" as
     * local files and anything else as a remote URL.
     */
    private List<String> imgLists = new ArrayList<>();
    /**
     * Local paths of images inserted into the description, in insertion order.
     */
    private List<String> uploadLists = new ArrayList<>();
    /**
     * Parallel to uploadLists. Index i starts as the local path and becomes the server URL when
     * the upload of uploadLists[i] succeeds, so publishAct can swap path i for entry i.
     */
    private List<String> replaceLists = new ArrayList<>();

    /**
     * Rebuilt by each ImgAdapter: newPic joins base64 data URLs of local pictures with "####", and
     * oldPic joins remote URLs with commas. An empty string means there is no picture of that
     * kind.
     */
    private String newPic = "", oldPic = "";
    /**
     * revertUrl keeps the URL from the last successful description upload. publishId is the id
     * returned by the last successful save and is used to build preview pages.
     */
    private String revertUrl = "", publishId = "";
    /**
     * htmlStr is the description sent to the server after path replacement. picturePath is the
     * file path of the last gallery image inserted into the description and is cleared by each
     * save response.
     */
    private String htmlStr = "", picturePath = "";

    /**
     * flag1 and flag2 follow the bold and italic icons. flag3 to flag5 follow the three heading
     * icons, of which at most one is on; flagred and flagblack follow the two colour icons, of
     * which at most one is on. They only choose icon images; the editor itself is never queried.
     */
    private boolean flag1, flag2, flag3, flag4, flag5, flagred, flagblack;
    private InputMethodManager imm;  //控制软键盘的显示和消失
    /**
     * Snapshot of the form texts taken by initEditData, plus the picture strings taken in
     * initActInfo. isEdit compares the current form against it.
     */
    private String initNewPic = "", initOldPic = "", initTitle = "", initTimeStart = "", initTimeEnd = "", initFeeCar = "", initFeeClient = "", initFeeChild1 = "", initFeeChild2 = "";
    private String contentPic;//富文本插入图片的base64数据

    /**
     * Shows the editor toolbar when its container is at most three quarters of the display height;
     * otherwise it hides the toolbar and folds both popup panels. On a 1920-pixel display the
     * threshold is 1440, so a container height of 1000 shows the toolbar and 1800 hides it.
     * initRicheditor registers it, so it only runs after step 2 has been reached.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The display height is read again on every layout pass rather than cached.
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            assert wm != null;
            int height = wm.getDefaultDisplay().getHeight();
            // height * 0.75 is a double, so the container's int height is compared without
            // rounding.
            if (rl_layout_editor.getHeight() <= height * 0.75) {
                rl_layout_editor.setVisibility(View.VISIBLE);
            } else {
                rl_layout_editor.setVisibility(View.INVISIBLE);
                if (ll_layout_add.getVisibility() == View.VISIBLE) {
                    ll_layout_add.setVisibility(View.GONE);
                }
                if (ll_layout_font.getVisibility() == View.VISIBLE) {
                    ll_layout_font.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, and starts with the
        // keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_publish_info);
        // Must follow setContentView, because the injector looks up every annotated id in the
        // layout just set. The listeners added below need those fields.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A non-empty actId means an existing listing is edited: its data is fetched and the
        // snapshot is taken when it arrives. Otherwise the blank form, including the default date
        // labels, is snapshotted now.
        actId = getIntent().getStringExtra("actId");
        againAct = getIntent().getIntExtra("againAct", 0);
        if (!StringUtils.isEmpty(actId)) {
                /* 修改活动 */
            initActInfo();

        } else {
                /* 添加活动 */
            initEditData();
        }
        calendar = Calendar.getInstance();
        curDate = new Date(System.currentTimeMillis());

        /* 初始化时间选择器 */
        pvTimeSelsct = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens on today, does not wrap its wheels, and can be dismissed.
        pvTimeSelsct.setTime(new Date());
        pvTimeSelsct.setCyclic(false);
        pvTimeSelsct.setCancelable(true);

        // calendar becomes now plus two days. For example, if onCreate runs on day D at 09:30, the
        // earliest allowed start is day D+2 at 09:30, and an earlier pick is replaced by that
        // moment.
        calendar.setTime(curDate);
        calendar.add(Calendar.DATE, 2);

        /* 选择时间 */
        pvTimeSelsct.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A start earlier than now plus two days is replaced by that earliest moment, with
                // a toast. If an end date exists and lies before the resulting start, the previous
                // start is restored and the label is left as it was. Otherwise the label shows the
                // resulting start.
                if (pvTimeStatus == 1) {
                    // Saved so that a start which would pass the end date can be undone.
                    Date lastStart = startDate;
                    if (date.before(calendar.getTime())) {
                        JUtils.Toast("开始日期最早两天后开始");
                        startDate = calendar.getTime();
                    } else if (date.before(curDate)) {
                        JUtils.Toast("开始日期不能早于当前日期");
                        startDate = calendar.getTime();
                    } else {
                        startDate = date;
                    }
                    if (endDate != null) {
                        if (endDate.before(startDate)) {
                            JUtils.Toast("开始日期不能晚于结束日期");
                            startDate = lastStart;
                        } else {
                            tvActPublishStart.setText(StringUtils.getCustomTime(startDate, "yyyy-MM-dd "));
                        }
                    } else {
                        tvActPublishStart.setText(StringUtils.getCustomTime(startDate, "yyyy-MM-dd "));
                    }
                } else {
                    // startDate is non-null here, because the end label opens the picker only
                    // after a start exists. An end before the start is refused, and endDate and
                    // its label keep their values.
                    if (date.before(startDate)) {
                        JUtils.Toast("结束日期不能早于开始日期");
                    } else {
                        endDate = date;
                        tvActPublishEnd.setText(StringUtils.getCustomTime(endDate, "yyyy-MM-dd "));
                    }
                }
            }
        });
        //添加监听是否输入标题
        etActPublishTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon whenever the title has text and hides it when the title is
                // empty.
                if (!StringUtils.isEmpty(s.toString())) {
                    ivActPublishTitle.setVisibility(View.VISIBLE);
                } else {
                    ivActPublishTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //添加ViewPager监听事件
        vpActPublishPics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Tracks the visible page, so replace and delete act on the picture the user is
            // looking at.
            @Override
            public void onPageSelected(int position) {
                //查看当前选择图片所在位置
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置文字颜色
        SpannableStringBuilder builder = new SpannableStringBuilder(tvActPublishXieyi.getText().toString());
        // Colours characters 5 through 13 of the agreement text, since the end index 14 is
        // exclusive. The text must be at least 14 characters long or setSpan throws
        // IndexOutOfBoundsException.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color));
        builder.setSpan(colorSpan, 5, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvActPublishXieyi.setText(builder);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        etActPublishContent.setEditorFontSize(15);
        etActPublishContent.setPadding(10, 10, 10, 400);
        etActPublishContent.setPlaceholder("请详细写明活动安排、包含亮点、活动说明、注意事项等，吸引更多人报名！");
        //设置主题背景颜色
        llActPublish01.getRootView().setBackgroundColor(getResources().getColor(R.color.white));
    }

    /* 记录初始值 */
    private void initEditData() {
        // Records the form's current texts for isEdit. For a new listing this runs in onCreate on
        // the blank layout. For an edit it runs after the server values are written, so only
        // changes made after that count as edits.
        initTitle = etActPublishTitle.getText().toString();
        initTimeStart = tvActPublishStart.getText().toString();
        initTimeEnd = tvActPublishEnd.getText().toString();
        initFeeCar = etActPublishFeeCar.getText().toString();
        initFeeClient = etActPublishFeeClient.getText().toString();
        initFeeChild1 = etActPublishFeeChild1.getText().toString();
        initFeeChild2 = etActPublishFeeChild2.getText().toString();
    }

    /**
     * 获取活动详情
     */
    private void initActInfo() {
        // Fetches the listing with the stored token and actId, and both callbacks dismiss the wait
        // dialog. A network error shows only a toast and leaves the form blank.
        showWaitDialog();
        OkHttpUtils.getInstance()
                .post()
                .url("https://api.tripapp.example/phone.php?m=myactivity&a=editBySimple")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("actId", actId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissDialog();
                        JUtils.Toast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        dismissDialog();
                        Gson gson = new Gson();
                        ActPublishEntity entity = gson.fromJson(response, ActPublishEntity.class);
                        // Only code 1000 with non-null data fills the form. Any other reply is
                        // ignored without a message.
                        if (entity != null && entity.code == 1000) {
                            if (entity.getData() != null) {
                                etActPublishTitle.setText(entity.getData().getCaption());
                                try {
                                    // Each date is shown as the server sends it and parsed to
                                    // midnight of that day. A ParseException skips the rest of the
                                    // date handling, but the fee and picture fields below are
                                    // still filled.
                                    if (!StringUtils.isEmpty(entity.getData().getStarttime())) {
                                        tvActPublishStart.setText(entity.getData().getStarttime());
                                        startDate = sdf.parse(entity.getData().getStarttime().trim() + " 00:00:00");
                                    }
                                    if (!StringUtils.isEmpty(entity.getData().getEndtime())) {
                                        tvActPublishEnd.setText(entity.getData().getEndtime());
                                        endDate = sdf.parse(entity.getData().getEndtime().trim() + " 00:00:00");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Appending "" turns the price values into text whatever their
                                // type.
                                etActPublishFeeCar.setText(entity.getData().getCarPrice() + "");
                                etActPublishFeeClient.setText(entity.getData().getPersonalPrice() + "");
                                if (!StringUtils.isEmpty(entity.getData().getChildPrice1())) {
                                    etActPublishFeeChild1.setText(entity.getData().getChildPrice1());
                                }
                                if (!StringUtils.isEmpty(entity.getData().getChildPrice2())) {
                                    etActPublishFeeChild2.setText(entity.getData().getChildPrice2());
                                }
                                // The snapshot is taken after title, dates and fees are written
                                // but before the pictures, which get their own snapshot below.
                                initEditData();
                                if (entity.getData().getData() != null) {
                                    etActPublishContent.setHtml(entity.getData().getData().getContent());
                                    // htmlStr takes the editor's own rendering of the content
                                    // rather than the raw server string.
                                    htmlStr = etActPublishContent.getHtml();
                                }

                                if (entity.getData().getLinePic() != null) {
                                    llActPublishPics.setVisibility(View.GONE);
                                    flActPublishPics.setVisibility(View.VISIBLE);
                                    // Copies each picture's original URL into imgLists, in the
                                    // server's order.
                                    for (int j = 0; j < entity.getData().getLinePic().size(); j++) {
                                        imgLists.add(j, entity.getData().getLinePic().get(j).getOriginal());
                                    }
                                    imagesNums = imgLists.size();
                                    // The new adapter recomputes newPic and oldPic from these
                                    // URLs, with oldPic becoming the comma-joined list. The
                                    // picture snapshot must therefore come after this line.
                                    imageAdapter = new ImgAdapter(ActPublishInfoActivity.this, imgLists);
                                    vpActPublishPics.setAdapter(imageAdapter);
                                    curPosition = 0;
                                    initNewPic = newPic;
                                    initOldPic = oldPic;
                                } else {
                                    llActPublishPics.setVisibility(View.VISIBLE);
                                    flActPublishPics.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 上传富文本中插入的本地图片，成功后记录服务器返回的地址用于替换
     */
    private void uploadImg(String nativeUrl) {
        //上传
        showWaitDialog();
        // Pairs this upload with the uploadLists entry at the same index: the caller appends the
        // path to uploadLists first, and this adds the same path to replaceLists as a placeholder.
        // A failed upload leaves the placeholder in place, so publishAct swaps the path for itself
        // and the HTML keeps the local path.
        final int index = replaceLists.size();
        replaceLists.add(uploadLists.get(index));
        OkHttpUtils
                .getInstance()
                .post()
                .url("https://api.tripapp.example/phone.php?m=linetool&a=saveImage")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("pic", nativeUrl)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissDialog();
                        JUtils.Toast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();
                        UploadImgEntity entity = new Gson().fromJson(s, UploadImgEntity.class);
                        // On code 1000, the first element of the returned data list is the stored
                        // image URL. Other codes show the server's message.
                        if (entity.code == 1000) {
                            revertUrl = entity.getData().get(0);
                            replaceLists.set(index, revertUrl);
                        } else {
                            JUtils.Toast(entity.msg);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_act_publish_back, R.id.tv_act_publish_review, R.id.tv_act_publish_right, R.id.ll_act_publish_pics, R.id.tv_act_publish_replace, R.id.tv_act_publish_del, R.id.tv_act_publish_add, R.id.iv_act_publish_title, R.id.tv_act_publish_start, R.id.tv_act_publish_end, R.id.tv_act_publish_xieyi, R.id.action_undo, R.id.action_redo, R.id.action_font, R.id.action_add, R.id.action_bold, R.id.action_italic, R.id.action_red, R.id.action_black, R.id.action_heading1, R.id.action_heading2, R.id.action_heading3, R.id.action_image, R.id.action_link, R.id.action_split, R.id.btn_act_publish_view})
    public void onViewClicked(View view) {
        // Every clickable view bound by the injector arrives here, and the case is chosen by the
        // view's id.
        switch (view.getId()) {
            case R.id.iv_act_publish_back:
                //点击返回按钮
                actPublishBack();
                break;
            // Preview saves with "save" once the step-1 checks pass and the description is
            // non-empty, then disables the button. Both publishAct callbacks enable it again.
            case R.id.tv_act_publish_review:
                //预览
                if (isSaveNull()) {
                    if (StringUtils.isEmpty(etActPublishContent.getHtml())) {
                        JUtils.Toast("活动详情不能为空！");
                    } else {
                        publishAct("save");
                        tvActPublishReview.setClickable(false);
                    }
                }
                break;
            case R.id.tv_act_publish_right:
                // The right button acts as next on step 1, publish on step 2 and close on step 3,
                // matching the texts set by next and publishAct.
                if (publishStep == 1) {
                    if (isSaveNull()) {
                        next();
                    }
                } else if (publishStep == 2) {
                    //发布
                    if (isSaveNull()) {
                        if (StringUtils.isEmpty(etActPublishContent.getHtml())) {
                            JUtils.Toast("活动详情不能为空！");
                        } else {
                            publishAct("publish");
                            tvActPublishRight.setClickable(false);
                        }
                    }
                } else {
                    JUtils.closeInputMethod(this);
                    finish();
                }
                break;
            // The empty picture area and the add button both append pictures (picType 0).
            case R.id.ll_act_publish_pics:
            case R.id.tv_act_publish_add:
                //点击图片
                picType = 0;
                AddImageDialog();
                break;
            // Replace works on the page at curPosition, and AddImageDialog limits the selector to
            // one picture.
            case R.id.tv_act_publish_replace:
                //替换图片
                picType = 1;
                AddImageDialog();
                break;
            case R.id.tv_act_publish_del:
                //删除图片
                showAlertDialog(false, "提示", "确认删除吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    // The deletion runs in this callback; the other two leave the list untouched.
                    // With one picture the list is emptied, otherwise the visible page is removed.
                    // The new adapter then recomputes the picture strings and shows the empty area
                    // if nothing is left, and curPosition goes back to 0.
                    @Override
                    public void neutralButtonClick() {
                        if (imgLists != null) {
                            if (imgLists.size() == 1) {
                                imgLists.clear();
                            } else {
                                imgLists.remove(curPosition);
                            }
                            imagesNums = imgLists.size();
                            imageAdapter = new ImgAdapter(ActPublishInfoActivity.this, imgLists);
                            vpActPublishPics.setAdapter(imageAdapter);
                            curPosition = 0;
                        }
                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });
                break;
            case R.id.iv_act_publish_title:
                //清除标题
                etActPublishTitle.setText("");
                break;
            // Marks the picker for the start date and closes the keyboard before showing it.
            case R.id.tv_act_publish_start:
                //开始时间
                JUtils.closeInputMethod(this);
                pvTimeStatus = 1;
                pvTimeSelsct.show();
                break;
            // The end picker opens only after a start date exists. onTimeSelect relies on this
            // when it compares the pick with startDate.
            case R.id.tv_act_publish_end:
                //结束时间
                pvTimeStatus = 2;
                if (startDate == null) {
                    JUtils.Toast("请先选择开始日期");
                } else {
                    JUtils.closeInputMethod(this);
                    pvTimeSelsct.show();
                }
                break;
            case R.id.tv_act_publish_xieyi:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocolId", "5");
                startActivity(intent);
                break;
            case R.id.action_undo:
                etActPublishContent.undo();
                break;
            case R.id.action_redo:
                etActPublishContent.redo();
                break;
            // The font and add panels exclude each other: opening one hides the other. Pressing
            // the same button again closes its panel without animation.
            case R.id.action_font://字体大小
                if (ll_layout_font.getVisibility() == View.VISIBLE) {
                    ll_layout_font.setVisibility(View.GONE);
                } else {
                    if (ll_layout_add.getVisibility() == View.VISIBLE) {
                        ll_layout_add.setVisibility(View.GONE);
                    }
                    ll_layout_font.setVisibility(View.VISIBLE);
                    //弹出时的动画效果
                    startAnimation(ll_layout_font);
                }
                break;
            case R.id.action_add://添加
                if (ll_layout_add.getVisibility() == View.VISIBLE) {
                    ll_layout_add.setVisibility(View.GONE);
                } else {
                    if (ll_layout_font.getVisibility() == View.VISIBLE) {
                        ll_layout_font.setVisibility(View.GONE);
                    }
                    ll_layout_add.setVisibility(View.VISIBLE);
                    //弹出时的动画效果
                    startAnimation(ll_layout_add);
                }
                break;
            // setBold is called on every press, and flag1 only decides which icon is shown.
            case R.id.action_bold: //加粗
                etActPublishContent.focusEditor();
                if (flag1) {
                    actionBold.setImageResource(R.mipmap.bold_d);
                    flag1 = false;
                } else {
                    actionBold.setImageResource(R.mipmap.bold_l);
                    flag1 = true;
                }
                etActPublishContent.setBold();
                break;
            case R.id.action_italic: //斜体
                etActPublishContent.focusEditor();
                if (flag2) {
                    actionItalic.setImageResource(R.mipmap.italic_d);
                    flag2 = false;
                } else {
                    actionItalic.setImageResource(R.mipmap.italic_l);
                    flag2 = true;
                }
                etActPublishContent.setItalic();
                break;
            // Turning red off applies the normal text colour. Turning it on also resets the black
            // icon and flagblack.
            case R.id.action_red:
                etActPublishContent.focusEditor();
                if (flagred) {
                    actionRed.setImageResource(R.mipmap.font_color_red);
                    flagred = false;
                    etActPublishContent.setTextColor(getResources().getColor(R.color.text_color));
                } else {
                    actionRed.setImageResource(R.mipmap.font_color_red_selected);
                    actionBlack.setImageResource(R.mipmap.font_color_black);
                    flagblack = false;
                    flagred = true;
                    etActPublishContent.setTextColor(getResources().getColor(R.color.aha_main_color));
                }
                break;
            case R.id.action_black:
                etActPublishContent.focusEditor();
                if (flagblack) {
                    actionBlack.setImageResource(R.mipmap.font_color_black);
                    flagblack = false;
                } else {
                    actionBlack.setImageResource(R.mipmap.font_color_black_selected);
                    actionRed.setImageResource(R.mipmap.font_color_red);
                    flagred = false;
                    flagblack = true;
                }
                // Black always applies the normal text colour, whether its icon is being turned on
                // or off.
                etActPublishContent.setTextColor(getResources().getColor(R.color.text_color));
                break;
            // The three heading buttons behave like radio buttons. Turning one on switches the
            // other icons off and sets its size (2, 5 or 6). Turning the active one off sets size
            // 3, the same size initRicheditor starts with.
            case R.id.action_heading1:
                etActPublishContent.focusEditor();
                if (flag3) {
                    actionHeading1.setImageResource(R.mipmap.h1_d);
                    flag3 = false;
                    etActPublishContent.setFontSize(3);
                } else {
                    flag3 = true;
                    flag4 = false;
                    flag5 = false;
                    actionHeading1.setImageResource(R.mipmap.h1_l);
                    actionHeading2.setImageResource(R.mipmap.h2_d);
                    actionHeading3.setImageResource(R.mipmap.h3_d);
                    etActPublishContent.setFontSize(2);
                }
                break;
            case R.id.action_heading2:
                etActPublishContent.focusEditor();
                if (flag4) {
                    actionHeading2.setImageResource(R.mipmap.h2_d);
                    flag4 = false;
                    etActPublishContent.setFontSize(3);
                } else {
                    flag3 = false;
                    flag4 = true;
                    flag5 = false;
                    actionHeading1.setImageResource(R.mipmap.h1_d);
                    actionHeading2.setImageResource(R.mipmap.h2_l);
                    actionHeading3.setImageResource(R.mipmap.h3_d);
                    etActPublishContent.setFontSize(5);
                }
                break;
            case R.id.action_heading3:
                etActPublishContent.focusEditor();
                if (flag5) {
                    actionHeading3.setImageResource(R.mipmap.h3_d);
                    flag5 = false;
                    etActPublishContent.setFontSize(3);
                } else {
                    flag3 = false;
                    flag4 = false;
                    flag5 = true;
                    actionHeading1.setImageResource(R.mipmap.h1_d);
                    actionHeading2.setImageResource(R.mipmap.h2_d);
                    actionHeading3.setImageResource(R.mipmap.h3_l);
                    etActPublishContent.setFontSize(6);
                }
                break;
            // Opens the system gallery. The result arrives in onActivityResult under
            // RICH_IMAGE_CODE, where the image is inserted and uploaded.
            case R.id.action_image:
                etActPublishContent.focusEditor();
                Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture, RICH_IMAGE_CODE);
                break;
            // The dialog method also hides the add panel before it opens.
            case R.id.action_link: //超链接
                etActPublishContent.focusEditor();
                showInsertLinkDialog();
                break;
            // Inserts a horizontal rule at the cursor and closes the add panel.
            case R.id.action_split:
                etActPublishContent.focusEditor();
                etActPublishContent.insertHr();
                ll_layout_add.setVisibility(View.GONE);
                break;

            // Shows the web preview for publishId, which has a value only after a successful save.
            // It then asks JActivityManager to finish ActPublishActivity.
            case R.id.btn_act_publish_view:
                //预览活动详情
                Intent intentt = new Intent(this, OnekeyGoWebview.class);
                intentt.putExtra("webUrl", "http://wx.tripapp.example/wechat.php?m=activity&a=view&id=" + publishId);
                startActivity(intentt);
                JActivityManager.getInstance().finishActivity(ActPublishActivity.class);
                break;
        }
    }

    /* 进入下一步 */
    private void next() {
        // This runs after isSaveNull, so the passenger fee is non-empty and parses. Each non-empty
        // child fee must not exceed it: with a passenger fee of 100, a child fee of 120 stops here
        // with a toast and 100 passes. The fees must be whole numbers for Integer.valueOf.
        if (!StringUtils.isEmpty(etActPublishFeeChild1.getText().toString()) && (Integer.valueOf(etActPublishFeeChild1.getText().toString())) > (Integer.valueOf(etActPublishFeeClient.getText().toString()))) {
            JUtils.Toast("儿童费用不能大于乘客费用！");
        } else if (!StringUtils.isEmpty(etActPublishFeeChild2.getText().toString()) && (Integer.valueOf(etActPublishFeeChild2.getText().toString())) > (Integer.valueOf(etActPublishFeeClient.getText().toString()))) {
            JUtils.Toast("儿童费用不能大于乘客费用！");
        } else {
            // Restyles the step labels so that step 2 gets the highlighted circle and steps 1 and
            // 3 the plain one.
            tvActPublishStep1.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle_s));
            tvActPublishStep1.setTextColor(getResources().getColor(R.color.bg_route_info_line));
            tvActPublishStep11.setTextColor(getResources().getColor(R.color.bg_route_info_line));

            tvActPublishStep2.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle));
            tvActPublishStep2.setTextColor(getResources().getColor(R.color.white));
            tvActPublishStep21.setTextColor(getResources().getColor(R.color.bg_text_tag));

            tvActPublishStep3.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle_s));
            tvActPublishStep3.setTextColor(getResources().getColor(R.color.bg_route_info_line));
            tvActPublishStep31.setTextColor(getResources().getColor(R.color.bg_route_info_line));
            // Prepares the editor's base size and its focus and layout listeners before its page
            // becomes visible.
            initRicheditor();
            llActPublish02.setVisibility(View.VISIBLE);
            svActPublish01.setVisibility(View.GONE);
            llActPublish03.setVisibility(View.GONE);
            tvActPublishRight.setText("发布");
            tvActPublishReview.setVisibility(View.VISIBLE);
            // publishStep changes last, once the step-2 page is showing.
            publishStep = 2;
        }
    }

    /**
     * 插入超链接
     */
    private void showInsertLinkDialog() {
        // Closes the add panel that holds the link button before the dialog appears.
        ll_layout_add.setVisibility(View.GONE);
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        linkDialog = adb.create();
        View view = getLayoutInflater().inflate(R.layout.dialog_insertlink, null);
        final EditText etLinkAddress = (EditText) view.findViewById(R.id.et_link_address);
        final EditText etLinkTitle = (EditText) view.findViewById(R.id.et_link_title);
        //设置光标默认在最后
        Editable etext = etLinkAddress.getText();
        // Places the cursor after any text the layout puts in the address field.
        Selection.setSelection(etext, etext.length());
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkAddress = etLinkAddress.getText().toString();
                String linkTitle = etLinkTitle.getText().toString();
                if (!linkAddress.endsWith("http://") && !TextUtils.isEmpty(linkAddress)) {
                    if (TextUtils.isEmpty(linkTitle)) {
                        JUtils.Toast("请输入超链接标题");
                    } else {
                        etActPublishContent.insertLink(linkAddress, linkTitle);
                        linkDialog.dismiss();
                    }
                } else {
                    JUtils.Toast("请输入超链接地址");
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkDialog.dismiss();
            }
        });
        // Not cancelable, so only the two buttons close the dialog.
        linkDialog.setCancelable(false);
        linkDialog.setView(view, 0, 0, 0, 0);
        linkDialog.show();
    }

    /**
     * 打开时的动画效果
     */
    public void startAnimation(View mView) {
        // Fades from 40% to full opacity while growing from half size, pivoting on the view's left
        // edge at half its height, over 500 ms. AnimationSet(false) lets each animation keep its
        // own interpolator.
        AlphaAnimation aa = new AlphaAnimation(0.4f, 1.0f);
        ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(aa);
        as.addAnimation(sa);
        as.setDuration(500);
        mView.startAnimation(as);
    }

    private void initRicheditor() {
        // Size 3 is the editor's base size, and the heading buttons return to it when turned off.
        etActPublishContent.setFontSize(3);
        etActPublishContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus toggles the soft keyboard and shows the toolbar. Losing focus
                // hides the keyboard from the editor's window and hides the toolbar.
                if (hasFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    rl_layout_editor.setVisibility(View.VISIBLE);
                } else {
                    imm.hideSoftInputFromWindow(etActPublishContent.getWindowToken(), 0);
                    rl_layout_editor.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Adds the layout listener that keeps the toolbar in step with the container's height from
        // here on.
        rl_layout_editor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * 保存判断
     */
    private boolean isSave() {
        // A lighter check, used when saving from the back prompt, that requires only a picture and
        // a title. The single & evaluates both sides but gives the same result as &&.
        boolean b = false;
        if (StringUtils.isEmpty(newPic) & StringUtils.isEmpty(oldPic)) {
            JUtils.Toast("图片不能为空！");
        } else if (StringUtils.isEmpty(etActPublishTitle.getText().toString())) {
            JUtils.Toast("活动标题不能为空！");
        } else {
            b = true;
        }
        return b;
    }

    /* 发布活动信息判断 */
    private boolean isSaveNull() {
        // The full step-1 check, which stops at the first failure with a toast. It requires a
        // picture, a title, both dates, both fees, and a passenger fee above the car fee. An unset
        // date is detected by the text both placeholder labels share. Example: a car fee of 50
        // with a passenger fee of 50 fails, while 60 passes.
        boolean b = false;
        if (StringUtils.isEmpty(newPic) & StringUtils.isEmpty(oldPic)) {
            JUtils.Toast("图片不能为空！");
        } else if (StringUtils.isEmpty(etActPublishTitle.getText().toString())) {
            JUtils.Toast("活动标题不能为空！");
        } else if (tvActPublishStart.getText().toString().contains("日期") | tvActPublishEnd.getText().toString().contains("日期")) {
            JUtils.Toast("活动日期不能为空！");
        } else if (StringUtils.isEmpty(etActPublishFeeCar.getText().toString())) {
            JUtils.Toast("车主费用不能为空！");
        } else if (StringUtils.isEmpty(etActPublishFeeClient.getText().toString())) {
            JUtils.Toast("乘客费用不能为空！");
        } else if ((Integer.valueOf(etActPublishFeeClient.getText().toString())) <= (Integer.valueOf(etActPublishFeeCar.getText().toString()))) {
            JUtils.Toast("乘客费用必须大于车主费用！");
        } else {
            b = true;
        }
        return b;
    }

    private void publishAct(final String sub) {
        showWaitDialog();
        // Takes fresh HTML from the editor as the base for path replacement.
        htmlStr = etActPublishContent.getHtml();
        if (uploadLists.size() > 0) {
            // Each local path that still appears in the HTML is swapped for entry i of
            // replaceLists, at every occurrence. Example: if the upload of "/p/a.jpg" returned a
            // URL, each "/p/a.jpg" in the HTML becomes that URL. uploadImg fills replaceLists
            // alongside uploadLists, so both lists have the same size.
            for (int i = 0; i < uploadLists.size(); i++) {
                if (htmlStr.contains(uploadLists.get(i))) {
                    htmlStr = htmlStr.replace(uploadLists.get(i), replaceLists.get(i));
                }
            }
        }
        // For a copy (againAct 1), the first save sends an empty actId. Later saves send copyActId,
        // which is taken from the previous response, so the same copy is updated instead of a new
        // one being created each time.
        if (againAct == 1) {
            if (!StringUtils.isEmpty(copyActId)) {
                maps.put("actId", copyActId);
            } else {
                maps.put("actId", "");
            }
        } else {
            // Outside copy mode, a new listing sends no actId on its first save. After that, actId
            // holds the returned id and is sent.
            if (!StringUtils.isEmpty(actId)) {
                maps.put("actId", actId);
            }
        }
        maps.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        maps.put("caption", etActPublishTitle.getText().toString());
        // Placeholder date labels are sent as empty strings.
        if (tvActPublishStart.getText().toString().equals("开始日期")) {
            maps.put("starttime", "");
        } else {
            maps.put("starttime", tvActPublishStart.getText().toString());
        }
        if (tvActPublishEnd.getText().toString().equals("结束日期")) {
            maps.put("endtime", "");
        } else {
            maps.put("endtime", tvActPublishEnd.getText().toString());
        }
        maps.put("personalPrice", etActPublishFeeClient.getText().toString());
        maps.put("carPrice", etActPublishFeeCar.getText().toString());
        maps.put("childPrice1", etActPublishFeeChild1.getText().toString());
        maps.put("childPrice2", etActPublishFeeChild2.getText().toString());
        maps.put("oldPic", oldPic);
        maps.put("newPic", newPic);
        // An empty editor sends empty content; otherwise the replaced htmlStr is sent.
        if (StringUtils.isEmpty(etActPublishContent.getHtml())) {
            maps.put("content", "");
        } else {
            maps.put("content", htmlStr);
        }
        // sub is "save" or "publish", chosen by the caller, and it decides the success path below.
        maps.put("sub", sub);
        OkHttpUtils
                .getInstance()
                .post()
                .url("https://api.tripapp.example/phone.php?m=myactivity&a=saveBySimple")
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    // A failure re-enables both buttons and only logs the error message; no toast
                    // is shown.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissDialog();
                        tvActPublishReview.setClickable(true);
                        tvActPublishRight.setClickable(true);
                        Log.d(">>>>>", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissDialog();
                        tvActPublishReview.setClickable(true);
                        tvActPublishRight.setClickable(true);
                        picturePath = "";
                        ActPublishEntity mentity = new Gson().fromJson(s, ActPublishEntity.class);
                        // On success, the returned id becomes actId and publishId. In copy mode it
                        // is also stored as copyActId, so later saves update the same copy.
                        if (mentity.code == 1000) {
                            if (againAct == 1) {
                                copyActId = mentity.getData().getId();
                            }
                            actId = mentity.getData().getId();
                            publishId = mentity.getData().getId();
                            // Publishing moves to step 3: step 3's label is highlighted, only the
                            // done page is shown, and the right button becomes close.
                            if (sub.equals("publish")) {
                                JUtils.Toast("发布成功");
                                tvActPublishStep1.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle_s));
                                tvActPublishStep1.setTextColor(getResources().getColor(R.color.bg_route_info_line));
                                tvActPublishStep11.setTextColor(getResources().getColor(R.color.bg_route_info_line));

                                tvActPublishStep2.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle_s));
                                tvActPublishStep2.setTextColor(getResources().getColor(R.color.bg_route_info_line));
                                tvActPublishStep21.setTextColor(getResources().getColor(R.color.bg_route_info_line));

                                tvActPublishStep3.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle));
                                tvActPublishStep3.setTextColor(getResources().getColor(R.color.white));
                                tvActPublishStep31.setTextColor(getResources().getColor(R.color.bg_text_tag));
                                llActPublish03.setVisibility(View.VISIBLE);
                                llActPublish02.setVisibility(View.GONE);
                                svActPublish01.setVisibility(View.GONE);
                                tvActPublishRight.setText("关闭");
                                tvActPublishReview.setVisibility(View.GONE);
                                publishStep = 3;
                            } else {
                                JUtils.Toast("保存成功");
                                // A save from step 2 (the preview button) opens a preview for this
                                // id. A save from step 1 (the back prompt) closes the screen.
                                if (publishStep != 1) {
                                    // Finishes any OnekeyGoWebview that JActivityManager holds
                                    // before the new preview is opened.
                                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                                    Intent intent = new Intent(ActPublishInfoActivity.this, OnekeyGoWebview.class);
                                    intent.putExtra("webUrl", "http://wx.tripapp.example/wechat.php?m=activity&a=view&id=" + publishId + "&type=preview");
                                    startActivity(intent);
                                    // The server's pictures replace the local ones for the next
                                    // request: newPic is cleared and oldPic is rebuilt as the
                                    // comma-joined original URLs. The next save therefore sends
                                    // these pictures as URLs, unless a change to the picture list
                                    // makes a new adapter rebuild both strings.
                                    if (mentity.getData().getLinePic() != null) {
                                        llActPublishPics.setVisibility(View.GONE);
                                        flActPublishPics.setVisibility(View.VISIBLE);
                                        newPic = "";
                                        oldPic = "";
                                        htmlStr = mentity.getData().getData().getContent();
                                        for (int j = 0; j < mentity.getData().getLinePic().size(); j++) {
                                            if (StringUtils.isEmpty(oldPic)) {
                                                oldPic = mentity.getData().getLinePic().get(j).getOriginal();
                                            } else {
                                                oldPic = oldPic + "," + mentity.getData().getLinePic().get(j).getOriginal();
                                            }
                                        }
                                    } else {
                                        llActPublishPics.setVisibility(View.VISIBLE);
                                        flActPublishPics.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A save that started on step 1 ends the screen here, after
                                    // the server has confirmed it.
                                    finish();
                                }
                            }
                        } else {
                            JUtils.Toast(mentity.msg);
                        }
                    }
                });
    }

    /**
     * 点击返回Button
     */
    private void actPublishBack() {
        // Back from step 2 returns to step 1 and restyles the labels. Back from step 1 closes the
        // screen, asking first when isEdit reports changes. Back from step 3 closes directly.
        if (publishStep == 2) {
            /* 第二步 */
            tvActPublishStep2.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle_s));
            tvActPublishStep2.setTextColor(getResources().getColor(R.color.bg_route_info_line));
            tvActPublishStep21.setTextColor(getResources().getColor(R.color.bg_route_info_line));
            tvActPublishStep1.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle));
            tvActPublishStep1.setTextColor(getResources().getColor(R.color.white));
            tvActPublishStep11.setTextColor(getResources().getColor(R.color.bg_text_tag));

            tvActPublishStep3.setBackground(getResources().getDrawable(R.drawable.act_publish_cicle_s));
            tvActPublishStep3.setTextColor(getResources().getColor(R.color.bg_route_info_line));
            tvActPublishStep31.setTextColor(getResources().getColor(R.color.bg_route_info_line));
            svActPublish01.setVisibility(View.VISIBLE);
            llActPublish02.setVisibility(View.GONE);
            llActPublish03.setVisibility(View.GONE);
            tvActPublishRight.setText("下一步");
            tvActPublishReview.setVisibility(View.GONE);
            publishStep = 1;
        } else if (publishStep == 1) {
            JUtils.closeInputMethod(this);
            /* 添加-判断是否输入信息进行保存提示 */
            if (isEdit()) {
                // The first callback saves only if a picture and a title exist, and that save's
                // callback closes the screen. The second discards and closes, and the third does
                // nothing.
                showAlertDialog(false, "提示", "是否保存？", new String[]{"保存", "不保存"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {
                        if (isSave()) {
                            publishAct("save");
                        }
                    }

                    @Override
                    public void neutralButtonClick() {
                        JUtils.closeInputMethod(activity);
                        finish();
                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 判断是否编辑过
     */
    private boolean isEdit() {
        // Starts from "edited" and clears it only when the pictures and every snapshotted text
        // match. Example: changing just the title makes one equals false, so the whole expression
        // is false and true is returned. The single & evaluates every comparison.
        boolean b = true;
        if (newPic.equals(initNewPic) & oldPic.equals(initOldPic) &
                initTitle.equals(etActPublishTitle.getText().toString()) &
                initTimeStart.equals(tvActPublishStart.getText().toString()) &
                initTimeEnd.equals(tvActPublishEnd.getText().toString()) &
                initFeeCar.equals(etActPublishFeeCar.getText().toString()) &
                initFeeClient.equals(etActPublishFeeClient.getText().toString()) &
                initFeeChild1.equals(etActPublishFeeChild1.getText().toString()) &
                initFeeChild2.equals(etActPublishFeeChild2.getText().toString())) {
            b = false;
        }
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Four kinds of result arrive here: 125 from the image selector, 2 from the camera, 3 from
        // the crop, and RICH_IMAGE_CODE from the gallery. Each block checks its own code.
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择器返回
        if (resultCode == RESULT_OK && requestCode == 125) {
            //获取选择器返回的数据
            ArrayList<String> mResults = data.getStringArrayListExtra("selector_results");
            //显示选择的图片
            assert mResults != null;
            // The limit is checked against the count before adding. AddImageDialog has already
            // capped the selector at 5 minus that count.
            if (imagesNums > 5) {
                JUtils.Toast("最多添加5张图片");
            } else {
                if (picType == 1) {
                    //重新选择图片
                    imgLists.remove(curPosition);
                    // Replace puts the first returned path where the visible picture was.
                    imgLists.add(curPosition, mResults.get(0));
                } else {
                    for (String result : mResults) {
                        if (!StringUtils.isEmpty(result)) {
                            imgLists.add(result);
                        }
                    }
                }
                // A new adapter recomputes the picture strings. Adding then jumps to the last
                // page, while replacing stays on curPosition. Example: 2 pictures plus 2 picked
                // gives 4, and index 3 is shown.
                imageAdapter = new ImgAdapter(this, imgLists);
                vpActPublishPics.setAdapter(imageAdapter);
                vpActPublishPics.setCurrentItem(curPosition);
                imagesNums = imgLists.size();
                if (picType == 0 && imgLists != null && imgLists.size() > 0) {
                    vpActPublishPics.setCurrentItem(imgLists.size() - 1);
                }
            }
        }

        //添加图片返回照片
        if (requestCode == 3) {
            // The picture is read from imageUri, the file passed to the camera, rather than from
            // the returned intent; the intent only has to be non-null. The bitmap is then saved
            // under a name built from the current time in milliseconds.
            if (data != null) {
                try {
                    InputStream in = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmapTmp;
                    try {
                        bitmapTmp = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                    String mfilePath = JUtils.saveBitmap(bitmapTmp, System.currentTimeMillis() + ".jpg");
                    // Adding stops at 5 pictures, while replacing is always allowed.
                    if (picType == 0 && imagesNums >= 5) {
                        JUtils.Toast("最多添加5张图片");
                    } else {
                        if (!StringUtils.isEmpty(mfilePath)) {
                            if (picType == 1) {
                                imgLists.remove(curPosition);
                                imgLists.add(curPosition, mfilePath);
                            } else {
                                imgLists.add(mfilePath);
                            }
                            imageAdapter = new ImgAdapter(this, imgLists);
                            vpActPublishPics.setAdapter(imageAdapter);
                            // Showing curPosition first keeps a replaced picture in view; the add
                            // case below then overrides it with the last page.
                            vpActPublishPics.setCurrentItem(curPosition);
                            imagesNums = imgLists.size();
                            if (picType == 0 && imgLists != null && imgLists.size() > 0) {
                                vpActPublishPics.setCurrentItem(imgLists.size() - 1);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(">>>", "onActivityResult: -------------intent为null------------");
            }
        }
        //添加照相
        if (resultCode == RESULT_OK && requestCode == 2) {
            // The photo is taken from the file named in AddImageDialog and passed on to crop.
            // Without mounted external storage, only a toast appears.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File tempFile = new File(Environment.getExternalStorageDirectory(), "tripapp.jpg");
                crop(Uri.fromFile(tempFile));
            } else {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            }
        }
        //富文本编辑图片
        if (requestCode == RICH_IMAGE_CODE && resultCode == RESULT_OK && data != null) {
            // Resolves the picked content URI to a file path through the DATA column of the media
            // store.
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            assert selectedImage != null;
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            assert c != null;
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            picturePath = c.getString(columnIndex);
            contentPic = "";
            // The picture is scaled and sent as a base64 JPEG data URL, while the editor shows it
            // from its local path.
            contentPic = "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(picturePath, JUtils.getScreenWidth(), 400))));
            etActPublishContent.insertImage(picturePath, "");
            // Order matters here: the path goes into uploadLists before uploadImg, which reads
            // uploadLists at the index equal to replaceLists' size.
            uploadLists.add(picturePath);
            uploadImg(contentPic);
            c.close();
            // Closes the add panel, which holds the image button.
            ll_layout_add.setVisibility(View.GONE);
        }
    }

    /**
     * 裁剪方法
     */
    private void crop(final Uri uri) {
        // Starts the system crop activity on uri, with options set by BitmapUtils.putIntentValue.
        // The result returns with request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        BitmapUtils.putIntentValue(uri, intent, 2, 1, JUtils.getScreenWidth(), JUtils.dip2px(225));
        startActivityForResult(intent, 3);
    }

    //保存图片到本地
    private Uri imageUri;

    /**
     * dialog操作裁剪或者选图
     */
    private void AddImageDialog() {
        // Offers the two picture sources. Both choices come back through onActivityResult under
        // the request codes started here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        builder.setItems(new String[]{"本地相册选择", "手机相机添加"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        dialog.dismiss();
                        //打开选择器
                        Intent intent = new Intent(activity, ImagesSelectorActivity.class);
                        // Replacing allows one picture, and adding allows the room left out of 5.
                        // Example: with 3 pictures, the selector accepts at most 2.
                        if (picType == 1) {
                            intent.putExtra("selector_max_image_number", 1);
                        } else {
                            intent.putExtra("selector_max_image_number", 5 - imagesNums);
                        }
                        // Extras read by the selector library: the minimum image size is 10000,
                        // and its own camera entry is turned off.
                        intent.putExtra("selector_min_image_size", 10000);        //最小选择图片大小
                        intent.putExtra("selector_show_camera", false);
                        startActivityForResult(intent, 125);
                        break;

                    case 1:
                        dialog.dismiss();
                        // The fixed file is deleted and recreated so that the camera writes into
                        // an empty file; any failure there is only printed. imageUri keeps the
                        // file for reading the result later.
                        File outputImage = new File(Environment.getExternalStorageDirectory(), "tripapp.jpg");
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
                        // EXTRA_OUTPUT makes the camera write the full picture into that file, and
                        // the result returns with request code 2.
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

    /**
     * Hardware back follows the same path as the back icon, so it steps back from step 2 instead
     * of leaving.
     */
    @Override
    public void onBackPressed() {
        actPublishBack();
    }

    /**
     * A pager adapter whose constructor does all the work. It creates one ImageView per source
     * and, as a side effect, rewrites the activity's newPic and oldPic and which picture area is
     * visible. A new instance is made after every change to imgLists.
     */
    public class ImgAdapter extends PagerAdapter implements ImageOptions {
        private Context mcontext;
        private List<String> marticles;
        private List<ImageView> images = new ArrayList<>();

        /**
         * Example: for ["/p/1.jpg", "u1", "u2"], newPic becomes one data URL for the local file
         * and oldPic becomes "u1,u2". A null or empty list leaves both strings empty and shows the
         * empty picture area.
         */
        public ImgAdapter(Context context, List<String> articles) {
            mcontext = context;
            newPic = "";
            oldPic = "";
            if (articles != null && articles.size() != 0) {
                marticles = articles;
            } else {
                marticles = new ArrayList<>();
            }
            if (marticles.size() > 0) {
                llActPublishPics.setVisibility(View.GONE);
                flActPublishPics.setVisibility(View.VISIBLE);
                for (int i = 0; i < marticles.size(); i++) {
                    ImageView image = new ImageView(mcontext);
                    image.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A leading "/" marks a local file. It is shown from a sampled bitmap and also
                    // encoded through getSmallBitmap with the screen width and 450, with "####"
                    // between entries.
                    if (marticles.get(i).startsWith("/")) {
                        Bitmap tempBItmap = BitmapUtils.getFitSampleBitmap(marticles.get(i), JUtils.getScreenWidth(), JUtils.dip2px(225));
                        image.setImageBitmap(tempBItmap);
                        if (StringUtils.isEmpty(newPic)) {
                            newPic = "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(marticles.get(i), JUtils.getScreenWidth(), 450))));
                        } else {
                            newPic = newPic + "####" + "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(marticles.get(i), JUtils.getScreenWidth(), 450))));
                        }
                    } else {
                        ImageLoader.getInstance().displayImage(marticles.get(i), image);
                        if (StringUtils.isEmpty(oldPic)) {
                            oldPic = marticles.get(i);
                        } else {
                            oldPic = oldPic + "," + marticles.get(i);
                        }
                    }
                    images.add(image);
                }
            } else {
                llActPublishPics.setVisibility(View.VISIBLE);
                flActPublishPics.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the prebuilt view itself as the page key, which isViewFromObject matches by
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }

        /**
         * Removes the same prebuilt view, so it can be added again when the page comes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

        /**
         * Equals the number of prebuilt views, because the constructor creates one per entry.
         */
        @Override
        public int getCount() {
            return marticles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
