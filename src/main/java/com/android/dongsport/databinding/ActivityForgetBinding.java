/*
 * Declares the typed view fields and static factories for the forgot-password layout: two
 * EditTexts, a verification TextView, a title area and a button TextView. It also holds a bindable
 * ForgetPresenter. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * deprecated overloads. Those inflate or bind R.layout.activity_forget and cast the result. The
 * subclass supplies the views and a setPr that triggers rebinding.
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
import com.android.dongsport.login.presenter.ForgetPresenter;

public abstract class ActivityForgetBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EditText edForgetPhone;
    @NonNull
    public final EditText edForgetVerification;
    @NonNull
    public final TextView getVerification;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final TextView tvBtn;
    // variables
    @Bindable
    protected ForgetPresenter mPr;

    /**
     * Receives the views the subclass located, in the fixed order of these parameters. The final
     * fields keep each reference for the binding's life, and _localFieldCount is forwarded to the
     * base class.
     */
    protected ActivityForgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edForgetPhone, EditText edForgetVerification, TextView getVerification
        , View titleLayout, TextView tvBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edForgetPhone = edForgetPhone;
        this.edForgetVerification = edForgetVerification;
        this.getVerification = getVerification;
        this.titleLayout = titleLayout;
        this.tvBtn = tvBtn;
    }
    /**
     * The concrete binding implements this by storing pr, setting its dirty bit and requesting a
     * rebind.
     */
    public abstract void setPr(@Nullable ForgetPresenter Pr);

    /**
     * Null until a presenter is set.
     */
    @Nullable
    public ForgetPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because R.layout.activity_forget inflates to this binding type.
        return (ActivityForgetBinding) inflateInternal(inflater, R.layout.activity_forget, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent at all.
        return (ActivityForgetBinding) inflateInternal(inflater, R.layout.activity_forget, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityForgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityForgetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated activity_forget layout, or the cast fails.
        return (ActivityForgetBinding)bind(bindingComponent, view, R.layout.activity_forget);
    }

}
