package co.taldevex.driver.function.main.history;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.OrderHistory;
import co.taldevex.driver.util.DateUtil;

import com.chad.library.a.a.b_2;

import java.util.Locale;

/**
 * Fills one order-history row per item.
 */
class OrderHistoryAdapter extends com.chad.library.a.a.a_2<OrderHistory.Item, b_2> {

  OrderHistoryAdapter() {
    super(R.layout.item_order_history);
  }


  @Override
  protected void a(b_2 helper, OrderHistory.Item item) {
    // Order No.
    helper.a(R.id.text_order_code, String
        .valueOf(item.getOrderId()));
    // Order Total Price
    helper.a(R.id.text_price, "￥" +
        String.format(Locale.CHINA, "%.2f", item.getOrderTotalPrice()));
    // Receive Location
    helper.a(R.id.text_receive_address, item.getReceiveAddress());
    // Send Location
    helper.a(R.id.text_send_address, item.getSendAddress());
    // Taking Time
    helper.a(R.id.text_taking_time, DateUtil
        .formatDate(item.getUseTime(), "yyyy-MM-dd HH:mm"));
    helper.a(R.id.text_receive_count, String
        .format(c.getString(R.string.receive_location_count),
            item.getReceiveCount()));

    // Only status codes 2, 3, 6 and 9 set an image here. These codes are not the 1 to 4 order
    // types used by the tabs.
    switch (item.getOrderStatus()) {
      case 2:
        helper.a(R.id.img_order_status, R.mipmap.order_history_wait);
        break;
      case 3:
        helper.a(R.id.img_order_status, R.mipmap.order_history_progress);
        break;
      case 6:
        helper.a(R.id.img_order_status, R.mipmap.order_history_cancel);
        break;
      case 9:
        helper.a(R.id.img_order_status, R.mipmap.order_history_finished);
        break;
    }
  }
}
