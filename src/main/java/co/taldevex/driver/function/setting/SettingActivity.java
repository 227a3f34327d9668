/*
 * Settings screen that mirrors two stored push preferences in switches, shows the app version, and
 * routes four buttons: an app-store listing, a bottom share sheet, a terms page in WebActivity,
 * and the about screen. initView reads the account store, fills the switches, then attaches
 * listeners that write each toggle straight back, and builds the share dialog once into the dialog
 * field. onViewClicked only shows that prebuilt dialog, so initView has to have run before the
 * share button is pressed.
 */
package co.taldevex.driver.function.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.app.share.WeChatShare;
import co.taldevex.driver.data.local.model.ShareBean;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.setting.about.AboutActivity;
import co.taldevex.driver.function.web.WebActivity;

import com.blankj.utilcode.utils.AppUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;

import timber.log.Timber;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.switch_oder_push_open) SwitchButton switchOderPushOpen;
    @BindView(R.id.switch_oder_push_voice_open) SwitchButton switchPushVoice;
    @BindView(R.id.text_version_name) TextView textVersionName;


    /**
     * Share sheet built once in initView and reused by every share click; it is null until
     * initView has run.
     */
    DialogPlus dialog;


    @Override protected void initView() {
        boolean orderPushOpen = getAppComponent().accountStore().isOrderPushOpen();
        boolean pushVoiceOpen = getAppComponent().accountStore().isPushVoiceOpen();
        // Initial state is set without firing change events and before the listeners exist, so
        // loading the stored values never writes them back to the account store.
        switchOderPushOpen.setCheckedImmediatelyNoEvent(orderPushOpen);
        switchPushVoice.setCheckedImmediatelyNoEvent(pushVoiceOpen);
        switchOderPushOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                getAppComponent().accountStore().setOrderPushOpen(isChecked);
            }
        });
        switchPushVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                getAppComponent().accountStore().setPushVoiceOpen(isChecked);
            }
        });

        textVersionName.setText(AppUtils.getAppVersionName(this));

        // Entries in display order; the click handler below switches on the zero-based position,
        // so reordering these entries changes which share call each one triggers.
        ArrayList<ShareBean> shareBeen = new ArrayList<>();
        shareBeen.add(new ShareBean("朋友圈", R.mipmap.ic_share_friendship, 1));
        shareBeen.add(new ShareBean("微信", R.mipmap.ic_share_wechat, 2));

        ShareAdapter shareAdapter = new ShareAdapter(this, shareBeen);

        dialog= DialogPlus.newDialog(this)
                .setAdapter(shareAdapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The parameter named dialog shadows the field, so the qualified name is
                        // used to reach the field; the sheet closes before the share starts.
                        SettingActivity.this.dialog.dismiss();

                        switch(position){
                            case 0:
                                // Position 0 is the first entry added above; the two share calls
                                // differ only in the boolean argument, true here and false for
                                // position 1.
                                WeChatShare.shareWebpage(getAppComponent().wxApi(),"http://www.freight.example",true,R.mipmap.ic_share_logo,"示例货运司机端","你有货，我有车，最赚钱的货车司机接单平台。");
                                break;

                            case 1:
                                WeChatShare.shareWebpage(getAppComponent().wxApi(),"http://www.freight.example",false,R.mipmap.ic_share_logo,"示例货运司机端","你有货，我有车，最赚钱的货车司机接单平台。");
                                break;

                            default:break;
                        }


                    }
                })
                .setFooter(R.layout.layout_dialog_footer_cancel)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHolder(new GridHolder(2))
                .create();

        // The footer inflated from layout_dialog_footer_cancel gets its own listener, which only
        // dismisses the sheet without sharing anything.
        View footer = dialog.getFooterView();
        footer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }

    @Override protected void injectComponent(AppComponent component) {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One handler for all four bound buttons, dispatched on the clicked view id; any other id
     * falls to the empty default.
     */
    @OnClick({ R.id.btn_feed_back, R.id.btn_share, R.id.btn_service_terms, R.id.btn_about }) public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.btn_feed_back:
                // Opens this package's listing through a market: URI; if no activity handles that
                // scheme, startActivity throws, and the exception is only logged at debug level.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    Timber.tag(SettingActivity.class.getSimpleName()).d("用户尚未安装应用市场");
                }
                break;
            case R.id.btn_share:
                // Shows the sheet built in initView; its item listener performs the share.
                dialog.show();
                break;
            case R.id.btn_service_terms:
                WebActivity.start(this,"http://wechat.freight.example/Wap/Help/termsService");
                break;
            case R.id.btn_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

}
