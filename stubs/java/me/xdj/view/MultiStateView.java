// Stand-in for MultiStateView (me.xdj.view, XuDaojie): a FrameLayout whose own children are the content
// (state 10001); other states get a layout each (addViewForStatus), inflated on first use, and
// setViewState shows the one view of that state.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    private static final int STATE_CONTENT = 10001;
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addViewForStatus(int status, int resLayoutID) {
        layouts.put(status, resLayoutID);
    }

    /** The view of a state (the first content child for the content state), inflating it if needed. */
    public View getView(int state) {
        if (state == STATE_CONTENT) {
            for (int i = 0; i < getChildCount(); i++)
                if (stateViews.indexOfValue(getChildAt(i)) < 0) return getChildAt(i);
            return null;
        }
        View view = stateViews.get(state);
        if (view == null && layouts.get(state) != 0) {
            view = LayoutInflater.from(getContext()).inflate(layouts.get(state), this, false);
            view.setVisibility(GONE);
            stateViews.put(state, view);
            addView(view);
        }
        return view;
    }

    public void setViewState(int state) {
        View shown = state == STATE_CONTENT ? null : getView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = stateViews.indexOfValue(child) < 0;
            child.setVisibility((state == STATE_CONTENT ? content : child == shown) ? VISIBLE : GONE);
        }
    }
}
