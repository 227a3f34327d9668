/*
 * Holds the full detail of one order: price parts (start price, extra price, used amount, total),
 * mileage text, payment and dispatch codes, the sender with coordinates, and a list of receive
 * addresses, each with its own name and coordinates. Unlike TakingOrder, it does not implement
 * Serializable. Its receiveAddress is a list of beans rather than one string, so values cannot be
 * copied straight across between the two types for that member. All members are plain fields read
 * and written through accessors, with no validation or computed values.
 */
package co.taldevex.driver.data.remote.model;

import java.util.List;

public class TakingOrderDetail {

    /**
     * Mileage values are strings while prices are doubles, so code that compares or computes with
     * mileage must parse it first.
     */
    private String beyondMileage;
    private String couponsContent;
    private String description;
    /**
     * dispatchType and payStatus are raw int codes that read 0 when unset; any meaning for their
     * values lies outside this class.
     */
    private int dispatchType;
    private int distance;
    private int isNowUse;
    /**
     * The price fields are independent: orderTotalPrice is stored as given and is never computed
     * from startPrice, morePrice or useAmount here.
     */
    private double morePrice;
    private long orderId;
    private double orderTotalPrice;
    private String otherRequire;
    private int payStatus;
    private String sendAddress;
    private String sendLatitude;
    private String sendLongitude;
    private String sendName;
    private String startMileage;
    private double startPrice;
    private double useAmount;
    private long useTime;
    private String vehicleName;
    /**
     * Null until set, so code iterating the receive addresses should check for null as well as for
     * an empty list.
     */
    private List<ReceiveAddressBean> receiveAddress;

    public String getBeyondMileage() {
        return beyondMileage;
    }

    public String getCouponsContent() {
        return couponsContent;
    }

    public String getDescription() {
        return description;
    }

    public int getDispatchType() {
        return dispatchType;
    }

    public int getDistance() {
        return distance;
    }

    public int getIsNowUse() {
        return isNowUse;
    }

    public double getMorePrice() {
        return morePrice;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getOtherRequire() {
        return otherRequire;
    }

    public int getPayStatus() {
        return payStatus;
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

    public String getSendName() {
        return sendName;
    }

    public String getStartMileage() {
        return startMileage;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public double getUseAmount() {
        return useAmount;
    }

    public long getUseTime() {
        return useTime;
    }

    public String getVehicleName() {
        return vehicleName;
    }


    public void setBeyondMileage(String beyondMileage) {
        this.beyondMileage = beyondMileage;
    }

    public void setCouponsContent(String couponsContent) {
        this.couponsContent = couponsContent;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setIsNowUse(int isNowUse) {
        this.isNowUse = isNowUse;
    }

    public void setMorePrice(double morePrice) {
        this.morePrice = morePrice;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setOtherRequire(String otherRequire) {
        this.otherRequire = otherRequire;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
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

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setStartMileage(String startMileage) {
        this.startMileage = startMileage;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public void setUseAmount(double useAmount) {
        this.useAmount = useAmount;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public List<ReceiveAddressBean> getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(List<ReceiveAddressBean> receiveAddress) {
        this.receiveAddress = receiveAddress;
    }


    /**
     * Static nested bean for one receive address; its coordinates are strings like the sender's,
     * and the list keeps entries in the order they were added.
     */
    public static class ReceiveAddressBean {

        private String address;
        private String latitude;
        private String longitude;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
