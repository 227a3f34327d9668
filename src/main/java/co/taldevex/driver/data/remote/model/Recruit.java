/*
 * Describes a recruitment posting. That covers city, dispatch area, time and requirements, goods
 * and vehicle descriptions, contact details, a pricing mode with a reference price, and a
 * settlement type, plus an apply flag and a state number.
 */
package co.taldevex.driver.data.remote.model;

public class Recruit {

    private String cityName;
    private String dispatchingArea;
    private String dispatchingRequire;
    /**
     * Dispatch time is text, not a timestamp, so callers show or parse it themselves.
     */
    private String dispatchingTime;
    private String goodsDesc;
    /**
     * isRecruitApply and recruitState are ints with no meanings defined here. Both default to 0,
     * which cannot be told apart from an unset value.
     */
    private int isRecruitApply;
    /**
     * Contact phone and name are stored as given, with no format check.
     */
    private String linkPhone;
    private String linkman;
    /**
     * Pricing mode and settlement type are free strings, so no set of allowed values is enforced.
     */
    private String priceMode;
    /**
     * A boxed Double, so a missing reference price stays null, and unboxing it for arithmetic then
     * throws NullPointerException.
     */
    private Double priceRefer;
    /**
     * A boxed Long identifier that can be null. Compare it with equals rather than ==.
     */
    private Long recruitNo;
    private int recruitState;
    private String settleType;
    private String title;
    private String vehicleDesc;
    /**
     * Vehicle names are one string, not a list, so any splitting into separate names is left to
     * callers.
     */
    private String vehicleNames;

    public String getCityName() {
        return cityName;
    }

    public String getDispatchingArea() {
        return dispatchingArea;
    }

    public String getDispatchingRequire() {
        return dispatchingRequire;
    }

    public String getDispatchingTime() {
        return dispatchingTime;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public int getIsRecruitApply() {
        return isRecruitApply;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public Double getPriceRefer() {
        return priceRefer;
    }

    public Long getRecruitNo() {
        return recruitNo;
    }

    public int getRecruitState() {
        return recruitState;
    }

    public String getSettleType() {
        return settleType;
    }

    public String getTitle() {
        return title;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public String getVehicleNames() {
        return vehicleNames;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDispatchingArea(String dispatchingArea) {
        this.dispatchingArea = dispatchingArea;
    }

    public void setDispatchingRequire(String dispatchingRequire) {
        this.dispatchingRequire = dispatchingRequire;
    }

    public void setDispatchingTime(String dispatchingTime) {
        this.dispatchingTime = dispatchingTime;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setIsRecruitApply(int isRecruitApply) {
        this.isRecruitApply = isRecruitApply;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public void setPriceRefer(Double priceRefer) {
        this.priceRefer = priceRefer;
    }

    public void setRecruitNo(Long recruitNo) {
        this.recruitNo = recruitNo;
    }

    public void setRecruitState(int recruitState) {
        this.recruitState = recruitState;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public void setVehicleNames(String vehicleNames) {
        this.vehicleNames = vehicleNames;
    }

}
