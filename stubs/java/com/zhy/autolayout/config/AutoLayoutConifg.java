// Stand-in for AutoLayout's AutoLayoutConifg (com.zhy.autolayout.config, the library's own spelling): holds the
// design size (manifest meta-data design_width / design_height) and the screen size that AutoUtils scales between.
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();
    private boolean useDeviceSize;
    private int screenWidth, screenHeight, designWidth, designHeight;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure the whole display (including system bars) instead of the app's window area. */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }

    /** Reads the design size from the manifest; without it the design size is the screen size (no scaling). */
    public void init(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (useDeviceSize) wm.getDefaultDisplay().getRealMetrics(dm);
        else wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        designWidth = screenWidth;
        designHeight = screenHeight;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null) {
                designWidth = meta.getInt("design_width", screenWidth);
                designHeight = meta.getInt("design_height", screenHeight);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public boolean isInitialized() {
        return screenWidth > 0;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }
}
