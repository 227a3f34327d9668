/*
 * Base for the app's screens. onCreate fixes orientation and window mode, sets the layout,
 * registers the screen with the application's activity stack, injects, binds views and finally
 * calls the subclass's initView. Each lifecycle step is recorded in a BehaviorSubject, so
 * bindUntilEvent can end request streams at a chosen step. Toolbar and title views are optional,
 * so each toolbar helper checks for null. onDestroy undoes the setup: it leaves the activity
 * stack, unbinds the views and destroys the presenter if one was injected.
 */
package co.taldevex.driver.function.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.taldevex.driver.R;
import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.base.Destroyable;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity<P extends Destroyable> extends SupportActivity {
    protected final String tag = getClass().getSimpleName();

    /**
     * Fed from each lifecycle override below; a BehaviorSubject replays its latest event to each
     * new subscriber, so a stream bound later still sees the current step.
     */
    private final rx.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();

    /**
     * Ends a request's stream when this screen reaches the event, so no answer arrives after it.
     */
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return com.trello.rxlifecycle.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Null when the layout has no view with this id, because the binding uses an optional lookup.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.title)
    TextView title;
    /**
     * Set only through Dagger member injection; it stays null for screens whose injectComponent
     * injects nothing, such as SelectVanActivity.
     */
    protected P presenter;
    protected Unbinder unbinder;

    public void setToolbarBackground(int color) {
        // Also installs the toolbar as the action bar, which makes getSupportActionBar non-null
        // afterwards.
        if (toolbar != null) {
            toolbar.setBackgroundResource(color);
            setSupportActionBar(toolbar);
        }
    }

    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * When the title view exists, the action bar's own title is hidden; a null title leaves the
     * current text in place but still hides the action bar title.
     */
    public void setToolbarTitle(CharSequence title) {
        if (this.title != null) {
            setShowTitle(true);
            if (title != null) {
                this.title.setText(title);
            }
        }
    }

    /**
     * The flag is inverted: true means the layout's title view is used, so the action bar's
     * built-in title is turned off. With no action bar set, nothing happens.
     */
    public void setShowTitle(boolean showTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(!showTitle);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Orientation and the fullscreen flag are set before setContentView, so the first layout
        // already uses them.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        setDefaultFragmentBackground(R.color.transparent);
        // A missing Intent, or an Intent without the extra set to true, leads to registration;
        // only an explicit true skips the activity stack.
        if (getIntent() != null ? !getIntent().getBooleanExtra("is_add_activity_list", false)
                : true) {
            TaldeVexApplication.getInstance().getActivityStack().addActivity(this);
        }
        // Injection runs before binding and before initView, so the presenter is ready when the
        // subclass builds its screen.
        injectComponent(TaldeVexApplication.getInstance().getAppComponent());
        // Binding must follow setContentView, since the views have to exist before they can be
        // found.
        unbinder = ButterKnife.bind(this);
        if (isTransparentToolbar()) {
            setToolbarBackground(android.R.color.transparent);
        } else {
            initToolbar();
        }
        // Uses the activity's label as the initial title.
        setToolbarTitle(getTitle());
        // Called last, so subclasses see bound views, the toolbar and the injected component.
        initView();
    }

    protected boolean isTransparentToolbar() {
        return false;
    }

    protected abstract void initView();

    protected abstract void injectComponent(AppComponent appComponent);

    protected boolean isFullscreen() {
        return false;
    }

    protected boolean isLandscape() {
        return false;
    }

    public abstract int getLayoutId();

    /**
     * Maps the three plain layout tags to their AutoLayout versions, which scale sizes to the
     * screen; a fully qualified tag name or any other view falls through to default inflation.
     */
    @Override public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        if (name.equals("FrameLayout")) {
            view = new AutoFrameLayout(context, attrs);
        }
        if (name.equals("LinearLayout")) {
            view = new AutoLinearLayout(context, attrs);
        }
        if (name.equals("RelativeLayout")) {
            view = new AutoRelativeLayout(context, attrs);
        }
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        TaldeVexApplication.getInstance().getActivityStack().removeActivity(this);
        // Unbinder.EMPTY stands for "no binding found" and is skipped here.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (presenter != null) presenter.destroy();
        presenter = null;
        unbinder = null;
    }

    public void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key, and the event counts as handled.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        // Clears the current activity only if it is still this one, so a different screen already
        // registered there is not erased.
        if (TaldeVexApplication.getInstance().getActivityStack().getCurrentActivity() == this) {
            TaldeVexApplication.getInstance().getActivityStack().setCurrentActivity(null);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        TaldeVexApplication.getInstance().getActivityStack().setCurrentActivity(this);
    }

    @CallSuper @Override protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper @Override protected void onStop() {
        // STOP is sent before super, so streams bound to STOP end while the activity is still
        // started.
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void setTitle(int titleId) {
        // Sets only the action bar's title; without an action bar the call has no effect, and the
        // activity's own title is left unchanged.
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
    }

    protected AppComponent getAppComponent() {
        return TaldeVexApplication.getInstance().getAppComponent();
    }
}
