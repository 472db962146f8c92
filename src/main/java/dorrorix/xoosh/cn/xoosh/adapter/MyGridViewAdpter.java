package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.PopTagEntity;

/**
 * One page of the ticket screen's theme grid. It is given the whole theme list with its page
 * index and page size, and shows only that page's slice: page 1 of 8 holds themes 8 to 15, and
 * the last page holds what is left.
 */
public class MyGridViewAdpter extends BaseAdapter {
    private Context context;
    private List<PopTagEntity.DataBean> list;
    private int curIndex;
    private int pageSize;

    public MyGridViewAdpter(Context context, List<PopTagEntity.DataBean> list, int curIndex, int pageSize) {
        this.context = context;
        this.list = list;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * A full page has pageSize items; the last page has the remainder.
     */
    @Override
    public int getCount() {
        return list.size() > (curIndex + 1) * pageSize ? pageSize : (list.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position + curIndex * pageSize);
    }

    /**
     * The index in the whole list, not in the page.
     */
    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_ticket_theme, parent, false);
            holder = new ViewHolder();
            holder.tvTheme = convertView.findViewById(R.id.tv_grid_ticket_theme);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PopTagEntity.DataBean bean = list.get(position + curIndex * pageSize);
        holder.tvTheme.setText(bean.getCname());
        return convertView;
    }

    static class ViewHolder {
        TextView tvTheme;
    }
}
