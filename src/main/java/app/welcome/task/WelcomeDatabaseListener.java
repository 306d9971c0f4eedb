/*
 * Handles LitePal's creation of a fresh database. It swaps the countdown for the progress views,
 * then loads each asset file into its category, in CATEGORIES order, on a single worker thread.
 * After each category the worker blocks until the UI thread has caught up, so one category's store
 * and check finish before the next begins.
 */
package app.welcome.task;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jalsanex.blessings.WelcomeActivity;

import org.litepal.tablemanager.callback.DatabaseListener;

import java.util.concurrent.CountDownLatch;

/**
 * The database was just created, so it is empty: the splash shows its progress instead of the
 * countdown and the six categories are loaded from the assets on one background thread.
 */
public class WelcomeDatabaseListener implements DatabaseListener {

    /** Asset file and category, in the order of WelcomeActivity's load flags. */
    private static final String[][] CATEGORIES = {
            {"chunjie.json", "春节"}, {"bainian.json", "拜年"}, {"chuxi.json", "除夕"},
            {"xinnian.json", "新年祝福"}, {"yuandan.json", "元旦"}, {"yuanxiao.json", "元宵"}};

    private final WelcomeActivity activity;

    public WelcomeDatabaseListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        // These views change before the worker starts, so SplashCountDownTimer.onFinish already
        // sees the countdown hidden and leaves opening the main screen to the load.
        activity.progressTextView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.countdownTextView.setVisibility(View.GONE);
        // Started from the main looper, so that onCreate has assigned activity.handler first.
        new Handler(Looper.getMainLooper()).post(() -> new Thread(() -> {
            for (String[] category : CATEGORIES) {
                WelcomeActivity.loadBlessings(activity, category[0], category[1]);
                // Wait until the UI thread has run this category's LoadFinishedRunnable, so that
                // it never sees the rows of a category that is still loading.
                CountDownLatch checked = new CountDownLatch(1);
                // The UI queue runs in order, so this countDown runs only after everything
                // loadBlessings posted before it.
                activity.runOnUiThread(checked::countDown);
                try {
                    checked.await();
                } catch (InterruptedException e) {
                    // An interrupt ends the worker and leaves the remaining categories unloaded.
                    return;
                }
            }
        }).start());
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
    }
}
