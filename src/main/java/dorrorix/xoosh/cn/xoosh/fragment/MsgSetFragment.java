/*
 * Shows the custom question-and-answer messages for one activity id and lets the user add, edit or
 * delete them. onCreateView reads the id from the arguments, sets up the list and requests it, and
 * onResume repeats that request. Each successful reply builds a fresh MyAdapter. The add button
 * and each row's edit link open MsgEditActivity. A row delete passes through a confirmation
 * dialog, and its reply or error triggers another reload.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.MsgEditActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.MsgInfoEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyScrollView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

/**
 * 消息设置
 */

public class MsgSetFragment extends Fragment {

    @InjectView(R.id.mysv_msgset)
    MyScrollView mysv_msgset;
    @InjectView(R.id.rv_msgset_list)
    RecyclerView rvMsgsetList;
    @InjectView(R.id.ll_msg_note)
    LinearLayout llMsgNote;
    /**
     * Read once from the "activityId" argument and null when no arguments were set. It is sent as
     * the list request's actId and as the "actId" extra.
     */
    private String activityId;

    //使用adapter的设计模式
    private MyAdapter adapter;

    private MsgInfoEntity entity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msgset, container, false);
        // Injection must come before rvMsgsetList is used below, because the fields stay null
        // until then.
        ButterKnife.inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvMsgsetList.setLayoutManager(manager);

        // The request is asynchronous, so the view is returned before the list arrives, and the
        // adapter is attached later in onResponse.
        initdata();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when the user comes back from MsgEditActivity, so the list is fetched
        // again here to pick up added or edited messages. On first display this is a second
        // request after the one in onCreateView.
        initdata();
        // This scrolls the content that is present now, and rows from the new request arrive
        // afterwards.
        mysv_msgset.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Posts actId and the stored token, using an empty string when no token is saved, and handles
     * the reply in the callback below.
     */
    private void initdata() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url("https://api.tripapp.example/phone.php?m=leader&a=message")//
                .addParams("actId", activityId)//
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only shows the exception message, and the current adapter and
                        // rows stay as they were.
                        JUtils.Toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        entity = new Gson().fromJson(response, MsgInfoEntity.class);
                        // Only code 1000 replaces the list. Any other code, or a body that parses
                        // to null, leaves the screen unchanged.
                        if (entity != null && entity.code == 1000) {//成功
                            // A missing list leaves whatever adapter was set before in place;
                            // an empty one clears the rows (the last message deleted).
                            if (entity.getData().getCustom() != null) {
                                adapter = new MyAdapter(getActivity(), entity.getData().getCustom());
                                rvMsgsetList.setAdapter(adapter);

                            }

                        }
                    }
                });
    }

    @OnClick({R.id.btn_msgset_custom, R.id.iv_msg_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_msgset_custom://自定义消息
                Intent intent = new Intent(getActivity(), MsgEditActivity.class);
                // No msgId extra is sent here, unlike the row edit link, which passes msgId, msgQ
                // and msgA.
                intent.putExtra("actId", activityId);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_msg_note:
                llMsgNote.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rows are bound from the list passed to the constructor. That reference replaces the field's
     * initial empty ArrayList, so getItemCount needs a non-null list, which the caller checks
     * before building the adapter.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private List<MsgInfoEntity.DataBean.CustomBean> mlists = new ArrayList<>();
        private Context mcontext;

        public MyAdapter(Context context, List<MsgInfoEntity.DataBean.CustomBean> lists) {
            this.mcontext = context;
            this.mlists = lists;
        }


        class MyHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.tv_msg_index)
            TextView tvMsgIndex;
            @InjectView(R.id.tv_msg_q)
            TextView tvMsgQ;
            @InjectView(R.id.tv_msg_a)
            TextView tvMsgA;
            @InjectView(R.id.tv_msg_edit)
            TextView tvMsgEdit;
            @InjectView(R.id.tv_msg_del)
            TextView tvMsgDel;

            MyHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }


        @Override
        public MyAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_my_msg, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {

            // The label is one-based, so position 0 shows 问题1 and position 2 shows 问题3.
            holder.tvMsgIndex.setText("问题" + (position + 1));
            holder.tvMsgQ.setText(mlists.get(position).getCaption());
            holder.tvMsgA.setText(mlists.get(position).getAnswer());
            // A new listener is set on every bind and replaces the one from the row's previous
            // position. It reads the row through the position captured at bind time.
            holder.tvMsgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MsgEditActivity.class);
                    intent.putExtra("actId", activityId);
                    intent.putExtra("msgId", mlists.get(position).getId());
                    intent.putExtra("msgQ", mlists.get(position).getCaption());
                    intent.putExtra("msgA", mlists.get(position).getAnswer());
                    getActivity().startActivity(intent);
                }
            });
            holder.tvMsgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
                    builder.setMessage("确认删除消息吗？");
                    builder.setIsLoading(false);
                    builder.setCancelable(true);
                    // The delete request is sent from neutralButtonClick, while
                    // positiveButtonClick and negativeButtonClick do nothing here.
                    builder.addButton(new String[]{"取消", "删除"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {

                        }

                        @Override
                        public void neutralButtonClick() {
                            //删除当前问题
                            OkHttpUtils.getInstance();
                            OkHttpUtils
                                    .post()
                                    .url("https://api.tripapp.example/phone.php?m=leader&a=delQa")//
                                    .addParams("id", mlists.get(position).getId())
                                    .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            JUtils.Toast(e.getMessage());
                                            // Reloading after a failed delete brings the list back
                                            // in line with what the server currently returns.
                                            initdata();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                            // The server's msg text is shown whatever the outcome,
                                            // and the reload that follows shows whether the row is
                                            // gone.
                                            JUtils.Toast(entity.msg);
                                            initdata();
                                        }
                                    });
                        }

                        @Override
                        public void negativeButtonClick() {

                        }
                    });

                    builder.create().show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the list from the last accepted reply, so an empty list shows no rows.
            return mlists.size();
        }
    }


}
