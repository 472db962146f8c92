/*
 * Feeds an AdapterView a list of invitation posts from a list of data beans, binding each row's
 * poster info, description, tags, photos and action buttons. getView reuses a row's holder through
 * the view tag, fills it from the bean at that position, and attaches click handlers. These open a
 * profile or detail screen, open a share board, or post a join or cancel request. The join and
 * cancel callbacks update the bean's join flag and repaint the row only while it still shows the
 * same bean, which the join button's tag records. The caller's list is held by reference, so later
 * changes to it show when the list is redrawn.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.MyInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationListEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.mycustom.CollapsibleTextView;

import okhttp3.Call;

public class InvitationAdapter extends BaseAdapter implements ImageOptions {
    /**
     * Rows are read from this list by position. The constructor replaces the empty default with
     * the caller's list.
     */
    private List<InvitationListEntity.DataBean> mlists = new ArrayList<>();
    private BaseActivity mcontext;
    /**
     * Holds the holder of the row bound most recently. getView copies it into a local before any
     * callback captures it.
     */
    private MyHolder holder;
    /**
     * The share board opened most recently from any row. Each click on a share button replaces it.
     */
    private ShareAction mShareAction;
    private LinearLayoutManager manager;
    private String mLongText = "I swirl, dip, leap and step," +
            "To the rhythmic, rolling, reverberating melody, " +
            "Of gleaming copper, and polished bronze; " +
            "A shivering note, long held in the air. " +
            "The deep, monotonous, shivering song, " +
            "of shining, gleaming, chiming bells. " +
            "I must leave before the twelfth gong. " +
            "Prepare my pumpkin. I lost my shoe.";
    /**
     * One listener is shared by every share made from any row. It only reports the outcome with a
     * toast: success, the error message, or cancel.
     */
    private UMShareListener umShareListener;
    public InvitationAdapter(BaseActivity context, List<InvitationListEntity.DataBean> lists) {
        mcontext = context;
        mlists = lists;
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
    }

    @Override
    public int getCount() {
        // Counts the held list, so the list passed to the constructor must not be null.
        return mlists.size();
    }

    @Override
    public Object getItem(int position) {
        return mlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InvitationListEntity.DataBean bean = mlists.get(position);
        // A new row is inflated and its holder stored as the view's tag, while a recycled row gets
        // its holder back from that tag. Because of that, every field below is set for each bean,
        // including the empty cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_invitation, null);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // the row this view shows, for the join/cancel callbacks
        final MyHolder itemHolder = holder;

        // The avatar is loaded when a picture URL is present and cleared otherwise.
        if (!StringUtils.isEmpty(bean.getUserInfo().getPic())) {
            ImageLoader.getInstance().displayImage(bean.getUserInfo().getPic(), holder.ivItemInvitationAvator, roundOptions);
        } else {
            // A null URL still goes through the loader, so a recycled row's old avatar is replaced
            // by whatever roundOptions gives for an empty URI.
            ImageLoader.getInstance().displayImage(null, holder.ivItemInvitationAvator, roundOptions);
        }

        holder.tvItemInvitationNickname.setText(bean.getUserInfo().getNickname());
        // Sex "1" picks the man badge and colour. Any other value picks the woman badge and
        // colour. The age text is drawn on that badge.
        if (bean.getUserInfo().getSex().equals("1")) {
            holder.tvItemInvitationAge.setBackgroundResource(R.drawable.icon_aa_man);
            holder.tvItemInvitationAge.setTextColor(mcontext.getResources().getColor(R.color.invitation_man));
        } else {
            holder.tvItemInvitationAge.setBackgroundResource(R.drawable.icon_aa_woman);
            holder.tvItemInvitationAge.setTextColor(mcontext.getResources().getColor(R.color.invitation_woman));
        }
        holder.tvItemInvitationAge.setText(bean.getUserInfo().getAge());
        holder.tvItemInvitationNum.setText("期待邀约" + bean.getMax_num() + "个小伙伴");
        // The full string is the start time in square brackets, then a space, then the
        // description.
        holder.tvItemInvitationInfo.setFullString("[" + bean.getStarttime() + "] " + bean.getDescription());
        // The span is built from the text view's current text, read back after setFullString.
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.tvItemInvitationInfo.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mcontext.getResources().getColor(R.color.color_aha_main));
        // Colours the bracketed start time. The two brackets add two to its length, so a start
        // time of "10:00" (5 characters) gives a span over characters 0 to 6, which is "[10:00]"
        // without the trailing space. The end index assumes the text read back still begins with
        // that whole prefix.
        builder.setSpan(colorSpan, 0, bean.getStarttime().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvItemInvitationInfo.setText(builder);
        holder.tvItemInvitationAddress.setText(bean.getAddress());
        // isJoin "0" means not yet joined and shows the join icon and label. Any other value shows
        // the joined icon with the cancel label. The same test later picks which request a click
        // sends.
        if (bean.getIsJoin().equals("0")) {
            holder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_join);
            holder.tvItemInvitationJoin.setText("加入");
            holder.tvItemInvitationJoin.setTextColor(mcontext.getResources().getColor(R.color.text_color));
        } else {
            holder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_joined);
            holder.tvItemInvitationJoin.setText("取消");
            holder.tvItemInvitationJoin.setTextColor(mcontext.getResources().getColor(R.color.color_aha_main));
        }

        // Tags get a new horizontal layout manager on each bind. Without tags, the adapter is set
        // to null so a recycled row shows none of the previous row's tags.
        if (bean.getLabel() != null && bean.getLabel().size() > 0) {
            manager = new LinearLayoutManager(mcontext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.itemInvitationTag.setLayoutManager(manager);
            holder.itemInvitationTag.setAdapter(new MyRecyclerTagAdapter(mcontext, bean.getLabel()));
        } else {
            holder.itemInvitationTag.setAdapter(null);
        }
        // A null or empty album hides the grid. A list with entries shows it in three columns,
        // built from each picture's original URL.
        if (bean.getAlbum() != null && bean.getAlbum().size() > 0) {
            if (bean.getAlbum().size() > 0) {
                holder.itemInvitationPic.setVisibility(View.VISIBLE);
                holder.itemInvitationPic.setLayoutManager(new GridLayoutManager(mcontext, 3));
                ArrayList<String> piclists = new ArrayList<>();
                for (int j = 0; j < bean.getAlbum().size(); j++) {
                    // Only each album entry's original URL is passed on, in album order.
                    piclists.add(bean.getAlbum().get(j).getOriginal());
                }
                holder.itemInvitationPic.setAdapter(new ImagePicAdapter(mcontext, piclists));
            }
        } else {
            holder.itemInvitationPic.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so a recycled row's clicks act on the current
        // bean rather than the one it showed before.
        holder.llItemInvitationTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, MyInfoActivity.class);
                // The uid is read from the list at click time through the captured position, while
                // groupId is always "5".
                intent.putExtra("uid", mlists.get(position).getUid());
                intent.putExtra("groupId", "5");
                mcontext.startActivity(intent);
            }
        });
        // The description, the tag strip and the comment button all open the same detail screen
        // with the bean's id.
        holder.tvItemInvitationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, InvitationInfoActivity.class);
                intent.putExtra("invitationId", bean.getId());
                mcontext.startActivity(intent);
            }
        });
        holder.itemInvitationTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, InvitationInfoActivity.class);
                intent.putExtra("invitationId", bean.getId());
                mcontext.startActivity(intent);
            }
        });
        holder.llItemInvitationShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The board lists five platforms. Picking one builds a web share from the bean's
                // share URL, title, content and picture, then sends it with the shared listener.
                mShareAction = new ShareAction(mcontext).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // 友盟分享
                        UMWeb umWeb = new UMWeb(bean.getShare().getUrl());
                        umWeb.setTitle(bean.getShare().getTitle());
                        umWeb.setDescription(bean.getShare().getContent());
                        umWeb.setThumb(new UMImage(mcontext, bean.getShare().getPic()));
                        // A second ShareAction does the actual share. The one kept in mShareAction
                        // only shows the board.
                        new ShareAction(mcontext).withMedia(umWeb).setPlatform(share_media).setCallback(umShareListener).share();
                    }
                });
                mShareAction.open();
            }
        });

        holder.llItemInvitationComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, InvitationInfoActivity.class);
                intent.putExtra("invitationId", bean.getId());
                mcontext.startActivity(intent);
            }
        });
        holder.llItemInvitationOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order button does nothing beyond showing a toast.
                JUtils.Toast("正在开发中，敬请期待！");
            }
        });
        // The bean is stored on the join button, so the asynchronous callbacks below can check
        // that the row still shows it before repainting.
        holder.llItemInvitationJoin.setTag(bean);
        holder.llItemInvitationJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so after a successful join the same button sends
                // a cancel request on the next click.
                if (bean.getIsJoin().equals("0")) {
                    // The join request sends the saved token, or an empty string when none is
                    // stored, plus the line, invitation and poster ids.
                    OkHttpUtils.getInstance().post().url("https://api.travelapp.example/phone.php?m=appointmentenroll&a=create").addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .addParams("lineId", bean.getLineid())
                            .addParams("appointmentId", bean.getId())
                            .addParams("appointmentUid", bean.getUid())
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a request failure nothing changes: the flag and the button stay
                            // as they were.
                            JUtils.Toast("加入失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A code of 1000 is the only response that flips the flag. Any other
                            // code only shows the server's message, and an empty body parses to
                            // null and skips both steps.
                            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                            if (entity != null) {
                                JUtils.Toast(entity.msg);
                            }
                            if (entity != null && entity.code == 1000) {
                                bean.setIsJoin("1");
                                // Repaints through the captured row views without rebinding the
                                // whole list, while they still show this bean.
                                if (itemHolder.llItemInvitationJoin.getTag() == bean) {
                                    itemHolder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_joined);
                                    itemHolder.tvItemInvitationJoin.setText("取消");
                                    itemHolder.tvItemInvitationJoin.setTextColor(mcontext.getResources().getColor(R.color.color_aha_main));
                                }
                            }
                        }
                    });
                } else {
                    // Cancelling sends only the token and the invitation id.
                    OkHttpUtils.getInstance().post().url("https://api.travelapp.example/phone.php?m=appointmentenroll&a=cancel").addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                            .addParams("appointmentId", bean.getId())
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            JUtils.Toast("取消失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                            if (entity != null) {
                                JUtils.Toast(entity.msg);
                            }
                            if (entity != null && entity.code == 1000) {
                                // Mirrors the join branch. Success resets the flag to "0", and if
                                // the row still shows this bean, it restores the join icon, label
                                // and colour.
                                bean.setIsJoin("0");
                                if (itemHolder.llItemInvitationJoin.getTag() == bean) {
                                    itemHolder.ivItemInvitationJoin.setImageResource(R.drawable.btn_aa_join);
                                    itemHolder.tvItemInvitationJoin.setText("加入");
                                    itemHolder.tvItemInvitationJoin.setTextColor(mcontext.getResources().getColor(R.color.text_color));
                                }
                            }
                        }
                    });
                }
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views. The constructor fills every annotated field from the inflated row
     * through ButterKnife, so a layout missing any of these ids fails when the holder is built.
     */
    class MyHolder {
        @InjectView(R.id.iv_item_invitation_avator)
        ImageView ivItemInvitationAvator;
        @InjectView(R.id.tv_item_invitation_nickname)
        TextView tvItemInvitationNickname;
        @InjectView(R.id.tv_item_invitation_age)
        TextView tvItemInvitationAge;
        @InjectView(R.id.tv_item_invitation_num)
        TextView tvItemInvitationNum;
        @InjectView(R.id.tv_item_invitation_info)
        CollapsibleTextView tvItemInvitationInfo;
        @InjectView(R.id.item_invitation_tag)
        MyRecyclerView itemInvitationTag;
        @InjectView(R.id.item_invitation_pic)
        MyRecyclerView itemInvitationPic;
        @InjectView(R.id.tv_item_invitation_address)
        TextView tvItemInvitationAddress;
        @InjectView(R.id.ll_item_invitation_share)
        LinearLayout llItemInvitationShare;
        @InjectView(R.id.ll_item_invitation_comment)
        LinearLayout llItemInvitationComment;
        @InjectView(R.id.ll_item_invitation_order)
        LinearLayout llItemInvitationOrder;
        @InjectView(R.id.ll_item_invitation_join)
        LinearLayout llItemInvitationJoin;
        @InjectView(R.id.tv_item_invitation_join)
        TextView tvItemInvitationJoin;
        @InjectView(R.id.iv_item_invitation_join)
        ImageView ivItemInvitationJoin;
        @InjectView(R.id.ll_item_invitation_top)
        RelativeLayout llItemInvitationTop;

        MyHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
