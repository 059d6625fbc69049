/*
 * Holds the activity_cardorder_details layout's TextViews daohang, dianhua and tvNext, the
 * FrameLayout tvOutOrder and the bindable CardOrderDetailsPresenter field mPr. The short inflate
 * and bind overloads pass DataBindingUtil's default component to the deprecated long forms. Those
 * long forms call ViewDataBinding with R.layout.activity_cardorder_details and cast the result to
 * this type. The concrete subclass does the view lookup and implements setPr.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.CardOrderDetailsPresenter;

/**
 * Binding base for activity_cardorder_details.
 */
public abstract class ActivityCardorderDetailsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView daohang;
    @NonNull
    public final TextView dianhua;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final FrameLayout tvOutOrder;
    // variables
    @Bindable
    protected CardOrderDetailsPresenter mPr;

    /**
     * The three TextViews and the FrameLayout arrive already found. tvOutOrder is a FrameLayout,
     * so callers get no TextView methods on it.
     */
    protected ActivityCardorderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView daohang, TextView dianhua, TextView tvNext
        , FrameLayout tvOutOrder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.daohang = daohang;
        this.dianhua = dianhua;
        this.tvNext = tvNext;
        this.tvOutOrder = tvOutOrder;
    }
    /**
     * The subclass decides how a new presenter reaches the four clickable views. The getter
     * returns the stored field unchanged, and it may be null.
     */
    public abstract void setPr(@Nullable CardOrderDetailsPresenter Pr);

    @Nullable
    public CardOrderDetailsPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityCardorderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, which is null unless one
        // was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCardorderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast is
        // valid only because the layout id is fixed to activity_cardorder_details.
        return (ActivityCardorderDetailsBinding) inflateInternal(inflater, R.layout.activity_cardorder_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCardorderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCardorderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment are used, so the caller must place the returned root view
        // itself.
        return (ActivityCardorderDetailsBinding) inflateInternal(inflater, R.layout.activity_cardorder_details, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCardorderDetailsBinding bind(@NonNull View view) {
        // For a view already inflated from activity_cardorder_details, this returns its binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCardorderDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from this layout; bind looks it up by that id.
        return (ActivityCardorderDetailsBinding)bind(bindingComponent, view, R.layout.activity_cardorder_details);
    }

}
