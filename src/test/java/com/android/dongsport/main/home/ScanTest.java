/*
 * Checks the camera gate in front of QrCodeActivity. Without the permission, a click on the scan
 * button only requests it. Once it is granted, a click starts the scanner about a second later.
 * The scanner's barcode callback is then called directly with a decoded QR text, and the screen
 * shows it as a toast.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.home.activity.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The scan button asks for the camera, then opens QrCodeActivity, which shows a decoded text. */
public class ScanTest extends HomeTestBase {

    @Test
    public void scanAsksForTheCameraThenShowsTheDecodedText() throws Exception {
        MainActivity main = openMain();
        View scan = main.findViewById(R.id.GoSao);
        scan.performClick();
        // The request asks for the camera alone.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        idleFor(1100);
        // The request shows up as one started intent with the system's request action, and nothing
        // starts after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());

        // Granted at the application level, which the next click checks.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        scan.performClick();
        idleFor(1100);   // the scanner opens a second after the click
        Intent next = nextStarted();
        assertEquals(QrCodeActivity.class.getName(), started(next));

        // the camera's decoder hands its result to the screen's callback
        QrCodeActivity scanner = open(QrCodeActivity.class, next);
        // A Result with the text DS-1001 and no raw bytes or points; the source image is null
        // because no camera runs.
        scanner.getBarcodeCallback().barcodeResult(new BarcodeResult(new Result("DS-1001", null, null, BarcodeFormat.QR_CODE), null));
        idleFor(50);
        assertEquals("DS-1001", ShadowToast.getTextOfLatestToast());
    }
}
