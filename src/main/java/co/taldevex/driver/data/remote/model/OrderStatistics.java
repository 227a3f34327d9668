/*
 * Holds four order counters, today's and all-time counts for received and dispatched orders, as
 * ints that default to 0.
 */
package co.taldevex.driver.data.remote.model;

/**
 * No relation is enforced between the counters, so a today count larger than its total is stored
 * as given.
 */
public class OrderStatistics {

    /** 今天接单数. */
    private int todayReceive;
    /** 今日派发数. */
    private int todayAssign;
    /** 总接单数. */
    private int totalReceive;
    /** 总派发数. */
    private int totalAssign;

    public int getTodayAssign() {
        return todayAssign;
    }

    public int getTodayReceive() {
        return todayReceive;
    }

    public int getTotalAssign() {
        return totalAssign;
    }

    public int getTotalReceive() {
        return totalReceive;
    }

    public void setTodayAssign(int todayAssign) {
        this.todayAssign = todayAssign;
    }

    public void setTodayReceive(int todayReceive) {
        this.todayReceive = todayReceive;
    }

    public void setTotalAssign(int totalAssign) {
        this.totalAssign = totalAssign;
    }

    public void setTotalReceive(int totalReceive) {
        this.totalReceive = totalReceive;
    }
}
