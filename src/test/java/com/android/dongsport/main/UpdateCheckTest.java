/*
 * Checks the update offer Main makes after asking the server for ver.json. Each round restarts
 * from the splash with a stored token, so a new Main asks again, and server.publish changes what
 * the next ask returns. The first round expects no dialog, the second dismisses the offer with
 * tvQxiaogengxin, and the third accepts it and checks that AppUpdater's DownloadService is started
 * with the published URL.
 */
package com.android.dongsport.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.load.LoadActivity;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Main asks ver.json; a newer version code offers the update, which AppUpdater downloads. */
public class UpdateCheckTest extends AppTest {

    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        signIn();
        MainActivity main = fromStart();
        // Waits until no shown dialog is still showing before judging that no update dialog came.
        idleUntil("replies", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse("version 100 is the app's own: no dialog", updateShown());

        // Version code 101 is above the app's 100, so the next Main offers the update with this
        // text.
        server.publish("101", "6.0.3", "修复已知问题，优化订场体验");
        fromStart();
        idleUntil("update dialog", UpdateCheckTest::updateShown);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题，优化订场体验", ((TextView) update.findViewById(R.id.tvContent)).getText().toString());
        update.findViewById(R.id.tvQxiaogengxin).performClick();
        assertFalse(update.isShowing());

        fromStart();
        idleUntil("update dialog", UpdateCheckTest::updateShown);
        update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.lijigengxin).performClick();
        assertFalse(update.isShowing());
        // The service is looked up on the Application, shared by all three Mains, so the Main from
        // the first round serves.
        Intent download = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // AppUpdater passes its settings to the service as the parcelable extra
        // "app_update_config".
        UpdateConfig config = download.getParcelableExtra("app_update_config");
        assertEquals("http://download.example/apk/myapp.apk", config.getUrl());
    }

    /** The splash, with a stored token, opens Main (which asks ver.json). */
    private static MainActivity fromStart() {
        // Advancing 1600 ms lets the splash start its next screen; with a token stored that must
        // be Main, which the assertion checks.
        open(LoadActivity.class);
        idleFor(1600);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return open(MainActivity.class, next);
    }

    private static boolean updateShown() {
        // Only a showing dialog that holds the lijigengxin button counts, so other dialogs never
        // match.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && latest.findViewById(R.id.lijigengxin) != null;
    }
}
