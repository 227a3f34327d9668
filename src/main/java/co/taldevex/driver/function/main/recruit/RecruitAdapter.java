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

    RecruitAdapter() {
        super(R.layout.item_recruit);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recruits.ItemRecruit recruit) {
        TextView titleView = helper.a(R.id.text_recruit_item_title);
        TextView endTimeView = helper.a(R.id.text_recruit_item_end_time);
        TextView priceUnitView = helper.a(R.id.text_recruit_price_unit);
        TextView priceView = helper.a(R.id.text_recruit_item_price);
        if (recruit.getRecruitState()==0) {
            titleView.setTextColor(Color.parseColor(""));
            priceView.setTextColor(Color.parseColor(""));
            priceUnitView.setTextColor(Color.parseColor(""));
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recruit_gray, 0, 0, 0);
            endTimeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recruit_stop_gray,  0, 0,0);
        } else {
            titleView.setTextColor(Color.parseColor(""));
            priceView.setTextColor(Color.parseColor(""));
            priceUnitView.setTextColor(Color.parseColor(""));
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recruit_normal, 0, 0, 0);
            endTimeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recruit_stop_normal,  0, 0,0);
        }
        helper.a(R.id.text_recruit_item_title, recruit.getTitle());
        helper.a(R.id.text_recruit_item_end_time, DateUtil.formatDate(recruit.getExpiringTime(),"yyyy-MM-dd"));
        helper.a(R.id.text_recruit_item_price, String.format(Locale.CHINA, "", recruit.getPriceRefer()));
        helper.a(R.id.text_recruit_item_time, recruit.getDispatchingTime());
        helper.a(R.id.text_recruit_item_vehicle, recruit.getVehicleNames());
        helper.a(R.id.text_recruit_item_area, recruit.getDispatchingArea());
    }
}
