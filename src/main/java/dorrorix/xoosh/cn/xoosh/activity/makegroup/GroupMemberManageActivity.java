/*
 * Lists a group's enrolled members in a four-column grid and lets the user whose id matches the
 * intent's userId select and remove members. onCreate reads groupId and sets up the manage button,
 * then initData fetches the group, fills memberLists with an invite tile appended and builds a
 * fresh adapter. In manage mode the adapter hides that tile and each tap adds or drops a uid in
 * the comma-terminated uids string, which MemberDelete sends before reloading the grid and leaving
 * manage mode. Outside manage mode, tapping a member opens a private chat.
 */
package dorrorix.xoosh.cn.xoosh.activity.makegroup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.MakeGroupInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemClickListener;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class GroupMemberManageActivity extends BaseActivity {

    /**
     * Set by GroupMemberManageActivity$$ViewInjector from the layout ids, so these views are null
     * until ButterKnife.inject runs in onCreate.
     */
    TextView tvTopName;
    TextView tvTopRight;
    RecyclerView rvMemberManager;
    TextView tvMemberManageDel;
    /**
     * Recreated on every successful load and null until the first reply with a member list, which
     * is why onViewClicked checks it before toggling manage mode.
     */
    private MyRecyclerAdapter rvAdapter;
    private String groupId;
    /**
     * True while in manage mode; the adapter reads it to hide the invite tile, show delete marks
     * and turn taps into selection instead of chat.
     */
    private boolean del;
    /**
     * Selected member uids, each followed by a comma, such as "12,34,"; it starts null and is set
     * to "" on leaving manage mode.
     */
    private String uids;
    /**
     * Uid from the group's detail; the grid cell whose member has this uid shows the extra badge.
     */
    private String uid;
    /**
     * Members from the last reply plus one invite tile at the end; the adapter reads this field
     * directly, so reassigning it changes what the adapter draws.
     */
    private List<MakeGroupInfoEntity.DataBean.EnrollListBean> memberLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manager);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        tvTopName.setText("队员");
        groupId = getIntent().getStringExtra("groupId");
        // Only the user whose stored login id equals the intent's userId gets the manage button;
        // for anyone else, taps on members only open chats.
        if (getIntent().getStringExtra("userId").equals(SPManager.getInstance().getSaveStringData("userId", ""))) {
            tvTopRight.setVisibility(View.VISIBLE);
            tvTopRight.setTextColor(getResources().getColor(R.color.bg_text_tag));
            tvTopRight.setText("管理");
        } else {
            tvTopRight.setVisibility(View.GONE);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvMemberManager.setLayoutManager(gridLayoutManager);

        // The wait dialog is closed in both the error and the response callback of initData.
        showWaitDialog();
        initData();

    }

    private void initData() {
        OkHttpUtils
                .post()
                .url("https://api.grouptrip.example/phone.php?m=appointment&a=view")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("id", groupId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        MakeGroupInfoEntity groupInfoEntity = new Gson().fromJson(response, MakeGroupInfoEntity.class);

                        // A reply whose code is not 1000, or whose enroll list is null, leaves the
                        // grid and memberLists as they were.
                        if (groupInfoEntity != null && groupInfoEntity.code == 1000) {
                            uid = groupInfoEntity.getData().getDetail().getUid();
                            if (groupInfoEntity.getData().getEnrollList() != null) {
                                memberLists.clear();
                                MakeGroupInfoEntity.DataBean.EnrollListBean inviteTile = new MakeGroupInfoEntity.DataBean.EnrollListBean();
                                inviteTile.setNickname("邀请");
                                memberLists = groupInfoEntity.getData().getEnrollList();
                                // The tile has a nickname but no uid or picture, and it is always
                                // the last entry, which the adapter draws as the add button.
                                memberLists.add(inviteTile);

                                // A new adapter starts with one selection flag per entry, tile
                                // included, all off, matching the new list length.
                                rvAdapter = new MyRecyclerAdapter(GroupMemberManageActivity.this);
                                rvMemberManager.setAdapter(rvAdapter);
                            }
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Leaving manage mode clears uids, so the next delete starts with no selection.
                // changeState(1) clears all flags. changeState(0) flags every member except the
                // trailing tile. With no members loaded there is no grid to manage.
                if (rvAdapter == null) {
                    break;
                }
                if (del) {
                    tvTopRight.setText("管理");
                    tvMemberManageDel.setVisibility(View.GONE);
                    rvAdapter.changeState(1);
                    del = false;
                    uids = "";
                } else {
                    tvTopRight.setText("取消");
                    tvMemberManageDel.setVisibility(View.VISIBLE);
                    rvAdapter.changeState(0);
                    del = true;
                }
                break;
            case R.id.tv_member_manage_del:
                // uids holds at least one "uid," entry once a member has been picked in manage
                // mode.
                if (!StringUtils.isEmpty(uids)) {
                    MemberDelete();
                } else {
                    JUtils.Toast("请先选择队员！");
                }
                break;
        }
    }

    /**
     * Sends the selected uids for this group; substring drops the final comma, so "12,34," goes
     * out as "12,34".
     */
    private void MemberDelete() {
        OkHttpUtils
                .post()
                .url("https://api.grouptrip.example/phone.php?m=appointmentenroll&a=delEnroll")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("appointmentId", groupId)
                .addParams("uids", uids.substring(0, uids.length() - 1))
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves the selection and manage mode unchanged.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MakeGroupInfoEntity groupInfoEntity = new Gson().fromJson(response, MakeGroupInfoEntity.class);

                        if (groupInfoEntity != null && groupInfoEntity.code == 1000) {
                            if (groupInfoEntity.getData().getEnrollList() != null) {
                                memberLists.clear();
                                // This list has no invite tile; the reply to initData then
                                // replaces it with a full list and a new adapter.
                                memberLists = groupInfoEntity.getData().getEnrollList();
                                // The grid is drawn anew from the reloaded group, out of manage mode.
                                initData();
                                // del is still true at this point, so this call takes the
                                // leave-manage-mode path, hiding the delete button and emptying
                                // uids.
                                onViewClicked(tvTopRight);
                            }
                        }
                    }
                });
    }

    /**
     * Draws memberLists as grid cells; its flags decide which cells show a delete mark, while
     * whether a mark shows as selected comes from uids.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private LayoutInflater inflater;
        private RvItemClickListener mItemClickListener;
        /**
         * One flag per entry, set when the adapter is built; true shows the delete mark, and
         * changeState writes the flags by index up to the current list size.
         */
        private Vector<Boolean> vector = new Vector<>();

        MyRecyclerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            for (int i = 0; i < memberLists.size(); i++) {
                vector.add(false);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_grid_group_member, parent, false);
            return new MyViewHolder(view, mItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The badge shows only on the cell whose uid matches the detail uid; entries with no
            // uid, such as the invite tile, leave the badge untouched.
            if (!StringUtils.isEmpty(memberLists.get(position).getUid())) {
                holder.tv_grid_memeber.setVisibility(memberLists.get(position).getUid().equals(uid) ? View.VISIBLE : View.INVISIBLE);
            }
            holder.tv_grid_memeber_name.setText(memberLists.get(position).getNickname());
            if (vector.get(position)) {
                holder.iv_grid_memeber_del.setVisibility(View.VISIBLE);
            } else {
                holder.iv_grid_memeber_del.setVisibility(View.INVISIBLE);
            }
            // The mark shows whether this member's uid is in uids, also on a reused view.
            boolean chosen = ("," + uids).contains("," + memberLists.get(position).getUid() + ",");
            holder.iv_grid_memeber_del.setTag(chosen ? "check" : "uncheck");
            holder.iv_grid_memeber_del.setBackgroundResource(chosen ? R.drawable.icon_go_listprompt : R.drawable.type_checkedbox);
            // Outside manage mode the last cell is the invite tile and gets the add icon; in
            // manage mode getItemCount stops before it, so every drawn cell loads a member
            // picture.
            if (!del && position == (memberLists.size() - 1)) {
                holder.iv_grid_memeber.setImageResource(R.drawable.zd_btn_add);
            } else {
                Glide.with(GroupMemberManageActivity.this).load(memberLists.get(position).getPic()).placeholder(R.drawable.img_aha_logo).apply(ImageOptions.RoundOptions).into(holder.iv_grid_memeber);
            }
            // The listener captures this position and is replaced on every bind, so a reused
            // holder acts for the entry it currently shows.
            holder.iv_grid_memeber.setOnClickListener(view -> {
                if (del) {
                    // Selection lives in the mark's tag, "check" or "uncheck", set from uids on
                    // each bind.
                    if ("uncheck".equals(holder.iv_grid_memeber_del.getTag())) {
                        holder.iv_grid_memeber_del.setBackgroundResource(R.drawable.icon_go_listprompt);
                        holder.iv_grid_memeber_del.setTag("check");
                        // The first pick starts the list and later picks append, so picking 34
                        // after 12 gives "12,34,".
                        if (StringUtils.isEmpty(uids)) {
                            uids = memberLists.get(position).getUid() + ",";
                        } else {
                            uids = uids + memberLists.get(position).getUid() + ",";
                        }
                    } else {
                        holder.iv_grid_memeber_del.setBackgroundResource(R.drawable.type_checkedbox);
                        holder.iv_grid_memeber_del.setTag("uncheck");
                        if (StringUtils.isEmpty(uids)) {
                            uids = "";
                        } else {
                            // Removes "uid," from the list, e.g. deselecting 34 turns "12,34,"
                            // into "12,", and deselecting 2 leaves "12," whole.
                            uids = ("," + uids).replace("," + memberLists.get(position).getUid() + ",", ",").substring(1);
                        }
                    }
                } else if (position != (memberLists.size() - 1)) {
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    RongIM.getInstance().startConversation(GroupMemberManageActivity.this, Conversation.ConversationType.PRIVATE, memberLists.get(position).getUid(), memberLists.get(position).getNickname());
                }
            });
            // MyViewHolder.onClick reads this tag to report the position to an item listener.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            // Manage mode leaves the invite tile out of the count, so three members plus the tile
            // give 3 cells instead of 4.
            if (del) {
                return memberLists.size() - 1;
            } else {
                return memberLists.size();
            }
        }

        public void setOnItemClickListener(RvItemClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }

        /**
         * Finds the four cell views once and forwards taps on the whole cell, with the position
         * tag, to the listener passed in at creation, if there is one.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_grid_memeber_del;
            ImageView iv_grid_memeber;
            TextView tv_grid_memeber_name;
            TextView tv_grid_memeber;
            RvItemClickListener mItemListener;

            MyViewHolder(View itemView, RvItemClickListener listener) {
                super(itemView);
                iv_grid_memeber_del = itemView.findViewById(R.id.iv_grid_memeber_del);
                iv_grid_memeber = itemView.findViewById(R.id.iv_grid_memeber);
                tv_grid_memeber_name = itemView.findViewById(R.id.tv_grid_memeber_name);
                tv_grid_memeber = itemView.findViewById(R.id.tv_grid_memeber);
                mItemListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (mItemListener != null)
                    mItemListener.onItemClick(view, (int) view.getTag());
            }
        }

        /**
         * A state of 0 enters manage mode and marks every entry but the last one, the invite tile;
         * any other value clears every flag. Either way the whole grid is redrawn.
         */
        public void changeState(int state) {
            if (state == 0) {//编辑
                for (int i = 0; i < memberLists.size() - 1; i++) {
                    vector.setElementAt(true, i);
                }
            } else {//取消
                for (int i = 0; i < memberLists.size(); i++) {
                    vector.setElementAt(false, i);
                }
            }
            notifyDataSetChanged();
        }
    }
}
