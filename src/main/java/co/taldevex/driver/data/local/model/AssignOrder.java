/*
 * Plain mutable record of one order offer: id, price, send and take address text, number of take
 * addresses, target distance and vehicle name. It has only the implicit no-argument constructor,
 * so every field starts at 0 or null until a setter or a deserializer fills it.
 */
package co.taldevex.driver.data.local.model;

public class AssignOrder {

    private long orderId;
    private double price;
    private String sendAddress;
    private String takeAddress;
    /**
     * Count of take addresses, kept apart from the single takeAddress string; nothing here keeps
     * the two in step.
     */
    private int takeAddressCount;
    private double targetDistance;
    private String vehicleName;

    public long getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public int getTakeAddressCount() {
        return takeAddressCount;
    }

    public double getTargetDistance() {
        return targetDistance;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    public void setTakeAddressCount(int takeAddressCount) {
        this.takeAddressCount = takeAddressCount;
    }

    public void setTargetDistance(double targetDistance) {
        this.targetDistance = targetDistance;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
