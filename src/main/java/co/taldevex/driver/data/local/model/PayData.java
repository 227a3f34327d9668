/*
 * Read-only: every field has a getter and none has a setter. An int channel sits beside two groups
 * of strings, the six parameters from appId to sign and the single aliData string; fields never
 * filled stay 0 or null.
 */
package co.taldevex.driver.data.local.model;

/**
 * 充值下单结果：微信支付参数或支付宝订单串
 */
public class PayData {

    private int channel;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String aliData;

    public int getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAliData() {
        return aliData;
    }
}
