/*
 * Turns a tapped banner into navigation: the constructor copies the banner's URL, type, title, id,
 * share and login fields, and onClick picks a target screen from the info type string. Type "1"
 * opens WebViewActivity, but first sends users with no stored user id to QuickLoadActivity, and
 * when the login type is "1" it appends the AES-encrypted user id as a uid query parameter. Types
 * "2", "3" and "4" open VenueDetailActivity, YueDetailActivity and CircleDynamicActivity with the
 * info id, and do nothing when that id is empty. Any other type is ignored.
 */
package com.android.dongsport.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.preorder.WebViewActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.sportcircle.CircleDynamicActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.domain.BannarData;
import com.android.dongsport.utils.AES;
import com.android.dongsport.utils.ActivityUtils;

public class BannerOnClickListener implements View.OnClickListener {
    private Activity activity;
    String url;
    String infoType;
    String infoTitle;
    String infoId;
    String shareType;
    String loginType;
    ImageView iv;

    private BannarData bannar;
    private AES aes;
    /**
     * Banner values are copied once here, so setters called on the banner afterwards are not seen
     * by onClick; one AES helper is built per listener from the AES key constants.
     */
    public BannerOnClickListener(Activity activity, BannarData bannar) {
        this.url = bannar.getInfoUrl();
        this.infoType = bannar.getInfoType();
        this.infoTitle = bannar.getInfoTitle();
        this.infoId = bannar.getInfoId();
        this.activity = activity;
        this.shareType = bannar.getShareType();
        this.loginType = bannar.getLoginType();
        this.bannar = bannar;
        aes = new AES(AES.AESKEY,AES.AesPublicKey);
    }

    @Override
    public void onClick(View v) {
        // The info type must be non-null and is matched as exact text, so values such as " 1" or
        // "01" match no branch and the tap does nothing.
        if (infoType.equals("1")) {
            /**
             * 登录类型为1：链接后附加加密的用户id
             * 其他登录类型：直接打开链接
             */

            Log.d("BannerOnClickListener", loginType);
            // A null or empty stored user id counts as logged out: the user goes to the login
            // screen and the web page is not opened on this tap.
            if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
                ActivityUtils.startActivity(activity, QuickLoadActivity.class);
            }else if(loginType.equals("1")){ //需要带用户id
                Bundle b = new Bundle();

               // Only the encrypted form of the user id is appended, so the page receives
               // ciphertext after "?uid=" and never the raw id.
               String userUrl = url+"?uid="+aes.encryptString(DongSportApp.getInstance().getSpUtil().getMyUserId());

                b.putString("url", userUrl);
                b.putString("infoTitle", infoTitle);
                b.putString("shareType", shareType);
                b.putString("loginType", loginType);
                ActivityUtils.startActivityForExtras(activity,
                        WebViewActivity.class, b);
            }else {
                // Puts the same four extras as the login-type-1 branch but with the unchanged url,
                // so WebViewActivity gets the same keys either way.
                Bundle b = new Bundle();
                b.putString("url", url);
                b.putString("infoTitle", infoTitle);
                b.putString("shareType", shareType);
                b.putString("loginType", loginType);
                ActivityUtils.startActivityForExtras(activity,
                        WebViewActivity.class, b);
            }
        } else if (infoType.equals("2")) {
            if (!TextUtils.isEmpty(infoId)) {
                ActivityUtils.startActivityForStringData(activity,
                        "venueId", VenueDetailActivity.class, infoId);

            }
        } else if (infoType.equals("3")) {
            if (!TextUtils.isEmpty(infoId)) {
                ActivityUtils.startActivityForData(activity, YueDetailActivity.class,
                        infoId);

            }
        } else if (infoType.equals("4")) {
            if (!TextUtils.isEmpty(infoId)) {
                Bundle b = new Bundle();
                // The circle screen receives the info id under the key "groupId".
                b.putString("groupId", infoId);
                ActivityUtils.startActivityForExtras(activity, CircleDynamicActivity.class, b);

            }
        }
    }
}
