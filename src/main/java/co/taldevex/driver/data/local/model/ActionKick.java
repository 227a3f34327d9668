/*
 * One mobile number, readable through its getter, with no setter.
 */
package co.taldevex.driver.data.local.model;

/**
 * 账号被踢下线的推送内容
 */
public class ActionKick {

    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }
}
