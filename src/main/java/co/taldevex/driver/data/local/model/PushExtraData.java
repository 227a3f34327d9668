/*
 * Mutable holder for push message metadata: a long message id, an int message type and a long push
 * time, all 0 until set.
 */
package co.taldevex.driver.data.local.model;

/**
 * 推送数据
 */
public class PushExtraData {

    private long messageId;

    private int messageType;

    /**
     * Kept as a raw long; no unit is applied here.
     */
    private long pushTime;

    public long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
