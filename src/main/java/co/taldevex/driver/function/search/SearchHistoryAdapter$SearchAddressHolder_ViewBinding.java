/*
 * Fills the three text fields of a SearchAddressHolder from its item view and clears them again on
 * unbind. The constructor looks up each view by id, which fails at bind time if the item layout
 * lacks any of them. unbind works once only; a second call throws.
 */
package co.taldevex.driver.function.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.taldevex.driver.R;

public class SearchHistoryAdapter$SearchAddressHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.SearchAddressHolder target;

  @UiThread
  public SearchHistoryAdapter$SearchAddressHolder_ViewBinding(SearchHistoryAdapter.SearchAddressHolder target,
      View source) {
    this.target = target;

    // ButterKnife.bind in the holder's constructor reaches this code, so the lookups happen once
    // per created holder, not per bind.
    target.textSearchAddress = Utils.findRequiredViewAsType(source, R.id.text_search_address, "field 'textSearchAddress'", TextView.class);
    target.textSearchTime = Utils.findRequiredViewAsType(source, R.id.text_search_time, "field 'textSearchTime'", TextView.class);
    target.textSearchName = Utils.findRequiredViewAsType(source, R.id.text_search_name, "field 'textSearchName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.SearchAddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first lets the check above refuse a repeated unbind.
    this.target = null;

    target.textSearchAddress = null;
    target.textSearchTime = null;
    target.textSearchName = null;
  }
}
