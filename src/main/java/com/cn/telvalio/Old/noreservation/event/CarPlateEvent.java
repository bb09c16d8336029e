package com.cn.telvalio.Old.noreservation.event;

/** The plate chosen in CarPlateChooseForNoBookActivity: its number, whether to hide the apply button, and its id. */
public class CarPlateEvent {
    private final String carPlate;
    private final boolean confirmHidden;
    private final int carId;

    /**
     * All fields are final, so an event never changes after it is posted.
     */
    public CarPlateEvent(String carPlate, boolean confirmHidden, int carId) {
        this.carPlate = carPlate;
        this.confirmHidden = confirmHidden;
        this.carId = carId;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public boolean isConfirmHidden() {
        return confirmHidden;
    }

    public int getCarId() {
        return carId;
    }
}
