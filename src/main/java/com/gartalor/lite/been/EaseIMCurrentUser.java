/*
 * Holds three string values with getters only; nothing in the class assigns them, so each getter
 * on a new instance returns null.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class EaseIMCurrentUser implements Serializable {
    private String createtime;
    private String password;
    private String username;

    public String getCreatetime() {
        return createtime;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
