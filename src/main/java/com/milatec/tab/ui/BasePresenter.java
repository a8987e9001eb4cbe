package com.milatec.tab.ui;

/**
 * Base of the presenters. BaseActivity/BaseFragment attach their view right after
 * getPresenter() and detach it when destroyed.
 */
public class BasePresenter<V> {

    protected V view;

    private boolean viewAttached;

    public void attachView(V view) {
        this.view = view;
        viewAttached = true;
    }

    /**
     * Keeps {@link #view} so that a reply arriving after the screen closed does not fail on a
     * null view; presenters that must not touch a closed screen check {@link #isViewAttached()}.
     */
    public void detachView() {
        viewAttached = false;
    }

    public boolean isViewAttached() {
        return viewAttached;
    }
}
