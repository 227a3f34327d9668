/*
 * Fills the same three text fields for a SearchNameHolder, which the adapter inflates from the
 * person layout. The lookups run once per holder, when ButterKnife.bind is called in its
 * constructor. unbind clears the fields and may run only once; a second call throws
 * IllegalStateException.
 */
package co.taldevex.driver.function.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class SearchHistoryAdapter$SearchNameHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.SearchNameHolder target;

  @UiThread
  public SearchHistoryAdapter$SearchNameHolder_ViewBinding(SearchHistoryAdapter.SearchNameHolder target,
      View source) {
    this.target = target;

    // All three ids must exist in the person layout, or this lookup fails when the holder is
    // created.
    target.textSearchAddress = Utils.findRequiredViewAsType(source, R.id.text_search_address, "field 'textSearchAddress'", TextView.class);
    target.textSearchTime = Utils.findRequiredViewAsType(source, R.id.text_search_time, "field 'textSearchTime'", TextView.class);
    target.textSearchName = Utils.findRequiredViewAsType(source, R.id.text_search_name, "field 'textSearchName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.SearchNameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSearchAddress = null;
    target.textSearchTime = null;
    target.textSearchName = null;
  }
}
