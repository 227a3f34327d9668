/*
 * Carries one page of recruit items together with a separate total row count. The outer object
 * owns the list, and each item is an inner-class bean of read/write fields. Nothing links totalRow
 * to the list size, so code paging through results must read both.
 */
package co.taldevex.driver.data.remote.model;

import java.util.List;

public class Recruits {

    /**
     * Defaults to 0 and is set apart from data, so it may differ from data.size(), for example 40
     * in total while data holds 10.
     */
    private int totalRow;
    /**
     * Null until setData is called; the getter hands back this same list reference.
     */
    private List<ItemRecruit> data;

    public List<ItemRecruit> getData() {
        return data;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setData(List<ItemRecruit> data) {
        this.data = data;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    /**
     * A non-static inner class: each instance keeps a reference to an enclosing Recruits and,
     * outside it, must be built as outer.new ItemRecruit().
     */
    public class ItemRecruit {

        private String dispatchingArea;
        private String dispatchingTime;
        private long expiringTime;
        /**
         * priceRefer and recruitNo are boxed and may be null, whereas expiringTime and
         * recruitState are primitives that read 0 when never set.
         */
        private Double priceRefer;
        private Long recruitNo;
        private int recruitState;
        private String title;
        private String vehicleNames;

        public String getDispatchingArea() {
            return dispatchingArea;
        }

        public String getDispatchingTime() {
            return dispatchingTime;
        }

        public long getExpiringTime() {
            return expiringTime;
        }

        public Double getPriceRefer() {
            return priceRefer;
        }

        public Long getRecruitNo() {
            return recruitNo;
        }

        public int getRecruitState() {
            return recruitState;
        }

        public String getTitle() {
            return title;
        }

        public String getVehicleNames() {
            return vehicleNames;
        }

        public void setDispatchingArea(String dispatchingArea) {
            this.dispatchingArea = dispatchingArea;
        }

        public void setDispatchingTime(String dispatchingTime) {
            this.dispatchingTime = dispatchingTime;
        }

        public void setExpiringTime(long expiringTime) {
            this.expiringTime = expiringTime;
        }

        public void setPriceRefer(Double priceRefer) {
            this.priceRefer = priceRefer;
        }

        public void setRecruitNo(Long recruitNo) {
            this.recruitNo = recruitNo;
        }

        public void setRecruitState(int recruitState) {
            this.recruitState = recruitState;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVehicleNames(String vehicleNames) {
            this.vehicleNames = vehicleNames;
        }

    }

}
