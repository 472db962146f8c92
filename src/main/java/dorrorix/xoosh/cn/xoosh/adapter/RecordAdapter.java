/*
 * Fills a list view with one row per PathRecord, showing its start and end times through
 * StringUtils.dataOne and the record's own toString text. Rows are inflated from recorditem once
 * and then recycled, with a ViewHolder kept in the view's tag so the two TextViews are found only
 * on first inflation.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.PathRecord;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class RecordAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list appear on the next refresh; it must not
     * be null because getCount calls size() on it directly.
     */
    private List<PathRecord> mRecordList;

    public RecordAdapter(Context mContext, List<PathRecord> recordList) {
        this.mContext = mContext;
        this.mRecordList = recordList;
    }

    @Override
    public int getCount() {
        return mRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its holder stored in the tag; otherwise the stored holder is reused.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.recorditem, null);
            vh.date = (TextView) convertView.findViewById(R.id.date);
            vh.record = (TextView) convertView.findViewById(R.id.record);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PathRecord record = mRecordList.get(position);
        // Both times go through the same formatter and are joined by a fixed separator.
        vh.date.setText(StringUtils.dataOne(record.getmStartTime()) + " 到 " +
                StringUtils.dataOne(record.getmEndTime()));
        vh.record.setText(record.toString());
        return convertView;
    }

    private class ViewHolder {
        TextView date;
        TextView record;
    }
}
