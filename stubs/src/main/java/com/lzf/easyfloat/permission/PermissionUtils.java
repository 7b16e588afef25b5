package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

/**
 * Stand-in for EasyFloat's PermissionUtils: checks the "draw over other apps" permission and asks
 * for it on the system settings page, reporting the state on return.
 */
public class PermissionUtils {
    private static final String TAG = "EasyFloatPermission";

    public static boolean checkPermission(Context context) {
        // Only Settings.canDrawOverlays is consulted, and it needs API 23; EasyFloat's
        // PermissionUtils also handles older versions and device-specific permission pages.
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult onPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.onPermissionResult = onPermissionResult;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Opens the overlay permission page and reports the state when the user comes back. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 199;
        OnPermissionResult onPermissionResult;

        @Override
        public void onActivityCreated(android.os.Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            if (onPermissionResult != null && activity != null) {
                onPermissionResult.permissionResult(checkPermission(activity));
            }
            if (activity != null) {
                activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
