package com.android.dongsport.main.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.AppTest;
import com.android.dongsport.api.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of the booking, ticket, coupon and payment tests: views of lists and the user's orders at the server. */
abstract class OrderTestBase extends AppTest {

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The signed-in user's orders as the server lists them, newest first. */
    static JsonArray orders() {
        Request request = new Request.Builder().url(Urls.ORDERLIST + "?size=50&orderStatus=&type=")
                .header("Authorization", BaseSharedDataUtil.getToken(context())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("content");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
