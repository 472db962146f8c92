/*
 * Stand-in for the BGA QR code scanner (cn.bingoogolapple.qrcode), whose served core (1.1.9) has
 * an older Delegate than the app implements and no ZBarView: a device stand-in. The scan frame
 * drawn over the camera's picture.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

/**
 * A square frame in the middle of the view, the area outside it darkened, and a tip text below
 * the frame.
 */
public class ScanBoxView extends View {
    private static final String DEFAULT_TIP_TEXT = "将二维码放入框内，即可自动扫描";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String mTipText = DEFAULT_TIP_TEXT;

    public ScanBoxView(Context context) {
        super(context);
        mTipPaint.setColor(Color.WHITE);
        mTipPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        Rect box = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, width, box.top, mPaint);
        canvas.drawRect(0, box.bottom, width, height, mPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, mPaint);
        canvas.drawRect(box.right, box.top, width, box.bottom, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(box, mPaint);

        if (mTipText != null && side > 0) {
            StaticLayout tip = StaticLayout.Builder.obtain(mTipText, 0, mTipText.length(), mTipPaint, side)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(box.left, box.bottom + mTipPaint.getTextSize());
            tip.draw(canvas);
            canvas.restore();
        }
    }
}
