package dorrorix.xoosh.cn.xoosh.activity.myroute;

import com.zhy.http.okhttp.OkHttpUtils;

import dorrorix.xoosh.cn.xoosh.entity.RouteReviewEntity;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

/**
 * Confirmation dialog for deleting one stop. It keeps the bean for its id and the child position
 * for removing the row locally once the server agrees.
 */
class RouteReviewActivity$DragDropAdapter$1 implements CustomAlertDialog.DialogButtonClickListener {
  final RouteReviewActivity.DragDropAdapter adapter;

  final RouteReviewEntity.DataBean.DayListBean.LineDataListBean bean;

  final int childPosition;

  RouteReviewActivity$DragDropAdapter$1(RouteReviewActivity.DragDropAdapter paramDragDropAdapter, RouteReviewEntity.DataBean.DayListBean.LineDataListBean paramLineDataListBean, int paramInt) {
    this.adapter = paramDragDropAdapter;
    this.bean = paramLineDataListBean;
    this.childPosition = paramInt;
  }

  public void negativeButtonClick() {
  }

  /**
   * Same delete request as the map-marker path, but lineDataId comes from the bean instead of a
   * marker snippet.
   */
  public void neutralButtonClick() {
    OkHttpUtils.post().url("https://api.app.example/phone.php?m=linetool&a=delLinedataById")
      .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
      .addParams("lineId", this.adapter.activity.lineId)
      .addParams("lineDataId", this.bean.getLineDataId())
      .build().execute(new RouteReviewActivity$DragDropAdapter$1$1(this));
  }

  public void positiveButtonClick() {
  }
}
