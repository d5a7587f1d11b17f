/*
 * Defines the three roles of the duty-status change screen. The View shows the ELD connection
 * state, the selected status and vehicle, and the yard-move, personal-use and waiting options, and
 * it reports validation errors. The Model exposes a stream of vehicle-context lists. The Presenter
 * receives the user's choices, GPS fixes and the final save request. The view asks the presenter's
 * canShow methods before it reveals an option, and a save passes the entered texts and all three
 * option flags in one call.
 */
package com.selredex.ui.status;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.mvp.MvpModel;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

import org.joda.time.DateTime;

public interface ChangeStatusContract {

    interface View extends MvpView<Presenter> {

        void setConnectedEld();

        void setDisconnectedEld();

        void setSyncStateEld();

        void setSaveEnabled(boolean enabled);

        void setSelectedDutyStatus(DriveEvent status);

        void setDriverLocation(String address);

        void setSelectedVehicle(TinyVehicle vehicle);

        void toggleYardMove(boolean visible);

        void togglePersonalUse(boolean visible);

        void toggleWaiting(boolean visible);

        void addStatusToUploadQueue(DriveEvent event);

        void exit();

        void locationValidationError();

        void commentValidationError();

        void clearErrors();

        void hideLocationButton(boolean hide);
    }

    interface Model extends MvpModel {

        Observable<List<VehicleContext>> subscribeForVehicleContextChanges();
    }

    /**
     * An abstract class rather than an interface so that it can extend BasePresenter. Its abstract
     * methods are package-private, so only subclasses in this package can implement them.
     */
    abstract class Presenter extends BasePresenter<View> {

        abstract void setSelectedDriverStatusType(EventType statusType);

        abstract void setLocationText(String locationText);

        abstract void onMobileGpsAvailable(double latitude, double longitude);

        abstract void setSelectedPersonalUse(boolean isChecked);

        abstract void setSelectedYardMoves(boolean isChecked);

        abstract void setSelectedWaiting(boolean isChecked);

        abstract void setDateTime(DateTime dateTime);

        abstract boolean canShowYardMoves();

        abstract boolean canShowPersonalUse();

        abstract boolean canShowWaitingStatus();

        abstract void sendSelectedDriverStatus(String location,
                                               String comment,
                                               boolean yardMove,
                                               boolean personalUse,
                                               boolean waiting);

        abstract void findMyLocation();
    }

}
