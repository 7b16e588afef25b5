package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYActiveBeen;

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
