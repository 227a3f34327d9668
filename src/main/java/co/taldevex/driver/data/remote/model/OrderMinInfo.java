/*
 * Summarises an order: price, distances, send and take addresses with string coordinates, a
 * pricing flag, vehicle code and name, and use time. It implements Serializable, and every field
 * type is serializable, so an instance can pass through Java serialization. Boxed fields may be
 * null, while primitive ones default to 0.
 */
package co.taldevex.driver.data.remote.model;

import java.io.Serializable;

public class OrderMinInfo implements Serializable {

    /** 订单距离. */
    private double distance;
    /**
     * 是否是一口价推单 0 否 1 是.
     */
    private Integer isNowUse;
    /**
     * 订单号.
     */
    private Long orderId;
    /**
     * 其它要求.
     */
    private String otherRequire;
    /**
     * A plain double with no rounding, 0.0 when unset. Nothing ties it to either distance value.
     */
    private double price;
    /**
     * 发货地址.
     */
    private String sendAddress;
    /**
     * 发货地址纬度.
     */
    private String sendAddressLatitude;
    /**
     * 发货地址经度.
     */
    private String sendAddressLongitude;
    /**
     * 接货地址.
     */
    private String takeAddress;
    /**
     * 接货数量.
     */
    private int takeAddressCount;
    /**
     * 接货地址纬度.
     */
    private String takeAddressLatitude;
    /**
     * 接货地址经度.
     */
    private String takeAddressLongitude;
    /** 下单返回的发货地址到接货地址的距离. */
    private double targetDistance;
    /**
     * 用车时间.
     */
    private Long useTime;
    /**
     * 车辆类型.
     */
    private String vehicleCode;
    /**
     * 车辆名称.
     */
    private String vehicleName;

    /**
     * Explicit no-argument constructor that leaves every field at its default: null for boxed and
     * String fields, 0 or 0.0 for primitives.
     */
    public OrderMinInfo() {
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Returns the boxed value, which is null when never set. Assigning it to an int unboxes it and
     * throws NullPointerException in that case.
     */
    public Integer getIsNowUse() {
        return isNowUse;
    }

    /**
     * A nullable Long, unlike OrderDetail's primitive orderId. Compare ids with equals, since ==
     * on two Long objects compares references outside the small cached range.
     */
    public Long getOrderId() {
        return orderId;
    }

    public String getOtherRequire() {
        return otherRequire;
    }

    public double getPrice() {
        return price;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendAddressLatitude() {
        return sendAddressLatitude;
    }

    public String getSendAddressLongitude() {
        return sendAddressLongitude;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    /**
     * A primitive int, so an unset count reads as 0 even if takeAddress holds text.
     */
    public int getTakeAddressCount() {
        return takeAddressCount;
    }

    public String getTakeAddressLatitude() {
        return takeAddressLatitude;
    }

    public String getTakeAddressLongitude() {
        return takeAddressLongitude;
    }

    /**
     * Kept apart from getDistance, and the class never relates the two values.
     */
    public double getTargetDistance() {
        return targetDistance;
    }

    /**
     * A nullable Long, so check for null before doing arithmetic or date conversion.
     */
    public Long getUseTime() {
        return useTime;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Stores null as is, which stays distinct from 0.
     */
    public void setIsNowUse(Integer isNowUse) {
        this.isNowUse = isNowUse;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOtherRequire(String otherRequire) {
        this.otherRequire = otherRequire;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendAddressLatitude(String sendAddressLatitude) {
        this.sendAddressLatitude = sendAddressLatitude;
    }

    public void setSendAddressLongitude(String sendAddressLongitude) {
        this.sendAddressLongitude = sendAddressLongitude;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    public void setTakeAddressCount(int takeAddressCount) {
        this.takeAddressCount = takeAddressCount;
    }

    public void setTakeAddressLatitude(String takeAddressLatitude) {
        this.takeAddressLatitude = takeAddressLatitude;
    }

    public void setTakeAddressLongitude(String takeAddressLongitude) {
        this.takeAddressLongitude = takeAddressLongitude;
    }

    public void setTargetDistance(double targetDistance) {
        this.targetDistance = targetDistance;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
