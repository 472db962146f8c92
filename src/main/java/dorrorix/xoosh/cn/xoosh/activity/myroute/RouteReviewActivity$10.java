package dorrorix.xoosh.cn.xoosh.activity.myroute;

import com.amap.api.maps.model.Marker;
import com.zhy.http.okhttp.OkHttpUtils;

import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

/**
 * Confirmation dialog for deleting the point behind a map marker. Only the neutral button does
 * anything.
 */
class RouteReviewActivity$10 implements CustomAlertDialog.DialogButtonClickListener {
  final RouteReviewActivity activity;

  final Marker marker;

  RouteReviewActivity$10(RouteReviewActivity paramRouteReviewActivity, Marker paramMarker) {
    this.activity = paramRouteReviewActivity;
    this.marker = paramMarker;
  }

  public void negativeButtonClick() {
  }

  /**
   * The marker snippet must hold at least four ';'-separated fields, and the fourth is sent as
   * lineDataId; for example, "a;b;c;42" sends 42.
   */
  public void neutralButtonClick() {
    OkHttpUtils.post().url("https://api.app.example/phone.php?m=linetool&a=delLinedataById")
      .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
      .addParams("lineId", this.activity.lineId)
      .addParams("lineDataId", this.marker.getSnippet().split(";")[3])
      .build().execute(new RouteReviewActivity$10$1(this));
  }

  public void positiveButtonClick() {
  }
}
