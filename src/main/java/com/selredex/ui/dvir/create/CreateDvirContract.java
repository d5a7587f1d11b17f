/*
 * Defines the two sides of the inspection-creation screen: View holds the calls a presenter uses
 * to fill the form fields, the vehicle list, trailers and defects, and to report a finished save,
 * while Presenter lists what the screen asks of its logic, from loading and restoring an
 * inspection to saving it with a signature. Most presenter methods are package-private, so only
 * classes in this package can call or implement them; clearEditInspection is public.
 */
package com.selredex.ui.dvir.create;

import android.util.Pair;

import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Trailer;
import com.selredex.models.inspection.TrailerStored;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public interface CreateDvirContract {
  interface View extends MvpView<Presenter> {
    void setCarrier(String carrier);
    void setLocation(String location);
    void setOdometer(String odometer);
    void setTimePicker(LocalTime localTime);
    void showVehicleList(List<TinyVehicle> vehicles);
    void setSelectedVehicle(TinyVehicle vehicle);
    void showTrailers(List<Trailer> trailers);
    void showVehicleDefects(List<Defect> list);
    /**
     * Signals that saveInspection succeeded; the fragment reacts by leaving the screen.
     */
    void inspectionSavesSuccessful();
  }

  abstract class Presenter extends BasePresenter<View> {
    public abstract void clearEditInspection();
    abstract ArrayList<String> getDefectsArray();

    abstract ArrayList<Defect> getDefectsVehicle();

    abstract Long getDriverSignatureId();

    abstract boolean isTrailerExist(String trailerNumber);

    abstract List<TrailerStored> getTrailerList(String s);

    abstract void observeSelectedVehicle();

    abstract void setCurrentLocation(Pair<Float, Float> pair);

    abstract void setTime(String time);

    abstract void setTimeCreation(int hour, int minute);

    abstract void loadInspection(long currentInspectionId);

    abstract void restoreVehicleDefects(List<Defect> vehicleDefects);

    abstract boolean hasVehicleSelected();

    abstract void checkDateTime(DateTime date);

    abstract void modeSet(int createMode);

    /**
     * Called after signing, with the location and odometer text, the current trailers and the
     * signature id.
     */
    abstract void saveInspection(String locationValue, String odometerValue, List<Trailer> trailerList, long signatureId);

    abstract void setOnCurrent();

    abstract void setDefectsVehicle(ArrayList<String> defectsVehicle);

    abstract void setVehicle(TinyVehicle vehicle);
  }
}
