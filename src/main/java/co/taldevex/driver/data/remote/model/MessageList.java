/*
 * A total row count beside a list of DataBean messages, all read-only except each entry's status.
 * totalRow and the list are separate fields, so nothing ties the list size to totalRow, and the
 * list is null until filled.
 */
package co.taldevex.driver.data.remote.model;

import java.util.List;

/**
 * 消息列表
 */
public class MessageList {

    private int totalRow;
    private List<DataBean> data;

    public int getTotalRow() {
        return totalRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long messageId;
        private long createTime;
        private String title;
        private String message;
        private String resultTag;
        private String iconUrl;
        private int type;
        private int status;

        public long getMessageId() {
            return messageId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getResultTag() {
            return resultTag;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The one setter in the file, so a message's status can change in place on an entry that
         * is already loaded.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
