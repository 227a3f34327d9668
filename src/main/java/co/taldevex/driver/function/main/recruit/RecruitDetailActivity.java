/*
 * Shows one recruitment posting, loaded by the id passed in the intent, and lets the driver call
 * its contact, apply, or withdraw an earlier application. initView loads the detail and fills the
 * views. That load stores the posting for call() and sets the flag that onCreateOptionsMenu reads
 * to show or hide the withdraw item. The sign-up click sends the application; known server error
 * codes open a dialog that leads to the screen for the missing step. Every dialog shares one or
 * two fields, which its listeners close through.
 */
package co.taldevex.driver.function.main.recruit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.RecruitNo;
import co.taldevex.driver.data.remote.model.Recruit;
import co.taldevex.driver.function.authentication.identity.IdentityInfoActivity;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.wallet.WalletActivity;
import co.taldevex.driver.network.ResponseTransformer;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.APIException;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.util.PermissionUtil;
import co.taldevex.driver.widget.ConfirmDialog;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecruitDetailActivity extends BaseActivity {

    @BindView(R.id.recruit_title)
    TextView recruitTitle;

    @BindView(R.id.recruit_number)
    TextView recruitNumber;

    @BindView(R.id.recruit_city)
    TextView recruitCity;

    @BindView(R.id.recruit_area)
    TextView recruitArea;

    @BindView(R.id.recruit_vehicle)
    TextView recruitVehicle;

    @BindView(R.id.recruit_vehicle_des)
    TextView recruitVehicleDes;

    @BindView(R.id.recruit_time)
    TextView recruitTime;

    @BindView(R.id.recruit_price_type)
    TextView recruitPriceType;

    @BindView(R.id.recruit_price)
    TextView recruitPrice;

    @BindView(R.id.recruit_bill_type)
    TextView recruitBillType;

    @BindView(R.id.recruit_name)
    TextView recruitName;

    @BindView(R.id.recruit_phone)
    TextView recruitPhone;

    @BindView(R.id.btn_call)
    ImageButton btnCall;

    @BindView(R.id.recruit_goods_info)
    TextView recruitGoodsInfo;

    @BindView(R.id.recruit_require)
    TextView recruitRequire;

    @BindView(R.id.layout_contact)
    LinearLayout contact;

    @BindView(R.id.layout_bottom_content)
    LinearLayout bottomContent;

    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;

    /**
     * Stays null until the detail load succeeds. call() checks it, so tapping the call button
     * before then does nothing.
     */
    Recruit recruit;

    /**
     * Reused by the success dialog and all three error dialogs of sign-up. Each listener closes
     * whichever dialog the field holds at the time of the click.
     */
    ConfirmDialog signUpDialog;

    ConfirmDialog cancelDialog;

    MenuItem cancelMenuItem;

    /**
     * Defaults to false, so the withdraw item stays hidden until a loaded posting shows that the
     * driver has applied and its state is not 0.
     */
    boolean cancelVisible;

    /**
     * The id is stored under "RecruitId". Every later read uses getLongExtra with default 0, so a
     * missing extra becomes posting 0.
     */
    public static void start(Context context, Long recruitId) {
        Intent intent = new Intent(context, RecruitDetailActivity.class);
        intent.putExtra("RecruitId", recruitId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit_detail;
    }

    @Override
    protected void initView() {
        setToolbarTitle(getTitle());
        // The transformer is applied first and the lifecycle binding second.
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so onNext never
        // touches views that have been unbound.
        getAppComponent().remoteServices().getDriverApi()
                .getRecruitDetail(getIntent().getLongExtra("RecruitId", 0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new ResponseTransformer<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorSubscriber<Recruit>() {
                    @Override
                    public void onNext(Recruit r) {
                        recruit = r;
                        recruitTitle.setText(r.getTitle());
                        // getRecruitNo is turned into a string with String.valueOf, because
                        // passing a number to setText would be read as a resource id.
                        recruitNumber.setText(String.valueOf(r.getRecruitNo()));
                        recruitCity.setText(r.getCityName());
                        recruitArea.setText(r.getDispatchingArea());
                        recruitVehicle.setText(r.getVehicleNames());
                        recruitVehicleDes.setText(r.getVehicleDesc());
                        recruitTime.setText(r.getDispatchingTime());
                        recruitPriceType.setText(r.getPriceMode());
                        // The price has two decimals under the Chinese locale, so a value of 120.5
                        // shows as "￥120.50".
                        recruitPrice.setText("￥" + String.format(Locale.CHINA, "%.2f", r.getPriceRefer()));
                        recruitBillType.setText(r.getSettleType());

                        // The contact block is shown only when both the name and the phone are
                        // present. One missing or empty value hides the whole block, so the call
                        // button is hidden too.
                        if (r.getLinkman() == null || r.getLinkman().isEmpty() || r.getLinkPhone() == null || r.getLinkPhone().isEmpty()) {
                            contact.setVisibility(View.GONE);
                        } else {
                            contact.setVisibility(View.VISIBLE);
                            recruitName.setText(r.getLinkman());
                            recruitPhone.setText(r.getLinkPhone());
                        }

                        // 0 means the driver can still apply. Any other value disables the button
                        // and relabels it.
                        if (r.getIsRecruitApply() == 0) {
                            btnSignUp.setEnabled(true);
                            btnSignUp.setText("我要报名");
                        } else {
                            // Kept for onCreateOptionsMenu, as the menu may not exist yet.
                            if (r.getRecruitState() == 0) {
                                cancelVisible = false;
                            } else {
                                cancelVisible = true;
                            }
                            // invalidateOptionsMenu makes the system rebuild the menu through
                            // onCreateOptionsMenu, which is how the new value of cancelVisible
                            // reaches the withdraw item.
                            invalidateOptionsMenu();
                            btnSignUp.setEnabled(false);
                            btnSignUp.setText("我已报名");
                        }
                        // The bottom section is made visible only here, after a successful load.
                        bottomContent.setVisibility(View.VISIBLE);
                        recruitGoodsInfo.setText(r.getGoodsDesc());
                        recruitRequire.setText(r.getDispatchingRequire());
                    }
                });
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
    }

    @OnClick(R.id.btn_call)
    public void call() {
        // The call path needs the loaded posting because it dials recruit.getLinkPhone().
        if (recruit != null) {
            PermissionUtil.requestCallPhonePermission(new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    try {
                        // ACTION_CALL dials straight away instead of opening the dialer, which is
                        // why it runs only inside onGranted.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + recruit.getLinkPhone()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception se) {
                        Toast.makeText(RecruitDetailActivity.this, "未找到拨号应用", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDenied() {

                }
            }, new RxPermissions(RecruitDetailActivity.this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu can be built before the detail load finishes. In that case the item takes the
        // default false and is fixed by the later invalidateOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_recruit, menu);
        cancelMenuItem = menu.findItem(R.id.action_cancel);
        cancelMenuItem.setVisible(cancelVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel) {
            cancelDialog = ConfirmDialog.builder(this)
                    .setOkListener(new ConfirmDialog.OkListener() {
                        @Override
                        public void onOkClick() {
                            // The withdraw request uses the intent's id, not the loaded recruit,
                            // so it works even if the detail load failed.
                            getAppComponent().remoteServices().getDriverApi()
                                    .repealRecruit(new RecruitNo(getIntent().getLongExtra("RecruitId", 0)))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ErrorSubscriber<Response>() {
                                        @Override
                                        public void onNext(Response r) {
                                            super.onNext(r);
                                            // BackEvent is posted before finishing, so subscribers
                                            // on the default EventBus can react to the withdrawal.
                                            EventBus.getDefault().post(new EventTypes.BackEvent());
                                            finish();
                                        }
                                    });
                            // As with the other dialogs, it closes right after the request starts.
                            cancelDialog.cancel();
                        }
                    })
                    .setCancelListener(new ConfirmDialog.CancelListener() {
                        @Override
                        public void onCancelClick() {
                            cancelDialog.cancel();
                        }
                    })
                    .setBannerRes(R.mipmap.dialog_banner_remind)
                    .setMessageOneText("是否撤销报名？")
                    .setMessageOneColorRes(R.color.colorFont)
                    .setMessageOneTextSize(52)
                    .setOkText("撤销")
                    .setCancelText("不撤销")
                    .build();
            cancelDialog.show();
        }

        // Every item, withdraw included, is passed on to the superclass as well, so its return
        // value decides whether the event counts as consumed.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_sign_up)
    public void onViewClicked() {
        // Unlike initView, this request has no ResponseTransformer. Errors still arrive in onError
        // below as APIException when the server reports a code.
        getAppComponent().remoteServices().getDriverApi()
                .applyRecruit(new RecruitNo(getIntent().getLongExtra("RecruitId", 0)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorSubscriber<Response>() {
                    @Override
                    public void onNext(Response r) {
                        super.onNext(r);
                        // The success dialog has only an OK button, because cancel is hidden, and
                        // OK closes both the dialog and the screen.
                        signUpDialog = ConfirmDialog.builder(RecruitDetailActivity.this)
                                .setOkListener(new ConfirmDialog.OkListener() {
                                    @Override
                                    public void onOkClick() {
                                        signUpDialog.cancel();
                                        finish();
                                    }
                                })
                                .setBannerRes(R.mipmap.dialog_banner_remind)
                                .setMessageOneText("你已成功提交报名")
                                .setMessageOneColorRes(R.color.colorFont)
                                .setMessageOneTextSize(52)
                                .setMessageTwoText("(请耐心等待审核结果)")
                                .setMessageTwoColor("#999999")
                                .setMessageTwoTextSize(46)
                                .setOkText("我知道了")
                                .setCancelVisibility(View.GONE)
                                .build();
                        signUpDialog.show();
                        // The event goes out as soon as the dialog is shown, before the user taps
                        // OK.
                        EventBus.getDefault().post(new EventTypes.BackEvent());
                    }

                    // Known server codes lead the driver to the missing step; anything else goes to the default handling
                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof APIException) {
                            // "10120" leads to InnerAttrActivity. RecruitDetailActivity stays open
                            // underneath, so the user can return and apply again.
                            if (((APIException) throwable).getCode().equals("10120")) {
                                signUpDialog = ConfirmDialog.builder(RecruitDetailActivity.this)
                                        .setOkListener(new ConfirmDialog.OkListener() {
                                            @Override
                                            public void onOkClick() {
                                                InnerAttrActivity.start(RecruitDetailActivity.this);
                                                signUpDialog.cancel();
                                            }
                                        })
                                        .setCancelListener(new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancelClick() {
                                                signUpDialog.cancel();
                                            }
                                        })
                                        .setBannerRes(R.mipmap.dialog_banner_remind)
                                        .setMessageOneText("你还没填写车辆内空")
                                        .setMessageOneColorRes(R.color.colorFont)
                                        .setMessageOneTextSize(52)
                                        .setMessageTwoText("(填写完成后才能报名)")
                                        .setMessageTwoColor("#999999")
                                        .setMessageTwoTextSize(46)
                                        .setOkText("马上填写")
                                        .setCancelText("暂不填写")
                                        .build();
                                signUpDialog.show();
                            } else if (((APIException) throwable).getCode().equals("100304")) {
                                signUpDialog = ConfirmDialog.builder(RecruitDetailActivity.this)
                                        .setOkListener(new ConfirmDialog.OkListener() {
                                            @Override
                                            public void onOkClick() {
                                                startActivity(new Intent(RecruitDetailActivity.this, WalletActivity.class));
                                                signUpDialog.cancel();
                                            }
                                        })
                                        .setCancelListener(new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancelClick() {
                                                signUpDialog.cancel();
                                            }
                                        })
                                        .setBannerRes(R.mipmap.dialog_banner_money)
                                        .setMessageOneText("你还未缴纳飞鸟司机平台押金")
                                        .setMessageOneColorRes(R.color.colorFont)
                                        .setMessageOneTextSize(52)
                                        .setOkText("马上充值")
                                        .setCancelText("暂不充值")
                                        .build();
                                signUpDialog.show();
                            } else if (((APIException) throwable).getCode().equals("100301")) {
                                signUpDialog = ConfirmDialog.builder(RecruitDetailActivity.this)
                                        .setOkListener(new ConfirmDialog.OkListener() {
                                            @Override
                                            public void onOkClick() {
                                                Intent intent = new Intent(RecruitDetailActivity.this, IdentityInfoActivity.class);
                                                // The current user's identity status is passed as
                                                // "STATUS", read when the user taps OK rather than
                                                // when the error arrives.
                                                intent.putExtra("STATUS", getAppComponent().userManager().getUser().getIdentityStatus());
                                                startActivity(intent);
                                                signUpDialog.cancel();
                                            }
                                        })
                                        .setCancelListener(new ConfirmDialog.CancelListener() {
                                            @Override
                                            public void onCancelClick() {
                                                signUpDialog.cancel();
                                            }
                                        })
                                        .setBannerRes(R.mipmap.dialog_banner_safe)
                                        .setMessageOneText("你还未通过资质认证")
                                        .setMessageOneColorRes(R.color.colorFont)
                                        .setMessageOneTextSize(52)
                                        .setOkText("马上认证")
                                        .setCancelText("暂不认证")
                                        .build();
                                signUpDialog.show();
                            }
                            else {
                                // An APIException with any other code falls back to
                                // ErrorSubscriber's default handling.
                                super.onError(throwable);
                            }
                        } else {
                            // Errors that are not APIException, such as network failures, also use
                            // the default handling.
                            super.onError(throwable);
                        }
                    }
                });
    }
}
