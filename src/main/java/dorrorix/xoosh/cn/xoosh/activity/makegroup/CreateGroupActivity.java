/*
 * Runs the screen for creating a group outing or editing an existing one. onCreate binds the
 * views, reads the saved city, address and coordinates, and uses the intent's groupId to choose
 * between an empty create form and an edit form that initData loads from the server. Every tap
 * goes through onViewClicked, which opens the shared date picker, launches the destination or
 * route picker whose answers return in onActivityResult, opens management screens, or posts to the
 * server. State gathered along the way (destination fields, isOpen, isFull, routeAboutId, uid,
 * noticeContent) is read later by createGroup, stopGroup and the launched screens. Each server
 * call posts form parameters with the saved token and treats code 1000 in the Gson-parsed reply as
 * success.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.LocationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyRouteActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.MakeGroupInfoEntity;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class CreateGroupActivity extends BaseActivity implements TimePickerView.OnTimeSelectListener {
    TextView tvTopName;
    TextView tvTopRight;
    TextView tvCreateTimeStart;
    TextView tvCreateTimeEnd;
    TextView tvCreateDes;
    LinearLayout llCreateCode;
    View viewDividerCreate;
    TextView tvCreateCode;
    TextView tvCreateLock;
    ImageView ivCreateLock;
    EditText tvCreateContent;
    TextView tvCreateRouteAbout;
    LinearLayout llCreateManage;
    RelativeLayout rlCreateManage;
    View viewDividerManager;
    RelativeLayout rlCreateNotice;
    View viewDividerNotice;
    TextView tvCreateManageStop;
    /**
     * A single picker serves both the start and the end field; selectTimeStart tells onTimeSelect
     * which one to fill.
     */
    private TimePickerView pvTimeTime;
    /**
     * Set just before pvTimeTime.show() and read in onTimeSelect after the user picks a date.
     */
    private boolean selectTimeStart;
    /**
     * Stays "" when no groupId was passed, so the later posts send an empty id in create mode.
     */
    private String groupId;
    /**
     * Visibility as text: "0" means private, and any other value is shown as public. It defaults
     * to "1" for a new group and is overwritten by the server value on edit.
     */
    private String isOpen = "1";
    private String curCity;
    private String curAddress;
    private String desCity;
    /**
     * The destination latitude, longitude, city and full address are set only in onActivityResult
     * from the location picker. Until then they hold null.
     */
    private String desLat ;
    private String deslng ;
    private String desInfo;
    private String curLatitude;
    private String curLongitude;
    /**
     * 0 means the group is still recruiting; stopGroup flips it on the server.
     */
    private int isFull;
    private String uid;
    /**
     * Comes either from the server's line info in initData or from the route picker's "caption;id"
     * result.
     */
    private String routeAboutId;
    private String noticeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        // Must run after setContentView because the views are found in the inflated layout. Before
        // this call every bound field is null.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this,getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("创建队伍");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("完成");
        inittimePicker();
        // If nothing was saved, the city and address fall back to "北京" and the coordinates to
        // empty strings.
        curCity = SPManager.getInstance().getSaveStringData("curCity","北京");
        curAddress = SPManager.getInstance().getSaveStringData("curAddress","北京");
        curLatitude =  SPManager.getInstance().getSaveStringData("latitude","");
        curLongitude = SPManager.getInstance().getSaveStringData("longitude","");

        // Removes every "市", so a saved "杭州市" becomes "杭州". The trimmed name goes both to the
        // location picker and to the server as startcity.
        if(curCity.contains("市")){
            curCity = curCity.replace("市","");
        }
        groupId = getIntent().getStringExtra("groupId");
        // INVISIBLE, unlike GONE, keeps the management block's space in the layout for non-owners.
        boolean isMine = getIntent().getBooleanExtra("isMine",false);
        if (isMine){
            llCreateManage.setVisibility(View.VISIBLE);
        }else{
            llCreateManage.setVisibility(View.INVISIBLE);
        }
        // Create mode hides the invite-code, member and notice rows with their dividers. GONE
        // removes their space entirely.
        if(StringUtils.isEmpty(groupId)){
            groupId = "";
            llCreateCode.setVisibility(View.GONE);
            viewDividerCreate.setVisibility(View.GONE);
            rlCreateManage.setVisibility(View.GONE);
            viewDividerManager.setVisibility(View.GONE);
            rlCreateNotice.setVisibility(View.GONE);
            viewDividerNotice.setVisibility(View.GONE);
        }else {
            // initData is asynchronous. The rows made visible next stay empty until the reply
            // fills them.
            initData();
            llCreateCode.setVisibility(View.VISIBLE);
            viewDividerCreate.setVisibility(View.VISIBLE);
            rlCreateManage.setVisibility(View.VISIBLE);
            viewDividerManager.setVisibility(View.VISIBLE);
            rlCreateNotice.setVisibility(View.VISIBLE);
            viewDividerNotice.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Loads one group by id and fills the form. The wait dialog is dismissed in both callbacks, so
     * it never stays up after a reply or a failure.
     */
    private void initData() {
        showWaitDialog();
        OkHttpUtils
                .post()
                .url("https://api.travelgroup.example/phone.php?m=appointment&a=view")
                .addParams("token",SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id",groupId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String responseString, int id) {
                        dismissDialog();
                        Gson gson = new Gson();
                        MakeGroupInfoEntity makeGroupInfoEntity = gson.fromJson(responseString, MakeGroupInfoEntity.class);
                        // A reply with any other code leaves the form unchanged and shows no
                        // message.
                        if(makeGroupInfoEntity!=null){
                            if(makeGroupInfoEntity.code==1000){
                                tvCreateDes.setText(makeGroupInfoEntity.getData().getDetail().getAddress());
                                tvCreateTimeStart.setText(makeGroupInfoEntity.getData().getDetail().getStarttime());
                                tvCreateTimeEnd.setText(makeGroupInfoEntity.getData().getDetail().getEndtime());
                                tvCreateContent.setText(makeGroupInfoEntity.getData().getDetail().getDescription());
                                // Puts the cursor after the loaded description so typing continues
                                // at its end.
                                if(!StringUtils.isEmpty(makeGroupInfoEntity.getData().getDetail().getDescription())){
                                    tvCreateContent.setSelection(makeGroupInfoEntity.getData().getDetail().getDescription().length());
                                }
                                isFull = makeGroupInfoEntity.getData().getDetail().getIsfull();
                                // With isFull 0 the button offers to stop recruiting; otherwise it
                                // offers to reopen. A tap sends the opposite flag.
                                if(isFull==0){
                                    tvCreateManageStop.setText("停止招募");
                                }else {
                                    tvCreateManageStop.setText("开启招募");
                                }
                                // This overwrites the "1" default, so the lock toggle starts from
                                // the server's state.
                                isOpen  = makeGroupInfoEntity.getData().getDetail().getIsopen();
                                uid  = makeGroupInfoEntity.getData().getDetail().getUid();
                                noticeContent = makeGroupInfoEntity.getData().getDetail().getNotice();
                                // The invite code is shown only when non-empty. Otherwise the copy
                                // button does nothing, because it checks this text.
                                if(!StringUtils.isEmpty(makeGroupInfoEntity.getData().getDetail().getPassword())){
                                    tvCreateCode.setText(makeGroupInfoEntity.getData().getDetail().getPassword());
                                }
                                // A group may have no linked route. In that case routeAboutId and
                                // its label keep their previous values.
                                if(makeGroupInfoEntity.getData().getLineInfo()!=null){
                                    routeAboutId = makeGroupInfoEntity.getData().getLineInfo().getId();
                                    tvCreateRouteAbout.setText(makeGroupInfoEntity.getData().getLineInfo().getCaption());
                                }
                                 // Only "0" shows the closed lock; every other value, null
                                 // included, shows the open one.
                                 if("0".equals(makeGroupInfoEntity.getData().getDetail().getIsopen())){
                                    ivCreateLock.setBackgroundResource(R.drawable.zd_btn_closed);
                                    tvCreateLock.setText("私密");
                                }else {//公开 开锁的
                                     ivCreateLock.setBackgroundResource(R.drawable.zd_btn_open);
                                     tvCreateLock.setText("公开");
                                 }
                            }
                        }
                    }
                });
    }

    /**
     * Builds a date-only picker that starts at today, does not wrap around, and can be dismissed.
     * Picks arrive in onTimeSelect because the activity registers itself as the listener.
     */
    private void inittimePicker() {
        pvTimeTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimeTime.setTime(new Date());
        pvTimeTime.setCyclic(false);
        pvTimeTime.setCancelable(true);
        //时间选择后回调
        pvTimeTime.setOnTimeSelectListener(this);
    }

    /**
     * The single handler that the view injector attaches to every clickable view; it branches on
     * the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Validation runs first; createGroup posts only when all four required fields are
                // filled.
                if(isNotNull())
                    createGroup();
                break;
            case R.id.tv_create_time_start:
                selectTimeStart = true;
                pvTimeTime.show();
                break;

            case R.id.tv_create_time_end:
                selectTimeStart = false;
                pvTimeTime.show();
                break;
            case R.id.ll_create_des:
                Intent jumptolocated = new Intent(this, LocationActivity.class);
                jumptolocated.putExtra("province", curCity);
                // Request code 0 pairs with the resultCode 101 check in onActivityResult.
                startActivityForResult(jumptolocated, 0);
                break;
            case R.id.tv_create_code_copy:
                // Copies the shown invite code to the clipboard, then opens the share board with
                // the same text.
                if(!StringUtils.isEmpty(tvCreateCode.getText().toString())){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(tvCreateCode.getText().toString());
                    gotoShare();
                }
                break;
            case R.id.iv_create_lock:
                // Toggle example: "0" becomes "1" (public). Any other value, "1" included, becomes
                // "0". The change stays local until createGroup sends isopen.
                if ("0".equals(isOpen)) {
                    isOpen = "1";
                    ivCreateLock.setBackgroundResource(R.drawable.zd_btn_open);
                    tvCreateLock.setText("公开");
                } else {
                    isOpen = "0";
                    ivCreateLock.setBackgroundResource(R.drawable.zd_btn_closed);
                    tvCreateLock.setText("私有");
                }
                break;
            case R.id.ll_create_route_about:
                Intent jumpToRouteList = new Intent(this, MyRouteActivity.class);
                jumpToRouteList.putExtra("type", "zd");
                // Request code 255 is handled in onActivityResult, which expects a "caption;id"
                // string back.
                startActivityForResult(jumpToRouteList, 255);
                break;
            case R.id.rl_create_route_manager:
                Intent jumpToMember = new Intent(this, GroupMemberManageActivity.class);
                jumpToMember.putExtra("groupId",groupId);
                // Passes the group owner's uid, which initData loaded; it is null in create mode.
                jumpToMember.putExtra("userId",uid);
                startActivity(jumpToMember);
                break;
            case R.id.rl_create_route_notice:
                Intent jumpToNotice = new Intent(this, GroupNoticeActivity.class);
                jumpToNotice.putExtra("noticeId",groupId);
                jumpToNotice.putExtra("userId",uid);
                jumpToNotice.putExtra("noticeContent",noticeContent);
                startActivity(jumpToNotice);
                break;
            case R.id.tv_create_manage_dissolve:
                // Of the dialog's three callbacks only the neutral one acts, so dismissing through
                // the other two leaves the group intact.
                showAlertDialog1(false,"确定解散组队吗？","系统会自动推送解散消息给每一位队员", new String[]{"取消","解散"}, new CustomAlertDialog.DialogButtonClickListener() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void negativeButtonClick() {

                    }

                    @Override
                    public void neutralButtonClick() {
                        dissolveGroup();
                    }
                });

                break;
            case R.id.tv_create_manage_stop:
                // Sends the opposite of the current state. isFull and the button label change only
                // after success, when initData reloads them.
                if(isFull == 0){
                    stopGroup(1);
                }else{
                    stopGroup(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the new isFull flag. On success it shows the server's message, reloads the form, and
     * broadcasts "broadcast_make_group_edit" so receivers registered for that action can refresh.
     * On failure it only shows a toast.
     */
    private void stopGroup(int i) {
        OkHttpUtils
                .post()
                .url("https://api.travelgroup.example/phone.php?m=appointment&a=setIsFull")
                .addParams("token",SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id",groupId)
                .addParams("isFull",i+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("操作失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String responseString, int id) {
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(responseString, BaseEntity.class);
                        if(baseEntity!=null){
                            if(baseEntity.code == 1000){
                                JUtils.Toast(baseEntity.msg);
                                initData();
                                Intent intent = new Intent();
                                intent.setAction("broadcast_make_group_edit");
                                sendLocalBroadcast(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Checks the start date, end date, destination and description in that order. The first empty
     * one shows its own toast and stops, so the user sees one message at a time. The dates are not
     * compared with each other.
     */
    private boolean isNotNull() {
        if(StringUtils.isEmpty(tvCreateTimeStart.getText().toString())){
            JUtils.Toast("出发时间不能为空！");
            return false;
        }
        if(StringUtils.isEmpty(tvCreateTimeEnd.getText().toString())){
            JUtils.Toast("结束时间不能为空！");
            return false;
        }
        if(StringUtils.isEmpty(tvCreateDes.getText().toString())){
            JUtils.Toast("目的地不能为空！");
            return false;
        }
        if(StringUtils.isEmpty(tvCreateContent.getText().toString())){
            JUtils.Toast("组队说明不能为空！");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location result is used only for request 0 with resultCode 101; any other result
        // code leaves the destination unchanged.
        if (resultCode == 101 && requestCode == 0) {// 地图返回的结果
            tvCreateDes.setText(data.getExtras().getString("mylocation"));
            desLat = data.getExtras().getString("latitude");
            deslng = data.getExtras().getString("longitude");
            // The address is expected to be comma-separated. For "a,b,c" desCity becomes "b", and
            // the whole string is kept as desInfo.
            String add = data.getExtras().getString("address");
            if (!JUtils.isEmpty(add)) {
                desInfo = add;
                desCity = add.split(",")[1];
            }

        }
        // Route results are checked only for data being non-null, not for the result code. A
        // message without ";" is ignored.
        if(requestCode == 255 && data !=null){
            String msg = data.getStringExtra("zd_route_about");
            if(!StringUtils.isEmpty(msg)){
                if(msg.contains(";")){
                    tvCreateRouteAbout.setText(msg.split(";")[0]);
                    routeAboutId = msg.split(";")[1];
                }
            }
        }
    }

    private void createGroup() {
        // six-digit invite code
        int random = 100000 + new SecureRandom().nextInt(900000);
        // nextInt(900000) returns 0 to 899999, so random ranges from 100000 to 999999. A new code
        // is drawn on every save, edits included, and is sent as password. The start fields come
        // from saved preferences and the destination fields from onActivityResult. On success the
        // screen only shows a toast and stays open.
        OkHttpUtils
                .post()
                .url("https://api.travelgroup.example/phone.php?m=appointment&a=create")
                .addParams("token",SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id",groupId)
                .addParams("starttime",tvCreateTimeStart.getText().toString())
                .addParams("endtime",tvCreateTimeEnd.getText().toString())
                .addParams("description",tvCreateContent.getText().toString())
                .addParams("startcity",curCity)
                .addParams("address",curAddress)
                .addParams("amap_lng",curLongitude)
                .addParams("amap_lat",curLatitude)
                .addParams("destination",tvCreateDes.getText().toString())
                .addParams("endcity",desCity)
                .addParams("mdd_address",desInfo)
                .addParams("mdd_amap_lng",deslng+"")
                .addParams("mdd_amap_lat",desLat+"")
                .addParams("isopen",isOpen+"")
                .addParams("password",random+"")
                .addParams("lineid",routeAboutId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("保存失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String responseString, int id) {
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(responseString, BaseEntity.class);
                        if(baseEntity!=null){
                            if(baseEntity.code==1000){
                                JUtils.Toast(baseEntity.msg);
                            }
                        }
                    }
                });
    }
    /**
     * Uses appointmentId rather than id. On success it broadcasts the same edit action as
     * stopGroup and then closes the screen.
     */
    private void dissolveGroup() {
        OkHttpUtils
                .post()
                .url("https://api.travelgroup.example/phone.php?m=appointmentenroll&a=cancel")
                .addParams("token",SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("appointmentId",groupId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JUtils.Toast("解散失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String responseString, int id) {
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(responseString, BaseEntity.class);
                        if(baseEntity!=null){
                            if(baseEntity.code==1000){
                                JUtils.Toast(baseEntity.msg);
                                Intent intent = new Intent();
                                intent.setAction("broadcast_make_group_edit");
                                sendLocalBroadcast(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Opens a share board with five preset platforms plus one custom button. A tap on a preset
     * platform shares the invite code's text through umShareListener.
     */
    private void gotoShare() {
        ShareAction share = new ShareAction(this);
        share.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA)//默认屏幕底部显示的平台
                .addButton(getResources().getString(R.string.umeng_sharebutton_custom_circle), getResources().getString(R.string.umeng_sharebutton_custom_circle), "btn_share_circle", "btn_share_circle")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The custom button arrives with a null share_media and is told apart only
                        // by its keyword.
                        if (share_media == null) {
                            switch(snsPlatform.mKeyword) {
                                //在这里配置怎么处理点击事件
                                case "阿哈圈子":
                                    break;
                            }
                        } else {
                            new ShareAction(CreateGroupActivity.this).withText(tvCreateCode.getText().toString())
                                    .setPlatform(share_media)
                                    .setCallback(umShareListener).share();

                        }
                    }
                });

        // The board is titled for sending the invite code, and its cancel button is hidden.
        share.open(new ShareBoardConfig()
                .setTitleText("将邀请码发送给好友")
                .setTitleVisibility(true)
                .setCancelButtonText("取消")
                .setCancelButtonVisibility(false));
    }
    @Override
    public void onTimeSelect(Date date) {
        // The date is formatted as yyyy/MM/dd with zero-padded month and day, and goes into
        // whichever field selectTimeStart points at.
        if(selectTimeStart)
            tvCreateTimeStart.setText(new SimpleDateFormat("yyyy/MM/dd").format(date));
        else
            tvCreateTimeEnd.setText(new SimpleDateFormat("yyyy/MM/dd").format(date));
    }
}
