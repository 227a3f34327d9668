/*
 * Holds one page of wallet account records plus an overall row count. Each record is an inner Item
 * bean with date, type, amounts, cash type, memo, linked order id and status. The JSON key for the
 * list is pinned by the annotation, so renaming the Java field does not change what is read.
 */
package co.taldevex.driver.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletDetail {

    // filled from the JSON "data" array
    @SerializedName(value = "data")
    private List<Item> items;

    /**
     * Starts at 0 and is set apart from items, so it may exceed the number of records held, as
     * when one page of 20 is loaded out of 95.
     */
    private int totalRow = 0;


    /**
     * Returns the field reference itself, which is null until a list has been set.
     */
    public List<Item> getItems() {
        return items;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }


    /**
     * A non-static inner class, so each Item holds a reference to its WalletDetail and must be
     * constructed as outer.new Item() outside it.
     */
    public class Item {

        private String accountDate;
        /**
         * accountType and orderId are boxed Longs that can be null, so unboxing them into long
         * throws NullPointerException. amount and balanceAmount are primitives that read 0.0 when
         * unset.
         */
        private Long accountType;
        private String accountTypeName;
        private double amount;
        private double balanceAmount;
        /**
         * cashType and status are raw int codes; this class assigns no meaning to their values.
         */
        private int cashType;
        private String memo;
        private Long orderId;
        private int status;

        public String getAccountDate() {
            return accountDate;
        }

        public Long getAccountType() {
            return accountType;
        }

        public String getAccountTypeName() {
            return accountTypeName;
        }

        public double getAmount() {
            return amount;
        }

        public double getBalanceAmount() {
            return balanceAmount;
        }

        public int getCashType() {
            return cashType;
        }

        public String getMemo() {
            return memo;
        }

        public Long getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setAccountDate(String accountDate) {
            this.accountDate = accountDate;
        }

        public void setAccountType(Long accountType) {
            this.accountType = accountType;
        }

        public void setAccountTypeName(String accountTypeName) {
            this.accountTypeName = accountTypeName;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBalanceAmount(double balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public void setCashType(int cashType) {
            this.cashType = cashType;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setOrderId(Long orderId) {
            this.orderId = orderId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
