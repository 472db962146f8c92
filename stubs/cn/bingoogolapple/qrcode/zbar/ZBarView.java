/*
 * Stand-in for the BGA QR code scanner's ZBarView (cn.bingoogolapple.qrcode.zbar), which no
 * registry serves: a device stand-in that scans nothing.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The scanner view of the ZBar decoder. There is no decoder here: neither the camera nor a
 * picture yields a code.
 */
public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Would look for a code in the picture at picturePath; none is found, so the delegate is not
     * told anything.
     */
    public void decodeQRCode(String picturePath) {
    }
}
