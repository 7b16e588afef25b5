package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYHuiFang;

public interface LiveReplay {
    interface LiveReplayContract {
        void getLiveReplay(int subjectId, ResultCallback<ZYHuiFang> callback);
    }
}
