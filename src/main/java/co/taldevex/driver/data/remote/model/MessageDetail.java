/*
 * Holds one message's creation time, icon link, body, title, result tag and integer type, with
 * plain accessors and no logic.
 */
package co.taldevex.driver.data.remote.model;

public class MessageDetail {

    /**
     * Kept as a long with no unit or time zone applied here, so callers decide how to format it.
     */
    private long createTime;
    private String iconUrl;
    private String message;
    private String resultTag;
    private String title;
    /**
     * The type number has no meaning defined in this class and is 0 when unset.
     */
    private int type;

    public long getCreateTime() {
        return createTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getResultTag() {
        return resultTag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultTag(String resultTag) {
        this.resultTag = resultTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
