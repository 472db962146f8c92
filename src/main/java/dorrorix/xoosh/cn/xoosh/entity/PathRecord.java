/*
 * Collects one tracked path: start and end AMapLocation points, an ordered list of all points,
 * distance and average speed strings, and start and end times. Points are appended through
 * addpoint, or the whole list is replaced through setPathline; toString formats distance, duration
 * and speed on one line.
 */
package dorrorix.xoosh.cn.xoosh.entity;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * simple introduction  : 每次搜集的数据都存在该类
 *
 */
public class PathRecord {
    private int mId = 0;
    private AMapLocation mStartPoint;


    private AMapLocation mEndPoint;
    // 所有定位点集合
    private List<AMapLocation> mPathLinePoints = new ArrayList<AMapLocation>();
    private String mDistance;
    private String mAveragespeed;
    private long mStartTime;
    private long mEndTime;


    public int getId() {
        return mId;
    }

    public void setId(int Id) {
        this.mId = Id;
    }

    public AMapLocation getStartpoint() {
        return mStartPoint;
    }

    public void setStartpoint(AMapLocation startpoint) {
        this.mStartPoint = startpoint;
    }

    public AMapLocation getEndpoint() {
        return mEndPoint;
    }

    public void setEndpoint(AMapLocation endpoint) {
        this.mEndPoint = endpoint;
    }

    /**
     * Returns the live list, so changes the caller makes show up in this record.
     */
    public List<AMapLocation> getPathline() {
        return mPathLinePoints;
    }

    /**
     * Replaces the list reference; later addpoint calls append to the new list, and a null list
     * makes addpoint throw NullPointerException.
     */
    public void setPathline(List<AMapLocation> pathline) {
        this.mPathLinePoints = pathline;
    }

    public String getDistance() {
        return mDistance;
    }

    public void setDistance(String distance) {
        this.mDistance = distance;
    }

    public String getAveragespeed() {
        return mAveragespeed;
    }

    public void setAveragespeed(String averagespeed) {
        this.mAveragespeed = averagespeed;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public long getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(long mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void addpoint(AMapLocation gpspoint) {
        mPathLinePoints.add(gpspoint);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        // Duration divides the time difference by 1000f, so times 1000 and 6500 print 5.5s;
        // distance and speed print as stored, and null prints as the text null.
        stringBuilder
                .append("distance:").append(getDistance())
                .append("m, duration:").append((getmEndTime() - getmStartTime()) / 1000f)
                .append("s, averageSpeed:").append(getAveragespeed())
                .append("m/s");

        return stringBuilder.toString();
    }
}
