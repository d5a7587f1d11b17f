/*
 * Defines the log form screen's MVP pair. The view offers setters for each form field plus
 * controls for saving, choosing a co-driver and leaving. The presenter loads data for a date,
 * takes edits to shipping documents, trailers and the co-driver, and handles cancel and save for
 * the date being edited.
 */
package com.selredex.ui.log.form;

import com.selredex.models.driver.TinyDriver;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import org.joda.time.DateTime;

public interface LogFormContract {

	interface View extends MvpView<LogFormContract.Presenter> {

		void setCarrierName(String carrierName);

		void setHomeTerminal(String homeTerminal);

		void setMainOffice(String mainOffice);

		void setDotNumber(String dotNumber);

		void setVehicles(String vehicles);

		void setTrailers(String trailers);

		void setShipping(String shipping);

		void setDistanceAndOdometer(String distance, String odometers);

		void setDriverNickName(String nickName);

		void setDriverName(String firstName, String lastName);

		void setCoDriverName(String firstName, String lastName);

		void setOrigin(String origin);

		void setDestination(String destination);

		void saveFailed(String error);

		void openSelectCoDriverScreen();

		void setSaveAvailable();

		void setSaveDisable();

		/**
		 * True shows the co-driver fields; false shows the button for picking one.
		 */
		void setVisibilityCoDriverView(boolean visibility);

		void exit();

		void save();
	}

	/**
	 * Its abstract methods are package-private, so only classes in this package, such as the
	 * fragment, can call them.
	 */
	abstract class Presenter extends BasePresenter<LogFormContract.View> {

		abstract void fetchLogFormData(DateTime dateTime);

		abstract void removeCoDriver();

		abstract void setCoDriver(TinyDriver tinyDriver);

		abstract void setShippingDocuments(String doc);

		abstract void setTrailers(String trailers);

		abstract void cancelClicked();

		abstract void saveClicked(DateTime currentDate);
	}
}
