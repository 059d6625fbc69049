package com.android.commonlibrary.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the MVP screens: P is built from the first type argument, and setContentView(int)
 * binds the layout into mBindingView, then calls initView(). The "exit_app" broadcast sent on
 * logout and session end finishes the screen.
 */
public abstract class BaseActivity<P extends BasePresenter, B extends ViewDataBinding> extends AppCompatActivity {
    public P mPresenter;
    public B mBindingView;
    public Context mContext;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    protected abstract void initView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mPresenter = (P) newPresenter(getClass(), 0);
        mPresenter.mView = this;
        mPresenter.mContext = this;
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(exitReceiver, new IntentFilter("exit_app"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, new IntentFilter("exit_app"));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // DataBindingUtil.setContentView would call back into this method, so inflate and set the root
        mBindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        super.setContentView(mBindingView.getRoot());
        initView();
    }

    public void hideTitleBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /** Draws the screen under a transparent status bar with dark status bar icons. */
    public static void setImmersionStateMode(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Instantiates the presenter class given as type argument {@code index} of the screen's base class. */
    static Object newPresenter(Class<?> screen, int index) {
        Class<?> c = screen;
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        Class<?> presenter = (Class<?>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[index];
        try {
            return presenter.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
