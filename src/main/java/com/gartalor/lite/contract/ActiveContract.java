package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYActiveBeen;

/**
 * Interfaces the active screens, presenters and server calls share, with who implements and uses
 * each.
 * ActiveActions: implemented by ActivePresenter.
 * ActiveApi: implemented by ActiveApiImpl.
 * ActiveView: used by ActivePresenter.
 */
public interface ActiveContract {
    interface ActiveActions {
        void activate();
    }

    interface ActiveApi {
        void fetchBrandActive(ResultCallback<ZYActiveBeen> result);
    }

    interface ActiveView {
        void onActiveSuccess(ZYActiveBeen result);
    }
}
