/*
 * Dagger factory for EmptyPresenter: create returns one shared factory, and get, provideInstance
 * and newEmptyPresenter each build a new presenter, so no two requests share an instance.
 */
package com.selredex.ui.base;

import dagger.internal.Factory;

public final class EmptyPresenter_Factory implements Factory<EmptyPresenter> {
  private static final EmptyPresenter_Factory INSTANCE = new EmptyPresenter_Factory();

  @Override
  public EmptyPresenter get() {
    return provideInstance();
  }

  public static EmptyPresenter provideInstance() {
    return new EmptyPresenter();
  }

  public static EmptyPresenter_Factory create() {
    return INSTANCE;
  }

  public static EmptyPresenter newEmptyPresenter() {
    return new EmptyPresenter();
  }
}
