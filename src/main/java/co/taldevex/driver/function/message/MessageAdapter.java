/*
 * Binds each message from a MessageList page to an item_message row: time, status tag, text and
 * title, an icon loaded with Glide, a status colour chosen by message type, and an unread badge
 * chosen by read status.
 */
package co.taldevex.driver.function.message;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.MessageList;
import co.taldevex.driver.widget.MaterialBadgeTextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MessageList.DataBean, BaseViewHolder> {
    private Context context;

    /**
     * The context is used only for the Glide icon load.
     */
    public MessageAdapter(Context context) {
        super(R.layout.item_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageList.DataBean item) {
        // Rescales the row's views with AutoUtils each time a row is bound.
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.getConvertView());
        MaterialBadgeTextView badge = holder.getView(R.id.message_status);
        holder.setText(R.id.text_message_time, TimeUtils.millis2String(item.getCreateTime()));
        holder.setText(R.id.text_message_status, item.getResultTag());
        holder.setText(R.id.text_message_info, item.getMessage());
        holder.setText(R.id.text_message_title, item.getTitle());

        Glide
                .with(context)
                .load(item.getIconUrl())
                .centerCrop()
                .into((ImageView) holder.getView(R.id.image_message_icon));

        // Types 0 and 1 set the status tag colour; any other type leaves the colour the row view
        // already has.
        switch (item.getType()) {
            case 0:
                holder.setTextColor(R.id.text_message_status, Color.parseColor("#ff1e19"));
                break;
            case 1:
                holder.setTextColor(R.id.text_message_status, Color.parseColor("#46c63c"));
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
