/*
 * Carries an order id and order status, plus an event type that the constructor leaves at 0 until
 * setEventType is called.
 */
package co.taldevex.driver.data.local.model;

public class OrderChangedData {

    /**
     * Stays 0 after construction, because no constructor argument sets it.
     */
    private int eventType;
    private long orderId;
    private int orderStatus;

    public OrderChangedData(long orderId, int orderStatus) {
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }

    public int getEventType() {
        return eventType;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

}
