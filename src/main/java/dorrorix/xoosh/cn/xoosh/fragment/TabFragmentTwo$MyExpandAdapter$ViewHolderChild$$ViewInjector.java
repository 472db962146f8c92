/*
 * Fills a child row holder's ten view fields by looking up each id in the given source view and
 * casting the result to the field's type, and reset sets all ten back to null. Every lookup is a
 * required-view lookup, so a layout that lacks any of these ids makes inject fail with a message
 * naming the field, and a view of another type fails at the cast. The steps do not depend on each
 * other.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class TabFragmentTwo$MyExpandAdapter$ViewHolderChild$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.fragment.TabFragmentTwo.MyExpandAdapter.ViewHolderChild target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_item_food_child, "field 'llItemFoodChild'");
        target.llItemFoodChild = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rv_item_food_child, "field 'rvItemFoodChild'");
        target.rvItemFoodChild = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_child_food_name, "field 'tvChildFoodName'");
        target.tvChildFoodName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_child_food_type, "field 'tvChildFoodType'");
        target.tvChildFoodType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_child_food_price, "field 'tvChildFoodPrice'");
        target.tvChildFoodPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_child_food_phone, "field 'tvChildFoodPhone'");
        target.tvChildFoodPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_child_food_describe, "field 'tvChildFoodDescribe'");
        target.tvChildFoodDescribe = (TextView) view;
        view = finder.findRequiredView(source, R.id.gv_route_info_food_imgs, "field 'gv_route_info_food_imgs'");
        target.gv_route_info_food_imgs = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.iv_child_food_describe, "field 'ivChildFoodDescribe'");
        target.ivChildFoodDescribe = (ImageView) view;
        // The empty-hint field is read from id tv_route_food_empty, whose name differs from the
        // field's, so the child row layout must contain that id.
        view = finder.findRequiredView(source, R.id.tv_route_food_empty, "field 'tvChildFoodEmpty'");
        target.tvChildFoodEmpty = (TextView) view;
    }

    /**
     * After reset the holder no longer refers to the row views, and every field stays null until
     * inject runs again.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.fragment.TabFragmentTwo.MyExpandAdapter.ViewHolderChild target) {
        target.llItemFoodChild = null;
        target.rvItemFoodChild = null;
        target.tvChildFoodName = null;
        target.tvChildFoodType = null;
        target.tvChildFoodPrice = null;
        target.tvChildFoodPhone = null;
        target.tvChildFoodDescribe = null;
        target.gv_route_info_food_imgs = null;
        target.ivChildFoodDescribe = null;
        target.tvChildFoodEmpty = null;
    }
}
