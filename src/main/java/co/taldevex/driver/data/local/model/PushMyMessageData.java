/*
 * Holds three int codes, result, subType and type, for a message push; with no explicit
 * constructor, each starts at 0 until its setter runs.
 */
package co.taldevex.driver.data.local.model;

/**
 * 我的消息推送数据
 */

public class PushMyMessageData {
    private int result;
    private int subType;
    private int type;

    public int getResult() {
        return result;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }


}
