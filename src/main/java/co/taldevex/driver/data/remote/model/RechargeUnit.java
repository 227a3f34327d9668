/*
 * Immutable pair of an int price and the text that goes with it, both set only by the constructor.
 */
package co.taldevex.driver.data.remote.model;

/**
 * 充值金额选项
 */
public class RechargeUnit {

    private int price;
    private String text;

    public RechargeUnit(int price, String text) {
        this.price = price;
        this.text = text;
    }

    public int getPrice() {
        return price;
    }

    public String getText() {
        return text;
    }
}
