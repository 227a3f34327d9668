/*
 * Reports performance totals split into offline and online parts, with a closed count and a
 * per-order detail list for each side. The class and its nested bean implement Serializable, so a
 * whole instance, lists included, can be written through Java serialization.
 */
package co.taldevex.driver.data.remote.model;

import java.io.Serializable;
import java.util.List;

public class PerformanceDataDetail implements Serializable {

    private int closeNum;
    private double offlineAmount;
    private double onlineAmount;
    /**
     * Stored, not computed. Nothing checks that it equals offlineAmount plus onlineAmount; for
     * example, 30.0 and 20.0 need not give 50.0 here.
     */
    private double totalAmount;

    /**
     * Serializing works only if the runtime List type is serializable, such as ArrayList. The
     * DetailsBean elements already are.
     */
    private List<DetailsBean> offlineDetails;
    private List<DetailsBean> onlineDetails;

    public int getCloseNum() {
        return closeNum;
    }

    public double getOfflineAmount() {
        return offlineAmount;
    }

    public List<DetailsBean> getOfflineDetails() {
        return offlineDetails;
    }

    public double getOnlineAmount() {
        return onlineAmount;
    }

    public List<DetailsBean> getOnlineDetails() {
        return onlineDetails;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setCloseNum(int closeNum) {
        this.closeNum = closeNum;
    }

    public void setOfflineAmount(double offlineAmount) {
        this.offlineAmount = offlineAmount;
    }

    public void setOfflineDetails(List<DetailsBean> offlineDetails) {
        this.offlineDetails = offlineDetails;
    }

    public void setOnlineAmount(double onlineAmount) {
        this.onlineAmount = onlineAmount;
    }

    public void setOnlineDetails(List<DetailsBean> onlineDetails) {
        this.onlineDetails = onlineDetails;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * One order's amount. It is static, so it can be created without a parent instance.
     */
    public static class DetailsBean implements Serializable {
        private double amount;
        private long orderId;

        public double getAmount() {
            return amount;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }
    }
}
