/*
 * Builds a vertical drop-down bar of equally wide tab cells above a frame that holds a translucent
 * mask and a frame of popup panels; no separate content view is placed under them. Each
 * setDropDownMenu call rebuilds both the tab row and the frame, pairing tab i with popup i. A tap
 * on a tab first reports the tab's index through MenuClickListener; switchMenu then opens that
 * popup, switches to it from another open tab, or closes the menu when the open tab is tapped
 * again. current_tab_position holds the open index, or -1, and MenuListener is told that value.
 */
package dorrorix.xoosh.cn.xoosh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.interfaces.MenuListener;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class DropDownRecommentMenu extends LinearLayout {
    /**
     * Optional; it receives the tapped index on every tab click, before the menu opens or closes.
     */
    private MenuClickListener menuClickListener;

    /**
     * Reports which tab was tapped, whether that tap opens the popup or closes it.
     */
    public interface MenuClickListener {
        void menuClick(int num);
    }

    /**
     * Holds tab cells only, with no dividers, so a row index is also the tab index and the popup
     * index.
     */
    private LinearLayout tabMenuView;//广告栏view
    /**
     * After setDropDownMenu, this frame holds the mask at slot 0 and the popup frame at slot 1, or
     * only the popup frame when the isTransPrice overload has removed the mask.
     */
    private FrameLayout containerView;
    /**
     * One popup per tab in tab order; the height is a fixed share of the screen height.
     */
    private FrameLayout popupMenuViews;
    /**
     * closeMenu and switchMenu keep setting this view's visibility even after the isTransPrice
     * overload has detached it from the frame.
     */
    private View maskView;// 阴影部分

    int menuBackgroundColor = 0xffffffff;//广告栏的背景色

    // 当前的选中位置
    private int current_tab_position = -1;

    // 栏目选中之后字体颜色
    private int textSelectedColor = 0xff890c85;

    // 栏目未选中之后字体颜色
    private int textUnselectedColor = 0xff111111;
    // 阴影部分的颜色
    private int maskColor = 0xff888888;
    // tab字体大小
    private int menuTextSize = 15;
    // 弹出栏高度占屏幕高度的比例
    private float menuHeighPercent = 0.5f;
    // 选中时的图标
    private int menuSelectedIcon;

    private int mLastX;
    private int mLastY;
    private int menuUnselectedIcon;

    /**
     * Told the open index, or -1, after open, close and setTabText(String); setTabText(int,
     * String) does not notify it.
     */
    private MenuListener menuListener;

    /**
     * With null attrs, every style field keeps its default.
     */
    public DropDownRecommentMenu(Context context) {
        this(context, null);
    }

    public DropDownRecommentMenu(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        // 获取自定义的属性
        TypedArray menuTyped = context.obtainStyledAttributes(attrs, R.styleable.DropDownActivityMenu);
        textSelectedColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_textSelectedColor, textSelectedColor);
        textUnselectedColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_textUnselectedColor, textUnselectedColor);
        menuBackgroundColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_menuBackgroundColor, menuBackgroundColor);
        maskColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_maskColor, maskColor);
        // The size is in pixels and is applied with COMPLEX_UNIT_PX, so the default of 15 means 15
        // px.
        menuTextSize = menuTyped.getDimensionPixelSize(R.styleable.DropDownActivityMenu_menuTextSize, menuTextSize);
        menuSelectedIcon = menuTyped.getResourceId(R.styleable.DropDownActivityMenu_menuSelectedIcon, menuSelectedIcon);
        menuUnselectedIcon = menuTyped.getResourceId(R.styleable.DropDownActivityMenu_menuUnselectedIcon, menuUnselectedIcon);
        menuHeighPercent = menuTyped.getFloat(R.styleable.DropDownActivityMenu_menuHeighPercent, menuHeighPercent);
        menuTyped.recycle();

        // init tabMenuView and add it to this layout
        tabMenuView = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 横向
        tabMenuView.setOrientation(LinearLayout.HORIZONTAL);
        tabMenuView.setGravity(Gravity.CENTER);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(params);
        // The tab row goes at index 0 and the container at index 1, so popups open below the tabs.
        addView(tabMenuView, 0);

        // 弹出栏container
        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(containerView, 1);
    }

    public DropDownRecommentMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置信息监听
     *
     * @param menuListener
     */
    public void setOnMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setOnMenuClickListenne(MenuClickListener listenne) {
        menuClickListener = listenne;
    }

    /**
     * Builds the bar as the two-argument overload does; if isTransPrice is true, it then removes
     * the mask, so the area is not dimmed and no tap-to-close overlay exists, and the popup frame
     * moves to slot 0.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, boolean isTransPrice) {
        setDropDownMenu(tabTexts, popupViews);
        if (isTransPrice)
            containerView.removeView(maskView);
    }

    /**
     * 初始化tab栏数据
     *
     * @param tabTexts
     * @param popupViews
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {

        //校验
        if (tabTexts.size() != popupViews.size()) {
            // Tab i opens popup i, so the counts must match; two empty lists pass and build an
            // empty bar.
            throw new IllegalArgumentException(
                    "params not match, tabTexts.size() should be equal popupViews.size()");
        }

        // init tabs
        tabMenuView.removeAllViews();
        // The row is cleared first, so a repeated call replaces the tabs rather than appending to
        // them.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        if (containerView != null) {
            // The container is created in the constructor and never reset, so clearing it drops
            // the old mask and popups and leaves slot 0 empty for the check below.
            containerView.removeAllViews();
        }
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setAlpha(0.5f);
        maskView.setOnClickListener((view) -> {
            closeMenu();
        });

        if (containerView.getChildAt(0) == null) {
            containerView.addView(maskView, 0);
        }

        maskView.setVisibility(INVISIBLE);

        popupMenuViews = new FrameLayout(getContext());
        // Height example: if getScreenSize reports y = 1600 and the share is 0.5, the frame is 800
        // px tall.
        popupMenuViews.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (JUtils.getScreenSize(getContext()).y * menuHeighPercent)));
        // Stays hidden until switchMenu opens a tab.
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 1);

        // init popMenuViews
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Popup i pairs with tab i directly, with no index halving, because the row has no
            // dividers.
            popupMenuViews.addView(popupViews.get(i), i);
        }
    }

    /**
     * 添加tab的操作
     *
     * @param tabTexts
     * @param position
     */
    private void addTab(List<String> tabTexts, int position) {
        // Each cell holds its text at child 0 and its icon at child 1; switchMenu, closeMenu and
        // both setTabText methods depend on that order.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackground(getResources().getDrawable(R.drawable.subscribe_route_const));
        linearLayout.setPadding(JUtils.dip2px(5), JUtils.dip2px(5),
                JUtils.dip2px(5), JUtils.dip2px(5));

        // Zero width with weight 1 splits the row equally, and the 10 dp side margins leave gaps
        // between the cells.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);

        params.setMargins(JUtils.dip2px(10), 0, JUtils.dip2px(10), 0);
        linearLayout.setLayoutParams(params);

        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        // Weight 1 lets the text fill the cell's remaining width, which pushes the icon to the
        // right end.
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        // These margins are raw pixels; they are not converted with dip2px like the other sizes.
        textParams.setMargins(5, 0, 5, 0);
        textView.setLayoutParams(textParams);
        textView.setTextColor(textUnselectedColor);
        textView.setText(tabTexts.get(position));


        ImageView iv = new ImageView(getContext());
        // Every tab starts with the unselected icon; index 6 gets no special icon at build time.
        iv.setBackground(getResources().getDrawable(menuUnselectedIcon));
        // set onclick
        linearLayout.setOnClickListener((view) -> {
            switchMenu(linearLayout);
        });

        linearLayout.addView(textView);
        linearLayout.addView(iv);


        tabMenuView.addView(linearLayout);

    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // With no tab open, no views change, but -1 is still sent to the listener.
        if (current_tab_position != -1) {
            TextView tv = (TextView) ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(0);
            tv.setTextColor(textUnselectedColor);
            // The tab at index 6 keeps its icon on close; every other tab goes back to
            // menuUnselectedIcon.
            if (current_tab_position != 6)
                ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(1)
                        .setBackground(getResources().getDrawable(menuUnselectedIcon));
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(View.INVISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            // Cleared only after the updates above, because they read the old index.
            current_tab_position = -1;
        }
        if (menuListener != null) {
            menuListener.menuStatus(current_tab_position);
        }
    }

    /**
     * 点击Item操作
     * 例如: 第一次弹出
     * 第二次点击相同的Item关闭
     * 第三次点击另一个Item关闭另一个弹出
     *
     * @param view
     */
    private void switchMenu(View view) {
        // Visits every row child in one pass, updating the tapped tab and resetting all the
        // others. Example: with 3 tabs and tab 1 open, tapping tab 2 hides popup 1 and shows popup
        // 2 while the frame stays visible.
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {

            if (view == tabMenuView.getChildAt(i)) {
                // Fires before the open or close handling, so the listener gets the index even
                // when this tap closes the menu.
                if (menuClickListener != null) {
                    menuClickListener.menuClick(i);
                }
                if (current_tab_position == i) {
                    // 1.点击相同item关闭
                    closeMenu();
                    if (menuListener != null) {
                        menuListener.menuStatus(current_tab_position);
                    }
                } else {
                    // 2. 1.点击不同的item关闭
                    // 2. 2.点击item弹出
                    if (current_tab_position == -1) {
                        // From the closed state, the frame is shown and the mask fades in; from
                        // another open tab, the frame is already up, so only this popup needs to
                        // appear.
                        popupMenuViews.setVisibility(View.VISIBLE);
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        popupMenuViews.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        popupMenuViews.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    // The same index is used for the row, the popup frame and the listener.
                    current_tab_position = i;
                    TextView tv = (TextView) ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(0);
                    tv.setTextColor(textSelectedColor);
                    // Index 6 is skipped here too, so that tab never receives the selected icon.
                    if (i != 6)
                        ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(1)
                                .setBackground(getResources().getDrawable(menuSelectedIcon));
                    if (menuListener != null) {
                        menuListener.menuStatus(current_tab_position);
                    }
                }
            } else {
                // Any tab that was not tapped gets the unselected colour and has its popup hidden,
                // leaving at most one popup visible.
                TextView tv2 = (TextView) ((LinearLayout) tabMenuView.getChildAt(i)).getChildAt(0);
                tv2.setTextColor(textUnselectedColor);
                if (i != 6)
                    ((LinearLayout) tabMenuView.getChildAt(i)).getChildAt(1).setBackground(getResources().getDrawable(menuUnselectedIcon));
                popupMenuViews.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 切换tab文字
     *
     * @param textStr
     */
    public void setTabText(String textStr) {
        // Relabels the open tab; with no tab open, only the listener is notified.
        if (current_tab_position != -1) {
            TextView tab = (TextView) ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(0);
            tab.setText(textStr);
        }
        if (menuListener != null) {
            menuListener.menuStatus(current_tab_position);
        }
    }

    /**
     * 复写文字
     *
     * @param position 第几个tab
     * @param textStr  字符串内容
     */
    public void setTabText(int position, String textStr) {
        // Relabels any tab, open or not, and does not notify the listener; an index outside 0 to
        // count - 1 makes getChildAt return null and the next call throw.
        TextView tab = (TextView) ((LinearLayout) tabMenuView.getChildAt(position)).getChildAt(0);
        tab.setText(textStr);
    }
}
