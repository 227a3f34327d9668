package co.taldevex.driver.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter
 */
public class BasePresenter<M extends Releasable, V extends BaseView> implements Destroyable {

    protected M model;
    protected V view;
    protected CompositeSubscription disposables = new CompositeSubscription();

    protected final String logTag = this.getClass().getSimpleName();

    /**
     * init() runs last here, so an override runs before subclass field initialisers and
     * constructor bodies.
     */
    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
        init();
    }

    public void init() {

    }

    /**
     * Releases the model before clearing it, so a second destroy skips release. Requests added to
     * disposables end here, so no answer reaches the cleared view.
     */
    @Override
    public void destroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        view = null;
        if (disposables != null) disposables.unsubscribe();
        disposables = null;
    }
}
