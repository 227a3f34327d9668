/*
 * List adapter for the payout options on the withdrawal screen. It keeps one selected row index
 * and redraws every row whenever the index changes. Each row shows its name, its icon, its
 * selection check and either a blank account line or a hint to bind. The hints are keyed to row
 * position: Alipay at row 0 and WeChat at row 1.
 */
package co.taldevex.driver.function.wallet;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import co.taldevex.driver.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PaymentMethodAdapter extends BaseQuickAdapter<PaymentMethod, BaseViewHolder> {

    /**
     * -1 means no row is selected; the activity treats -1 as "pick an account first".
     */
    int selectedPosition = -1;
    private final Context context;

    PaymentMethodAdapter(Context context) {
        super(R.layout.item_withdrawals_account);

        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so the old check is cleared and the new one is set.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentMethod item) {
        helper.setText(R.id.text_payment_name, item.getName());
        // A non-null, non-empty account counts as bound: the account line is blanked in the
        // primary colour, otherwise a bind hint is shown in the accent colour.
        if ((item.getAccount() != null) && !item.getAccount().isEmpty()) {
            helper.setTextColor(R.id.text_account, ContextCompat.getColor(context, R.color.colorPrimary));
            helper.setText(R.id.text_account, "");
        } else {
            helper.setTextColor(R.id.text_account, ContextCompat.getColor(context, R.color.colorAccent));
            // Only rows 0 and 1 get a hint; any other position keeps whatever text its recycled
            // view last showed.
            switch (helper.getAdapterPosition()) {
                case 0:
                    helper.setText(R.id.text_account, context.getString(R.string.alipay_account_tips));

                    break;
                case 1:
                    helper.setText(R.id.text_account, context.getString(R.string.wechat_account_tips));
                    break;
            }
        }
        helper.setImageResource(R.id.iv_payment, item.getIconResId());


        // Exactly one row, or none when the index is -1, ends up checked.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setChecked(R.id.selected, true);

        } else {
            helper.setChecked(R.id.selected, false);
        }
    }
}
