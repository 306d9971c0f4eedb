/*
 * Screen for editing and sending a greeting card. A blessing from the launching intent's
 * "blessing" extra fills an editable text over a randomly chosen beijing_N background, next to a
 * separate signature field. onCreate starts the ads SDK and loads a banner, then makes this
 * activity the click listener of every control, so onClick dispatches each action by view id. The
 * only state kept between taps is the two colour indices. The card layout heka_ll is turned into a
 * bitmap to save or share, and saving has a Downloads-folder fallback that may first ask for
 * storage permissions.
 */
package com.jalsanex.blessings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.jalsanex.blessings.data.NewYearData;
import com.jalsanex.blessings.ui.main.FitTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.translation.happy.chinese.newyear.wishes.R;

import androidx.appcompat.app.AppCompatActivity;

import e.c.b.a.e.a.bb;
import e.c.b.a.e.a.d0;
import e.c.b.a.e.a.dm2;
import e.c.b.a.e.a.fm2;
import e.c.b.a.e.a.gm2;
import e.c.b.a.e.a.hb;
import e.c.b.a.e.a.im2;
import e.c.b.a.e.a.ok;
import e.c.b.a.e.a.p;
import e.c.b.a.e.a.vj2;
import e.c.b.a.e.a.zk2;
import e.d.a.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

/**
 * Serves as the single OnClickListener for the card controls; the fab is the one exception, with
 * its own listener that closes the screen.
 */
public class MoreActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout hekaLayout; //贺卡
    public RelativeLayout signatureLayout; //署名
    public RelativeLayout themeLayout; //祝福语主题
    public EditText blessingEdit; //祝福语修改窗
    public EditText signatureEdit; //署名修改窗
    public LinearLayout blessingColorLayout; //祝福语颜色修改控件
    public LinearLayout signatureColorLayout; //署名颜色修改控件
    public LinearLayout randomBlessingLayout; //随机祝福语
    public LinearLayout themeChangeLayout; //更换主题背景
    public LinearLayout copyBlessingLayout; //复制祝福语
    public LinearLayout shareBlessingLayout; //分享祝福语
    public LinearLayout saveLayout; //保存图片
    public LinearLayout shareHekaLayout; //分享贺卡
    /**
     * Also a tap target, sharing the random-blessing branch of onClick with randomBlessingLayout.
     */
    public FitTextView randomBlessingText;
    /**
     * Null when the intent carries no "blessing" extra; the edit box then starts empty.
     */
    public String initialBlessing;
    /**
     * Stays within 0 to 10, one value per colour in the cycle, and wraps to 0 after magenta; the
     * signature index below follows the same rule.
     */
    public int blessingColorIndex = 0; //祝福语颜色修改下标
    public int signatureColorIndex = 0; //署名颜色修改下标
    /**
     * Banner that receives the AdRequest built in onCreate.
     */
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        Toolbar toolbar = findViewById(R.id.toolbar);
        //设置工具栏
        setSupportActionBar(toolbar);
        // The fab only calls finish(), so it closes this screen and returns to whatever launched
        // it.
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       finish();
                                   }
                               }
        );

        //初始化广告 SDK
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        };
        // Everything inside runs under the lock adsManager.b, so exactly one of three branches
        // runs per call. If d_4 is already set, the listener is queued in a_4. Otherwise, if e_4
        // is set, adsManager.a() runs. Otherwise the full start-up runs, and d_4 is set first so
        // that a second onCreate takes the first branch.
        dm2 adsManager = dm2.e();
        synchronized (adsManager.b) {
            if (adsManager.d_4) {
                dm2.e().a_4.add(initListener);
            } else if (adsManager.e_4) {
                adsManager.a();
            } else {
                adsManager.d_4 = true;
                dm2.e().a_4.add(initListener);
                // The calls on adsManager.c can throw RemoteException, which is logged. d_4 stays
                // true after that, so later calls only queue their listener.
                try {
                    // bb.b is created on first use and then reused by every later call.
                    if (bb.b == null) {
                        bb.b = new bb();
                    }
                    bb.b.a(this, null);
                    adsManager.d(this);
                    adsManager.c.l1(adsManager.new a(null));
                    adsManager.c.y4(new hb());
                    adsManager.c.s0();
                    zk2 settingService = adsManager.c;
                    gm2 initTask = new gm2(adsManager, this);
                    settingService.z6(null, new e.c.b.a.c.b<>(initTask));
                    d0.a(this);
                    p<Boolean> flag = d0.G2;
                    // Taken when the flag d0.G2 does not pass vj2.j.f.a and adsManager.b() does
                    // not end in "0". A log line is written, an im2 is stored in h, and an fm2
                    // built from the manager and this listener is posted to ok.b.
                    if (!vj2.j.f.a(flag) && !adsManager.b().endsWith("0")) {
                        d.r.a.d2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.h = new im2(adsManager);
                        ok.b.post(new fm2(adsManager, initListener));
                    }
                } catch (RemoteException exception) {
                    d.r.a.U1("MobileAdsSettingManager initialization failed", exception);
                }
            }
        }

        //加载广告
        adView = findViewById(R.id.adView);
        // A default request with no extras. loadAd returns at once, and the banner fills when
        // loading completes.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);


        Intent intent = getIntent();
        // Read once at creation and copied into blessingEdit below; later edits change only the
        // EditText, not this field.
        initialBlessing = intent.getStringExtra("blessing");

        // Each view here is wired to onClick. heka_ll, zhuti_rl, the two EditTexts and shuming_rl
        // have no case there, so taps on them fall through the switch and do nothing.
        hekaLayout = findViewById(R.id.heka_ll);
        hekaLayout.setOnClickListener(this);
        blessingColorLayout = findViewById(R.id.zhufuyu_yanse_ll);
        blessingColorLayout.setOnClickListener(this);
        signatureColorLayout = findViewById(R.id.shuming_yanse_ll);
        signatureColorLayout.setOnClickListener(this);
        randomBlessingLayout = findViewById(R.id.suiji_zhufuyu_ll);
        randomBlessingLayout.setOnClickListener(this);
        themeChangeLayout = findViewById(R.id.genghuan_zhuti_ll);
        themeChangeLayout.setOnClickListener(this);
        copyBlessingLayout = findViewById(R.id.fuzhi_zhufuyu_ll);
        copyBlessingLayout.setOnClickListener(this);
        shareBlessingLayout = findViewById(R.id.fasong_zhufuyu_ll);
        shareBlessingLayout.setOnClickListener(this);
        saveLayout = findViewById(R.id.baocun_ll);
        saveLayout.setOnClickListener(this);
        shareHekaLayout = findViewById(R.id.fasong_heka_ll);
        shareHekaLayout.setOnClickListener(this);
        themeLayout = findViewById(R.id.zhuti_rl);
        themeLayout.setOnClickListener(this);
        // randomInRange(1, 40) yields 1 to 40; for example, nextInt returning 39 gives
        // "beijing_40". d.r.a.q turns that name into the int id passed to getDrawable. Any
        // exception, such as a name with no matching drawable, is swallowed and the layout keeps
        // its XML background.
        try {
            themeLayout.setBackground(getResources().getDrawable(d.r.a.q
                    (MoreActivity.this, "drawable", "beijing_"
                            + randomInRange(1, 40))));
        } catch (Exception ignored) {
        }

        blessingEdit = findViewById(R.id.zhufuyu_et);
        blessingEdit.setOnClickListener(this);
        // TextView treats a null text as empty, so an absent extra leaves an empty box and the
        // selection below lands at 0.
        blessingEdit.setText(initialBlessing);
        blessingEdit.setFocusable(true);
        blessingEdit.setFocusableInTouchMode(true);
        // Focus plus a cursor placed after the last character lets the user extend the passed-in
        // blessing straight away.
        blessingEdit.requestFocus();
        blessingEdit.setSelection(blessingEdit.getText().length());

        signatureEdit = findViewById(R.id.shuming_et);
        signatureEdit.setOnClickListener(this);
        signatureLayout = findViewById(R.id.shuming_rl);
        signatureLayout.setOnClickListener(this);

        randomBlessingText = findViewById(R.id.suiji_zhufuyu_tv);
        randomBlessingText.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // Only delegates to the base class; the fab listener is its caller here.
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id alone. Ids with no case end the switch without any effect.
        switch (v.getId()) {
            case R.id.zhufuyu_yanse_ll:
                // Each tap applies the colour for the current index, then advances it through
                // eleven colours in a fixed order: 0 yellow, 1 cyan, 2 red, 3 black, 4 blue, 5
                // white, 6 green, 7 gray, 8 dark gray, 9 light gray and 10 magenta. At magenta the
                // index resets to 0, so the twelfth tap shows yellow again.
                if (blessingColorIndex == 0) {
                    blessingEdit.setTextColor(Color.YELLOW);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 1) {
                    blessingEdit.setTextColor(Color.CYAN);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 2) {
                    blessingEdit.setTextColor(Color.RED);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 3) {
                    blessingEdit.setTextColor(Color.BLACK);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 4) {
                    blessingEdit.setTextColor(Color.BLUE);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 5) {
                    blessingEdit.setTextColor(Color.WHITE);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 6) {
                    blessingEdit.setTextColor(Color.GREEN);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 7) {
                    blessingEdit.setTextColor(Color.GRAY);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 8) {
                    blessingEdit.setTextColor(Color.DKGRAY);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 9) {
                    blessingEdit.setTextColor(Color.LTGRAY);
                    blessingColorIndex++;
                } else if (blessingColorIndex == 10) {
                    blessingEdit.setTextColor(Color.MAGENTA);
                    blessingColorIndex = 0;
                }
                break;
            case R.id.shuming_yanse_ll:
                // Colouring is refused while the signature is empty. The text_12 string goes to
                // d.r.a.a and signatureColorIndex is left as it is, so the cycle resumes where it
                // stopped once text is entered.
                if (signatureEdit.getText().toString().equals("")) {
                    d.r.a.a(MoreActivity.this, getString(R.string.text_12));
                } else {
                    // Same eleven-colour order as the blessing, with its own index, so the two
                    // fields can show different colours.
                    if (signatureColorIndex == 0) {
                        signatureEdit.setTextColor(Color.YELLOW);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 1) {
                        signatureEdit.setTextColor(Color.CYAN);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 2) {
                        signatureEdit.setTextColor(Color.RED);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 3) {
                        signatureEdit.setTextColor(Color.BLACK);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 4) {
                        signatureEdit.setTextColor(Color.BLUE);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 5) {
                        signatureEdit.setTextColor(Color.WHITE);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 6) {
                        signatureEdit.setTextColor(Color.GREEN);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 7) {
                        signatureEdit.setTextColor(Color.GRAY);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 8) {
                        signatureEdit.setTextColor(Color.DKGRAY);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 9) {
                        signatureEdit.setTextColor(Color.LTGRAY);
                        signatureColorIndex++;
                    } else if (signatureColorIndex == 10) {
                        signatureEdit.setTextColor(Color.MAGENTA);
                        signatureColorIndex = 0;
                    }
                }
                break;
            case R.id.suiji_zhufuyu_ll:
            // Both the row and its text view run the same random-blessing step.
            case R.id.suiji_zhufuyu_tv:
                try {
                    // All NewYearData rows are loaded through LitePal on each tap, which relies on
                    // MyApplication having initialized it. The index comes from randomInRange(0,
                    // size), giving 0 to size-1; for example, 120 rows give 0 to 119. With no
                    // rows, nextInt(0) throws, randomInRange returns 1, get(1) throws, and the
                    // catch leaves the current text unchanged.
                    List<NewYearData> allData = LitePal.findAll(NewYearData.class);
                    NewYearData newYearData = allData.get(randomInRange(0, allData.size()));
                    String randBlessing = newYearData.getBlessing();
                    blessingEdit.setText(randBlessing);
                } catch (Exception ignored) {
                }
                break;
            case R.id.genghuan_zhuti_ll:
                try {
                    // Same random pick as in onCreate. On any failure the current background
                    // stays.
                    themeLayout.setBackground(getResources().getDrawable(d.r.a.q
                            (MoreActivity.this, "drawable", "beijing_"
                                    + randomInRange(1, 40))));
                } catch (Exception changeThemeException) {
                }
                break;
            case R.id.fuzhi_zhufuyu_ll:
                try {
                    // Copies the text as currently edited, not initialBlessing. "simple text" is
                    // only the clip's label. toast_1 goes to d.r.a.a on success and error_13 on
                    // any exception.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("simple text", blessingEdit
                            .getText().toString());
                    cm.setPrimaryClip(clipData);
                    d.r.a.a(MoreActivity.this, getString(R.string.toast_1));
                } catch (Exception copyException) {
                    d.r.a.a(MoreActivity.this, getString(R.string.error_13));
                }
                break;
            case R.id.fasong_zhufuyu_ll:
                try {
                    // A plain-text ACTION_SEND wrapped in a chooser with a null title. Any
                    // exception while building or starting it passes error_14 to d.r.a.a.
                    Intent sharePlainIntent = new Intent();
                    sharePlainIntent.setAction(Intent.ACTION_SEND);
                    sharePlainIntent.putExtra(Intent.EXTRA_TEXT, blessingEdit.getText().toString());
                    sharePlainIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharePlainIntent, null));
                } catch (Exception shareException) {
                    d.r.a.a(MoreActivity.this, getString(R.string.error_14));
                }
                break;
            case R.id.baocun_ll:
                try {
                    // Cursors are hidden while the bitmap is produced from heka_ll, and shown
                    // again after the save, here or in the fallback's finally.
                    signatureEdit.setCursorVisible(false);
                    blessingEdit.setCursorVisible(false);
                    hekaLayout = findViewById(R.id.heka_ll);
                    // d.r.a.Q builds the Bitmap from the card layout while both cursors are
                    // hidden, so no cursor appears in the image.
                    Bitmap bitmap = d.r.a.Q(hekaLayout);
                    // insertImage adds the bitmap to the shared image collection with no title or
                    // description. It returns the new item's URI as a string, or null when the
                    // insert fails. A null result makes Uri.parse throw, which sends control to
                    // the fallback below.
                    String galleryUrl = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null,
                            null);
                    Uri uri = Uri.parse(galleryUrl); //解析图片路径
                    Intent shareImgIntent = new Intent();
                    shareImgIntent.setAction(Intent.ACTION_SEND);
                    shareImgIntent.setType("image/*");
                    shareImgIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    // This try has no finally, so the cursors are restored here on success. On
                    // failure the inner finally restores them instead.
                    d.r.a.a(MoreActivity.this, getString(R.string.text_13));
                    signatureEdit.setCursorVisible(true);
                    blessingEdit.setCursorVisible(true);
                } catch (Exception galleryException) {
                    // Any failure above, including a null URI, ends up here. A note goes to
                    // d.r.a.E, and the card is then handed to d.r.a.M with a path in the public
                    // Downloads folder.
                    d.r.a.E("出现异常，尝试使用第二套方案保存分享");
                    try {
                        // When e.d.a.e_2.a returns true for both storage permissions, the
                        // Downloads save runs at once. Otherwise a dialog offers to request them.
                        if (e.d.a.e_2.a(MoreActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            hekaLayout = findViewById(R.id.heka_ll);
                            // The path is the public Downloads directory, then "/couplet", then
                            // the result of d.r.a.t(4), then ".png".
                            String save_address = Environment.getExternalStoragePublicDirectory
                                    (Environment.DIRECTORY_DOWNLOADS) + "/couplet" +
                                    d.r.a.t(4) + ".png";
                            d.r.a.M(MoreActivity.this, hekaLayout, save_address);
                            d.r.a.a(MoreActivity.this, getString(R.string.text_13));
                        } else {
                            // The text_8 button only dismisses. The text_17 button starts the
                            // request below. That listener runs after onClick has returned, so the
                            // enclosing catch and finally do not cover it, and by then the cursors
                            // are already visible again.
                            AlertDialog.Builder permissionAlert = new AlertDialog.Builder(MoreActivity.this);
                            permissionAlert.setTitle(getString(R.string.text_15));
                            permissionAlert.setMessage(getString(R.string.text_16));
                            permissionAlert.setNegativeButton(getString(R.string.text_8),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            permissionAlert.setPositiveButton(getString(R.string.text_17),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            MoreActivity requestActivity = MoreActivity.this;
                                            // The list holds the two storage names. The
                                            // MANAGE_EXTERNAL_STORAGE, phone-call and
                                            // activity-recognition branches below only add entries
                                            // when those names are present, and with this list
                                            // they are not.
                                            List<String> permissions = e.c.b.b.a.f(new String[]{
                                                    "android.permission.READ_EXTERNAL_STORAGE",
                                                    "android.permission.WRITE_EXTERNAL_STORAGE"});
                                            // a runs with the granted list, and b runs with the
                                            // denied list and whether asking again is blocked.
                                            e.d.a.b callback = new e.d.a.b() {
                                                @Override
                                                public void a(List<String> grantedPermissions, boolean allGranted) {
                                                    // Same save as the direct branch, repeated here once
                                                    // both permissions come back granted. A failure
                                                    // shows error_15.
                                                    if (allGranted) {
                                                        try {
                                                            hekaLayout = findViewById(R.id.heka_ll);
                                                            d.r.a.M(MoreActivity.this, hekaLayout,
                                                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                                                            + "/couplet" + d.r.a.t(4) + ".png");
                                                            d.r.a.a(MoreActivity.this, getString(R.string.text_13));
                                                        } catch (Exception saveException) {
                                                            d.r.a.a(MoreActivity.this, getString(R.string.error_15));
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void b(List<String> deniedPermissions, boolean neverAskAgain) {
                                                    // On a permanent denial, text_18 goes to d.r.a.a and
                                                    // a settings screen is opened for result with
                                                    // request code 1024. On an ordinary denial only
                                                    // text_19 is passed.
                                                    if (neverAskAgain) {
                                                        d.r.a.a(MoreActivity.this, getString(R.string.text_18));
                                                        //按被拒绝的权限选择要打开的页面
                                                        androidx.fragment.app.FragmentActivity hostActivity = MoreActivity.this;
                                                        Intent settingsIntent;
                                                        // A single denied special name gets its own builder:
                                                        // MANAGE_EXTERNAL_STORAGE uses Q, install packages
                                                        // K, overlay R, notification policy N and write
                                                        // settings P; any other single name uses E. Exactly
                                                        // MANAGE, READ and WRITE denied together with V()
                                                        // true also use Q. Every other case uses E,
                                                        // including q() returning false or an empty list.
                                                        // Here, READ and WRITE denied together give a size
                                                        // of 2, which leads to E.
                                                        if (!deniedPermissions.isEmpty() && e.c.b.b.a.q(deniedPermissions)) {
                                                            if (deniedPermissions.size() == 1) {
                                                                String permission = deniedPermissions.get(0);
                                                                if (!"android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                                                                    if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
                                                                        settingsIntent = e.c.b.b.a.K(hostActivity);
                                                                    } else if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
                                                                        settingsIntent = e.c.b.b.a.R(hostActivity);
                                                                    } else if ("android.permission.ACCESS_NOTIFICATION_POLICY".equals(permission)) {
                                                                        settingsIntent = e.c.b.b.a.N(hostActivity);
                                                                    } else if ("android.permission.WRITE_SETTINGS".equals(permission)) {
                                                                        settingsIntent = e.c.b.b.a.P(hostActivity);
                                                                    } else {
                                                                        settingsIntent = e.c.b.b.a.E(hostActivity);
                                                                    }
                                                                } else {
                                                                    settingsIntent = e.c.b.b.a.Q(hostActivity);
                                                                }
                                                            } else if (deniedPermissions.size() != 3
                                                                    || !deniedPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                                    || !deniedPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                                                                    || !deniedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")
                                                                    || !e.c.b.b.a.V()) {
                                                                settingsIntent = e.c.b.b.a.E(hostActivity);
                                                            } else {
                                                                settingsIntent = e.c.b.b.a.Q(hostActivity);
                                                            }
                                                        } else {
                                                            settingsIntent = e.c.b.b.a.E(hostActivity);
                                                        }
                                                        hostActivity.startActivityForResult(settingsIntent, 1024);
                                                    } else {
                                                        d.r.a.a(MoreActivity.this, getString(R.string.text_19));
                                                    }
                                                }
                                            };
                                            // When the activity is finishing or destroyed, nothing
                                            // is requested and neither callback runs.
                                            if (requestActivity != null && !requestActivity.isFinishing()) {
                                                int sdkInt = Build.VERSION.SDK_INT;
                                                if (!requestActivity.isDestroyed()) {
                                                    // Precondition: at least one permission name. An
                                                    // empty list throws IllegalArgumentException.
                                                    if (permissions == null || permissions.isEmpty()) {
                                                        throw new IllegalArgumentException("The requested permission cannot be empty");
                                                    }
                                                    // Computed once and kept in a static field for the
                                                    // whole process.
                                                    if (e.d.a.e_2.a_4 == null) {
                                                        //应用是否为可调试版本
                                                        e.d.a.e_2.a_4 = requestActivity.getApplicationInfo() != null
                                                                && (requestActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                                                    }
                                                    // MANAGE_EXTERNAL_STORAGE may not be requested
                                                    // together with READ or WRITE. When V() is false,
                                                    // both of those are appended to go with it.
                                                    if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                                        if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                                                                || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                            throw new IllegalArgumentException("Please do not apply for these two permissions dynamically");
                                                        }
                                                        if (!e.c.b.b.a.V()) {
                                                            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                                                            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                                                        }
                                                    }
                                                    // ANSWER_PHONE_CALLS may not arrive together with
                                                    // PROCESS_OUTGOING_CALLS. When U() is false,
                                                    // PROCESS_OUTGOING_CALLS is appended.
                                                    if (permissions.contains("android.permission.ANSWER_PHONE_CALLS")) {
                                                        if (permissions.contains("android.permission.PROCESS_OUTGOING_CALLS")) {
                                                            throw new IllegalArgumentException("Please do not apply for these two permissions dynamically");
                                                        }
                                                        if (!e.c.b.b.a.U()
                                                                && !permissions.contains("android.permission.PROCESS_OUTGOING_CALLS")) {
                                                            permissions.add("android.permission.PROCESS_OUTGOING_CALLS");
                                                        }
                                                    }
                                                    // ACTIVITY_RECOGNITION gains BODY_SENSORS when U()
                                                    // is false and it is not already listed.
                                                    if (permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                                                            && !e.c.b.b.a.U()
                                                            && !permissions.contains("android.permission.BODY_SENSORS")) {
                                                        permissions.add("android.permission.BODY_SENSORS");
                                                    }
                                                    if (e.d.a.e_2.a_4) {
                                                        //调试版本下检查 targetSdkVersion 与清单中的权限声明
                                                        int requiredTargetSdk;
                                                        // The required target is the highest need among the
                                                        // names: R (30) for MANAGE_EXTERNAL_STORAGE, Q (29)
                                                        // for background location, activity recognition or
                                                        // media location, O (26) for install packages,
                                                        // answering calls or phone numbers, and otherwise M
                                                        // (23). READ plus WRITE alone need 23, and a lower
                                                        // targetSdkVersion throws RuntimeException.
                                                        if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                                            requiredTargetSdk = Build.VERSION_CODES.R;
                                                        } else if (!permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                                                                && !permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                                                                && !permissions.contains("android.permission.ACCESS_MEDIA_LOCATION")) {
                                                            if (!permissions.contains("android.permission.REQUEST_INSTALL_PACKAGES")
                                                                    && !permissions.contains("android.permission.ANSWER_PHONE_CALLS")
                                                                    && !permissions.contains("android.permission.READ_PHONE_NUMBERS")) {
                                                                requiredTargetSdk = Build.VERSION_CODES.M;
                                                            } else {
                                                                requiredTargetSdk = Build.VERSION_CODES.O;
                                                            }
                                                        } else {
                                                            requiredTargetSdk = Build.VERSION_CODES.Q;
                                                        }
                                                        if (requestActivity.getApplicationInfo().targetSdkVersion < requiredTargetSdk) {
                                                            throw new RuntimeException("The targetSdkVersion SDK must be " + requiredTargetSdk
                                                                    + " or more");
                                                        }
                                                        // The declared list comes from e.c.b.b.a.M. A null
                                                        // or empty list throws e.d.a.a with no argument.
                                                        List<String> manifestPermissions = e.c.b.b.a.M(requestActivity);
                                                        if (manifestPermissions == null || manifestPermissions.isEmpty()) {
                                                            throw new e.d.a.a();
                                                        }
                                                        int minSdkVersion;
                                                        // ApplicationInfo.minSdkVersion exists only from API
                                                        // 24 (N), so older devices assume M (23).
                                                        if (sdkInt >= Build.VERSION_CODES.N) {
                                                            minSdkVersion = requestActivity.getApplicationInfo().minSdkVersion;
                                                        } else {
                                                            minSdkVersion = Build.VERSION_CODES.M;
                                                        }
                                                        // A low minSdkVersion also requires older companion
                                                        // names to be declared. MANAGE needs READ and WRITE
                                                        // below R, ACTIVITY_RECOGNITION needs BODY_SENSORS
                                                        // below Q, and below O ANSWER_PHONE_CALLS needs
                                                        // PROCESS_OUTGOING_CALLS and READ_PHONE_NUMBERS
                                                        // needs READ_PHONE_STATE.
                                                        for (String permission : permissions) {
                                                            if (minSdkVersion < Build.VERSION_CODES.R
                                                                    && "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                                                                if (!manifestPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                                                                    throw new e.d.a.a("android.permission.READ_EXTERNAL_STORAGE");
                                                                }
                                                                if (!manifestPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                                    throw new e.d.a.a("android.permission.WRITE_EXTERNAL_STORAGE");
                                                                }
                                                            }
                                                            if (minSdkVersion < Build.VERSION_CODES.Q
                                                                    && "android.permission.ACTIVITY_RECOGNITION".equals(permission)
                                                                    && !manifestPermissions.contains("android.permission.BODY_SENSORS")) {
                                                                throw new e.d.a.a("android.permission.BODY_SENSORS");
                                                            }
                                                            if (minSdkVersion < Build.VERSION_CODES.O) {
                                                                if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)
                                                                        && !manifestPermissions.contains("android.permission.PROCESS_OUTGOING_CALLS")) {
                                                                    throw new e.d.a.a("android.permission.PROCESS_OUTGOING_CALLS");
                                                                }
                                                                if ("android.permission.READ_PHONE_NUMBERS".equals(permission)
                                                                        && !manifestPermissions.contains("android.permission.READ_PHONE_STATE")) {
                                                                    throw new e.d.a.a("android.permission.READ_PHONE_STATE");
                                                                }
                                                            }
                                                            // Every name except ACCESS_NOTIFICATION_POLICY must
                                                            // itself be declared. An undeclared name throws
                                                            // e.d.a.a carrying that name.
                                                            if (!"android.permission.ACCESS_NOTIFICATION_POLICY".equals(permission)
                                                                    && !manifestPermissions.contains(permission)) {
                                                                throw new e.d.a.a(permission);
                                                            }
                                                        }
                                                    }
                                                    // When e.c.b.b.a.b0 returns true, the grant callback
                                                    // runs at once with the full list and allGranted
                                                    // true. Otherwise a fresh ArrayList copy goes to
                                                    // d_2.w0 together with the callback.
                                                    if (e.c.b.b.a.b0(requestActivity, permissions)) {
                                                        callback.a(permissions, true);
                                                    } else {
                                                        d_2.w0(requestActivity, new ArrayList<>(permissions), callback);
                                                    }
                                                }
                                            }
                                        }
                                    });
                            permissionAlert.create().show();
                        }
                    } catch (Exception saveException) {
                        d.r.a.a(MoreActivity.this, getString(R.string.error_15));
                    } finally {
                        signatureEdit.setCursorVisible(true);
                        blessingEdit.setCursorVisible(true);
                    }
                }
                break;
            case R.id.fasong_heka_ll:
                try {
                    // An empty signature is set INVISIBLE before the bitmap is built; it keeps its
                    // space in the layout. The finally below makes it visible again and restores
                    // both cursors whether or not sharing worked.
                    if (signatureEdit.getText().toString().equals("")) {
                        signatureEdit.setVisibility(View.INVISIBLE);
                    }
                    signatureEdit.setCursorVisible(false);
                    blessingEdit.setCursorVisible(false);
                    hekaLayout = findViewById(R.id.heka_ll);
                    Bitmap bitmap = d.r.a.Q(hekaLayout);
                    // Same insertImage step as the save branch, but here the image chooser is
                    // started, with an empty title. Any exception, such as a null URI, passes
                    // error_11 to d.r.a.a.
                    String galleryURL = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null);
                    Uri uri = Uri.parse(galleryURL); //解析图片路径
                    Intent shareImgIntent = new Intent();
                    shareImgIntent.setAction(Intent.ACTION_SEND);
                    shareImgIntent.setType("image/*");
                    shareImgIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareImgIntent, ""));

                } catch (Exception shareException) {
                    d.r.a.a(MoreActivity.this, getString(R.string.error_11));
                } finally {
                    signatureEdit.setVisibility(View.VISIBLE);
                    signatureEdit.setCursorVisible(true);
                    blessingEdit.setCursorVisible(true);
                }
                break;
        }
    }

    /**
     * 返回 rangeStart 加上 [0, rangeEnd) 内的一个随机数，出错时返回 1
     *
     * @return An integer
     */
    public int randomInRange(int rangeStart, int rangeEnd) {
        int randomNumber;
        try {
            Random rand = new Random();
            // rangeEnd is a count, not an upper bound: (1, 40) gives 1 to 40 and (0, n) gives 0 to
            // n-1. nextInt throws when rangeEnd is zero or negative, and the catch then returns 1
            // whatever rangeStart is. A new Random is created on each call.
            randomNumber = rangeStart + rand.nextInt(rangeEnd);
        } catch (Exception ignored) {
            randomNumber = 1;
        }
        return randomNumber;
    }
}
