/*
 * Holds a district name and its number, both as strings, with plain accessors.
 */
package co.taldevex.driver.data.remote.model;

public class SupportCity {

    /**
     * The two fields are set separately, and nothing checks that the name and the number belong
     * together.
     */
    private String activitDistrict;
    private String activitDistrictNo;

    public String getActivitDistrict() {
        return activitDistrict;
    }

    public String getActivitDistrictNo() {
        return activitDistrictNo;
    }

    public void setActivitDistrict(String activitDistrict) {
        this.activitDistrict = activitDistrict;
    }

    public void setActivitDistrictNo(String activitDistrictNo) {
        this.activitDistrictNo = activitDistrictNo;
    }
}
