/*
 * Defines two contracts for the inspection feature. View is implemented by
 * VehicleInspectionActivity so fragments can drive the shared toolbar, loader, fragment swaps and
 * current inspection id. InspectionModel is the asynchronous data access for inspections,
 * trailers, vehicles and locations. Model calls return RxJava types, so results and errors reach
 * callers through their subscribers.
 */
package com.selredex.ui.dvir;

import com.selredex.models.inspection.Inspection;
import com.selredex.models.inspection.Trailer;
import com.selredex.models.inspection.TrailerStored;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.mvp.MvpModel;
import com.selredex.mvp.MvpView;
import com.selredex.repositories.inspection.TinyInspection;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.dvir.model.InspectionUpdateData;

import io.objectbox.query.Query;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface VehicleInspectionContract {

    interface View extends MvpView<EmptyPresenter> {

        void showLoader();

        void hideLoader();

        void setSaveEnabled(boolean enabled);

        void setSaveVisibility(boolean isVisible);

        void setTitle(String title, String subTitle);

        void setBackCancelText(String text);

        /**
         * isBackStack decides whether back returns to the previous fragment, and title replaces
         * the toolbar title.
         */
        void showFragment(BaseFragment f, String title, boolean isBackStack);

        long getCurrentInspectionId();

        void setCurrentInspectionId(long currentInspectionId);
    }

    interface InspectionModel extends MvpModel {
        Single<List<TinyInspection>> getInspections(
                DateTime since
        );

        Single<Inspection> getInspection(
                long localId
        );

        /**
         * A Single<String> resolves to one string or an error, while each Completable method
         * signals only completion or an error.
         */
        Single<String> addInspection(
                Inspection inspection
        );

        Single<String> editInspection(
                Inspection inspection
        );

        Completable checkTrailers(
                List<Trailer> trailers
        );

        Completable setIsInspectionUploaded(
                long inspectionId,
                String remoteId,
                boolean isUploaded
        );

        Completable deleteInspection(
                TinyInspection inspection
        );

        Completable setIsInspectionDeleted(
                long inspectionId,
                boolean isDeleted
        );

        Single<String> updateInspectionByMechanic(
                InspectionUpdateData updateData
        );

        /**
         * Unlike the other methods, this returns an ObjectBox Query that the caller runs or
         * observes itself.
         */
        Query<Inspection> getInspectionDataList();

        Completable setIsInspectionUpdated(
                long inspectionId,
                String remoteId,
                boolean isUpdated
        );

        Single<TinyVehicle> getTinyVehicle(
                long vehicleId
        );

        Single<VehicleContext> getVehicleContext(
                TinyVehicle tinyVehicle,
                DateTime deviceTime
        );

        Single<List<TrailerStored>> getStoredTrailers();

        /**
         * A Maybe may complete without a value, so callers must handle the empty case as well as
         * success and error.
         */
        Maybe<String> getLocationDescription(
                float latitude,
                float longitude
        );
    }
}
