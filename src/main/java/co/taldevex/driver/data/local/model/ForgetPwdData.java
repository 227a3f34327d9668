/*
 * Like the password change holder with the phone number added: three setters, no getters, and each
 * field null until set.
 */
package co.taldevex.driver.data.local.model;

/**
 * 忘记密码
 */
public class ForgetPwdData {

    private String phone;
    private String password;
    private String verificationCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
