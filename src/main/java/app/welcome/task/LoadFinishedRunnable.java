/*
 * Sets the welcome screen's six per-category load flags from what the database now holds. Each
 * flag goes through check in a fixed order. A flag that is already true is kept without a query,
 * and a flag turns true at most once, so each category's 100% message is sent once.
 */
package app.welcome.task;

import android.os.Bundle;
import android.os.Message;

import com.jalsanex.blessings.WelcomeActivity;
import com.jalsanex.blessings.data.NewYearData;

import org.litepal.LitePal;

/**
 * Runs on the UI thread once a category is stored: every load flag whose category now has rows
 * is set, and the handler gets a 100% message for it, so its all-loaded check can open the main
 * screen.
 */
public class LoadFinishedRunnable implements Runnable {

    private final WelcomeActivity activity;

    public LoadFinishedRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.chunjieLoaded = check(activity.chunjieLoaded, "春节");
        activity.bainianLoaded = check(activity.bainianLoaded, "拜年");
        activity.chuxiLoaded = check(activity.chuxiLoaded, "除夕");
        activity.xinnianLoaded = check(activity.xinnianLoaded, "新年祝福");
        activity.yuandanLoaded = check(activity.yuandanLoaded, "元旦");
        activity.yuanxiaoLoaded = check(activity.yuanxiaoLoaded, "元宵");
    }

    /** The flag's new value: a category that now has rows is loaded, and its 100% is sent. */
    private boolean check(boolean loaded, String category) {
        // Because this short-circuits on loaded, a finished category is never queried or reported
        // again. An empty result means its rows aren't stored yet, and the flag stays false.
        if (loaded || LitePal.where("type = ?", category).find(NewYearData.class).isEmpty()) {
            return loaded;
        }
        Message message = new Message();
        Bundle b = new Bundle();
        // The progress goes under "i" and the category under "typeData", the keys the handler's
        // message carries.
        b.putInt("i", 100);
        b.putString("typeData", category);
        message.setData(b);
        activity.handler.sendMessage(message);
        return true;
    }
}
