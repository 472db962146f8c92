/*
 * Binds ImgShowActivity's title, tab bar, grid and empty-text fields from the source by resource
 * id, and routes clicks on the back icon to onViewClicked. reset sets those same four fields back
 * to null.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout;

public class ImgShowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.ImgShowActivity target,
      Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each of these ids must exist in activity_imgshow.
    target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
    target.imgShowTab = (MyTabLayout) finder.findRequiredView(source, R.id.img_show_tab, "field 'imgShowTab'");
    target.gvImgShowAllimg = (RecyclerView) finder.findRequiredView(source, R.id.gv_img_show_allimg, "field 'gvImgShowAllimg'");
    target.tvImgshowEmpty = (TextView) finder.findRequiredView(source, R.id.tv_imgshow_empty, "field 'tvImgshowEmpty'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fields are cleared here. The click listener added in inject stays on the back icon
   * view.
   */
  public static void reset(dorrorix.xoosh.cn.xoosh.activity.ImgShowActivity target) {
    target.tvTopName = null;
    target.imgShowTab = null;
    target.gvImgShowAllimg = null;
    target.tvImgshowEmpty = null;
  }
}
