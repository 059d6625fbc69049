package com.android.dongsport.main.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;

import java.io.IOException;

/** Helpers of the Home tests: Main on its Home tab with the seeded user, and rows of lists. */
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

    static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        idleFor(100);
    }

    static View row(RecyclerView list, int position) {
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
