/*
 * Shows an about screen with three tappable rows. They open an email client for feedback, a share
 * sheet with promotional text, or the store listing for rating. All three rows go to the single
 * onClick method, which picks the action by the tapped view's id. Each launch is wrapped so that a
 * missing handler app shows a short error message instead of crashing. The floating button just
 * closes the screen.
 */
package com.jalsanex.blessings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.translation.happy.chinese.newyear.wishes.R;

import common.util.MessageUtil;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout praiseLayout;

    public LinearLayout shareLayout;

    public LinearLayout feedbackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The three rows share this activity as their listener, so onClick needs a case for each
        // of these ids; a view id with no case is silently ignored.
        praiseLayout = findViewById(R.id.haoping_ll);
        praiseLayout.setOnClickListener(this::onClick);
        shareLayout = findViewById(R.id.fenxiang_ll);
        shareLayout.setOnClickListener(this::onClick);
        feedbackLayout = findViewById(R.id.fankui_ll);
        feedbackLayout.setOnClickListener(this::onClick);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.fankui_ll:
                try {
                    // ACTION_SENDTO with a mailto URI matches only email apps, and the chooser
                    // lets the user pick one; if no app can take it, the exception path shows
                    // error_10.
                    Uri uri = Uri.parse("mailto:" + "feedback@mail.example");
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    Intent intent2 = Intent.createChooser(intent, getString(R.string.text_4));
                    startActivity(intent2);
                } catch (Exception e) {
                    MessageUtil.show(this, getString(R.string.error_10));
                }
                break;


            case R.id.fenxiang_ll:
                String title = getString(R.string.text_2);
                // The share body is text_3 followed directly by text_1 with no separator, so any
                // spacing must be inside the strings themselves; text_1 is also the string used
                // below as the store URI.
                String textStr = getString(R.string.text_3) +  getString(R.string.text_1);

                try {
                    Intent sendMsg = new Intent(Intent.ACTION_SEND);
                    sendMsg.setType("text/plain");
                    sendMsg.putExtra(Intent.EXTRA_TEXT, textStr);
                    sendMsg = Intent.createChooser(sendMsg, title);
                    startActivity(sendMsg);
                } catch (Exception e) {
                    MessageUtil.show(this, getString(R.string.error_11));
                }
                break;

            case R.id.haoping_ll:
                String marketUri = getString(R.string.text_1);
                try {
                    // Launch Google Play on the specified app.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(marketUri));
                    // Pinning the package to the Play Store app makes startActivity throw when
                    // that app is absent instead of falling back to a browser, and the catch below
                    // handles that case.
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception e) {
                    // Otherwise, Google Play is missing,
                    //  give warning
                    MessageUtil.show(this,getString(R.string.error_9));
                }
                break;
        }
    }
}
