/*
 * Read-only pair of a status string and its order count, which is 0 if never filled.
 */
package co.taldevex.driver.data.remote.model;

/**
 * 历史订单各状态的数量
 */
public class HistoryCounter {

    private String status;
    private int countOrder;

    public String getStatus() {
        return status;
    }

    public int getCountOrder() {
        return countOrder;
    }
}
