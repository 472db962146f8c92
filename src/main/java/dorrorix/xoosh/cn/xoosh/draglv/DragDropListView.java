package dorrorix.xoosh.cn.xoosh.draglv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * ExpandableListView whose child rows can be dragged to another place. With drag on long press,
 * a long press on a child row picks it up; a copy of the row follows the finger, and lifting the
 * finger drops it on the row under it. Positions are {group, child} pairs. The pick and the drop
 * go to the {@link DragNDropListeners}, and also to the adapter when it has public
 * {@code onPick(int[])} and {@code onDrop(int[], int[])} methods, so that it can reorder its
 * items.
 */
public class DragDropListView extends ExpandableListView {

    public interface DragNDropListeners {
        /**
         * A child row was picked up; position is {group, child}.
         */
        void onPick(int[] position);

        /**
         * The picked row was dropped; to is {-1, -1} when no row was under the finger.
         */
        void onDrop(int[] from, int[] to);

        /**
         * The finger moved while dragging, to x, y in this view.
         */
        void onDrag(float x, float y);

        /**
         * The drag is over, after the drop.
         */
        void onFinish();
    }

    private final Paint mDragPaint = new Paint();
    private DragNDropListeners mListeners;
    private boolean mDragging;
    private int[] mFrom;
    private Bitmap mDragBitmap;
    private float mDragY;
    private float mTouchOffsetY;
    private float mLastY;

    public DragDropListView(Context context) {
        super(context);
        mDragPaint.setAlpha(180);
    }

    public DragDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragPaint.setAlpha(180);
    }

    public void setListeners(DragNDropListeners listeners) {
        mListeners = listeners;
    }

    /**
     * Lets a long press on a child row start a drag.
     */
    public void setDragOnLongPress(boolean dragOnLongPress) {
        if (dragOnLongPress) {
            setOnItemLongClickListener((parent, view, flatPosition, id) -> startDrag(view, flatPosition));
        } else {
            setOnItemLongClickListener(null);
        }
    }

    private boolean startDrag(View view, int flatPosition) {
        long packed = getExpandableListPosition(flatPosition);
        if (getPackedPositionType(packed) != PACKED_POSITION_TYPE_CHILD) {
            return false;
        }
        mFrom = new int[]{getPackedPositionGroup(packed), getPackedPositionChild(packed)};
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            mDragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(mDragBitmap));
        }
        mTouchOffsetY = mLastY - view.getTop();
        mDragY = mLastY;
        mDragging = true;
        notifyAdapter("onPick", new Class<?>[]{int[].class}, new Object[]{mFrom});
        if (mListeners != null) {
            mListeners.onPick(mFrom);
        }
        invalidate();
        return true;
    }

    /**
     * The {group, child} of the child row at y, or {-1, -1} when there is none.
     */
    private int[] positionAt(float x, float y) {
        int flat = pointToPosition((int) x, (int) y);
        if (flat != AdapterView.INVALID_POSITION) {
            long packed = getExpandableListPosition(flat);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD) {
                return new int[]{getPackedPositionGroup(packed), getPackedPositionChild(packed)};
            }
        }
        return new int[]{-1, -1};
    }

    private void notifyAdapter(String method, Class<?>[] types, Object[] args) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        try {
            Method m = adapter.getClass().getMethod(method, types);
            m.invoke(adapter, args);
        } catch (ReflectiveOperationException e) {
            // An adapter without the method does not take part in the drag.
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mLastY = ev.getY();
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mLastY = ev.getY();
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDragY = ev.getY();
                if (mListeners != null) {
                    mListeners.onDrag(ev.getX(), ev.getY());
                }
                // Near the top or bottom edge the list scrolls along with the drag.
                int edge = getHeight() / 8;
                if (mDragY < edge) {
                    smoothScrollBy(-edge / 2, 0);
                } else if (mDragY > getHeight() - edge) {
                    smoothScrollBy(edge / 2, 0);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int[] to = ev.getActionMasked() == MotionEvent.ACTION_UP
                        ? positionAt(ev.getX(), ev.getY()) : new int[]{-1, -1};
                stopDrag(to);
                return true;
            default:
                return true;
        }
    }

    private void stopDrag(int[] to) {
        mDragging = false;
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        notifyAdapter("onDrop", new Class<?>[]{int[].class, int[].class}, new Object[]{mFrom, to});
        if (mListeners != null) {
            mListeners.onDrop(mFrom, to);
            mListeners.onFinish();
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragging && mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, 0, mDragY - mTouchOffsetY, mDragPaint);
        }
    }
}
