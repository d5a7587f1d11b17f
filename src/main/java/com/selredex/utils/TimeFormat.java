/*
 * Formats dates, times and durations and converts instants into a home-terminal time zone that it
 * keeps as process-wide state. On construction it picks a zone ID: a stored time-zone change
 * record for the driver is honoured while its change day has not passed, and otherwise the driver
 * context's zone, or the current default when there is no context, is used. That zone is installed
 * as the Joda default and in sHomeTerminalZone. A subscription then reinstalls the zone on every
 * update from the action handler and deletes the stored record. Many static helpers build
 * DateTimes without an explicit zone, or read sHomeTerminalZone, so their results follow whichever
 * zone was installed last.
 */
package com.selredex.utils;

import com.selredex.beta.context.UpdateContextModel;
import com.selredex.beta.entity.TimeZoneChangeRecord;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.danlew.android.joda.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import timber.log.Timber;

@ContextScope
public final class TimeFormat {

    private final ActionHandler actionHandler;
    private final CommonPreferences commonPreferences;
    private final DriverContextModel driverContextModel;
    private final UpdateContextModel updateContextModel;
    private final DateTimeProvider dateTimeProvider;

    /**
     * Instance copy of the installed zone, read only by toHomeTerminalTime(LocalDateTime); the
     * static sHomeTerminalZone serves the static helpers.
     */
    private DateTimeZone homeTerminalZone;
    /**
     * Zero instant in UTC, the origin from which getEpochDays counts days; it is only read here,
     * never mutated.
     */
    private static final MutableDateTime epoch = new MutableDateTime(0L, DateTimeZone.UTC);
    /**
     * Renders a wall-clock time as text; getEpochDays applies the home zone to it, and the UTC
     * twin below parses the same text back.
     */
    private static final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy.MM.dd HH:mm:ss.SSS");
    private static final DateTimeFormatter formatterUTC = DateTimeFormat.forPattern("yyyy.MM.dd HH:mm:ss.SSS").withZone(DateTimeZone.UTC);

    /**
     * Holds the JVM default until an instance installs a zone; homeTerminalTimeZone can also point
     * it briefly at a record's old zone.
     */
    public static DateTimeZone sHomeTerminalZone = DateTimeZone.getDefault();

    @Inject
    public TimeFormat(ActionHandler actionHandler,
                      CommonPreferences commonPreferences,
                      DriverContextModel driverContextModel,
                      UpdateContextModel updateContextModel,
                      DateTimeProvider dateTimeProvider) {

        this.actionHandler = actionHandler;
        this.commonPreferences = commonPreferences;
        this.driverContextModel = driverContextModel;
        this.updateContextModel = updateContextModel;
        this.dateTimeProvider = dateTimeProvider;

        // The zone is chosen and installed before subscribing, so later updates always overwrite
        // this initial choice.
        initTimeZone(homeTerminalTimeZone());
        subscribeContextChanges();
    }

    private void initTimeZone(String homeTerminalTimeZone) {
        Timber.d("TimeFormat -> initTimeZone: %s", homeTerminalTimeZone);
        // An unknown ID makes DateTimeZone.forID throw IllegalArgumentException, which here would
        // fail construction or the subscriber.
        homeTerminalZone = DateTimeZone.forID(homeTerminalTimeZone);
        // Changes the Joda default for the whole process, so every new DateTime(long) or
        // start-of-day helper without an explicit zone now uses this zone.
        DateTimeZone.setDefault(homeTerminalZone);
        sHomeTerminalZone = homeTerminalZone;
    }

    /**
     * Returns an existing time zone change note by driver's id if
     * its requirements are met and returns homeTerminalTimeZone otherwise
     */
    private String homeTerminalTimeZone() {

        DriverActivityContext context = driverContextModel.getDriverActivityContext();
        TimeZoneChangeRecord record = commonPreferences.getTimeZoneChangeRecord(driverContextModel.getDriverId());

        if (record != null) {

            // Set before the check below so that getEpochDays measures today in the record's old
            // zone, not in the current one.
            sHomeTerminalZone = DateTimeZone.forID(record.oldTimeZone);

            // The old zone is kept while the change day is today or later; for example, change day
            // 100 with today 99 or 100 keeps it, while today 101 falls to the else branch.
            if (record.getEpochDayOfChange() >= getEpochDays(getHomeTerminalNow())) {

                if (context != null) {
                    context.getHomeTerminal().setTimeZone(record.oldTimeZone);
                }
                // The record stays in preferences, so a later construction repeats this check.
                updateContextModel.scheduleHomeTerminalChange();

                return record.oldTimeZone;

            } else {
                // The change day has passed, so the record is dropped and the context's zone
                // applies.
                commonPreferences.removeTimeZoneChangeRecord(driverContextModel.getDriverId());
                return context == null ? DateTimeZone.getDefault().getID() : context.getHomeTerminalTimeZone();
            }
        } else {
            return context == null ? DateTimeZone.getDefault().getID() : context.getHomeTerminalTimeZone();
        }
    }

    private void subscribeContextChanges() {

        // Time zone changes
        actionHandler.getHomeTerminalTimeZoneSubject().compose(RxUtils.applyAsyncSchedulers()).subscribe(homeTerminalTimeZone -> {
            Timber.d("HomeTerminalTimeZone : %s", homeTerminalTimeZone);
            initTimeZone(homeTerminalTimeZone);
            commonPreferences.removeTimeZoneChangeRecord(driverContextModel.getDriverId());
        }, Timber::e);
    }

    public String convertTimeWithCurTimeZone(DateTime currentTime) {
        // 12-hour clock with an AM/PM marker and a short zone name; for example, 14:05:09 prints
        // as 02:05:09 PM followed by the zone, in the DateTime's own zone.
        return currentTime.toString("hh:mm:ss a z");
    }

    public static String getDisplayDateForToolbar(DateTime dateTime) {
        return dateTime.toString("EEE, MMM d");
    }

    public static String getDisplayDateForLogsList(DateTime dueTime) {
        return dueTime.toString("EEE, MMM d");
    }

    public static String getDisplayDateForReport(DateTime dateTime) {
        return dateTime.toString("MMMM dd, yyyy");
    }

    /**
     * Formats the specified duration as a human-readable HH:mm:ss string.
     */
    public String getDurationFormatted(Duration duration) {

        // A null duration is treated as zero and prints as 00:00:00.
        if (duration == null) {
            duration = Duration.ZERO;
        }

        // Duration.toPeriod splits the value only into hours, minutes, seconds and millis, so
        // hours are not capped at 24: 90,061,000 ms prints as 25:01:01 and millis are dropped.
        Period period = duration.toPeriod();

        // printZeroAlways keeps zero fields in the output, and two minimum digits pads each field,
        // so 65 seconds prints as 00:01:05.
        PeriodFormatter formatter = new PeriodFormatterBuilder().printZeroAlways()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendSeparator(":")
                .appendMinutes()
                .appendSeparator(":")
                .appendSeconds().toFormatter();

        return formatter.print(period);
    }

    /**
     * Same output as the Duration overload, but it takes raw milliseconds and has no null case.
     */
    public static String getDurationFormatted(long duration) {

        Duration durationTime = Duration.millis(duration);
        Period period = durationTime.toPeriod();

        PeriodFormatter formatter = new PeriodFormatterBuilder().printZeroAlways()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendSeparator(":")
                .appendMinutes()
                .appendSeparator(":")
                .appendSeconds().toFormatter();

        return formatter.print(period);
    }

    /**
     * Returns day of week for the specified date.
     */
    public static String getDayOfWeekFormatted(Date date) {
        // A fixed US locale keeps day names in English whatever the device locale is.
        return new SimpleDateFormat("EEEE", Locale.US).format(date);
    }

    /**
     * Returns day start time stamp for the current timezone.
     */
    public static Long getStartDayTimestamp(DateTime dateTime) {
        // Midnight is taken in the argument's own zone, not in the home zone.
        return dateTime.withTimeAtStartOfDay().getMillis();
    }

    /**
     * Returns next day start time stamp for the current timezone.
     */
    public static Long getEndDayTimestamp(DateTime dateTime) {
        // The next day's start is exclusive, so a day spans from getStartDayTimestamp up to, but
        // not including, this value.
        return getEndDayDateTime(dateTime).getMillis();
    }

    public static DateTime getEndDayDateTime(DateTime dateTime) {
        return dateTime.plusDays(1).withTimeAtStartOfDay();
    }

    /**
     * Returns time stamp for the UTC time zone.
     */
    public static Long getUtcTimestamp(DateTime dateTime) {
        // withZone keeps the instant, so the millis equal dateTime.getMillis(); only the zone
        // changes.
        return dateTime.withZone(DateTimeZone.UTC).getMillis();
    }

    /**
     * Creates joda DateTime for the specified UTC time stamp.
     */
    public static DateTime getDateTimeFromUtcTimestamp(Long timestamp) {
        // A boxed Long selects Joda's Object constructor, so a null timestamp yields the current
        // time; the result is in the default zone.
        return new DateTime(timestamp);
    }

    public static int getSeconds(int hours, int minutes) {
        // Hours and minutes are converted separately and added; for example, 2 hours 30 minutes
        // gives 7200 + 1800 = 9000.
        return (int) TimeUnit.HOURS.toSeconds(hours) + (int) TimeUnit.MINUTES.toSeconds(minutes);
    }

    /**
     * Get the number of epoch days in the specified moment.
     */
    public static int getEpochDays(DateTime dateTime) {
        // Shifts the instant so that its home-zone wall time becomes a UTC time. For example,
        // 23:30 in a UTC-5 zone is 04:30 UTC on the next day, but it is reparsed as 23:30 UTC, so
        // the day is counted in the home zone.
        final DateTime parsed = DateTime.parse(dateTime.toString(formatter.withZone(sHomeTerminalZone)), formatterUTC);
        return Days.daysBetween(epoch, parsed).getDays();
    }

    /**
     * Get the time on a local calendar that represents the beginning of the shift day.
     */
    public static DateTime getHomeTerminalAtStartOfShiftDay(int epochDays) {
        // Inverse of getEpochDays: local midnight of that epoch day in the default zone, which is
        // the home zone after initTimeZone.
        return epoch.toDateTime(DateTimeZone.UTC).plusDays(epochDays).toLocalDate().toDateTimeAtStartOfDay();
    }

    public DateTime toHomeTerminalTime(DateTime dateTime) {
        // Uses the static zone, which can differ from homeTerminalZone while homeTerminalTimeZone
        // is checking a record.
        return dateTime.withZone(sHomeTerminalZone);
    }

    public DateTime toHomeTerminalTime(LocalDateTime dateTime) {
        // Joda throws when the local time falls in a daylight-saving gap of the zone.
        return dateTime.toDateTime(homeTerminalZone);
    }

    public static DateTime utcTimeToHomeTerminalTime(long utcTimestamp) {
        // The timestamp is placed in the Joda default zone, which is the home zone once
        // initTimeZone has run.
        return new DateTime(utcTimestamp);
    }

    public DateTime getHomeTerminalNow() {
        // "Now" comes from the provider's corrected time instead of DateTime.now().
        return new DateTime(dateTimeProvider.getCorrectedTime());
    }

    public boolean isToday(DateTime dateTime) {
        return DateUtils.isToday(dateTime);
    }

    /**
     * Returns <code>true</code> if specified dates are equal after removing their timestamps.
     */
    public boolean isSameDay(DateTime dateTime, DateTime whenDateTime) {
        // Each value is truncated in its own zone, so the same instant held in two zones can
        // compare as different days.
        return dateTime.withTimeAtStartOfDay().isEqual(whenDateTime.withTimeAtStartOfDay());
    }

    public String getHomeTerminalUtcOffset(DateTime dateTime) {
        // "ZZ" prints an offset such as -05:00; splitting on the colon and removing the minus
        // gives "05", and +05:30 gives "+05", so minutes are dropped.
        final String[] parts = dateTime.toString("ZZ").split(":");
        return parts[0].replace("-", "");
    }
}
