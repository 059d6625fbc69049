/*
 * OkGo callback base that returns the raw response body as a string and runs an optional loading
 * dialog around each request. When built with isShowDialog true it creates a CustomerDialog, shows
 * it in onStart and dismisses it in onFinish or onError. convertResponse rejects every status
 * other than 200 by reading the body as ErrorResponse and throwing SuccessErrorCodeException,
 * which makes OkGo report the request through onError.
 */
package com.android.dongsport.net;

import android.app.Activity;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.domain.ErrorResponse;
import com.android.dongsport.domain.SuccessErrorCodeException;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

/**
 * @Description: 字符返回
 * */
public abstract class StringCallback<T> extends AbsCallback<T> {
    private Activity context;//上下文
    private CustomerDialog dialog;//弹窗
    private boolean isShowDialog;//是否显示加载弹窗
    private StringConvert convert;//json字符串的转化

    private void initDialog(Activity ct) {

        dialog = new CustomerDialog(ct, R.style.loading_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("加载中...");
    }

    /**
     * The dialog exists only when requested, so onStart, onFinish and onError test it for null
     * rather than reading the flag.
     */
    public StringCallback(Activity context, boolean isShowDialog) {
        if (isShowDialog) {
            initDialog(context);
        }
        this.context = context;
        this.isShowDialog = isShowDialog;
        convert = new StringConvert();
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(Response<T> response) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only code -1 gets the connection-failure toast; every code, including -1, is logged.
        if (response.code() == -1) {
            Toast.makeText(context, "服务器连接失败,请检查网络或稍候重试",
                    Toast.LENGTH_SHORT).show();
        }
        Logger.e("message---:", response.code());
        super.onError(response);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Any status other than 200, other 2xx codes included, is treated as an error, and its
        // body must then parse as ErrorResponse JSON.
        if (response.code() != 200) {
            ErrorResponse bean = new Gson().fromJson(
                    response.body().string(), ErrorResponse.class);
            Logger.e("message---:" + bean.getMessage());

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

            throw new SuccessErrorCodeException(response.code(),
                    bean.getMessage());
        }
        String s = convert.convertResponse(response);
        // Closed only after the body has been read into s.
        response.close();
        // The converted value is always a String, so callers must use this class with T as String.
        return (T) s;
    }
}
