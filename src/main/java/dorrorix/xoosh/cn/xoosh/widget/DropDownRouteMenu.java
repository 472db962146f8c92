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

/**
 * Drop-down filter bar of the route list. Tabs and dividers alternate in the tab bar, so tab k is
 * child 2k (0, 2, 4, 6 with four tabs) and opens popup k. current_tab_position, the number given
 * to the click listener and the index of {@link #setTabText(int, String)} are that child index;
 * current_tab_position is -1 while the menu is closed. The list itself lies outside this view, so
 * the container holds only the mask and the popups.
 */
public class DropDownRouteMenu extends LinearLayout {

    /**
     * Called on every tab click, whether it opens or closes, with the tab's child index.
     */
    public interface MenuClickListener {
        void menuClick(int num);
    }

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;

    private int menuBackgroundColor = 0xffffffff;
    private int dividerColor = 0xfff2f3f4;
    private int current_tab_position = -1;
    private int textSelectedColor = 0xff890c85;
    private int textUnselectedColor = 0xff111111;
    private int maskColor = 0xff888888;
    // A pixel size, applied with COMPLEX_UNIT_PX.
    private int menuTextSize = 15;
    // Share of the screen height given to the popup frame.
    private float menuHeighPercent = 0.5f;
    private int menuSelectedIcon;
    private int menuUnselectedIcon;

    private MenuListener menuListener;
    private MenuClickListener menuClickListener;

    public DropDownRouteMenu(Context context) {
        this(context, null);
    }

    public DropDownRouteMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownRouteMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Uses DropDownActivityMenu's attribute set, like the other drop-down bars.
        TypedArray menuTyped = context.obtainStyledAttributes(attrs, R.styleable.DropDownActivityMenu);
        dividerColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_dividerColor, dividerColor);
        textSelectedColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_textSelectedColor, textSelectedColor);
        textUnselectedColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_textUnselectedColor, textUnselectedColor);
        menuBackgroundColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_menuBackgroundColor, menuBackgroundColor);
        maskColor = menuTyped.getColor(R.styleable.DropDownActivityMenu_maskColor, maskColor);
        menuTextSize = menuTyped.getDimensionPixelSize(R.styleable.DropDownActivityMenu_menuTextSize, menuTextSize);
        // Both icons must be given in XML: every tab shows one of them.
        menuSelectedIcon = menuTyped.getResourceId(R.styleable.DropDownActivityMenu_menuSelectedIcon, menuSelectedIcon);
        menuUnselectedIcon = menuTyped.getResourceId(R.styleable.DropDownActivityMenu_menuUnselectedIcon, menuUnselectedIcon);
        menuHeighPercent = menuTyped.getFloat(R.styleable.DropDownActivityMenu_menuHeighPercent, menuHeighPercent);
        menuTyped.recycle();

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(LinearLayout.HORIZONTAL);
        tabMenuView.setGravity(Gravity.CENTER);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tabMenuView, 0);

        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(containerView, 1);
    }

    public void setOnMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setOnMenuClickListenne(MenuClickListener listenne) {
        menuClickListener = listenne;
    }

    /**
     * Builds one tab per text, tab k opening popupViews[k]; both lists must be the same size.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException(
                    "params not match, tabTexts.size() should be equal popupViews.size()");
        }

        tabMenuView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        // Each call replaces the mask and the popup frame.
        containerView.removeAllViews();
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setAlpha(0.5f);
        maskView.setOnClickListener(view -> closeMenu());
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 0);

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (JUtils.getScreenSize(getContext()).y * menuHeighPercent)));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 1);

        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            popupMenuViews.addView(popupViews.get(i), i);
        }
    }

    private void addTab(List<String> tabTexts, int position) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(JUtils.dip2px(6), JUtils.dip2px(13),
                JUtils.dip2px(6), JUtils.dip2px(13));
        linearLayout.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setTextColor(textUnselectedColor);
        textView.setText(tabTexts.get(position));

        ImageView iconView = new ImageView(getContext());
        iconView.setBackgroundResource(menuUnselectedIcon);

        linearLayout.setOnClickListener(v -> switchMenu(linearLayout));

        // Text is child 0 and the icon child 1; closeMenu, switchMenu and setTabText rely on it.
        linearLayout.addView(textView);
        linearLayout.addView(iconView);
        tabMenuView.addView(linearLayout);

        if (position < tabTexts.size() - 1) {
            View divider = new View(getContext());
            divider.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
            divider.setBackgroundColor(dividerColor);
            tabMenuView.addView(divider);
        }
    }

    /**
     * Closes the open popup, if any, and reports the (closed) position to the menu listener.
     */
    public void closeMenu() {
        if (current_tab_position != -1) {
            LinearLayout tab = (LinearLayout) tabMenuView.getChildAt(current_tab_position);
            ((TextView) tab.getChildAt(0)).setTextColor(textUnselectedColor);
            tab.getChildAt(1).setBackgroundResource(menuUnselectedIcon);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            current_tab_position = -1;
        }
        if (menuListener != null) {
            menuListener.menuStatus(current_tab_position);
        }
    }

    /**
     * A click on the open tab closes it; a click on another tab opens that tab's popup.
     */
    private void switchMenu(View view) {
        for (int i = 0; i < tabMenuView.getChildCount(); i += 2) {
            LinearLayout tab = (LinearLayout) tabMenuView.getChildAt(i);
            if (view == tab) {
                if (menuClickListener != null) {
                    menuClickListener.menuClick(i);
                }
                if (current_tab_position == i) {
                    closeMenu();
                } else {
                    if (current_tab_position == -1) {
                        popupMenuViews.setVisibility(VISIBLE);
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                    }
                    popupMenuViews.getChildAt(i / 2).setVisibility(VISIBLE);
                    current_tab_position = i;
                    ((TextView) tab.getChildAt(0)).setTextColor(textSelectedColor);
                    tab.getChildAt(1).setBackgroundResource(menuSelectedIcon);
                    if (menuListener != null) {
                        menuListener.menuStatus(current_tab_position);
                    }
                }
            } else {
                ((TextView) tab.getChildAt(0)).setTextColor(textUnselectedColor);
                tab.getChildAt(1).setBackgroundResource(menuUnselectedIcon);
                popupMenuViews.getChildAt(i / 2).setVisibility(GONE);
            }
        }
    }

    /**
     * Renames the open tab; nothing changes while the menu is closed.
     */
    public void setTabText(String textStr) {
        if (current_tab_position != -1) {
            LinearLayout tab = (LinearLayout) tabMenuView.getChildAt(current_tab_position);
            ((TextView) tab.getChildAt(0)).setText(textStr);
        }
        if (menuListener != null) {
            menuListener.menuStatus(current_tab_position);
        }
    }

    /**
     * Renames the tab at the given child index (0, 2, 4, ...).
     */
    public void setTabText(int position, String textStr) {
        LinearLayout tab = (LinearLayout) tabMenuView.getChildAt(position);
        ((TextView) tab.getChildAt(0)).setText(textStr);
    }
}
