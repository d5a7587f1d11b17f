/*
 * Builds a new DvirListPresenter for Dagger on each get call, taking an InspectionModel from the
 * stored provider at that moment. The static create wraps a provider in a factory.
 * newDvirListPresenter skips providers when a model is already at hand.
 */
package com.selredex.ui.dvir.list;

import com.selredex.ui.dvir.model.InspectionModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DvirListPresenter_Factory implements Factory<DvirListPresenter> {
  private final Provider<InspectionModel> _inspectionModelProvider;

  public DvirListPresenter_Factory(Provider<InspectionModel> inspectionModelProvider) {
    _inspectionModelProvider = inspectionModelProvider;
  }

  @Override
  public DvirListPresenter get() {
    // Uses provideInstance so the instance path and the static path share one construction step.
    return provideInstance(_inspectionModelProvider);
  }

  public static DvirListPresenter provideInstance(
      Provider<InspectionModel> inspectionModelProvider) {
    // The provider is asked only now, so each presenter gets whatever model the provider returns
    // at this call.
    return new DvirListPresenter(inspectionModelProvider.get());
  }

  public static DvirListPresenter_Factory create(
      Provider<InspectionModel> inspectionModelProvider) {
    return new DvirListPresenter_Factory(inspectionModelProvider);
  }

  public static DvirListPresenter newDvirListPresenter(InspectionModel inspectionModel) {
    return new DvirListPresenter(inspectionModel);
  }
}
