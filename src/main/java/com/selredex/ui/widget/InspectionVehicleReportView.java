/*
 * Fills an inflated inspection report layout from an InspectionReportHolder: report date, driver
 * name, carrier, location, vehicle and trailer defect lists, condition checkboxes, odometer and
 * two signature images. setDataHolder must be called before the view is attached, because
 * onAttachedToWindow creates a new CompositeDisposable and then reads dataHolder and
 * inspectionModel at once through filldata. Two parts load asynchronously. Signature images are
 * Base64-decoded on the computation scheduler, and the odometer waits on
 * inspectionModel.getTinyVehicle to learn the display units. Both subscriptions go into the shared
 * CompositeDisposable, which is cleared in onDetachedFromWindow.
 */
package com.selredex.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.models.Carrier;
import com.selredex.models.InspectionReportHolder;
import com.selredex.models.driver.Driver;
import com.selredex.models.inspection.Inspection;
import com.selredex.models.user.Signature;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.inspection.DefectDTO;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.ui.roadside.adapter.DefectsAdapter;
import com.selredex.ui.widget.report.TwoFieldView;
import com.selredex.utils.DistanceUtil;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import timber.log.Timber;

public final class InspectionVehicleReportView extends LinearLayout {

    @BindView(R.id.tfDriverNameDVIR)
    TwoFieldView tvDriverNameDVIR;

    @BindView(R.id.tvPerDateReportDVIR)
    TextView tvPerDateReportDVIR;

    @BindView(R.id.tfCarrierDVIR)
    TwoFieldView tvCarrierDVIR;

    @BindView(R.id.tfOdometer)
    TwoFieldView tvOdometer;

    @BindView(R.id.tfLocation)
    TwoFieldView tvLocation;

    @BindView(R.id.ivDriverSignatureDVIR)
    ImageView driverSignatureDVIR;

    @BindView(R.id.ivMechanicSignatureDVIR)
    ImageView mechanicSignatureDVIR;

    @BindView(R.id.cbDefCorrected)
    CheckBox cbDefCorrected;

    @BindView(R.id.cbDefNotCorrected)
    CheckBox cbDefNotCorrected;

    @BindView(R.id.cbVehicleSatisfactory)
    CheckBox cbVehicleSatisfactory;

    @BindView(R.id.cbVehicleUnsatisfactory)
    CheckBox cbVehicleUnsatisfactory;

    @BindView(R.id.rvDefectsListVehicle)
    RecyclerView rvDefectsVehicleList;

    @BindView(R.id.rvDefectsListTrailer)
    RecyclerView rvDefectsTrailerList;

    /**
     * Created anew in each onAttachedToWindow and null before the first attach, so addDisposable
     * and onDetachedFromWindow rely on attachment having happened first.
     */
    @Nullable
    private CompositeDisposable compositeDisposable;
    /**
     * One decoration instance is added to both the vehicle and trailer RecyclerViews.
     */
    private DividerItemDecoration itemDecorator;
    private InspectionReportHolder dataHolder;
    private InspectionModel inspectionModel;

    public InspectionVehicleReportView(Context context) {
        super(context, null);
        init(context);
    }

    public InspectionVehicleReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InspectionVehicleReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        itemDecorator = new DividerItemDecoration(getContext(), R.drawable.drawable_grid_list_divider);
        LayoutInflater.from(context).inflate(R.layout.item_report_vehicle, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Only stores the references; nothing is drawn until the view is attached.
     */
    public void setDataHolder(InspectionReportHolder dataHolder, InspectionModel inspectionModel) {
        this.dataHolder = dataHolder;
        this.inspectionModel = inspectionModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A fresh container per attach holds this attachment's subscriptions so the clear on
        // detach disposes exactly them.
        compositeDisposable = new CompositeDisposable();
        filldata();
    }

    private void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Disposes pending signature decodes and the vehicle lookup so their callbacks no longer
        // reach the views.
        compositeDisposable.clear();
    }

    /**
     * Runs on every attach, synchronously setting all fields except the signatures and odometer,
     * which arrive later through subscriptions.
     */
    private void filldata() {
        setInspectionDay(dataHolder.getInspection().getDateTime());

        showDriver(dataHolder.getDriver());

        showCarrier(dataHolder.getCarrier());

        showVehicleDefects(dataHolder.getVehicleDefects());

        showTrailersDefects(dataHolder.getTrailerDefects());

        loadSignature(dataHolder.getDriverSignature(), driverSignatureDVIR);
        loadSignature(dataHolder.getMechanicSignature(), mechanicSignatureDVIR);

        showInspection(dataHolder.getInspection());
    }

    private void loadSignature(Signature signature, ImageView imageView) {
        // A null signature or empty data skips decoding and leaves the ImageView's current content
        // as it is.
        if (signature == null || TextUtils.isEmpty(signature.getData())) {
            return;
        }
        // fromCallable defers reading the data until subscription; decoding runs on the
        // computation scheduler, the bitmap is set on the main thread, and any failure is only
        // logged through Timber.
        addDisposable(
                Single.fromCallable(signature::getData)
                        .map(this::decodeSignature)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(imageView::setImageBitmap, Timber::e)
        );
    }

    private void setInspectionDay(DateTime dateTime) {
        tvPerDateReportDVIR.setText(TimeFormat.getDisplayDateForReport(dateTime));
    }

    private void showDriver(Driver driver) {
        // Joins first and last name with one space; String.format writes a null name part as the
        // text "null".
        tvDriverNameDVIR.setDescription(
                String.format("%s %s", driver.getFirstName(), driver.getLastName())
        );
    }

    private void showCarrier(Carrier carrier) {
        tvCarrierDVIR.setDescription(carrier.getCompanyName());
    }

    /**
     * Each call builds a new adapter and a vertical LinearLayoutManager. Disabling nested
     * scrolling leaves scrolling to an enclosing scrolling parent.
     */
    private void showVehicleDefects(List<DefectDTO> vehicleDefects) {
        DefectsAdapter vehicleDefectsAdapter = new DefectsAdapter();
        rvDefectsVehicleList.addItemDecoration(itemDecorator);
        rvDefectsVehicleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDefectsVehicleList.setNestedScrollingEnabled(false);
        vehicleDefectsAdapter.setItems(vehicleDefects);
        rvDefectsVehicleList.setAdapter(vehicleDefectsAdapter);
    }

    private void showTrailersDefects(List<DefectDTO> trailerDefects) {
        DefectsAdapter trailerDefectsAdapter = new DefectsAdapter();
        rvDefectsTrailerList.addItemDecoration(itemDecorator);
        rvDefectsTrailerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDefectsTrailerList.setNestedScrollingEnabled(false);
        trailerDefectsAdapter.setItems(trailerDefects);
        rvDefectsTrailerList.setAdapter(trailerDefectsAdapter);
    }

    private void showInspection(Inspection inspection) {

        // Only "Corrected" and "NeedNotBeCorrected" check a box; null or any other value leaves
        // both checkboxes unchanged.
        if (inspection.getCheckedCondition() != null) {
            switch (inspection.getCheckedCondition()) {
                case "Corrected":
                    cbDefCorrected.setChecked(true);
                    break;
                case "NeedNotBeCorrected":
                    cbDefNotCorrected.setChecked(true);
                    break;
            }
        }

        // Satisfactory when the inspection's condition flag is true or the defect count is below
        // 1. For example, condition false with 2 defects checks Unsatisfactory, while condition
        // false with 0 defects checks Satisfactory.
        if (inspection.isCondition() || inspection.getAllInspectionDefectsCount() < 1) {
            cbVehicleSatisfactory.setChecked(true);
        } else {
            cbVehicleUnsatisfactory.setChecked(true);
        }
        tvLocation.setDescription(inspection.getLocation());
        // The vehicle is fetched only to pick kilometres or miles for the odometer text; errors
        // are logged and leave the odometer field unset.
        addDisposable(inspectionModel.getTinyVehicle(inspection.getVehicleId())
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(vehicle -> {
                    // Returns early if the bindings have been cleared and the field nulled by the
                    // time the vehicle arrives.
                    if (tvOdometer == null) return;
                    tvOdometer.setDescription(convertOdometerForUi(vehicle, inspection.getOdometer()));
                }, Timber::e));
    }

    /**
     * A null vehicle or one without kilometre display falls to miles. Locale.US keeps '.' as the
     * decimal separator, and "%.02f" gives two decimals, so a converted 12.5 shows as "12.50".
     * Zero or negative input returns the literal "0.0" without conversion.
     */
    private String convertOdometerForUi(TinyVehicle vehicle, float value) {
        if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
            return value > 0.0f ? String.format(Locale.US, "%.02f", DistanceUtil.metersToKm(value)) : "0.0";
        } else {
            return value > 0.0f ? String.format(Locale.US, "%.02f", DistanceUtil.metersToMiles(value)) : "0.0";
        }
    }

    /**
     * Base64.decode throws on malformed input. BitmapFactory returns null when the bytes are not a
     * decodable image, and a null result from map ends the Single with an error. Either way the
     * error reaches Timber in loadSignature.
     */
    private Bitmap decodeSignature(String base64EncodedImage) {
        byte[] decodedString = Base64.decode(base64EncodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }
}
