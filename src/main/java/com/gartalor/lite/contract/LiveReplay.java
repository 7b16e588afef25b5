package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYHuiFang;

/**
 * Interfaces the live replay screens, presenters and server calls share, with who implements and
 * uses each.
 * LiveReplayContract: implemented by LiveReplayApi.
 */
public interface LiveReplay {
    interface LiveReplayContract {
        void getLiveReplay(int subjectId, ResultCallback<ZYHuiFang> callback);
    }
}
