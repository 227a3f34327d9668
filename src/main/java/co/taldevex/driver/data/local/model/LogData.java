/*
 * Mutable record of one log entry: mobile number, integer log type and status, push device id and
 * free-text content, all set by the constructor.
 */
package co.taldevex.driver.data.local.model;

public class LogData {

    private String mobileNo;
    private int logType;
    private int status;
    private String pushDeviceID;
    private String content;

    /**
     * Values are stored as passed. logType and status are plain ints with no range check, and null
     * strings are kept.
     */
    public LogData(String mobileNo, int logType, int status, String pushDeviceID, String content) {
        this.mobileNo = mobileNo;
        this.logType = logType;
        this.status = status;
        this.pushDeviceID = pushDeviceID;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getLogType() {
        return logType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPushDeviceID() {
        return pushDeviceID;
    }

    public int getStatus() {
        return status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPushDeviceID(String pushDeviceID) {
        this.pushDeviceID = pushDeviceID;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
