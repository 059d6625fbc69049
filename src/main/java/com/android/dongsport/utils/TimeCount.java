/*
 * Counts down on a text button: each tick disables it and shows the whole seconds left, and when
 * the count ends it shows a resend label and enables the button again.
 */
package com.android.dongsport.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

class TimeCount extends CountDownTimer {
    private TextView bu_sendsms;

    public TimeCount(long millisInFuture, long countDownInterval, TextView bu_sendsms) {
        // Nothing runs until start() is called on the timer; after that, ticks arrive every
        // countDownInterval milliseconds.
        super(millisInFuture, countDownInterval);
        this.bu_sendsms = bu_sendsms;
    }

    @Override
    public void onFinish() {
        bu_sendsms.setText("重新获取");

        bu_sendsms.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        bu_sendsms.setEnabled(false);
        // Integer division drops the fraction, so 59500 ms shows 59.
        bu_sendsms.setText(millisUntilFinished / 1000 + "秒");
    }

}
