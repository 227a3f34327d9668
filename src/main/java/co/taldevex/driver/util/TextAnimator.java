/*
 * Counts a number up on a TextView: the total is split into random rising steps, and a Runnable
 * posted on the view shows one step per interval until the final value. Values under 100 are shown
 * at once with two decimals.
 */
package co.taldevex.driver.util;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class TextAnimator {

    public static void animateText(TextView textView, float value) {
        animateTextTimed(textView, value, 500);
    }

    /**
     * 缓慢显示数字
     *
     * @param textView     文本
     * @param value        数值
     * @param animationLen 显示动画时长
     */
    private static void animateTextTimed(TextView textView, float value, long animationLen) {
        if (value == 0 || value < 100) {
            textView.setText(NumberFormatUtil.format(value, 2));
            return;
        }
        int fps = 100; // to do calibrate based on phone perf here
        // At 100 fps a 500 ms animation gives 50 segments, so each random step averages total /
        // 50.
        int range = (int) ((animationLen / 1000f) * fps);
        Float[] splits = createRandomSplits(value, range);

        TextAnimator.CountUpRunnable runnable = new TextAnimator.CountUpRunnable(textView, splits, animationLen);
        // The view's tag holds its last animation, which the new one replaces.
        textView.removeCallbacks((Runnable) textView.getTag());
        textView.setTag(runnable);
        textView.post(runnable);
    }

    /**
     * 创建随机段落
     *
     * @param total    总距离
     * @param segments 段落数量
     * @return 随机段落距离数组
     */
    private static Float[] createRandomSplits(float total, int segments) {
        Random random = new Random();
        List<Float> splits = new LinkedList<>();
        float remaining = total;
        float prev = 0f;
        splits.add(prev);
        while (true) {
            // Each step is uniform in [0, 2 * total / segments), rounded to two decimals. The loop
            // stops at the first step that would overshoot, and then total is appended, so the
            // array starts at 0, never decreases and ends exactly at total.
            float next = random.nextFloat() * total * 2f / segments;
            next = NumberFormatUtil.round(next, 2);
            System.out.println("next:" + next);
            if (!(remaining - next >= 0f)) {
                break;
            }
            prev = NumberFormatUtil.round(prev + next, 2);
            splits.add(prev);
            remaining = remaining - next;
        }
        splits.add(total);
        return splits.toArray(new Float[0]);
    }

    static class CountUpRunnable implements Runnable {
        private final TextView textView;
        private Float[] values;
        private int index = 0;
        private long intervalMs;

        CountUpRunnable(TextView textView, Float[] values, long animationLen) {
            this.textView = textView;
            this.values = values;
            // Spreads the animation length over the steps, e.g. 500 ms over 50 values gives 10 ms.
            intervalMs = animationLen / values.length;
        }

        @Override
        public void run() {
            // Once every value has been shown, the runnable stops reposting itself.
            if (index > values.length - 1) {
                textView.removeCallbacks(this);
                return;
            }
            Float value = values[index++];
            textView.setText(NumberFormatUtil.format(value, 2));
            // Removing before reposting keeps only one pending copy of this runnable on the view.
            textView.removeCallbacks(this);
            textView.postDelayed(this, intervalMs);
        }
    }
}
