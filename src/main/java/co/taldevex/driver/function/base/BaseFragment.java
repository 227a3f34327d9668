/*
 * Base for the app's fragments, with setup split across the fragment lifecycle. onCreateView
 * inflates the layout, binds views and calls initViews; onViewCreated then registers with EventBus
 * if asked, injects the component and calls initListeners and initData. initViews therefore runs
 * before injection and cannot use the presenter. Each lifecycle step goes into a BehaviorSubject
 * for bindUntilEvent. Teardown mirrors setup: onDestroyView unregisters and unbinds, and onDestroy
 * destroys the presenter, drops references and hands the fragment to LeakCanary's watcher.
 */
package co.taldevex.driver.function.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.taldevex.driver.app.TaldeVexApplication;
import co.taldevex.driver.app.component.AppComponent;
import co.taldevex.driver.base.Destroyable;

import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.android.FragmentEvent;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends Destroyable> extends SupportFragment {
    private final rx.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();

    /**
     * Ends a request's stream when this fragment reaches the event, so no answer arrives after it.
     */
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return com.trello.rxlifecycle.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
    /**
     * Set in onAttach and used by onViewCreated to reach the application; null after onDestroy.
     */
    protected Activity activity;
    protected TaldeVexApplication app;
    protected final String tag = getClass().getSimpleName();
    protected P presenter;
    protected View rootView;
    private Unbinder unbinder;

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void injectComponent(AppComponent appComponent);

    protected abstract void initListeners();

    protected abstract void initData();

    public abstract int getLayoutId();

    /**
     * Subclasses return true to be registered while their view exists; EventBus register fails on
     * a class with no subscriber method, so such a fragment needs at least one.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    protected AppComponent getAppComponent() {
        return TaldeVexApplication.getInstance().getAppComponent();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        this.activity = activity;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(BaseFragment.this, rootView);
        initViews(savedInstanceState);
        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (presenter != null) presenter.destroy();
        presenter = null;
        activity = null;
        rootView = null;
        unbinder = null;
        // Uses getActivity rather than the cleared field; the framework's own reference is still
        // set during onDestroy.
        RefWatcher refWatcher = TaldeVexApplication.getRefWatcher(getActivity());
        if (refWatcher != null) refWatcher.watch(this);
        app = null;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Unregisters only when isEventBusEnabled is true, matching the register call in
        // onViewCreated, so a view made again registers again. The flag must not change during
        // the fragment's life.
        if (isEventBusEnabled()) EventBus.getDefault().unregister(this);
        // Unbinding here frees view references when the view goes, while the fragment itself may
        // live on and build a new view later.
        if (unbinder != Unbinder.EMPTY) unbinder.unbind();
    }

    @Override public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override public void onPause() {
        // PAUSE and STOP go out before super, so streams bound to them end while the fragment is
        // still resumed or started.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        if (isEventBusEnabled()) EventBus.getDefault().register(this);
        // Reads the application from the activity saved in onAttach, which runs before this point.
        app = (TaldeVexApplication) activity.getApplication();
        // Injection happens here, after initViews, so the presenter is usable only from
        // initListeners and initData onward.
        injectComponent(app.getAppComponent());
        initListeners();
        initData();
    }
}
