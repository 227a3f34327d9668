// Stand-in for AndroidUtilCode 1.x BarUtils (com.blankj.utilcode.utils): the status bar height from the
// framework's status_bar_height dimension.
package com.blankj.utilcode.utils;

import android.content.Context;

public class BarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
