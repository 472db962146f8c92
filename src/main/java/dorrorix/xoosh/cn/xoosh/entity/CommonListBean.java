/*
 * Holds one place as plain string fields and turns its stored coordinates into a map point on
 * request. The no-argument constructor leaves every field null, and the full constructor copies
 * its fifteen arguments into the same-named fields. getPosition is the only method with logic; the
 * rest are plain getters and setters. Being Serializable, the whole object, including every field
 * listed here, is written out when it is passed as an extra.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.mapcluster.ClusterItem;

/**
 * A place found on the map or by a search (a spot, a restaurant, a hotel...), as a stop of a
 * route can be made from it. It is a cluster item of the map and travels to the stop editor
 * as an Intent extra.
 */
public class CommonListBean implements Serializable, ClusterItem {
    /**
     * With no serialVersionUID declared, Java derives one from the class's shape, so adding,
     * removing or retyping a field changes it, and a stream written with the older shape no longer
     * reads.
     */
    private String address;
    private String amapLng;
    private String amapLat;
    private String caption;
    private String phone;
    private String province;
    private String city;
    private String district;
    // metres from the searched point
    private String distance;
    private String locationSortId;
    private String price;
    private String locationId;
    // hours
    private String playTime;
    private String des;
    /**
     * Serializing this object also serializes this list, which works only when the list object
     * stored here is itself serializable.
     */
    private List<String> desAlbum;

    public CommonListBean() {
    }

    /**
     * Fourteen parameters are Strings, so a caller that swaps two of them still compiles and
     * silently stores the wrong values; note that amapLng comes before amapLat here, the reverse
     * of getPosition's order.
     */
    public CommonListBean(String address, String amapLng, String amapLat, String caption,
                          String phone, String province, String city, String district,
                          String distance, String locationSortId, String price,
                          String locationId, String playTime, String des, List<String> desAlbum) {
        this.address = address;
        this.amapLng = amapLng;
        this.amapLat = amapLat;
        this.caption = caption;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.district = district;
        this.distance = distance;
        this.locationSortId = locationSortId;
        this.price = price;
        this.locationId = locationId;
        this.playTime = playTime;
        this.des = des;
        this.desAlbum = desAlbum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmapLng() {
        return amapLng;
    }

    public void setAmapLng(String amapLng) {
        this.amapLng = amapLng;
    }

    public String getAmapLat() {
        return amapLat;
    }

    public void setAmapLat(String amapLat) {
        this.amapLat = amapLat;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLocationSortId() {
        return locationSortId;
    }

    public void setLocationSortId(String locationSortId) {
        this.locationSortId = locationSortId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<String> getDesAlbum() {
        return desAlbum;
    }

    public void setDesAlbum(List<String> desAlbum) {
        this.desAlbum = desAlbum;
    }

    /**
     * The place's point on the map, made from its AMap coordinates.
     */
    @Override
    public LatLng getPosition() {
        // Parses on every call and builds a new LatLng, latitude first: amapLat "30.25" with
        // amapLng "120.17" gives LatLng(30.25, 120.17). A null coordinate throws
        // NullPointerException and non-numeric text throws NumberFormatException, so both
        // coordinates must be set before the map asks for the position.
        return new LatLng(Double.parseDouble(amapLat), Double.parseDouble(amapLng));
    }
}
