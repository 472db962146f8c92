/*
 * Shows a list of day entries as rows and highlights one chosen position. getView reuses rows
 * through a ViewHolder kept in the view tag. fillValue then writes the name and styles the row by
 * comparing its position with checkItemPosition. Callers move the highlight with setCheckItem,
 * which redraws the visible rows.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity;

public class ListDayAdapter extends BaseAdapter {
    private List<RecommentNewEntity.DataBean.DayListBean> list;
    private Context context;
    /**
     * Highlighted position. It starts at 0, so the first row is highlighted before any call, and
     * -1 switches off the styling in fillValue.
     */
    private int checkItemPosition = 0;

    public ListDayAdapter(Context context, List<RecommentNewEntity.DataBean.DayListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * notifyDataSetChanged makes the list call getView again, so the old and the new highlighted
     * rows are restyled together.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_ddd, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position).getName());
        // With -1 neither branch runs, so a reused row keeps the color, size and icon state of the
        // row it last showed.
        if (checkItemPosition != -1) {
            // Both branches set all three properties because rows are reused. For example, with
            // checkItemPosition 2, row 2 gets 16sp text in bg_text_tag with the icon shown. Every
            // other row gets 14sp text in color_route_list_theme, with the icon hidden but still
            // taking its space.
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.bg_text_tag));
                holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.ivDefaultDd.setVisibility(View.VISIBLE);

            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.color_route_list_theme));
                holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.ivDefaultDd.setVisibility(View.INVISIBLE);

            }
        }

    }

    static class ViewHolder {
        @InjectView(R.id.text)
        TextView mText;
        @InjectView(R.id.iv_default_dd)
        ImageView ivDefaultDd;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
