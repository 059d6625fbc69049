/*
 * Covers the privacy consent dialog and where the agreements lead. After fromStart the dialog is
 * found by its agree button. Refusing finishes login; agreeing closes the dialog and stores the
 * consent flag, and a further start adds no dialog. The agreement helper follows the next started
 * WebActivity and checks its title and the URL its WebView last loaded.
 */
package com.android.dongsport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.R;
import com.android.dongsport.login.activity.WebActivity;
import com.android.dongsport.main.mine.activity.PrivacyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The privacy dialog at first start; the agreements open in WebActivity; PrivacyActivity lists them. */
public class PrivacyTest extends SignInFlow {

    @Test
    public void consentAndAgreements() {
        LoginActivity login = fromStart();
        Dialog privacy = dialogWith(R.id.tongyi);
        privacy.findViewById(R.id.jujue).performClick();
        assertTrue("拒绝 closes the app's login", login.isFinishing());

        // A second start shows the dialog again, since nothing was agreed.
        login = fromStart();
        privacy = dialogWith(R.id.tongyi);
        privacy.findViewById(R.id.tongyi).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(BaseSharedDataUtil.getIsPrivacy(login));
        // The count of dialogs shown so far is taken before another start; an equal count
        // afterwards means no new dialog appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        // The returned login is not kept; the clicks below go to the login from the second start.
        fromStart();
        assertEquals("no dialog once agreed", shown, ShadowDialog.getShownDialogs().size());

        click(login, R.id.tvZhengce);
        agreement("隐私政策", "https://admin.portal.example/app/policy_new.html");
        click(login, R.id.tvXieyi);
        agreement("用户协议", "http://admin.portal.example/app/xy.html");

        PrivacyActivity list = open(PrivacyActivity.class,
                new Intent(context(), PrivacyActivity.class).putExtra("title", "协议及条款"));
        RecyclerView rows = list.findViewById(R.id.rcPrivacyList);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The row at position 1 opens the privacy policy.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemBtn).performClick();
        agreement("隐私政策", "https://admin.portal.example/app/policy_new.html");
    }

    /**
     * Follows the next started WebActivity, reads the title from its title bar, and reads the URL
     * through Robolectric's WebView shadow.
     */
    private static void agreement(String title, String url) {
        WebActivity web = follow(WebActivity.class);
        assertEquals(title, ((TextView) web.findViewById(R.id.titleLayout).findViewById(R.id.titleName)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
