package com.cn.telvalio.Old.noreservation.event;

/** The plate chosen in CarPlateChooseForNoBookActivity: its number, whether to hide the apply button, and its id. */
public class CarPlateEvent {
    private final String carPlate;
    private final boolean confirmHidden;
    private final int plateStatus;

    public CarPlateEvent(String carPlate, boolean confirmHidden, int plateStatus) {
        this.carPlate = carPlate;
        this.confirmHidden = confirmHidden;
        this.plateStatus = plateStatus;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public boolean isConfirmHidden() {
        return confirmHidden;
    }

    public int getPlateStatus() {
        return plateStatus;
    }
}
