package com.bokecc.livemodule.cclive;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.livemodule.core.LiveSdkManager;

/**
 * Entry of a CC live class or replay (isHuiFang "1"). Reads the room and user ids from the room
 * address in "ZhiBoUrl" (its roomid and userid parameters) and logs the viewer ("UserName", with
 * the password "psw") into that room through the CC SDK; the room opens once the login is
 * accepted, else the SDK's reason is shown. An address without a room id is refused.
 */
public class ZYCCLiveLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String url = extras.getString("ZhiBoUrl");
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        String roomId = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("roomid");
        String userId = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("userid");
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(getApplicationContext(), "直播地址有误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        final Intent intent = new Intent(this, ZYCCFullLiveActivity.class);
        intent.putExtra("roomid", roomId);
        intent.putExtra("userid", userId);
        intent.putExtra("viewername", extras.getString("UserName"));
        intent.putExtra("viewertoken", extras.getString("psw"));
        intent.putExtra("isHuiFang", extras.getString("isHuiFang"));
        intent.putExtra("TableId", extras.getString("TableId"));
        LiveSdkManager.getInstance().startLogin(roomId, userId, extras.getString("UserName"), extras.getString("psw"),
                "1".equals(extras.getString("isHuiFang")), new LiveSdkManager.LoginListener() {
                    @Override
                    public void onLogin(String roomName) {
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onException(String message) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
