/*
 * Starts the app as a launcher would and prints the main screen's tab titles and the rows of its
 * current page. Before any activity starts, it starts a local TranslationServer, points the
 * translation.base.url system property at it and registers MediaStoreProvider under the MediaStore
 * authority. The launcher activity is found from the package's launch intent rather than named in
 * code. The activity the splash screen starts next is then built from that started intent.
 */
package com.jalsanex.blessings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.translation.happy.chinese.newyear.wishes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MediaStoreProvider;
import standin.TranslationServer;

/**
 * The start (README): runs the app in Robolectric as a launcher does and prints what the main
 * screen shows. It asserts nothing and is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TranslationServer server = new TranslationServer("YOUR_APP_ID", "YOUR_SECRET_KEY");
        System.setProperty("translation.base.url", server.baseUrl());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName turns the component's class name into a class that Robolectric can build,
        // and asSubclass throws at once if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition stores it in the
        // one-element array. Asking again after the wait would give null.
        AppRun.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup().get();

        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The selected tab is printed in brackets, so three tabs with the second one selected
            // print as "Tabs: A [B] C".
            titles.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                    .append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        System.out.println(titles);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // instantiateItem gives the fragment for the current page. Its view is cast straight to
        // RecyclerView, so that page's root view must be the list itself.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView rows = (RecyclerView) page.getView();
        RecyclerView.Adapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound into a fresh holder of view type 0 instead of being read from
            // laid-out children, so rows beyond the visible area are printed too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(holder, i);
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.blessing_tv)).getText());
        }
        server.stop();
    }
}
