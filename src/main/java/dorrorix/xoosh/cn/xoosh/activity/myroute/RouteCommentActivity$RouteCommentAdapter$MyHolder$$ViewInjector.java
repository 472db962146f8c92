/*
 * Fills the ten view fields of one comment-row holder from an inflated row view, each looked up by
 * resource id through ButterKnife's Finder and cast to its field type. RouteCommentAdapter's
 * MyHolder reaches this code by calling ButterKnife.inject with itself and the row, so the lookups
 * run once per inflated row, and the holder is then reused through the row's tag. reset sets every
 * field back to null. No listeners are attached here; the adapter sets them on each bind.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class RouteCommentActivity$RouteCommentAdapter$MyHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RouteCommentActivity.RouteCommentAdapter.MyHolder target, Object source) {
    // Every lookup is required, so the row layout must contain all ten ids or binding fails for
    // that row.
    target.ivRouteCommentAvator = (ImageView) finder.findRequiredView(source, R.id.iv_route_comment_avator, "field 'ivRouteCommentAvator'");
    target.tvRouteCommentName = (TextView) finder.findRequiredView(source, R.id.tv_route_comment_name, "field 'tvRouteCommentName'");
    target.tvRouteCommentIden = (TextView) finder.findRequiredView(source, R.id.tv_route_comment_iden, "field 'tvRouteCommentIden'");
    target.tvCommentReply = (TextView) finder.findRequiredView(source, R.id.tv_comment_reply, "field 'tvCommentReply'");
    target.tvRouteCommentDate = (TextView) finder.findRequiredView(source, R.id.tv_route_comment_date, "field 'tvRouteCommentDate'");
    target.tvRouteCommentTitle = (TextView) finder.findRequiredView(source, R.id.tv_route_comment_title, "field 'tvRouteCommentTitle'");
    // The album grid inside the row; the adapter gives it a layout manager and an adapter on each
    // bind.
    target.rvRouteComment = (RecyclerView) finder.findRequiredView(source, R.id.rv_route_comment, "field 'rvRouteComment'");
    target.tvRouteCommentReplyDate = (TextView) finder.findRequiredView(source, R.id.tv_route_comment_reply_date, "field 'tvRouteCommentReplyDate'");
    target.tvRouteCommentReplyContent = (TextView) finder.findRequiredView(source, R.id.tv_route_comment_reply_content, "field 'tvRouteCommentReplyContent'");
    target.llRouteCommentReply = (LinearLayout) finder.findRequiredView(source, R.id.ll_route_comment_reply, "field 'llRouteCommentReply'");
  }

  public static void reset(RouteCommentActivity.RouteCommentAdapter.MyHolder target) {
    target.ivRouteCommentAvator = null;
    target.tvRouteCommentName = null;
    target.tvRouteCommentIden = null;
    target.tvCommentReply = null;
    target.tvRouteCommentDate = null;
    target.tvRouteCommentTitle = null;
    target.rvRouteComment = null;
    target.tvRouteCommentReplyDate = null;
    target.tvRouteCommentReplyContent = null;
    target.llRouteCommentReply = null;
  }
}
