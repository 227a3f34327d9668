/*
 * Holds the profile of one user: name, phone, avatar, district, a verification flag and several
 * int status codes. It implements Serializable with no declared serialVersionUID. The JVM-computed
 * id therefore changes whenever the fields change, and older serialized copies then stop reading
 * back.
 */
package co.taldevex.driver.data.remote.model;

import java.io.Serializable;

public class User implements Serializable{

    private String avatar;
    private String phone;
    private boolean status;
    /**
     * The field is isVerified, but its accessors are isVerified() and setVerified(), so bean-style
     * tools see the property as verified.
     */
    private boolean isVerified;
    private String name;
    /**
     * identityStatus, vehicleStatus and messageStatus are int codes that read 0 when unset; this
     * class gives their values no meaning.
     */
    private int identityStatus;
    private int vehicleStatus;
    /**
     * The district number and name are separate strings with the same names as the two fields of
     * SupportCity, and nothing here keeps them consistent.
     */
    private String activitDistrictNo;
    private String activitDistrict;
    private int messageStatus;

    public String getActivitDistrict() {
        return activitDistrict;
    }

    public String getActivitDistrictNo() {
        return activitDistrictNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getStatus() {
        return status;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setActivitDistrict(String activitDistrict) {
        this.activitDistrict = activitDistrict;
    }

    public void setActivitDistrictNo(String activitDistrictNo) {
        this.activitDistrictNo = activitDistrictNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

}
