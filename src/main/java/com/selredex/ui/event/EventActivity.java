/*
 * Hosts one event-detail screen, chosen by an integer event type passed in the launching Intent.
 * The static start overloads pack the type, the date and any drive events and duration as extras,
 * then launch for a result. onCreate reads them back through parseExtras, titles the toolbar, and
 * adds an edit, insert or unidentified-driver fragment with those values as its arguments. The
 * toolbar's Save forwards to that fragment, and the EventContract.View callbacks set the activity
 * result and close the screen.
 */
package com.selredex.ui.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.event.base.BaseEventFragment;
import com.selredex.ui.event.edit_status.EditEventFragment;
import com.selredex.ui.event.insert_status.InsertEventFragment;
import com.selredex.ui.event.unidentified_driver.UnidentifiedEventFragment;
import com.selredex.utils.TimeFormat;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class EventActivity extends DriverContextActivity<EmptyPresenter> implements EventContract.View {

    /**
     * Extra keys shared by the start overloads and parseExtras; a value written under one key is
     * read back only under that same key.
     */
    public static final String EXTRA_KEY_EVENT_TYPE = "EventType";
    public static final String EXTRA_KEY_EVENT_DATE = "EventDate";
    public static final String EXTRA_KEY_DEVICE_DRIVING_EVENT = "device_driving_event";
    public static final String EXTRA_KEY_DEVICE_STOP_EVENT = "device_stop_event";
    public static final String EXTRA_KEY_DRIVER_STATUS = "driver_status";
    /**
     * Private because only this class writes and reads the duration extra.
     */
    private static final String EXTRA_KEY_EVENT_DURATION = "event_duration";
    /**
     * Passed to startActivityForResult, so the launching fragment can match it in onActivityResult
     * and react to RESULT_OK or RESULT_CANCELED from this screen.
     */
    public static final int REQUEST_CODE = 321;
    /**
     * Subtitle used when no event date was passed.
     */
    private static final String NO_DATE = "";

    /**
     * Stays null if the intent had no date extra, and is then still forwarded to the fragment as a
     * null argument.
     */
    private DateTime eventDate;
    @BindView(R.id.tvSave)
    protected TextView tvSave;
    @BindView(R.id.tvToolbarTitle)
    protected TextView tvToolbarTitle;
    @BindView(R.id.tvToolbarSubTitle)
    protected TextView tvToolbarSubTitle;
    private DriveEvent drivingDeviceEvent;
    private DriveEvent stopDeviceEvent;
    private DriveEvent driverStatus;
    private Duration eventDuration;
    /**
     * The fragment in flFragmentContainer that onSave calls; it stays null when eventType is not
     * one of the three fragment types.
     */
    private BaseEventFragment eventDetailBaseFragment;
    /**
     * Holds -1 when the intent had no type extra, because parseExtras uses that default.
     */
    @State.EventType
    private int eventType;

    /**
     * Passes only type and date, so the fragment's arguments hold just ARG_CURRENT_DATE_TIME.
     */
    public static void start(Fragment fragment, @State.EventType int eventType, DateTime eventDate) {
        final Intent intent = new Intent(fragment.getContext(), EventActivity.class);
        intent.putExtra(EXTRA_KEY_EVENT_TYPE, eventType);
        intent.putExtra(EXTRA_KEY_EVENT_DATE, eventDate);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Adds one drive event and a duration; no stop-event extra is written by this overload.
     */
    public static void start(Fragment fragment, @State.EventType int eventType, DateTime eventDate, DriveEvent device_driving_event, Duration eventDuration) {
        final Intent intent = new Intent(fragment.getContext(), EventActivity.class);
        intent.putExtra(EXTRA_KEY_EVENT_TYPE, eventType);
        intent.putExtra(EXTRA_KEY_EVENT_DATE, eventDate);
        intent.putExtra(EXTRA_KEY_DEVICE_DRIVING_EVENT, device_driving_event);
        intent.putExtra(EXTRA_KEY_DRIVER_STATUS, device_driving_event);
        intent.putExtra(EXTRA_KEY_EVENT_DURATION, eventDuration);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Passes a driving event, a stop event and a duration; no driver-status extra is written by
     * this overload.
     */
    public static void start(Fragment fragment, @State.EventType int eventType, DateTime eventDate, DriveEvent device_driving_event, DriveEvent device_stop_event, Duration eventDuration) {
        final Intent intent = new Intent(fragment.getContext(), EventActivity.class);
        intent.putExtra(EXTRA_KEY_EVENT_TYPE, eventType);
        intent.putExtra(EXTRA_KEY_EVENT_DATE, eventDate);
        intent.putExtra(EXTRA_KEY_DEVICE_DRIVING_EVENT, device_driving_event);
        intent.putExtra(EXTRA_KEY_DEVICE_STOP_EVENT, device_stop_event);
        intent.putExtra(EXTRA_KEY_EVENT_DURATION, eventDuration);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.tvCancel)
    protected void onCancel() {
        // No result is set here, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    @OnClick(R.id.tvSave)
    protected void onSave() {
        // Saving is delegated to the hosted fragment; the activity does not close here but in
        // deviceEventSaved or failedToSaveEvent.
        eventDetailBaseFragment.onSavePressed();
    }

    @Override
    public void deviceEventSaved() {
        // An empty Intent goes back with RESULT_OK so the caller can tell that a save happened.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void failedToSaveEvent() {
        Toast.makeText(this, "Cannot detect status from device event", Toast.LENGTH_SHORT).show();
        // Sets the same result code a plain cancel yields, so the caller treats a failed save like
        // a cancelled screen.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be parsed before titling and fragment creation, since both read eventType
        // and eventDate; this also runs after recreation because the activity keeps the same
        // Intent.
        parseExtras(getIntent());
        setToolbarTitle();
        // After recreation the fragment manager has already restored the fragment, so it is only
        // looked up; adding a new one would put a second fragment in the container.
        if (savedInstanceState != null) {
            eventDetailBaseFragment = (BaseEventFragment) getSupportFragmentManager().findFragmentById(R.id.flFragmentContainer);
        } else {
            // With no type extra (-1), setToolbarTitle has already called finish and no fragment
            // is added.
            if (eventType > -1) {
                final Bundle fragmentArguments = buildFragmentArguments();
                switch (eventType) {
                    case State.EVENT_EDIT_STATUS:
                        eventDetailBaseFragment = new EditEventFragment();
                        break;
                    case State.EVENT_INSERT_STATUS:
                        eventDetailBaseFragment = new InsertEventFragment();
                        break;
                    case State.EVENT_UNIDENTIFIED_DRIVER:
                        eventDetailBaseFragment = new UnidentifiedEventFragment();
                        break;
                    // EVENT_SUGGESTED lands here too: it gets a toolbar title but no fragment, so
                    // the activity closes; returning skips setArguments on a null fragment.
                    default:
                        finish();
                        return;
                }
                // Arguments are set before the transaction commits so the fragment has them when
                // it is created.
                eventDetailBaseFragment.setArguments(fragmentArguments);
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragmentContainer, eventDetailBaseFragment).commit();
            }
        }
    }

    /**
     * Example: type 3 with a date gives the title Edit Status and, as subtitle, the date formatted
     * by TimeFormat.getDisplayDateForToolbar.
     */
    private void setToolbarTitle() {
        String dateString = NO_DATE;
        if (eventDate != null)
            dateString = TimeFormat.getDisplayDateForToolbar(eventDate);
        switch (eventType) {
            case State.EVENT_SUGGESTED:
                setToolbarTitles("Suggested Events", dateString);
                break;
            case State.EVENT_UNIDENTIFIED_DRIVER:
                setToolbarTitles("Unidentified Driver Event", dateString);
                break;
            case State.EVENT_EDIT_STATUS:
                setToolbarTitles("Edit Status", dateString);
                break;
            case State.EVENT_INSERT_STATUS:
                setToolbarTitles("Insert Status", dateString);
                break;
            // Any other value, including -1, finishes; onCreate keeps running, since finish only
            // takes effect after it returns.
            default:
                finish();
                break;
        }
    }

    /**
     * Optional values are put only when non-null, so the fragment sees a missing key rather than a
     * null value; the date is put even when null.
     */
    private Bundle buildFragmentArguments() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_CURRENT_DATE_TIME", eventDate);
        if (drivingDeviceEvent != null)
            bundle.putSerializable("ARG_DRIVING_DEVICE_EVENT", drivingDeviceEvent);
        if (stopDeviceEvent != null)
            bundle.putSerializable("ARG_STOP_DEVICE_EVENT", stopDeviceEvent);
        if (driverStatus != null)
            bundle.putSerializable("ARG_DRIVER_STATUS", driverStatus);
        if (eventDuration != null)
            bundle.putSerializable("ARG_EVENT_DURATION", eventDuration);
        return bundle;
    }

    private void parseExtras(Intent extras) {
        if (extras.hasExtra(EXTRA_KEY_EVENT_DATE)) {
            eventDate = (DateTime) extras.getSerializableExtra(EXTRA_KEY_EVENT_DATE);
        }
        if (extras.hasExtra(EXTRA_KEY_DEVICE_DRIVING_EVENT)) {
            drivingDeviceEvent = (DriveEvent) extras.getSerializableExtra(EXTRA_KEY_DEVICE_DRIVING_EVENT);
        }
        if (extras.hasExtra(EXTRA_KEY_DEVICE_STOP_EVENT)) {
            stopDeviceEvent = (DriveEvent) extras.getSerializableExtra(EXTRA_KEY_DEVICE_STOP_EVENT);
        }
        if (extras.hasExtra(EXTRA_KEY_DRIVER_STATUS)) {
            driverStatus = (DriveEvent) extras.getSerializableExtra(EXTRA_KEY_DRIVER_STATUS);
        }
        if (extras.hasExtra(EXTRA_KEY_EVENT_DURATION)) {
            eventDuration = (Duration) extras.getSerializableExtra(EXTRA_KEY_EVENT_DURATION);
        }
        // Read with the default -1, which matches no State constant.
        eventType = extras.getIntExtra(EXTRA_KEY_EVENT_TYPE, -1);
    }

    private void setToolbarTitles(String title, String subTitle) {
        tvToolbarTitle.setText(title);
        tvToolbarSubTitle.setText(subTitle);
    }

    @Override
    protected void setupToolbar() {
        // Installs the action bar only when the inherited toolbar is present.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void setSaveEnabled(final boolean enabled) {
        // Lets the hosted screen turn the Save button on or off through the View contract.
        tvSave.setEnabled(enabled);
    }

}
