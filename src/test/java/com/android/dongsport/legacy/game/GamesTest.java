/*
 * Exercises the event screens without a sign-in. The search box starts the list screen, and a
 * reopened search screen shows the keyword in its history. The detail screen's second tab runs a
 * score query. The publish form's address picker steps through three dialogs. Between steps,
 * idleFor lets posted work run before views are read.
 */
package com.android.dongsport.legacy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.game.GameDetailActivity;
import com.android.dongsport.activity.game.GameListActivity;
import com.android.dongsport.activity.game.GamePublishActivity;
import com.android.dongsport.activity.game.GameSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Events: search with its history, an event's two pages with the score query, the publish form's area. */
public class GamesTest extends AppTest {

    @Test
    public void searchOpensTheListAndKeepsTheHistory() {
        GameSearchActivity search = open(GameSearchActivity.class);
        EditText box = search.findViewById(R.id.et_homesearch);
        box.setText("篮球联赛");
        // onEditorAction with the search action acts as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent list = nextStarted();
        assertEquals(GameListActivity.class.getName(), started(list));
        assertEquals("篮球联赛", list.getStringExtra("keyWord"));
        open(GameListActivity.class, list);

        GameSearchActivity again = open(GameSearchActivity.class);
        ListView history = again.findViewById(R.id.lv_search);
        // The reopened screen reads the stored keyword, so its list holds that entry and a clear
        // row.
        assertEquals("one entry and the clear row", 2, history.getAdapter().getCount());
        // Position 0 is the saved keyword, and clicking it starts the list again with that
        // keyword.
        history.performItemClick(null, 0, 0);
        assertEquals("篮球联赛", nextStarted().getStringExtra("keyWord"));
    }

    @Test
    public void detailShowsItsPagesAndQueriesScores() {
        GameDetailActivity detail = open(GameDetailActivity.class);
        TabLayout tabs = detail.findViewById(R.id.tab_gamedetail_activity);
        ViewPager pages = detail.findViewById(R.id.viewPager_gamedetail_activity);
        assertEquals(2, tabs.getTabCount());
        assertEquals("成绩查询", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting a tab moves the pager through posted work, so the test idles before reading
        // the current page.
        idleFor(100);
        assertEquals(1, pages.getCurrentItem());
        ListView scores = detail.findViewById(R.id.lv_score);
        // The score list is empty until a query is made and holds ten rows after the search.
        assertEquals(0, scores.getAdapter().getCount());
        ((EditText) detail.findViewById(R.id.et_search_score)).setText("张三");
        detail.findViewById(R.id.tv_search_score).performClick();
        idleFor(100);
        assertEquals(10, scores.getAdapter().getCount());
    }

    @Test
    public void publishFormPicksTheArea() {
        GamePublishActivity publish = open(GamePublishActivity.class);
        publish.findViewById(R.id.tv_address_publish).performClick();
        for (int level = 0; level < 3; level++) {   // province, city, district as configured: 北京市, 北京市, 海淀区
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(100);
        }
        assertEquals("北京市-北京市-海淀区", text(publish, R.id.tv_address_publish));
        publish.findViewById(R.id.tv_myclose).performClick();
        idleFor(100);
        // The close button finishes the form.
        assertTrue(publish.isFinishing());
    }
}
