/*
 * Declares the activity_privacy binding: a RecyclerView and a title View fixed at construction,
 * plus a PrivacyPresenter in mPr, with setPr left abstract. The inflate and bind overloads resolve
 * R.layout.activity_privacy and use the default component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.PrivacyPresenter;

/**
 * Exposes the activity_privacy views by id and carries the pr variable.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcPrivacyList;
    /**
     * Typed as plain View, so callers cast to reach anything narrower.
     */
    @NonNull
    public final View titleLayout;
    @Bindable
    protected PrivacyPresenter mPr;

    /**
     * Both views come already resolved from the subclass's bindings array.
     */
    protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rcPrivacyList
            , View titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcPrivacyList = rcPrivacyList;
        this.titleLayout = titleLayout;
    }

    public abstract void setPr(@Nullable PrivacyPresenter Pr);

    @Nullable
    public PrivacyPresenter getPr() {
        // Null until setPr stores a presenter.
        return mPr;
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the view to root; false lets root only supply layout parameters.
        return (ActivityPrivacyBinding) ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the root's layout parameters are not resolved.
        return (ActivityPrivacyBinding) ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_privacy hierarchy for the cast to hold.
        return (ActivityPrivacyBinding) bind(bindingComponent, view, R.layout.activity_privacy);
    }
}
