/*
 * One auth code, fixed by the constructor, with no accessors.
 */
package co.taldevex.driver.data.local.model;

/**
 * 支付宝授权码提交
 */
public class PayAccountData {

    private String authCode;

    public PayAccountData(String authCode) {
        this.authCode = authCode;
    }
}
