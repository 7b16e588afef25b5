package com.gartalor.lite.fragment.revision;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the course tab pages (type, collection, lecture record). The view comes from
 * getLayoutId() with its ButterKnife fields bound; initContent() and initViews() get it, and
 * loadData() runs the first time the page is visible. Once a load has finished (releaseRefresh),
 * isAllow is set, and the pages reload on every resume from then on.
 */
public abstract class BaseImmerseFragment extends Fragment {

    protected Context context;
    protected Context mContext;
    protected boolean isAllow;
    private boolean firstLoadDone;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent(view);
        initViews(view);
        if (getUserVisibleHint()) {
            dispatchFirstLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            dispatchFirstLoad();
        }
    }

    private void dispatchFirstLoad() {
        if (!firstLoadDone) {
            firstLoadDone = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        onViewDestroyed();
        super.onDestroyView();
        firstLoadDone = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void initContent(View contentView) {
    }

    public void initViews(View rootView) {
    }

    protected void loadData() {
    }

    public void releaseRefresh() {
        isAllow = true;
    }

    public void onViewDestroyed() {
    }
}
