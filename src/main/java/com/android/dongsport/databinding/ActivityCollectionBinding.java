/*
 * Holds activity_collection's views: a TabLayout, two RecyclerViews, a SmartRefreshLayout and two
 * views typed only as View. It also holds the bindable CollectionPresenter field mPr. The static
 * inflate and bind overloads all resolve through ViewDataBinding with R.layout.activity_collection
 * and cast to this type. Both the view lookup and setPr are left to the concrete subclass.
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
import com.android.dongsport.main.mine.presenter.CollectionPresenter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding base for activity_collection.
 */
public abstract class ActivityCollectionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TabLayout mTabBadminton;
    @NonNull
    public final View lineTab;
    @NonNull
    public final RecyclerView rcCollectionList;
    @NonNull
    public final RecyclerView rcSiteList;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final SmartRefreshLayout totalRefresh;
    // variables
    @Bindable
    protected CollectionPresenter mPr;

    /**
     * lineTab and titleLayout are typed as plain View, so callers must cast them to reach any more
     * specific methods. The other four arrive with their exact widget types.
     */
    protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout mTabBadminton, View lineTab, RecyclerView rcCollectionList
        , RecyclerView rcSiteList, View titleLayout, SmartRefreshLayout totalRefresh
    ) {
        // The base class keeps _localFieldCount so it knows how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.mTabBadminton = mTabBadminton;
        this.lineTab = lineTab;
        this.rcCollectionList = rcCollectionList;
        this.rcSiteList = rcSiteList;
        this.titleLayout = titleLayout;
        this.totalRefresh = totalRefresh;
    }
    /**
     * The subclass decides whether a new presenter triggers a rebind. getPr returns the field as
     * stored, and it may be null.
     */
    public abstract void setPr(@Nullable CollectionPresenter Pr);

    @Nullable
    public CollectionPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflating R.layout.activity_collection makes inflateInternal return a binding of this
        // type, which is what makes the cast valid.
        return (ActivityCollectionBinding) inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument form, so there is no parent and the root is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent given, the root gets no layout params from one, and the caller must
        // attach it.
        return (ActivityCollectionBinding) inflateInternal(inflater, R.layout.activity_collection, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCollectionBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_collection, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from activity_collection.
        return (ActivityCollectionBinding)bind(bindingComponent, view, R.layout.activity_collection);
    }

}
