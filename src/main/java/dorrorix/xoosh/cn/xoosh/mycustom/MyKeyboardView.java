package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * KeyboardView for the in-app ID number keyboard. Key previews are off: the keys are large enough
 * and the preview popup would cover the field being typed into.
 */
public class MyKeyboardView extends KeyboardView {

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPreviewEnabled(false);
    }
}
