/*
 * Holds payout account settings: two account and holder-name pairs, plus a minimum amount, exposed
 * through plain getters and setters with no validation.
 */
package co.taldevex.driver.data.remote.model;

public class AccountSettings {

    private String alipayAccount;
    private String alipayName;
    private String weChatAccount;
    private String weChatName;
    /**
     * Defaults to 0.0 when never set. Nothing here compares an amount against it, so callers must
     * enforce the limit.
     */
    private double withdrawMinLimit;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getWeChatAccount() {
        return weChatAccount;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public double getWithdrawMinLimit() {
        return withdrawMinLimit;
    }

    /**
     * Setters store values as given, including null or empty strings.
     */
    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setWeChatAccount(String weChatAccount) {
        this.weChatAccount = weChatAccount;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    public void setWithdrawMinLimit(double withdrawMinLimit) {
        this.withdrawMinLimit = withdrawMinLimit;
    }
}
