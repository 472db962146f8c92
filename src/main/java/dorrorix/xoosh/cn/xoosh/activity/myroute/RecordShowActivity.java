/*
 * Loads one PathRecord from the local database by the id the intent carries and draws it on an
 * AMap map. The activity forwards its own lifecycle calls to the MapView, which relies on them.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.database.DbAdapter;
import dorrorix.xoosh.cn.xoosh.entity.PathRecord;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;

/**
 * Shows one recorded path on the map: its points as a line, with markers at its start and end.
 * Opened from RecordPathActivity with the record's id in the "record_id" extra.
 */
public class RecordShowActivity extends BaseActivity {

    private MapView mapRecordShow;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_show);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        TextView tvTopName = (TextView) findViewById(R.id.tv_top_name);
        tvTopName.setText("轨迹详情");
        ImageView ivBack = (ImageView) findViewById(R.id.iv_icon_left_back);
        ivBack.setOnClickListener(v -> finish());
        mapRecordShow = (MapView) findViewById(R.id.map_record_show);
        // MapView needs the saved state before getMap() is called.
        mapRecordShow.onCreate(savedInstanceState);
        aMap = mapRecordShow.getMap();

        // The adapter is opened only for this one query and closed right after it, before any
        // drawing.
        DbAdapter dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        // A missing extra reads as id 0. When no record comes back, the map is left empty.
        PathRecord record = dbAdapter.queryRecordById(getIntent().getIntExtra("record_id", 0));
        dbAdapter.close();
        if (record != null) {
            showRecord(record);
        }
    }

    /**
     * Draws the record's points in the order they were recorded and frames them all.
     */
    private void showRecord(PathRecord record) {
        // Holds the path points for the line, and later also the start and end points so the
        // camera framing covers them.
        List<LatLng> latLngs = new ArrayList<>();
        for (AMapLocation location : record.getPathline()) {
            latLngs.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // A line is drawn only for a non-empty path; a record with no points can still get
        // markers.
        if (latLngs.size() > 0) {
            aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10).color(Color.argb(255, 44, 154, 230)));
        }
        if (record.getStartpoint() != null) {
            LatLng start = new LatLng(record.getStartpoint().getLatitude(), record.getStartpoint().getLongitude());
            aMap.addMarker(new MarkerOptions().position(start).title("起点"));
            // Added after the polyline is drawn, so the start point joins the framing but not the
            // line.
            latLngs.add(start);
        }
        if (record.getEndpoint() != null) {
            LatLng end = new LatLng(record.getEndpoint().getLatitude(), record.getEndpoint().getLongitude());
            aMap.addMarker(new MarkerOptions().position(end).title("终点"));
            latLngs.add(end);
        }
        // Builds the smallest bounds around every collected point and moves the camera to them
        // with 50 pixels of padding. With a single point, the bounds collapse to that point.
        if (latLngs.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngs) {
                builder.include(latLng);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded to the MapView, which needs it to manage its rendering.
        mapRecordShow.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapRecordShow.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapRecordShow.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its state in the same bundle that onCreate later hands back to it.
        mapRecordShow.onSaveInstanceState(outState);
    }
}
