/*
 * Subclasses the AMap search LatLonPoint, taking latitude first and longitude second, and adds
 * nothing else.
 */
package com.tallatix.autocar.aha_map_sdk.mapview;

import com.amap.api.services.core.LatLonPoint;

public class BaseLatLonPoint extends LatLonPoint {
    public BaseLatLonPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
