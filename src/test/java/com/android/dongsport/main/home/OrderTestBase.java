package com.android.dongsport.main.home;

import com.android.dongsport.AppTest;
import com.android.dongsport.api.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Request;

/** Helpers of the booking, ticket, coupon and payment tests: the user's orders at the server. */
abstract class OrderTestBase extends AppTest {

    /** The signed-in user's orders as the server lists them, newest first. */
    static JsonArray orders() {
        try {
            String reply = call(new Request.Builder().url(Urls.ORDERLIST + "?size=50&orderStatus=&type=")
                    .header("Authorization", token()));
            return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("content");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
