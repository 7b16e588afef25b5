package com.gartalor.lite.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gartalor.lite.customview.LoadingDialog2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of most fragments. The view comes from getLayoutId() (or getLayoutResId()) with its
 * ButterKnife fields bound; then initViews() and the other set-up hooks run. The first time the
 * fragment is visible with its view built, onFirstVisible(), loadData() and lazyLoad() run once;
 * every change of visibility after the view is built goes to onVisibilityChanged().
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Context mContext;
    protected Activity activity;
    protected View rootView;
    protected View mRootView;
    protected boolean isVisibleToUser = true;
    // Set once the first visible load has run; a subclass clears it to load again
    protected boolean isLoaded;
    private LoadingDialog2 baseLoadingDialog;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        mRootView = rootView;
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initTabLayout();
        initPresenter();
        initAdapter();
        initData();
        onPageReady();
        isVisibleToUser = getUserVisibleHint();
        if (isVisibleToUser) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (getView() == null) {
            return;
        }
        onVisibilityChanged(isVisibleToUser);
        onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (isLoaded) {
            return;
        }
        isLoaded = true;
        onFirstVisible();
        loadData();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog goes with the view, even when the requests it waited for were cancelled
        if (baseLoadingDialog != null) {
            baseLoadingDialog.hide();
        }
        isLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initViews() {
    }

    protected void initTabLayout() {
    }

    protected void initPresenter() {
    }

    protected void initAdapter() {
    }

    protected void initData() {
    }

    protected void onPageReady() {
    }

    protected void fetchPapers() {
    }

    // Package access: subclasses in other packages keep their own loadData()
    void loadData() {
    }

    protected void onFirstVisible() {
    }

    protected void lazyLoad() {
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {
    }

    public void showLoading() {
        if (baseLoadingDialog == null && getActivity() != null) {
            baseLoadingDialog = new LoadingDialog2(getActivity());
        }
        if (baseLoadingDialog != null) {
            baseLoadingDialog.showLoading();
        }
    }

    public void hideLoading() {
        if (baseLoadingDialog != null) {
            baseLoadingDialog.hide();
        }
    }

    public void showToast(String message) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showError(String message) {
        showToast(message);
    }

    public void onLoadFinished() {
        hideLoading();
    }

    public void onRefreshFinished() {
        hideLoading();
    }

    // A refresh has ended: the loading dialog goes away.
    public void finishRefreshing() {
        hideLoading();
    }
}
