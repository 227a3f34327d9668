/*
 * Holds an order id and an int flag isNowUse; with only the default constructor, both start at 0.
 */
package co.taldevex.driver.data.local.model;

/**
 * 订单用车时间变更
 */

public class OrderUseTimeChange {
    private long orderId;
    private int isNowUse;


    public int getIsNowUse() {
        return isNowUse;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setIsNowUse(int isNowUse) {
        this.isNowUse = isNowUse;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
