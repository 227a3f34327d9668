/*
 * Binds each performance detail record to one row of the item layout, showing its order id and its
 * amount rounded to two decimals. The list is passed to the base quick adapter, which inflates the
 * layout for every row and calls convert with the matching record.
 */
package co.taldevex.driver.function.performance;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.PerformanceDataDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class PerformanceDetailAdapter extends BaseQuickAdapter<PerformanceDataDetail.DetailsBean, BaseViewHolder> {

  public PerformanceDetailAdapter(List<PerformanceDataDetail.DetailsBean> data) {
    super(R.layout.item_performance_detail, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, PerformanceDataDetail.DetailsBean item) {
    // String.valueOf turns the numeric order id into text, so setText gets a string rather than an
    // int, which could be taken for a resource id.
    helper.setText(R.id.text_order_code, String.valueOf(item.getOrderId()));
    // Locale.CHINA formats with a dot as the decimal separator and two fraction digits, so an
    // amount of 12.5 shows as "12.50" and 3.456 as "3.46".
    helper.setText(R.id.text_order_price, String.valueOf(String.format(Locale.CHINA, "%.2f", item.getAmount()) + ""));
  }

  @Override
  public long getItemId(int position) {
    // Uses the order id as the row's item id, so two rows with the same order id report the same
    // id.
    return getData().get(position).getOrderId();
  }
}
