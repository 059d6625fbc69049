// Stand-in for RongCloud IM's io.rong.imlib.RongIMClient (old IMLib), which no registry serves: a plain stand-in without an IM server,
// so each call that needs the server answers onError(ErrorCode.NOT_CONNECTED) on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import io.rong.imlib.model.Group;

public class RongIMClient {
    public enum ErrorCode {
        NOT_CONNECTED
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public void syncGroup(List<Group> groups, final OperationCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
        });
    }
}
