/*
 * Keeps only the bindable CitySelectionPresenter field mPr for activity_cityselection; no child
 * views are exposed as fields. The static inflate and bind overloads all go through
 * ViewDataBinding with R.layout.activity_cityselection and cast the result to this type. A setPr
 * implementation is required from the subclass.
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
import com.android.dongsport.main.home.presenter.CitySelectionPresenter;

/**
 * Binding base for activity_cityselection.
 */
public abstract class ActivityCityselectionBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected CitySelectionPresenter mPr;

    /**
     * No views are passed in, because the subclass keeps only the root for itself.
     * _localFieldCount is the number of observable fields it watches.
     */
    protected ActivityCityselectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Whether setting a presenter causes a rebind is up to the subclass. getPr below returns the
     * raw field, which may be null.
     */
    public abstract void setPr(@Nullable CitySelectionPresenter Pr);

    @Nullable
    public CitySelectionPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityCityselectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which is null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCityselectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed here, so the binding that inflateInternal returns is of this
        // type.
        return (ActivityCityselectionBinding) inflateInternal(inflater, R.layout.activity_cityselection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCityselectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCityselectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the root is neither attached nor given a parent's layout
        // params.
        return (ActivityCityselectionBinding) inflateInternal(inflater, R.layout.activity_cityselection, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCityselectionBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_cityselection, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCityselectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from activity_cityselection.
        return (ActivityCityselectionBinding)bind(bindingComponent, view, R.layout.activity_cityselection);
    }

}
