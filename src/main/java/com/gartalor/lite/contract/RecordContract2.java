package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYHuiFang;

/**
 * Interfaces the record contract2 screens, presenters and server calls share, with who implements
 * and uses each.
 * RecordView: implemented by ZYZhiBoRecordFragment.
 */
public interface RecordContract2 {
    interface RecordView {
        void onLoginInvalid(String msg);
        void onReplayLoaded(ZYHuiFang data);
    }
}
