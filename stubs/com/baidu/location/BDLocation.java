// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one location fix.
package com.baidu.location;

/**
 * Unlike the SDK class, this has no getLocType result code.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String district;

    BDLocation(double latitude, double longitude, float radius, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
