package dorrorix.xoosh.cn.xoosh.activity.myroute;

import dorrorix.xoosh.cn.xoosh.entity.RouteReviewEntity;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

/**
 * Confirmation dialog for deleting a whole day. Only the neutral button does anything.
 */
class RouteReviewActivity$DragDropAdapter$2 implements CustomAlertDialog.DialogButtonClickListener {
  final RouteReviewActivity.DragDropAdapter adapter;

  final RouteReviewEntity.DataBean.DayListBean lists;

  RouteReviewActivity$DragDropAdapter$2(RouteReviewActivity.DragDropAdapter paramDragDropAdapter, RouteReviewEntity.DataBean.DayListBean paramDayListBean) {
    this.adapter = paramDragDropAdapter;
    this.lists = paramDayListBean;
  }

  public void negativeButtonClick() {
  }

  public void neutralButtonClick() {
    // Concatenation turns the day id into a string; for example, 7 becomes "7".
    this.adapter.delRoute(this.lists.getDayId() + "");
  }

  public void positiveButtonClick() {
  }
}
