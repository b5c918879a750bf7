package com.telrilix.arduino;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (README: "Start the app"); not a test of the
 * plain run. It starts the launcher's activity, lets the splash timer run, starts what the splash
 * asked for, and prints the title and the rows that show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity((Class<Activity>) Class.forName(
                launch.getComponent().getClassName()), launch).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomePage home = Robolectric.buildActivity((Class<HomePage>) Class.forName(
                next.getComponent().getClassName()), next).setup().get();
        shadowOf(home.getMainLooper()).idle();

        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        ListView rows = (ListView) ((ViewGroup) home.findViewById(R.id.content_frame)).getChildAt(0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            System.out.println("  " + rows.getAdapter().getItem(i));
        }
    }
}
