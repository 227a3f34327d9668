// Stand-in for AndroidUtilCode 1.x ScreenUtils (com.blankj.utilcode.utils): screen width and height in pixels
// from the display metrics of Utils' context.
package com.blankj.utilcode.utils;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
