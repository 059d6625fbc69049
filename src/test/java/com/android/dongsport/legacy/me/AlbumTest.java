/*
 * Exercises the signed-in user's photo album through the all-photos grid, the full-size viewer and
 * the album tab of MyHomePageActivity. Each deletion or upload is checked against the album total
 * that the server reports. Deletion goes through deleteAt, which long-presses a grid cell and
 * clicks the delete entry of the popup that appears. The first test works on user 1, whose album
 * starts with three photos. The total drops from three to two to one across both screens, so its
 * steps must run in that order.
 */
package com.android.dongsport.legacy.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.MyHomePageActivity;
import com.android.dongsport.activity.my.myselfinfo.AllPhotoActivity;
import com.android.dongsport.activity.my.myselfinfo.MyBitmagLookActivity;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My album: all photos, one big, a long press deletes one; my home page's album tab does the same and uploads a photo. */
public class AlbumTest extends AppTest {

    /**
     * Reads the total field of the album listing for uid: the number of photos the server holds,
     * not the number of cells the grid shows.
     */
    static int albumSize(String uid) throws IOException {
        return JsonParser.parseString(call(new Request.Builder().url("http://api.fitness.example/v1/user/getUserAlbum?uid=" + uid)))
                .getAsJsonObject().get("total").getAsInt();
    }

    /** Long-presses a cell of the grid and answers the popup with 删除. */
    static void deleteAt(GridView grid, int position) {
        // A short idle gives the grid time to lay out, so getChildAt can find the cell.
        idleFor(50);
        // Calls the listener directly, passing position as both the position and the id.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        // Takes the latest popup the application shadow recorded, so no other popup may open
        // between the long press and this line.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_edit_delete).performClick();
    }

    @Test
    public void browseAndDeleteMyPhotos() throws IOException {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        AllPhotoActivity all = open(AllPhotoActivity.class, new Intent(context(), AllPhotoActivity.class).putExtra("scrollIn", "scrollIn"));
        GridView grid = all.findViewById(R.id.gv_allPhoto_list);
        // the photos of the album to browse: the grid that deletes on a long press (the picker's grid does not)
        idleUntil("the album", () -> grid.getOnItemLongClickListener() != null && grid.getAdapter().getCount() == 4);
        idleFor(50);
        // Clicking the first cell opens the viewer; the test checks the started intent and then
        // opens that intent itself.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent big = nextStarted();
        assertEquals(MyBitmagLookActivity.class.getName(), started(big));
        MyBitmagLookActivity look = open(MyBitmagLookActivity.class, big);
        // 1/3 means the first of user 1's three photos is shown.
        assertEquals("1/3", text(look, R.id.tv_bitimg_look));

        // Deleting at position 1 removes one photo: the grid goes from 4 cells to 3 and the server
        // total from 3 to 2.
        deleteAt(grid, 1);
        idleUntil("the photo gone", () -> grid.getAdapter().getCount() == 3);
        assertEquals(2, albumSize("1"));

        MyHomePageActivity home = open(MyHomePageActivity.class);
        GridView photos = home.findViewById(R.id.gv_photos_fragment);
        // the upload tile first, then the two photos
        idleUntil("my home page's album", () -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3);
        // Position 1 is the first photo after the upload tile; the tab drops to the tile plus one
        // photo and the total to 1.
        deleteAt(photos, 1);
        idleUntil("the photo gone", () -> photos.getAdapter().getCount() == 2);
        assertEquals(1, albumSize("1"));
    }

    @Test
    public void uploadATakenPhotoToMyAlbum() throws IOException {
        // A freshly registered user has an empty album, so the tab shows only the upload cell
        // before the upload.
        signInNew("13700137002");   // user 2 of the stand-in, with an empty album
        DongSportApp.getInstance().getSpUtil().setMyUserId("2");
        MyHomePageActivity home = open(MyHomePageActivity.class);
        GridView photos = home.findViewById(R.id.gv_photos_fragment);
        idleUntil("my home page's album", () -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1);
        home.findViewById(R.id.tv_uploadphotos_fragment).performClick();
        // Picks the take-photo entry of the upload popup, which starts the camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_paizhao).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs, so the test writes three bytes as dongsport.jpg in external storage and
        // then delivers RESULT_OK with no data intent.
        Files.write(new File(Environment.getExternalStorageDirectory(), "dongsport.jpg").toPath(), new byte[] {1, 2, 3});
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits until the tab shows the upload cell plus the new photo.
        idleUntil("the photo in my album", () -> ((GridView) home.findViewById(R.id.gv_photos_fragment)).getAdapter().getCount() == 2);
        assertEquals(1, albumSize("2"));
    }
}
