/*
 * Splash screen that shows a random background and a countdown while blessing text is bulk-loaded
 * from JSON assets into the LitePal database. onCreate wires the views, registers a
 * WelcomeDatabaseListener, opens the database, and creates the countdown timer and the Handler.
 * loadBlessings parses one asset and saves one NewYearData row per entry under one type name.
 * After each row it posts a percentage to that Handler, and when done it posts a
 * LoadFinishedRunnable to the UI thread. The Handler updates the bar and moves on once all six
 * loaded flags are true. openMainActivity, also reached by tapping the countdown, stops the timer
 * and closes this screen.
 */
package com.jalsanex.blessings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsanex.blessings.data.Data;
import com.jalsanex.blessings.data.NewYearData;
import com.translation.happy.chinese.newyear.wishes.R;

import common.util.MessageUtil;

import app.welcome.task.DataListType;
import app.welcome.task.LoadFinishedRunnable;
import app.welcome.task.SplashCountDownTimer;
import app.welcome.task.WelcomeDatabaseListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class WelcomeActivity extends Activity {

    public CountDownTimer countdownTimer = null;
    public TextView countdownTextView;

    public TextView progressTextView;
    public ProgressBar progressBar;

    public RelativeLayout welcomeLayout;

    /**
     * One flag per blessing type. The Handler checks all six together after every progress
     * message.
     */
    public boolean chunjieLoaded = false;
    public boolean bainianLoaded = false;
    public boolean chuxiLoaded = false;
    public boolean xinnianLoaded = false;
    public boolean yuandanLoaded = false;
    public boolean yuanxiaoLoaded = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // initialProgress is the constant 0, so this always logs 0.
        MessageUtil.log("百分比 ：" + initialProgress);


        countdownTextView = findViewById(R.id.id_countdownTextView);
        countdownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity(WelcomeActivity.this);
            }
        });

        progressTextView = findViewById(R.id.tvProgress);
        progressBar = findViewById(R.id.nb_progressbar);

        // The background is optional: if the drawable cannot be resolved or set, the catch keeps
        // the layout's own background.
        try {
            welcomeLayout = findViewById(R.id.welcome_rl);
            Resources res = getResources();
            int random = 0;
            try {
                Random r = new Random();
                // nextInt(4) gives 0 to 3, so the name is splash_1 to splash_4. If Random failed,
                // random stays 0 and splash_0 is requested.
                random = r.nextInt(4) + 1;
            } catch (Exception ignored) {
            }
            welcomeLayout.setBackground(res.getDrawable(MessageUtil.getResourceId(WelcomeActivity.this, "drawable", "splash_" + random)));
        } catch (Exception ignored) {
        }

        // Progress views start hidden and only the countdown shows. The Handler below changes
        // their values but not their visibility.
        progressTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        countdownTextView.setVisibility(View.VISIBLE);


        // Registered before getDatabase so that opening the database here can notify it.
        LitePal.registerDatabaseListener(new WelcomeDatabaseListener(this));

        LitePal.getDatabase();//保持监听到创建库

        // Built only once. onResume starts it, and openMainActivity cancels it and clears the
        // field so a later resume cannot restart it.
        if (countdownTimer == null) {
            countdownTimer = new SplashCountDownTimer(this, 1000, 1000);

        }
        // Must be assigned before loadBlessings runs, since every progress message goes through
        // this field. Each message carries a type name and a percent. The six branches act alike,
        // so any known type updates the text and bar.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String typeData = msg.getData().getString("typeData");
                if (typeData.equals("春节")) {
                    int i = msg.getData().getInt("i");
                    MessageUtil.log("i=" + i);
                    progressTextView.setText("数据加载中，请稍后：" + i + "%");
                    progressBar.setProgress(i);
                }

                if (typeData.equals("拜年")) {
                    int i = msg.getData().getInt("i");
                    MessageUtil.log("i=" + i);
                    progressTextView.setText("数据加载中，请稍后：" + i + "%");
                    progressBar.setProgress(i);
                }
                if (typeData.equals("除夕")) {
                    int i = msg.getData().getInt("i");
                    MessageUtil.log("i=" + i);
                    progressTextView.setText("数据加载中，请稍后：" + i + "%");
                    progressBar.setProgress(i);
                }
                if (typeData.equals("新年祝福")) {
                    int i = msg.getData().getInt("i");
                    MessageUtil.log("i=" + i);
                    progressTextView.setText("数据加载中，请稍后：" + i + "%");
                    progressBar.setProgress(i);
                }
                if (typeData.equals("元旦")) {
                    int i = msg.getData().getInt("i");
                    MessageUtil.log("i=" + i);
                    progressTextView.setText("数据加载中，请稍后：" + i + "%");
                    progressBar.setProgress(i);
                }
                if (typeData.equals("元宵")) {
                    int i = msg.getData().getInt("i");
                    MessageUtil.log("i=" + i);
                    progressTextView.setText("数据加载中，请稍后：" + i + "%");
                    progressBar.setProgress(i);
                }


                // Runs on every message, so the switch to MainActivity happens on the first
                // message handled after all six flags are set.
                if (chunjieLoaded && bainianLoaded && chuxiLoaded && xinnianLoaded && yuandanLoaded && yuanxiaoLoaded) {

                    openMainActivity(WelcomeActivity.this);
                }

            }
        };



    }

    /**
     * Imports one asset under one type name. It reaches the views only through handler messages
     * and runOnUiThread, so it can run on a worker thread.
     */
    public static void loadBlessings(WelcomeActivity activity, String assetName, String typeName) {
        try {
            StringBuilder builder = new StringBuilder();

            AssetManager am = activity.getAssets();
            // Lines are trimmed and joined with no separator, so the JSON must not depend on line
            // breaks. A read error only prints its trace, and whatever was read is still parsed.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(am.open(assetName), "utf-8"))) {
                String line;
                while ((line = reader.readLine()) != null)
                    builder.append(line.trim());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String json = builder.toString();

            Gson gson = new Gson();
            Type type = new DataListType(activity).getType();
            // Gson returns null for empty input; then list.size() throws and the outer catch logs
            // it. In that case no rows are saved and no finish runnable is posted.
            List<Data> list = gson.fromJson(json, type);
            double all = list.size();
            MessageUtil.log("list 长度 ：" + all);

            // A double counter from 1 makes i / all a real fraction, so the last row reports 100.
            // With 8 entries, row 3 sends (int)(3 / 8.0 * 100) = 37. An empty list saves nothing
            // but still posts the finish runnable.
            for (double i = 1; i <= all; i++) {
                Data data = list.get((int) i - 1);
                String content = "";
                // Exactly one branch matches a known type and picks that field of the entry. With
                // an unknown name, content stays empty and an empty blessing is still saved.
                if (typeName.equals("春节")) {
                    String chunjie = data.getChunjie();
                    content = MessageUtil.process(chunjie);
                }
                if (typeName.equals("拜年")) {
                    String bainian = data.getBainian();
                    content = MessageUtil.process(bainian);
                }
                if (typeName.equals("除夕")) {
                    String chuxi = data.getChuxi();
                    content = MessageUtil.process(chuxi);
                }
                if (typeName.equals("新年祝福")) {
                    String xinnianzhufu = data.getXinnianzhufu();
                    content = MessageUtil.process(xinnianzhufu);
                }
                if (typeName.equals("元旦")) {
                    String yuandan = data.getYuandan();
                    content = MessageUtil.process(yuandan);
                }
                if (typeName.equals("元宵")) {
                    String yuanxiao = data.getYuanxiao();
                    content = MessageUtil.process(yuanxiao);
                }

                NewYearData bean = new NewYearData();
                bean.setType(typeName);
                bean.setCollection("");
                bean.setBlessing(content);
                // Rows are saved one by one, so an exception partway keeps the earlier rows but
                // skips the finish runnable.
                bean.save();
                MessageUtil.log(typeName + "数据已添加～～" + i + " ：" + content);

                Message message = new Message();
                Bundle b = new Bundle();
                b.putInt("i", (int) (i / all * 100));
                b.putString("typeData", typeName);
                message.setData(b);
                activity.handler.sendMessage(message);
            }
            activity.runOnUiThread(new LoadFinishedRunnable(activity));
        } catch (Exception e) {
            MessageUtil.log(typeName + "添加数据异常：" + e.toString());
            e.printStackTrace();
        }

    }

    public static final int initialProgress = 0;
    public Handler handler;


    /**
     * Starts MainActivity, then cancels and drops the timer so it cannot fire or be restarted by
     * onResume, and finally closes the splash.
     */
    public static void openMainActivity(WelcomeActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
            activity.countdownTimer = null;
        }
        activity.finish();

    }


    @Override
    public void onResume() {
        super.onResume();
        if (countdownTimer != null) {
            countdownTimer.start();
        }

    }

}
