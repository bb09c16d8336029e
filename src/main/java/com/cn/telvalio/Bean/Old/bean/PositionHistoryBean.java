/*
 * Holds one place for PositionHistoryBeanDao, which reads and writes every field, and for
 * PositionListAdapter, which shows location as the title and specific_location as the detail.
 */
package com.cn.telvalio.Bean.Old.bean;

/** A place the user chose in the place search: its name, address and position (table "t_position_history"). */
public class PositionHistoryBean {
    /**
     * Null until the bean is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private String location;
    private String specific_location;
    /**
     * Primitive, so it is 0.0 when never set, which fits the NOT NULL column.
     */
    private double latitude;
    private double longitude;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSpecific_location() {
        return specific_location;
    }

    public void setSpecific_location(String specific_location) {
        this.specific_location = specific_location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
