/*
 * Holds one room pick as seven strings, each with a plain getter and setter and no checks, so any
 * field not filled in stays null and callers must test for that themselves.
 */
package dorrorix.xoosh.cn.xoosh.entity;

/**
 * A hotel room picked on a one-key trip's page, handed over by its JavaScript.
 */
public class OnekeyGoH5Entity {
    private String hotelId;
    private String dayId;
    private String lineId;
    private String roomTypeId;
    private String ratePlanId;
    /**
     * Both stay dates are kept as raw strings, and nothing here parses them or checks that arrival
     * comes before departure, so a bad or reversed pair passes through unchanged.
     */
    private String arrivalDate;
    private String departureDate;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getDayId() {
        return dayId;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getRatePlanId() {
        return ratePlanId;
    }

    public void setRatePlanId(String ratePlanId) {
        this.ratePlanId = ratePlanId;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }
}
