package com.selredex.ui.base;

import com.selredex.mvp.MvpView;

/**
 * View paired with {@link EmptyPresenter}.
 */
public interface EmptyView extends MvpView<EmptyPresenter> {
}
