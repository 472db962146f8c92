/*
 * Shows the caller's items in a focusable popup, with each row rendered from the item's text. The
 * caller's click listener gets the row position and then calls setChecked, which stores that
 * position and refreshes the rows so getView recolours the chosen one.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Drop-down list of choices under an anchor. Item clicks go to the caller's listener, which marks
 * the chosen row with {@link #setChecked}.
 */
public class SpinerPopWindow<T> extends PopupWindow {
    private final Context mContext;
    private final List<T> mList;
    private final SpinerAdapter mAdapter;
    /**
     * Row 0 is highlighted until setChecked is called; a value that matches no row, such as -1,
     * highlights none.
     */
    private int mChecked = 0;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        mContext = context;
        // The list is kept as given, so later changes to it appear after the adapter's next
        // refresh.
        mList = list;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xffffffff);
        mAdapter = new SpinerAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup take key events such as back, and with outside touches enabled a
        // tap beyond it closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Highlights the row at pos.
     */
    public void setChecked(int pos) {
        mChecked = pos;
        mAdapter.notifyDataSetChanged();
    }

    private class SpinerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            // Padding, gravity and size are set only on new rows, and recycled rows keep them.
            // Example: 12dp at density 2 gives 24px of padding.
            if (textView == null) {
                textView = new TextView(mContext);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        mContext.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            // Text and colour are set on every bind, because a recycled row still shows the text
            // and highlight of the row it last held.
            textView.setText(String.valueOf(mList.get(position)));
            textView.setTextColor(position == mChecked
                    ? ContextCompat.getColor(mContext, R.color.aha_main_color)
                    : ContextCompat.getColor(mContext, R.color.text_color));
            return textView;
        }
    }
}
