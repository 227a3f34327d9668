/*
 * Shows one message fetched by its id. start puts the id into the launching Intent, and initView
 * reads it back and requests the message detail from the driver API on the io scheduler. On the
 * main thread it fills in the title, status tag, content, time and icon, and colours the status
 * tag by type the same way the list rows do. Each successful response also posts an ExitEvent on
 * the default EventBus before the views are filled.
 */
package co.taldevex.driver.function.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.remote.model.MessageDetail;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.image_message_icon)
    ImageView imageMessageIcon;
    @BindView(R.id.text_message_title)
    TextView textMessageTitle;
    @BindView(R.id.text_message_status)
    TextView textMessageStatus;
    @BindView(R.id.text_message_content)
    TextView textMessageContent;
    @BindView(R.id.text_message_time)
    TextView textMessageTime;

    /**
     * Key for the message id extra; start writes it and initView reads it.
     */
    public static String EXTRA_MESSAGE_ID = "messageId";

    public static void start(Context context, long messageId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {
        // A missing extra gives id 0, which is still requested.
        long messageId = getIntent().getLongExtra(EXTRA_MESSAGE_ID, 0);
        // ResponseTransformer is applied before the schedulers; only onNext is overridden, so when
        // a request fails the views stay unfilled.
        getAppComponent().remoteServices().getDriverApi()
                .getMessageDetail(messageId)
                .compose(new ResponseTransformer())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<MessageDetail>() {
                    @Override
                    public void onNext(MessageDetail messageDetail) {
                        super.onNext(messageDetail);
                        EventBus.getDefault().post(new EventTypes.ExitEvent());
                        textMessageTitle.setText(messageDetail.getTitle());
                        textMessageStatus.setText(messageDetail.getResultTag());
                        textMessageContent.setText(messageDetail.getMessage());
                        textMessageTime.setText(TimeUtils
                                .millis2String(messageDetail.getCreateTime()));
                        Glide
                                .with(MessageDetailActivity.this)
                                .load(messageDetail.getIconUrl())
                                .centerCrop()
                                .into(imageMessageIcon);

                        // Types 0 and 1 pick the status colour; any other type keeps the colour
                        // from the layout.
                        switch (messageDetail.getType()) {
                            case 0:
                                textMessageStatus.setTextColor(Color.parseColor("#ff1e19"));
                                break;
                            case 1:
                                textMessageStatus.setTextColor(Color.parseColor("#46c63c"));
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
