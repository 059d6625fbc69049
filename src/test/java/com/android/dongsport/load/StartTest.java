/*
 * Checks the splash's routing and Main's tabs. Without a stored token the splash starts login;
 * with one, set by signIn, it starts Main, and in both cases only after a delay. The second test
 * opens Main from that intent and checks radio buttons to show one fragment and hide the others.
 */
package com.android.dongsport.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.login.LoginActivity;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.mine.MineFragment;
import com.android.dongsport.main.ticket.TicketFragment;

import org.junit.Test;

/** The start: the splash routes by the stored token; Main shows Home and switches tabs. */
public class StartTest extends AppTest {

    @Test
    public void withoutTokenTheSplashOpensLogin() {
        open(LoadActivity.class);
        idleFor(1000);
        assertNull("still on the splash before 1.5 s", nextStarted());
        // Nothing is started after 1.0 s, but login is started by 1.6 s, so the delay lies between
        // the two.
        idleFor(600);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withTokenTheSplashOpensMainAndItsTabsSwitch() throws Exception {
        signIn();
        open(LoadActivity.class);
        // 1.6 s is past the splash delay measured above.
        idleFor(1600);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = open(MainActivity.class, next);
        assertTrue(main.getHomeFragment().isVisible());
        RadioButton ticket = main.findViewById(R.id.ticket_btn);
        // the seeded home data has viewFlag 1: the ticket tab shows once it has arrived
        idleUntil("ticket tab", () -> ticket.getVisibility() == View.VISIBLE);

        ((RadioButton) main.findViewById(R.id.mine_btn)).setChecked(true);
        // A short idle lets the fragment transaction commit before visibility is read.
        idleFor(100);
        MineFragment mine = main.getMineFragment();
        assertTrue(mine.isVisible());
        assertTrue(main.getHomeFragment().isHidden());

        ticket.setChecked(true);
        idleFor(100);
        TicketFragment tickets = main.getTicketFragment();
        assertTrue(tickets.isVisible());
        assertTrue(mine.isHidden());
    }
}
