/*
 * Collects three numbers for a vehicle's inner space and submits them to the driver API after the
 * user confirms them in a dialog. initView limits what each field accepts. The commit button then
 * checks that all three fields have text, builds a confirmation dialog, and only its OK button
 * sends the values. The activity closes once the server answers with a response.
 */
package co.taldevex.driver.function.main.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.data.local.model.InnerAttr;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.wallet.DecimalInputFilter;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;
import co.taldevex.driver.widget.ConfirmDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InnerAttrActivity extends BaseActivity {

    @BindView(R.id.edit_length)
    EditText editLength;

    @BindView(R.id.edit_width)
    EditText editWidth;

    @BindView(R.id.edit_height)
    EditText editHeight;

    /**
     * Held in a field so that the dialog's own OK and cancel listeners can close it. A new dialog
     * is built on every commit click that passes the empty-field check.
     */
    ConfirmDialog confirmDialog;

    /**
     * Starts the screen without extras, so the screen needs nothing from its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InnerAttrActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_attr;
    }

    @Override
    protected void initView() {
        setToolbarTitle(getTitle());
        // setFilters replaces any filters the layout gave the field. Each field gets its own
        // DecimalInputFilter built with a different number: 800.0 for length, 7.00 for width and
        // 5.00 for height.
        editLength.setFilters(new InputFilter[]{new DecimalInputFilter(800.0)});
        editWidth.setFilters(new InputFilter[]{new DecimalInputFilter(7.00)});
        editHeight.setFilters(new InputFilter[]{new DecimalInputFilter(5.00)});
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @OnClick(R.id.btn_inner_attr_commit)
    public void onViewClicked() {
        // If any one field is empty, the click does nothing and gives no feedback. For example,
        // length "12.5" with an empty width shows no dialog.
        if (!editLength.getText().toString().isEmpty() && !editWidth.getText().toString().isEmpty() && !editHeight.getText().toString().isEmpty()) {
            // The values are parsed now, before the dialog exists, so the OK listener sends the
            // text as it was at click time, even if the fields are edited while the dialog is
            // open.
            double lengthValue = Double.parseDouble(editLength.getText().toString());
            double widthValue = Double.parseDouble(editWidth.getText().toString());
            double heightValue = Double.parseDouble(editHeight.getText().toString());
            confirmDialog = ConfirmDialog.builder(this)
                    .setOkListener(new ConfirmDialog.OkListener() {
                        @Override
                        public void onOkClick() {
                            // The request runs on the IO scheduler and reports back on the main
                            // thread. subscribe returns at once, so the code below runs before any
                            // response arrives.
                            getAppComponent().remoteServices().getDriverApi()
                                    .submitInnerConfig(new InnerAttr(lengthValue, widthValue, heightValue))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ErrorSubscriber<Response>() {
                                        @Override
                                        public void onNext(Response r) {
                                            super.onNext(r);
                                            // The screen closes only on a successful onNext. An
                                            // error goes to ErrorSubscriber's own handling and
                                            // leaves the user on the form.
                                            finish();
                                        }
                                    });
                            // The dialog closes as soon as the request starts and does not wait
                            // for the server's answer.
                            confirmDialog.cancel();
                        }
                    })
                    .setCancelListener(new ConfirmDialog.CancelListener() {
                        @Override
                        public void onCancelClick() {
                            confirmDialog.cancel();
                        }
                    })
                    .setBannerRes(R.mipmap.dialog_banner_remind)
                    .setMessageOneText("确定内空信息正确？")
                    .setMessageOneColorRes(R.color.colorFont)
                    .setMessageOneTextSize(52)
                    .setMessageTwoText("(提交后不能修改)")
                    .setMessageTwoColor("#ff5169")
                    .setMessageTwoTextSize(46)
                    .setOkText("确定提交")
                    .setCancelText("返回修改")
                    .build();
            confirmDialog.show();

        }
    }
}
