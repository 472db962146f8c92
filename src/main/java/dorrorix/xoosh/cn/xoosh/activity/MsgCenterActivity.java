package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WalletMsgActivity;
import dorrorix.xoosh.cn.xoosh.entity.MsgCenterEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Lists the message categories from the server plus one private-chat row built from the IM
 * client's conversation data.
 */
public class MsgCenterActivity extends BaseActivity {


    TextView tvTopName;
    ListView lvMsgCenter;

    private int unreadNums=0;
    private String userName,content;
    private List<MsgCenterEntity.DataBean.ListBean> msgLists=new ArrayList<>();

    /**
     * Maps each conversation type name to whether the conversation list shows that type
     * aggregated. It is filled on each private-chat click.
     */
    private HashMap<String, Boolean> hashMap=new HashMap<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this,getResources().getColor(R.color.bg_login_text));

        tvTopName.setText("消息中心");

        // Stays up until the overview request in initData answers, whether it succeeds or fails.
        showWaitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the chat preview and unread count refresh when returning from a
        // chat. Only the first conversation in the returned list feeds the preview.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (null != conversations && !conversations.isEmpty()) {
                    // If the first conversation has no latest message, userName keeps its value
                    // from an earlier resume.
                    if (null != conversations.get(0).getLatestMessage()) {
                        if (conversations.get(0).getLatestMessage().getUserInfo() != null) {
                            userName = conversations.get(0).getLatestMessage().getUserInfo().getName();
                        } else {
                            userName = "";
                        }
                    }
                    // Checks run in this order on the object name. The first match picks the
                    // preview text, and unmatched types show a blank.
                    if (conversations.get(0).getObjectName().contains("Txt")) {
                        if (null != conversations.get(0).getLatestMessage().getSearchableWord()) {
                            // Only the first searchable word of a text message is shown.
                            content = conversations.get(0).getLatestMessage().getSearchableWord().get(0);
                        } else {
                            content = " ";
                        }
                    } else if (conversations.get(0).getObjectName().contains("Img")) {
                        content = "[图片]";
                    } else if (conversations.get(0).getObjectName().contains("Vc")) {
                        content = "[语音]";
                    } else if (conversations.get(0).getObjectName().contains("File")) {
                        content = "[文件]";
                    } else if (conversations.get(0).getObjectName().contains("CustomMessage")) {
                        content = "[自定义消息]";
                    } else if (conversations.get(0).getObjectName().contains("keyword")) {
                        content = "[自定义消息]";
                    } else {
                        content = " ";
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        // Counts unread messages over all conversations. The chat row's new-tag shows only when
        // this is above zero.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                unreadNums=integer;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // userName, content and unreadNums hold whatever the IM callbacks have stored when the
        // overview response arrives, because those calls and this request run independently.
        initData();
    }

    private void initData() {
        // Sends the saved login token as a header, or an empty string when none is saved.
        OkHttpUtils.get()
                .url("https://dservice.travelapp.example/v2/api/m/message/message_overview")
                .addHeader("token", SPManager.getInstance().getSaveStringData("token",""))//请求下来的token
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        MsgCenterEntity msgCenterEntity = new Gson().fromJson(response, MsgCenterEntity.class);
                        // Only code 1000 counts as success. Any other code toasts the server
                        // message.
                        if (msgCenterEntity!=null && msgCenterEntity.code==1000){
                            dismissDialog();

                            // Empties the list the current adapter still references before the
                            // field points at the fresh server list.
                            msgLists.clear();
                            msgLists=msgCenterEntity.getData().getList();
                            MsgCenterEntity.DataBean.ListBean chatMsg = new MsgCenterEntity.DataBean.ListBean();
                            // Sort id 4 matches none of the fixed ids, so getView treats it as the
                            // private-message row.
                            chatMsg.setSortId("4");
                            chatMsg.setUnread_total(unreadNums);
                           // Either side may be empty. For example, userName "Ann" and content
                           // "hi" give "Ann : hi", userName alone gives "Ann : ", and both empty
                           // give the no-chat text.
                           if (!StringUtils.isEmpty(userName)&!StringUtils.isEmpty(content)){
                               chatMsg.setCaption(userName+" : "+content);
                           }else if (!StringUtils.isEmpty(userName)&StringUtils.isEmpty(content)){
                               chatMsg.setCaption(userName+" : ");
                           }else if (StringUtils.isEmpty(userName)&!StringUtils.isEmpty(content)){
                               chatMsg.setCaption(" : "+content);
                           }else {
                               chatMsg.setCaption("暂无聊天信息");
                           }

                            // Puts the chat row second, after the first server entry. The server
                            // list needs at least one entry, or index 1 is out of range.
                            msgLists.add(1,chatMsg);

                            // Each successful response gets a new adapter bound to the list just
                            // built.
                            lvMsgCenter.setAdapter(new MyAdapter(msgLists));

                        }else {
                            JUtils.Toast(msgCenterEntity!=null?msgCenterEntity.msg:null);
                            dismissDialog();
                        }


                    }
                });
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Shows one row per entry. Sort ids 1, 2 and 3 pick fixed titles and icons, and any other id
     * is the private-chat row.
     */
    class MyAdapter extends BaseAdapter {
        private List<MsgCenterEntity.DataBean.ListBean> msgLists;

        public MyAdapter(List<MsgCenterEntity.DataBean.ListBean> msgLists) {
            this.msgLists = msgLists;
        }

        @Override
        public int getCount() {
            return msgLists.size();
        }

        @Override
        public Object getItem(int i) {
            return msgLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            MsgCenterEntity.DataBean.ListBean msgBean=msgLists.get(i);
            ViewHolder holder;
            // Rows are recycled, and the holder rides in the view tag so recycled views skip the
            // lookups.
            if (convertView == null) {
                convertView =  getLayoutInflater().inflate(R.layout.item_msg, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //赋值
            if ("1".equals(msgBean.getSortId())){
                holder.tvMsgTitle.setText("系统消息");
                holder.ivDefaultTarget.setBackgroundResource(R.drawable.icon_system);
            }else if ("2".equals(msgBean.getSortId())){
                holder.tvMsgTitle.setText("钱包消息");
                holder.ivDefaultTarget.setBackgroundResource(R.drawable.icon_wallet_news);
            }else if ("3".equals(msgBean.getSortId())){
                holder.tvMsgTitle.setText("活动通知");
                holder.ivDefaultTarget.setBackgroundResource(R.drawable.icon_activityinews);
            }else {
                holder.tvMsgTitle.setText("私信");
                holder.ivDefaultTarget.setBackgroundResource(R.drawable.icon_sms);
            }

            holder.tvMsgTime.setText(msgBean.getSortId());

            holder.tvMsgContent.setText(msgBean.getCaption());




            // Both branches set visibility because a recycled row may still carry the tag state of
            // another entry. INVISIBLE keeps the space in the layout.
            if (msgBean.getUnread_total()>0){
                holder.ivMsgNewTag.setVisibility(View.VISIBLE);
            }else {
                holder.ivMsgNewTag.setVisibility(View.INVISIBLE);
            }



            // Set on every bind so a recycled row opens the entry it now shows. Sort ids 1 and 3
            // both open the system message screen, with the id passed as an extra.
            convertView.setOnClickListener(v-> {


                    if ("1".equals(msgBean.getSortId())|"3".equals(msgBean.getSortId())){
                        //系统消息、
                        Intent intent= new Intent(MsgCenterActivity.this, SysMsgActivity.class);
                        intent.putExtra("sortid",msgBean.getSortId());
                        startActivity(intent);
                    }else if ("2".equals(msgBean.getSortId())){
                        Intent intent=new Intent(MsgCenterActivity.this, WalletMsgActivity.class);
                        intent.putExtra("sortid",msgBean.getSortId());
                        startActivity(intent);
                    }else {
                        //私信


                        hashMap.put(Conversation.ConversationType.PRIVATE.getName(), false);
                        hashMap.put(Conversation.ConversationType.GROUP.getName(), false);
                        hashMap.put(Conversation.ConversationType.PUSH_SERVICE.getName(), true);//公众账号会话是否聚合显示
                        hashMap.put(Conversation.ConversationType.SYSTEM.getName(), true);// 系统会话是否聚合显示
                        // Private and group chats are listed separately. The map is reused, and
                        // each click overwrites the same four keys.
                        RongIM.getInstance().startConversationList(MsgCenterActivity.this, hashMap);

                    }



            });



            return convertView;
        }

        class ViewHolder {
            ImageView ivDefaultTarget;
            ImageView ivMsgNewTag;
            TextView tvMsgTitle;
            TextView tvMsgTime;
            TextView tvMsgContent;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
