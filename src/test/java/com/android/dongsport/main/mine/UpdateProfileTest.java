/*
 * Opens the profile editor from Mine's header, fills in each field through its own picker or text
 * box, saves, and checks that Mine then loads the saved values. The static helpers open the
 * profile, pick an avatar, pick a sex and pick a birthday, and the second test uses them to step
 * through every save check in turn. pickAvatar has to run before any save can get past the avatar
 * check, and openProfile waits for Mine's data before it clicks the header.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.bean.MineBean;
import com.android.dongsport.main.mine.activity.MotionsActivity;
import com.android.dongsport.main.mine.activity.UpdateUserActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Update profile: avatar upload, nickname, sex, birthday, height, weight and hobbies are saved and Mine shows them. */
public class UpdateProfileTest extends AppTest {

    /** Opens the profile screen as Mine's header does, with the profile GETMINE gave. */
    static UpdateUserActivity openProfile() {
        // The header is clicked only after Mine's data is non-null, so the profile screen starts
        // with the loaded profile in its intent.
        MineFragment mine = MineTest.openMine();
        idleUntil("profile", () -> mine.mPresenter.getMineData().getValue() != null);
        mine.requireView().findViewById(R.id.isLoginBtn).performClick();
        return open(UpdateUserActivity.class, nextStarted());
    }

    /** Avatar from the gallery: the picker answers with a small image file; it is uploaded. */
    static void pickAvatar(UpdateUserActivity profile) throws IOException {
        // The storage permission is granted first, so the gallery option goes straight to the pick
        // intent.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.userImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An 8x8 red PNG in a temp file is returned as the picker's result, by file URI.
        File image = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The avatar is taken as uploaded once its path contains "/files/".
        idleUntil("upload", () -> profile.mPresenter.getAvatar().contains("/files/"));
    }

    static void pickBirthday(UpdateUserActivity profile, int year, int month, int day) {
        profile.findViewById(R.id.userBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as DatePickerDialog expects, so (1995, 5, 15) is shown as
        // "1995-06-15".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
    }

    static void pickSex(UpdateUserActivity profile, int id) {
        profile.findViewById(R.id.userSex).performClick();
        // id is the option's view in the sex dialog, for example tvNv for 女 or tvNan for 男.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void profileChangesAreSavedAndMineShowsThem() throws Exception {
        signIn();
        UpdateUserActivity profile = openProfile();
        assertEquals("动网用户", text(profile, R.id.nicheng));
        assertEquals("男", text(profile, R.id.userSex));
        // The stored hobby list ends with a comma, and every selection shown later keeps that
        // form.
        assertEquals("羽毛球,", text(profile, R.id.userMotion));

        pickAvatar(profile);
        ((EditText) profile.findViewById(R.id.nicheng)).setText("跑步的小王");
        pickSex(profile, R.id.tvNv);
        assertEquals("女", text(profile, R.id.userSex));
        pickBirthday(profile, 1995, 5, 15);
        assertEquals("1995-06-15", text(profile, R.id.userBirthday));
        ((EditText) profile.findViewById(R.id.shengao)).setText("168");
        ((EditText) profile.findViewById(R.id.tizhong)).setText("52");

        // hobbies: the stored one comes preselected; at most five
        profile.findViewById(R.id.userMotion).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(profile).getNextStartedActivityForResult();
        MotionsActivity motions = open(MotionsActivity.class, choose.intent);
        idleFor(100);
        RecyclerView sports = motions.findViewById(R.id.rcMotionList);
        // 羽毛球 is already selected, so the first four taps bring the count to five and the fifth
        // tap is refused with the limit toast.
        for (int position : new int[]{1, 4, 5, 6, 7}) {
            sports.findViewHolderForAdapterPosition(position).itemView.performClick();
            idleFor(100);
        }
        assertEquals("最多可选择5项喜欢的活动哦", ShadowToast.getTextOfLatestToast());
        motions.mBindingView.motionBtn.performClick();
        // The hobby screen answers with result code 120 rather than RESULT_OK, and that is the
        // code handed back to the profile.
        assertEquals(120, shadowOf(motions).getResultCode());
        shadowOf(profile).receiveResult(choose.intent, 120, shadowOf(motions).getResultIntent());
        assertEquals("羽毛球,游泳,篮球,网球,足球,", text(profile, R.id.userMotion));

        // The uploaded avatar path is kept so it can be compared with what Mine later loads.
        String avatar = profile.mPresenter.getAvatar();
        profile.findViewById(R.id.UpdataUserBtn).performClick();
        // A successful save finishes the profile screen.
        idleUntil("saved", profile::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        MineFragment mine = MineTest.openMine();
        TextView nick = mine.requireView().findViewById(R.id.user_caonima);
        idleUntil("Mine shows the new nickname", () -> "跑步的小王".contentEquals(nick.getText()));
        MineBean saved = mine.mPresenter.getMineData().getValue();
        assertEquals(avatar, saved.getUlogo());
        // Picking 女 is stored as usex 2.
        assertEquals(2, saved.getUsex());
        assertEquals("1995-06-15", saved.getUbirthday());
        assertEquals(168.0, saved.getUheight(), 0);
        assertEquals(52.0, saved.getUweight(), 0);
        assertEquals("羽毛球,游泳,篮球,网球,足球,", saved.getUhobby());
    }
    /**
     * Presses save and, after a short idle, checks the latest toast.
     */
    static void saveShows(UpdateUserActivity profile, String toast) {
        profile.findViewById(R.id.UpdataUserBtn).performClick();
        idleFor(100);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileChecks() throws Exception {
        // A new account starts with an empty profile, so each save stops at the first field still
        // missing.
        signInNew("13900139000");
        UpdateUserActivity profile = openProfile();
        // The checks run in this order: avatar, nickname, sex, birthday, height, weight, hobbies.
        saveShows(profile, "请上传头像!");

        pickAvatar(profile);
        ((EditText) profile.findViewById(R.id.nicheng)).setText("");
        saveShows(profile, "请填写昵称！");
        ((EditText) profile.findViewById(R.id.nicheng)).setText("新用户");
        saveShows(profile, "请选择性别！");
        pickSex(profile, R.id.tvNan);
        saveShows(profile, "请选择生日！");

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A birthday of tomorrow is refused with a toast, and the field keeps 未设置.
        pickBirthday(profile, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("请选择正确的生日！", ShadowToast.getTextOfLatestToast());
        assertEquals("未设置", text(profile, R.id.userBirthday));
        pickBirthday(profile, 2000, 0, 1);

        saveShows(profile, "请填写身高！");
        ((EditText) profile.findViewById(R.id.shengao)).setText("180");
        saveShows(profile, "请填写体重！");
        ((EditText) profile.findViewById(R.id.tizhong)).setText("75");
        saveShows(profile, "请选择喜欢的运动！");
        // Every save here failed a check, so the screen is still open.
        assertFalse(profile.isFinishing());
    }
}
