package co.taldevex.driver.function.authentication.identity;

import android.os.Bundle;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;

/**
 * Hosts either the editable or the read-only identity fragment in R.id.container, chosen by the
 * STATUS extra, as VehicleInfoActivity does for the vehicle.
 */
public class IdentityInfoActivity extends BaseActivity {

  @Override protected void injectComponent(AppComponent appComponent) {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_identity_info;
  }

  @Override protected void initView() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int status = getIntent().getIntExtra("STATUS", -1);
    if (savedInstanceState == null) {
      // Statuses 0 (not submitted) and 9 (refused) open the form, all others the stored record.
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, status == 0 || status == 9 ? new IdentityEditedFragment() : new IdentityViewFragment())
          .commit();
    }
  }
}
