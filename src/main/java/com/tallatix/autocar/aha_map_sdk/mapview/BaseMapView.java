/*
 * Wraps an AMap TextureMapView, inflated from a layout, in a FrameLayout that manages markers
 * keyed by id, one highlighted marker, camera moves and drive-route lines. The constructor wires
 * the map's touch, camera and marker-click callbacks. A drag sets userMoving and restarts a
 * 10-second timer, and while that flag is set moveCamera, which also serves location updates,
 * leaves the camera alone. Each Marker carries its MarkerItem as its object, and focusMarker swaps
 * icons between the old and new selection. Route drawing keeps two independent slots, current and
 * new, each with its own query, color, routed overlay and straight-line overlay. The host must
 * forward lifecycle calls through the Callback methods so the inner map view is created, resumed,
 * paused and destroyed.
 */
package com.tallatix.autocar.aha_map_sdk.mapview;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tallatix.autocar.aha_map_sdk.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import marker.MarkerItem;
import marker.MarkerView;
import overlay.RouteOverlay;

public class BaseMapView extends FrameLayout implements ViewCallbacks.Callback {



    /**
     * Taken from mapView once in the constructor; every map call in this class goes through it.
     */
    public AMap aMap;
    public TextureMapView mapView;
    public Context context;
    /**
     * A search and the latest query for each slot; the query is overwritten by every search in its
     * slot, so the result listener can recognise replies to older queries and drop them.
     */
    public RouteSearch routeSearch;
    public RouteSearch newRouteSearch;
    public RouteSearch.DriveRouteQuery driveQuery;
    private RouteSearch.DriveRouteQuery newDriveQuery;
    /**
     * Hex color strings for the current and new slots, read only when an overlay is built, so a
     * change affects the next line drawn in that slot.
     */
    public String driveColor="#CE4A58";
    public String newDriveColor="#CE4A58";
    /**
     * The plain fields hold the route from a successful drive search; the Alt fields hold the
     * straight line through the markers, drawn directly or as the fallback when a search yields no
     * route.
     */
    public RouteOverlay lineOverlay;
    public RouteOverlay lineOverlayAlt;
    public RouteOverlay newLineOverlay;
    public RouteOverlay newLineOverlayAlt;
    public UserMoveListener userMoveListener;
    public MapChangeCenterListener mapChangeListener;
    public MarkerClickListener markerClickListener;
    /**
     * The highlighted marker or null; focusMarker, addMarkersAndFit, removeMarker and clear keep
     * it in step with markers.
     */
    public Marker selectedMarker = null;
    /**
     * Keyed by MarkerItem id; a duplicate id overwrites the map entry.
     */
    public Map<String,Marker> markers = new HashMap<>();
    /**
     * When true, addMarkersAndFit uses half the screen width as left padding, which keeps the
     * fitted markers in the right part of the view.
     */
    public boolean showRight=false;
    /**
     * Read when a drive result arrives, not when the search starts; while false, neither a route
     * nor the fallback line is drawn.
     */
    public boolean canDrawLine=true;
    public BaseMapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gao_map_view, this);
        this.context = context;
        mapView = (TextureMapView) findViewById(R.id.gao_map_view);
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // With tilt and rotate gestures off, tilt and bearing change only through code.
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener(){
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Down and up only notify userMoveListener. Each move event sets userMoving and
                // replaces the running timer, so the flag clears 10 seconds after the last move
                // event, not after the finger lifts.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (userMoveListener != null) {
                            userMoveListener.onMoveStart();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (userMoveListener != null) {
                            userMoveListener.onMoveEnd();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        userMoving = true;
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        createMoveTimer();
                        break;
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Reports the settled camera target, whether the user moved the map or
                // animateCamera in this class did.
                if (mapChangeListener != null) {
                    Log.d("获取变化后的地图中心点经纬度",cameraPosition.target.latitude+"");
                    mapChangeListener.onCenterChanged(new BaseLatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
                }
            }

        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker added by this class stores its MarkerItem as its object, which the
                // cast depends on.
                MarkerItem markerItem=(MarkerItem)marker.getObject();
                if(markerClickListener!=null) {
                    markerClickListener.onMarkerClick2(markerItem);
                }
                // The listener hears about every click; only items whose view is selectable are
                // highlighted. Returning true consumes the click, so the map's default marker
                // click behavior does not run.
                if(markerItem.getView().selectable){
                    focusMarker(markerItem);
                }
                return true;
            }
        });
    }

    /**
     * Rebuilds the item's marker icon from createView(true) at z-index 2 and restores the previous
     * selection with createView(false) at z-index 0. Lookup goes by id, so the passed item only
     * needs a matching id. An id missing from markers, or the id already selected, changes
     * nothing.
     */
    public void focusMarker(MarkerItem markerItem) {

        Marker marker = markers.get(markerItem.getId());
        if (marker == null) {
            return;
        }

        if(selectedMarker!=null){
            MarkerItem previousItem=(MarkerItem)selectedMarker.getObject();
            if(previousItem.getId().equals(markerItem.getId())){
                return;
            }
            // The rebuilt view is stored back on the item and on the marker so later focus calls
            // start from the current view.
            MarkerView previousView=previousItem.getView().createView(false);
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(previousView));
            previousItem.setView(previousView);
            selectedMarker.setObject(previousItem);
            selectedMarker.setZIndex(0);
        }

        MarkerView markerView=markerItem.getView().createView(true);
        marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
        markerItem.setView(markerView);
        marker.setObject(markerItem);
        marker.setZIndex(2);
        selectedMarker=marker;
    }

    /**
     * aMap.clear takes every marker and overlay off the map, so the references held here are
     * dropped to match. Location display is switched off, while the location-change listener stays
     * registered.
     */
    public void clear(){
        aMap.clear();
        aMap.setMyLocationEnabled(false);
        selectedMarker=null;
        markers.clear();
        lineOverlay=null;
        lineOverlayAlt=null;
        newLineOverlay=null;
        newLineOverlayAlt=null;
    }

    /**
     * markerName must be a key in markers, since the result of get is dereferenced directly.
     */
    public MarkerItem getMarkerData(String markerName) {
        return (MarkerItem)markers.get(markerName).getObject();
    }



    /**
     * Toggles only pan gestures.
     */
    public void setCanScroll(boolean canScroll) {
        final UiSettings mUiSettings=aMap.getUiSettings();
        mUiSettings.setScrollGesturesEnabled(canScroll);
    }


    /**
     * Countdown for the current drag, or null when none is running; replaced on each move event
     * and cancelled in onDestroy.
     */
    public CountDownTimer timer;
    public boolean userMoving = false;

    public boolean isUserMoving() {
        return userMoving;
    }

    /**
     * A running timer still clears the flag when it finishes, whatever is set here.
     */
    public void setUserMove(boolean userMove) {
        this.userMoving = userMove;
    }


    // Keeps the user-moving flag set until 10 seconds after the last drag.
    public final void createMoveTimer() {
        // 10000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
        timer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                userMoving = false;
                timer.cancel();
                timer = null;
            }
        };
        timer.start();
    }
    /**
     * Builds options at the item's point with an icon rendered from its current view; nothing
     * reaches the map until addMarker or addMarkersAndFit passes the options on. setFlat(false)
     * keeps the icon facing the screen rather than lying on the map plane.
     */
    public final MarkerOptions createMarkerOptions(MarkerItem markerItem) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(markerItem.getPoint().getLatitude(), markerItem.getPoint().getLongitude()));
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerItem.getView()));
        markerOptions.setFlat(false);
        return markerOptions;
    }

    /**
     * Null items are ignored. Unlike addMarkersAndFit, this neither moves the camera nor reads the
     * item's selected flag.
     */
    public void addMarker(MarkerItem markerItem) {
        if (markerItem == null) {
            return;
        }
        Marker marker = aMap.addMarker(createMarkerOptions(markerItem));
        marker.setObject(markerItem);
        markers.put(markerItem.getId(), marker);
    }

    /**
     * Adds all items in one addMarkers call, then pairs each returned Marker with the item at the
     * same index, so both lists must keep the same order. With isFit true the id map is emptied
     * first, dropping references to earlier markers without taking them off the map; with false,
     * new ids are merged in. The camera fit runs in both cases.
     */
    public void addMarkersAndFit(List<MarkerItem> markerItems,boolean isFit) {
        if(aMap==null)return;
        ArrayList<MarkerOptions> markerOptionList = new ArrayList<>();
        if (isFit) {
            markers.clear();
        }
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (int i = 0; i < markerItems.size(); i++) {
            markerOptionList.add(createMarkerOptions(markerItems.get(i)));
            boundsBuilder.include(new LatLng(markerItems.get(i).getPoint().getLatitude(), markerItems.get(i).getPoint().getLongitude()));
        }
        // The false argument stops addMarkers from moving the camera itself; the fit below applies
        // its own padding.
        ArrayList<Marker> markerList = aMap.addMarkers(markerOptionList, false);
        for (int i = 0; i < markerList.size(); i++) {
            MarkerItem markerItem =  markerItems.get(i);
            Marker marker = markerList.get(i);
            marker.setObject(markerItem);
            // Only the first item flagged selected is taken, and only when nothing is selected
            // yet; its icon is not rebuilt, so it keeps the view the item already has.
            if(markerItem.getView().selected&&selectedMarker==null){
                selectedMarker=marker;
            }
            markers.put(markerItems.get(i).getId(), marker);
        }
        // Left padding is right/2: with showRight on a 1080 px wide display that is 540 px,
        // otherwise 25 px. Right, top and bottom padding are 80, 50 and 10.
        int right;
        if(this.showRight){
            right= Resources.getSystem().getDisplayMetrics().widthPixels;
        }else{
            right =50;
        }

        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),right/2,80,50,10));
    }

    /**
     * Fits the camera to the items with caller-chosen padding in pixels, in the order left, right,
     * top, bottom, without adding markers.
     */
    public void zoomToBounds(List<MarkerItem> markerItems,int left,int right,int top,int bottom){

        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (int i = 0; i < markerItems.size(); i++) {
            boundsBuilder.include(new LatLng(markerItems.get(i).getPoint().getLatitude(), markerItems.get(i).getPoint().getLongitude()));
        }

        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),left,right,top,bottom));
    }


    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
    }
    /**
     * Changes only the target, keeping the current zoom, tilt and bearing. It does nothing while
     * userMoving is set, so location updates do not pull the map away during a drag or for 10
     * seconds after it.
     */
    public void moveCamera(BaseLatLonPoint baseLatLonPoint) {
        if (!userMoving) {
            float zoom = aMap.getCameraPosition().zoom;
            float tilt = aMap.getCameraPosition().tilt;
            float bearing = aMap.getCameraPosition().bearing;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(baseLatLonPoint.getLatitude(), baseLatLonPoint.getLongitude()), zoom, tilt, bearing));
            aMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * Changes only the zoom, keeping target, tilt and bearing, and animates the move.
     */
    public void setZoom(float zoom) {
        float tilt = aMap.getCameraPosition().tilt;
        float bearing = aMap.getCameraPosition().bearing;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(aMap.getCameraPosition().target, zoom, tilt, bearing));
        aMap.animateCamera(cameraUpdate);
    }

    public void setPointToCenter(int x, int y) {
        aMap.setPointToCenter(x, y);
    }

    /**
     * Created at most once, so repeated enableMyLocation calls only restyle and re-enable the
     * location layer.
     */
    private AMap.OnMyLocationChangeListener myLocationChangeListener;

    /**
     * LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER shows the location icon without the map recentring
     * itself. Recentring comes from the listener below through moveCamera, so it pauses while the
     * user drags. Location updates are requested every 2000 ms.
     */
    public void enableMyLocation(BitmapDescriptor myLocationMarkerIcon) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(2000);

        myLocationStyle.myLocationIcon(myLocationMarkerIcon);
        myLocationStyle.strokeWidth(1);
        myLocationStyle.strokeColor(getResources().getColor(R.color.black));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.dwlb_tc));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        if (myLocationChangeListener != null) {
            return;
        }
        myLocationChangeListener = new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                    moveCamera(new BaseLatLonPoint(location.getLatitude(), location.getLongitude()));

            }
        };
        aMap.addOnMyLocationChangeListener(myLocationChangeListener);
    }
    /**
     * Moves an existing marker to the item's point; unknown ids are ignored and the icon is kept.
     */
    public void  updateMarkerPosition(MarkerItem markerItem){
        Marker marker = markers.get(markerItem.getId());

        if (marker != null) {
            marker.setPosition(new LatLng(markerItem.getPoint().getLatitude(), markerItem.getPoint().getLongitude()));
        }
    }

    /**
     * refreshView rebuilds the icon from the item's current view. The marker's stored object is
     * not replaced, so clicks and focusMarker still see the item stored when the marker was added
     * or last focused.
     */
    public void  updateMarker(MarkerItem markerItem,boolean refreshView){
        Marker marker = markers.get(markerItem.getId());
        if (marker != null) {
            if(refreshView) {
                marker.setIcon(BitmapDescriptorFactory.fromView(markerItem.getView()));
            }
            marker.setPosition(new LatLng(markerItem.getPoint().getLatitude(), markerItem.getPoint().getLongitude()));
        }
    }
    /**
     * Same as updateMarker but with raw values; a null view keeps the current icon.
     */
    public void  updateMarker(String markerId,double lat,double lng,MarkerView view){
        Marker marker = markers.get(markerId);
        if (marker != null) {
            if(view!=null) {
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
            }
            marker.setPosition(new LatLng(lat, lng));
        }
    }

    /**
     * Clears the selection when it points at this marker, so focusMarker does not try to restore
     * the icon of a removed marker.
     */
    public void removeMarker(String markId) {
        Marker tempMarker = markers.get(markId);
        if (tempMarker == null) {
            return;
        }
        if (tempMarker == selectedMarker) {
            selectedMarker = null;
        }
        tempMarker.remove();
        markers.remove(markId);
    }
    /**
     * Unknown ids are ignored.
     */
    public void moveMarker(String markId,double lat,double lng) {
        Marker tempMarker = markers.get(markId);
        if(tempMarker!=null) {
            tempMarker.setPosition(new LatLng(lat, lng));
        }
    }
    /**
     * Passes on the item stored on the marker, which after a focus holds the rebuilt view.
     */
    public void focusMarkerById( String markId) {
        Marker tempMarker = markers.get(markId);
        if(tempMarker==null)return;
        focusMarker((MarkerItem)tempMarker.getObject());
    }
    public void setDriveColor(String driveColor) {
        this.driveColor = driveColor;
    }

    public void setNewDriveColor(String driveColor) {
        this.newDriveColor = driveColor;
    }

    /**
     * Draws the straight line for the current slot; the search listener also uses this as its
     * fallback.
     */
    public void drawDriveLine(List<MarkerItem> markerItems) {
        drawLineOverlay(markerItems,false);
    }
    public void drawNewLineOverlay(List<MarkerItem> markerItems) {
        drawLineOverlay(markerItems,true);
    }
    /**
     * Removes both overlays of the chosen slot, so the plain line replaces any route drawn before,
     * then draws a fresh straight overlay through the items in list order. The locals are copies
     * of the fields, which is why the new overlay is assigned back to its field explicitly.
     */
    public final void drawLineOverlay(List<MarkerItem> markerItems,boolean isNew) {
        RouteOverlay straightOverlay=isNew?newLineOverlayAlt:lineOverlayAlt;
        RouteOverlay routedOverlay=isNew?newLineOverlay:lineOverlay;
        if (routedOverlay != null) {
            routedOverlay.removeFromMap();
        }
        if (straightOverlay != null) {
            straightOverlay.removeFromMap();
        }
        straightOverlay=new RouteOverlay(this.context,this.aMap,markerItems);
        if (isNew) {
            newLineOverlayAlt=straightOverlay;
        } else {
            lineOverlayAlt=straightOverlay;
        }
        straightOverlay.setLineColor(isNew?newDriveColor:driveColor);
        straightOverlay.addLineToMap();
        Log.d("lineOverlayPlan", "lineOverlayPlanEnd");
    }

    /**
     * Needs at least two items, a start and an end.
     */
    public void planDriveRoute(List<MarkerItem> markerObjectList) {
        if(markerObjectList==null||markerObjectList.size()<=1)return;
        searchDriveRoute(markerObjectList, false);
    }
    /**
     * A single item is accepted, in which case the start and the end are the same point.
     */
    public void searchNewDriveRoute(List<MarkerItem> markerObjectList) {
        if(markerObjectList==null||markerObjectList.isEmpty())return;
        searchDriveRoute(markerObjectList, true);
    }

    /**
     * When the slot's search field is null, a RouteSearch is built for this call with a listener
     * bound to this slot and to this call's items. If building it throws, the trace is printed and
     * no search is made. The query runs from the first item to the last with the items between as
     * waypoints; for A, B, C, D that is A to D via B and C. The reply arrives asynchronously in
     * onDriveRouteSearched.
     */
    public final void searchDriveRoute(List<MarkerItem> markerObjectList, boolean isNew) {
        RouteSearch search=isNew?this.newRouteSearch:routeSearch;
        if (search == null) {
            try {
                search = new RouteSearch(this.context);
                search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                    @Override
                    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

                    }

                    @Override
                    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                        if(!canDrawLine)return;
                        // Without a usable route, the markers are joined by a plain line instead.
                        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (result != null && result.getPaths() != null) {
                                if (result.getPaths().size() > 0) {
                                    // The query of this kind is replaced on every search of that
                                    // kind, so a later search of the same kind makes this result
                                    // stale and it is dropped.
                                    if (!result.getDriveQuery().equals(isNew?newDriveQuery:driveQuery)) {
                                        return;// 返回的结果不是querydata
                                    }
                                    // Only the first path is drawn.
                                    DrivePath drivePath = result.getPaths().get(0);
                                    if (drivePath == null) {
                                        return;
                                    }
                                    // Both old overlays of the slot are removed first, so the
                                    // straight line and any earlier route disappear before the new
                                    // route is added.
                                    RouteOverlay routedOverlay=isNew?newLineOverlay:lineOverlay;
                                    RouteOverlay straightOverlay=isNew?newLineOverlayAlt:lineOverlayAlt;
                                    if (straightOverlay != null) {
                                        straightOverlay.removeFromMap();
                                    }
                                    if (routedOverlay != null) {
                                        routedOverlay.removeFromMap();
                                    }
                                    routedOverlay = new RouteOverlay(
                                            context, aMap,
                                            drivePath, result.getStartPos(),result.getTargetPos(), null);
                                    // The local is a copy, so the new overlay has to be written
                                    // back to the slot's field.
                                    if (isNew) {
                                        newLineOverlay = routedOverlay;
                                    } else {
                                        lineOverlay = routedOverlay;
                                    }
                                    routedOverlay.setLineColor(isNew?newDriveColor:driveColor);
                                    routedOverlay.setNodeIconVisible(false);
                                    routedOverlay.setColorfulLine(true);
                                    routedOverlay.removeFromMap();
                                    routedOverlay.addRouteToMap();
                                    drivePath.getDistance();
                                    drivePath.getDuration();
                                } else {
                                    if(isNew){
                                        drawNewLineOverlay(markerObjectList);
                                    }else{
                                        drawDriveLine(markerObjectList);
                                    }

                                }
                            } else {
                                if(isNew){
                                    drawNewLineOverlay(markerObjectList);
                                }else{
                                    drawDriveLine(markerObjectList);
                                }

                            }
                        } else {
                            if(isNew){
                                drawNewLineOverlay(markerObjectList);
                            }else{
                                drawDriveLine(markerObjectList);
                            }

                        }
                    }

                    @Override
                    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                    }

                    @Override
                    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(markerObjectList.get(0).getPoint(), markerObjectList.get(markerObjectList.size() - 1).getPoint());
        List<LatLonPoint> wayPointList = new ArrayList<>();
        for (int i = 0; i < markerObjectList.size(); i++) {
            if (i != 0 && i != markerObjectList.size() - 1) {
                wayPointList.add(markerObjectList.get(i).getPoint());
            }
        }

        // Stored before the asynchronous call so that the listener can compare the reply with the
        // latest query for this slot.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, wayPointList, null, "");
        if (isNew) {
            newDriveQuery = query;
        } else {
            driveQuery = query;
        }
        search.calculateDriveRouteAsyn(query);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each Callback method with a body forwards to the inner map view; onStart and onStop have
        // no map view call.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PageTracker.register(this.getContext(),this,"BaseMapView");
    }

    @Override
    public void onDestroy() {
        // The drag timer is cancelled so its onFinish does not fire after the map view is
        // destroyed.
        mapView.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setMapChangeCenterListener(MapChangeCenterListener mapChangeListener) {
        this.mapChangeListener = mapChangeListener;
    }

    public void setMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    /**
     * onMoveStart fires on finger down and onMoveEnd on finger up, from the map touch listener,
     * independent of the userMoving flag.
     */
    public interface UserMoveListener {
        void onMoveStart();

        void onMoveEnd();
    }

    public void setUserMoveMapListener(UserMoveListener userMoveMapListener) {
        this.userMoveListener = userMoveMapListener;
    }

    /**
     * Called with the camera target each time a camera change finishes.
     */
    public interface MapChangeCenterListener {
        void onCenterChanged(BaseLatLonPoint center);
    }

    /**
     * Called for every marker click, before any highlight, with the item stored on the marker.
     */
    public interface MarkerClickListener {
        void onMarkerClick2(MarkerItem marker);
    }

    /**
     * Always empties the id map before adding, because isFit is true, then fits the camera to the
     * new items.
     */
    public void addMarkers(List<MarkerItem> makerModels) {
        addMarkersAndFit(makerModels,true);
    }

    public void setCanDrawLine(boolean canDrwaLine) {
        this.canDrawLine = canDrwaLine;
    }
}
