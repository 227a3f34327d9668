/*
 * Holds a password and a verification code, both set through setters, with no getters.
 */
package co.taldevex.driver.data.local.model;

/**
 * 修改密码
 */
public class ChangePwdData {

    private String password;
    private String verificationCode;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
