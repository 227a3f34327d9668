package co.taldevex.driver.function.main.history;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.OrderHistory;
import co.taldevex.driver.util.DateUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

/**
 * Fills one order-history row per item.
 */
class OrderHistoryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<OrderHistory.Item, BaseViewHolder> {

  OrderHistoryAdapter() {
    super(R.layout.item_order_history);
  }


  @Override
  protected void convert(BaseViewHolder helper, OrderHistory.Item item) {
    // Order No.
    helper.setText(R.id.text_order_code, String
        .valueOf(item.getOrderId()));
    // Order Total Price
    helper.setText(R.id.text_price, "￥" +
        String.format(Locale.CHINA, "%.2f", item.getOrderTotalPrice()));
    // Receive Location
    helper.setText(R.id.text_receive_address, item.getReceiveAddress());
    // Send Location
    helper.setText(R.id.text_send_address, item.getSendAddress());
    // Taking Time
    helper.setText(R.id.text_taking_time, DateUtil
        .formatDate(item.getUseTime(), "yyyy-MM-dd HH:mm"));
    helper.setText(R.id.text_receive_count, String
        .format(mContext.getString(R.string.receive_location_count),
            item.getReceiveCount()));

    // Only status codes 2, 3, 6 and 9 show an image here; any other clears the recycled one. These
    // codes are not the 1 to 4 order types used by the tabs.
    switch (item.getOrderStatus()) {
      case 2:
        helper.setImageResource(R.id.img_order_status, R.mipmap.order_history_wait);
        break;
      case 3:
        helper.setImageResource(R.id.img_order_status, R.mipmap.order_history_progress);
        break;
      case 6:
        helper.setImageResource(R.id.img_order_status, R.mipmap.order_history_cancel);
        break;
      case 9:
        helper.setImageResource(R.id.img_order_status, R.mipmap.order_history_finished);
        break;
      default:
        helper.setImageResource(R.id.img_order_status, 0);
        break;
    }
  }
}
