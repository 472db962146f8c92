/*
 * Shows the user's invitations in two tabs, the ones they posted and the ones they joined, as a
 * paged pull-to-refresh list. initData posts the list request with the current type and page. Its
 * callback either replaces the rows on page 1 or appends later pages, and switches between the
 * list and an empty view. The tab listener and both pull gestures set curPage and the enrolled
 * flag before calling initData, and loadGeneration drops answers from superseded page-1 loads.
 * InvitationAdapter renders each row from the shared list and handles the per-row delete, share,
 * join and navigation clicks.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.adapter.ImagePicAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MyRecyclerTagAdapter;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.view.CollapsibleTextView;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class MyInvitationActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.invitation_info_tab)
    TabLayout invitationInfoTab;
    @InjectView(R.id.rv_invitation_lists)
    PullToRefreshSwipeListView rvInvitationLists;

    @InjectView(R.id.ll_invitation_empty)
    LinearLayout llInvitationEmpty;
    /**
     * Created anew on each non-empty page-1 response and reused by later pages to append rows.
     */
    private InvitationAdapter myAdapter;
    /**
     * One map reused for every list request. Each initData call overwrites the same four keys
     * before posting.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * The page the next list request asks for. It starts at 1, pull-up raises it, and pull-down
     * and tab changes reset it.
     */
    private int curPage = 1;
    /**
     * Counts the requests that start from page 1. A response from an earlier count is dropped.
     */
    private int loadGeneration;
    /**
     * Backing list shared with the adapter. The adapter holds this same instance, so clearing,
     * appending or removing here changes what the list shows after notifyDataSetChanged.
     */
    private List<InvitationListEntity.DataBean> lists = new ArrayList<>();
    /**
     * The ListView inside the pull-to-refresh wrapper. The adapter is set on this view, not on the
     * wrapper.
     */
    private SwipeMenuListView swiplv;
    private ShareAction mShareAction;
    /**
     * Shared by every share action. It reports success, failure with the error message, or cancel
     * as a toast.
     */
    private UMShareListener umShareListener;
    /**
     * Besides choosing the list type for initData, this flag decides which endpoint a row's delete
     * action calls.
     */
    private boolean enrolled;//是否是报名列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvitation);
        ButterKnife.inject(this);
        tvTopName.setText("约游");
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                JUtils.Toast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                JUtils.Toast("失败" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                JUtils.Toast("分享取消");
            }
        };
        // The first load shows the self list, matching enrolled's default of false and tab 0.
        initData("self");
        rvInvitationLists.setScrollLoadEnabled(true);//开启自动加载更多
        rvInvitationLists.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-down restarts at page 1, which bumps loadGeneration in initData so any
                // older response still in flight is ignored.
                curPage = 1;
                if (enrolled) {
                    initData("enroll");
                } else {
                    initData("self");
                }
                rvInvitationLists.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Pull-up moves to the next page before loading. If that request fails, onError
                // steps curPage back, so the next pull-up asks for the same page again.
                curPage++;
                if (enrolled) {
                    initData("enroll");
                } else {
                    initData("self");
                }
                rvInvitationLists.onPullUpRefreshComplete();
            }
        });
        swiplv = rvInvitationLists.getRefreshableView();
        invitationInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the self list and any other position is the enroll list. Both paths
                // restart at page 1, so the new type's rows replace the old ones.
                if (tab.getPosition() == 0) {
                    curPage = 1;
                    enrolled = false;
                    initData("self");
                } else {
                    curPage = 1;
                    enrolled = true;
                    initData("enroll");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posts one list request for type "self" or "enroll" at curPage. requestPage and
     * requestGeneration are captured now because curPage and loadGeneration may move before the
     * answer arrives.
     */
    private void initData(String type) {
        // Only page-1 loads start a new generation. A later page keeps the generation of the page
        // 1 before it, so that later page is also dropped once a fresh page-1 load starts.
        if (curPage == 1) {
            ++loadGeneration;
        }
        final int requestPage = curPage;
        final int requestGeneration = loadGeneration;
        map.put("type", type);//约游类型self_自己发布的约游，enroll_自己加入的约游
        map.put("page", curPage + "");
        map.put("pageCount", "");
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        OkHttpUtils.post()
                .url("https://api.appserver.example/phone.php?m=appointment&a=getList")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        // Undoes the pull-up increment so the failed page is retried. For example,
                        // if curPage 3 fails it goes back to 2, and the next pull-up asks for 3
                        // again. A superseded request skips this so it cannot change a newer
                        // load's page count.
                        if (requestGeneration == loadGeneration && curPage > 1) {
                            curPage--;
                        }
                        JUtils.Toast("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // A newer page-1 load has started since this request, for example after a
                        // tab switch, so this answer belongs to the old list and is discarded. The
                        // dialog is dismissed either way.
                        if (requestGeneration != loadGeneration) {
                            return;
                        }
                        InvitationListEntity entity = new Gson().fromJson(response, InvitationListEntity.class);
                        // Code 1000 is treated as success. A null parse result or any other code
                        // goes to the failure branch below.
                        if (entity != null && entity.code == 1000) {
                            // Page 1 replaces the rows and builds a new adapter on the same list.
                            // An empty result shows the empty view instead of the list.
                            if (requestPage == 1) {
                                lists.clear();
                                if (entity.getData() != null) {
                                    lists.addAll(entity.getData());
                                }
                                if (lists.size() > 0) {
                                    rvInvitationLists.setVisibility(View.VISIBLE);
                                    llInvitationEmpty.setVisibility(View.GONE);
                                    myAdapter = new InvitationAdapter(lists);
                                    swiplv.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                } else {
                                    rvInvitationLists.setVisibility(View.GONE);
                                    llInvitationEmpty.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Later pages append and keep the current adapter. A null data
                                // array is read as the end of the list, while an empty array
                                // changes nothing and shows no message.
                                if (entity.getData() != null) {
                                    if (entity.getData().size() > 0) {
                                        rvInvitationLists.setVisibility(View.VISIBLE);
                                        llInvitationEmpty.setVisibility(View.GONE);
                                        lists.addAll(entity.getData());
                                        myAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    JUtils.Toast("到底了");
                                }

                            }
                        } else {
                            // On failure, page 1 shows the empty view. A later page is treated as
                            // the end of the list.
                            if (requestPage == 1) {
                                rvInvitationLists.setVisibility(View.GONE);
                                llInvitationEmpty.setVisibility(View.VISIBLE);
                            } else {
                                JUtils.Toast("到底了");
                            }
                        }
                    }
                });
    }

    /**
     * Renders rows from a list it shares with the activity, binding each row through a MyHolder
     * and attaching click handlers that capture the row's bean.
     */
    public class InvitationAdapter extends BaseAdapter implements ImageOptions {
        /**
         * The constructor replaces this with the caller's list, so it is the activity's lists
         * object itself.
         */
        private List<InvitationListEntity.DataBean> mlists = new ArrayList<>();
        /**
         * Reassigned on every getView call to the row being bound. The click handlers below use
         * the captured bean, not this field.
         */
        private MyHolder holder;
        /**
         * Rebuilt for each row that has tags, because a layout manager can be attached to only one
         * RecyclerView at a time.
         */
        private LinearLayoutManager manager;

        public InvitationAdapter(List<InvitationListEntity.DataBean> lists) {
            this.mlists = lists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object getItem(int i) {
            return mlists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are positions, so ids shift when an item is removed.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final InvitationListEntity.DataBean bean = mlists.get(position);
            // A fresh row inflates the layout and stores its holder in the tag, while a recycled
            // row takes the holder back from the tag. Every view below must therefore be set on
            // both paths to clear the previous item's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyInvitationActivity.this).inflate(R.layout.item_mine_invitation, null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // The divider is hidden only when the list holds exactly one item. With two or more,
            // every row shows it, including the last.
            if (mlists.size() == 1) {
                holder.viewItem.setVisibility(View.GONE);
            } else {
                holder.viewItem.setVisibility(View.VISIBLE);
            }
            // An empty picture still calls displayImage, with null, so a recycled row does not
            // keep the previous user's avatar.
            if (!StringUtils.isEmpty(bean.getUserInfo().getPic())) {

                ImageLoader.getInstance().displayImage(bean.getUserInfo().getPic(), holder.ivItemInvitationMineAvator, roundOptions);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.ivItemInvitationMineAvator, roundOptions);
            }
            holder.tvItemInvitationMineNickname.setText(bean.getUserInfo().getNickname());
            // Sex "1" gets the man badge and colour. Any other value gets the woman badge and
            // colour.
            if (bean.getUserInfo().getSex().equals("1")) {
                holder.tvItemInvitationMineAge.setBackgroundResource(R.drawable.icon_aa_man);
                holder.tvItemInvitationMineAge.setTextColor(getResources().getColor(R.color.invitation_man));
            } else {
                holder.tvItemInvitationMineAge.setBackgroundResource(R.drawable.icon_aa_woman);
                holder.tvItemInvitationMineAge.setTextColor(getResources().getColor(R.color.invitation_woman));
            }
            holder.tvItemInvitationMineAge.setText(bean.getUserInfo().getAge());
            holder.tvItemInvitationMineNum.setText("期待邀约" + bean.getMax_num() + "个小伙伴");
            holder.tvItemInvitationMineInfo.setFullString("[" + bean.getStarttime()
                    + "] " + bean.getDescription());

            // Reads back the text set just above and colours its start.
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvItemInvitationMineInfo.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_aha_main));
            // The span ends at the start time's length plus 2 to cover both brackets. For a start
            // time of "9:30" (4 characters) the end is 6, so indices 0 to 5, "[9:30]", are
            // coloured.
            builder.setSpan(colorSpan, 0, bean.getStarttime().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvItemInvitationMineInfo.setText(builder);
            holder.tvItemInvitationMineAddress.setText(bean.getAddress());
            // isJoin "0" shows the join state. Any other value shows the joined state with the
            // cancel label.
            if (bean.getIsJoin().equals("0")) {
                holder.ivItemInvitationMineJoin.setImageResource(R.drawable.btn_aa_join);
                holder.tvItemInvitationMineJoin.setText("加入");
                holder.tvItemInvitationMineJoin.setTextColor(getResources().getColor(R.color.text_color));
            } else {
                holder.ivItemInvitationMineJoin.setImageResource(R.drawable.btn_aa_joined);
                holder.tvItemInvitationMineJoin.setText("取消");
                holder.tvItemInvitationMineJoin.setTextColor(getResources().getColor(R.color.color_aha_main));
            }

            //标签横向列表
            if (bean.getLabel() != null && bean.getLabel().size() > 0) {
                // A new horizontal manager for each row that has tags.
                manager = new LinearLayoutManager(MyInvitationActivity.this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.itemInvitationMineTag.setLayoutManager(manager);
                holder.itemInvitationMineTag.setAdapter(new MyRecyclerTagAdapter(MyInvitationActivity.this, bean.getLabel()));
            } else {
                // Clearing the adapter keeps a recycled row from showing the previous item's tags.
                // The pictures grid below does the same.
                holder.itemInvitationMineTag.setAdapter(null);
            }
            if (bean.getAlbum() != null && bean.getAlbum().size() > 0) {
                // Album images are laid out three per row.
                holder.itemInvitationMinePic.setLayoutManager(new GridLayoutManager(MyInvitationActivity.this, 3));
                holder.itemInvitationMinePic.setAdapter(new ImagePicAdapter(MyInvitationActivity.this, bean.getAlbum()));

            } else {
                holder.itemInvitationMinePic.setAdapter(null);
            }
            // Delete asks for confirmation first, and only the neutral-button callback sends a
            // request. It picks the endpoint from enrolled: the enroll list cancels the enrolment
            // by appointmentId, and the self list deletes the invitation by id.
            holder.ivItemInvitationMineMineDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlertDialog(false, "提示", "确认删除吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {
                        }

                        @Override
                        public void neutralButtonClick() {
                            if (enrolled) {
                                OkHttpUtils.getInstance().post()
                                        .url("https://api.appserver.example/phone.php?m=appointmentenroll&a=cancel")
                                        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                        .addParams("appointmentId", bean.getId())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                                if (entity != null) {
                                                    JUtils.Toast(entity.msg);
                                                }
                                                // The server's message is shown whatever the code.
                                                // On code 1000 the bean is removed from the
                                                // activity's list, which is also the adapter's list,
                                                // and the rows are redrawn.
                                                if (entity != null && entity.code == 1000) {
                                                    lists.remove(bean);
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        });
                            } else {
                                OkHttpUtils.post()
                                        .url("https://api.appserver.example/phone.php?m=appointment&a=delete")
                                        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                        .addParams("id", bean.getId())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);

                                                if (entity != null) {
                                                    JUtils.Toast(entity.msg);
                                                }
                                                if (entity != null && entity.code == 1000) {
                                                    // Same removal as in the enroll branch: the shared
                                                    // list loses this bean and the rows redraw.
                                                    lists.remove(bean);
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void negativeButtonClick() {
                        }
                    });
                }
            });
            holder.llItemInvitationMineTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyInvitationActivity.this, MyInfoActivity.class);
                    // Reads the uid from mlists at click time, using the position captured when
                    // the row was bound. The other handlers use the captured bean instead.
                    intent.putExtra("uid", mlists.get(position).getUid());
                    intent.putExtra("groupId", "5");
                    startActivity(intent);
                }
            });
            holder.tvItemInvitationMineInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyInvitationActivity.this, InvitationInfoActivity.class);
                    intent.putExtra("invitationId", bean.getId());
                    startActivity(intent);
                }
            });
            // Tapping the tags, like the info text and the comment button, opens the detail screen
            // with the invitation id.
            holder.itemInvitationMineTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyInvitationActivity.this, InvitationInfoActivity.class);
                    intent.putExtra("invitationId", bean.getId());
                    startActivity(intent);
                }
            });
            holder.llItemInvitationMineShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a share board for five platforms. Picking one builds a web link from
                    // the item's share data (url, title, content, picture) and shares it through a
                    // second ShareAction, which reports through umShareListener.
                    mShareAction = new ShareAction(MyInvitationActivity.this)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    UMWeb web = new UMWeb(bean.getShare().getUrl());
                                    web.setTitle(bean.getShare().getTitle());//标题
                                    web.setDescription(bean.getShare().getContent());//描述
                                    web.setThumb(new UMImage(MyInvitationActivity.this, bean.getShare().getPic()));
                                    new ShareAction(MyInvitationActivity.this).withMedia(web)
                                            .setPlatform(share_media)
                                            .setCallback(umShareListener)
                                            .share();
                                }
                            });
                    mShareAction.open();
                }
            });
            holder.llItemInvitationMineComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyInvitationActivity.this, InvitationInfoActivity.class);
                    intent.putExtra("invitationId", bean.getId());
                    startActivity(intent);
                }
            });
            holder.llItemInvitationMineOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JUtils.Toast("正在开发中，敬请期待！");
                }
            });
            holder.llItemInvitationMineJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same enrolment-cancel request as the delete action on the enroll
                    // list, with no confirmation. On code 1000 it removes the row from the shared
                    // list.
                    OkHttpUtils.getInstance().post()
                            .url("https://api.appserver.example/phone.php?m=appointmentenroll&a=cancel")
                            .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .addParams("appointmentId", bean.getId())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                    if (entity != null) {
                                        JUtils.Toast(entity.msg);
                                    }
                                    if (entity != null && entity.code == 1000) {
                                        lists.remove(bean);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });

            return convertView;
        }

        /**
         * Holds one row's seventeen views, filled by ButterKnife.inject in the constructor. Each
         * id must exist in the item_mine_invitation layout.
         */
        class MyHolder {
            @InjectView(R.id.iv_item_invitation_mine_avator)
            ImageView ivItemInvitationMineAvator;
            @InjectView(R.id.tv_item_invitation_mine_nickname)
            TextView tvItemInvitationMineNickname;
            @InjectView(R.id.tv_item_invitation_mine_age)
            TextView tvItemInvitationMineAge;
            @InjectView(R.id.tv_item_invitation_mine_num)
            TextView tvItemInvitationMineNum;
            @InjectView(R.id.iv_item_invitation_mine_mine_del)
            ImageView ivItemInvitationMineMineDel;
            @InjectView(R.id.ll_item_invitation_mine_top)
            LinearLayout llItemInvitationMineTop;
            @InjectView(R.id.tv_item_invitation_mine_info)
            CollapsibleTextView tvItemInvitationMineInfo;
            @InjectView(R.id.item_invitation_mine_tag)
            MyRecyclerView itemInvitationMineTag;
            @InjectView(R.id.item_invitation_mine_pic)
            MyRecyclerView itemInvitationMinePic;
            @InjectView(R.id.tv_item_invitation_mine_address)
            TextView tvItemInvitationMineAddress;
            @InjectView(R.id.ll_item_invitation_mine_share)
            LinearLayout llItemInvitationMineShare;
            @InjectView(R.id.ll_item_invitation_mine_comment)
            LinearLayout llItemInvitationMineComment;
            @InjectView(R.id.ll_item_invitation_mine_order)
            LinearLayout llItemInvitationMineOrder;
            @InjectView(R.id.iv_item_invitation_mine_join)
            ImageView ivItemInvitationMineJoin;
            @InjectView(R.id.tv_item_invitation_mine_join)
            TextView tvItemInvitationMineJoin;
            @InjectView(R.id.ll_item_invitation_mine_join)
            LinearLayout llItemInvitationMineJoin;
            @InjectView(R.id.view_item)
            View viewItem;

            /**
             * Binding runs once per inflated row. Recycled rows get this holder back through the
             * view tag instead.
             */
            MyHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
