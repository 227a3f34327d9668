/*
 * Holds alipayAccount and alipayName, with no constructor or accessors.
 */
package co.taldevex.driver.data.remote.model;

/**
 * 绑定的支付宝账号
 */
public class AliPayAccount {

    private String alipayAccount;
    private String alipayName;
}
