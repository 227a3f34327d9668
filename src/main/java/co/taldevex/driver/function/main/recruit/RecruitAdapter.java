/*
 * Binds each Recruits.ItemRecruit to an item_recruit row through BaseQuickAdapter, which calls
 * convert for every row it shows. Rows with recruit state 0 get dimmed text colours and the _gray
 * icons; every other state gets the normal colours and icons. The title, expiry date, price, time,
 * vehicles and area texts are then filled in from the item.
 */
package co.taldevex.driver.function.main.recruit;

import android.graphics.Color;
import android.widget.TextView;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.Recruits;
import co.taldevex.driver.util.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

public class RecruitAdapter extends BaseQuickAdapter<Recruits.ItemRecruit, BaseViewHolder> {

    /**
     * Package-private, so only RecruitFragment creates it; the layout id tells the base class
     * which row layout to inflate.
     */
    RecruitAdapter() {
        super(R.layout.item_recruit);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recruits.ItemRecruit recruit) {
        TextView titleView = helper.getView(R.id.text_recruit_item_title);
        TextView endTimeView = helper.getView(R.id.text_recruit_item_end_time);
        TextView priceUnitView = helper.getView(R.id.text_recruit_price_unit);
        TextView priceView = helper.getView(R.id.text_recruit_item_price);
        // Both branches set every colour and drawable because row views are recycled, and a reused
        // row would otherwise keep the previous item's styling.
        if (recruit.getRecruitState()==0) {
            titleView.setTextColor(Color.parseColor("#9E9E9E"));
            priceView.setTextColor(Color.parseColor("#9E9E9E"));
            priceUnitView.setTextColor(Color.parseColor("#9E9E9E"));
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recruit_gray, 0, 0, 0);
            endTimeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recruit_stop_gray,  0, 0,0);
        } else {
            titleView.setTextColor(Color.parseColor("#212121"));
            priceView.setTextColor(Color.parseColor("#FF5722"));
            priceUnitView.setTextColor(Color.parseColor("#FF5722"));
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recruit_normal, 0, 0, 0);
            endTimeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recruit_stop_normal,  0, 0,0);
        }
        helper.setText(R.id.text_recruit_item_title, recruit.getTitle());
        // Only the date part of the expiring time is shown, formatted by DateUtil.
        helper.setText(R.id.text_recruit_item_end_time, DateUtil.formatDate(recruit.getExpiringTime(),"yyyy-MM-dd"));
        // A fixed locale keeps the decimal separator the same on every device; for example, 1234.5
        // becomes "1234.50".
        helper.setText(R.id.text_recruit_item_price, String.format(Locale.CHINA, "%.2f", recruit.getPriceRefer()));
        helper.setText(R.id.text_recruit_item_time, recruit.getDispatchingTime());
        helper.setText(R.id.text_recruit_item_vehicle, recruit.getVehicleNames());
        helper.setText(R.id.text_recruit_item_area, recruit.getDispatchingArea());
    }
}
