/*
 * Wraps a ViewPager and a dot IndicatorView in a FrameLayout and drives both from one copied item
 * list. The setters only store options or write straight to the indicator; create() applies them,
 * installs a BannerAdapter whose pages come from the HolderCreator, and moves to the start page.
 * With looping on, the adapter reports a page count a thousand times the item count, and
 * realPosition folds each pager position back to an item index; that same modulo feeds page
 * binding, clicks and the lit dot. A main-thread Handler reposts mLoopRunnable each interval, and
 * the mLooping flag keeps at most one post pending.
 */
package dorrorix.xoosh.cn.xoosh.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.bannerview.constants.PageStyle;
import dorrorix.xoosh.cn.xoosh.bannerview.holder.HolderCreator;
import dorrorix.xoosh.cn.xoosh.bannerview.holder.ViewHolder;
import dorrorix.xoosh.cn.xoosh.widget.ScaleTransformer;

/**
 * Banner of pages built by {@link ViewHolder}s, with dot indicators, endless looping and automatic
 * page turns. Set it up with the chained setters, then {@link #create(List)} with the items.
 * Automatic turning pauses while a finger is on the banner.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    /**
     * Invoked by the click listener that instantiateItem sets on each page view.
     */
    public interface OnPageClickListener {
        /**
         * position is the index of the clicked item in the list given to create().
         */
        void onPageClick(int position);
    }

    /**
     * Pages on each side of the start page of a looping banner.
     */
    private static final int LOOP_PAGES = 500;

    private final ViewPager mViewPager;
    private final IndicatorView mIndicatorView;
    /**
     * Bound to the main looper, so the timed page turns run on the UI thread, where the ViewPager
     * may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * create() copies the caller's items in here, so later changes to the caller's list do not
     * reach the banner; getList returns this list itself.
     */
    private final List<T> mList = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private OnPageClickListener mOnPageClickListener;
    private boolean mShowIndicator = true;
    private boolean mCanLoop;
    private boolean mAutoPlay;
    /**
     * True while mLoopRunnable is posted; startLoop and stopLoop test it, so repeated starts do
     * not stack posts.
     */
    private boolean mLooping;
    private int mInterval = 3000;
    private int mPageStyle = PageStyle.NORMAL;
    private int mRevealWidth;
    /**
     * Held here and copied into the indicator only in create(), unlike the colours, radius and
     * gap, which the setters write straight to it.
     */
    private int mIndicatorGravity;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // With one item or none there is nothing to turn to, so the runnable ends without
            // reposting.
            if (mList.size() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // A looping pager simply moves forward; otherwise the index wraps, e.g. with 3
                // items on page 2 the next is 3 % 3 = 0, a smooth scroll back to the first page.
                mViewPager.setCurrentItem(isLooping() ? next : next % mList.size(), true);
                // Reposting itself after each turn keeps the timer going until stopLoop removes
                // it.
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorView = new IndicatorView(context);
        addView(mIndicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        // Every page change, by swipe or by timer, moves the lit dot to the item index of the new
        // page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorView.setCurrent(realPosition(position));
            }
        });
    }

    public BannerViewPager<T, VH> showIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        return this;
    }

    /**
     * Whether swiping past the last page comes back to the first.
     */
    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /**
     * Whether the pages turn by themselves every interval.
     */
    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * Milliseconds between automatic page turns.
     */
    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /**
     * Milliseconds one page turn takes.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        // ViewPager has no public setter for its scroller, so its private mScroller field is
        // replaced with one that uses the given duration.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new DurationScroller(getContext(), scrollDuration));
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own duration.
        }
        return this;
    }

    /**
     * One of the {@link PageStyle} values.
     */
    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        mPageStyle = pageStyle;
        return this;
    }

    /**
     * Width in pixels of the neighbouring pages shown at each side in a multi-page style.
     */
    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        mRevealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        mIndicatorView.normalColor = normalColor;
        mIndicatorView.checkedColor = checkedColor;
        return this;
    }

    /**
     * Dot radius in pixels.
     */
    public BannerViewPager<T, VH> setIndicatorRadius(int radius) {
        mIndicatorView.radius = radius;
        return this;
    }

    /**
     * 0 centres the dots, 1 puts them at the start and 2 at the end.
     */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    /**
     * Space between dots in pixels.
     */
    public BannerViewPager<T, VH> setIndicatorGap(int gap) {
        mIndicatorView.gap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    /**
     * The items shown, in page order.
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * Shows the items, one page each, and starts turning the pages if auto play is on.
     */
    public void create(List<T> list) {
        stopLoop();
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Neighbouring pages show because the pager is padded on both sides and children may draw
        // into the padding: with a reveal width of 20, each side pads 40 and the page margin is
        // 20, leaving 20 pixels of each neighbour in view.
        if (mPageStyle == PageStyle.MULTI_PAGE_SCALE) {
            setClipChildren(false);
            mViewPager.setClipToPadding(false);
            mViewPager.setClipChildren(false);
            mViewPager.setPadding(mRevealWidth * 2, 0, mRevealWidth * 2, 0);
            mViewPager.setPageMargin(mRevealWidth);
            // Keeps two pages alive on each side, so the neighbours drawn into the padding already
            // exist.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setPageTransformer(false, new ScaleTransformer(getContext()));
        }
        mIndicatorView.count = mList.size();
        // A single dot offers no choice, so the indicator shows only for two items or more.
        mIndicatorView.setVisibility(mShowIndicator && mList.size() > 1 ? VISIBLE : GONE);
        mIndicatorView.gravity = mIndicatorGravity;
        mIndicatorView.requestLayout();
        // A new adapter on each call makes the pager rebuild every page from the new list.
        mViewPager.setAdapter(new BannerAdapter());
        // Starting a looping pager in the middle lets it scroll both ways: with 3 items it starts
        // at 500 × 3 = 1500, and 1500 % 3 = 0, the first item.
        mViewPager.setCurrentItem(isLooping() ? LOOP_PAGES * mList.size() : 0, false);
        // Set directly so the first dot is lit even when no page change is reported for the start
        // page.
        mIndicatorView.setCurrent(0);
        // Starts the timer only when auto play is on and there are at least two items.
        startLoop();
    }

    private boolean isLooping() {
        // One item never loops: the adapter then has a single page and nothing to wrap to.
        return mCanLoop && mList.size() > 1;
    }

    private int realPosition(int pagerPosition) {
        // The emptiness check avoids a modulo by zero, which would throw ArithmeticException.
        return mList.isEmpty() ? 0 : pagerPosition % mList.size();
    }

    /**
     * Starts turning the pages every interval, when auto play is on and there is more than one.
     */
    public void startLoop() {
        if (!mLooping && mAutoPlay && mList.size() > 1) {
            mLooping = true;
            mHandler.postDelayed(mLoopRunnable, mInterval);
        }
    }

    public void stopLoop() {
        if (mLooping) {
            mLooping = false;
            mHandler.removeCallbacks(mLoopRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses the turns so they do not fight the swipe; lifting the finger or a
        // cancelled gesture starts them again when auto play is on.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending post, so the main-thread handler stops turning, and holding on to, a
        // banner that has left the window.
        stopLoop();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // 500 pages on each side of the start for every item, e.g. 3 items give 3000 pages.
            return isLooping() ? mList.size() * LOOP_PAGES * 2 : mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = realPosition(position);
            // A fresh holder for each page, since several pages can exist at once.
            VH holder = mHolderCreator.createViewHolder();
            View view = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            // The holder binds by item index, not pager index, so every copy of an item in a
            // looping banner shows the same content.
            holder.onBind(view, mList.get(realPosition), realPosition, mList.size());
            view.setOnClickListener(v -> {
                if (mOnPageClickListener != null) {
                    // realPosition is captured for each page, so the listener reports the item
                    // index, not the pager's page number.
                    mOnPageClickListener.onPageClick(realPosition);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself, matching what isViewFromObject compares.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Scroller whose page turns always take the given time.
     */
    private static class DurationScroller extends Scroller {
        private final int mDuration;

        DurationScroller(Context context, int duration) {
            // Quintic ease-out: with t shifted to t − 1, (t − 1)^5 + 1 is 0 at the start and 1 at
            // the end, so the turn moves fast first and slows as it lands.
            super(context, (Interpolator) t -> {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            });
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is ignored, so every scroll the pager starts takes mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * A row of dots, the current page's dot in the checked colour.
     */
    private static class IndicatorView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int normalColor = 0xff999999;
        int checkedColor = 0xffffffff;
        int radius = 6;
        int gap = 12;
        int gravity;
        int count;
        private int current;

        IndicatorView(Context context) {
            super(context);
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width fills what the parent allows; height is 6 radii, which leaves room around the
            // dots: the default radius of 6 gives 36 pixels.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), radius * 2 + radius * 4);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (count <= 0) {
                return;
            }
            // Width of the whole row of dots: with 3 dots, radius 6 and gap 12 it is 3 × 12 + 2 ×
            // 12 = 60.
            float total = count * radius * 2 + (count - 1) * gap;
            float start;
            if (gravity == 1) {
                // Leaves a margin of one dot diameter from the start edge; gravity 2 mirrors that
                // margin at the end.
                start = radius * 2;
            } else if (gravity == 2) {
                start = getWidth() - total - radius * 2;
            } else {
                start = (getWidth() - total) / 2f;
            }
            float cy = getHeight() / 2f;
            for (int i = 0; i < count; i++) {
                mPaint.setColor(i == current ? checkedColor : normalColor);
                // Each centre lies one radius past its dot's left edge, and dots sit one diameter
                // plus the gap apart: starting at 12 with radius 6 and gap 12, the centres fall at
                // 18, 42 and 66.
                canvas.drawCircle(start + radius + i * (radius * 2 + gap), cy, radius, mPaint);
            }
        }
    }
}
