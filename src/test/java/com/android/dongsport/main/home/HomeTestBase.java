package com.android.dongsport.main.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;

import java.io.IOException;

/** Helpers of the Home tests: Main on its Home tab with the seeded user, the screen a click starts, a list's rows. */
abstract class HomeTestBase extends AppTest {

    /** Signs in, opens Main and waits for the Home tab's data (Beijing, areaId 10011). */
    static MainActivity openMain() throws IOException {
        signIn();
        MainActivity main = open(MainActivity.class);
        RecyclerView recommended = main.findViewById(R.id.rc_homeRecommendList);
        idleUntil("home data", () -> count(recommended) > 0);
        return main;
    }

    /** The intent of the screen a view starts when clicked. */
    static Intent click(View view) {
        view.performClick();
        idleFor(50);
        return nextStarted();
    }

    /** The rows a list shows: none while it is hidden. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }
}
