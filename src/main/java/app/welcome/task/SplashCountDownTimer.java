/*
 * Drives the splash's skip countdown through countdownTextView.
 */
package app.welcome.task;

import android.os.CountDownTimer;
import android.view.View;

import com.jalsanex.blessings.WelcomeActivity;

/**
 * The splash countdown: shows the seconds left and opens the main screen at the end, unless a
 * first-start load is running (countdown hidden), which opens it itself when done.
 */
public class SplashCountDownTimer extends CountDownTimer {

    private final WelcomeActivity activity;

    public SplashCountDownTimer(WelcomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 2500 ms left gives (2500 + 999) / 1000 = 3, and 1 ms gives
        // 1, so a tick never shows 0.
        activity.countdownTextView.setText("跳过 " + ((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        // A countdown hidden by WelcomeDatabaseListener means the first-start load opens the main
        // screen instead.
        if (activity.countdownTextView.getVisibility() == View.VISIBLE) {
            WelcomeActivity.openMainActivity(activity);
        }
    }
}
