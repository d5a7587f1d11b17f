/*
 * Shows a recorded vehicle inspection read-only (vehicle, odometer, defects, trailers) and lets a
 * mechanic choose a repair status and enter a name and comment. Each edit or status change is
 * pushed to the presenter, which then decides whether the activity's toolbar save button is
 * enabled. Tapping that button opens the signing screen for a result. The returned signature id
 * goes to the presenter's update together with the current name and comment, and a finished update
 * pops this fragment off the back stack. Defect and trailer lists survive recreation through the
 * saved-state bundle; a fresh start loads the inspection by the id the host activity holds.
 */
package com.selredex.ui.dvir.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Trailer;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dvir.VehicleInspectionContract;
import com.selredex.ui.dvir.create.adapter.CreateDvirDefectsAdapter;
import com.selredex.ui.dvir.create.adapter.TrailersAdapter;
import com.selredex.ui.sign_log.SignLogActivity;

import java.util.ArrayList;
import java.util.List;

public class RepairFragment extends BaseFragment<RepairContract.Presenter> implements RepairContract.View {

    @BindView(R.id.etVehicleValue) EditText etVehicleValue;
    @BindView(R.id.etOdometerValue) EditText etOdometerValue;
    @BindView(R.id.etMechanicsName) EditText etMechanicsName;
    @BindView(R.id.etMechanicsComment) EditText etMechanicsComment;
    @BindView(R.id.rvDefectsListVehicle) RecyclerView rvDefectsListVehicle;
    @BindView(R.id.rvTrailersList) RecyclerView rvTrailersList;
    @BindView(R.id.rgStates) RadioGroup rgStates;
    @BindView(R.id.rbDefectCorrected) RadioButton rbDefectCorrected;
    @BindView(R.id.rbDefectNeedNot) RadioButton rbDefectNeedNot;
    @BindView(R.id.rbDefectCant) RadioButton rbDefectCant;
    @BindView(R.id.llVehicleDefectsContainer) LinearLayout llVehicleDefectsContainer;
    /**
     * Built with the fragment rather than the view; its list is what onSaveInstanceState writes
     * out.
     */
    private CreateDvirDefectsAdapter mAdapter = new CreateDvirDefectsAdapter();

    /**
     * The save button lives in the host activity's toolbar, not in this layout; it is looked up in
     * setupSignButton.
     */
    private TextView save;
    private TrailersAdapter mTrailersAdapter;

    /**
     * Bundle keys for the lists written in onSaveInstanceState and read back in onViewCreated.
     */
    private final String VEHICLE_DEFECTS_KEY = "VehicleDefects";
    private final String TRAILERS_KEY = "Trailers";

    public RepairFragment() {
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair_inspection;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before any loading, so the save field is set before checkIfCanSaveRepair or a later
        // callback reaches showSaveAvailableOrNot.
        setupSignButton();
        setupVehicleDefectAdapter();
        setupTrailersAdapter();

        // On recreation the lists come from the bundle and the presenter is not asked to reload;
        // an empty defect list is skipped, so the defects container is never made visible for it.
        if (savedInstanceState != null) {

            if (!savedInstanceState.getParcelableArrayList(VEHICLE_DEFECTS_KEY).isEmpty()) {
                showVehicleDefects(savedInstanceState.getParcelableArrayList(VEHICLE_DEFECTS_KEY));
            }

            if (!savedInstanceState.getParcelableArrayList(TRAILERS_KEY).isEmpty()) {
                showTrailers(savedInstanceState.getParcelableArrayList(TRAILERS_KEY));
            }

        } else {
            // First creation: loads by the inspection id the host activity exposes through
            // VehicleInspectionContract.View.
            presenter.loadInspection(getDvirView().getCurrentInspectionId());
        }

        // Registered only after setup, so the initial selection read in setupSignButton goes
        // through checkStatusSelected directly rather than through this listener.
        rgStates.setOnCheckedChangeListener(statesCheckedListener);
    }

    @Override
    public void onDestroyView() {
        // Detached before the base teardown so status changes no longer reach the presenter while
        // the view is going away.
        rgStates.setOnCheckedChangeListener(null);

        super.onDestroyView();
    }

    /**
     * Runs on each text change, including setText from showNameAndComment, so the presenter's copy
     * of the name stays in step and the save state is rechecked.
     */
    @OnTextChanged(R.id.etMechanicsName)
    void onMechanicsName(CharSequence text) {
        presenter.setMechanicsName(text);
        presenter.checkIfCanSaveRepair();
    }

    /**
     * Same flow as onMechanicsName, for the comment field.
     */
    @OnTextChanged(R.id.etMechanicsComment)
    void onMechanicsComment(CharSequence text) {
        presenter.setMechanicsComment(text);
        presenter.checkIfCanSaveRepair();
    }

    @Override
    public void showSaveAvailableOrNot(boolean canSave) {
        save.setEnabled(canSave);
    }

    @Override
    public void setVehicle(String vehicleName) {
        etVehicleValue.setText(vehicleName);
    }

    @Override
    public void setOdometer(String odometer) {
        etOdometerValue.setText(odometer);
    }

    @Override
    public void showVehicleDefects(List<Defect> defectList) {
        // Defects are listed with the adapter disabled, and their container is made visible only
        // once a list arrives.
        mAdapter.setEnabled(false);
        mAdapter.setDefectList(defectList);
        mAdapter.notifyDataSetChanged();

        llVehicleDefectsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTrailers(List<Trailer> trailerList) {
        // Trailers are shown in display-only mode.
        mTrailersAdapter.setOnlyShow(true);
        mTrailersAdapter.setTrailerList(trailerList);
        mTrailersAdapter.notifyDataSetChanged();
    }

    @Override
    public void inspectionSavesSuccessful() {
        // Leaves the repair screen once the presenter reports the update is done.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showNameAndComment(String comment, String name) {
        // Arguments arrive comment first; setting the text fires the text watchers, which update
        // the presenter.
        etMechanicsName.setText(name);
        etMechanicsComment.setText(comment);
    }

    @Override
    public void checkStatus(String status) {
        // Maps the stored status string to its radio button. toggle checks an unchecked
        // RadioButton and leaves a checked one alone, and checking fires statesCheckedListener
        // once it is registered. Unknown strings leave the selection unchanged.
        switch (status) {
            case "Corrected":
                rbDefectCorrected.toggle();
                break;
            case "NotCorrected":
                rbDefectCant.toggle();
                break;
            case "NeedNotBeCorrected":
                rbDefectNeedNot.toggle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 201 is the request code passed to startActivityForResult in setupSignButton; any other
        // result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            // Falls back to 0 when the signing screen returned no signature id extra.
            long signLogId = data.getLongExtra("extra_signature_id", 0);

            // Name and comment are read from the fields at this moment, not from the presenter's
            // copies.
            presenter.updateInspection(etMechanicsName.getText().toString(), etMechanicsComment.getText().toString(),
                    signLogId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList needs an ArrayList, so each adapter's list is copied into one.
        outState.putParcelableArrayList(VEHICLE_DEFECTS_KEY, new ArrayList<>(mAdapter.getDefectList()));
        outState.putParcelableArrayList(TRAILERS_KEY, new ArrayList<>(mTrailersAdapter.getTrailerList()));
    }

    @Nullable
    private VehicleInspectionContract.View getDvirView() {
        // Gives null when the host activity doesn't implement the inspection view contract.
        if (getActivity() instanceof VehicleInspectionContract.View) {
            return ((VehicleInspectionContract.View) getActivity());
        }
        return null;
    }

    private void setupVehicleDefectAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvDefectsListVehicle.setLayoutManager(layoutManager);
        rvDefectsListVehicle.setItemAnimator(new DefaultItemAnimator());
        rvDefectsListVehicle.setHasFixedSize(true);
        // The list does not scroll on its own; it moves with its parent.
        rvDefectsListVehicle.setNestedScrollingEnabled(false);
        rvDefectsListVehicle.setAdapter(mAdapter);
    }

    private void setupTrailersAdapter() {
        // The click callback does nothing, so trailers can't be acted on from this screen.
        mTrailersAdapter = new TrailersAdapter(getContext(), trailer -> {

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvTrailersList.setLayoutManager(layoutManager);
        rvTrailersList.setItemAnimator(new DefaultItemAnimator());
        rvTrailersList.setAdapter(mTrailersAdapter);
    }

    private void setupSignButton() {
        // Looked up in the activity's view tree, so the activity layout must contain tvSave.
        save = getActivity().findViewById(R.id.tvSave);

        save.setVisibility(View.VISIBLE);
        save.setText(getString(R.string.dvir_add_toolbar_sign));

        // Sends the current radio selection, name and comment to the presenter and checks saving
        // once, since the listener and text watchers only report later changes.
        checkStatusSelected(rgStates.getCheckedRadioButtonId());
        presenter.setMechanicsName(etMechanicsName.getText());
        presenter.setMechanicsComment(etMechanicsComment.getText());
        presenter.checkIfCanSaveRepair();

        save.setOnClickListener((view) -> {
            Intent i = new Intent(getContext(), SignLogActivity.class);

            // The signing screen's title is the repair sign title, then " | ", then the current
            // toolbar subtitle.
            TextView subTitle = getActivity().findViewById(R.id.tvToolbarSubTitle);
            String subTitleText = subTitle.getText().toString();

            i.putExtra("extra_title", getResources()
                    .getString(R.string.dvir_repair_sign_in_title) + " | " + subTitleText);
            startActivityForResult(i, 201);
        });
    }

    /**
     * Any status change also re-sends name and comment, then rechecks saving with all three
     * current.
     */
    private final RadioGroup.OnCheckedChangeListener statesCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final RadioGroup group, @IdRes final int checkedId) {
            checkStatusSelected(checkedId);
            presenter.setMechanicsName(etMechanicsName.getText());
            presenter.setMechanicsComment(etMechanicsComment.getText());
            presenter.checkIfCanSaveRepair();
        }
    };

    /**
     * An id with no match, such as -1 when nothing is checked, clears the status to null, which
     * keeps saving disabled.
     */
    private void checkStatusSelected(@IdRes final int checkedId) {
        switch (checkedId) {
            case R.id.rbDefectCorrected:
                presenter.setStatus("Corrected");
                break;
            case R.id.rbDefectNeedNot:
                presenter.setStatus("NeedNotBeCorrected");
                break;
            case R.id.rbDefectCant:
                presenter.setStatus("NotCorrected");
                break;
            default:
                presenter.setStatus(null);
                break;
        }
    }
}
