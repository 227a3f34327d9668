/*
 * Set-only request: amount is a boxed Double, so it is null until set, while accountType and
 * channel default to 0.
 */
package co.taldevex.driver.data.local.model;

/**
 * 提现
 */
public class WithDrawData {

    private Double amount;
    private int accountType;
    private int channel;

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
