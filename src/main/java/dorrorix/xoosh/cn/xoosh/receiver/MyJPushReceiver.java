/*
 * Handles broadcasts from the JPush SDK: registration, custom-message, notification-received and
 * connection-change actions are only logged, and a tapped notification is routed to a screen. For
 * a tapped notification, the JSON extra is parsed with Gson into a JpushEntity, and its msgCode,
 * accountlog id and url are stored in fields. The msgCode then picks the target Activity, and the
 * id or url is passed along as an intent extra. With no msgCode, the raw extra goes to
 * JUtils.goViewPage, with the message center as fallback. A private helper can also post a local
 * notification that opens the message center.
 */
package dorrorix.xoosh.cn.xoosh.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;
import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.LeaderCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WalletInfoActivity;
import dorrorix.xoosh.cn.xoosh.entity.JpushEntity;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = ">>>>> JPush :::::";
    /**
     * Starts empty, so when no extra is parsed the routing check sees an empty code and takes the
     * JUtils path.
     */
    private String msgCode = "";
    /**
     * Read only for code 900000, where it becomes the web view address as is.
     */
    private String url;
    /**
     * Sent on under different extra keys per target: "orderid", "orderId", "activityId", or
     * appended to a web address.
     */
    private String accountLogId;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bundle can be null, so the branches below check it before reading from it.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle != null ? bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID) : null;
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            if (bundle != null) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
                        + bundle.getString(JPushInterface.EXTRA_MESSAGE)
                        + bundle.getString(JPushInterface.EXTRA_TITLE)
                        + "???, "
                        + " ID:"
                        + bundle.getString(JPushInterface.EXTRA_EXTRA));
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            if (bundle != null) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知 :" + bundle.getString(JPushInterface.EXTRA_TITLE)
                        + "???" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Fields are filled only when the extra string is non-empty; otherwise they keep their
            // prior values.
            if (bundle != null && !StringUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                //打开自定义的Activity
                Gson gson = new Gson();
                JpushEntity jpushEntity = gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), JpushEntity.class);
                msgCode = jpushEntity.getMsgCode();
                accountLogId = jpushEntity.getAccountlog_id();
                url = jpushEntity.getUrl();
            }
            if (!StringUtils.isEmpty(msgCode)){
                // Uses non-short-circuit | so every equals call runs; the test passes when msgCode
                // matches any listed code. For example, "1003" opens the line view page with
                // accountLogId as its id.
                if ("1001".equals(msgCode)|"1003".equals(msgCode)|"1005".equals(msgCode)){
                    // Closes any open OnekeyGoWebview through JActivityManager before launching
                    // one for the new page.
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent webIntent = new Intent(context, OnekeyGoWebview.class);
                    // Starting an Activity from a receiver's non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.putExtra("webUrl", "https://wx.travelapp.example/wechat.php?m=line&a=view&id=" + accountLogId);
                    context.startActivity(webIntent);
                }else if ("2001".equals(msgCode)|"2002".equals(msgCode)|"3004".equals(msgCode)|"6001".equals(msgCode)
                        |"4001".equals(msgCode)){
                    Intent payIntent = new Intent(context, ActPayActivity.class);
                    payIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The key here is lowercase "orderid", while the wallet branch uses "orderId";
                    // each target reads its own key.
                    payIntent.putExtra("orderid", accountLogId);
                    context.startActivity(payIntent);
                }else if ("1002".equals(msgCode)|"8001".equals(msgCode)|"8002".equals(msgCode)){
                    Intent walletInfoIntent = new Intent(context, WalletInfoActivity.class);
                    walletInfoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    walletInfoIntent.putExtra("orderId", accountLogId);
                    context.startActivity(walletInfoIntent);
                }else if ("4004".equals(msgCode)){
                    Intent leaderCommentIntent = new Intent(context, LeaderCommentActivity.class);
                    leaderCommentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    leaderCommentIntent.putExtra("orderid", accountLogId);
                    context.startActivity(leaderCommentIntent);
                }else if ("6002".equals(msgCode)){
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent webIntent = new Intent(context, OnekeyGoWebview.class);
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Code 6002 opens the enroll list page, with accountLogId passed as actId.
                    webIntent.putExtra("webUrl", "https://wx.travelapp.example/wechat.php?m=leadertool&a=enrollList&actId=" + accountLogId);
                    context.startActivity(webIntent);

                }else if ("900000".equals(msgCode)){
                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent webIntent = new Intent(context, OnekeyGoWebview.class);
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Code 900000 loads the url carried in the push payload directly.
                    webIntent.putExtra("webUrl", url);
                    context.startActivity(webIntent);
                }else {
                    // Any other non-empty code falls back to the message center, with accountLogId
                    // as "activityId".
                    Intent msgIntent = new Intent(context, MsgCenterActivity.class);
                    msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    msgIntent.putExtra("activityId", accountLogId);
                    context.startActivity(msgIntent);
                }
            }else {
                try {
                    // With no msgCode, the raw extra JSON is handed to JUtils.goViewPage to choose
                    // a page.
                    JUtils.goViewPage(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    // On ClassNotFoundException the message center opens instead, with whatever
                    // accountLogId holds at this point.
                    Intent msgIntent = new Intent(context, MsgCenterActivity.class);
                    msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    msgIntent.putExtra("activityId", accountLogId);
                    context.startActivity(msgIntent);
                }
            }


        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state >>> " + connected);
        } else {
            // Actions with no branch above are only logged.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 将自定义消息显示为通知，点击后打开消息中心
    private void processCustomMessage(Context context, Bundle bundle) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The title is this literal string, not the title sent in the push.
        builder.setContentTitle("cn.jpush.android.TITLE")
                .setContentText(bundle.getString(JPushInterface.EXTRA_MESSAGE))
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.iv_logo);
        Intent intent = new Intent(context, MsgCenterActivity.class);
        // SINGLE_TOP lets a MsgCenterActivity already on top receive the intent instead of
        // stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Copies every push extra into the Activity intent.
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces
        // its extras with the latest bundle.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        if (notificationManager != null) {
            // The fixed id 100 makes each new notification replace the previous one rather than
            // add another.
            notificationManager.notify(100, builder.build());
        }
    }
}
