/*
 * Binds UnidentifiedEventContract.Presenter to UnidentifiedEventPresenter, so Dagger meets any
 * request for the contract with the injectable presenter implementation.
 */
package com.selredex.ui.event.unidentified_driver.di;

import com.selredex.ui.event.unidentified_driver.UnidentifiedEventContract;
import com.selredex.ui.event.unidentified_driver.UnidentifiedEventPresenter;

import dagger.Binds;

@dagger.Module
public abstract class UnidentifiedEventModule {
  @Binds
  abstract UnidentifiedEventContract.Presenter providePresenter(UnidentifiedEventPresenter presenter);
}
