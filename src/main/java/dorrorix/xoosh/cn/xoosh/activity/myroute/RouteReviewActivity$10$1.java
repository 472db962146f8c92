package dorrorix.xoosh.cn.xoosh.activity.myroute;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

import okhttp3.Call;

/**
 * Handles the server reply to deleting a line point picked from a map marker.
 */
class RouteReviewActivity$10$1 extends StringCallback {
  final RouteReviewActivity$10 listener;

  RouteReviewActivity$10$1(RouteReviewActivity$10 deleteListener) {
    super();
    listener = deleteListener;
  }

  public void onError(Call call, Exception e, int id) {
  }

  /**
   * The server message is shown either way; only code 1000 reloads the activity through initData.
   */
  public void onResponse(String response, int id) {
    BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
    JUtils.Toast(entity.msg);
    if (entity.code == 1000) {
      listener.activity.initData();
    }
  }
}
