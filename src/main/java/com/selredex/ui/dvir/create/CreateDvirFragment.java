/*
 * Drives the screen where a driver fills in a vehicle inspection: carrier, location, odometer,
 * time, vehicle, vehicle defects and up to three trailers. Input goes to the presenter, and the
 * presenter pushes values back through the View methods. Defect lists are edited in
 * DefectsActivity and signing happens in SignLogActivity; both are launched for a result with
 * request codes 203, 204 or 201, and onActivityResult dispatches on those codes. A signed result
 * triggers saveInspection, and success pops the fragment. The toolbar Sign button stays disabled
 * until time, odometer, location and a vehicle are present, and entered values, defects, trailers
 * and the clicked trailer position are saved and restored when the fragment is recreated.
 */
package com.selredex.ui.dvir.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Trailer;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dvir.VehicleInspectionContract;
import com.selredex.ui.dvir.create.adapter.CreateDvirDefectsAdapter;
import com.selredex.ui.dvir.create.adapter.TrailersAdapter;
import com.selredex.ui.dvir.create.adapter.TrailersAdapter.TrailerViewHolder;
import com.selredex.ui.dvir.create.adapter.TrailersInListAdapter;
import com.selredex.ui.dvir.create.defects.DefectsActivity;
import com.selredex.ui.event.adapter.VehicleAdapter;
import com.selredex.ui.sign_log.SignLogActivity;
import com.selredex.ui.widget.TimePickerDialog;
import com.selredex.utils.TextWatcherSimple;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class CreateDvirFragment extends BaseFragment<CreateDvirContract.Presenter>
    implements CreateDvirContract.View {
  /**
   * Bundle keys for the state written in onSaveInstanceState and read back in onViewCreated; each
   * key must match on both sides.
   */
  private final String ODOMETER_KEY = "OdometerValue";
  private final String TIME_KEY = "TimeValue";
  private final String VEHICLE_DEFECTS_KEY = "VehicleDefects";
  private final String TRAILERS_KEY = "Trailers";
  private final String TRAILER_POSITION_KEY = "TrailerClickedPosition";
  /**
   * Mode values passed to newInstance. Only MODE_EDIT makes onViewCreated load an existing
   * inspection; any other value is handled as creation.
   */
  public static final int MODE_CREATE = 0;
  public static final int MODE_EDIT = 1;
  private static final String EXTRA_KEY_DVIR_MODE = "DVIR_MODE";

  /**
   * Kept in a field so the item listener built in onDefectsMenuVehicleClicked can dismiss the menu
   * it belongs to.
   */
  private PopupMenu mMenu;
  private CreateDvirDefectsAdapter mAdapter = new CreateDvirDefectsAdapter();
  private TrailersAdapter mTrailersAdapter;
  private VehicleAdapter vehicleAdapter;
  /**
   * Toolbar subtitle captured in onViewCreated and passed as the second title to every
   * DefectsActivity launch.
   */
  private String subTitle;
  /**
   * Adapter position of the trailer whose defects are being edited. It survives recreation through
   * the saved state, so a request-204 result still reaches the same row.
   */
  private int trailerClickedPosition;

  /**
   * The arguments carry the inspection date and mode. Both are read in onCreate and onViewCreated,
   * with MODE_CREATE as the default when the mode is absent.
   */
  public static CreateDvirFragment newInstance(DateTime date, int mode) {
    CreateDvirFragment fragment = new CreateDvirFragment();
    Bundle args = new Bundle();
    args.putSerializable("DVIR_Date", date);
    args.putInt(EXTRA_KEY_DVIR_MODE, mode);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void injectSelf(DriverContextComponent driverContextComponent) {
    driverContextComponent.inject(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only on first creation; after recreation the presenter is not told the date and mode
    // again.
    if (getArguments() != null && savedInstanceState == null) {
      presenter.checkDateTime((DateTime) getArguments().getSerializable("DVIR_Date"));
      presenter.modeSet(getArguments().getInt(EXTRA_KEY_DVIR_MODE, MODE_CREATE));
    }
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_dvir_create;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    setupSignButton();
    super.onViewCreated(view, savedInstanceState);
    TextView textView = getActivity().findViewById(R.id.tvToolbarSubTitle);
    subTitle = textView.getText().toString();
    setupVehicleDefectAdapter();
    setupTrailersAdapter();
    // On first creation, any inspection being edited is reset first. In edit mode, the inspection
    // whose id the host activity reports is then loaded.
    if (getArguments() != null && savedInstanceState == null) {
      presenter.checkDateTime((DateTime) getArguments().getSerializable("DVIR_Date"));
      presenter.clearEditInspection();
      if (getArguments().getInt(EXTRA_KEY_DVIR_MODE, MODE_CREATE) == MODE_EDIT) {
        presenter.loadInspection(getDvirView().getCurrentInspectionId());
      }
    } else if (savedInstanceState != null) {
      trailerClickedPosition = savedInstanceState.getInt(TRAILER_POSITION_KEY, 0);
      if(!savedInstanceState.getString(TIME_KEY, "").isEmpty())
        presenter.setTime(savedInstanceState.getString(TIME_KEY));
      if(!savedInstanceState.getString(ODOMETER_KEY,"").isEmpty())
        setOdometer(savedInstanceState.getString(ODOMETER_KEY));
      if(!savedInstanceState.getParcelableArrayList(VEHICLE_DEFECTS_KEY).isEmpty()) {
        ArrayList<Defect> defectsVeh =
                savedInstanceState.getParcelableArrayList(VEHICLE_DEFECTS_KEY);
        presenter.restoreVehicleDefects(defectsVeh);
        showVehicleDefects(defectsVeh);
      }
      if(!savedInstanceState.getParcelableArrayList(TRAILERS_KEY).isEmpty()) {
        showTrailers(savedInstanceState.<Trailer>getParcelableArrayList(TRAILERS_KEY));
      }
    }
    // Runs on every view creation, whether first or restored.
    presenter.observeSelectedVehicle();
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Values are stored as displayed text; tvTimeDropdown holds "HH:mm" as written by
    // setTimePicker or the time dialog.
    outState.putString(ODOMETER_KEY, etOdometerValue.getText().toString());
    outState.putString(TIME_KEY, tvTimeDropdown.getText().toString());
    outState.putInt(TRAILER_POSITION_KEY, trailerClickedPosition);
    // Lists are copied into ArrayLists because a Bundle stores parcelable lists only in that type.
    outState.putParcelableArrayList(VEHICLE_DEFECTS_KEY,
        new ArrayList<>(mAdapter.getDefectList()));
    outState.putParcelableArrayList(TRAILERS_KEY,
        new ArrayList<Parcelable>(mTrailersAdapter.getTrailerList()));
  }

  @BindView(R.id.etCarrierValue) EditText etCarrierValue;
  @BindView(R.id.etLocationValue) EditText etLocationValue;
  @BindView(R.id.etOdometerValue) EditText etOdometerValue;
  @BindView(R.id.tvTimeDropdown) TextView tvTimeDropdown;
  @BindView(R.id.rvTrailersList) RecyclerView rvTrailersList;
  @BindView(R.id.rvDefectsListVehicle) RecyclerView rvDefectsListVehicle;
  @BindView(R.id.tilVehicle) TextInputLayout tilVehicle;
  @BindView(R.id.etVehicle) AppCompatAutoCompleteTextView etVehicle;
  @BindView(R.id.llVehicleDefectsContainer) LinearLayout llVehicleDefectsContainer;
  /**
   * The negative of this dimension is used as the vehicle drop-down's vertical offset in
   * showVehicleList.
   */
  @BindDimen(R.dimen.dropDownOffset) protected int dropDownOffset;
  /**
   * Toolbar button owned by the host activity and looked up in setupSignButton. It is null until
   * then, which checkSignEnabled tolerates.
   */
  TextView save;

  @Override public void setCarrier(String carrier) {
    etCarrierValue.setText(carrier);
  }

  @Override public void setLocation(String location) {
    etLocationValue.setText(location);
  }

  @Override public void setOdometer(String odometer) {
    etOdometerValue.setText(odometer);
  }

  @Override public void setTimePicker(LocalTime localTime) {
    // Locale.US fixes the digits and %02d pads them, so 7:05 becomes "07:05".
    tvTimeDropdown.setText(
        String.format(Locale.US, "%02d:%02d", localTime.getHourOfDay(), localTime.getMinuteOfHour()));
  }

  /**
   * Each call replaces the adapter. Picking an entry unlocks the odometer field and hands the
   * vehicle to the presenter.
   */
  @Override public void showVehicleList(List<TinyVehicle> vehicles) {
    vehicleAdapter = new VehicleAdapter(getContext(), vehicles);
    etVehicle.setAdapter(vehicleAdapter);
    etVehicle.setDropDownVerticalOffset(-dropDownOffset);
    etVehicle.setOnItemClickListener((parent, view, position, id) -> {
      TinyVehicle vehicle = vehicleAdapter.getItem(position);
      etOdometerValue.setEnabled(true);
      presenter.setVehicle(vehicle);
    });
  }
  @Override public void setSelectedVehicle(TinyVehicle vehicle) {
    etVehicle.setText(vehicle.getName());
    // The odometer field stays disabled while the vehicle name is empty.
    if(!vehicle.getName().isEmpty()) etOdometerValue.setEnabled(true);
  }

  /**
   * Delegates to the private ArrayList overload, which Java picks as the more specific match, then
   * notifies the adapter again.
   */
  @Override public void showTrailers(List<Trailer> trailers) {
    showTrailers(new ArrayList<>(trailers));
    mTrailersAdapter.notifyDataSetChanged();
  }

  @Override public void showVehicleDefects(List<Defect> list) {
    showVehicleDefects(new ArrayList<>(list));
  }

  /**
   * Results other than RESULT_OK are ignored. The request codes match those passed in
   * openDefectListVehicle (203), the trailer click handler (204) and the sign button (201).
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {

      if (requestCode == 203) {
        //handle result from DefectsActivity, update vehicle defects
        ArrayList<String> defectsResult = data.getStringArrayListExtra("DEFECTS");

        // The chosen names go to the presenter first, and the list shown is read back from it
        // afterwards, so the UI reflects the presenter's version.
        presenter.setDefectsVehicle(defectsResult);
        showVehicleDefects(presenter.getDefectsVehicle()); //update UI

      } else if (requestCode == 204) {
        //handle result from DefectsActivity, update trailer defects
        final int position = trailerClickedPosition;
        ArrayList<String> defectsResultTrailer = data.getStringArrayListExtra("DEFECTS");
        Runnable showTrailerDefects = () -> {
          TrailerViewHolder trailer = (TrailerViewHolder) rvTrailersList
              .findViewHolderForAdapterPosition(position);
          // If the row still has no view holder when the runnable runs, the defects from this
          // result are not shown.
          if (trailer == null) {
            return;
          }
          trailer.addDefects(defectsResultTrailer);
          trailer.llTrailerDefectsContainer.setVisibility(View.VISIBLE); //Show container
        };
        // A recreated list has no view holders until it is laid out, so the update is posted.
        if (rvTrailersList.findViewHolderForAdapterPosition(position) == null) {
          rvTrailersList.post(showTrailerDefects);
        } else {
          showTrailerDefects.run();
        }
      } else if (requestCode == 201) {
        // Signature id from SignLogActivity, or 0 when the extra is absent. The inspection is
        // saved with the current location, odometer and trailers.
        long signatureId = data.getLongExtra("extra_signature_id", 0);
        presenter.saveInspection(etLocationValue.getText().toString(),
                etOdometerValue.getText().toString(), mTrailersAdapter.getTrailerList(), signatureId);
      }
    }
  }

  @Override
  public void inspectionSavesSuccessful() {
    // Called by the presenter after a save; it leaves the screen by popping the back stack.
    getFragmentManager().popBackStack();
  }

  @OnClick(R.id.btnTrailerAdd)
  void addTrailerClicked(){
    // More than two existing trailers blocks the dialog. With 3 trailers the check 3 > 2 shows the
    // toast; with 2, the dialog opens and may add the third.
    if(mTrailersAdapter.getItemCount() > 2){
      Toast.makeText(getContext(), "Allowed only 3 trailers for vehicle", Toast.LENGTH_SHORT).show();
    }
    else{
      Dialog dialog = new Dialog(getContext(), R.style.DialogSizeFixed);
      dialog.setContentView(R.layout.dialog_custom_add_trailer);
      RecyclerView rvTrailerNumList = dialog.findViewById(R.id.rvTrailerNumList);
      // Starts with the full stored list (empty filter) and is refiltered on each keystroke.
      // Choosing an entry adds a trailer built from its id.
      final TrailersInListAdapter adapter = new TrailersInListAdapter(presenter.getTrailerList(""), trailerItem -> {
        Trailer trailer = new Trailer(trailerItem.trailerId);
        mTrailersAdapter.addTrailer(trailer);
        dialog.dismiss();
      });

      final EditText etTrailerNum = dialog.findViewById(R.id.etTrailerNum);
      etTrailerNum.addTextChangedListener(new TextWatcherSimple() {
        @Override public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
          adapter.setTrailerList(presenter.getTrailerList(charSequence.toString()));
        }
      });

      View btnAddNewTrailer = dialog.findViewById(R.id.btnAddNewTrailer);
      btnAddNewTrailer.setOnClickListener(v -> {
        String trailerNumNew = etTrailerNum.getText().toString();
        // A typed number the presenter already knows is refused; otherwise it becomes a new
        // trailer and the dialog closes.
        if(presenter.isTrailerExist(trailerNumNew)){
          showToast("Trailer already exists");
        } else {
          Trailer trailerItem = new Trailer(trailerNumNew);
          mTrailersAdapter.addTrailer(trailerItem);
          dialog.dismiss();
        }
      });

      rvTrailerNumList.setLayoutManager(new LinearLayoutManager(getContext()));
      rvTrailerNumList.setItemAnimator(new DefaultItemAnimator());
      rvTrailerNumList.setAdapter(adapter);
      dialog.show();
    }
  }

  @OnClick(R.id.tvTimeDropdown) public void onTimePickerClicked() {
    // The dialog opens at 12:00. The chosen time goes both to the presenter and to the text field,
    // and that text change re-runs checkSignEnabled through onEnableSign.
    TimePickerDialog timeDialog =
        new TimePickerDialog(getActivity(), R.style.TimePickerDialogTheme,
            (timePicker, i, i1) ->  {
         presenter.setTimeCreation(i, i1);
         tvTimeDropdown.setText(String.format("%02d:%02d", i, i1));
        }
            , 12, 0, false);
    timeDialog.show();
    checkSignEnabled();
  }

  /**
   * Any edit in these four fields re-evaluates whether signing is allowed.
   */
  @OnTextChanged({ R.id.tvTimeDropdown, R.id.etLocationValue, R.id.etOdometerValue, R.id.etVehicle})
  public void onEnableSign() {
    checkSignEnabled();
  }

  @OnClick(R.id.imgDefectVehicle)
  public void onDefectsMenuVehicleClicked(View v) {
    //set up menu and click listener for defects
    openMenu(v, R.menu.menu_add_defects_vehicle, menuItem -> {
      if (menuItem.getItemId() == R.id.action_defects) {
        mMenu.dismiss();
        openDefectListVehicle();
      }
      return true;
    });
  }

  @OnClick(R.id.btnCurrentLocation) public void setOnCurrentLocationClicked() {
    presenter.setOnCurrent();
  }

  @OnTextChanged(R.id.etLocationValue)
  public void onLocationChanged() {
    // Any change to the location text, whether typed or set through setLocation, gives the
    // presenter a pair of null coordinates.
    presenter.setCurrentLocation(new Pair<>(null, null));
  }

  private void setupVehicleDefectAdapter() {
    RecyclerView.LayoutManager vehicleDefectListLayoutManager = new LinearLayoutManager(getContext());
    rvDefectsListVehicle.setLayoutManager(vehicleDefectListLayoutManager);
    rvDefectsListVehicle.setHasFixedSize(true);
    rvDefectsListVehicle.setNestedScrollingEnabled(false);
    rvDefectsListVehicle.setItemAnimator(new DefaultItemAnimator());
    rvDefectsListVehicle.setAdapter(mAdapter);
  }

  private void setupTrailersAdapter() {
    // A trailer click records its position for the 204 result and opens DefectsActivity
    // pre-checked with that row's current defects.
    mTrailersAdapter = new TrailersAdapter(getContext(), position -> {
      TrailerViewHolder trailer = (TrailerViewHolder) rvTrailersList
          .findViewHolderForAdapterPosition(position);  //get current trailer
      trailerClickedPosition = position;
      startDefectActivity(getString(R.string.dvir_add_defect_trailer_title), false,
          trailer.getCurrentDefectsArrayList(), 204);
    });
    RecyclerView.LayoutManager trailerListLayoutManager = new LinearLayoutManager(getContext());
    rvTrailersList.setLayoutManager(trailerListLayoutManager);
    rvTrailersList.setItemAnimator(new DefaultItemAnimator());
    rvTrailersList.setAdapter(mTrailersAdapter);
  }

  private void showToast(String s) {
    Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
  }

  private void setupSignButton() {
    // The button belongs to the activity toolbar; it starts disabled and checkSignEnabled enables
    // it.
    save = getActivity().findViewById(R.id.tvSave);
    save.setVisibility(View.VISIBLE);
    save.setText(getString(R.string.dvir_add_toolbar_sign));
    save.setOnClickListener(view -> {
      // Signing requires comments on every vehicle and trailer defect, as reported by
      // checkComments.
      if (!checkComments()) {
        showToast("Comments are not filled");
      } else {
        Intent intent = new Intent(getContext(), SignLogActivity.class);
        TextView textView = getActivity().findViewById(R.id.tvToolbarSubTitle);
        String toolbarSubHeader = textView.getText().toString();
        intent.putExtra("extra_title",
            getResources().getString(R.string.dvir_add_sign_in_title) + " | " + toolbarSubHeader);
        // An existing driver signature id is passed along. Request 201 comes back to
        // onActivityResult, which saves the inspection.
        if (presenter.getDriverSignatureId() != null) {
          intent.putExtra("extra_signature_id", presenter.getDriverSignatureId());
        }
        startActivityForResult(intent, 201);
      }
    });
    save.setEnabled(false);
  }

  private boolean checkComments() {
    // Both adapters must report that all comments are present.
    return mAdapter.isAllCommentsExists() && mTrailersAdapter.checkComments();
  }

  @Retention(RetentionPolicy.SOURCE)
  @interface StartMode {
  }

  private void openMenu(View clickedView, int menuResource, PopupMenu.OnMenuItemClickListener listener) {
    mMenu = new PopupMenu(clickedView.getContext(), clickedView);
    mMenu.inflate(menuResource);
    mMenu.setOnMenuItemClickListener(listener);
    if (mMenu != null) {
      mMenu.show();
    }
  }

  @Nullable
  private VehicleInspectionContract.View getDvirView() {
    // Returns the host activity when it implements the inspection view, otherwise null.
    if (getActivity() instanceof VehicleInspectionContract.View) {
      return (VehicleInspectionContract.View) getActivity();
    }
    return null;
  }

  private void openDefectListVehicle() {
    startDefectActivity(getString(R.string.dvir_add_defect_vehicle_title), true,
        presenter.getDefectsArray(), 203);
  }

  /**
   * vehicleDefects is sent as TYPE. CHECKED is sent only for a non-null, non-empty list, so an
   * empty selection sends no extra at all.
   */
  private void startDefectActivity(String title, boolean vehicleDefects, ArrayList<String> arrayList, int requestCode) {
    Intent intent = new Intent(getContext(), DefectsActivity.class);
    intent.putExtra("MAIN_TITLE", title);
    intent.putExtra("SECOND_TITLE", subTitle);
    intent.putExtra("TYPE", vehicleDefects);
    if(arrayList != null && !arrayList.isEmpty())
      intent.putExtra("CHECKED", arrayList);
    startActivityForResult(intent, requestCode);
  }

  private void checkSignEnabled() {
    if (save == null) {
      return;
    }
    // Enabled only when the time, odometer and location text are all non-empty and the presenter
    // reports a selected vehicle; any missing value disables it again.
    if (!tvTimeDropdown.getText().toString().matches("")
        && !etOdometerValue.getText().toString().matches("")
        && presenter.hasVehicleSelected()
        && !etLocationValue.getText().toString().matches("")) {
      save.setEnabled(true);
    } else {
      save.setEnabled(false);
    }
  }

  private void showVehicleDefects(ArrayList<Defect> defectsListVehicle) {
    mAdapter.setDefectList(defectsListVehicle);
    mAdapter.notifyDataSetChanged();
    // This method only ever shows the container; an empty list leaves its visibility unchanged.
    if (!defectsListVehicle.isEmpty()) llVehicleDefectsContainer.setVisibility(View.VISIBLE);
  }

  private void showTrailers(ArrayList<Trailer> trailerList) {
    // Replaces the adapter's whole trailer list rather than appending to it.
    mTrailersAdapter.setTrailerList(trailerList);
    mTrailersAdapter.notifyDataSetChanged();
  }
}
