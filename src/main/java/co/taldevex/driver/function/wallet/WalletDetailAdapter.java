/*
 * Binds one wallet transaction to a list row. It shows the type name, the date, an order or status
 * line, a signed amount and a status icon. When the item has an order id it shows that id in dark
 * text; otherwise the line is grey and set per status code. Cash type 1 is shown as income and 2
 * as outgoing, and status codes 1 to 3 pick the icon.
 */
package co.taldevex.driver.function.wallet;

import android.graphics.Color;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.WalletDetail;

import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

public class WalletDetailAdapter extends BaseQuickAdapter<WalletDetail.Item, BaseViewHolder> {

    public WalletDetailAdapter() {
        super(R.layout.item_wallet_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetail.Item item) {

        helper.setText(R.id.text_detail_name, item.getAccountTypeName());
        // The account date is read as epoch milliseconds held in a string; non-numeric text makes
        // Long.parseLong throw while binding.
        helper.setText(R.id.text_detail_date, TimeUtils.millis2String(Long.parseLong(item.getAccountDate()), "yyyy-MM-dd HH:mm"));

        if (item.getOrderId() != null) {
            helper.setTextColor(R.id.text_detail_order_status, Color.parseColor("#212121"));
            helper.setText(R.id.text_detail_order_status, String.valueOf(item.getOrderId()));
        } else {
            helper.setTextColor(R.id.text_detail_order_status, Color.parseColor("#9E9E9E"));
            // Status codes outside 1 to 3 leave the row's previous text in place.
            switch (item.getStatus()) {
                case 1:
                    helper.setText(R.id.text_detail_order_status, "");
                    break;
                case 2:
                    helper.setText(R.id.text_detail_order_status, "");
                    break;
                case 3:
                    helper.setText(R.id.text_detail_order_status, "");
                    break;
            }
        }

        // Formats to two decimals with a sign, so an amount of 12.5 with cash type 1 shows
        // "+12.50"; other cash types leave the money text untouched.
        switch (item.getCashType()) {
            case 1:
                helper.setText(R.id.text_detail_money, "+" + String.format(Locale.CHINA, "%.2f", item.getAmount()));
                break;
            case 2:
                helper.setText(R.id.text_detail_money, "-" + String.format(Locale.CHINA, "%.2f", item.getAmount()));
                break;
        }

        // Codes 1, 2 and 3 pick the approval, finished and counter icons; any other code keeps the
        // recycled row's icon.
        switch (item.getStatus()) {
            case 1:
                helper.setImageResource(R.id.iv_detail_type, R.mipmap.wallet_detail_approval);
                break;
            case 2:
                helper.setImageResource(R.id.iv_detail_type, R.mipmap.wallet_detail_finish);
                break;
            case 3:
                helper.setImageResource(R.id.iv_detail_type, R.mipmap.wallet_detail_counter);
                break;
        }

    }
}
