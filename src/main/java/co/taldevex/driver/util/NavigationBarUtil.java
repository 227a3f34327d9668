/*
 * Decides whether the device shows an on-screen navigation bar, starting from the framework's
 * config_showNavigationBar resource.
 */
package co.taldevex.driver.util;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Method;

public class NavigationBarUtil {

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        boolean hasNav = false;

        // When the resource is not found its id is 0, which leaves the default of false.
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }

        // 通过系统属性值判定
        try {
            // Reads qemu.hw.mainkeys through reflection, since SystemProperties is hidden API. "1"
            // forces no bar, "0" forces a bar, and any other value keeps the resource result.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }

        } catch (Exception e) {
            // 读取失败时沿用资源配置的结果
        }

        return hasNav;
    }

}
