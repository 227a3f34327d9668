package co.taldevex.driver.function.main.recruit.contract;

import co.taldevex.driver.base.BaseView;
import co.taldevex.driver.base.Releasable;
import co.taldevex.driver.data.remote.model.RecruitCount;
import co.taldevex.driver.data.remote.model.Recruits;
import co.taldevex.driver.data.remote.model.SupportCity;

import java.util.List;

import rx.Observable;

/**
 * Links the recruit screen's model and view, which the presenter drives.
 */
public interface RecruitContract {

    /**
     * Every call returns a stream that has not been subscribed. The caller subscribes and
     * picks the threads.
     */
    interface RecruitModel extends Releasable {

        /**
         * 获取支持的城市
         *
         * @return 支持城市
         */
        Observable<List<SupportCity>> getSupportCities();

        /**
         * 获取招募列表
         *
         * @param unContainSelf 是否不包含自己
         * @param pickUpAddress 接单城市
         * @param currentPage   当前页
         * @param pageSize      数量
         * @return 招募列表
         */
        Observable<Recruits> getRecruits(int unContainSelf, String pickUpAddress, int currentPage, int pageSize);

        /**
         * 获取可招募司机量、已有邀约量
         *
         * @param pickUpDistrictNo 区域编号
         * @return 数量
         */
        Observable<RecruitCount> getRecruitCount(String pickUpDistrictNo);
    }

    /**
     * The presenter calls showRecruits for page 1 and appendRecruits for later pages. Both receive
     * the server's total row count.
     */
    interface RecruitView extends BaseView {

        /**
         * 展示招募人数数量
         *
         * @param recruitCount 可招募量
         * @param applyCount   已有邀约量
         */
        void showRecruitCount(int recruitCount, int applyCount);

        /**
         * 展示招募列表
         *
         * @param itemRecruits 邀约司机列表
         * @param totalRow     数据总条数
         */
        void showRecruits(List<Recruits.ItemRecruit> itemRecruits, int totalRow);

        /**
         * 追加展示招募列表
         *
         * @param itemRecruits 邀约司机列表
         * @param totalRow     数据总条数
         */
        void appendRecruits(List<Recruits.ItemRecruit> itemRecruits, int totalRow);

        void showLoadError();

        void showLoadMoreError();
    }
}
