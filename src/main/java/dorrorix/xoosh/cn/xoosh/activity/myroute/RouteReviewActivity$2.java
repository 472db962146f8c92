package dorrorix.xoosh.cn.xoosh.activity.myroute;

import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.entity.SearchCityEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

/**
 * Handles the city search reply. On a non-empty result list it swaps the map from showing the
 * route to showing search results.
 */
class RouteReviewActivity$2 extends StringCallback {
  final RouteReviewActivity routeActivity;

  RouteReviewActivity$2(RouteReviewActivity paramRouteReviewActivity) {
    this.routeActivity = paramRouteReviewActivity;
  }

  public void onError(Call call, Exception e, int id) {
  }

  public void onResponse(String response, int id) {
    // Dismissed before any parsing, so the dialog closes even for an empty reply.
    this.routeActivity.dismissDialog();
    if (!StringUtils.isEmpty(response)) {
      SearchCityEntity entity = (new Gson()).fromJson(response, SearchCityEntity.class);
      if (entity != null && entity.code == 1000)
        if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
          this.routeActivity.searchLists = entity.getData().getList();
          // Markers from an earlier search are hidden and dropped first, so they don't stack up
          // with the new ones.
          if (this.routeActivity.markerSaerchLists != null) {
            for (Marker marker : this.routeActivity.markerSaerchLists)
              marker.setVisible(false); 
            this.routeActivity.markerSaerchLists.clear();
          } 
          this.routeActivity.bottomSearchList(this.routeActivity.searchLists);
          // 8 is View.GONE, so the type bar leaves the layout rather than just turning invisible.
          this.routeActivity.llDorrorixType.setVisibility(8);
          if (this.routeActivity.routeLine != null)
            this.routeActivity.routeLine.setVisible(false); 
          // Iterated without a null check, so markerLists must already be set when a search result
          // arrives.
          for (Marker marker : this.routeActivity.markerLists)
            marker.setVisible(false); 
        } else {
          JUtils.Toast(entity.msg);
        }  
    } 
  }
}
