/*
 * Declares the typed view fields and static factories for the feedback layout, which holds a title
 * area, a submit TextView and two EditTexts, plus a bindable FeedbackPresenter. The factories that
 * take no component use DataBindingUtil.getDefaultComponent() and forward to deprecated overloads.
 * Those overloads inflate or bind R.layout.activity_feedback and cast the result. The subclass
 * provides the views and a setPr that reacts to a new presenter.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.FeedbackPresenter;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View titleLayout;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final EditText userContent;
    @NonNull
    public final EditText userPhone;
    // variables
    @Bindable
    protected FeedbackPresenter mPr;

    /**
     * The views come from the subclass's slot lookup. Being final, each field keeps the same view
     * for the binding's life, and _localFieldCount is passed up for observable-field tracking.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View titleLayout, TextView tvSubmit, EditText userContent
        , EditText userPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.tvSubmit = tvSubmit;
        this.userContent = userContent;
        this.userPhone = userPhone;
    }
    /**
     * Implemented by the concrete binding, which marks pr dirty and requests a rebind.
     */
    public abstract void setPr(@Nullable FeedbackPresenter Pr);

    /**
     * Null until setPr or setVariable(BR.pr, ...) is called.
     */
    @Nullable
    public FeedbackPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on R.layout.activity_feedback being registered to produce this binding
        // type.
        return (ActivityFeedbackBinding) inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the tree is inflated detached.
        return (ActivityFeedbackBinding) inflateInternal(inflater, R.layout.activity_feedback, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_feedback layout for the cast to succeed.
        return (ActivityFeedbackBinding)bind(bindingComponent, view, R.layout.activity_feedback);
    }

}
