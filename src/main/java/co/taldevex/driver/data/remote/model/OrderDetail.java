/*
 * Holds the full detail of one order. That covers the sender's details and coordinates, a list of
 * receiving addresses, price figures, mileage text, integer status codes and the scheduled time.
 * It is a passive carrier: getters return the stored references, so the receiving-address list is
 * shared with any caller that holds it.
 */
package co.taldevex.driver.data.remote.model;

import java.util.List;

public class OrderDetail {

    /**
     * Mileage values are kept as strings while prices are doubles. Any arithmetic on mileage needs
     * parsing first, which fails on non-numeric text.
     */
    private String beyondMileage;
    /**
     * Coupon content is free text, and no amount is derived from it here.
     */
    private String couponsContent;
    private String description;
    /**
     * dispatchType, orderStatus, payStatus and replenish are integer codes with no meanings
     * defined in this class. Each defaults to 0.
     */
    private int dispatchType;
    /**
     * Distance is held as an int here, whereas OrderMinInfo keeps its distance as a double.
     */
    private int distance;
    private double morePrice;
    /**
     * A primitive long, so an absent id reads as 0 rather than null.
     */
    private long orderId;
    private int orderStatus;
    private String otherRequire;
    private int payStatus;
    /**
     * Holds one bean per receiving point, in list order. It is null until set, and
     * getReceiveAddress hands back this same list.
     */
    private List<ReveiveAddressBean> receiveAddress;
    private int replenish;
    private String sendAddress;
    /**
     * Coordinates are strings, so callers must parse them, e.g. with Double.parseDouble, which
     * throws NumberFormatException on empty or malformed text.
     */
    private String sendLatitude;
    private String sendLongitude;
    private String sendName;
    private String sendPhone;
    private String startMileage;
    /**
     * startPrice, morePrice, totalPrice and useAmount are independent doubles. Nothing here checks
     * that they add up, so totalPrice is taken as stored.
     */
    private double startPrice;
    private double totalPrice;
    private double useAmount;
    /**
     * A primitive long, so an unset time reads as 0.
     */
    private long useTime;
    private String vehicleName;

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

    public double getMorePrice() {
        return morePrice;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOtherRequire() {
        return otherRequire;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public List<ReveiveAddressBean> getReceiveAddress() {
        return receiveAddress;
    }

    public int getReplenish() {
        return replenish;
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

    public String getSendPhone() {
        return sendPhone;
    }

    public String getStartMileage() {
        return startMileage;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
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

    public void setMorePrice(double morePrice) {
        this.morePrice = morePrice;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOtherRequire(String otherRequire) {
        this.otherRequire = otherRequire;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list change this order's
     * addresses.
     */
    public void setReceiveAddress(List<ReveiveAddressBean> receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReplenish(int replenish) {
        this.replenish = replenish;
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

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setStartMileage(String startMileage) {
        this.startMileage = startMileage;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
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

    /**
     * Static nested bean for one receiving point: address, string coordinates, contact name and
     * phone. It can be built without an OrderDetail.
     */
    public static class ReveiveAddressBean {

        private String address;
        /**
         * Like the sender coordinates, these are strings and need parsing before any distance
         * math.
         */
        private String latitude;
        private String longitude;
        private String name;
        private String phone;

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

        public String getPhone() {
            return phone;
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

        public void setPhone(String phone) {
            this.phone = phone;
        }

    }
}
