/*
 * OkGo callback that parses a 200 response body with Gson into the subclass's type argument. Any
 * other status becomes a SuccessErrorCodeException built from the status and message fields of the
 * body. When created with isShowDialog true, it owns a loading dialog: onStart shows it, and
 * onFinish or onError dismisses it. Without the dialog those hooks leave the UI alone. onError
 * also toasts a connection-failure message.
 */
package com.android.dongsport.api.okgo;

import android.app.Activity;
import android.widget.Toast;

import com.android.dongsport.R;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;

import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private boolean isShowDialog;
    private CustomerDialog dialog;
    private void initDialog(Activity context) {
        dialog=new CustomerDialog(context,R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("加载中...");
    }
    /**
     * The dialog is built only when isShowDialog is true, so the null checks in the hooks stand
     * for "no dialog". The activity is kept for the onError toast.
     */
    public JsonCallback(Activity context, boolean isShowDialog) {
        if (isShowDialog) {
            initDialog(context);
        }
        this.context=context;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

        if (dialog!=null&& !dialog.isShowing()){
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
            Toast.makeText(context,"服务器连接失败，请检查网络或稍候重试",Toast.LENGTH_SHORT).show();
        }
        super.onError(response);
    }
private Activity context;
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A response without a body yields null data and throws nothing.
        if (body == null) return null;

        T data = null;
        Gson gson = new Gson();
        // The target type comes from getGenericSuperclass(), so the callback must be created as a
        // subclass with a concrete argument. For example, new JsonCallback<UserBean>(act,
        // true){...} parses into UserBean. A subclass that declares no type argument fails the
        // ParameterizedType cast.
        if (response.code() == 200) {
            //noinspection unchecked
            data = gson.fromJson(new JsonReader(body.charStream()), ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);

        } else {
            // The error body is parsed as a BaseResponse for its status and message.
            BaseResponse baseResponse = gson.fromJson(new JsonReader(body.charStream()), BaseResponse.class);
            int status = baseResponse.status;
            String message = baseResponse.message;
            throw  new  SuccessErrorCodeException(status,baseResponse.message);
        }
        return data;
    }
}
