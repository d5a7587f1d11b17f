/*
 * Lets the driver pick defects from a fixed string-array resource and hands the selection back as
 * an activity result. The list of ticked names starts from saved state or the launching intent, is
 * given to the adapter, and that same list is returned on Save or stored in state on rotation;
 * Cancel returns no data.
 */
package com.selredex.ui.dvir.create.defects;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dvir.create.adapter.DefectsAdapter;

import java.util.ArrayList;

/**
 * Offers the vehicle ("TYPE" true) or trailer defect names as check rows, pre-ticking "CHECKED",
 * and returns the ticked names under "DEFECTS".
 */
public class DefectsActivity extends DriverContextActivity<DefectsPresenter> implements DefectsAdapter.OnItemCheckListener {

    public static final String EXTRA_MAIN_TITLE = "MAIN_TITLE";
    public static final String EXTRA_SECOND_TITLE = "SECOND_TITLE";
    public static final String EXTRA_TYPE = "TYPE";
    public static final String EXTRA_CHECKED = "CHECKED";
    public static final String EXTRA_DEFECTS = "DEFECTS";
    /**
     * Bundle key for the ticked names across recreation.
     */
    private static final String KEY_CHECKED = "checked";

    @BindView(R.id.rvDefects) protected RecyclerView rvDefects;

    @BindView(R.id.tvToolbarTitle) protected TextView tvToolbarTitle;

    @BindView(R.id.tvToolbarSubTitle) protected TextView tvToolbarSubTitle;

    private ArrayList<String> checkedDefects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        tvToolbarTitle.setText(intent.getStringExtra(EXTRA_MAIN_TITLE));
        tvToolbarSubTitle.setText(intent.getStringExtra(EXTRA_SECOND_TITLE));

        if (savedInstanceState != null) {
            // Saved state wins over the intent, so ticks changed before a rotation are not reset
            // to the caller's list.
            checkedDefects = savedInstanceState.getStringArrayList(KEY_CHECKED);
        } else {
            checkedDefects = intent.getStringArrayListExtra(EXTRA_CHECKED);
        }
        // Reached when neither source had a list, so later steps never see null.
        if (checkedDefects == null) {
            checkedDefects = new ArrayList<>();
        }

        // A missing TYPE counts as true and shows the vehicle defects.
        String[] defects = getResources().getStringArray(intent.getBooleanExtra(EXTRA_TYPE, true)
                ? R.array.dvir_vehicle_defects : R.array.dvir_trailer_defects);
        rvDefects.setLayoutManager(new LinearLayoutManager(this));
        // This list object is the one onSaveClick returns and onSaveInstanceState stores.
        rvDefects.setAdapter(new DefectsAdapter(defects, checkedDefects, this));
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_defects;
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        // No data intent is set, so the caller gets no defect list back.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.tvSave)
    void onSaveClick() {
        Intent data = new Intent();
        // Never null because of the check in onCreate; may be empty when nothing is ticked.
        data.putStringArrayListExtra(EXTRA_DEFECTS, checkedDefects);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The adapter keeps checkedDefects itself; these callbacks need do nothing more.
     */
    @Override
    public void onItemCheck(String defect) {
    }

    @Override
    public void onItemUncheck(String defect) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate ahead of the intent's CHECKED extra.
        outState.putStringArrayList(KEY_CHECKED, checkedDefects);
    }
}
