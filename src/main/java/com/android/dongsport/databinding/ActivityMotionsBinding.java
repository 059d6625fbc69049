/*
 * Declares the typed binding for activity_motions. It exposes the motionBtn TextView as a public
 * final field and keeps the MotionsPresenter variable in a protected bindable field that the
 * concrete subclass writes. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal or
 * bind with R.layout.activity_motions and cast the result. An instance must come from one of these
 * methods or the subclass constructor, because the view reference is fixed once at construction.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.MotionsPresenter;

/**
 * Binding base for activity_motions.
 */
public abstract class ActivityMotionsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView motionBtn;
    // variables
    @Bindable
    protected MotionsPresenter mPr;

    /**
     * Receives motionBtn already located by the subclass from the mapped bindings array, so the
     * field is final and not null after construction.
     */
    protected ActivityMotionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView motionBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.motionBtn = motionBtn;
    }
    public abstract void setPr(@Nullable MotionsPresenter Pr);

    @Nullable
    public MotionsPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityMotionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMotionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the inflated view takes its layout params from root but is not
        // added to it.
        return (ActivityMotionsBinding) inflateInternal(inflater, R.layout.activity_motions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMotionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMotionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityMotionsBinding) inflateInternal(inflater, R.layout.activity_motions, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMotionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMotionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMotionsBinding)bind(bindingComponent, view, R.layout.activity_motions);
    }

}
