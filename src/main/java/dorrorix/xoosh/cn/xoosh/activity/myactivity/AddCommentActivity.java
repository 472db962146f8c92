/*
 * Lets a user rate an order and pick comment labels, then submits them. onCreate reads the order
 * id from the intent, and initData fetches the activity's title, dates, day count and label list.
 * When the reply code is 1000 it fills the header and builds the label grid's adapter. Tapping a
 * label flips its highlight in ComentAdapter and adds or removes its cid in the comma-separated
 * commentId, while the rating bar keeps score as text. The confirm button calls submit only once
 * commentId holds something, and a 1000 reply shows the server message and closes the screen.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.CommentEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRatingBar;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class AddCommentActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @InjectView(R.id.tv_comment_date1)
    TextView tvCommentDate1;
    @InjectView(R.id.tv_comment_time1)
    TextView tvCommentTime1;
    @InjectView(R.id.tv_comment_days)
    TextView tvCommentDays;
    @InjectView(R.id.tv_comment_date2)
    TextView tvCommentDate2;
    @InjectView(R.id.tv_comment_time2)
    TextView tvCommentTime2;
    @InjectView(R.id.rb_comment_ratingbar)
    MyRatingBar rbCommentRatingbar;
    @InjectView(R.id.gv_comments)
    MyGrideview gvComments;

    private ComentAdapter mCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the annotated ids up in
        // it; the fields stay null until then.
        setContentView(R.layout.activity_add_comment);
        ButterKnife.inject(this);
        tvTopName.setText("添加点评");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("确定");
        // orderId is read before initData because the request sends it. A missing extra leaves it
        // null.
        orderId = getIntent().getStringExtra("orderid");
        initData();
        gvComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped label comes from the grid's own adapter, which is mCommentAdapter.
                // Its highlight is flipped before the id list is updated.
                commentModel = ((ComentAdapter) parent.getAdapter()).getItem(position);
                mCommentAdapter.changeState(position);
                // commentId holds the selected cids, each followed by a comma. Example: tapping
                // labels 3 then 5 gives "3," then "3,5,"; tapping 3 again removes "3," and leaves
                // "5,".
                if (!StringUtils.isEmpty(commentId)) {
                    if (commentId.contains(commentModel.getCid() + "")) {
                        commentId = commentId.replace(commentModel.getCid() + ",", "");
                    } else {
                        commentId = commentId + commentModel.getCid() + ",";
                    }
                } else {
                    commentId = commentModel.getCid() + ",";
                }
            }
        });

        rbCommentRatingbar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // score is stored as the float's text, so a rating of 4 becomes "4.0".
                score=ratingCount+"";
            }
        });
    }

    private String orderId;
    private CommentEntity.DataBean.LabelBean commentModel;
    private String commentId;
    /**
     * This value is sent when the rating bar is never touched.
     */
    private String score="1";
    /**
     * Posts the order id and the saved token. On a reply whose code is 1000 it fills the title,
     * the start and end dates and the "共N天" day count, then builds the label grid. Errors and
     * other codes leave the screen unfilled and the grid without an adapter, so no labels can be
     * tapped.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url("https://api.service.example/phone.php?m=myorder&a=activityComment")
                .addParams("orderId", orderId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        CommentEntity mCommentEntity = gson.fromJson(response, CommentEntity.class);
                        // A null parse result, or any code other than 1000, skips all view
                        // updates.
                        boolean flag = mCommentEntity != null && mCommentEntity.code == 1000;
                        if (flag) {
                            tvCommentTitle.setText(mCommentEntity.getData().getActInfo().getCaption());
                            tvCommentDate1.setText(mCommentEntity.getData().getActInfo().getStarttime());
                            tvCommentDate2.setText(mCommentEntity.getData().getActInfo().getEndtime());
                            tvCommentDays.setText("共" + mCommentEntity.getData().getActInfo().getTotalday() + "天");
                            // The adapter is created only here, so mCommentAdapter stays null
                            // until the first successful reply. The item listener cannot fire
                            // earlier, because the grid has no items before this point.
                            mCommentAdapter = new ComentAdapter(AddCommentActivity.this, mCommentEntity.getData().getLabel());
                            gvComments.setAdapter(mCommentAdapter);
                            mCommentAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right, R.id.rl_comment_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            // Tapping the info row does nothing.
            case R.id.rl_comment_info:
                break;
            case R.id.tv_top_right:
                // Submitting needs at least one selected label; otherwise a toast asks the user to
                // pick one. Deselecting every label brings commentId back to an empty string,
                // which also blocks submission.
                if (!StringUtils.isEmpty(commentId)) {
                    submit();
                } else {
                    JUtils.Toast("请至少评论一条！");
                }
                break;
        }
    }

    /**
     * Posts the token, the order id, the score text and the selected label ids as markId, keeping
     * commentId's trailing comma. Only a 1000 reply shows the returned msg and finishes the
     * activity; failures leave the user on the screen.
     */
    private void submit() {
        OkHttpUtils.post()
                .url("https://api.service.example/phone.php?m=myorder&a= sureComment")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("orderId", orderId)
                .addParams("score", score)
                .addParams("markId", commentId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                BaseEntity mBaseEntity=gson.fromJson(response,BaseEntity.class);
               if (mBaseEntity!=null&&mBaseEntity.code==1000){
                   JUtils.Toast(mBaseEntity.msg);
                  finish();
               }

            }
        });
    }

    /**
     * Shows each label as a selectable cell. vector keeps one checked flag per position, all false
     * at first, so its indices must stay aligned with mlist.
     */
    class ComentAdapter extends BaseAdapter {
        private Context context;
        private List<CommentEntity.DataBean.LabelBean> mlist;
        private Vector<Boolean> vector = new Vector<Boolean>();

        public ComentAdapter(Context context, List<CommentEntity.DataBean.LabelBean> list) {
            this.context = context;
            this.mlist = list;
            // mlist must not be null here, since its size decides how many flags vector gets.
            for (int i = 0; i < mlist.size(); i++) {
                vector.add(false);
            }
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public CommentEntity.DataBean.LabelBean getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view and holder are inflated on every call and convertView is not reused, so
            // the holder is never cached.
            ViewHolder holder = new ViewHolder();
            CommentEntity.DataBean.LabelBean m = getItem(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route_info_coment, null);
            holder.ll_item_comment = (LinearLayout) convertView.findViewById(R.id.ll_item_comment);
            holder.tv_item_comment = (TextView) convertView.findViewById(R.id.tv_item_comment);
            holder.tv_item_comment.setText(m.getCname());
            // Checked cells get the checked background and main colour, and the others get the
            // unchecked background and normal text colour. getResources comes from the enclosing
            // activity.
            if (vector.get(position)) {
                holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comment_checked);
                holder.tv_item_comment.setTextColor(getResources().getColor(R.color.color_aha_main));
            } else {
                holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comnet_uncheck);
                holder.tv_item_comment.setTextColor(getResources().getColor(R.color.text_color));
            }
            return convertView;
        }

        /**
         * Flips the flag at position and calls notifyDataSetChanged, so getView redraws the cell
         * with its new colours. The caller in onCreate then updates commentId to match.
         */
        public void changeState(int position) {
            if (vector.get(position)) {
                vector.setElementAt(false, position);
            } else {
                vector.setElementAt(true, position);
            }

            notifyDataSetChanged();
        }


        class ViewHolder {
            private LinearLayout ll_item_comment;
            private TextView tv_item_comment;
        }
    }
}
