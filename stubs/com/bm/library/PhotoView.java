/*
 * Stand-in for PhotoView (com.bm.library), which no registry serves: a small replacement written
 * from the app's calls. An ImageView whose picture can be zoomed and moved once enable() is called.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Before enable() it is a plain ImageView. After it the picture is fitted into the view and
 * centred; two fingers zoom it (from 1x up to MAX_SCALE), one finger moves a zoomed picture, a
 * double tap goes back to the fitted picture, and a single tap counts as a click.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private boolean mZoomEnabled;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mUserMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns zooming and moving on.
     */
    public void enable() {
        mZoomEnabled = true;
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (currentScale() > 1f) {
                    mUserMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mUserMatrix.reset();
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        super.setScaleType(ScaleType.MATRIX);
        fitPicture();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Once enabled the view draws through its own matrix.
        super.setScaleType(mZoomEnabled ? ScaleType.MATRIX : scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mZoomEnabled) {
            mUserMatrix.reset();
            fitPicture();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mZoomEnabled) {
            fitPicture();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mZoomEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed in, a pager around the view must not take the drag.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > 1f);
        }
        return true;
    }

    private float currentScale() {
        float[] values = new float[9];
        mUserMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the picture into the view, keeping its proportions, centred.
     */
    private void fitPicture() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /**
     * Keeps a zoomed picture over the view's edges (no empty band where it could cover the view),
     * then shows the fitted picture with the user's zoom on top.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mUserMatrix);
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDrawMatrix.mapRect(rect);
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float height = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = edgeShift(rect.left, rect.right, width);
            float dy = edgeShift(rect.top, rect.bottom, height);
            if (dx != 0 || dy != 0) {
                mUserMatrix.postTranslate(dx, dy);
                mDrawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(mDrawMatrix);
    }

    private static float edgeShift(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
