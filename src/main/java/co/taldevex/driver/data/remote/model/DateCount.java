/*
 * Pairs a date stored as a long with the total amount for that date. No conversion or summing
 * happens here.
 */
package co.taldevex.driver.data.remote.model;

public class DateCount {

    private long acountDate;
    private double totalAmount;

    public long getAcountDate() {
        return acountDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setAcountDate(long acountDate) {
        this.acountDate = acountDate;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

}
