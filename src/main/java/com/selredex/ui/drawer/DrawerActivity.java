/*
 * Hosts the logged-in screens in one container and switches them from the navigation drawer, from
 * the launching intent's menu extra, or from a new intent delivered to the running activity. Every
 * switch goes through openMenuItem, which turns an index into a fragment, records it in
 * selectedMenuItem and checks the matching drawer row; menuIndexOf and menuIdOf translate between
 * drawer ids and indices. When a hosted fragment's view is created, its toolbar becomes the action
 * bar with a fresh drawer toggle. The activity also asks for location permission and, when the
 * presenter reports the logout done, releases the session components and returns to login.
 */
package com.selredex.ui.drawer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.di.ComponentManager;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.dashboard.DashboardFragment;
import com.selredex.ui.log.list.LogsListFragment;
import com.selredex.ui.login.LoginActivity;
import com.selredex.ui.paired.device.PairedDeviceFragment;
import com.selredex.ui.roadside.selector.RoadsideInspectionSelectorFragment;
import com.selredex.ui.settings.SettingsFragment;
import com.selredex.ui.support.SupportFragment;
import com.selredex.utils.Consts;
import com.selredex.utils.android_location.LocationProviderStatusChangedMessage;
import com.selredex.utils.compability.ApkCompatibilityImpl;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen after login: a navigation drawer whose items follow the menu indices of Consts
 * (Dashboard 0, Logs 1, DOT reports 2, Settings 3, Support 4, Logout 5). The extra
 * Consts.EXTRA_OPEN_MENU_ITEM picks the item, on start and through onNewIntent.
 */
public final class DrawerActivity extends DriverContextActivity<DrawerContract.Presenter>
        implements DrawerContract.View, NavigationView.OnNavigationItemSelectedListener {

    /**
     * The paired-device screen has no index in Consts; it is reached only from the drawer.
     */
    private static final int PAIRED_DEVICE = 6;

    /**
     * Distinct from the request codes in Consts and GpsLocationTracker.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1005;

    /**
     * Bundle key for the index of the screen shown, read back in onCreate.
     */
    private static final String STATE_MENU_ITEM = "com.selredex.selected_menu_item";

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;

    @Inject
    IBluetoothCompat bluetoothCompat;

    private ActionBarDrawerToggle drawerToggle;
    /**
     * -1 matches no menu index, so the first openMenuItem call never takes the already-shown
     * shortcut.
     */
    private int selectedMenuItem = -1;

    /**
     * Each hosted fragment has its own toolbar; once its view exists the toolbar becomes the
     * action bar and gets the drawer toggle.
     */
    private final FragmentManager.FragmentLifecycleCallbacks toolbarCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                  @NonNull View v, Bundle savedInstanceState) {
                    // Fragments that are not BaseFragment leave the current action bar and toggle
                    // as they were.
                    if (f instanceof BaseFragment) {
                        setupDrawerToggle(((BaseFragment) f).getToolbar());
                    }
                }
            };

    @Override
    protected void injectSelf(DriverContextComponent driverContextComponent) {
        driverContextComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drawer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationView.setNavigationItemSelectedListener(this);
        // Passing false registers for this manager's own fragments only, so fragments nested
        // inside a screen do not take over the toolbar.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(toolbarCallbacks, false);

        // On a fresh start the extra chooses the first screen, defaulting to Dashboard; after
        // recreation the fragment manager restores the shown fragment, so only the index is read
        // back to keep the same-item check in openMenuItem accurate.
        if (savedInstanceState == null) {
            openMenuItem(getIntent().getIntExtra(Consts.EXTRA_OPEN_MENU_ITEM, Consts.DASHBOARD));
        } else {
            selectedMenuItem = savedInstanceState.getInt(STATE_MENU_ITEM, Consts.DASHBOARD);
        }
        // Runs on every create, rotation included, but the system prompt appears only while a
        // permission is missing.
        requestLocationPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one that first started
        // the activity.
        setIntent(intent);
        // An intent without the extra keeps the current screen instead of falling back to
        // Dashboard.
        if (intent.hasExtra(Consts.EXTRA_OPEN_MENU_ITEM)) {
            openMenuItem(intent.getIntExtra(Consts.EXTRA_OPEN_MENU_ITEM, Consts.DASHBOARD));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_MENU_ITEM, selectedMenuItem);
    }

    @Override
    protected void setupToolbar() {
        // The toolbar belongs to the fragment shown; see setupDrawerToggle.
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Drawer ids that menuIndexOf does not match, nav_dashboard among them, open Dashboard.
        openMenuItem(menuIndexOf(item.getItemId()));
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does Back reach the
        // activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the screen of a menu index; Logout starts the logout instead. An index already shown
     * keeps its screen, and an unknown index does nothing.
     */
    private void openMenuItem(int menuIndex) {
        // The drawer closes on every call, even when the logout path or an early return follows.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (menuIndex == Consts.LOGOUT) {
            // Passes false, not the value the contract describes as tearing the session down
            // despite a failed server logout; the screen shown is left unchanged.
            presenter.performLogOut(false);
            return;
        }
        // Example: Logs (1) is shown and its row is tapped again, so 1 equals selectedMenuItem and
        // a fragment exists, and nothing is rebuilt; with an empty container the screen is created
        // anew.
        if (menuIndex == selectedMenuItem
                && getSupportFragmentManager().findFragmentById(R.id.flContainer) != null) {
            return;
        }
        Fragment fragment = createFragment(menuIndex);
        // Unknown indices stop here, before selectedMenuItem or the checked row change.
        if (fragment == null) {
            return;
        }
        selectedMenuItem = menuIndex;
        // Needed when the switch comes from an intent rather than a tap, so the highlighted row
        // matches the screen shown.
        navigationView.setCheckedItem(menuIdOf(menuIndex));
        // This transaction adds no back-stack entry, so Back does not return to the screen it
        // replaced.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, fragment)
                .commit();
    }

    /**
     * Logout (5) and any other index without a screen give null; openMenuItem handles Logout
     * before it gets here.
     */
    private static Fragment createFragment(int menuIndex) {
        switch (menuIndex) {
            case Consts.DASHBOARD:
                return DashboardFragment.newInstance();
            case Consts.LOGS:
                return LogsListFragment.newInstance();
            case Consts.ROADSIDE:
                return RoadsideInspectionSelectorFragment.newInstance();
            case Consts.SETTINGS:
                return SettingsFragment.newInstance();
            case Consts.SUPPORT:
                return SupportFragment.newInstance();
            case PAIRED_DEVICE:
                return PairedDeviceFragment.newInstance();
            default:
                return null;
        }
    }

    private static int menuIndexOf(int menuId) {
        if (menuId == R.id.nav_logs) return Consts.LOGS;
        if (menuId == R.id.nav_roadside) return Consts.ROADSIDE;
        if (menuId == R.id.nav_settings) return Consts.SETTINGS;
        if (menuId == R.id.nav_support) return Consts.SUPPORT;
        if (menuId == R.id.nav_paired_device) return PAIRED_DEVICE;
        if (menuId == R.id.nav_logout) return Consts.LOGOUT;
        return Consts.DASHBOARD;
    }

    /**
     * Inverse of menuIndexOf for the indices that have screens; Dashboard and any other value map
     * to nav_dashboard.
     */
    private static int menuIdOf(int menuIndex) {
        switch (menuIndex) {
            case Consts.LOGS:
                return R.id.nav_logs;
            case Consts.ROADSIDE:
                return R.id.nav_roadside;
            case Consts.SETTINGS:
                return R.id.nav_settings;
            case Consts.SUPPORT:
                return R.id.nav_support;
            case PAIRED_DEVICE:
                return R.id.nav_paired_device;
            default:
                return R.id.nav_dashboard;
        }
    }

    private void setupDrawerToggle(Toolbar fragmentToolbar) {
        // A fragment without a toolbar keeps the previous action bar and toggle.
        if (fragmentToolbar == null) {
            return;
        }
        setSupportActionBar(fragmentToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The fragments show their title in their own text views.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The old toggle stays registered unless it is removed, so each switch would add another
        // listener to the drawer.
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, fragmentToolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Brings the toggle's icon in line with whether the drawer is open right now.
        drawerToggle.syncState();
    }

    /**
     * The status change and the location uploads need the phone's location.
     */
    private void requestLocationPermission() {
        // One missing permission is enough to ask for both together.
        if (!isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || !isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, REQUEST_LOCATION_PERMISSION);
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        // The location provider enabled at login skipped the providers it had no permission for;
        // it requests them on these messages.
        if (isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Each provider is announced only if its own permission now holds, fine for GPS and
            // coarse for network; with only coarse granted, just the network message is posted.
            EventBus.getDefault().post(new LocationProviderStatusChangedMessage(LocationManager.GPS_PROVIDER, true));
        }
        if (isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            EventBus.getDefault().post(new LocationProviderStatusChangedMessage(LocationManager.NETWORK_PROVIDER, true));
        }
    }

    @Override
    public void changeProgressBarVisibility(boolean isVisible) {
        changeLoaderVisibility(isVisible);
    }

    @Override
    public void displayUserName(String displayName) {
        // Header 0 is the navigation view's first header layout, which holds the name text view.
        TextView tvUserName = navigationView.getHeaderView(0).findViewById(R.id.tvNavUserName);
        tvUserName.setText(displayName);
    }

    @Override
    public void showUpdateApkDialog() {
        // Builds a new dialog on each call.
        AlertDialog alertDialog = new ApkCompatibilityImpl().createUpdateApkDialog(this);
        alertDialog.show();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopService() {
        // Passes this activity as the context for stopping the service.
        bluetoothCompat.stopService(this);
    }

    @Override
    public void onUserLogOutDone() {
        // The next login builds fresh screen graphs.
        ComponentManager.getInstance().releaseServiceComponent();
        ComponentManager.getInstance().releaseDriverContextComponent();
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from login cannot
        // return here.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
