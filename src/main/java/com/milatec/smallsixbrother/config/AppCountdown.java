package com.milatec.smallsixbrother.config;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.milatec.smallsixbrother.R;

/**
 * The get-code countdown of a TextView. play() attaches the view; start() disables it, greys it
 * and shows the seconds left ("60s", "59s", ... "1s"); when the time is up the view is enabled
 * again with its colour and the get-code label restored. stop() only cancels: the caller resets
 * the view itself.
 */
public class AppCountdown {

    private static final long COUNTDOWN_MILLIS = 60 * 1000L;
    private static final long INTERVAL_MILLIS = 1000L;
    private static final int COUNTING_TEXT_COLOR = 0xFF999999;

    private TextView view;
    private ColorStateList defaultTextColors;
    private CountDownTimer timer;

    /**
     * Attaches the countdown to view; call it before start().
     */
    public void play(TextView view) {
        this.view = view;
    }

    /**
     * Starts counting from 60 seconds; a countdown already running starts over.
     */
    public void start() {
        if (view == null) {
            return;
        }
        if (timer == null) {
            // Taken while the view still shows its normal state, so the finish can restore it.
            defaultTextColors = view.getTextColors();
        } else {
            timer.cancel();
        }
        view.setEnabled(false);
        view.setTextColor(COUNTING_TEXT_COLOR);
        showSeconds(COUNTDOWN_MILLIS);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSeconds(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                view.setEnabled(true);
                if (defaultTextColors != null) {
                    view.setTextColor(defaultTextColors);
                }
                view.setText(R.string.str_acquire_verification_code);
            }
        };
        timer.start();
    }

    /**
     * Cancels a running countdown and leaves the view as it is.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showSeconds(long millisUntilFinished) {
        // Rounded up, so 59 001 ms left still reads "60s" and the last tick reads "1s".
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }
}
