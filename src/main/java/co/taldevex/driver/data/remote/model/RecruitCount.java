/*
 * Pairs two boxed counts, recruits and applications to them, with plain accessors and no checks.
 */
package co.taldevex.driver.data.remote.model;

public class RecruitCount {

    /**
     * Integer fields stay null until set, so unboxing a getter's result into int can throw.
     */
    private Integer RecruitApplyCount;
    private Integer RecruitCount;

    public Integer getRecruitApplyCount() {
        return RecruitApplyCount;
    }

    public Integer getRecruitCount() {
        return RecruitCount;
    }

    public void setRecruitApplyCount(Integer RecruitApplyCount) {
        this.RecruitApplyCount = RecruitApplyCount;
    }

    public void setRecruitCount(Integer RecruitCount) {
        this.RecruitCount = RecruitCount;
    }
}
