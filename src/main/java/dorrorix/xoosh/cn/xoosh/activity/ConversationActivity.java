/*
 * Runs a chat screen opened through a URI: its targetId and title query values name the peer and
 * the heading, and its last path segment marks a group chat. An optional conversationInfo extra
 * holds JSON that is parsed into a ConversationEntity and shown as a card. For activity cards the
 * price is also shown and a server post is made with the card's about id. A RongIM behavior
 * listener built in onCreate routes portrait, message and link clicks to web pages, and the send
 * button posts the same JSON back as a CustomizeMessage.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ConversationEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.CustomizeMessage;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class ConversationActivity extends BaseActivity {


    /**
     * Package-private so ConversationActivity$$ViewInjector can assign them; they stay null until
     * inject runs in onCreate.
     */
    TextView tvConversionName;
    ImageView ivConversionGroup;
    LinearLayout llCustom;
    ImageView ivCustomPic;
    TextView tvCustomTitle;
    TextView tvCustomPrice;

    /**
     * Peer id from the targetId query value. It is sent as fromUserId to the server and passed as
     * groupId when the group icon is tapped.
     */
    private String sId;
    /**
     * Raw card JSON, kept unparsed so the send button can wrap exactly the same text in a
     * CustomizeMessage.
     */
    private String conversationInfo;
    private ConversationEntity infoEntity;
    /**
     * Set only for cards of type activity, just before initRongMsg reads it.
     */
    private String actId;
    /**
     * Kept so onResume can register the same instance again after onPause has cleared it.
     */
    private RongIM.ConversationBehaviorListener behaviorListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        // getData() is read without a check, so the activity relies on being started with a URI. A
        // missing targetId leaves sId null, and that null is saved under fromUserId.
        sId = getIntent().getData().getQueryParameter("targetId");
        String title = getIntent().getData().getQueryParameter("title");
        SPManager.getInstance().saveData("fromUserId", sId);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            conversationInfo = bundle.getString("conversationInfo");
            // The card is hidden when there are no extras, when the JSON is empty, or when Gson
            // yields null. When the entity parses but getData() is null, the card's visibility is
            // left as the layout sets it.
            if (!StringUtils.isEmpty(conversationInfo)) {

                infoEntity = new Gson().fromJson(conversationInfo, ConversationEntity.class);
                if (infoEntity != null) {
                    if (infoEntity.getData() != null) {
                        llCustom.setVisibility(View.VISIBLE);
                        tvCustomTitle.setText(infoEntity.getData().getTitle());
                        Glide.with(this).load(infoEntity.getData().getPic()).into(ivCustomPic);
                        // Only type activity shows a price, written as the yen sign, a space and
                        // the result of JUtils.removePriceDot. actId is assigned first because
                        // initRongMsg sends it.
                        if ("activity".equals(infoEntity.getData().getType())) {
                            tvCustomPrice.setVisibility(View.VISIBLE);
                            actId = infoEntity.getData().getAboutId();
                            tvCustomPrice.setText("¥ " + JUtils.removePriceDot(infoEntity.getData().getPrice()));
                            initRongMsg();
                        } else {
                            tvCustomPrice.setVisibility(View.GONE);
                        }
                    }
                } else {
                    llCustom.setVisibility(View.GONE);
                }
            } else {
                llCustom.setVisibility(View.GONE);
            }
        } else {
            llCustom.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            tvConversionName.setText(title);
        } else {
            tvConversionName.setText("聊天");
        }

        // A URI whose path ends in group shows the group icon, which opens GroupInfoActivity; any
        // other last segment hides it.
        if ("group".equals(getIntent().getData().getLastPathSegment())) {
            ivConversionGroup.setVisibility(View.VISIBLE);
        } else {
            ivConversionGroup.setVisibility(View.GONE);
        }


        // The listener is set through a static setter, so the resumed
        // ConversationActivity supplies the handlers.
        RongIM.setConversationBehaviorListener(behaviorListener = new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // Opens a profile web page for any non-empty user id except one fixed id, and
                // returns false either way so the click is not reported as handled.
                if (userInfo != null) {
                    if (!StringUtils.isEmpty(userInfo.getUserId()) && !userInfo.getUserId().equals("KEFU153118894554587")) {
                        //进入个人主页
                        toWebview(ConversationActivity.this, "https://wx.travelapp.example/wechat.php?m=leader&a=index&uid=" + userInfo.getUserId());
                    }
                }

                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
                if (message == null) {
                    return false;
                }

                // Only CustomizeMessage cards react. Any open OnekeyGoWebview is finished through
                // JActivityManager before a fresh one is started with the card's url.
                if (message.getContent() instanceof CustomizeMessage) {
                    CustomizeMessage customizeMessage = (CustomizeMessage) message.getContent();
                    // A card without data opens the page without a webUrl.
                    ConversationEntity entity = new Gson().fromJson(customizeMessage.getConversationInfo(), ConversationEntity.class);

                    JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                    Intent intent = new Intent(ConversationActivity.this, OnekeyGoWebview.class);
                    if (entity != null && entity.getData() != null) {
                        intent.putExtra("webUrl", entity.getData().getUrl());
                    }
                    startActivity(intent);
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {

                // Passes the link to toWebview and returns true, so the click is reported as
                // handled here.
                toWebview(ConversationActivity.this, s);
                return true;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIM.setConversationBehaviorListener(behaviorListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While another screen is in front, no handlers from this activity are registered;
        // onResume puts them back.
        RongIM.setConversationBehaviorListener(null);
    }

    /**
     * Posts the user token, sId as fromUserId, the saved userId as toUserId, the fixed content
     * keyword and actId, and runs only from onCreate for activity cards. The response body is not
     * read: onResponse only calls dismissDialog.
     */
    private void initRongMsg() {
        OkHttpUtils.post().url("https://api.travelapp.example/phone.php?m=rongcloud&a=publishPrivate")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("fromUserId", sId)
                .addParams("toUserId", SPManager.getInstance().getSaveStringData("userId", ""))
                .addParams("content", "keyword")
                .addParams("actId", actId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Receives clicks from the three listeners set in ConversationActivity$$ViewInjector and
     * dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_conversion_back:
                finish();
                break;
            case R.id.iv_conversion_group:
                Intent intent;
                intent = new Intent(ConversationActivity.this, GroupInfoActivity.class);
                intent.putExtra("groupId", sId);
                startActivity(intent);
                break;
            case R.id.tv_conversation_send:
                // Addresses a private message to the uid of the infoEntity parsed in onCreate,
                // with the raw conversationInfo JSON as its content.
                io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(infoEntity.getUid(), Conversation.ConversationType.PRIVATE, new CustomizeMessage(conversationInfo));
                RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                    }


                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // Only a failed send gives feedback, as a toast; attach and success are
                        // not acted on.
                        JUtils.Toast("发送失败！！！");
                    }
                });
                break;
        }
    }
}
