package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: "-", the amount and "+". The amount stays between 0 and the stock set with
 * {@link #setGoods_storage}; each step by the user is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    /**
     * The current quantity.
     */
    public int amount = 0;

    private int goodsStorage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private final TextView tvAmount;
    private final TextView btnDecrease;
    private final TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());
        btnDecrease = createCell(context, "-");
        tvAmount = createCell(context, String.valueOf(amount));
        btnIncrease = createCell(context, "+");
        addView(btnDecrease, new LayoutParams(cell, cell));
        addView(tvAmount, new LayoutParams(cell * 3 / 2, cell));
        addView(btnIncrease, new LayoutParams(cell, cell));
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView createCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cell.setTextColor(0xff333333);
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xffffffff);
        border.setStroke(1, 0xffdddddd);
        cell.setBackground(border);
        return cell;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * Upper bound of the amount (the stock on sale).
     */
    public void setGoods_storage(int goods_storage) {
        goodsStorage = goods_storage;
    }

    /**
     * Sets the amount shown, without telling the listener.
     */
    public void setAmoutValue(int value) {
        amount = value;
        tvAmount.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            if (amount > 0) {
                amount--;
            }
        } else if (v == btnIncrease) {
            if (amount < goodsStorage) {
                amount++;
            }
        }
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
