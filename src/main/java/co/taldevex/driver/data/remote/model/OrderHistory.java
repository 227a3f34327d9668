/*
 * Wraps an order history result. totalRow holds a row count, and the JSON key data fills the items
 * list with one Item per order summary.
 */
package co.taldevex.driver.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderHistory {

    /**
     * Stored independently of items. Nothing here checks that it matches items.size().
     */
    private int totalRow;

    /**
     * Gson reads and writes this field under the key data rather than items, so renaming the Java
     * field does not change the JSON key.
     */
    @SerializedName("data")
    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing instance, as in
     * outer.new Item(), unlike the static nested beans elsewhere in these models.
     */
    public class Item {
        private long orderId;
        private int orderStatus;
        private double orderTotalPrice;
        private String receiveAddress;
        /**
         * A separate number from receiveAddress, which is a single string. Nothing ties the count
         * to that text.
         */
        private int receiveCount;
        private String sendAddress;
        private long useTime;

        public long getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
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

        public String getSendAddress() {
            return sendAddress;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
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

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }
    }
}
