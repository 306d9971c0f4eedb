/*
 * Initializes LitePal at process start, before MoreActivity queries it, then hands the application
 * to a.e.
 */
package com.jalsanex.blessings;

import android.app.Application;

import d.p.a;

import org.litepal.LitePal;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        //库初始化
        a.e(this);
    }
}
