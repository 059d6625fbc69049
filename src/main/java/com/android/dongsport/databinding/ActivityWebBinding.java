/*
 * Declares the typed handle for the web page layout, holding the title bar view, the WebView and a
 * bindable presenter. The subclass passes in the views. Callers get instances from the static
 * inflate and bind methods, which all resolve R.layout.activity_web and fall back to
 * DataBindingUtil's default component when none is given.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.login.presenter.WebPresenter;

public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final View titleLayout;
    /**
     * Exposed as a WebView so code holding the binding can configure it and load pages through
     * this field directly.
     */
    @NonNull
    public final WebView web;
    @Bindable
    protected WebPresenter mPr;

    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View titleLayout
            , WebView web
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.web = web;
    }

    /**
     * Implementations decide how mPr is assigned; getPr only reads it.
     */
    public abstract void setPr(@Nullable WebPresenter Pr);

    @Nullable
    public WebPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then the deprecated overload performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWebBinding) ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root is detached and the caller has to add it
        // to a window or parent.
        return (ActivityWebBinding) ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding looked up for activity_web; this type only comes from a view of that
        // layout.
        return (ActivityWebBinding) bind(bindingComponent, view, R.layout.activity_web);
    }
}
