/*
 * Builds a vertical drop-down filter bar: a horizontal row of tab cells on top and, below it, a
 * frame that stacks the caller's content view, a translucent mask and a frame of popup panels.
 * setDropDownMenu must run once after construction; it adds one tab per text, with a divider
 * between neighbours, and the popups in the same order, so the tab at row index i owns popup i /
 * 2. Tapping a tab runs switchMenu, which opens, switches or closes popups and dims the content.
 * current_tab_position holds the open tab's row index, or -1, and every public method reads it.
 */
package dorrorix.xoosh.cn.xoosh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

// 展开式广告栏
public class DropDownActivityMenu extends LinearLayout {

    /**
     * Children alternate tab, divider, tab, and so on, so tabs sit at even indices and the last
     * child is the last tab.
     */
    private LinearLayout tabMenuView;//广告栏view
    /**
     * Once setDropDownMenu has run, this frame holds the content view at slot 0, the mask at slot
     * 1 and the popup frame at slot 2.
     */
    private FrameLayout containerView;
    /**
     * One popup per tab, in tab order; only the open tab's child is made visible, and the frame
     * itself is hidden while closed.
     */
    private FrameLayout popupMenuViews;
    /**
     * Drawn over the content at half alpha while a popup is open; tapping it calls closeMenu.
     */
    private View maskView;// 阴影部分

    /**
     * Read once in the constructor to paint the tab row, so changing it afterwards has no visible
     * effect.
     */
    int menuBackgroundColor = 0xffffffff;//广告栏的背景色
    // 分割线颜色
    private int dividerColor = 0xfff2f3f4;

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

    /**
     * Resource id loaded again with getDrawable on every switch or close for all tabs except the
     * last one.
     */
    private int menuUnselectedIcon;

    /**
     * Told the open row index, or -1, after a tab opens or closes and after each setTabText or
     * setTabBackground call.
     */
    private MenuListener menuListener;

    /**
     * The three price icons are loaded once here and shared by the last tab; setTabBackground
     * swaps among them.
     */
    private Drawable priceDefault;
    private Drawable priceLow;
    private Drawable priceHigh;

    /**
     * With null attrs, every style field keeps its initialised default.
     */
    public DropDownActivityMenu(Context context) {
        this(context, null);
    }

    /**
     * Reads the styled attributes over the field defaults, then adds the tab row at index 0 and
     * the popup container at index 1; both stay empty until setDropDownMenu fills them.
     */
    public DropDownActivityMenu(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        // 获取自定义的属性
        TypedArray menuTyped = context.obtainStyledAttributes(attrs, R.styleable.DropDownActivityMenu);
        dividerColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_dividerColor, dividerColor);
        textSelectedColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_textSelectedColor, textSelectedColor);
        textUnselectedColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_textUnselectedColor, textUnselectedColor);
        menuBackgroundColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_menuBackgroundColor, menuBackgroundColor);
        maskColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_maskColor, maskColor);
        // The size comes back in pixels and is later applied with COMPLEX_UNIT_PX, so the default
        // of 15 means 15 px, not 15 sp.
        menuTextSize = menuTyped.getDimensionPixelSize(R.styleable.DropDownActivityMenu_menuTextSize, menuTextSize);
        menuSelectedIcon = menuTyped.getResourceId(R.styleable.DropDownActivityMenu_menuSelectedIcon, menuSelectedIcon);
        menuUnselectedIcon = menuTyped.getResourceId(R.styleable.DropDownActivityMenu_menuUnselectedIcon, menuUnselectedIcon);
        menuHeighPercent = menuTyped.getFloat(R.styleable.DropDownActivityMenu_menuHeighPercent, menuHeighPercent);
        // recycle comes after the last read, because the TypedArray must not be used once it is
        // recycled.
        menuTyped.recycle();

        priceDefault = context.getResources().getDrawable(R.drawable.hd_class_default);
        priceLow = context.getResources().getDrawable(R.drawable.hd_class_low);
        priceHigh = context.getResources().getDrawable(R.drawable.hd_class_high);
        // init tabMenuView and add it to this layout
        tabMenuView = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 横向
        tabMenuView.setOrientation(LinearLayout.HORIZONTAL);
        tabMenuView.setGravity(Gravity.CENTER);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(params);
        addView(tabMenuView, 0);

        // 弹出栏container
        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(containerView, 1);
    }

    public DropDownActivityMenu(Context context, AttributeSet attrs) {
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

    /**
     * 初始化tab栏数据
     *
     * @param tabTexts
     * @param popupViews
     * @param contentView
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {

        //校验
        if (tabTexts.size() != popupViews.size()) {
            // Tabs and popups are paired only by their order, so the two counts must match; two
            // empty lists pass this check and build a bar with no tabs.
            throw new IllegalArgumentException(
                    "params not match, tabTexts.size() should be equal popupViews.size()");
        }

        // init tabs
        for (int i = 0; i < tabTexts.size(); i++) {
            // addTab appends a divider after every tab except the last, so n tabs give 2n - 1 row
            // children.
            addTab(tabTexts, i);
        }

        // Inserted at slot 0 so that the mask and the popups, added later, draw above the content.
        containerView.addView(contentView, 0);
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setAlpha(0.5f);
        maskView.setOnClickListener((view) -> {
            closeMenu();
        });

        if (containerView.getChildAt(1) == null) {
            containerView.addView(maskView, 1);
        }

        maskView.setVisibility(INVISIBLE);
        // Slot 2 is kept for the popup frame, so any child already there is removed before the new
        // frame is added.
        if (containerView.getChildAt(2) != null) containerView.removeViewAt(2);

        popupMenuViews = new FrameLayout(getContext());
        // Height example: if getScreenSize reports y = 1920 and menuHeighPercent is 0.5, the frame
        // is 960 px tall.
        popupMenuViews.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (JUtils.getScreenSize(getContext()).y * menuHeighPercent)));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2);

        // init popMenuViews
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Popup i belongs to the tab at row index 2i, which is why switchMenu looks it up with
            // i / 2.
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
        // Each cell has zero width and weight 1, so all tabs share the row width equally; text
        // goes at child 0 and the icon at child 1.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(JUtils.dip2px(6), JUtils.dip2px(13),
                JUtils.dip2px(6), JUtils.dip2px(13));

        linearLayout.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        ImageView iconView = new ImageView(getContext());

        // Only the last tab starts with the price icon; every other tab starts with the unselected
        // icon.
        if (position == tabTexts.size() - 1) {
            //添加图标
            iconView.setBackground(priceDefault);
        } else {
            iconView.setBackground(getResources().getDrawable(menuUnselectedIcon));
        }
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        textView.setTextColor(textUnselectedColor);
        textView.setText(tabTexts.get(position));

        // set onclick
        linearLayout.setOnClickListener(v -> {
            // Passes the cell itself, which switchMenu matches against the row children by
            // identity.
            switchMenu(linearLayout);
        });

        // Keep this order: closeMenu, switchMenu and the setters cast child 0 to TextView and use
        // child 1 as the icon.
        linearLayout.addView(textView);
        linearLayout.addView(iconView);
        tabMenuView.addView(linearLayout);
        // 添加分割线

        if (position < tabTexts.size() - 1) {
            View divider = new View(getContext());
            int width = JUtils.dip2px(0);
            LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
            divider.setLayoutParams(params);
            divider.setBackgroundColor(dividerColor);
            tabMenuView.addView(divider);
        }

    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // When the menu is already closed, no views change, but the listener is still told -1.
        if (current_tab_position != -1) {
            TextView tv = (TextView) ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(0);
            tv.setTextColor(textUnselectedColor);
            // The last child keeps its icon. That child is the last tab, which holds the
            // price icon.
            if (current_tab_position != tabMenuView.getChildCount() - 1)
                ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(1).setBackground(getResources().getDrawable(menuUnselectedIcon));
            // Hides the whole popup frame; the child inside stays visible until the next
            // switchMenu pass hides it.
            popupMenuViews.setVisibility(View.GONE);
            maskView.setVisibility(View.INVISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            // Reset only after the updates above, because they index the row with the old value.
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
        // Steps by 2 to visit only tab cells and skip dividers; with 3 tabs, i takes 0, 2 and 4,
        // which map to popups 0, 1 and 2.
        for (int i = 0; i < tabMenuView.getChildCount(); i += 2) {
            if (view == tabMenuView.getChildAt(i)) {
                // Tapping the tab that is already open closes the menu.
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
                        // From the closed state, the frame and the mask fade-in must be shown
                        // first; from another open tab, the frame is already showing, so only this
                        // popup changes.
                        popupMenuViews.setVisibility(View.VISIBLE);
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }
                    // Stores the row index, not the tab number; setTabText and setTabBackground
                    // index the row with it directly.
                    current_tab_position = i;
                    TextView tv = (TextView) ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(0);
                    tv.setTextColor(textSelectedColor);
                    // The last row child is the price tab, so its current price icon is left in
                    // place.
                    if (i != tabMenuView.getChildCount() - 1)
                        ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(1).setBackground(getResources().getDrawable(menuSelectedIcon));
                    if (menuListener != null) {
                        menuListener.menuStatus(current_tab_position);
                    }
                }
            } else {
                // Every other tab is reset to its unselected look and its popup is hidden; this is
                // how switching tabs closes the previous popup.
                TextView tv2 = (TextView) ((LinearLayout) tabMenuView.getChildAt(i)).getChildAt(0);
                tv2.setTextColor(textUnselectedColor);
                if (i != tabMenuView.getChildCount() - 1)
                    ((LinearLayout) tabMenuView.getChildAt(i)).getChildAt(1).setBackground(getResources().getDrawable(menuUnselectedIcon));
                popupMenuViews.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 切换tab文字
     *
     * @param textStr
     */
    public void setTabText(String textStr) {
        // Renames only the open tab; with no tab open, nothing is renamed, but the listener still
        // hears -1.
        if (current_tab_position != -1) {
            TextView tab = (TextView) ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(0);
            tab.setText(textStr);
        }
        if (menuListener != null) {
            menuListener.menuStatus(current_tab_position);
        }
    }

    /**
     * Sets the icon of whichever tab is open: 1 gives priceLow, 2 gives priceHigh, 0 gives
     * priceDefault, and any other value leaves it unchanged; the listener is told the current
     * index either way.
     */
    public void setTabBackground(int num) {
        if (current_tab_position != -1) {
            if (num == 1) {
                ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(1).setBackground(priceLow);
            } else if (num == 2) {
                ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(1).setBackground(priceHigh);
            } else if (num == 0) {
                ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(1).setBackground(priceDefault);
            }
        }
        if (menuListener != null) {
            menuListener.menuStatus(current_tab_position);
        }
    }

}
