/*
 * Passes a click on to onSafeClick only when more than 3000 ms have passed since the last
 * forwarded click, so repeated taps inside that window are dropped.
 */
package co.taldevex.driver.widget;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    protected abstract void onSafeClick(View view);

    @Override
    public void onClick(View view) {
        long nowTime = System.currentTimeMillis();
        timber.log.Timber.tag("Clicked").d("Time:" + nowTime);
        if (nowTime - lastClickTime > 3000) {
            lastClickTime = nowTime;
            onSafeClick(view);
        }
    }
}
