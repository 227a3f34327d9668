// Stand-in for AndroidUtilCode 1.x SizeUtils (com.blankj.utilcode.utils): dp to px with the display density.
package com.blankj.utilcode.utils;

public class SizeUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
