package com.gartalor.lite.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gensee.player.Player;

/**
 * A raised hand in a live class: the hand button is disabled and shows the seconds left, and
 * comes back when the time is up.
 */
public class HandCountDownTimer extends CountDownTimer {

    private final Player player;
    private final TextView handView;
    private final CharSequence handText;

    public HandCountDownTimer(Player player, TextView handView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.player = player;
        this.handView = handView;
        this.handText = handView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        handView.setEnabled(false);
        handView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        handView.setEnabled(true);
        handView.setText(handText);
    }
}
