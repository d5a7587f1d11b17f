/*
 * Checks and requests one runtime permission at a time, keeping the pending permission, request
 * code and callback in fields. A request call stores them and asks the activity or fragment; the
 * host must then forward its result to onRequestPermissionsResult, which matches the code, clears
 * the state and reports to the callback. A later request made before the result arrives replaces
 * the earlier pending one.
 */
package com.selredex.bt_rework.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public final class PermissionHelperImpl implements IPermissionHelper {

    @NonNull
    private final Context mContext;

    @Nullable
    private String mPermission = null;

    /**
     * -1 marks that no request is pending.
     */
    private int mPermissionRequestCode = -1;

    @Nullable
    private Callback mCallback = null;

    @Inject
    public PermissionHelperImpl(@NonNull Context context) {

        mContext = context;
    }

    @DebugLog
    @Override
    public final boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void requestPermission(@NonNull AppCompatActivity activity,
                                        @NonNull String permission,
                                        int permissionRequestCode,
                                        @NonNull Callback callback) {

        // Below API 23 nothing is stored and the callback is never invoked; the fragment overload
        // has no such check.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        mPermission = permission;

        mPermissionRequestCode = permissionRequestCode;

        mCallback = callback;

        activity.requestPermissions(new String[]{ permission }, permissionRequestCode);
    }

    @Override
    public final void requestPermission(@NonNull Fragment fragment,
                                        @NonNull String permission,
                                        int permissionRequestCode,
                                        @NonNull Callback callback) {

        mPermission = permission;

        mPermissionRequestCode = permissionRequestCode;

        mCallback = callback;

        fragment.requestPermissions(new String[]{ permission }, permissionRequestCode);
    }

    @DebugLog
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {

        // Results with other request codes, such as another component's requests routed through
        // the same host, are ignored and leave the pending state intact.
        if (requestCode != mPermissionRequestCode) {
            return;
        }

        // An empty grantResults array counts as denied; only the first entry is read, since each
        // request asks for a single permission.
        boolean granted = (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);

        Callback callback = mCallback;

        String permission = mPermission;

        int code = mPermissionRequestCode;

        // State is cleared before the callback runs, so a new request made inside the
        // callback stays pending.
        mPermission = null;

        mPermissionRequestCode = -1;

        mCallback = null;

        callback.onPermissionResult(permission, code, granted);
    }

    @DebugLog
    @Override
    public final String getPermissionName(@NonNull String permission) {

        PackageManager pm = mContext.getPackageManager();

        // The raw permission string is returned when no PermissionInfo is found.
        String name = permission;

        try {

            PermissionInfo info = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);

            // loadLabel gives the human-readable label declared for the permission.
            name = info.loadLabel(pm).toString();
        }
        catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return name;
    }
}
