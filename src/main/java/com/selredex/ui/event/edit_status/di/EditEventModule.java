/*
 * Dagger module that binds EditEventPresenter as the object injected wherever
 * EditEventContract.Presenter is requested.
 */
package com.selredex.ui.event.edit_status.di;

import com.selredex.ui.event.edit_status.EditEventContract;
import com.selredex.ui.event.edit_status.EditEventPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EditEventModule {
  @Binds abstract EditEventContract.Presenter providePresenter(EditEventPresenter presenter);
}
