/*
 * Hosts the vehicle screen. It reads the STATUS extra and puts either the editable fragment or the
 * read-only fragment into the container. It also adds a menu whose description item opens a help
 * page in WebActivity.
 */
package co.taldevex.driver.function.authentication.vehicle;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import co.taldevex.driver.R;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.function.base.BaseActivity;
import co.taldevex.driver.function.web.WebActivity;

public class VehicleInfoActivity extends BaseActivity {
  /**
   * Stays -1 when the intent carries no STATUS extra, and -1 selects the read-only fragment.
   */
  private int status = -1;

  @Override protected void injectComponent(AppComponent appComponent) {

  }

  @Override public int getLayoutId() {

    return R.layout.activity_vehicle_info;
  }

  @Override protected void initView() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    status = getIntent().getIntExtra("STATUS", -1);
    // Runs only on a fresh start. After recreation the fragment manager restores the existing
    // fragment, and adding another here would put a second fragment in the container.
    if (savedInstanceState == null) {
      // Statuses 0 and 9 open the editable form, all others the read-only view
      if (status == 0 || status == 9) {
        getSupportFragmentManager().beginTransaction()
            .add(R.id.container, new VehicleEditedFragment())
            .commit();
      } else {
        getSupportFragmentManager().beginTransaction()
            .add(R.id.container, new VehicleViewFragment())
            .commit();
      }
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_vehicle, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_description) {
      WebActivity.start(this, "http://help.example/index.php/Wap/Help/vehicleCertification.html");
    }
    // The description item is not consumed; the result still comes from the superclass.
    return super.onOptionsItemSelected(item);
  }
}
