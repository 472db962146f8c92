package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose lines are justified, so each full line reaches both the left and the right edge.
 */
public class AlignLRTextView extends AppCompatTextView {

    public AlignLRTextView(Context context) {
        this(context, null);
    }

    public AlignLRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
