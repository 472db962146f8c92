/*
 * Shows help questions grouped under titles in an expandable list. onCreate binds views, shows a
 * wait dialog and calls initData, which posts the saved token. On a reply with code 1000, initData
 * builds MyExpandAdapter from the returned groups and expands every group. Group clicks are
 * consumed so groups stay open, and tapping a question opens WebviewShowActivity with its id,
 * caption and page address. The dialog is dismissed in both the failure and the response callback.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.HelpEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * 帮助中心 可展开的listview
 */
public class HelpCenterActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.expand_help_center)
    ExpandableListView expandHelpCenter;
    /**
     * Stays null until a reply with code 1000 arrives; it is assigned only in that branch.
     */
    private MyExpandAdapter myExpandAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.inject(this);

        NoticeManageUtils.setStatusBarColor(activity,getResources().getColor(R.color.bg_login_text));
        showWaitDialog();
        tvTopName.setText("帮助中心");

        // initData only starts the request. The adapter is attached later in the callback, so the
        // list settings below take effect before any data exists.
        initData();
        expandHelpCenter.setGroupIndicator(null);
        expandHelpCenter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the list never collapses or expands a group
                // itself. Together with the expandGroup loop, this keeps every group open.
                return true;
            }
        });
    }


    private void initData() {
        OkHttpUtils.getInstance();
        OkHttpUtils.post()
                .url("https://api.travel.example/phone.php?m=news&a=help")
                .addParams("token", SPManager.getInstance().getSaveStringData("token",""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only closes the dialog; the list stays empty and no
                        // message is shown.
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        Gson gson = new Gson();
                        HelpEntity helpEntity;
                        // Malformed JSON is turned into null instead of an exception, so such a
                        // reply matches neither branch below and shows nothing.
                        try {
                            helpEntity = gson.fromJson(response, HelpEntity.class);
                        } catch (JsonParseException e) {
                            helpEntity = null;
                        }
                        // Success needs a parsed entity with code 1000. A parsed entity with any
                        // other code shows its msg, and a null entity shows nothing.
                        boolean status = helpEntity != null && helpEntity.code==1000;
                        if(status){
                            myExpandAdapter = new MyExpandAdapter(helpEntity.getData());
                            expandHelpCenter.setAdapter(myExpandAdapter);

                            // Runs after setAdapter so the groups exist; with three groups,
                            // indices 0, 1 and 2 are opened.
                            for(int i=0;i<myExpandAdapter.getGroupCount();i++){
                                expandHelpCenter.expandGroup(i);//设置初始状态下,组全部展开
                            }

                        }else if (helpEntity != null) {
                            JUtils.Toast(helpEntity.msg);
                        }
                    }
                });

    }

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Adapts the list of help groups: each DataBean is a group whose title fills the header row
     * and whose getList entries are the child questions. Group and child ids are their positions.
     */
    public class MyExpandAdapter extends BaseExpandableListAdapter {

        private List<HelpEntity.DataBean> mlists;

        public MyExpandAdapter(List<HelpEntity.DataBean> lists) {
            this.mlists = lists;
        }

        @Override
        public int getGroupCount() {
            // A null list yields zero groups, so a reply without data shows an empty list. The
            // other methods assume the list and each group's child list are non-null.
            return mlists!=null?mlists.size():0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mlists.get(groupPosition).getList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlists.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlists.get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holderGroup;

            // Reuses a recycled row when the list passes one in; the holder kept as the row's tag
            // avoids repeating the view lookup.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_help_parent, null);
                holderGroup = new ViewHolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (ViewHolderGroup) convertView.getTag();
            }
            // The title is set on every call because a recycled row still shows the previous
            // group's title.
            holderGroup.tvHelpTitle.setText(mlists.get(groupPosition).getTitle());

            return convertView;
        }

        /**
         * Holds a group row's title view; the constructor binds it against the given row.
         */
        class ViewHolderGroup {
            @InjectView(R.id.tv_help_title)
            TextView tvHelpTitle;

            ViewHolderGroup(View view) {
                ButterKnife.inject(this, view);
            }
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild holderchild;
            final HelpEntity.DataBean.HelpBean bean = mlists.get(groupPosition).getList().get(childPosition);
            if (convertView == null) {
                convertView = View.inflate(HelpCenterActivity.this, R.layout.item_help_child, null);
                holderchild = new ViewHolderChild(convertView);
                convertView.setTag(holderchild);
            } else {
                holderchild = (ViewHolderChild) convertView.getTag();
            }
            //子条目赋值
            holderchild.tvHelpContent.setText(bean.getCaption());
            // A new listener is set on every bind, replacing the one from the row's previous
            // child, so a recycled row opens the question it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //整个条目点击事件实现页面跳转显示数据。
                    // The answer is the news page of the item's id, shown by the web screen
                    // titled by the page, or by the caption when the page has none.
                    Intent intent = new Intent(HelpCenterActivity.this, WebviewShowActivity.class);
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("caption",bean.getCaption());
                    // The page address is the news-view base with the item's id appended; the id
                    // and caption are also passed as their own extras.
                    intent.putExtra("webUrl", "https://wx.travel.example/wechat.php?m=news&a=view&id=" + bean.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning false keeps the list from treating children as selectable; taps are
            // handled by the listener set on each row in getChildView.
            return false;
        }



        class ViewHolderChild {
            @InjectView(R.id.tv_help_content)
            TextView tvHelpContent;

            ViewHolderChild(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
