/*
 * Supplies ProtocolDispatcherImpl to Dagger through a dagger.internal.Factory that holds a
 * Provider for each of the five constructor arguments. get forwards to provideInstance, which
 * resolves each provider in parameter order and constructs the dispatcher. create wraps providers
 * in a new factory, and newProtocolDispatcherImpl takes ready instances instead. Each construction
 * subscribes the new dispatcher to the connection and receiver it is given, so every construction
 * adds another subscriber to them.
 */
package com.selredex.bt_rework.protocol.dispatcher;

import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtocolDispatcherImpl_Factory implements Factory<ProtocolDispatcherImpl> {

    private final Provider<ProtocolLogger> _loggerProvider;
    private final Provider<ProtocolConnection> _connectionProvider;
    private final Provider<ProtocolReceiver> _receiverProvider;
    private final Provider<ProtocolDataUtils> _dataUtilsProvider;
    /**
     * Stored under the same name as its constructor parameter and passed fifth, matching the
     * dispatcher constructor.
     */
    private final Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider;

    public ProtocolDispatcherImpl_Factory(Provider<ProtocolLogger> loggerProvider,
                                          Provider<ProtocolConnection> connectionProvider,
                                          Provider<ProtocolReceiver> receiverProvider,
                                          Provider<ProtocolDataUtils> dataUtilsProvider,
                                          Provider<EldFirmwareStatusProvider> mEldFirmwareStatusProvider) {

        _loggerProvider = loggerProvider;
        _connectionProvider = connectionProvider;
        _receiverProvider = receiverProvider;
        _dataUtilsProvider = dataUtilsProvider;
        _mEldFirmwareStatusProvider = mEldFirmwareStatusProvider;
    }

    /**
     * Nothing is cached here. If the binding is unscoped, each call yields a separate dispatcher
     * with an empty listener list and null status, and services registered on one are invisible to
     * another.
     */
    @Override
    public ProtocolDispatcherImpl get() {
        return provideInstance(_loggerProvider,
                               _connectionProvider,
                               _receiverProvider,
                               _dataUtilsProvider,
                               _mEldFirmwareStatusProvider);
    }

    public static ProtocolDispatcherImpl provideInstance(
            Provider<ProtocolLogger> loggerProvider,
            Provider<ProtocolConnection> connectionProvider,
            Provider<ProtocolReceiver> receiverProvider,
            Provider<ProtocolDataUtils> dataUtilsProvider,
            Provider<EldFirmwareStatusProvider> mEldFirmwareStatusProvider) {

        // Connection and receiver are resolved before the constructor runs, because it subscribes
        // to both straight away.
        return new ProtocolDispatcherImpl(loggerProvider.get(),
                                          connectionProvider.get(),
                                          receiverProvider.get(),
                                          dataUtilsProvider.get(),
                                          mEldFirmwareStatusProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static ProtocolDispatcherImpl_Factory create(
            Provider<ProtocolLogger> loggerProvider,
            Provider<ProtocolConnection> connectionProvider,
            Provider<ProtocolReceiver> receiverProvider,
            Provider<ProtocolDataUtils> dataUtilsProvider,
            Provider<EldFirmwareStatusProvider> mEldFirmwareStatusProvider) {

        return new ProtocolDispatcherImpl_Factory(loggerProvider,
                                                  connectionProvider,
                                                  receiverProvider,
                                                  dataUtilsProvider,
                                                  mEldFirmwareStatusProvider);
    }

    public static ProtocolDispatcherImpl newProtocolDispatcherImpl(
            ProtocolLogger logger,
            ProtocolConnection connection,
            ProtocolReceiver receiver,
            ProtocolDataUtils dataUtils,
            EldFirmwareStatusProvider eldFirmwareStatusProvider) {
        // Bypasses providers, but the constructor still subscribes to the given connection and
        // receiver.
        return new ProtocolDispatcherImpl(logger,
                                          connection,
                                          receiver,
                                          dataUtils,
                                          eldFirmwareStatusProvider);
    }
}
