/*
 * Describes one top-up: an account type, an amount and a channel code.
 */
package co.taldevex.driver.data.local.model;

/**
 * 账户充值/保证金充值
 */
public class RechargeData {
    /**
     * accountType is a plain int: TYPE_RECHARGE (1) and TYPE_SECURITY (2) are the named values,
     * but setAccountType accepts any int.
     */
    public static final int TYPE_RECHARGE = 1;
    public static final int TYPE_SECURITY = 2;
    private int accountType;
    private double amount;
    private int channel;

    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public int getChannel() {
        return channel;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
