/*
 * Lets the user choose between two video player kernels and stores the choice in AppSettings.
 * init() mirrors the stored value onto two selectable icons and the useAliKernel flag. Taps on
 * either row or icon only flip that selection. Nothing is written until the switch button is
 * pressed, which stores 2 for Ali or 1 for normal and shows a confirmation toast.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.utils.ToastUtils;

public class ZYPlayerKernelSwitchActivity extends BaseActivity {

    @BindView(R.id.iv_player_kernel_switch_normal)
    ImageView ivPlayerKernelSwitchNormal;
    @BindView(R.id.iv_player_kernel_switch_ali)
    ImageView ivPlayerKernelSwitchAli;
    /**
     * Pending choice, written to settings only by the switch button; false matches the normal
     * kernel.
     */
    private boolean useAliKernel = false;

    @Override
    public int getLayoutId() {
        return R.layout.player_kernel_switch_activity;
    }

    @Override
    public void init() {
        // Needs both image views bound before it runs; e.g. a stored 2, or any value other than 1,
        // selects the Ali icon and sets useAliKernel to true.
        int playerKernel = AppSettings.getVideoPlayerKernel();
        // 1 is the normal kernel, anything else the Ali kernel
        if (playerKernel == 1) {
            ivPlayerKernelSwitchNormal.setSelected(true);
            ivPlayerKernelSwitchAli.setSelected(false);
            useAliKernel = false;
        } else {
            ivPlayerKernelSwitchNormal.setSelected(false);
            ivPlayerKernelSwitchAli.setSelected(true);
            useAliKernel = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base class's onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.lin_player_kernel_ali, R.id.iv_player_kernel_switch_ali, R.id.lin_player_kernel_normal
            , R.id.tv_player_kernel_switch, R.id.player_kernel_switch_back, R.id.iv_player_kernel_switch_normal})
    public void onViewClicked(View view) {
        // Row and icon ids share a case, so tapping either part of an option behaves the same.
        switch (view.getId()) {
            case R.id.lin_player_kernel_ali:
            case R.id.iv_player_kernel_switch_ali:
                ivPlayerKernelSwitchNormal.setSelected(false);
                ivPlayerKernelSwitchAli.setSelected(true);
                useAliKernel = true;
                break;

            case R.id.lin_player_kernel_normal:
            case R.id.iv_player_kernel_switch_normal:
                ivPlayerKernelSwitchNormal.setSelected(true);
                ivPlayerKernelSwitchAli.setSelected(false);
                useAliKernel = false;
                break;

            // Saving reuses the pending flag, so pressing the switch without changing the
            // selection writes the current value again; e.g. 1 stays 1.
            case R.id.tv_player_kernel_switch:
                if (useAliKernel) {
                    AppSettings.setVideoPlayerKernel(2);
                } else {
                    AppSettings.setVideoPlayerKernel(1);
                }
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.player_kernel_switch_success));
                break;

            case R.id.player_kernel_switch_back:
                onBackPressed();
                break;
        }
    }
}
