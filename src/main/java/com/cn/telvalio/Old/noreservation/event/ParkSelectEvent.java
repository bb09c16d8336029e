/*
 * Immutable carrier posted by NoBookParkAdapter on a row tap, giving subscribers the chosen park's
 * id and name.
 */
package com.cn.telvalio.Old.noreservation.event;

/** The park chosen in CarPlateNoBookParkManagerActivity's list. */
public class ParkSelectEvent {
    private final int parkId;
    private final String parkName;

    public ParkSelectEvent(int parkId, String parkName) {
        this.parkId = parkId;
        this.parkName = parkName;
    }

    public int getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }
}
