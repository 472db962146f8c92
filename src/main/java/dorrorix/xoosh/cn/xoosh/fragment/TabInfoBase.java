/*
 * Shows one person's profile, built from JSON passed in the fragment arguments. onCreate parses
 * the "infoentity" string with Gson and keeps its data bean and the "groupId" string. onCreateView
 * then inflates the layout, binds the views through ButterKnife and fills the text fields, showing
 * "无" where an optional value is empty. Only when groupId is "5" does it reveal two extra
 * sections: phone, car code, experience, guide count, rating and a grid of comment marks fed by
 * ComentAdapter. For any other groupId those sections are hidden.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.MyInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRatingBar;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class TabInfoBase extends Fragment {
    @InjectView(R.id.tv_base_comments_name) TextView tvBaseCommentsName;
    @InjectView(R.id.tv_base_comments_phone) TextView tvBaseCommentsPhone;
    @InjectView(R.id.tv_base_comments_carcode) TextView tvBaseCommentsCarcode;
    @InjectView(R.id.tv_base_comments_exper) TextView tvBaseCommentsExper;
    @InjectView(R.id.ll_base_top) LinearLayout llBaseTop;
    @InjectView(R.id.ll_base_bottom) LinearLayout llBaseBottom;
    @InjectView(R.id.tv_base_comments_nums) TextView tvBaseCommentsNums;
    @InjectView(R.id.tv_base_comments_pre) TextView tvBaseCommentsPre;
    @InjectView(R.id.tv_base_comments_birthday) TextView tvBaseCommentsBirthday;
    @InjectView(R.id.tv_base_comments_intest) TextView tvBaseCommentsIntest;
    @InjectView(R.id.tv_base_comments_address) TextView tvBaseCommentsAddress;
    @InjectView(R.id.tv_base_comments_ratebar) MyRatingBar tvBaseCommentsRatebar;
    @InjectView(R.id.tv_base_comments_rate) TextView tvBaseCommentsRate;
    @InjectView(R.id.tv_base_comments_num) TextView tvBaseCommentsNum;
    @InjectView(R.id.gv_base_comments) MyGrideview gvBaseComments;
    /**
     * Set only in onCreate from the arguments. onCreateView dereferences it with no null check, so
     * the fragment needs arguments carrying "infoentity" before its view is created.
     */
    private MyInfoEntity.DataBean tourInfo;
    /**
     * Starts as "" so the "5" test is false by default. Bundle.getString returns null for an
     * absent key, and that null would make the later equals call throw, so "groupId" must be
     * present whenever arguments are.
     */
    private String groupId="";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            // Gson returns null for a null JSON string, so the "infoentity" key must hold the
            // serialized MyInfoEntity for getData to be reachable.
            final MyInfoEntity entity = new Gson().fromJson(bundle.getString("infoentity"),MyInfoEntity.class);
            groupId = bundle.getString("groupId");
            this.tourInfo=entity.getData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment host attaches it. The
        // view fields are injected from it before any of them are touched.
        View view = inflater.inflate(R.layout.fragment_tab_base, container, false);
        ButterKnife.inject(this,view);
        // The nickname is shown as is, without the empty fallback the other fields use.
        tvBaseCommentsName.setText(tourInfo.getNickname());
        // Each optional field shows its value when non-empty and the placeholder "无" otherwise.
        // The "" prefix turns the value into a String for setText.
        if (!StringUtils.isEmpty(tourInfo.getBirthday())){
            tvBaseCommentsBirthday.setText(""+tourInfo.getBirthday());
        }else {
            tvBaseCommentsBirthday.setText("无");
        }
        if (!StringUtils.isEmpty(tourInfo.getWorker())){
            tvBaseCommentsPre.setText(""+tourInfo.getWorker());
        }else {
            tvBaseCommentsPre.setText("无");
        }
        if (!StringUtils.isEmpty(tourInfo.getInterest())){
            tvBaseCommentsIntest.setText(""+tourInfo.getInterest());
        }else {
            tvBaseCommentsIntest.setText("无");
        }
        if (!StringUtils.isEmpty(tourInfo.getAddress())){
            tvBaseCommentsAddress.setText(tourInfo.getAddress());
        }else {
            tvBaseCommentsAddress.setText("无");
        }
        // The comparison is an exact string match, so "05" or " 5" take the hidden branch.
        if (groupId.equals("5")){
            llBaseTop.setVisibility(View.VISIBLE);llBaseBottom.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(tourInfo.getMobile())){
                // The mobile number passes through JUtils.phoneNoHide before it is displayed.
                tvBaseCommentsPhone.setText(JUtils.phoneNoHide(tourInfo.getMobile()));
            }else {
                tvBaseCommentsPhone.setText("无");
            }
            if (!StringUtils.isEmpty(tourInfo.getCarcode())){
                tvBaseCommentsCarcode.setText(tourInfo.getCarcode());
            }else {
                tvBaseCommentsCarcode.setText("无");
            }
            if (!StringUtils.isEmpty(tourInfo.getExperience())){
                tvBaseCommentsExper.setText(""+tourInfo.getExperience());
            }else {
                tvBaseCommentsExper.setText("无");
            }
            if (!StringUtils.isEmpty(tourInfo.getGuidenum())){
                // A count suffix is appended. For example, guidenum "7" displays as "7次".
                tvBaseCommentsNums.setText(tourInfo.getGuidenum()+"次");
            }else {
                tvBaseCommentsNums.setText("无");
            }
            // The positive rating is shown without an empty check, with a percent sign appended; a
            // value of 98 becomes "98%".
            tvBaseCommentsRate.setText(tourInfo.getPositive()+"%");
            tvBaseCommentsRatebar.setStar(tourInfo.getScore());
            // The rating bar gets the score for display and is then marked non-clickable.
            tvBaseCommentsRatebar.setClickable(false);
            if (!StringUtils.isEmpty(tourInfo.getCommentnum())){
                // For example, commentnum "12" yields "共12人评分". An empty value falls back to a
                // count of 0.
                tvBaseCommentsNum.setText("共"+tourInfo.getCommentnum()+"人评分");
            }else {
                tvBaseCommentsNum.setText("共0人评分");
            }
            // An adapter is attached only for a non-null, non-empty list. Otherwise the grid keeps
            // no adapter and shows no items.
            if (tourInfo.getCommentmark()!=null&&tourInfo.getCommentmark().size()>0){
                gvBaseComments.setAdapter(new ComentAdapter(getContext(), tourInfo.getCommentmark()));
            }
        }else {
            llBaseTop.setVisibility(View.GONE);llBaseBottom.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Backs the comment grid with one row for each comment mark.
     */
    class ComentAdapter extends BaseAdapter {
        private Context context;
        /**
         * Stores the caller's list reference. The only construction above passes a non-empty list,
         * so getCount never sees null.
         */
        private List<MyInfoEntity.DataBean.CommentmarkBean> mlist;
        class ViewHolder {
            private TextView tv_item_comment;
        }
        public ComentAdapter(Context context, List<MyInfoEntity.DataBean.CommentmarkBean> list){
            this.context = context;
            mlist = list;
        }
        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public MyInfoEntity.DataBean.CommentmarkBean getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position in the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row with a null parent and fills its text view. The holder
            // here is local to the call.
            ViewHolder holder = new ViewHolder();
            final MyInfoEntity.DataBean.CommentmarkBean label = getItem(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route_info_coment, null);
            holder.tv_item_comment = (TextView) convertView.findViewById(R.id.tv_item_comment);
            // The row text is the mark name and its total separated by a space. For example, name
            // "A" with total 3 gives "A 3".
            holder.tv_item_comment.setText(label.getMarkname()+" "+label.getTotal());
            return convertView;
        }
    }


}
