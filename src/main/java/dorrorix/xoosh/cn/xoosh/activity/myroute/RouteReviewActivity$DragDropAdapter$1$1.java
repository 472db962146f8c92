package dorrorix.xoosh.cn.xoosh.activity.myroute;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

import okhttp3.Call;

/**
 * Handles the server reply to deleting one stop from a day in the list.
 */
class RouteReviewActivity$DragDropAdapter$1$1 extends StringCallback {
  final RouteReviewActivity$DragDropAdapter$1 listener;

  RouteReviewActivity$DragDropAdapter$1$1(RouteReviewActivity$DragDropAdapter$1 deleteListener) {
    super();
    listener = deleteListener;
  }

  public void onError(Call call, Exception e, int id) {
  }

  public void onResponse(String response, int id) {
    BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
    JUtils.Toast(entity.msg);
    if (entity.code == 1000) {
      // Only on code 1000, removes the entry at the position captured when the dialog was built,
      // then redraws the list.
      listener.adapter.mlists.getLineDataList().remove(listener.childPosition);
      listener.adapter.notifyDataSetChanged();
    }
  }
}
