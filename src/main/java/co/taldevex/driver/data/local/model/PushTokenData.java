/*
 * Pairs a push registration id with an int push type, both set in the constructor and replaceable
 * by setters; the id string is stored as given.
 */
package co.taldevex.driver.data.local.model;

public class PushTokenData {

    private int pushType;
    private String registerId;

    public PushTokenData(int pushType, String registerId) {
        this.pushType = pushType;
        this.registerId = registerId;
    }

    public int getPushType() {
        return pushType;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }
}
