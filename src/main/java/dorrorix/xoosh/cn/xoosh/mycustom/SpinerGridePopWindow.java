/*
 * Shows the elements of a list as a single-choice grid inside a full-width, focusable popup with a
 * transparent background. The constructor sets one false flag per element and then inflates the
 * grid. Taps go straight to the caller's listener, so the highlight changes only when the caller
 * calls setSelected. setSelected rewrites the flags and the one-entry checked list, then notifies
 * the adapter. The adapter's getView colors each cell from its flag and labels it with the
 * element's toString.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;

public class SpinerGridePopWindow<T> extends PopupWindow {

    private Context mcontext;

    private List<T> list;
    private LayoutInflater inflater;
    /**
     * One flag per list element, index-aligned with list. It is sized once in the constructor, so
     * the list must not change length afterwards or elementAt in getView can fail.
     */
    private Vector<Boolean> vector = new Vector<>();
    /**
     * Holds at most one entry, the selected position as a string, used only to detect a repeated
     * call for the same position.
     */
    private ArrayList<String> checkLists = new ArrayList<>();

    private SpinerGridePopWindow<T>.MyAdapter mAdapter;

    public SpinerGridePopWindow(Context context, List<T> list,
                                AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.mcontext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        for (int i = 0; i < list.size(); i++) {
            vector.add(false);
        }
        init(onItemClickListener);
    }

    private void init(AdapterView.OnItemClickListener onItemClickListener) {
        View view = inflater.inflate(R.layout.spiner_window_gride_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Alpha is zero, so the popup draws nothing behind the inflated layout.
        ColorDrawable dw = new ColorDrawable(0x0000);
        setBackgroundDrawable(dw);

        MyGrideview mgrideview = (MyGrideview) view.findViewById(R.id.my_activity_grideview);
        mAdapter = new MyAdapter();
        mgrideview.setAdapter(mAdapter);
        mgrideview.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Toggles a single selection: setSelected(2) flags only index 2, and a second setSelected(2)
     * clears every flag, leaving nothing selected. A position outside the list is still recorded
     * in checkLists but sets no flag.
     */
    public void setSelected(int pos) {
        if (checkLists.contains(pos + "")) {
            checkLists.clear();
            for (int i = 0; i < list.size(); i++) {
                vector.setElementAt(false, i);
            }
        } else {
            checkLists.clear();
            checkLists.add(pos + "");
            for (int i = 0; i < list.size(); i++) {
                if (pos == i) {
                    vector.setElementAt(true, i);
                } else {
                    vector.setElementAt(false, i);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpinerGridePopWindow<T>.ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.spiner_item_gride_layout, null);
                holder.tvGrideName = (TextView) convertView.findViewById(R.id.tv_spiner_item_grid_name);
                holder.llItemGridName = (LinearLayout) convertView.findViewById(R.id.ll_item_grid_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set the background and the text color, so a recycled convertView never
            // keeps the previous cell's highlight.
            if (vector.elementAt(position)) {
                holder.llItemGridName.setBackgroundResource(R.drawable.btn_labelselect_pre);
                holder.tvGrideName.setTextColor(mcontext.getResources().getColor(R.color.aha_main_color));
            } else {
                holder.llItemGridName.setBackgroundResource(R.drawable.btn_labelselect_nor);
                holder.tvGrideName.setTextColor(mcontext.getResources().getColor(R.color.textColor_purchase01));
            }
            // The element's toString decides the text each cell shows.
            holder.tvGrideName.setText(getItem(position).toString());
            return convertView;
        }
    }

    private class ViewHolder {
        private TextView tvGrideName;
        private LinearLayout llItemGridName;
    }
}
