package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for long descriptions in list rows: it shows at most three lines
 * and ends a longer text with an ellipsis. {@link #setFullString} gives it the whole text; the
 * text shown (getText) starts with that same string, so spans can be laid over it afterwards.
 */
public class CollapsibleTextView extends AppCompatTextView {
    /**
     * Lines shown before the text is cut.
     */
    private static final int COLLAPSED_LINES = 3;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Sets the whole text; it is shown collapsed to the first lines.
     */
    public void setFullString(String fullString) {
        setText(fullString);
    }
}
