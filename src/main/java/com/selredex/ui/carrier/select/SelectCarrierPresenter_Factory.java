/*
 * Dagger factory that produces SelectCarrierPresenter from providers of the contract model and the
 * activity-list transformer.
 */
package com.selredex.ui.carrier.select;

import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.ui.carrier.select.adapter.CarrierItemDH;

import dagger.internal.Factory;

import io.reactivex.SingleTransformer;

import java.util.List;

import javax.inject.Provider;

public final class SelectCarrierPresenter_Factory implements Factory<SelectCarrierPresenter> {
  /**
   * Both providers are stored unresolved and queried only when a presenter is requested.
   */
  private final Provider<SelectCarrierContract.Model> _selectCarrierModelProvider;

  private final Provider<SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>>> _singleTransformerProvider;

  public SelectCarrierPresenter_Factory(Provider<SelectCarrierContract.Model> _selectCarrierModelProvider, Provider<SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>>> _singleTransformerProvider) {
    this._selectCarrierModelProvider = _selectCarrierModelProvider;
    this._singleTransformerProvider = _singleTransformerProvider;
  }

  /**
   * Every call resolves both providers and builds a new presenter; this factory itself caches
   * nothing.
   */
  @Override
  public SelectCarrierPresenter get() {
    return provideInstance(_selectCarrierModelProvider, _singleTransformerProvider);
  }

  public static SelectCarrierPresenter provideInstance(Provider<SelectCarrierContract.Model> _selectCarrierModelProvider, Provider<SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>>> _singleTransformerProvider) {
    // Arguments follow the constructor's order: model first, then transformer.
    return new SelectCarrierPresenter(_selectCarrierModelProvider.get(), _singleTransformerProvider.get());
  }

  /**
   * Wraps the given providers without calling them.
   */
  public static SelectCarrierPresenter_Factory create(Provider<SelectCarrierContract.Model> _selectCarrierModelProvider, Provider<SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>>> _singleTransformerProvider) {
    return new SelectCarrierPresenter_Factory(_selectCarrierModelProvider, _singleTransformerProvider);
  }

  /**
   * Builds a presenter from ready instances, skipping providers.
   */
  public static SelectCarrierPresenter newSelectCarrierPresenter(SelectCarrierContract.Model _selectCarrierModel, SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>> _singleTransformer) {
    return new SelectCarrierPresenter(_selectCarrierModel, _singleTransformer);
  }
}
