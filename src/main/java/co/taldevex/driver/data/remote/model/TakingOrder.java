/*
 * Describes one order as a flat bean: send and receive addresses with coordinates, distance, total
 * price, receiver count and use time. It implements Serializable, so instances can be written with
 * Java object serialization. Every field is a primitive or a String, so the whole object
 * serializes by default with no custom handling.
 */
package co.taldevex.driver.data.remote.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and previously serialized instances then fail to read back
 * with InvalidClassException.
 */
public class TakingOrder implements Serializable{

    private int distance;
    /**
     * An int flag rather than a boolean; the class only stores its value and gives no meaning to
     * it.
     */
    private int isNowUse;
    private long orderId;
    private double orderTotalPrice;
    private String receiveAddress;
    private int receiveCount;
    /**
     * Latitude and longitude are kept as strings, so they must be parsed, for example with
     * Double.parseDouble, before any distance math. That call throws on null or malformed text.
     */
    private String receiveLatitude;
    private String receiveLongitude;
    private String sendAddress;
    private String sendLatitude;
    private String sendLongitude;
    private long useTime;

    public int getDistance() {
        return distance;
    }

    public int getIsNowUse() {
        return isNowUse;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public String getReceiveLatitude() {
        return receiveLatitude;
    }

    public String getReceiveLongitude() {
        return receiveLongitude;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendLatitude() {
        return sendLatitude;
    }

    public String getSendLongitude() {
        return sendLongitude;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setIsNowUse(int isNowUse) {
        this.isNowUse = isNowUse;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setReceiveLatitude(String receiveLatitude) {
        this.receiveLatitude = receiveLatitude;
    }

    public void setReceiveLongitude(String receiveLongitude) {
        this.receiveLongitude = receiveLongitude;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendLatitude(String sendLatitude) {
        this.sendLatitude = sendLatitude;
    }

    public void setSendLongitude(String sendLongitude) {
        this.sendLongitude = sendLongitude;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
