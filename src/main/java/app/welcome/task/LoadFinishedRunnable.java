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
        if (!activity.chunjieLoaded && stored("春节")) {
            activity.chunjieLoaded = true;
            loaded("春节");
        }
        if (!activity.bainianLoaded && stored("拜年")) {
            activity.bainianLoaded = true;
            loaded("拜年");
        }
        if (!activity.chuxiLoaded && stored("除夕")) {
            activity.chuxiLoaded = true;
            loaded("除夕");
        }
        if (!activity.xinnianLoaded && stored("新年祝福")) {
            activity.xinnianLoaded = true;
            loaded("新年祝福");
        }
        if (!activity.yuandanLoaded && stored("元旦")) {
            activity.yuandanLoaded = true;
            loaded("元旦");
        }
        if (!activity.yuanxiaoLoaded && stored("元宵")) {
            activity.yuanxiaoLoaded = true;
            loaded("元宵");
        }
    }

    private static boolean stored(String category) {
        return !LitePal.where("type = ?", category).find(NewYearData.class).isEmpty();
    }

    private void loaded(String category) {
        Message message = new Message();
        Bundle b = new Bundle();
        b.putInt("i", 100);
        b.putString("typeData", category);
        message.setData(b);
        activity.handler.sendMessage(message);
    }
}
