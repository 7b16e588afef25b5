package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x): request() emits true
 * when every permission is granted, asking the system through a headless fragment for the ones
 * that are not granted yet; isGranted() reads the current grant state.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private FragmentActivity activity;
    private Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    private Context getContext() {
        return activity != null ? activity : fragment.requireContext();
    }

    private FragmentManager getFragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean allGranted = true;
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                FragmentManager manager = getFragmentManager();
                RxPermissionsFragment requester = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
                if (requester == null) {
                    requester = new RxPermissionsFragment();
                    manager.beginTransaction().add(requester, TAG).commitNow();
                }
                // Every requested permission goes to the fragment, including ones already granted;
                // RxPermissions asks the system only for those not yet granted.
                requester.request(permissions, emitter);
            }
        });
    }
}
