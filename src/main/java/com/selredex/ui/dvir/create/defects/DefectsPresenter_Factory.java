/*
 * Dagger factory for the defects presenter: get, provideInstance and newDefectsPresenter each
 * build a new presenter, while create always returns the one shared factory.
 */
package com.selredex.ui.dvir.create.defects;

import dagger.internal.Factory;

public final class DefectsPresenter_Factory implements Factory<DefectsPresenter> {
  private static final DefectsPresenter_Factory INSTANCE = new DefectsPresenter_Factory();

  @Override
  public DefectsPresenter get() {
    return provideInstance();
  }

  public static DefectsPresenter provideInstance() {
    return new DefectsPresenter();
  }

  public static DefectsPresenter_Factory create() {
    return INSTANCE;
  }

  public static DefectsPresenter newDefectsPresenter() {
    return new DefectsPresenter();
  }
}
