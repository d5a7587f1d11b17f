/*
 * Read-only screen that shows the Android, SelreDex and firmware version strings. onCreate asks
 * the presenter to load them, and the presenter pushes each value back through the three setters
 * into the bound text views. The cancel button only closes the screen.
 */
package com.selredex.ui.settings.system_info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;

public final class SystemInformationActivity extends DriverContextActivity<SystemInformationPresenter>
        implements SystemInformationView {

    @BindView(R.id.tvSelreDexSubtitle) TextView tvSelreDexValue;

    @BindView(R.id.tvFirmwareSubtitle) TextView tvFirmwareValue;

    @BindView(R.id.tvAndroidVersionSubtitle) TextView tvAndroidVersionValue;

    @BindView(R.id.tvSave) TextView saveButton;

    @BindView(R.id.tvToolbarTitle) TextView titleToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This call uses the injected presenter and, through the setters it triggers, the bound
        // text views, so it comes after super.onCreate.
        presenter.loadInformation();
    }

    @OnClick(R.id.tvCancel)
    public void onCancel() {
        exit();
    }

    @Override
    public void exit() {
        // Finishes without setting a result.
        finish();
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    protected void setupToolbar() {
        // The title and the save button change only when a toolbar exists. INVISIBLE hides the
        // button but keeps its space in the layout, unlike GONE.
        if (toolbar != null) {
            titleToolbar.setText(getString(getToolbarTitleRes()));
            saveButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_system_information;
    }

    @Override
    public void setAndroidVersion(String androidVersion) {
        tvAndroidVersionValue.setText(androidVersion);
    }

    @Override
    public void setSelreDexVersion(String selreDexVersion) {
        tvSelreDexValue.setText(selreDexVersion);
    }

    @Override
    public void setFirmwareVersion(String firmwareVersion) {
        tvFirmwareValue.setText(firmwareVersion);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_info;
    }
}
