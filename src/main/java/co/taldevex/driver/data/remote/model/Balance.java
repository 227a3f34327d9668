/*
 * Bundles a balance amount, an explanatory text and three integer security values. It only stores
 * what is set.
 */
package co.taldevex.driver.data.remote.model;

public class Balance {

    /**
     * Balance is a double, while the security amount and limit are ints, so only the balance can
     * hold a fractional value.
     */
    private double balanceAmount;
    private String payExplain;
    private int securityAmount;
    private int securityLimit;
    /**
     * This class attaches no meaning to the state number, and it reads 0 when unset.
     */
    private int securityState;

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public String getPayExplain() {
        return payExplain;
    }

    public int getSecurityAmount() {
        return securityAmount;
    }

    public int getSecurityLimit() {
        return securityLimit;
    }

    public int getSecurityState() {
        return securityState;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setPayExplain(String payExplain) {
        this.payExplain = payExplain;
    }

    public void setSecurityAmount(int securityAmount) {
        this.securityAmount = securityAmount;
    }

    public void setSecurityLimit(int securityLimit) {
        this.securityLimit = securityLimit;
    }

    public void setSecurityState(int securityState) {
        this.securityState = securityState;
    }
}
