/*
 * Request holder filled through three setters, for the phone number, the ID card number and the
 * verification code; it has no getters.
 */
package co.taldevex.driver.data.local.model;

/**
 * 更换手机号
 */
public class ChangePhoneData {

    private String phone;
    private String idCard;
    private String verificationCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
