package co.taldevex.driver.function.main.taking;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pulls pages right of the current one leftward in proportion to position; other pages are left
 * unshifted.
 */
public class TranslationPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position > 0) {
            page.setTranslationX(-com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(194) * position);
        } else {
            page.setTranslationX(0);
        }
    }
}
