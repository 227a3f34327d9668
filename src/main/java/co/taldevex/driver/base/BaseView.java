package co.taldevex.driver.base;

/**
 * View
 */

public interface BaseView {
    /**
     * 展示加载进度条
     */
    void showLoading();

    /**
     * 隐藏加载进度条
     */
    void hideLoading();

    /**
     * 展示错误提示信息
     */
    void showError();
}
