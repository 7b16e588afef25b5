package com.gartalor.lite.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the list fragments that build their own rootView in onCreateView and load their data
 * only once they are both built and visible to the user: onVisible() leads to loadData(), which
 * by default calls lazyLoad(), which runs onLazyLoad() once.
 */
public abstract class LazyBaseFragment extends Fragment {

    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean userVisible;
    // The same flag as isVisibleToUser, under the name ZYCourseThreeLanMuTypeFragment reads
    protected boolean visibleToUser;
    private boolean lazyLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            isVisibleToUser = true;
            visibleToUser = true;
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    protected void loadData() {
        lazyLoad();
    }

    protected void lazyLoad() {
        if (rootView == null || !isVisibleToUser || lazyLoaded) {
            return;
        }
        lazyLoaded = true;
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    // Builds rootView; the subclasses call it from onCreateView
    public View createContentView() {
        return rootView;
    }

    public View createView() {
        return createContentView();
    }

    // Loads when the view is built and visible (see lazyLoad)
    public void loadDataIfReady() {
        lazyLoad();
    }
}
