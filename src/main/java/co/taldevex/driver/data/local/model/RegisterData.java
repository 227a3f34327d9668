/*
 * Mutable registration form: phone, verification code, password, mobile number, and a district
 * with its number, all strings set by one constructor.
 */
package co.taldevex.driver.data.local.model;

import com.google.gson.annotations.SerializedName;

public class RegisterData {

	private String phone;
	/**
	 * Gson reads and writes this field under the key verificationCode, so renaming the field keeps
	 * the JSON key unchanged.
	 */
	@SerializedName("verificationCode")
	private String verificationCode;
	private String password;
	private String mobileNo;
	private String activitDistrictNo;
	private String activitDistrict;

	/**
	 * Parameter order is phone, verificationCode, password, mobileNo, activitDistrictNo,
	 * activitDistrict. All are Strings, so a swapped pair still compiles and stores wrong values.
	 */
	public RegisterData(String phone, String verificationCode, String password, String mobileNo,
			String activitDistrictNo, String activitDistrict) {
		this.phone = phone;
		this.verificationCode = verificationCode;
		this.password = password;
		this.mobileNo = mobileNo;
		this.activitDistrictNo = activitDistrictNo;
		this.activitDistrict = activitDistrict;
	}

	public String getActivitDistrict() {
		return activitDistrict;
	}

	public String getActivitDistrictNo() {
		return activitDistrictNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setActivitDistrict(String activitDistrict) {
		this.activitDistrict = activitDistrict;
	}

	public void setActivitDistrictNo(String activitDistrictNo) {
		this.activitDistrictNo = activitDistrictNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
}
