/*
 * Base screen that other screens extend to share startup setup, sharing, map helpers, chat entry
 * points, location capture, app update download and install, and dialog handling. onCreate sets up
 * state the other members read later: the self-reference, the local broadcast manager, the share
 * labels and icons, the share callback and a pair of dates. Fixes from the map SDK and from
 * LocationManager plus an HTTP reverse geocode end up in the same SPManager keys. An update runs
 * installApk, then DownloadTask, then either update with its signature check or permissionDeclear.
 * The wait and alert dialogs are each kept in one field so later calls can find them.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.database.DbAdapter;
import dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions.PermissionUtil;
import dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions.callback.PermissionResultAdapter;
import dorrorix.xoosh.cn.xoosh.entity.CityMsg;
import dorrorix.xoosh.cn.xoosh.entity.ConversationEntity;
import dorrorix.xoosh.cn.xoosh.entity.PathRecord;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.ui.EaseBaseActivity;
import dorrorix.xoosh.cn.xoosh.utils.DataCleanManager;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.MapUtils;
import dorrorix.xoosh.cn.xoosh.utils.PathSmoothTool;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.utils.UmengBitmapUtils;
import dorrorix.xoosh.cn.xoosh.widget.CommonProgressDialog;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class BaseActivity extends EaseBaseActivity {
    /**
     * Set to this in onCreate. Dialogs, listeners and lambdas use it as their context, so it is
     * null until onCreate runs.
     */
    public BaseActivity activity;
    /**
     * Created in onCreate and created again on demand by sendLocalBroadcast and the register and
     * unregister helpers, so those helpers work even before onCreate has set it.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Labels for the custom share grid, filled in onCreate. Their order matches shareImgs index by
     * index, and both the icon switch and the click switch in gotoShareCustom match on these exact
     * strings.
     */
    private List<String> shareTypes = new ArrayList<>();
    private int[] shareImgs;
    /**
     * The bottom share sheet built by the most recent gotoShareCustom call. saveBitmap closes it
     * after a successful save.
     */
    private Dialog shareDialog;
    /**
     * 分享回调
     */
    public UMShareListener umShareListener;
    /**
     * Holds whichever pop window showUpdateCancel or showInsurenceDetail built last. Their close
     * and update buttons dismiss through this field.
     */
    private UniversalPopWindow universalPopWindow;
    /**
     * Set in onCreate to the creation moment plus one year. today holds the creation moment
     * itself.
     */
    public Calendar nextYear;
    public Calendar today;
    /**
     * The only slot for the loading dialog. Each showWaitDialog overload replaces it, and
     * dismissDialog sets it back to null.
     */
    private CustomAlertDialog waitDialog;
    /**
     * Shared by showAlertDialog and showAlertDialog1. While it is showing, those calls return it
     * instead of building another.
     */
    private CustomAlertDialog alertDialog;
    /**
     * Folder under the external storage root where saveBitmap writes share images. The path is
     * built once per instance, when the instance is constructed.
     */
    public String sdCardDir = Environment.getExternalStorageDirectory() + "/ahaShare/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the no-title feature is requested before any content is
        // attached, which the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity = this;
        // Only devices that report a navigation bar get their content root adjusted by
        // AndroidWorkaround.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // A missing network only shows a toast, and creation carries on either way.
        if (!JUtils.isNetWorkAvilable()){
            JUtils.ToastNetError();
        }
        // Falls back to "unlogin" when no userId is stored, so the analytics event below always
        // carries a value.
        String userId = SPManager.getInstance().getSaveStringData("userId","unlogin");
        // Registers this screen with the shared activity stack. onDestroy removes it again through
        // closeActivity.
        JActivityManager.getInstance().addActivity(this);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        MobclickAgent.onEvent(this,"userId", userId);
        try {
            // Clears all cache once the total reported by DataCleanManager exceeds 15728640. Any
            // exception from measuring or clearing is only printed, so startup is not interrupted.
            if (DataCleanManager.getTotalCache(this)>15728640){
                DataCleanManager.clearAllCache(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置默认时间参数
        nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, +1);
        today = Calendar.getInstance();
        // Adding zero years leaves today at the current moment, while nextYear above holds the
        // same moment one year later.
        today.add(Calendar.YEAR, +0);

        // Each created screen installs a new connection listener. Only its kicked-offline case
        // does anything.
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());

        //分享
        shareTypes.add("微信");
        shareTypes.add("朋友圈");
        shareTypes.add("QQ");
        shareTypes.add("QQ空间");
        shareTypes.add("新浪");

        // Icons in the same order as shareTypes, from index 0 for the first label through index 4
        // for the fifth.
        shareImgs = new int[]{R.drawable.umeng_socialize_wechat,R.drawable.umeng_socialize_wxcircle,R.drawable.umeng_socialize_qq,R.drawable.umeng_socialize_qzone,R.drawable.umeng_socialize_sina};

        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A successful share first sends broadcast_userinfo_change to the receivers
                // registered through registerLocalReceiver.
                Intent intent = new Intent();
                intent.setAction("broadcast_userinfo_change");
                sendLocalBroadcast(intent);
               // The server callback is posted only when a non-empty webCallback value is stored.
               // The token, webType and webId values are read from SPManager, and the reply and
               // any error are both ignored.
               if (!StringUtils.isEmpty(SPManager.getInstance().getSaveStringData("webCallback",""))){
                   OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=share&a=callback")
                           .addParams("token",SPManager.getInstance().getSaveStringData("token",""))
                           .addParams("type",SPManager.getInstance().getSaveStringData("webType",""))
                           .addParams("id", SPManager.getInstance().getSaveStringData("webId",""))
                           .build()
                           .execute(new StringCallback() {
                               @Override
                               public void onError(Call call, Exception e, int id) {
                               }
                               @Override
                               public void onResponse(String response, int id) {
                               }
                           });
               }
            }
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Messages containing 2008 turn into an install prompt for QQ or QZONE, or for
                // WEIXIN or WEIXIN_CIRCLE. Any other platform with that code gets no toast. Every
                // other error shows the generic failure toast.
                if (t.getMessage().contains("2008")){
                    // Uses the non-short-circuit | on booleans, so both equals calls run; the
                    // outcome is the same as with ||.
                    if ("QQ".equals(platform.toString())|"QZONE".equals(platform.toString())){
                        JUtils.Toast("请先安装QQ客户端");
                    }else if ("WEIXIN".equals(platform.toString())|"WEIXIN_CIRCLE".equals(platform.toString())){
                        JUtils.Toast("请先安装微信客户端");
                    }
                }else {
                    JUtils.Toast("分享失败请重试！");
                }
            }
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                JUtils.Toast("分享取消");
            }
        };
    }
    /**
     * Creates the manager on demand, so a broadcast can be sent even if this runs before onCreate
     * has set it.
     */
    public void sendLocalBroadcast(Intent intent) {
        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        mLocalBroadcastManager.sendBroadcast(intent);
    }
    /**
     * 设置地图显示样式
     */
    public void setMapInfo(AMap aMap){
        // Applies a fixed map style: the normal map type, Chinese labels, a custom location icon,
        // and the built-in buttons, compass, tilt and rotate gestures all turned off.
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setMapLanguage("zh_cn");

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cjls_btn_my_position)));
        // Anchor 0.5, 0.5 puts the centre of the icon on the location point.
        myLocationStyle.anchor((float) 0.5, (float) 0.5);
        aMap.setMyLocationStyle(myLocationStyle);
        // LOCATION_TYPE_LOCATE locates once and moves the camera to the fix, rather than following
        // it continuously.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);// 设置比例尺
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);// 是否显示默认的缩放按钮
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 禁止倾斜手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);// 禁止旋转手势
    }
    /**
     * Animates the camera so every point in latLngs fits inside the map, with padding pixels left
     * at the edges. A null map does nothing.
     */
    public void moveToCamera(AMap aMap, List<LatLng> latLngs, int padding){
        if (aMap!=null){
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i = 0; i < latLngs.size(); i++) {
                builder.include(latLngs.get(i));
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        }

    }
    /**
     * 定制分享
     */
    public void  gotoShareCustom(BaseActivity activity, String wxContent){
        // The same image URL is shared to every platform, with the app logo as thumbnail. It is
        // also the image previewed and saved in the sheet.
        UMImage wxImage = new UMImage(activity, wxContent);
        wxImage.setThumb(new UMImage(activity, R.drawable.img_aha_logo));
        View shareView = LayoutInflater.from(activity).inflate(R.layout.custom_share_layout, null, false);
        // The sheet is kept in shareDialog so that saveBitmap can close it after a save.
        shareDialog = new Dialog(this, R.style.common_custom_share_dialog);
        shareDialog.setContentView(shareView);
        shareDialog.show();
        ImageView ivCustomSharePic = shareView.findViewById(R.id.iv_custom_share_pic);
        ImageView ivCustomShareSave = shareView.findViewById(R.id.iv_custom_share_save);
        RecyclerView rvCustomShare = shareView.findViewById(R.id.rv_custom_share);
        TextView tvCustomShareCancel = shareView.findViewById(R.id.tv_custom_share_cancel);
        // Save downloads the full bitmap with Glide, then writes it on a new thread because
        // saveBitmap does file and media store work. saveBitmap posts its toasts back to the UI
        // thread itself.
        ivCustomShareSave.setOnClickListener( v->{
                Glide.with(activity).asBitmap().load(wxContent).
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                new Thread(() -> saveBitmap(resource)).start();
                            }
                        });
        });
        tvCustomShareCancel.setOnClickListener(v -> {
            shareDialog.dismiss();
        });
        // Five columns, so the five entries of shareTypes sit in a single row.
        rvCustomShare.setLayoutManager(new GridLayoutManager(this, 5));
        Glide.with(activity).load(wxContent).apply(ImageOptions.RoundCornerOptions2).into(ivCustomSharePic);
        rvCustomShare.setAdapter( new UniversalRvAdapter<String>(activity, shareTypes, R.layout.item_rv_custom_share){
             @Override
              public void convert(MyRVHolder holder,int pos,String item) {
                 // Looked up first so the click handler below can read back the label that setText
                 // puts into this view.
                 TextView tvitemCustomShare = holder.getView(R.id.tv_item_custom_share_pic);
                holder.setText(R.id.tv_item_custom_share_pic,item);
                // The label picks the icon. A label outside the five known ones keeps whatever
                // image the layout provides.
                switch (item){
                    case "微信":
                        holder.setImageResource(R.id.iv_item_custom_share_pic, shareImgs[0]);
                        break;
                    case "朋友圈":
                        holder.setImageResource(R.id.iv_item_custom_share_pic, shareImgs[1]);                        break;
                    case "QQ":
                        holder.setImageResource(R.id.iv_item_custom_share_pic, shareImgs[2]);
                        break;
                    case "QQ空间":
                        holder.setImageResource(R.id.iv_item_custom_share_pic, shareImgs[3]);
                        break;
                    case "新浪":
                        holder.setImageResource(R.id.iv_item_custom_share_pic, shareImgs[4]);
                        break;
                    default:
                 }

                holder.setOnClickListener(R.id.ll_item_custom_share_pic, v -> {

                    // The click reads the bound label back from the view, which equals item, and
                    // maps it to a platform. Every branch shares the same wxImage with
                    // umShareListener as callback.
                    String itemTv = tvitemCustomShare.getText().toString();
                    switch (itemTv){
                        case "微信":
                            new ShareAction(activity).withMedia(wxImage)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener).share();
                            break;
                        case "朋友圈":
                            new ShareAction(activity).withMedia(wxImage)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener).share();
                            break;
                        case "QQ":
                            new ShareAction(activity).withMedia(wxImage)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(umShareListener).share();
                            break;
                        case "QQ空间":
                            new ShareAction(activity).withMedia(wxImage)
                                    .setPlatform(SHARE_MEDIA.QZONE)
                                    .setCallback(umShareListener).share();
                            break;
                        case "新浪":
                            new ShareAction(activity).withMedia(wxImage)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(umShareListener).share();
                            break;
                        default:
                    }
                });
            }
        });

        // Zero decor padding, MATCH_PARENT width and bottom gravity together make the dialog a
        // full-width sheet at the bottom. These are applied after show.
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Runs off the UI thread when called from the save button, so every toast goes through
     * runOnUiThread. It needs mounted external storage, names the file share<current millis>.jpg
     * inside sdCardDir, and writes it as JPEG at quality 100.
     */
    public void saveBitmap(Bitmap bitmap) {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file = null;
            try {
                File filel = new File(sdCardDir);
                // Creates sdCardDir and any missing parent folders on the first save.
                if (!filel.exists() ) { filel.mkdirs(); }
                file = new File(sdCardDir, "share"+System.currentTimeMillis()+".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                runOnUiThread(()->{ JUtils.Toast("保存失败！"); });
                // Each failure path shows a toast and returns early, so the gallery insert and the
                // success toast run only after the file has been fully written.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(()->{ JUtils.Toast("保存失败！"); });
                return;
            }
            try {
                // Inserts a copy into the system media store, and a null return counts as failure.
                if (MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null) == null) {
                    runOnUiThread(()->{ JUtils.Toast("保存失败！"); });
                    return;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                runOnUiThread(()->{ JUtils.Toast("保存失败！"); });
                return;
            }
            // The scan broadcast asks the media scanner to index the written file so it shows up
            // in galleries.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
            runOnUiThread(()->{
                JUtils.Toast("保存成功！");
            });
            if (shareDialog!=null){
                shareDialog.dismiss();
            }
        }else{
            runOnUiThread(()->{
                JUtils.Toast("内部存储状态异常，保存失败！");
            });

        }
    }
    /**
     * 分享
     */
    public void  gotoShare(BaseActivity activity, String title,String summary,String wxContent,String requestUrl){
        // Opens the SDK share board with five platforms and two extra buttons. In the board
        // callback, share_media is null for the extra buttons, and that is how the two kinds are
        // told apart.
        ShareAction shareAction = new ShareAction(this);
        shareAction.setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ,  SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA )
            .addButton(getResources().getString(R.string.umeng_sharebutton_custom_copy),getResources().getString(R.string.umeng_sharebutton_custom_copy),
                        "btn_share_copy", "btn_share_copy")
                .addButton(getResources().getString(R.string.umeng_sharebutton_custom_suggest),getResources().getString(R.string.umeng_sharebutton_custom_suggest),
                        "btn_share_edit", "btn_share_edit");
            shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (share_media==null){
                    // addButton receives the resource string as the keyword, so these cases match
                    // only when the copy and suggest strings equal these literals.
                    switch (snsPlatform.mKeyword){
                        case "复制链接":
                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            if (!StringUtils.isEmpty(requestUrl)) {
                                // A null or empty requestUrl puts an empty string on the clipboard
                                // instead. The copied toast shows in both cases.
                                cm.setText(requestUrl);
                            } else {
                                cm.setText("");
                            }
                            JUtils.Toast("已复制到剪贴板！");
                            break;
                        case "反馈":
                            // Feedback needs the islogin flag. Without it the login screen opens
                            // and no customer service chat starts.
                            if (!SPManager.getInstance().getSaveBooleanData("islogin",false)) {
                                loginAgain();
                            }else {
                                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云")
                                        .build();
                                RongIM.getInstance().startCustomerServiceChat(activity, "YOUR_CUSTOMER_SERVICE_ID", "在线客服",csInfo);
                            }
                            break;
                        default:
                            break;
                    }
                }else {
                    // A platform click shares a web link built from requestUrl, title and summary,
                    // with wxContent loaded as the thumbnail.
                    UMWeb web = new UMWeb(requestUrl);
                    web.setTitle(title);//标题
                    web.setDescription(summary);//描述
                    web.setThumb(new UMImage(activity, wxContent));  //缩略图
                    new ShareAction(activity).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(umShareListener).share();
                }

            }
            });
            // The title text is a single space with visibility on, which keeps a title row that
            // shows no text.
            shareAction.open(new ShareBoardConfig()
                    .setTitleText(" ")
                    .setTitleVisibility(true).setCancelButtonText("取消"));
        }

    /**
     * Keeps only one OnekeyGoWebview open: any existing one is finished before a new one starts
     * with webUrl. The context argument only builds the intent, and startActivity runs on this
     * activity.
     */
    public void toWebview(Context context, String requestUrl){
        // 关闭已打开的webview界面
        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
        Intent intent  = new Intent(context, OnekeyGoWebview.class);
        intent.putExtra("webUrl", requestUrl);
        startActivity(intent);
    }

    public void toChat(Context context, ConversationEntity conversationEntity, Bundle fwdMsg){
        // Makes the chat SDK attach the sender's user info to messages before the conversation
        // opens.
        RongIM.getInstance().
                setMessageAttachedUserInfo(true);
        // With a fwdMsg bundle the private chat opens through the overload that carries it;
        // without one it opens with no extras. The peer id and title come from the entity's uid
        // and nickname.
        if (fwdMsg!=null){
            RongIM.getInstance()
                    .startConversation(context,
                            Conversation.ConversationType.PRIVATE,
                            conversationEntity.getUid(),
                            conversationEntity.getNickName(),fwdMsg);
        }else {
            RongIM.getInstance()
                    .startConversation(context,
                            Conversation.ConversationType.PRIVATE,
                            conversationEntity.getUid(),
                            conversationEntity.getNickName());
        }

    }
    public void toChatGroup(Context context, String groupId, String groupName){
        // Opens a group conversation for groupId titled groupName, also with user info attached to
        // messages.
        RongIM.getInstance().
                setMessageAttachedUserInfo(true);

            RongIM.getInstance()
                    .startConversation(context,
                            Conversation.ConversationType.GROUP,
                            groupId,
                            groupName);
    }

    /**
     * Downloads one URL to DOWNLOAD_NAME at the external storage root while holding a partial wake
     * lock and driving pBar. doInBackground returns null on success and an error text otherwise,
     * and onPostExecute uses that to choose between update and permissionDeclear. installApk must
     * assign pBar before executing the task, because onPreExecute shows it.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }
        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                File file = null;
                String storageState = Environment.getExternalStorageState();
                if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                    // The target has no file extension and sits directly at the storage root.
                    // update reads the same path.
                    file = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_NAME);
                    // mkdirs runs only when both the file and its parent folder are missing.
                    if (!file.exists() && !file.getParentFile().exists()){
                        file.getParentFile().mkdirs();
                    }
                } else {
                    Toast.makeText(context, "sd卡未挂载", Toast.LENGTH_LONG).show();
                }
                // download the file
                input = connection.getInputStream();
                // When storage is not mounted, file stays null, so the stream is still read to the
                // end but nothing is written.
                output = file!=null?new FileOutputStream(file):null;
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Reads the body in 4096-byte chunks until read returns -1.
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        // Cancelling pBar stops the loop at the next chunk. A cancelled task calls
                        // onCancelled instead of onPostExecute, so this null never reaches
                        // onPostExecute.
                        input.close();
                        return null;
                    }
                    // total is a long, so total * 100 cannot overflow int for large files. For
                    // example, 2,500,000 of 10,000,000 bytes gives 25.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                        // Despite its indentation, this write sits outside the preceding if, so
                        // every chunk is written whether or not the length is known.
                        if (output!=null){output.write(data, 0, count);}
                }
            } catch (Exception e) {
                // Any exception becomes its text as the result, which onPostExecute treats as
                // failure.
                return e.toString();
            } finally {
                // The streams are closed and the connection released on every exit, including
                // early returns and errors. Failures while closing are ignored.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The partial wake lock keeps the CPU running while the screen may turn off. It is
            // tagged with the class name and released in onPostExecute or onCancelled.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            pBar.show();
        }
        @Override
        protected void onCancelled() {
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        @Override
        protected void onPostExecute(String result) {
            // A null result means the file was written, so update checks and installs it. Any
            // error text leads to a permission request instead.
            mWakeLock.release();
            pBar.dismiss();
            if (result != null) {
                permissionDeclear();
            } else {
                update();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The first progress update switches pBar from indeterminate to a 0 to 100 scale. No
            // progress is published when the server omits the length, so the bar then stays
            // indeterminate.
            pBar.setIndeterminate(false);
            pBar.setMax(100);
            pBar.setProgress(progress[0]);
        }
    }
    /**
     * Name of the file at the external storage root, shared by DownloadTask and update.
     */
    private static final String DOWNLOAD_NAME = "ahazijia";
    /**
     * Offers a choice of two navigation apps and opens the chosen one with a driving route to the
     * given destination and name.
     */
    public void locationNav(String end_latitud,String end_longitud,String name){
        AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
        builder3.setTitle("选择导航");
        builder3.setCancelable(true);
        String[] items = new String[]{"百度地图", "高德地图"};
        builder3.setItems(items, (ds, i) -> {
            switch (i) {
                case 0:
                    // Option 0 launches only if that app's package is installed; otherwise only a
                    // toast is shown.
                    if (JUtils.isAppAvilible(activity,"com.baidu.BaiduMap")) {
                        // Intent.parseUri with URI_INTENT_SCHEME turns the string into an intent.
                        // A URISyntaxException is only printed, and nothing opens.
                        try {
                             // Coordinates and name are inserted into the URI as given.
                             Intent  intent = Intent.parseUri("baidumap://map/direction?region=&origin=&" +
                                     "destination=latlng:"+ /*纬度*/end_latitud + "," + /*经度*/end_longitud + "|name:" + /*终点*/name +
                                     "&mode=driving", Intent.URI_INTENT_SCHEME);
                             startActivity(intent);
                            ds.dismiss();
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //没有安装此app，进行提示
                        JUtils.Toast("请先安装百度地图");}
                    break;
                case 1:
                    // Option 1 sends ACTION_VIEW with the route URI, pinned with setPackage so
                    // that only that app can handle it.
                    if (JUtils.isAppAvilible(activity,"com.autonavi.minimap")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "androidamap://route?sourceApplication=amap&dlat="+ /*纬度*/end_latitud+"&" + "dlon="+ /*经度*/end_longitud+ "&dname=" + /*终点*/name+
                                        "&dev=0&m=0&t=2"));
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent);
                        ds.dismiss();
                    } else {
                        //没有安装此app，进行提示
                        JUtils.Toast("请先安装高德地图");
                    }
                    break;
                default:
                    break;
            }
        });
        AlertDialog ad = builder3.create();
        ad.show();
    }
    /**
     * Stores a map SDK fix into SPManager only when it is non-null and its error code is 0.
     * Otherwise it only logs, using 100 as the code when the location is null.
     */
    public void  saveLocationData(AMapLocation aMapLocation){
        if (aMapLocation!=null && aMapLocation.getErrorCode() == 0){
        Log.d("locationInfo", "onLocationChanged  errorCode : " + aMapLocation.getErrorCode());
        SPManager.getInstance().saveData("curAddress", aMapLocation.getAddress());
        SPManager.getInstance().saveData("curAddressName", aMapLocation.getPoiName());
        SPManager.getInstance().saveData("latitude", ""+aMapLocation.getLatitude());
        SPManager.getInstance().saveData("longitude", ""+aMapLocation.getLongitude());
        // Province and city keep their earlier values when the new ones are empty, while district
        // and curPCD are overwritten on every fix.
        if (!StringUtils.isEmpty(aMapLocation.getProvince())){
            SPManager.getInstance().saveData("curProvince",aMapLocation.getProvince());

        }
        if (!StringUtils.isEmpty(aMapLocation.getCity())){
            SPManager.getInstance().saveData("curCity",aMapLocation.getCity());
        }
        SPManager.getInstance().saveData("curDistrict",aMapLocation.getDistrict());
        // curPCD joins province, city and district with single spaces, so parts A, B and C become
        // "A B C".
        SPManager.getInstance().saveData("curPCD", aMapLocation.getProvince()+" "+aMapLocation.getCity()+" "+aMapLocation.getDistrict());

        } else {
            Log.d("locationError", "onLocationChanged  errorCode : " + (aMapLocation != null ?aMapLocation.getErrorCode():100) + "errorInfo"+(aMapLocation != null ?aMapLocation.getErrorInfo():null));
        }
    }
    /**
     * 弹出应用更新提示
     */
    public void showUpdateCancel(String apkPath, String info) {
        // Shows the update text in a centred pop window at 70% of screen width and 60% of screen
        // height, for example 756 by 1152 on a 1080 by 1920 screen. Close only dismisses it;
        // update dismisses it and starts installApk.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popwindow_update,null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(activity)
                .size(JUtils.getScreenWidth()*7/10, JUtils.getScreenHeight()*3/5)
                .setView(inflate)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)//控制亮度
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(()->{})
                .create()
                .showAtLocation(inflate,Gravity.CENTER,0,0);
        TextView tvupdate = inflate.findViewById(R.id.tv_update_info);
        tvupdate.setText(info);
        ImageView ivclose = inflate.findViewById(R.id.iv_update_close);
        ivclose.setOnClickListener(v->{
            universalPopWindow.dissmiss();
        });
        Button btnupdate = inflate.findViewById(R.id.btn_update);
        btnupdate.setOnClickListener( v->{
            universalPopWindow.dissmiss();
            installApk(apkPath);
        });
    }
    /**
     * 无取消选项
     */
    public void showUpdate(String apkPath, String info){
        // Has no way out: the close icon is hidden and the dialog cannot be cancelled, so the only
        // exit is the update button, which starts the download.
        final AlertDialog dialog = new AlertDialog.Builder(activity,R.style.NommalDialog).show();
        //这一句一定要有，不然报错
        Window window = dialog.getWindow();
        window.setContentView(R.layout.popwindow_update);
        //设置宽高
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Uses the same 70% by 60% screen size as showUpdateCancel.
        layoutParams.width = JUtils.getScreenWidth()*7/10;
        layoutParams.height = JUtils.getScreenHeight()*3/5;
        window.setAttributes(layoutParams);
        TextView tvupdate = window.findViewById(R.id.tv_update_info);
        tvupdate.setText(info);
        ImageView ivclose = window.findViewById(R.id.iv_update_close);
        ivclose.setVisibility(View.GONE);
        Button btnupdate = window.findViewById(R.id.btn_update);
        btnupdate.setOnClickListener( v->{
            dialog.cancel();
            installApk(apkPath);
        });
        dialog.setCancelable(false);
    }
    public void showPolicy(Context context){
        // Non-cancelable policy dialog. Tapping the text opens ProtocolActivity with protocolId 4,
        // and the cancel button stores ispolicy as false before closing.
        final AlertDialog dialog = new AlertDialog.Builder(context,R.style.NommalDialog).show();
        //这一句一定要有，不然报错
        Window window = dialog.getWindow();
        window.setContentView(R.layout.popwindow_policy);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView tvupdate = window.findViewById(R.id.tv_popwindow_policy);
        SpannableStringBuilder style = new SpannableStringBuilder(tvupdate.getText().toString());
        // Colours characters 65 through 80 of the layout text, since the end index 81 is
        // exclusive. The text must be at least 81 characters long, or setSpan throws.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aha_main_color)),65,81,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvupdate.setText(style);
        tvupdate.setOnClickListener(v -> {
            Intent intent  = new Intent(activity, ProtocolActivity.class);
            intent.putExtra("protocolId","4");
            startActivity(intent);
        });
        TextView ivclose = window.findViewById(R.id.tv_popwindow_cancel);
        ivclose.setOnClickListener( v->{
            SPManager.getInstance().saveData("ispolicy",false);
            dialog.cancel();
        });
        dialog.setCancelable(false);
    }
    public void showInsurenceDetail( ){
        // Pop window at screen width minus 80 pixels and wrapped height. The detail section is
        // hidden, and the close icon dismisses it through universalPopWindow.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_pop_insurencefee,null);
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth()-80, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setView(inflate)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)//控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(()->{})
                .create()
                .showAtLocation(inflate,Gravity.CENTER,0,0);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        View lldetail = inflate.findViewById(R.id.ll_poop_insurence);
        lldetail.setVisibility(View.GONE);
        ivClose.setOnClickListener( v->{
            universalPopWindow.dissmiss();
        });
    }
    /**
     * Set to true by the Glide callback in downloadShareImg once a bitmap has been saved. Nothing
     * in this class resets it to false.
     */
    boolean downloaded;
    /**
     * 分享文字图片Uri
     * @param context
     * @param url
     * @return
     */
    public boolean downloadShareImg(Context context,String url){
        // Clears any stored bitmap and starts an asynchronous Glide load; the bitmap is saved
        // through UmengBitmapUtils when it arrives. The return value is the flag as it stands when
        // the method returns, which this load's callback may not have set yet.
        UmengBitmapUtils.clearBitmap();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap,
                                                Transition<? super Bitmap> transition) {
                        Log.d(">>>TAG>>>", "onResourceReady: ...");
                        UmengBitmapUtils.saveBitmap(context,bitmap);
                        downloaded = true;
                    }
                });
       return downloaded;
    }
    /**
     * 生成轨迹数据JSON
     */
    public String getLocUs(String lineId){
        // Opens the database only for the single query and closes it before any parsing. It reads
        // the record with id 1; lineId plays no part in the query and only appears in the output.
        DbAdapter mDbAdapter = new DbAdapter(getApplicationContext());
        mDbAdapter.open();
        PathRecord record = mDbAdapter.queryRecordById(1);
        mDbAdapter.close();
        if (record != null) {
            PathSmoothTool pathSmoothTool = new PathSmoothTool();
            List<LatLng> locationsLis = MapUtils.parseLatLngList(record.getPathline());//串数据转化为LatLng集合
            pathSmoothTool.setIntensity(4);//设置轨迹平滑度参数
            // pathOptimize returns the smoothed list. Both the smoothed and the raw point lists
            // are serialised with Gson.
            List<LatLng> tracedLocationsLis = pathSmoothTool.pathOptimize(locationsLis);

            String listDataTraced = new Gson().toJson(tracedLocationsLis);
            String listDatalocat = new Gson().toJson(locationsLis);

            String startTime = StringUtils.dataOne(record.getmStartTime());
            String endTime = StringUtils.dataOne(record.getmEndTime());
            String distance = record.getDistance();

           // Builds the JSON by concatenation in the form
           // {"tracedLocationsArr":[...],"locationsArr":[...],"startTime":"s","endTime":"e","totalTraceLength":"d","lineId":"id"}.
           // All four scalar values are written as JSON strings, the distance included.
           return
                        "{\"tracedLocationsArr\":" + listDataTraced
                            + ",\"locationsArr\":" + listDatalocat
                            + ",\"startTime\":" + "\"" + startTime + "\""
                            + ",\"endTime\":" + "\"" + endTime + "\"" + ",\"totalTraceLength\":"
                            +"\"" + distance + "\"" + ",\"lineId\":"  +"\"" + lineId + "\""
                            + "}";
            }else {
            // Without a record the result is an empty string, not JSON.
            return "";}
    }
    /**
     * 更新安装应用
     */
    private void update() {
        // Starts installing the downloaded package only after isSignedAsThisApp accepts it. A
        // rejected file is deleted, and a toast asks the user to retry.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_NAME);
        if (!isSignedAsThisApp(file)) {
            file.delete();
            JUtils.Toast("安装包校验失败，请重试！");
            return;
        }
        // From Android N a file URI cannot be passed to another app, so a FileProvider content URI
        // with read permission is used. The authority must match the provider declared for this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "dorrorix.xoosh.cn.xoosh.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
    /**
     * Accepts the archive only when it parses, has at least one signature, declares this app's
     * package name, and has a signature set equal to the installed app's. Both sides are compared
     * as HashSets, so order and duplicates do not matter. Any exception counts as rejection.
     */
    private boolean isSignedAsThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 返回应用下载进度条
     */
    private CommonProgressDialog pBar;
    /**
     * Builds pBar first, indeterminate with a horizontal style, and then runs DownloadTask on
     * apkPath. Cancelling pBar cancels the task and allows it to be interrupted.
     */
    public void installApk(String apkPath){
        pBar = new CommonProgressDialog(activity);
        pBar.setCanceledOnTouchOutside(false);
        pBar.setTitle("正在下载");
        pBar.setCustomTitle(LayoutInflater.from(activity).inflate(R.layout.title_dialog, null));
        pBar.setMessage("正在下载");
        pBar.setIndeterminate(true);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setCancelable(true);
        final DownloadTask downloadTask = new DownloadTask(activity);
        downloadTask.execute(apkPath);
        pBar.setOnCancelListener(dialog -> downloadTask.cancel(true));
    }

    /**
     * 动态权限
     */
    public void permissionDeclear(){
    // Requests install, location, storage, phone state, account, camera and task permissions in a
    // single call. The grant callback does nothing.
    PermissionUtil.getInstance().request(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.CAMERA,
                            Manifest.permission.GET_TASKS
                    },
            new PermissionResultAdapter(){
                    @Override
                    public void onPermissionGranted(String... permissions) {
                    }
            });
    }

    // 注册广播
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        // Receivers registered here receive only intents sent through sendLocalBroadcast, not
        // system broadcasts.
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }
    // 解绑广播
    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        // Unregisters through the same manager that registered the receiver.
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }
    /**
     * 融云监听
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            // Only KICKED_OFFLINE_BY_OTHER_CLIENT takes any action; every other state is a no-op.
            switch (connectionStatus){
                case CONNECTED://连接成功。
                    break;
                case DISCONNECTED://断开连接。
                    break;
                case CONNECTING://连接中。
                    break;
                case NETWORK_UNAVAILABLE://网络不可用。
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                    JUtils.Toast("账户在其他设备登录，本机被下线");
                    // Clears the login flag and the token before opening the login screen and
                    // finishing this one, so the user is no longer treated as logged in.
                    SPManager.getInstance().saveData("islogin",false);
                    SPManager.getInstance().saveData("token","");
                    startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                    finish();
                    break;
                }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed to the analytics agent so it can time sessions.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the stack that onCreate added it to.
        JActivityManager.getInstance().closeActivity(activity);
    }

    public void loginAgain(){
        // Opens the login screen on top of the current one without finishing it.
        startActivity(new Intent(activity, LoginActivity.class));
    }
    /**
     * 等待框
     */
    protected final CustomAlertDialog showWaitDialog() {
        return showWaitDialog("正在加载...");
    }

    /**
     * 等待框
     *
     * @param message
     * @return
     */
    protected final CustomAlertDialog showWaitDialog(String message) {
        // Every call builds a new dialog and overwrites waitDialog, so one shown earlier is
        // dismissed first; dismissDialog could not reach it afterwards.
        CustomAlertDialog.Builder builder = createAlertDialog(true, true, "",
                message, null, null);
        dismissDialog();
        waitDialog = builder.create();
        // Shown only while the activity is not finishing. The dialog is stored and returned either
        // way.
        if (!isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        return waitDialog;
    }

    /**
     * The single place where wait and alert dialogs get their builder. buttons and listener may be
     * null, as the plain wait dialog passes them.
     */
    private CustomAlertDialog.Builder createAlertDialog(boolean isLoading,
                                                        boolean cancelable, String title, String message, String[] buttons,
                                                        CustomAlertDialog.DialogButtonClickListener listener) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setIsLoading(isLoading);
        builder.setCancelable(cancelable);
        builder.addButton(buttons, listener);
        return builder;
    }
    /**
     * 等待框
     *
     * @return
     */
    protected final CustomAlertDialog showWaitDialog(final DialogInterface.OnClickListener listener) {
        // Passes an empty message to the variant that has a cancel button.
        return showWaitDialog("", listener);
    }
    /**
     * 等待框
     * @param message
     * @param listener
     * @return
     */
    protected final CustomAlertDialog showWaitDialog(String message,
                                                     final DialogInterface.OnClickListener listener) {

        // Adds one cancel button whose positive click forwards to listener with the current
        // waitDialog and a which value of 0. With a null listener the button runs no extra code.
        CustomAlertDialog.Builder builder = createAlertDialog(true, true, "",
                message, new String[]{"取消"}, new CustomAlertDialog.DialogButtonClickListener() {
                    public void positiveButtonClick() {
                        if (listener != null) {
                            listener.onClick(waitDialog, 0);
                        }
                    }

                    public void negativeButtonClick() {
                    }

                    public void neutralButtonClick() {
                    }
                });
        // Dismisses any earlier wait dialog before the field is replaced.
        dismissDialog();
        waitDialog = builder.create();
        if (!isFinishing() && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        return waitDialog;
    }
    /**
     * Can be called repeatedly or when no dialog exists. Exceptions from dismiss are swallowed,
     * and the field is always cleared in finally.
     */
    public final void dismissDialog(){
        try{
            if(waitDialog != null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
        }catch(Exception e){}
        finally{
            waitDialog = null;
        }
    }

    /**
     * 警告框
     *
     * @param isLoading
     * @param message
     * @param buttons
     * @param listener
     * @return
     */
    protected final CustomAlertDialog showAlertDialog(boolean isLoading,
                                                      String title, String message, String[] buttons,
                                                      CustomAlertDialog.DialogButtonClickListener listener) {
        // If an alert is already showing, the new arguments are ignored and the showing dialog is
        // returned.
        if (alertDialog == null || !alertDialog.isShowing()) {
            CustomAlertDialog.Builder builder = createAlertDialog(isLoading,
                    true, title, message, buttons, listener);
            alertDialog = builder.create();
            if (!activity.isFinishing()) {
                alertDialog.show();
            }
        }
        return alertDialog;
    }
    protected final CustomAlertDialog showAlertDialog1(boolean isLoading,
                                                      String title, String message, String[] buttons,
                                                      CustomAlertDialog.DialogButtonClickListener listener) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            CustomAlertDialog.Builder builder = createAlertDialog(isLoading,
                    true, title, message, buttons, listener);
            // Same as showAlertDialog, except the builder's create1 builds the dialog.
            alertDialog = builder.create1();
            if (!activity.isFinishing()) {
                alertDialog.show();
            }
        }
        return alertDialog;
    }
    /**
     * Sets the whole window's alpha, so 0.5f makes it half transparent, and adds FLAG_DIM_BEHIND.
     * Passing 1f restores full opacity.
     */
    public void backgroudAlpha(float f){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
    /**
     * 把图片转化成byte[]
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 50 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 50, baos);
        return baos.toByteArray();
    }
    /**
     * 按尺寸压缩图片
     * @return
     */
    public Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight; it allocates no bitmap and returns
        // null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel. The second decode
        // returns null if the file cannot be read as an image.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap;
    }
    /**
     * Returns 1 when the image already fits, otherwise the smaller of the rounded height and width
     * ratios. For 4000 by 3000 with 800 by 600 requested, both ratios are 5, so 5. For 3000 wide
     * by 1000 high with 500 by 500 requested, the ratios are 6 and 2, so 2. The decoder may round
     * the value down to a power of two.
     */
    int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                              int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        return inSampleSize;
    }
    /**
     * Runs only when GPS or network location is enabled. It picks the best enabled provider for
     * fine accuracy at low power and returns quietly if neither location permission is granted.
     * The last known fix, which may be null, goes to updateToNewLocation.
     */
    public void androidgetLocation() {
        if (isLocServiceEnable(this)) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置为最大精度
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);//设置为低耗电
            String provider = locationManager.getBestProvider(criteria,true);
            if (ActivityCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            updateToNewLocation(locationManager.getLastKnownLocation(provider));
        }
    }
    /**
     * A null location does nothing. Both comparison blocks leave latitude and longitude equal to
     * the location's own values, which are then passed to reverseGeocode as strings.
     */
    private void updateToNewLocation(Location location) {
        double latitude = 0.0;
        double longitude = 0.0;
        if (location != null) {
            double tempLatitude = location.getLatitude();
            double tempLongitude = location.getLongitude();
            if (Double.doubleToLongBits(tempLatitude) != Double.doubleToLongBits(latitude) || Double.doubleToLongBits(tempLongitude) != Double.doubleToLongBits(longitude)) {
                latitude = tempLatitude;
                longitude = tempLongitude;
            }
            double curLatitude = location.getLatitude();
            double curLongitude = location.getLongitude();
            if (Double.doubleToLongBits(curLatitude) != Double.doubleToLongBits(latitude) || Double.doubleToLongBits(curLongitude) != Double.doubleToLongBits(longitude)) {
                latitude = curLatitude;
                longitude = curLongitude;
            }
            reverseGeocode(latitude + "", longitude + "", location);

        }
    }
    public void reverseGeocode(String latitud,String longitud,Location location){
        // The coordinates go into the query as latitude first, then longitude.
        String url = "http://api.map.baidu.com/geocoder?output=json&location="+latitud+","+longitud+"&key=YOUR_BAIDU_MAP_KEY";
        OkHttpUtils.get().
                url(url).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // Parses the reply into CityMsg and stores the address, coordinates and
                        // region into the same SPManager keys that saveLocationData uses. A
                        // missing nested field throws and is only printed, so keys not yet written
                        // keep their earlier values. Errors from the request itself are ignored.
                        try {
                            Gson gson = new Gson();
                            CityMsg cityMsg = gson.fromJson(response, CityMsg.class);
                            SPManager.getInstance().saveData("curAddress", cityMsg.getResult().getFormatted_address());
                            SPManager.getInstance().saveData("latitude", ""+cityMsg.getResult().getLocation().getLat());
                            SPManager.getInstance().saveData("longitude", ""+cityMsg.getResult().getLocation().getLng());
                            if (!StringUtils.isEmpty(cityMsg.getResult().getAddressComponent().getProvince())){
                                SPManager.getInstance().saveData("curProvince",cityMsg.getResult().getAddressComponent().getProvince());

                            }
                            if (!StringUtils.isEmpty(cityMsg.getResult().getAddressComponent().getCity())){
                                SPManager.getInstance().saveData("curCity",cityMsg.getResult().getAddressComponent().getCity());
                            }
                            SPManager.getInstance().saveData("curDistrict",cityMsg.getResult().getAddressComponent().getDistrict());
                            SPManager.getInstance().saveData("curPCD", cityMsg.getResult().getAddressComponent().getProvince()+" "+cityMsg.getResult().getAddressComponent().getCity()+" "+cityMsg.getResult().getAddressComponent().getDistrict());

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * True when either the GPS provider or the network provider is enabled.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }
}
