/*
 * Runs a countdown that writes zero-padded hours, minutes and seconds into three caller-supplied
 * TextViews and notifies an optional listener at the end. setTime turns an absolute end timestamp
 * into a remaining duration, or takes a duration directly. It then replaces any running inner
 * Timer and either starts a new one ticking every 500 ms or shows 00 in all three views at once.
 * The listener field is read only when the countdown ends, so it can be set before or after
 * setTime.
 */
package com.milatec.smallsixbrother.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeUtils {
    private TextView hour;
    private TextView minute;
    private TextView second;
    /**
     * Holds the single active countdown. It is null when idle or after cancel.
     */
    private Timer timer;

    private OnFinishListener listener;

    public interface OnFinishListener {
        void onFinished();
    }

    public TimeUtils(TextView hour, TextView minute, TextView second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * 计算剩余时分秒(按时间戳,如是距离时间则使用重载方法)
     *
     * @param endTime 时间戳
     */
    public void setTime(long endTime) {
        setTime(endTime, false);
    }

    /**
     * 计算剩余时分秒
     *
     * @param endTime  时间戳/时间
     * @param duration 是否为时间
     */
    public void setTime(long endTime, boolean duration) {
        if (!duration) {
            // Example: an end time 90,000 ms after now leaves 90,000 ms, which the first tick
            // shows as 00, 01, 30.
            endTime -= System.currentTimeMillis();
        }
        // Any running countdown is cancelled first, so only one timer updates the views and a
        // past end time stops it too.
        cancel();
        if (0L < endTime) {
            timer = new Timer(endTime);
            timer.start();
        } else {
            // Only a remaining time of exactly zero fires the listener here. A negative value only
            // shows zeros.
            if (0 == endTime && null != listener) {
                listener.onFinished();
            }
            hour.setText("00");
            minute.setText("00");
            second.setText("00");
        }
    }

    /**
     * Stops a running countdown; the display keeps its last value.
     */
    public void cancel() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Pads one-digit values to two characters. Longer values, such as hours above 99, pass through
     * unchanged.
     */
    private String checkeStrLength(String value) {
        return 1 >= value.length() ? "0" + value : value;
    }

    private class Timer extends CountDownTimer {

        public Timer(long millisInFuture) {
            // The 500 ms interval gives about two onTick calls per second.
            super(millisInFuture, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Hours are not taken modulo 24, so 26 hours remaining shows as 26.
            hour.setText(checkeStrLength(millisUntilFinished / 1000 / 60 / 60 + ""));
            minute.setText(checkeStrLength(millisUntilFinished / 1000 / 60 % 60 + ""));
            second.setText(checkeStrLength(millisUntilFinished / 1000 % 60 + ""));
        }

        /**
         * Calls the listener if one is set. The views are not changed here.
         */
        @Override
        public void onFinish() {
            if (null != listener) {
                listener.onFinished();
            }
        }
    }
}
