/*
 * Drives a verification-code button: it counts down, keeps the button disabled while it does, and
 * restores the label when time runs out. The caller still has to call start() on it.
 */
package com.pelvetro.shippers.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时
 */
public class CaptchaDownTimer extends CountDownTimer {
    public TextView tView;

    public CaptchaDownTimer(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tView = tv;
    }

    @Override
    public void onFinish() {
        if (null != tView) {
            tView.setText("获取验证码");
            tView.setEnabled(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time is truncated to whole seconds, so 59,500 ms shows as 59.
        if (null != tView) {
            tView.setEnabled(false);
            int time = (int) (millisUntilFinished / 1000L);
            tView.setText("重新发送(" + time + ")");
        }
    }
}
