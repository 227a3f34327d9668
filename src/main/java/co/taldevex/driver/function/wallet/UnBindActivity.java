/*
 * Screen with a single unbind button. A tap calls the driver API's unbindAliPay on the io
 * scheduler, and a response handled on the main thread closes the screen and posts a QuitEvent on
 * the default EventBus.
 */
package co.taldevex.driver.function.wallet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.app.EventTypes;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.network.exception.ErrorSubscriber;
import co.taldevex.driver.network.exception.model.Response;

import rx.android.schedulers.AndroidSchedulers;

public class UnBindActivity extends BaseActivity {

  @Override
  protected void injectComponent(AppComponent component) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_un_bind;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated view and click handler to this activity through the generated
    // UnBindActivity_ViewBinding.
    ButterKnife.bind(this);
  }

  @BindView(R.id.do_unbind)
  TextView doUnbind;

  @OnClick(R.id.do_unbind)
  public void onViewClicked() {
    getAppComponent().remoteServices().getDriverApi().unbindAliPay()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ErrorSubscriber<Response>() {
          @Override
          public void onNext(Response response) {
            super.onNext(response);
            // Only onNext finishes the screen, so on an error it stays open and only
            // ErrorSubscriber's own onError runs.
            finish();
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventTypes.QuitEvent());
          }
        });
  }
}
