/*
 * Puts a contacts provider written in the test under the contacts authority, so the phone-book
 * screen reads rows the test chose. contacts fills the provider's static row list and registers
 * it. The test signs in user 5, follows the add-friends screen's phone-book button and reads the
 * resulting list. The list's first adapter position is a header that is itself a list of
 * registered contacts.
 */
package com.android.dongsport.legacy.circle;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.activity.sportcircle.AddFriendsActivity;
import com.android.dongsport.activity.sportcircle.PhoneContactsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Adding friends from the phone book: registered contacts on top, the others A-Z to invite. */
public class FriendsTest extends LegacyCircleTest {

    /** The phone's contacts: name and number rows. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so rows set by contacts are seen by whatever instance Robolectric creates; each
         * row must have as many values as the screen's projection, or MatrixCursor.addRow throws.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored: every query returns all rows in
            // insertion order.
            for (String[] row : ROWS) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives back no uri, and delete and update report
            // zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void contacts(String[]... rows) {
        // The list is static and outlives a test in the same JVM, so earlier rows are cleared
        // first.
        Contacts.ROWS.clear();
        for (String[] row : rows) Contacts.ROWS.add(row);
        // Registering under ContactsContract.AUTHORITY routes the screen's contacts queries to
        // this class.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void registeredContactsOnTopOthersToInvite() {
        // The two numbers are written with spaces and with a country prefix; one is expected as a
        // registered user, the other among those to invite.
        contacts(new String[]{"韩梅梅", "139 0013 9001"}, new String[]{"李雷", "+86 13800138000"});
        signInOld("5");
        AddFriendsActivity add = open(AddFriendsActivity.class);
        add.findViewById(R.id.iv_addfriends_tongxun).performClick();
        PhoneContactsActivity book = open(PhoneContactsActivity.class, waitStarted(add));
        ListView list = book.findViewById(R.id.lv_phonecontacts_unregist);
        waitRows(list, 1);
        assertEquals("韩梅梅", text(row(list, 0), R.id.tv_phonecontacts_item_name));
        // Position 0 of the adapter is the header, so getView(0) returns the nested list of
        // registered contacts, while row skips the header to the first contact to invite.
        ListView registered = (ListView) list.getAdapter().getView(0, null, list);
        assertEquals(1, registered.getAdapter().getCount());
        // The registered entry shows the nickname the server holds, not the phone-book name.
        assertEquals("动网用户", text(registered.getAdapter().getView(0, null, registered), R.id.tv_registedcontacts_nickname));
    }
}
