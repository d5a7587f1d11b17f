/*
 * Contract for a screen that supplies its layout resource and its presenter, and shows or hides a
 * loading indicator.
 */
package com.selredex.mvp;

import android.support.annotation.LayoutRes;

public interface MvpView<P extends MvpPresenter> {
    @LayoutRes
    int getLayoutId();

    P getPresenter();

    void changeLoaderVisibility(boolean isVisible);

    void changeLoaderVisibility(boolean isVisible, boolean hideSwipe);

}
