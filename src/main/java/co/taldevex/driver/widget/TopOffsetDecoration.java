/*
 * Adds topOffset above every item except the one at adapter position 0, spacing items apart with
 * no gap above the first.
 */
package co.taldevex.driver.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TopOffsetDecoration extends RecyclerView.ItemDecoration {
    private int topOffset;

    public TopOffsetDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = topOffset;
        }
    }
}
