/*
 * Supplies ValidatorFactoryImpl to the dependency graph through the Dagger Factory contract. It
 * holds one Provider per constructor argument and builds a new ValidatorFactoryImpl on each get
 * call. Static helpers offer the same construction, either from providers or from ready-made
 * instances.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation;

import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatorFactoryImpl_Factory implements Factory<ValidatorFactoryImpl> {
    private final Provider<ProtocolLogger> _loggerProvider;
    private final Provider<ProtocolDataUtils> _dataUtilsProvider;
    private final Provider<EldFirmwareStatusProvider> _providerProvider;

    public ValidatorFactoryImpl_Factory(Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<EldFirmwareStatusProvider> _providerProvider) {
        this._loggerProvider = _loggerProvider;
        this._dataUtilsProvider = _dataUtilsProvider;
        this._providerProvider = _providerProvider;
    }

    @Override
    public ValidatorFactoryImpl get() {
        return provideInstance(_loggerProvider, _dataUtilsProvider, _providerProvider);
    }

    public static ValidatorFactoryImpl provideInstance(Provider<ProtocolLogger> loggerProvider, Provider<ProtocolDataUtils> dataUtilsProvider, Provider<EldFirmwareStatusProvider> providerProvider) {
        // Java evaluates arguments left to right, so the logger provider is queried first, then
        // the data utils provider, then the firmware status provider.
        return new ValidatorFactoryImpl(loggerProvider.get(), dataUtilsProvider.get(), providerProvider.get());
    }

    public static ValidatorFactoryImpl_Factory create(Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolDataUtils> _dataUtilsProvider, Provider<EldFirmwareStatusProvider> _providerProvider) {
        return new ValidatorFactoryImpl_Factory(_loggerProvider, _dataUtilsProvider, _providerProvider);
    }

    /**
     * Skips providers entirely, for callers that already hold the three dependencies.
     */
    public static ValidatorFactoryImpl newValidatorFactoryImpl(ProtocolLogger logger, ProtocolDataUtils dataUtils, EldFirmwareStatusProvider eldFirmwareStatusProvider) {
        return new ValidatorFactoryImpl(logger, dataUtils, eldFirmwareStatusProvider);
    }
}
