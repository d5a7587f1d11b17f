/*
 * Keeps the most recent engine hours, odometer, coordinates and place description reported for the
 * device, and notifies listeners after each update. The constructor registers the object with the
 * connection for connect and disconnect events and with the device-state service as its data
 * listener. Each data record overwrites the readings. If the record lacks valid coordinates, the
 * phone's location is used instead. An approximate place description is then requested
 * asynchronously. Logging and listener notification happen only after that lookup succeeds or
 * fails.
 */
package com.selredex.bt_rework.entities.device_state;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.selredex.bt_rework.protocol.service.device_state.DeviceStateData;
import com.selredex.bt_rework.protocol.service.device_state.DeviceStateDataListener;
import com.selredex.bt_rework.protocol.service.device_state.ProtocolServiceDeviceState;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.Utils;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.utils.android_location.AndroidLocationProvider;

import hugo.weaving.DebugLog;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public final class DeviceStateImpl implements DeviceState, ProtocolConnection.ConnectionListener,
		DeviceStateDataListener {

	@Nullable
	private String mMacAddress;
	@Nullable
	private Long mEngineHours;
	@Nullable
	private Long mOdometerInMiles;
	@Nullable
	private Float mLatitude;
	@Nullable
	private Float mLongitude;
	@Nullable
	private String mLocation;

	/**
	 * Listeners are kept in registration order; ArrayList does not reject duplicates, so a
	 * listener added twice is notified twice and needs two removals.
	 */
	private final List<UpdateListener> mUpdateListeners = new ArrayList<>(1);

	private final ProtocolLogger mLogger;
	private final AndroidLocationProvider mAndroidLocationProvider;
	private final ApproximateLocation mApproximateLocation;

	@Inject
	public DeviceStateImpl(ProtocolLogger logger,
			ProtocolConnection connection,
			ProtocolServiceDeviceState service,
			ApproximateLocation approximateLocation,
			AndroidLocationProvider androidLocationProvider) {

		mLogger = logger;
		mAndroidLocationProvider = androidLocationProvider;
		// From this point the connection may call onConnected and onDisconnected on this object.
		connection.addConnectionListener(this);
		service.setDeviceStateDataListener(this);
		mApproximateLocation = approximateLocation;
	}

	@DebugLog
	@Override
	public final void onConnected(String macAddress) {
		mMacAddress = macAddress;
	}

	@DebugLog
	@Override
	public final void onDisconnected(String macAddress) {
		// Clears the address only when the disconnect is for the stored device, so a disconnect
		// for a different address keeps the current one; StringUtils.equals also treats two nulls
		// as equal.
		if (StringUtils.equals(mMacAddress, macAddress)) {
			mMacAddress = null;
		}
	}

	@DebugLog
	@Nullable
	@Override
	public String getMacAddress() {
		return mMacAddress;
	}

	@DebugLog
	@Nullable
	@Override
	public Long getEngineHours() {
		return mEngineHours;
	}

	@DebugLog
	@Nullable
	@Override
	public Long getOdometerInMiles() {
		return mOdometerInMiles;
	}

	@DebugLog
	@Nullable
	@Override
	public Float getLatitude() {
		return mLatitude;
	}

	@DebugLog
	@Nullable
	@Override
	public Float getLongitude() {
		return mLongitude;
	}

	@DebugLog
	@Nullable
	@Override
	public String getLocation() {
		return mLocation;
	}

	@Override
	public boolean hasData() {
		// && binds tighter than ||, so this is true when engine hours or the odometer is set, or
		// when both coordinates are set; a latitude without a longitude does not count.
		return mEngineHours != null || mOdometerInMiles != null
				|| mLatitude != null && mLongitude != null;
	}

	@DebugLog
	@Override
	public void addDeviceStateUpdateListener(UpdateListener updateListener) {
		mUpdateListeners.add(updateListener);
	}

	@DebugLog
	@Override
	public void removeDeviceStateUpdateListener(UpdateListener updateListener) {
		mUpdateListeners.remove(updateListener);
	}

	private void notifyDeviceStateUpdated() {
		if (mUpdateListeners.isEmpty()) {
			return;
		}

		for (UpdateListener updateListener : mUpdateListeners) {
			updateListener.onDeviceStateChanged();
		}
	}

	@SuppressLint("CheckResult")
	@DebugLog
	@Override
	public void onReceivedDeviceStateData(DeviceStateData data) {
		// Every field is replaced on each record rather than merged with earlier values.
		mEngineHours = Utils.validValueOrNull(data.getEngineHours());
		mOdometerInMiles = Utils.validValueOrNull(data.getTotalDistance());

		mLatitude = Utils.validValueOrNull(data.getLatitude());
		mLongitude = Utils.validValueOrNull(data.getLongitude());

		final boolean usedAndroidLocation;

		// Fall back to the phone's location when the device sent no valid coordinates
		if (mLatitude == null || mLongitude == null) {
			usedAndroidLocation = true;
			// Each phone coordinate is narrowed from double to float; a null from the provider
			// leaves that field null. If the device sent no valid coordinates and the phone has no
			// fix, both stay null and hasData relies on engine hours or the odometer.
			mLatitude = mAndroidLocationProvider.getLatitude() == null ? null
					: mAndroidLocationProvider.getLatitude().floatValue();
			mLongitude = mAndroidLocationProvider.getLongitude() == null ? null
					: mAndroidLocationProvider.getLongitude().floatValue();
		} else {
			usedAndroidLocation = false;
		}

		// switchIfEmpty turns an empty lookup into an empty string, so proceed runs on both
		// success and error. On error mLocation keeps the text from an earlier record. The
		// subscription is not kept, so the lookup cannot be cancelled from here.
		getLocationText()
				.switchIfEmpty(Single.just(StringUtils.EMPTY))
				.subscribe(location -> {
					mLocation = location;
					proceed(usedAndroidLocation);
				}, throwable -> proceed(usedAndroidLocation));

	}

	@DebugLog
	private void proceed(boolean usedAndroidLocation) {
		// The extra AGEO line is written only when phone coordinates replaced the device's.
		if (usedAndroidLocation) {
			logAndroid(String.format(Locale.US, "LA=%s LO=%s LOC=%s", Utils.textValue(mLatitude),
					Utils.textValue(mLongitude), Utils.isEmpty(mLocation)
							? StringUtils.EMPTY : "\"" + mLocation + "\""));
		}

		log(getLogDataText());
		notifyDeviceStateUpdated();
	}

	@DebugLog
	private Maybe<String> getLocationText() {
		// Returns an error rather than an empty Maybe, so the error branch runs and mLocation
		// keeps its previous value instead of becoming empty.
		if (!mApproximateLocation.isInitialized() || mLatitude == null || mLongitude == null) {
			return Maybe.error(new IllegalStateException("ApproximateLocation no initialized or no lat/lon"));
		}

		return mApproximateLocation.getApproximateLocationDescription(mLatitude, mLongitude);
	}

	private String getLogDataText() {
		final String location = Utils.textValue(mLocation);
		// The location is quoted only when it is non-empty. Example: EH=12 OD=340 LA=… LO=…
		// LOC="Springfield", or LOC= with nothing after it when there is no text.
		return String.format(Locale.US, "EH=%s OD=%s LA=%s LO=%s LOC=%s", Utils.textValue(mEngineHours),
				Utils.textValue(mOdometerInMiles), Utils.textValue(mLatitude),
				Utils.textValue(mLongitude), Utils.isEmpty(location) ? StringUtils.EMPTY
						: "\"" + location + "\"");
	}

	/**
	 * Device-state lines go under the DVST owner and phone-location lines under AGEO, so the two
	 * sources can be told apart in the log.
	 */
	protected final void log(String text) {
		mLogger.log(ProtocolLogger.Owner.DVST, text);
	}

	protected final void logAndroid(String text) {
		mLogger.log(ProtocolLogger.Owner.AGEO, text);
	}

}
