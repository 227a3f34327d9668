/*
 * An EditText that empties its text when a touch is released inside a strip at its right edge,
 * then passes the event on to normal EditText handling.
 */
package co.taldevex.driver.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SearchEditView extends AppCompatEditText {
    public SearchEditView(Context context) {
        super(context);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            Rect lBounds = new Rect();
            this.getGlobalVisibleRect(lBounds);
            // The strip is the rightmost 86 pixels of the global visible bounds, tested against
            // the event's raw coordinates.
            lBounds.left = lBounds.right - 86;
            if (lBounds.contains(x, y)) {
                this.setText("");
            }
        }
        // Runs for every touch, including one that clears, so cursor and focus handling still
        // happen.
        return super.onTouchEvent(event);
    }
}
