/*
 * Dagger bindings that map the log form model and presenter interfaces to their implementations,
 * each kept as one instance per ContextScope.
 */
package com.selredex.ui.log.form.di;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.log.form.LogFormContract;
import com.selredex.ui.log.form.LogFormPresenter;
import com.selredex.ui.log.form.model.LogFormModel;
import com.selredex.ui.log.form.model.LogFormModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LogFormModule {
  @Binds @ContextScope abstract LogFormModel provideModel(LogFormModelImpl model);

  @Binds @ContextScope abstract LogFormContract.Presenter providePresenter(LogFormPresenter presenter);
}
