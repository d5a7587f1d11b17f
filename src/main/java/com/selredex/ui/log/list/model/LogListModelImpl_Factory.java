/*
 * Factory that builds LogListModelImpl from providers of its three dependencies. Each call to
 * get() constructs a new instance, so keeping one instance per ContextScope is left to whatever
 * wraps this factory.
 */
package com.selredex.ui.log.list.model;

import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.CycleResetModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogListModelImpl_Factory implements Factory<LogListModelImpl> {
    /**
     * Providers are held instead of their values, so each dependency is resolved again whenever
     * get() runs.
     */
    private final Provider<EventRepository> _eventRepositoryProvider;
    private final Provider<CycleResetModel> _cycleResetModelProvider;
    private final Provider<TimeFormat> _timeFormatProvider;

    public LogListModelImpl_Factory(Provider<EventRepository> eventRepositoryProvider,
                                    Provider<CycleResetModel> cycleResetModelProvider,
                                    Provider<TimeFormat> timeFormatProvider) {
        _eventRepositoryProvider = eventRepositoryProvider;
        _cycleResetModelProvider = cycleResetModelProvider;
        _timeFormatProvider = timeFormatProvider;
    }

    @Override
    public LogListModelImpl get() {
        // Delegates to the static builder so both paths share one construction.
        return provideInstance(_eventRepositoryProvider, _cycleResetModelProvider, _timeFormatProvider);
    }

    /**
     * Pulls one value from each provider and passes them in the constructor's order: repository,
     * cycle reset model, time format.
     */
    public static LogListModelImpl provideInstance(Provider<EventRepository> eventRepositoryProvider,
                                                   Provider<CycleResetModel> cycleResetModelProvider,
                                                   Provider<TimeFormat> timeFormatProvider) {
        return new LogListModelImpl(eventRepositoryProvider.get(), cycleResetModelProvider.get(), timeFormatProvider.get());
    }

    /**
     * Static entry point that only stores the providers; no dependency is resolved until get() is
     * called.
     */
    public static LogListModelImpl_Factory create(Provider<EventRepository> eventRepositoryProvider,
                                                  Provider<CycleResetModel> cycleResetModelProvider,
                                                  Provider<TimeFormat> timeFormatProvider) {
        return new LogListModelImpl_Factory(eventRepositoryProvider, cycleResetModelProvider, timeFormatProvider);
    }

    /**
     * Builds the model from instances already at hand, skipping the providers entirely.
     */
    public static LogListModelImpl newLogListModelImpl(EventRepository eventRepository,
                                                       CycleResetModel cycleResetModel,
                                                       TimeFormat timeFormat) {
        return new LogListModelImpl(eventRepository, cycleResetModel, timeFormat);
    }
}
