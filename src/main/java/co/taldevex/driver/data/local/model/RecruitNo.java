/*
 * Wraps a single long recruit number in an object, set at construction and changeable through the
 * setter.
 */
package co.taldevex.driver.data.local.model;

/**
 * RecruitNo模型
 */

public class RecruitNo {
    private long recruitNo;

    public RecruitNo(long recruitNo) {
        this.recruitNo = recruitNo;
    }

    public long getRecruitNo() {
        return recruitNo;
    }

    public void setRecruitNo(long recruitNo) {
        this.recruitNo = recruitNo;
    }
}
