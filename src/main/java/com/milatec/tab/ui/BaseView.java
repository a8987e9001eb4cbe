package com.milatec.tab.ui;

/**
 * What a presenter may ask of any screen.
 */
public interface BaseView {

    /**
     * Opens the blocking progress dialog; the next finished request ends it.
     */
    void showProgress();

    void showToast(String message);
}
