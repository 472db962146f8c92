/*
 * Shows every stored path record in a list. onCreate binds the views, opens the DbAdapter, loads
 * all records into mAllRecord and passes that list to a RecordAdapter, then listens for item
 * clicks and long clicks. Tapping a row opens RecordShowActivity with that row's record id. The
 * back icon finishes the activity, and onDestroy closes the database that onCreate opened.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.adapter.RecordAdapter;
import dorrorix.xoosh.cn.xoosh.database.DbAdapter;
import dorrorix.xoosh.cn.xoosh.entity.PathRecord;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;

public class RecordPathActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnLongClickListener {

    @InjectView(R.id.tv_top_name)//顶部的名字
            TextView tvTopName;
    @InjectView(R.id.recordlist)//轨迹的列表
            ListView mAllRecordListView;

    private DbAdapter mDataBaseHelper;
    private List<PathRecord> mAllRecord = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_path_list);
        // This must follow setContentView so the ids exist in the layout; after it, tvTopName and
        // mAllRecordListView are non-null.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("轨迹记录");
        //获取轨迹记录数据库，并执行查询语句
        mDataBaseHelper = new DbAdapter(this);
        mDataBaseHelper.open();
        // This must run before the adapter is built, because searchAllRecordFromDB replaces
        // mAllRecord with a new list and the adapter takes whichever list the field holds at that
        // moment.
        searchAllRecordFromDB();
        //设置轨迹记录Adapter
        RecordAdapter adapter = new RecordAdapter(this, mAllRecord);
        //设置到RecordListView上
        mAllRecordListView.setAdapter(adapter);
        //设置监听器
        mAllRecordListView.setOnItemClickListener(this);
        mAllRecordListView.setOnLongClickListener(this);
    }

    @Override
    protected void onDestroy() {
        mDataBaseHelper.close();
        super.onDestroy();
    }

    /**
     * 在数据库中查询所有轨迹记录
     */
    private void searchAllRecordFromDB() {
        mAllRecord = mDataBaseHelper.queryRecordAll();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the adapter and cast, so position is resolved through whatever
        // RecordAdapter returns for it.
        PathRecord pathRecordDetail = (PathRecord) parent.getAdapter().getItem(position);
        Intent toRecordPathDetail = new Intent(this, RecordShowActivity.class);
        toRecordPathDetail.putExtra("record_id", pathRecordDetail.getId());
        startActivity(toRecordPathDetail);
    }

    @OnClick(R.id.iv_icon_left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        JUtils.Toast("长按点击！");
        // Returning false reports the long click as not consumed.
        return false;
    }
}
