/*
 * Declares the typed binding for activity_notice, whose only state is the NoticePresenter in the
 * protected bindable field mPr. The concrete subclass writes that field and getPr reads it back.
 * The inflate and bind methods that take no component insert DataBindingUtil's default component
 * and forward to the deprecated overloads. Those create or attach the binding for
 * R.layout.activity_notice through inflateInternal or bind and cast the result.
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
import com.android.dongsport.main.mine.presenter.NoticePresenter;

/**
 * Binding base for activity_notice.
 */
public abstract class ActivityNoticeBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected NoticePresenter mPr;

    /**
     * No view references are taken here, so the constructor only forwards its three arguments to
     * ViewDataBinding.
     */
    protected ActivityNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPr(@Nullable NoticePresenter Pr);

    @Nullable
    public NoticePresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityNoticeBinding) inflateInternal(inflater, R.layout.activity_notice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This overload inflates with no parent and attachToRoot false, so the caller must add the
        // returned root view to a hierarchy itself.
        return (ActivityNoticeBinding) inflateInternal(inflater, R.layout.activity_notice, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNoticeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityNoticeBinding)bind(bindingComponent, view, R.layout.activity_notice);
    }

}
