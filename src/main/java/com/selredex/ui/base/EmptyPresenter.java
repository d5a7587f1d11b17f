/*
 * Adds nothing to BasePresenter; Dagger builds it through the injectable no-argument constructor.
 */
package com.selredex.ui.base;

import javax.inject.Inject;

public class EmptyPresenter extends BasePresenter<EmptyView> {

    @Inject
    public EmptyPresenter() {
    }
}
