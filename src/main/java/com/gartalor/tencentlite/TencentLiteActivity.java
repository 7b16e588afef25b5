package com.gartalor.tencentlite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartalor.lite.R;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;

import java.util.Map;

/**
 * Base of the small-class live room. The subclass loads the room in enterInit() and hands its
 * data over through the setters and init methods, then calls enterSuccess() to show the room:
 * its name, its state and the ask-to-speak (连麦) button, whose request the subclass sends in
 * applyVideoCall() / applyCancelVideoCall() and confirms with applyCallSuccess().
 */
public abstract class TencentLiteActivity extends AppCompatActivity {

    protected String mRoomId;
    protected String mUserId;
    protected String mUserSign;
    protected int sdkAppId;
    protected String mGroupId;
    protected String teacherId;
    protected String mUserIcon;
    protected String mNikeName;
    protected Map<String, String> chatTypes;
    private boolean callApplied;
    private boolean callAllowed = true;
    private int liveState;

    private TextView tvName;
    private TextView tvState;
    private TextView tvCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tencent_lite);
        tvName = findViewById(R.id.tv_tencent_lite_name);
        tvState = findViewById(R.id.tv_tencent_lite_state);
        tvCall = findViewById(R.id.tv_tencent_lite_call);
        findViewById(R.id.iv_tencent_lite_back).setOnClickListener(v -> finish());
        tvCall.setOnClickListener(v -> {
            if (callApplied) {
                applyCancelVideoCall();
            } else {
                applyVideoCall();
            }
        });
        tvCall.setVisibility(View.GONE);
        enterInit();
    }

    // Loads the room; called once from onCreate.
    protected abstract void enterInit();

    public abstract void applyVideoCall();

    public abstract void applyCancelVideoCall();

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showToast(String text);

    public void setmRoomId(String roomId) {
        mRoomId = roomId;
    }

    public void setmUserId(String userId) {
        mUserId = userId;
    }

    public void setmUserSign(String userSign) {
        mUserSign = userSign;
    }

    public void setSdkAppId(int appId) {
        sdkAppId = appId;
    }

    public void setmGroupId(String groupId) {
        mGroupId = groupId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setmUserIcon(String userIcon) {
        mUserIcon = userIcon;
    }

    public void setmNikeName(String nikeName) {
        mNikeName = nikeName;
    }

    // The room's statements, by type
    public void initChatType(Map<String, String> types) {
        chatTypes = types;
    }

    public void initLiteName(String name) {
        tvName.setText(name);
    }

    // Asking to speak is offered unless the room's statements turn it off ("lianmai" "0").
    public void initCall(TencentLiteInitBean.StatementMapBean statementMap) {
        Map<String, String> data = statementMap == null ? null : statementMap.getData();
        callAllowed = data == null || !TextUtils.equals(data.get("lianmai"), "0");
    }

    // 0 not started, 1 live, anything else ended
    public void initLiteState(int state) {
        liveState = state;
        tvState.setText(state == 0 ? "直播未开始" : state == 1 ? "直播中" : "直播已结束");
    }

    public void enterSuccess() {
        hideLoading();
        tvCall.setVisibility(callAllowed && liveState == 1 ? View.VISIBLE : View.GONE);
    }

    // The server took the request (true) or its cancelling (false).
    public void applyCallSuccess(boolean applied) {
        callApplied = applied;
        tvCall.setText(applied ? "取消连麦" : "申请连麦");
        showToast(applied ? "已申请连麦，请等待老师同意" : "已取消连麦");
    }
}
