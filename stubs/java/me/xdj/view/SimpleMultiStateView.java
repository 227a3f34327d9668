// Stand-in for SimpleMultiStateView (me.xdj.view): the MultiStateView that the layouts declare with ready-made
// state views; here the app registers its state layouts itself, so it behaves as MultiStateView.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleMultiStateView extends MultiStateView {
    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
