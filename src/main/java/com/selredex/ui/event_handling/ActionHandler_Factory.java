/*
 * Dagger factory for ActionHandler: get, provideInstance and newActionHandler each build a new
 * instance, while create returns one shared factory.
 */
package com.selredex.ui.event_handling;

import dagger.internal.Factory;

public final class ActionHandler_Factory implements Factory<ActionHandler> {
  private static final ActionHandler_Factory INSTANCE = new ActionHandler_Factory();

  @Override
  public ActionHandler get() {
    return provideInstance();
  }

  public static ActionHandler provideInstance() {
    return new ActionHandler();
  }

  public static ActionHandler_Factory create() {
    return INSTANCE;
  }

  public static ActionHandler newActionHandler() {
    return new ActionHandler();
  }
}
