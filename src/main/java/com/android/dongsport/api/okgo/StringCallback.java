/*
 * OkGo callback that hands back the body of a 200 response as a string. For other statuses it
 * toasts the server's message and throws a SuccessErrorCodeException carrying the HTTP code. It
 * can own a loading dialog that onStart shows and onFinish or onError dismisses. onError then acts
 * by status. On -1 it toasts a connection failure. On 401 it clears the saved token and shop id
 * and opens the login screen. On a GET that got 500 it resends the request to toast the server's
 * message. All UI work goes through the Activity given to the constructor.
 */
package com.android.dongsport.api.okgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.android.baihuihua.utils.HFQLogUtils;
import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.R;
import com.android.dongsport.login.LoginActivity;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public abstract class StringCallback<T> extends AbsCallback<T> {
    private boolean isShowDialog;
    private CustomerDialog dialog;
    private void initDialog(Activity context) {
        dialog=new CustomerDialog(context,R.style.loading_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("加载中...");
    }
    public StringCallback(Activity context, boolean isShowDialog) {
        if (isShowDialog) {
            initDialog(context);
        }
        this.context=context;
        this.isShowDialog = isShowDialog;
        convert=new StringConvert();

    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

        // The isFinishing check keeps the dialog from being shown on an activity that is closing,
        // which the window manager would reject.
        if (dialog!=null&& !dialog.isShowing()&&!context.isFinishing()){
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
      if (dialog!=null && dialog.isShowing()){
          dialog.dismiss();
      }
    }

    @Override
    public void onError(Response<T> response) {
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        if (response.code()==-1){
            Toast.makeText(context,"服务器连接失败,请检查网络或稍候重试",Toast.LENGTH_SHORT).show();
        }
        // Token and shop id are set to empty strings before the exit_app broadcast and the start
        // of LoginActivity.
        if (response.code()==401) {
            BaseSharedDataUtil.setToken(context, "");
            BaseSharedDataUtil.setShopId(context, "");
            Toast.makeText(context, "登录过期，请重新登陆", Toast.LENGTH_SHORT).show();
            context.sendBroadcast(new Intent().setAction("exit_app"));
            context.startActivity(new Intent(context,LoginActivity.class));
        }
        if (response.code()==500 && "GET".equals(response.getRawCall().request().method())) {
            // On 500 a GET request is sent again on a shared client, only to read the server's
            // message and toast it.
            OkHttpClient okHttpClient = errorClient;
            okhttp3.Request request = response.getRawCall().request();
            // The resend is asynchronous, so super.onError runs before its response arrives and
            // the toast can appear later.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    HFQLogUtils.INSTANCE.e(e.getMessage());
                }
                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    String string = response.body().string();
                    HFQLogUtils.INSTANCE.e(string);
                    NieResponeBean nieResponeBean;
                    // A malformed body makes Gson throw and an empty one gives null; both paths
                    // return without a toast.
                    try {
                        nieResponeBean = new Gson().fromJson(string, NieResponeBean.class);
                    } catch (RuntimeException e) {
                        nieResponeBean = null;
                    }
                    if (nieResponeBean == null) {
                        return;
                    }
                    final String message = nieResponeBean.getMessage();
                    // This runs on an OkHttp worker thread, so the Toast is posted to the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
        super.onError(response);
    }
private Activity context;
    private StringConvert convert;
    /**
     * A single client shared by every instance, used only for the 500 resend and separate from the
     * client OkGo sends with.
     */
    private static final OkHttpClient errorClient = new OkHttpClient();


    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {

        HFQLogUtils.INSTANCE.e("-convertResponse-" + response.toString());
        if (response.code() == 200) {
            // T is expected to be String. The cast below is unchecked, so any other T fails only
            // where the caller uses the value.
            String s = convert.convertResponse(response);
            response.close();
            //noinspection unchecked
            return (T) s;
        } else {
            //failure
            final ErrorResponse errorResponse = new Gson().fromJson(response.body().string(), ErrorResponse.class);
            // Gson returns null for an empty body. Then message is null and nothing is toasted,
            // but the exception is still thrown.
            final String message = errorResponse == null ? null : errorResponse.getMessage();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A message containing "JWT expired at" counts as an expired session. The
                    // token is cleared and the current activity finished, without opening
                    // LoginActivity.
                    if (message != null && message.contains("JWT expired at")) {
                        BaseSharedDataUtil.setToken(context, "");
                        Toast.makeText(context, "登录过期，请重新登陆", Toast.LENGTH_SHORT).show();
                        context.finish();
                    } else if (message != null) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Unlike JsonCallback, the status here is the HTTP code, not a field read from the
            // body.
            throw new SuccessErrorCodeException(response.code(), message);
        }

    }

    /**
     * Counts non-overlapping occurrences of findStr by recursion, adding one per hit and recursing
     * on the text after it. Example: "abab" with "ab" gives 1 + (1 + 0) = 2, and "aaa" with "aa"
     * gives 1. findStr must be non-empty, since an empty one matches at index 0 and str would
     * never shrink.
     */
    public static int countStr(String str, String findStr) {
        Integer countNum = 0;
        if (str.indexOf(findStr) == -1) {
            return 0;
        } else if (str.indexOf(findStr) != -1) {
            countNum++;
//剥离出已经匹配成功的字符前面的字符和它。
            countNum += countStr(str.substring(str.indexOf(findStr)
                    + findStr.length()), findStr);
        }
        return countNum;
    }
}
