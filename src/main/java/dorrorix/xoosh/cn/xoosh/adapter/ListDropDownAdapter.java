/*
 * Lists filter entries by name and colors one chosen position differently. Rows are reused through
 * a ViewHolder kept in the view tag, and fillValue sets the text and color each time a row is
 * bound. setCheckItem moves the highlight and redraws the list.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.SysEntity;

public class ListDropDownAdapter extends BaseAdapter {
    private List<SysEntity.DataBean.ActivityBean.ListFlterBean.FlterBean> list;
    private Context context;
    /**
     * Highlighted position. It is 0 at the start, and -1 leaves the text color untouched in
     * fillValue.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<SysEntity.DataBean.ActivityBean.ListFlterBean.FlterBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Redrawing is needed so that both the previously highlighted row and the new one are rebound
     * with their colors.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position).getName());
        // Each row gets one of two colors, so a reused row never carries the highlight over. With
        // checkItemPosition 1, row 1 shows bg_text_tag and all others show text_color, while -1
        // skips this block.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.bg_text_tag));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.text_color));
            }
        }

    }

    static class ViewHolder {
        @InjectView(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
