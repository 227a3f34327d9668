/*
 * Carries one page of search history entries plus a total row count, each entry a static nested
 * bean with sender, receiver, order id and use time. The list and the count are set separately,
 * and nothing keeps them in step.
 */
package co.taldevex.driver.data.remote.model;

import java.util.List;

public class SearchHistory {

    /**
     * Stays 0 until set and is not derived from data, so it can exceed the list length when only
     * one page is held.
     */
    private int totalRow;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    /**
     * Static nested, so entries can be created with new SearchHistory.DataBean() and hold no
     * reference to an outer instance.
     */
    public static class DataBean {

        /**
         * orderId and useTime are primitive longs, so a value that was never set reads as 0 rather
         * than null.
         */
        private long orderId;
        private String receiveAddress;
        private String receiveName;
        private String sendAddress;
        private String sendName;
        private long useTime;

        public long getOrderId() {
            return orderId;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public String getSendName() {
            return sendName;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }
    }
}
