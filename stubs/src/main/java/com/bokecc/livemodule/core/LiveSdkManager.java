package com.bokecc.livemodule.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the CC live module's LiveSdkManager and the SDK's login behind it: holds the live
 * screen's listener and logs a viewer into a room. There is no CC live service here: the rooms it
 * knows are listed below (room id, user id, viewer token, name, live now), and a login succeeds
 * only with a known room id, its user id and its token. No room events are delivered.
 */
public class LiveSdkManager {
    private static final LiveSdkManager INSTANCE = new LiveSdkManager();
    private static final String[][] ROOMS = {
            {"CC8801", "CCU01", "8801", "报表编制公开课", "1"},
            {"CC8802", "CCU01", "8802", "经济法公开课", "0"},
    };
    private LiveEventListener liveListener;
    private String roomName;
    private boolean living;
    private boolean replay;

    /** The answer of a login, given on the main thread. */
    public interface LoginListener {
        void onLogin(String roomName);

        void onException(String message);
    }

    public static LiveSdkManager getInstance() {
        return INSTANCE;
    }

    public void setLiveListener(LiveEventListener liveListener) {
        this.liveListener = liveListener;
    }

    public void startLogin(String roomId, String userId, String viewerName, String viewerToken, boolean replay,
                           LoginListener listener) {
        roomName = null;
        String[] found = null;
        for (String[] room : ROOMS) {
            if (room[0].equals(roomId) && room[1].equals(userId)) {
                found = room;
            }
        }
        final String fault = found == null ? "直播间不存在" : !found[2].equals(viewerToken) ? "密码错误"
                : viewerName == null || viewerName.isEmpty() ? "请输入昵称" : null;
        if (fault == null) {
            roomName = found[3];
            living = "1".equals(found[4]);
            this.replay = replay;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fault == null) {
                listener.onLogin(roomName);
            } else {
                listener.onException(fault);
            }
        });
    }

    /** The room logged into last, or null. */
    public String getRoomName() {
        return roomName;
    }

    public boolean isLiving() {
        return living;
    }

    public boolean isReplay() {
        return replay;
    }
}
