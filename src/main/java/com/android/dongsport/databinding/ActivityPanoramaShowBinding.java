/*
 * Declares the typed binding for activity_panorama_show, which exposes no view fields. It keeps a
 * PanoramaPresenter in the protected bindable field mPr for the concrete subclass to set and getPr
 * to return. Two inflate routes and one bind route each have a component-free overload that
 * supplies DataBindingUtil's default component. Each also has a deprecated overload that calls
 * inflateInternal or bind with R.layout.activity_panorama_show and casts the result to this type.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.PanoramaPresenter;

/**
 * Binding base for activity_panorama_show.
 */
public abstract class ActivityPanoramaShowBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected PanoramaPresenter mPr;

    /**
     * Only forwards to ViewDataBinding, since no views are held as fields.
     */
    protected ActivityPanoramaShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPr(@Nullable PanoramaPresenter Pr);

    @Nullable
    public PanoramaPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityPanoramaShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPanoramaShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityPanoramaShowBinding) inflateInternal(inflater, R.layout.activity_panorama_show, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPanoramaShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPanoramaShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityPanoramaShowBinding) inflateInternal(inflater, R.layout.activity_panorama_show, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPanoramaShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPanoramaShowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bind attaches a binding to a view already inflated from this layout; the cast assumes
        // the view really came from activity_panorama_show.
        return (ActivityPanoramaShowBinding)bind(bindingComponent, view, R.layout.activity_panorama_show);
    }

}
