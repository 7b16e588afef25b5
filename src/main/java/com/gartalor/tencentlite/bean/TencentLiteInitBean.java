/*
 * Plain holders for the room-entry reply, filled from its JSON by field name and read only through
 * getters, with no setters. The top level holds the room name, live status, user and teacher; the
 * nested beans group the room and IM group ids, the TRTC token and app id, and the statement map.
 */
package com.gartalor.tencentlite.bean;

import java.util.Map;

/**
 * Payload of the room-entry reply: the room, the TRTC sign-in, the IM group and the teacher, plus
 * the room's statement map.
 */
public class TencentLiteInitBean {
    private ResourceBean resource;
    private String userId;
    private String teacherId;
    private StatementMapBean statementMap;
    private String name;
    private int liveStatus;

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getName() {
        return name;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public StatementMapBean getStatementMap() {
        return statementMap;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getUserId() {
        return userId;
    }

    public static class ResourceBean {
        private String roomId;
        private TrtcResBean trtcRes;
        private String imGroupId;

        public String getImGroupId() {
            return imGroupId;
        }

        public String getRoomId() {
            return roomId;
        }

        public TrtcResBean getTrtcRes() {
            return trtcRes;
        }

        public static class TrtcResBean {
            private String token;
            private int sdkAppId;

            public int getSdkAppId() {
                return sdkAppId;
            }

            public String getToken() {
                return token;
            }
        }
    }

    /**
     * TencentLiteActivity.initCall reads the "lianmai" entry of data; a null bean or a null map
     * leaves asking to speak allowed, and only the string "0" turns it off.
     */
    public static class StatementMapBean {
        private Map<String, String> data;

        public Map<String, String> getData() {
            return data;
        }
    }
}
