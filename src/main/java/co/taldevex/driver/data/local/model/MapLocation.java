/*
 * Pairs a place name with a LatLonPoint and makes the pair Parcelable, so it can be written into
 * and read back from an Android Parcel.
 */
package co.taldevex.driver.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class MapLocation implements Parcelable {

    private String locationName;

    private LatLonPoint latLonPoint;

    public MapLocation(String locationName, LatLonPoint latLonPoint) {
        this.locationName = locationName;
        this.latLonPoint = latLonPoint;
    }

    /**
     * Reads in the same order writeToParcel writes, name first and then the point; changing one
     * order without the other corrupts unpacking.
     */
    public MapLocation(Parcel in) {
        locationName = in.readString();
        // LatLonPoint's class loader lets the parcel rebuild that type.
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the class from a Parcel.
     */
    public static final Creator<MapLocation> CREATOR = new Creator<MapLocation>() {
        @Override
        public MapLocation createFromParcel(Parcel in) {
            return new MapLocation(in);
        }

        @Override
        public MapLocation[] newArray(int size) {
            return new MapLocation[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationName);
        dest.writeParcelable(latLonPoint, flags);
    }
}
