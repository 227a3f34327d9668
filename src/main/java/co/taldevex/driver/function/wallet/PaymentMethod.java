/*
 * Mutable holder for one payout option shown in the withdrawal list: an icon resource, a display
 * name and a bound account, which is set after construction once account settings load.
 */
package co.taldevex.driver.function.wallet;

class PaymentMethod {
    private int iconResId;
    private String name;
    private String account;

    public PaymentMethod(int iconResId, String name, String account) {
        this.iconResId = iconResId;
        this.name = name;
        this.account = account;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
