/*
 * Stand-in for the BGA QR code scanner (cn.bingoogolapple.qrcode), whose served core (1.1.9) has
 * an older Delegate than the app implements and no ZBarView: a device stand-in that scans nothing.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The scanner's view: where the camera's picture would be, with the scan frame over it. This
 * stand-in has no camera: starting the camera and the recognition changes nothing but the frame,
 * and the delegate is never told of a code or of the light.
 */
public abstract class QRCodeView extends RelativeLayout {
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    /**
     * Would start the camera's preview; there is no camera here.
     */
    public void startCamera() {
    }

    /**
     * Stops the preview and hides the frame.
     */
    public void stopCamera() {
        mScanBoxView.setVisibility(View.GONE);
    }

    /**
     * Would start looking for codes in the preview; there is no preview here.
     */
    public void startSpot() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Told what the scanner found and how the camera is doing.
     */
    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
