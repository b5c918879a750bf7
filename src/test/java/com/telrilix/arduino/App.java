package com.telrilix.arduino;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Drives HomePage as a user would: start it, read the rows that show, tap one. */
class App {

    static HomePage start() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that content_frame shows, or null when the fragment gave none. */
    static View shown(HomePage home) {
        return ((ViewGroup) home.findViewById(R.id.content_frame)).getChildAt(0);
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    static void tap(ListView list, int position) {
        list.performItemClick(null, position, position);
        idle();
    }

    static void tap(ListView list, String row) {
        tap(list, rows(list).indexOf(row));
    }

    static String title(HomePage home) {
        return home.getSupportActionBar().getTitle().toString();
    }
}
