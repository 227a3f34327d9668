/*
 * Collects a driver's identity fields (name, id card number, three photo strings and a licence
 * validity string) and reports whether all of them are filled. Every field starts as an empty
 * string, so isValidData can call isEmpty on a fresh object without a null check. The accessors
 * for the id card and hand photo spell it Idcard, unlike the fields.
 */
package co.taldevex.driver.data.local.model;

/**
 * 身份信息
 */
public class IdentityData {

    private String name;
    private String idCard;
    private String idCardFrontPhoto;
    private String handIdCardPhoto;
    private String driverLicensePhoto;
    private String drivingLicenseValid;

    /**
     * Empty strings rather than nulls let isValidData run on a new object and return false.
     */
    public IdentityData() {
        name = "";
        idCard = "";
        idCardFrontPhoto = "";
        handIdCardPhoto = "";
        driverLicensePhoto = "";
        drivingLicenseValid = "";
    }

    public String getDriverLicensePhoto() {
        return driverLicensePhoto;
    }

    public String getDrivingLicenseValid() {
        return drivingLicenseValid;
    }

    public String getHandIdcardPhoto() {
        return handIdCardPhoto;
    }

    public String getIdCardFrontPhoto() {
        return idCardFrontPhoto;
    }

    public String getIdcard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    /**
     * True only when all six fields are non-empty. If a setter was given null, this throws a
     * NullPointerException instead of returning false.
     */
    public boolean isValidData() {
        return (!name.isEmpty() && !idCard.isEmpty() && !idCardFrontPhoto.isEmpty() && !handIdCardPhoto.isEmpty()
                && !driverLicensePhoto.isEmpty() && !drivingLicenseValid.isEmpty());
    }

    public void setDriverLicensePhoto(String driverLicensePhoto) {
        this.driverLicensePhoto = driverLicensePhoto;
    }

    public void setDrivingLicenseValid(String drivingLicenseValid) {
        this.drivingLicenseValid = drivingLicenseValid;
    }

    public void setHandIdcardPhoto(String handIdCardPhoto) {
        this.handIdCardPhoto = handIdCardPhoto;
    }

    public void setIdCardFrontPhoto(String idCardFrontPhoto) {
        this.idCardFrontPhoto = idCardFrontPhoto;
    }

    public void setIdcard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints every field in single quotes, including the id card number, and labels the hand photo
     * as handIdcardPhoto.
     */
    @Override
    public String toString() {
        return "IdentityData{" +
                "name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                ", idCardFrontPhoto='" + idCardFrontPhoto + '\'' +
                ", handIdcardPhoto='" + handIdCardPhoto + '\'' +
                ", driverLicensePhoto='" + driverLicensePhoto + '\'' +
                ", drivingLicenseValid='" + drivingLicenseValid + '\'' +
                '}';
    }
}
