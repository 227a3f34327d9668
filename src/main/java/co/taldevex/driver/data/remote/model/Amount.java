/*
 * Carries a minimum limit and a list of amount entries. Each entry holds a whole-number amount and
 * an in-use flag, described by the nested bean.
 */
package co.taldevex.driver.data.remote.model;

import java.util.ArrayList;

public class Amount {

    private double minLimit;
    private ArrayList<PayAccountListBean> payAccountList;

    public double getMinLimit() {
        return minLimit;
    }

    public ArrayList<PayAccountListBean> getPayAccountList() {
        return payAccountList;
    }

    public void setMinLimit(double minLimit) {
        this.minLimit = minLimit;
    }

    public void setPayAccountList(ArrayList<PayAccountListBean> payAccountList) {
        this.payAccountList = payAccountList;
    }

    /**
     * Static nested class, so entries can be created without an Amount instance. Its amount is an
     * int, unlike the double minLimit.
     */
    public static class PayAccountListBean {

        private int amount;
        private boolean isUse;

        public int getAmount() {
            return amount;
        }

        /**
         * The getter is named isIsUse because the field itself is called isUse.
         */
        public boolean isIsUse() {
            return isUse;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setIsUse(boolean isUse) {
            this.isUse = isUse;
        }

    }


}
