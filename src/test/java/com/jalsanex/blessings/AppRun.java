/*
 * Shared helpers that drive the app through Robolectric the way a user does. startSplash builds
 * the welcome screen and idles the main looper until it starts another activity. startMain builds
 * the main screen from that intent. openTab, row and text then pick out the open page, one
 * laid-out row and a text inside it.
 */
package com.jalsanex.blessings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.translation.happy.chinese.newyear.wishes.R;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Runs the app as a user does: the splash first, then the screens it opens. */
final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) {
        // The deadline uses the wall clock because the first-start load runs on a real background
        // thread that idling the looper alone doesn't advance.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks posted to the main looper, such as the worker's UI-thread callbacks,
            // before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the background thread time between idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the splash and waits until it opens the next screen, whose intent is returned. */
    static Intent startSplash() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda store the intent it found.
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first start: the database is filled from the assets, then the main screen opens. */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class, startSplash()).setup().get();
    }

    /** The list of the main screen's open tab (the one resumed page). */
    static RecyclerView openTab(MainActivity main) {
        // Idles first so that pending fragment transactions have run before the pages are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Only one page is resumed, because MainPagerAdapter resumes only the current one.
            if (page.isResumed()) {
                return (RecyclerView) page.getView();
            }
        }
        throw new AssertionError("no open tab");
    }

    /** A row's view, laid out by the list. */
    static View row(RecyclerView list, int position) {
        // Throws a NullPointerException if the position hasn't been laid out, for example when it
        // is off screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
