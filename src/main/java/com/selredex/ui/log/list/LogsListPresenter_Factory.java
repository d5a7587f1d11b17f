/*
 * Dagger factory that builds the log list presenter from providers of its list model and time
 * format. get and provideInstance resolve both providers on each call and pass the results to the
 * package-private constructor. create wraps the providers in a new factory, and
 * newLogsListPresenter builds a presenter straight from values already in hand.
 */
package com.selredex.ui.log.list;

import com.selredex.ui.log.list.model.LogListModel;
import com.selredex.utils.TimeFormat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogsListPresenter_Factory implements Factory<LogsListPresenter> {
  private final Provider<LogListModel> _logListModelProvider;

  private final Provider<TimeFormat> _timeFormatProvider;

  public LogsListPresenter_Factory(
      Provider<LogListModel> _logListModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    this._logListModelProvider = _logListModelProvider;
    this._timeFormatProvider = _timeFormatProvider;
  }

  @Override
  public LogsListPresenter get() {
    return provideInstance(_logListModelProvider, _timeFormatProvider);
  }

  public static LogsListPresenter provideInstance(
      Provider<LogListModel> _logListModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    // Each call constructs a new presenter object from the current provider values.
    return new LogsListPresenter(_logListModelProvider.get(), _timeFormatProvider.get());
  }

  public static LogsListPresenter_Factory create(
      Provider<LogListModel> _logListModelProvider,
      Provider<TimeFormat> _timeFormatProvider) {
    return new LogsListPresenter_Factory(_logListModelProvider, _timeFormatProvider);
  }

  /** Proxies {@link LogsListPresenter#LogsListPresenter} . */
  public static LogsListPresenter newLogsListPresenter(
      LogListModel logListModel, TimeFormat timeFormat) {
    return new LogsListPresenter(logListModel, timeFormat);
  }
}
