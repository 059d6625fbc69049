/*
 * Fills the merchant join form and picks an area through a chain of dialogs. Each dialog's
 * positive button accepts the preselected entry and leads to the next level. The form is then
 * submitted and its request checked in the server's printed output.
 */
package com.android.dongsport.legacy.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.Business.BusinessTenantsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Merchant join: contact, venue, sport and the area picked go to the server, which stores the request. */
public class MerchantJoinTest extends AppTest {

    @Test
    public void joinRequestIsStored() {
        BusinessTenantsActivity join = open(BusinessTenantsActivity.class);
        ((EditText) join.findViewById(R.id.et_business_content_linkMan)).setText("李明");
        ((EditText) join.findViewById(R.id.et_business_content_linkPhone)).setText("13600136000");
        ((EditText) join.findViewById(R.id.et_business_content_venueName)).setText("海淀游泳馆");
        ((EditText) join.findViewById(R.id.et_business_content_sportType)).setText("游泳");
        // Clicking the area view opens the first picker dialog.
        join.findViewById(R.id.tv_business_content_area).performClick();
        for (int level = 0; level < 2; level++) {   // province, then city (the district is the configured 海淀区)
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The short idle lets the next dialog appear before the loop takes the latest one
            // again.
            idleFor(100);
        }
        // The field shows only the province and city, joined by a hyphen.
        assertEquals("北京市-北京市", text(join, R.id.tv_business_content_area));
        try (ServerLog log = new ServerLog()) {
            join.findViewById(R.id.tv_business_content_commit).performClick();
            idleUntil("stored", join::isFinishing);
            assertEquals("提交成功，请等待商户运营确认", ShadowToast.getTextOfLatestToast());
            // The request must carry an area id besides the typed phone, venue name and contact;
            // the sport type is not checked here.
            assertTrue(log.text(), log.text().contains("areaId=110108") && log.text().contains("linkPhone=13600136000")
                    && log.text().contains("venueName=海淀游泳馆") && log.text().contains("linkMan=李明"));
        }
    }
}
