/*
 * Covers the ways to find a venue on the older screens. Each test opens its own screen and reads
 * rows as they arrive from the server. The areas covered are the venue list and its ticket line,
 * search with its stored history, sport themes, the city picker, the map's venue markers around a
 * reported position, and the list's sport, city, area and keyword filters. The city picker and
 * listFiltersAndPaging change the saved city, and the latter sets the default city's id back
 * before opening the next list.
 */
package com.android.dongsport.legacy.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.HomeSearchActivity;
import com.android.dongsport.activity.SportAllSort1;
import com.android.dongsport.activity.TicketDetailActivity;
import com.android.dongsport.activity.preorder.FieldSearchResultActivity;
import com.android.dongsport.activity.preorder.HomeCitySelectActivity;
import com.android.dongsport.activity.preorder.venue.FieldListActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.preorder.venue.VenueMapActivity;
import com.android.dongsport.view.CascadingMenuView;

import java.util.List;

import org.junit.Test;

/** Finding a venue on the older screens: the venue list, search with its history, sports, city. */
public class FindVenueTest extends LegacyVenueTest {

    @Test
    public void venueListOpensTheVenue() {
        FieldListActivity list = open(FieldListActivity.class);
        ListView rows = list.findViewById(R.id.ls_fieldlist);
        waitRows(rows, 4);   // Beijing (the default city): 4 venues
        assertEquals("朝阳体育馆", text(row(rows, 0), R.id.tv_item_filedname));
        // performItemClick goes through the list's item listener, which starts the detail screen
        // with the row's venue id.
        rows.performItemClick(row(rows, 0), 0, 0);
        Intent next = waitStarted(list);
        assertEquals(VenueDetailActivity.class.getName(), started(next));
        assertEquals("1001", next.getStringExtra("venueId"));
        // the row's ticket line opens its top ticket's details
        View venue = row(rows, 0);
        // The ticket line joins the top ticket's price and name, for example 35元 and 羽毛球单次票.
        assertEquals("35元 羽毛球单次票", text(venue, R.id.tv_home_listview_itempiao));
        venue.findViewById(R.id.rl_home_piao).performClick();
        TicketDetailActivity ticket = open(TicketDetailActivity.class, waitStarted(list));
        // The ticket screen loads its details after it opens, so the test waits for the title.
        idleUntil("the ticket", () -> "羽毛球单次票".equals(text(ticket, R.id.tv_ticketdetail_item_title)));
    }

    @Test
    public void searchKeepsHistoryAndShowsResults() {
        HomeSearchActivity search = open(HomeSearchActivity.class);
        EditText box = search.findViewById(R.id.et_homesearch);
        box.setText("游泳");
        // The search editor action is what starts the search, just as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = waitStarted(search);
        assertEquals(FieldSearchResultActivity.class.getName(), started(next));
        assertEquals("游泳", next.getStringExtra("search"));
        FieldSearchResultActivity result = open(FieldSearchResultActivity.class, next);
        ListView rows = result.findViewById(R.id.lv_search_result_list);
        waitRows(rows, 1);
        // The count is checked again after the wait, so a second match would fail.
        assertEquals(1, rows(rows));
        assertEquals("海淀游泳馆", text(row(rows, 0), R.id.tv_item_filedname));
        // the search is kept in the history list of the next search screen
        ListView history = open(HomeSearchActivity.class).findViewById(R.id.lv_homesearch);
        assertEquals("游泳", text(row(history, 0), R.id.tv_homecontent));
    }

    @Test
    public void sportThemeOpensItsVenueList() {
        SportAllSort1 sports = open(SportAllSort1.class);
        ListView rows = sports.findViewById(R.id.lv_sportallsort);
        // Seven sport themes; the third row, 游泳, passes sport code 03 to the venue list.
        waitRows(rows, 7);
        assertEquals("游泳", text(row(rows, 2), R.id.tv_sportallsortname));
        rows.performItemClick(row(rows, 2), 2, 2);
        Intent next = waitStarted(sports);
        assertEquals(FieldListActivity.class.getName(), started(next));
        assertEquals("03", next.getStringExtra("com.android.dongsport.sportType"));
    }

    @Test
    public void cityChoiceIsKept() {
        HomeCitySelectActivity city = open(HomeCitySelectActivity.class, new Intent(context(), HomeCitySelectActivity.class)
                .putExtra("data", "SportActivity"));
        ListView rows = city.findViewById(R.id.lv_city_select);
        // The picker's rows follow the cityname and cityid arrays, so row 1 is checked against
        // index 1 of both.
        String[] names = city.getResources().getStringArray(R.array.cityname), ids = city.getResources().getStringArray(R.array.cityid);
        rows.performItemClick(row(rows, 1), 1, 1);
        // Picking a row saves both the name and the id and closes the picker at once, with no
        // idling.
        assertEquals(names[1], DongSportApp.getInstance().getSpUtil().getCityName());
        assertEquals(ids[1], DongSportApp.getInstance().getSpUtil().getCityID());
        assertTrue(city.isFinishing());
    }

    /** Venue markers within the distance chosen around the position, one more page, a marker opens its venue. */
    @Test
    public void mapShowsVenuesAroundThePosition() {
        VenueMapActivity map = open(VenueMapActivity.class);
        Location here = new Location("lbs");
        here.setLatitude(39.9219);
        here.setLongitude(116.4446);
        // The activity's location callback is called directly with a built position instead of a
        // real location source.
        map.onLocationChanged(new AMapLocation(here));
        // The first position loads venues around it before any distance is chosen.
        idleUntil("the venues of the first fix", () -> !venueMarkers(map).isEmpty());
        map.findViewById(R.id.tv_amap_venue_distance_3).performClick();   // 3 km: 朝阳体育馆, 东城篮球公园
        // Choosing 3 km reloads the markers; exactly two venues lie in range.
        idleUntil("two venues", () -> venueMarkers(map).size() == 2);
        map.findViewById(R.id.tv_amap_venue_loadmore).performClick();
        // One more page is requested, but the two venues in range were already shown.
        waitToast("亲，没有更多数据了！");
        Marker first = venueMarkers(map).get(0);
        map.onMarkerClick(first);
        Intent next = waitStarted(map);
        assertEquals(VenueDetailActivity.class.getName(), started(next));
        // A venue marker's object is its venue id, which the detail screen receives.
        assertEquals(first.getObject(), next.getStringExtra("venueId"));
    }

    /**
     * Returns the map's on-screen markers minus those that carry no object, so only venue markers
     * are counted.
     */
    private static List<Marker> venueMarkers(VenueMapActivity map) {
        List<Marker> markers = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        markers.removeIf(m -> m.getObject() == null);
        return markers;
    }

    /** Filters and paging: sport and city filters of the list, keyword paging, an empty search. */
    @Test
    public void listFiltersAndPaging() {
        // sport filter (badminton: 3 venues in Beijing and Shanghai; Beijing is the default city)
        FieldListActivity badminton = open(FieldListActivity.class, new Intent(context(), FieldListActivity.class)
                .putExtra("com.android.dongsport.sportType", "0L20"));
        ListView rows = badminton.findViewById(R.id.ls_fieldlist);
        waitRows(rows, 2);
        // The extra half second after two rows, then the count check, proves no third badminton
        // venue arrives for the default city.
        idleFor(500);
        assertEquals(2, rows(rows));
        // another city
        DongSportApp.getInstance().getSpUtil().setCityID("10012");
        FieldListActivity shanghai = open(FieldListActivity.class);
        ListView sh = shanghai.findViewById(R.id.ls_fieldlist);
        waitRows(sh, 1);
        assertEquals("浦东羽毛球馆", text(row(sh, 0), R.id.tv_item_filedname));
        // The default city's id is restored so the lists below show its four venues.
        DongSportApp.getInstance().getSpUtil().setCityID("10011");
        // 区域 → a district → one of its 商圈: only that 商圈's venues
        FieldListActivity beijing = open(FieldListActivity.class);
        ListView all = beijing.findViewById(R.id.ls_fieldlist);
        waitRows(all, 4);
        beijing.findViewById(R.id.tv_field).performClick();
        idleFor(100);
        // The area view fills the fragment at R.id.liner with a CascadingMenuView. Its first child
        // list holds districts, and its second holds the places of the chosen district.
        CascadingMenuView menu = (CascadingMenuView) beijing.getSupportFragmentManager().findFragmentById(R.id.liner).getView();
        ListView districts = (ListView) menu.getChildAt(0), places = (ListView) menu.getChildAt(1);
        assertEquals("朝阳区", districts.getAdapter().getItem(1));
        // Choosing the district at position 1 fills the second list with that district's places.
        districts.performItemClick(null, 1, 1);
        assertEquals("三里屯", places.getAdapter().getItem(0));
        places.performItemClick(null, 0, 0);
        idleUntil("the 商圈's venue", () -> rows(all) == 1);
        // After the list drops to one row, another half second shows that the full list does not
        // come back.
        idleFor(500);
        assertEquals(1, rows(all));
        assertEquals("朝阳体育馆", text(row(all, 0), R.id.tv_item_filedname));
        // a keyword with fewer results than a page: the list says there is no more
        FieldSearchResultActivity few = open(FieldSearchResultActivity.class, new Intent(context(), FieldSearchResultActivity.class)
                .putExtra("search", "朝阳"));
        ListView found = few.findViewById(R.id.lv_search_result_list);
        // Two matches, fewer than a page, so the end-of-data toast comes with the first load.
        waitRows(found, 2);
        waitToast("已经没有更多的数据了");
        // nothing found: the code's dialog, no rows
        FieldSearchResultActivity none = open(FieldSearchResultActivity.class, new Intent(context(), FieldSearchResultActivity.class)
                .putExtra("search", "冰球"));
        // With no match there is no row to wait for, so a fixed second of idling comes before the
        // zero-row check.
        idleFor(1000);
        assertEquals(0, rows((ListView) none.findViewById(R.id.lv_search_result_list)));
    }
}
