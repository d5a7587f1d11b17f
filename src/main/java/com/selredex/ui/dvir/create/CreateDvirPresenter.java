/*
 * Runs the form for creating or editing a driver vehicle inspection report. On view attach it
 * loads the carrier name, the driver's vehicles and the stored trailers. As the user edits, it
 * tracks the selected vehicle, that vehicle's context (odometer and position), the chosen defects
 * and the creation time. The mode set through modeSet decides whether saveInspection rewrites the
 * inspection fetched by loadInspection or builds a new one. Either way the result is marked
 * uploaded with the returned id and, when logs are enabled, written to the log file service.
 */
package com.selredex.ui.dvir.create;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.selredex.models.Carrier;
import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Inspection;
import com.selredex.models.inspection.Trailer;
import com.selredex.models.inspection.TrailerStored;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.utils.DistanceUtil;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import io.objectbox.relation.ToMany;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import timber.log.Timber;

public class CreateDvirPresenter extends CreateDvirContract.Presenter {
	private final DriverContextModel driverContextModel;
	private final InspectionModel inspectionModel;
	private final ILogFileService logFileService;
	private final TimeFormat timeFormat;

	/**
	 * Compared only against CreateDvirFragment.MODE_EDIT; any other value takes the create paths.
	 */
	private int mode;
	/**
	 * Base date and time for a new inspection. It is set by checkDateTime and adjusted by
	 * setTimeCreation, so checkDateTime must run before setTimeCreation.
	 */
	private DateTime creationTime;

	/**
	 * The inspection being edited. It stays null until loadInspection's fetch succeeds, and while
	 * it is null saveInspection creates a new inspection even in edit mode.
	 */
	@Nullable
	private Inspection inspectionEditMode;

	private TinyVehicle selectedVehicle;
	private VehicleContext vehicleContext;

	/**
	 * Defects for the vehicle itself. The list object is kept and only its contents are replaced,
	 * so the reference returned by getDefectsVehicle reflects later changes.
	 */
	private ArrayList<Defect> defectsVehicle = new ArrayList<>();
	private ArrayList<TinyVehicle> vehicleList = new ArrayList<>();
	/**
	 * Holds latitude then longitude. Both are null until a position arrives, and a new inspection
	 * is saved with whatever pair is here at save time.
	 */
	private Pair<Float, Float> currentLocation = new Pair<>(null, null);

	//trailers
	private List<TrailerStored> storedTrailers = new ArrayList<>();

	@Inject
	CreateDvirPresenter(DriverContextModel driverContextModel,
						InspectionModel inspectionModel,
						ILogFileService logFileService,
						TimeFormat timeFormat) {
		this.driverContextModel = driverContextModel;
		this.inspectionModel = inspectionModel;
		this.logFileService = logFileService;
		this.timeFormat = timeFormat;
	}

	@Override
	protected void onMvpViewAttach(boolean firstAttach) {
		// Reads the carrier through the driver context's home terminal on every attach, so a home
		// terminal with a carrier must be present.
		Carrier carrier = driverContextModel.getDriverActivityContext().getHomeTerminal().getCarrier();
		processCommand(() -> getView().setCarrier(carrier.getCompanyName()));
		// Defects are cleared on every attach, first or not, so defects picked earlier must be put
		// back through restoreVehicleDefects.
		defectsVehicle.clear();
		loadVehicleList();
		loadTrailers();
	}

	/**
	 * Edit mode calls editInspection, otherwise addInspection. Both emit a string id, and the log
	 * hooks run as side effects without changing that result or the error.
	 */
	private Single<String> saveOrUpdateInspection(Inspection inspection) {
		if (mode == CreateDvirFragment.MODE_EDIT) {
			return inspectionModel.editInspection(inspection)
					.doOnError(throwable -> logDvirCreateEditFailed(inspection, false, throwable))
					.doOnSuccess(s -> logDvirCreateAndEdit(inspection, false));
		}
		return inspectionModel.addInspection(inspection)
				.doOnError(throwable -> logDvirCreateEditFailed(inspection, true, throwable))
				.doOnSuccess(s -> logDvirCreateAndEdit(inspection, true));
	}

	//region logging
	private void logDvirCreateAndEdit(Inspection inspection, boolean isCreateMode) {
		// Builds one space-separated line of KEY=value pairs, e.g. "CREATE T=... CID= DSID=7 ...".
		// Empty or null text fields become an empty value, so every key is present.
		Timber.d("logDvirCreateAndEdit");
		if (!driverContextModel.isLogsEnabled()) return;

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(isCreateMode ? "CREATE " : "EDIT ");
		stringBuilder.append("T=").append(inspection.getTimeStamp()).append(" ");
		stringBuilder.append("CID=");
		stringBuilder.append(TextUtils.isEmpty(inspection.getServerId()) ? "" : inspection.getServerId())
				.append(" ");
		stringBuilder.append("DSID=").append(inspection.getDriverSignatureId()).append(" ");
		stringBuilder.append("CND=");
		stringBuilder.append(TextUtils.isEmpty(inspection.getCheckedCondition())
				? "" : inspection.getCheckedCondition()).append(" ");
		stringBuilder.append("MN=");
		stringBuilder.append(TextUtils.isEmpty(inspection.getMechanicName())
				? "" : inspection.getMechanicName()).append(" ");
		stringBuilder.append("MC=");
		stringBuilder.append(TextUtils.isEmpty(inspection.getMechanicComment())
				? "" : inspection.getMechanicComment()).append(" ");
		stringBuilder.append("LAT=").append(inspection.getLatitude() == null
				? "" : inspection.getLatitude()).append(" ");
		stringBuilder.append("LONG=").append(inspection.getLongitude() == null
				? "" : inspection.getLongitude()).append(" ");
		stringBuilder.append("LD=");
		stringBuilder.append(TextUtils.isEmpty(inspection.getLocation()) ? "" : inspection.getLocation())
				.append(" ");
		stringBuilder.append("VN=");
		stringBuilder.append((TextUtils.isEmpty(inspection.getVehicleName()) ? "" : inspection.getVehicleName()))
				.append(" ");
		stringBuilder.append("VID=").append(inspection.getVehicleId()).append(" ");
		stringBuilder.append("DF=").append(inspection.defects.isEmpty() ? "" : defectsToString(inspection.defects))
				.append(" ");
		stringBuilder.append("TR=")
				.append(inspection.trailers.isEmpty() ? "" : trailersToString(inspection.trailers))
				.append(" ");
		// Writes the upload flag in upper case, giving TRUE or FALSE.
		stringBuilder.append("SWC=").append(String.valueOf(inspection.isUploaded()).toUpperCase()).append(" ");
		stringBuilder.append("OD=").append(inspection.getOdometer());
		logFileService.logMessage("DVIR", stringBuilder.toString());
	}

	private void logDvirCreateEditFailed(Inspection inspection, boolean isCreateMode, Throwable throwable) {
		Timber.d("logDvirCreateEditFailed");
		if (!driverContextModel.isLogsEnabled()) return;

		StringBuilder stringBuilder = new StringBuilder();
		// An HTTP failure adds the response status as R= along with its message. Any other failure
		// logs only the throwable's message.
		if (throwable instanceof retrofit2.HttpException) {
			stringBuilder.append(isCreateMode ? "ERR \"CREATE FAILED\" " : "ERR \"EDIT FAILED\" ");
			stringBuilder.append("CID=");
			stringBuilder.append(TextUtils.isEmpty(inspection.getServerId()) ? "" : inspection.getServerId())
					.append(" ");
			stringBuilder.append("R=").append(((retrofit2.HttpException) throwable).code()).append(" ");
			stringBuilder.append("M=").append("\"").append(((retrofit2.HttpException) throwable).message())
					.append("\"");
			logFileService.logMessage("DVIR", stringBuilder.toString());
		} else {
			stringBuilder.append(isCreateMode ? "ERR \"CREATE FAILED\" " : "ERR \"EDIT FAILED\" ");
			stringBuilder.append("CID=");
			stringBuilder.append(TextUtils.isEmpty(inspection.getServerId()) ? "" : inspection.getServerId())
					.append(" ");
			stringBuilder.append("M=\"").append(throwable.getMessage()).append("\"");
			logFileService.logMessage("DVIR", stringBuilder.toString());
		}
	}

	/**
	 * Joins the trailers' toString values with ", " inside "Trailers[...]"; e.g. trailers A and B
	 * give "Trailers[A, B]", and the last element gets no separator. The caller only passes
	 * non-empty relations.
	 */
	private String trailersToString(ToMany<Trailer> trailersRelation) {
		StringBuilder trailerStringBuilder = new StringBuilder("Trailers[");
		for (int i = 0; i < trailersRelation.size(); i++) {
			if (i == trailersRelation.size() - 1) {
				trailerStringBuilder.append(trailersRelation.get(i).toString());
			} else {
				trailerStringBuilder.append(trailersRelation.get(i).toString());
				trailerStringBuilder.append(", ");
			}
		}
		trailerStringBuilder.append("]");
		return trailerStringBuilder.toString();
	}

	/**
	 * Same layout as trailersToString, with the prefix "Defects[".
	 */
	private String defectsToString(ToMany<Defect> defectsRelation) {
		StringBuilder trailerStringBuilder = new StringBuilder("Defects[");
		for (int i = 0; i < defectsRelation.size(); i++) {
			if (i == defectsRelation.size() - 1) {
				trailerStringBuilder.append(defectsRelation.get(i).toString());
			} else {
				trailerStringBuilder.append(defectsRelation.get(i).toString());
				trailerStringBuilder.append(", ");
			}
		}
		trailerStringBuilder.append("]");
		return trailerStringBuilder.toString();
	}
	//endregion

	@Override
	public void saveInspection(String location, String vehicleOdometer, List<Trailer> trailers, long signatureId) {
		// The loader is shown first and hidden in both the success and the error callback.
		processCommand(() -> getView().changeLoaderVisibility(true));
		Inspection inspection;
		// Editing reuses the loaded entity. Timestamp, location, odometer and signature are
		// overwritten, while the creation date, coordinates and vehicle stay as loaded.
		if (mode == CreateDvirFragment.MODE_EDIT && inspectionEditMode != null) {
			inspection = inspectionEditMode;
			inspection.setTimeStamp(timeFormat.getHomeTerminalNow());
			inspection.setCondition(false);
			inspection.setLocation(location);
			// The UI text is converted back to meters and truncated to a whole number by the long
			// cast.
			inspection.setOdometer((long) convertOdometerFromUi(selectedVehicle, vehicleOdometer));
			inspection.setDriverSignatureId(signatureId);
			// Each relation is cleared and the removal written with applyChangesToDb before the
			// new items are added and written. Old defects and trailers are therefore dropped from
			// the stored relation rather than merged with the new ones.
			inspection.defects.clear();
			inspection.defects.applyChangesToDb();
			inspection.defects.addAll(defectsVehicle);
			inspection.defects.applyChangesToDb();

			inspection.trailers.clear();
			inspection.trailers.applyChangesToDb();
			inspection.trailers.addAll(trailers);
			inspection.trailers.applyChangesToDb();
		} else {
			// save
			inspection = new Inspection(creationTime,
					timeFormat.getHomeTerminalNow(),
					false,
					location,
					currentLocation.first,
					currentLocation.second,
					getSelectedVehicleName(),
					getSelectedVehicleId(),
					(long) convertOdometerFromUi(selectedVehicle, vehicleOdometer),
					signatureId
			);
			// A new entity gets its relations filled in memory only. Trailer defects are copied
			// into each trailer's defectsRelation here, a step the edit branch does not take.
			inspection.defects.addAll(defectsVehicle);
			inspection.trailers.addAll(trailers);
			for (Trailer trailer : inspection.trailers) {
				if (trailer.defects != null && !trailer.defects.isEmpty()) {
					trailer.defectsRelation.addAll(trailer.defects);
				}
			}
		}
		// After the save emits the server id, the local inspection is flagged uploaded with that
		// id. The whole chain runs on the async schedulers from RxUtils.
		addDisposable(saveOrUpdateInspection(inspection)
				.flatMapCompletable(id -> inspectionModel.setIsInspectionUploaded(inspection.getId(), id, true))
				.compose(RxUtils.applyCompletableAsyncSchedulers())
				.subscribe(() -> {
					processCommand(() -> getView().changeLoaderVisibility(false));
					Timber.d("Inspection added to cloud | ID %s", inspection.getId());
					processCommand(() -> getView().inspectionSavesSuccessful());
				}, throwable -> {
					processCommand(() -> getView().changeLoaderVisibility(false));
					processCommand(() -> getView().inspectionSavesSuccessful());
					Timber.e(throwable);
				}));

	}

	@Override
	public void observeSelectedVehicle() {
		// In edit mode the vehicle comes from the loaded inspection, so the driver's current
		// selection is ignored.
		if (mode == CreateDvirFragment.MODE_EDIT) {
			return;
		}
		TinyVehicle selected = driverContextModel.getSelectedVehicle();
		if (selected != null) {
			// Matching is by id, so selectedVehicle holds the instance from vehicleList. If
			// nothing matches, selectedVehicle keeps its previous value, but the view still gets
			// the driver's selection. With no selection the form is left as it is.
			for (TinyVehicle vehicle : vehicleList) {
				if (selected.getId() == vehicle.getId()) {
					selectedVehicle = vehicle;
				}
			}
			processCommand(() -> getView().setSelectedVehicle(selected));
			// The context is reloaded even when selectedVehicle did not change, which refreshes
			// the odometer and location.
			loadVehicleContext(selected);
		}
	}

	@Override
	public Long getDriverSignatureId() {
		return driverContextModel.getDriver().getDefaultSignatureId();
	}

	@Override
	public void setCurrentLocation(Pair<Float, Float> location) {
		currentLocation = location;
	}

	@Override
	public void setOnCurrent() {
		// Acts only once a vehicle context with a timestamp has loaded; otherwise the call does
		// nothing.
		if (vehicleContext != null && vehicleContext.getTimestamp() != null) {
			currentLocation = new Pair<>(vehicleContext.getLatitude(), vehicleContext.getLongitude());
			loadLocationDescription();
			// Picks the display unit from the context's own vehicle target, not from
			// selectedVehicle.
			processCommand(() -> getView().setOdometer(convertOdometerForUi(vehicleContext.vehicle.getTarget(),
					vehicleContext.getOdometer())));
		}
	}

	@Override
	public ArrayList<String> getDefectsArray() {
		// Returns names only, in the same order as defectsVehicle.
		ArrayList<String> defectListString = new ArrayList<>();
		for (Defect defect : defectsVehicle) {
			defectListString.add(defect.getName());
		}

		return defectListString;
	}

	@Override
	public ArrayList<Defect> getDefectsVehicle() {
		return defectsVehicle;
	}

	@Override
	public void setDefectsVehicle(ArrayList<String> defectsStringList) {

		List<Defect> oldVehicleDefects = defectsVehicle;
		List<Defect> prepareVehicleDefects = new ArrayList<>();
		// With no prior defects, every name becomes a new Defect(true, name, "").
		if (oldVehicleDefects == null || oldVehicleDefects.isEmpty()) {
			for (String stringDefect : defectsStringList) {
				prepareVehicleDefects.add(new Defect(true, stringDefect, ""));
			}
		} else {
			// Names already present keep their existing Defect objects, new names get fresh ones,
			// and names missing from the input are dropped. For example, old Brakes and Horn with
			// input [Brakes, Lights] give the old Brakes object and a new Lights. If an old name
			// repeats, the last one wins in the map.
			Map<String, Defect> oldVehicleDefectsMap = new HashMap<>(oldVehicleDefects.size());
			for (Defect defect : oldVehicleDefects) {
				oldVehicleDefectsMap.put(defect.getName(), defect);
			}
			for (String stringDefect : defectsStringList) {
				if (!oldVehicleDefectsMap.containsKey(stringDefect)) {
					oldVehicleDefectsMap.remove(stringDefect);
				}
			}
			for (String defectString : defectsStringList) {
				if (oldVehicleDefectsMap.containsKey(defectString)) {
					prepareVehicleDefects.add(oldVehicleDefectsMap.get(defectString));
				} else {
					prepareVehicleDefects.add(new Defect(true, defectString, ""));
				}
			}
		}
		// Contents are replaced in place, so holders of the list reference see the result.
		defectsVehicle.clear();
		defectsVehicle.addAll(prepareVehicleDefects);
	}

	@Override
	void restoreVehicleDefects(List<Defect> defectList) {
		// Takes the given defects as they are, with no matching by name.
		defectsVehicle.clear();
		defectsVehicle.addAll(defectList);
	}

	@Override
	public boolean hasVehicleSelected() {
		return selectedVehicle != null;
	}

	@Override
	void modeSet(int mode) {
		this.mode = mode;
	}

	@Override
	public void clearEditInspection() {
		inspectionEditMode = null;
	}

	@Override
	void loadInspection(long inspectionId) {
		// Clears the previous edit target first, so until the fetch completes saveInspection falls
		// back to creating.
		inspectionEditMode = null;
		addDisposable(inspectionModel.getInspection(inspectionId)
				.compose(RxUtils.applySingleAsyncSchedulers())
				.subscribe(inspection -> {
					inspectionEditMode = inspection;
					// The time picker shows the inspection's date time, or its timestamp when that
					// is missing, formatted as HH:mm, e.g. "08:30".
					setTime(inspection.getDateTime() != null
							? inspection.getDateTime().toString("HH:mm")
							: inspection.getTimeStamp() != null
							? inspection.getTimeStamp().toString("HH:mm")
							: null);
					// Coordinates are taken only when the inspection reports valid geo; otherwise
					// currentLocation keeps its earlier value.
					if (inspection.hasValidGeo()) {
						currentLocation = new Pair<>(inspection.getLatitude(), inspection.getLongitude());
					}
					// A second async fetch loads the vehicle. setVehicle then starts a vehicle
					// context load that can later overwrite the odometer and location shown here.
					addDisposable(inspectionModel.getTinyVehicle(inspection.getVehicleId())
							.compose(RxUtils.applySingleAsyncSchedulers())
							.subscribe(tinyVehicle -> {
										setVehicle(tinyVehicle);
										processCommand(() -> {
											getView().setSelectedVehicle(tinyVehicle);
											getView().setOdometer(convertOdometerForUi(tinyVehicle, inspection.getOdometer()));
										});
									}, Timber::d)
					);
					String location = inspection.getLocation();
					processCommand(() -> getView().setLocation(location == null ? "" : location));
					// Trailers and defects reach the view only when non-empty. defectsVehicle is
					// replaced only in that case, so an inspection without defects leaves the
					// current list as it is.
					if (inspection.getTrailers() != null
							&& inspection.getTrailers().size() > 0) {
						processCommand(() -> getView().showTrailers(inspection.getTrailers()));
					}
					// update vehicle controller view
					if (inspection.getDefects() != null
							&& inspection.getDefects().size() > 0) {
						defectsVehicle.clear();
						defectsVehicle.addAll(inspection.getDefects());
						processCommand(() -> getView().showVehicleDefects(inspection.getDefects()));
					}
				}, Timber::d));
	}

	@Override
	public void setVehicle(TinyVehicle vehicle) {
		// Compares by reference: passing the same instance skips reloading the context, while an
		// equal but distinct object triggers a reload.
		if (vehicle == selectedVehicle) return;
		selectedVehicle = vehicle;
		loadVehicleContext(selectedVehicle);
	}

	//region Trailer
	@Override
	public boolean isTrailerExist(String targetTrailerNumber) {
		// Matches the trailer id exactly and case-sensitively; Objects.equals also handles null
		// ids.
		for (TrailerStored trailerStored : storedTrailers) {
			if (Objects.equals(trailerStored.getTrailerId(), targetTrailerNumber)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<TrailerStored> getTrailerList(String query) {
		// An empty query returns the stored list itself, not a copy. Otherwise matching is a
		// case-insensitive substring test, e.g. "ab" matches "TRL-AB1".
		if (Objects.equals(query, "")) {
			return storedTrailers;
		}
		List<TrailerStored> filteredTrailers = new LinkedList<>();
		query = query.toLowerCase();
		for (TrailerStored storedTrailer : storedTrailers) {
			if (storedTrailer.getTrailerId().toLowerCase().contains(query)) {
				filteredTrailers.add(storedTrailer);
			}
		}
		return filteredTrailers;
	}
	//endregion Trailer

	@Override
	public void setTimeCreation(int hourOfDay, int minute) {
		// Keeps the date, seconds and millis of creationTime and replaces only the hour and
		// minute.
		creationTime = creationTime.withHourOfDay(hourOfDay).withMinuteOfHour(minute);
	}

	@Override
	public void checkDateTime(DateTime dateTime) {
		creationTime = dateTime;
		// When the picked date is today, the time is reset to the current local time and pushed to
		// the picker. Any other day keeps the time carried by dateTime.
		if (dateTime.toLocalDate().equals(new LocalDate())) {
			LocalTime time = new LocalTime();
			creationTime = dateTime.withTime(time);
			processCommand(() -> getView().setTimePicker(time));
		}
	}

	@Override
	public void setTime(String time) {
		// Parses the text as an ISO local time such as "14:05".
		LocalTime timeCreate = new LocalTime(time);
		processCommand(() -> getView().setTimePicker(timeCreate));
	}

	private void loadTrailers() {
		// Replaces the list reference when results arrive; until then, searches run on the empty
		// initial list.
		addDisposable(inspectionModel.getStoredTrailers()
				.compose(RxUtils.applySingleAsyncSchedulers())
				.subscribe(results -> storedTrailers = results, Timber::e));
	}

	private void loadLocationDescription() {
		// Reads coordinates from vehicleContext, so it must only run after a context has been
		// loaded.
		addDisposable(inspectionModel.getLocationDescription(vehicleContext.getLatitude(), vehicleContext.getLongitude()).subscribe(location -> {
			processCommand(() -> getView().setLocation(location == null ? "" : location));
		}, Timber::e));
	}

	private void loadVehicleList() {
		vehicleList.clear();
		vehicleList.addAll(driverContextModel.getDriverVehiclesContext().getVehicles());
		processCommand(() -> getView().showVehicleList(vehicleList));
	}

	/**
	 * Converts meters to kilometers or miles according to the vehicle's display type, using miles
	 * when the vehicle is null. Zero or negative gives an empty string; otherwise the value has
	 * two decimals with a dot via Locale.US, e.g. 12.5 becomes "12.50".
	 */
	private String convertOdometerForUi(TinyVehicle vehicle, long meters) {
		if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
			return meters > 0 ? String.format(Locale.US, "%.02f", DistanceUtil.metersToKm(meters)) : "";
		}
		return meters > 0 ? String.format(Locale.US, "%.02f", DistanceUtil.metersToMiles(meters)) : "";
	}

	/**
	 * Inverse of convertOdometerForUi with the same unit rule. Empty text gives 0; otherwise the
	 * text must be parseable by Float.parseFloat and is scaled to meters.
	 */
	private float convertOdometerFromUi(TinyVehicle vehicle, String scaledValue) {
		float odometer = 0;
		if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
			odometer = !TextUtils.isEmpty(scaledValue) ? DistanceUtil.kmToMeters(Float.parseFloat(scaledValue)) : odometer;
		} else {
			odometer = !TextUtils.isEmpty(scaledValue) ? DistanceUtil.milesToMeters(Float.parseFloat(scaledValue)) : odometer;
		}
		return odometer;
	}

	private void loadVehicleContext(TinyVehicle vehicle) {
		// The context is fetched for the home terminal's current time.
		addDisposable(inspectionModel.getVehicleContext(vehicle, timeFormat.getHomeTerminalNow()).subscribe(vehicleContext -> {
			this.vehicleContext = vehicleContext;
			if (this.vehicleContext != null) {
				processCommand(() -> getView().setOdometer(convertOdometerForUi(vehicle, this.vehicleContext.getOdometer())));
				// A zero latitude or longitude leaves currentLocation and the location text
				// untouched.
				if (this.vehicleContext.getLongitude() != 0 && this.vehicleContext.getLatitude() != 0) {
					currentLocation = new Pair<>(this.vehicleContext.getLatitude(), this.vehicleContext.getLongitude());
					loadLocationDescription();
				}
			}
		}, Timber::e));
	}

	/**
	 * An empty name and id 0 stand for no selected vehicle in a new inspection.
	 */
	private String getSelectedVehicleName() {
		return (selectedVehicle == null) ? "" : selectedVehicle.getName();
	}

	private long getSelectedVehicleId() {
		return selectedVehicle == null ? 0 : selectedVehicle.getId();
	}
}
