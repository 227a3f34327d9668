/*
 * Connects SettingActivity to its inflated layout. The constructor looks up two switches and the
 * version text by id into the activity's fields, and gives each of four buttons a debouncing click
 * listener that forwards the clicked view to onViewClicked. The four button views are kept in
 * fields only so unbind can detach their listeners. unbind reverses all of this once, then lets
 * the base binding clean up its own part.
 */
package co.taldevex.driver.function.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.taldevex.driver.R;
import co.taldevex.driver.function.base.BaseActivity_ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses it as the already-cleared check.
   */
  private SettingActivity target;

  private View viewServiceTerms;

  private View viewAbout;

  private View viewFeedBack;

  private View viewShare;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the quoted text names the member in that error message.
    target.switchOderPushOpen = Utils.findRequiredViewAsType(source, R.id.switch_oder_push_open, "field 'switchOderPushOpen'", SwitchButton.class);
    target.switchPushVoice = Utils.findRequiredViewAsType(source, R.id.switch_oder_push_voice_open, "field 'switchPushVoice'", SwitchButton.class);
    target.textVersionName = Utils.findRequiredViewAsType(source, R.id.text_version_name, "field 'textVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feed_back, "method 'onViewClicked'");
    viewFeedBack = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_terms, "method 'onViewClicked'");
    viewServiceTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws instead of running on already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchOderPushOpen = null;
    target.switchPushVoice = null;
    target.textVersionName = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewServiceTerms.setOnClickListener(null);
    viewServiceTerms = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;

    super.unbind();
  }
}
