/*
 * Joins a live room and connects the server's room data to the TencentLiteActivity base class.
 * enterInit reads the room and user extras from the launching Intent and asks SignalPresenter to
 * set up the room. The presenter receives this activity as its TencentLiteContract.View, and its
 * results come back through onInit and onApplyResult. onInit copies the room, user, token, group
 * and teacher values into the base class and then calls enterSuccess. The video-call apply and
 * cancel actions send commands through the same presenter, and a shared loading dialog is hidden
 * whenever the screen pauses.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.contract.TencentLiteContract;
import com.gartalor.lite.presenter.SignalPresenter;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.tencentlite.TencentLiteActivity;
import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;

public class TencentLiteEnterActivity extends TencentLiteActivity implements TencentLiteContract.View {

    /**
     * Filled only from the Intent extras; stays null if the activity was started without extras.
     */
    private String userId;

    private String nickName;

    private String userSign;

    private String roomId;

    private SignalPresenter presenter;

    protected LoadingDialog2 loadingDialog;

    /**
     * A null bundle returns without touching the fields, so initRoom then receives nulls.
     */
    private void restoreExtras(Bundle bundle) {
        if (bundle == null) return;

        // The extra key is spelled "nikeName" and must match the key the launching code uses.
        nickName = bundle.getString("nikeName");

        userSign = bundle.getString("sign");

        userId = bundle.getString("userId");

        roomId = bundle.getString("roomId");

    }

    @Override
    public void onInit(BaseTencentLiteBean<TencentLiteInitBean> baseTencentLiteBean) {
        if (baseTencentLiteBean == null || baseTencentLiteBean.getData() == null)
            return;
        setmRoomId(baseTencentLiteBean.getData().getResource().getRoomId());
        setmUserId(baseTencentLiteBean.getData().getUserId());
        setmUserSign(baseTencentLiteBean.getData().getResource().getTrtcRes().getToken());
        setSdkAppId(baseTencentLiteBean.getData().getResource().getTrtcRes().getSdkAppId());
        setmGroupId(baseTencentLiteBean.getData().getResource().getImGroupId());
        setTeacherId(baseTencentLiteBean.getData().getTeacherId());

        // The avatar comes from the locally stored icon setting, not from the server response.
        setmUserIcon(AppSettings.getMineIcon());
        initChatType(baseTencentLiteBean.getData().getStatementMap().getData());

        // The nickname comes from the Intent extras, not from the response.
        setmNikeName(nickName);
        initLiteName(baseTencentLiteBean.getData().getName());
        initCall(baseTencentLiteBean.getData().getStatementMap());
        initLiteState(baseTencentLiteBean.getData().getLiveStatus());
        // Called last, after every value above has been handed to the base class.
        enterSuccess();
    }

    @Override
    public void onApplyResult(BaseTencentLiteBean<TencentLiteApplyCallBean> baseTencentLiteBean, String command) {
        if (baseTencentLiteBean == null) return;
        // Code 0 means success, and the echoed command decides the state: apply gives true and
        // cancel gives false; any other command is ignored.
        if (baseTencentLiteBean.getCode() == 0) {
            if (TextUtils.equals(command, "s_apply_lianmai")) {
                applyCallSuccess(true);
            } else if (TextUtils.equals(command, "s_cancel_lianmai")) {
                applyCallSuccess(false);
            }
        } else {
            // On failure a toast is shown only when the server sent a non-empty message.
            if (!TextUtils.isEmpty(baseTencentLiteBean.getMessage()))
                showToast(baseTencentLiteBean.getMessage());
        }
    }

    @Override
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.show(getApplicationContext(), text);
        }

    }

    @Override
    public void applyCancelVideoCall() {
        //表示取消申请连麦
        if (presenter == null)
            presenter = new SignalPresenter(this);
        presenter.sendCommand("s_cancel_lianmai", roomId, "", teacherId, userId,"10");

    }

    @Override
    public void applyVideoCall() {
        //表示申请连麦
        if (presenter == null)
            presenter = new SignalPresenter(this);
        presenter.sendCommand("s_apply_lianmai", roomId, "", teacherId, userId,"10");

    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showLoading() {
        if (null != loadingDialog) {
            loadingDialog.showLoading();
        }
    }

    @Override
    protected void enterInit() {
        // The dialog is created before the room request starts, so the show and hide callbacks
        // find it in place.
        loadingDialog = new LoadingDialog2(this);
        restoreExtras(getIntent().getExtras());
        if (presenter == null)
            presenter = new SignalPresenter(this);
        presenter.initRoom(nickName, roomId, userSign, userId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading dialog so it does not stay on screen after the activity pauses.
        if (null != loadingDialog) {
            loadingDialog.hide();
        }
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
