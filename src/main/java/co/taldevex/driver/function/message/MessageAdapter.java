package co.taldevex.driver.function.message;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.MessageList;
import co.taldevex.driver.widget.MaterialBadgeTextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.e_2;
import com.chad.library.a.a.b_2;

/**
 * Binds MessageList.DataBean items to item_message rows: time, result tag, text, title, icon,
 * status colour and unread badge.
 */
public class MessageAdapter extends com.chad.library.a.a.a_2<MessageList.DataBean, b_2> {
    private Context context;

    public MessageAdapter(Context context) {
        super(R.layout.item_message);
        this.context = context;
    }

    @Override
    protected void a(b_2 holder, MessageList.DataBean item) {
        com.zhy.autolayout.c.b.e(holder.a());
        MaterialBadgeTextView badge = holder.a(R.id.message_status);
        holder.a(R.id.text_message_time, TimeUtils.millis2String(item.getCreateTime()));
        holder.a(R.id.text_message_status, item.getResultTag());
        holder.a(R.id.text_message_info, item.getMessage());
        holder.a(R.id.text_message_title, item.getTitle());

        e_2
                .b(context)
                .a(item.getIconUrl())
                .c()
                .a((ImageView) holder.a(R.id.image_message_icon));

        // Type 0 makes the status text red and type 1 green. Other type values set no colour on
        // the row.
        switch (item.getType()) {
            case 0:
                holder.b(R.id.text_message_status, Color.parseColor("#ff1e19"));
                break;
            case 1:
                holder.b(R.id.text_message_status, Color.parseColor("#46c63c"));
                break;
        }

        // 0 未读显示标记，1 已读隐藏标记
        switch (item.getStatus()) {
            case 0:
                badge.setHighlightMode();
                break;
            case 1:
                badge.setBadgeCount(0, true);
                break;
        }
    }
}
