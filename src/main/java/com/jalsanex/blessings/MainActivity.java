/*
 * Hosts the main screen: a tabbed ViewPager filled by MainPagerAdapter, plus buttons that open
 * search, the about screen and the saved-items screen. Back is intercepted to show a dialog
 * offering to rate the app, stay, or exit, and choosing exit ends the whole process through
 * terminateApp. The context field is set in onCreate and read by the click listeners, so it is
 * assigned before any of them can fire.
 */
package com.jalsanex.blessings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.translation.happy.chinese.newyear.wishes.R;

import app.ui.base.BaseActivity;
import app.ui.base.pager.adapter.MainPagerAdapter;

import common.util.MessageUtil;

import androidx.appcompat.app.AlertDialog;

public class MainActivity extends BaseActivity {

	public static final int defaultCode = 0;

	//定义上下文
	public Context context;


	/**
	 * 调用系统的方法结束应用程序的运行
	 * @param mainActivity
	 */
	public static void terminateApp(MainActivity mainActivity) {
		// Finishes this activity first and then kills the current process by its own pid. This
		// ends everything running in the process rather than only returning to the previous
		// screen.
		mainActivity.superFinish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}


	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event){
		// Back shows a dialog with rate, cancel and exit choices and is consumed. Every other key
		// goes on to default handling, so volume and system keys still work here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder exitDialog = new AlertDialog.Builder(MainActivity.this);
			exitDialog.setTitle(getString(R.string.text_5));
			exitDialog.setMessage(getString(R.string.text_6));
			// The neutral button rates the app. The dialog is dismissed before the store is
			// launched, and if the Play Store app is missing the launch throws and error_12 is
			// shown instead.
			DialogInterface.OnClickListener rateListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					final MainActivity activity = MainActivity.this;
					String marketUri = MainActivity.this.getString(R.string.text_1);
					try {
						// Launch Google Play on the specified app.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(marketUri));
						intent.setPackage("com.android.vending");
						activity.startActivity(intent);
					} catch (Exception e) {
						// Otherwise, Google Play is missing,
						//  give warning
						MessageUtil.show(activity, activity.getString(R.string.error_12));
					}
				}
			};
			exitDialog.setNeutralButton(getString(R.string.text_7), rateListener);
			DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			exitDialog.setNegativeButton(getString(R.string.text_8), cancelListener);
			// The positive button is the exit choice. It needs no dismiss, since terminateApp ends
			// the process.
			DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					terminateApp(MainActivity.this);
				}
			};
			exitDialog.setPositiveButton(getString(R.string.text_9), exitListener);
			exitDialog.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// setup context
		context = this;

		// Create the adapter that will return a fragment for each of the
		// primary sections of the activity.
		MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, this.getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		ViewPager viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(pagerAdapter);
		// Opens on page index 2, the third page, instead of the first.
		viewPager.setCurrentItem(2);
		TabLayout tabLayout = findViewById(R.id.tabs);
		// Called after the adapter is set so the tabs are built from the adapter's pages and stay
		// in step with swipes.
		tabLayout.setupWithViewPager(viewPager);
		FloatingActionButton fab = findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, SearchActivity.class);
				startActivity(intent);
			}
		});

		View aboutImageView = findViewById(R.id.guanyu_im);
		aboutImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, AboutActivity.class);
				startActivity(intent);
			}
		});
		View setImageView = findViewById(R.id.set_im);
		setImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, CollectionActivity.class);
				startActivity(intent);
			}
		});

	}


	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Lets the static terminateApp reach this activity's inherited finish, which super cannot
	 * reach from outside the instance.
	 */
	private void superFinish() { super.finish(); }
}
