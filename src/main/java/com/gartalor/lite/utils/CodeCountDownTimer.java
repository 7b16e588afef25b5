package com.gartalor.lite.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on the "send code again" button after an SMS code was sent: the button is disabled
 * and shows the seconds left, then is enabled again. With longText the seconds read
 * "N秒后重新获取", otherwise "Ns".
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView textView;
    private final boolean longText;

    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        this(textView, millisInFuture, countDownInterval, true);
    }

    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval, boolean longText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.longText = longText;
    }

    // The second flag is accepted as given by the account screens; the text follows longText
    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval, boolean longText, boolean keepColor) {
        this(textView, millisInFuture, countDownInterval, longText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        textView.setEnabled(false);
        textView.setClickable(false);
        textView.setText(longText ? seconds + "秒后重新获取" : seconds + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setClickable(true);
        textView.setText("重新获取验证码");
    }
}
