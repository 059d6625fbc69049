/*
 * Walks the VIP card flow for user 1: the card list, adding a card after picking its venue by
 * search, and editing that card's phone and venue. Venue picking runs VipCardVenueActivity, which
 * finishes with result code 1 and an intent carrying VenueName and VenueId. The test hands that
 * result to the calling screen by hand. After each submit it reads the card list from the server
 * and checks the entry at index 1, the card just added, which follows user 1's existing card.
 */
package com.android.dongsport.legacy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myvipcard.AddVipCardActivity;
import com.android.dongsport.activity.my.myvipcard.EditVipCardActivity;
import com.android.dongsport.activity.my.myvipcard.MyVipCardActivity;
import com.android.dongsport.activity.my.myvipcard.VipCardVenueActivity;
import com.android.dongsport.domain.my.vipcard.VipCardList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;

/** VIP cards: the list, a card added for a venue picked by name, a card's details changed. */
public class VipCardTest extends AppTest {

    /**
     * Returns the body array of the card list for uid, in the order the server gives.
     */
    static JsonArray cards(String uid) throws IOException {
        return JsonParser.parseString(call(new Request.Builder().url("https://api.sportsvenue.example/app/card/list?uid=" + uid)))
                .getAsJsonObject().getAsJsonArray("body");
    }

    @Test
    public void addAndEditACard() throws IOException {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        MyVipCardActivity mine = open(MyVipCardActivity.class);
        ListView list = mine.findViewById(R.id.rlv_my_vipcard_list);
        // Waits until the list holds at least one card row beyond its header and footer views.
        idleUntil("the cards", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Lets the list lay out so the first data row has a child view.
        idleFor(50);
        assertEquals("朝阳体育馆", text(list.getChildAt(list.getHeaderViewsCount()), R.id.tv_my_vipcard_vname));

        mine.findViewById(R.id.rl_my_vipcard_layout).performClick();
        Intent next = nextStarted();
        assertEquals(AddVipCardActivity.class.getName(), started(next));
        AddVipCardActivity add = open(AddVipCardActivity.class, next);
        add.findViewById(R.id.rl_vip_card_venue).performClick();
        Intent pick = nextStarted();
        assertEquals(VipCardVenueActivity.class.getName(), started(pick));
        VipCardVenueActivity venues = open(VipCardVenueActivity.class, pick);
        ListView found = venues.findViewById(R.id.lv_vipcard_venue);
        // The picker lists all six venues before any search.
        idleUntil("every venue", () -> found.getAdapter() != null && found.getAdapter().getCount() == 6);
        ((EditText) venues.findViewById(R.id.et_vipcard_venue_search)).setText("体育馆");
        // Searching for 体育馆 narrows the list to one match.
        idleUntil("the venues", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // Clicks position 0 with no view; picking a venue finishes the picker with result code 1.
        found.performItemClick(null, 0, 0);
        assertTrue(venues.isFinishing());
        assertEquals(1, shadowOf(venues).getResultCode());
        Intent venue = shadowOf(venues).getResultIntent();
        assertEquals("朝阳体育馆", venue.getStringExtra("VenueName"));
        // The add screen receives the picked venue as it would through onActivityResult.
        shadowOf(add).receiveResult(pick, 1, venue);
        assertEquals("朝阳体育馆", text(add, R.id.tv_add_vipcard_venuename));

        ((EditText) add.findViewById(R.id.et_add_vipcard_NO)).setText("VIP2024");
        ((EditText) add.findViewById(R.id.et_add_vipcard_phone)).setText("13800138000");
        add.findViewById(R.id.tv_add_vipcard_submit).performClick();
        idleUntil("the card stored", add::isFinishing);
        // Index 1 is the card just added, after the card user 1 already had.
        JsonObject added = cards("1").get(1).getAsJsonObject();
        assertEquals("VIP2024", added.get("cNumber").getAsString());
        // The stored card records the id of the picked venue, not only its name.
        assertEquals(venue.getStringExtra("VenueId"), added.get("cVid").getAsString());

        // The edit screen takes a VipCardList built from the stored row, so id and cVid come from
        // the server's answer.
        VipCardList card = new VipCardList();
        card.setId(added.get("id").getAsInt());
        card.setCVid(added.get("cVid").getAsInt());
        card.setCVname("朝阳体育馆");
        card.setCNumber("VIP2024");
        card.setCMobile("13800138000");
        EditVipCardActivity edit = open(EditVipCardActivity.class, new Intent(context(), EditVipCardActivity.class).putExtra("mDataList", card));
        assertEquals("VIP2024", text(edit, R.id.et_edit_vipcard_NO));
        ((EditText) edit.findViewById(R.id.et_edit_vipcard_phone)).setText("13900139000");
        // Tapping the venue row opens the picker again for a new venue.
        edit.findViewById(R.id.rl_editvip_vname_layout).performClick();
        Intent repick = nextStarted();
        VipCardVenueActivity others = open(VipCardVenueActivity.class, repick);
        ListView other = others.findViewById(R.id.lv_vipcard_venue);
        ((EditText) others.findViewById(R.id.et_vipcard_venue_search)).setText("游泳");
        idleUntil("the venue", () -> other.getAdapter() != null && other.getAdapter().getCount() == 1);
        other.performItemClick(null, 0, 0);
        Intent swimming = shadowOf(others).getResultIntent();
        // The new venue reaches the edit screen the same way, with result code 1.
        shadowOf(edit).receiveResult(repick, 1, swimming);
        edit.findViewById(R.id.tv_edit_vipcard_submit).performClick();
        idleUntil("the change stored", edit::isFinishing);
        JsonObject changed = cards("1").get(1).getAsJsonObject();
        assertEquals("13900139000", changed.get("cMobile").getAsString());
        // The stored venue name follows the newly picked venue, not the one the card was opened
        // with.
        assertEquals("海淀游泳馆", changed.get("cVname").getAsString());
        assertEquals(swimming.getStringExtra("VenueId"), changed.get("cVid").getAsString());
    }
}
