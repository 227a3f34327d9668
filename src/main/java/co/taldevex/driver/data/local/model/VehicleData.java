/*
 * Holds one vehicle's details as plain mutable fields, with a getter and setter for each.
 * DriverApi.getVehicle returns it inside a Response, and DriverApi.submitVehicle posts it as the
 * request body. Dates and validity values stay as strings. No method checks or converts a value,
 * so whatever a caller sets is exactly what gets sent.
 */
package co.taldevex.driver.data.local.model;

import java.util.ArrayList;

public class VehicleData {

    private String vehicleCode;
    private String vehicleName;
    /**
     * Starts as an empty list, so getProperties returns non-null on a fresh object; only
     * setProperties(null) can make it null.
     */
    private ArrayList<String> properties = new ArrayList<>();
    private String plateNumber;
    private String registerTime;
    private String activitArea;
    /**
     * Each area and district has a name field and a matching ...No field. The two fields of a pair
     * are set separately, and nothing here keeps them consistent.
     */
    private String activitAreaNo;
    private String activitDistrict;
    private String activitDistrictNo;
    private String vanPhoto;
    private String vehicleLicensePhoto;
    private String vehicleLicenseValid;
    private String insurancePhoto;
    private String insuranceValid;
    /**
     * The three inner sizes are boxed Double, so null means never set and stays distinct from 0.0.
     * Unboxing a null one into a double throws NullPointerException.
     */
    private Double innerWidth;
    private Double innerLength;
    private Double innerHeight;

    public void setActivitArea(String activitArea) {
        this.activitArea = activitArea;
    }

    public void setActivitAreaNo(String activitAreaNo) {
        this.activitAreaNo = activitAreaNo;
    }

    public String getActivitArea() {
        return activitArea;
    }

    public String getActivitAreaNo() {
        return activitAreaNo;
    }

    public Double getInnerHeight() {
        return innerHeight;
    }

    public Double getInnerLength() {
        return innerLength;
    }

    public Double getInnerWidth() {
        return innerWidth;
    }

    public void setInnerHeight(Double innerHeight) {
        this.innerHeight = innerHeight;
    }

    public void setInnerLength(Double innerLength) {
        this.innerLength = innerLength;
    }

    public void setInnerWidth(Double innerWidth) {
        this.innerWidth = innerWidth;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object.
     */
    public ArrayList<String> getProperties() {
        return properties;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here.
     * Passing null replaces the empty default.
     */
    public void setProperties(ArrayList<String> properties) {
        this.properties = properties;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getActivitDistrict() {
        return activitDistrict;
    }

    public void setActivitDistrict(String activitDistrict) {
        this.activitDistrict = activitDistrict;
    }

    public String getActivitDistrictNo() {
        return activitDistrictNo;
    }

    public void setActivitDistrictNo(String activitDistrictNo) {
        this.activitDistrictNo = activitDistrictNo;
    }

    public String getVanPhoto() {
        return vanPhoto;
    }

    public void setVanPhoto(String vanPhoto) {
        this.vanPhoto = vanPhoto;
    }

    public String getVehicleLicensePhoto() {
        return vehicleLicensePhoto;
    }

    public void setVehicleLicensePhoto(String vehicleLicensePhoto) {
        this.vehicleLicensePhoto = vehicleLicensePhoto;
    }

    public String getVehicleLicenseValid() {
        return vehicleLicenseValid;
    }

    public void setVehicleLicenseValid(String vehicleLicenseValid) {
        this.vehicleLicenseValid = vehicleLicenseValid;
    }

    public String getInsurancePhoto() {
        return insurancePhoto;
    }

    public void setInsurancePhoto(String insurancePhoto) {
        this.insurancePhoto = insurancePhoto;
    }

    public String getInsuranceValid() {
        return insuranceValid;
    }

    public void setInsuranceValid(String insuranceValid) {
        this.insuranceValid = insuranceValid;
    }

    /**
     * Builds a debug string from the code, name, properties, plate, register time, district pair,
     * and the photo and validity fields. The area pair and the three inner sizes are not part of
     * it, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "VehicleData{" +
                "vehicleCode='" + vehicleCode + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", properties=" + properties +
                ", plateNumber='" + plateNumber + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", activitDistrict='" + activitDistrict + '\'' +
                ", activitDistrictNo='" + activitDistrictNo + '\'' +
                ", vanPhoto='" + vanPhoto + '\'' +
                ", vehicleLicensePhoto='" + vehicleLicensePhoto + '\'' +
                ", vehicleLicenseValid='" + vehicleLicenseValid + '\'' +
                ", insurancePhoto='" + insurancePhoto + '\'' +
                ", insuranceValid='" + insuranceValid + '\'' +
                '}';
    }
}
