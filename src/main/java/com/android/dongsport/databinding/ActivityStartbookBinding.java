/*
 * Gives typed access to seventeen activity_startbook views, including four RecyclerViews, plus a
 * StartBookPresenter slot. Instances come from inflating that layout or binding an existing view.
 * Factories without a component insert DataBindingUtil.getDefaultComponent() and forward to
 * overloads that call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_startbook. The protected constructor copies each view argument into its public
 * final field, and setPr is left to the subclass.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.StartBookPresenter;

/**
 * Exposes the activity_startbook views by id and carries the pr variable.
 */
public abstract class ActivityStartbookBinding extends ViewDataBinding {
    /**
     * Each view field is set once by the constructor and typed as the constructor receives it, so
     * callers need no lookup or cast.
     */
    @NonNull
    public final LinearLayout FullcourtShow;
    /**
     * This is the first of four RecyclerView references. This class only exposes them and sets no
     * adapter or layout manager on them.
     */
    @NonNull
    public final RecyclerView bookDataList;
    @NonNull
    public final RecyclerView bookList;
    @NonNull
    public final TextView bookPrice;
    @NonNull
    public final RecyclerView bookTimeList;
    @NonNull
    public final TextView fullCourtBtn;
    @NonNull
    public final TextView halfCourtBtn;
    @NonNull
    public final LinearLayout linearPrice;
    @NonNull
    public final LinearLayout linearSelect;
    @NonNull
    public final TextView numclean;
    @NonNull
    public final RecyclerView rcSelectTimeList;
    @NonNull
    public final TextView selectNum;
    /**
     * Typed only as View, like titleLayout, so a caller needs a cast to use anything more
     * specific.
     */
    @NonNull
    public final View selectShow;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final TextView toRunBooking;
    @NonNull
    public final LinearLayout toSumbit;
    @NonNull
    public final TextView toast;
    /**
     * Presenter that supplies the click listener for the subclass; it is null until setPr runs.
     */
    @Bindable
    protected StartBookPresenter mPr;

    /**
     * The seventeen view parameters follow field declaration order exactly. Many share a type, so
     * a reordered call would still compile but would put views into the wrong fields.
     */
    protected ActivityStartbookBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout FullcourtShow
            , RecyclerView bookDataList
            , RecyclerView bookList
            , TextView bookPrice
            , RecyclerView bookTimeList
            , TextView fullCourtBtn
            , TextView halfCourtBtn
            , LinearLayout linearPrice
            , LinearLayout linearSelect
            , TextView numclean
            , RecyclerView rcSelectTimeList
            , TextView selectNum
            , View selectShow
            , View titleLayout
            , TextView toRunBooking
            , LinearLayout toSumbit
            , TextView toast
    ) {
        // Only the component, root and local field count go to ViewDataBinding; the views are
        // stored in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.FullcourtShow = FullcourtShow;
        this.bookDataList = bookDataList;
        this.bookList = bookList;
        this.bookPrice = bookPrice;
        this.bookTimeList = bookTimeList;
        this.fullCourtBtn = fullCourtBtn;
        this.halfCourtBtn = halfCourtBtn;
        this.linearPrice = linearPrice;
        this.linearSelect = linearSelect;
        this.numclean = numclean;
        this.rcSelectTimeList = rcSelectTimeList;
        this.selectNum = selectNum;
        this.selectShow = selectShow;
        this.titleLayout = titleLayout;
        this.toRunBooking = toRunBooking;
        this.toSumbit = toSumbit;
        this.toast = toast;
    }

    /**
     * The subclass implementation sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setPr(@Nullable StartBookPresenter Pr);

    @Nullable
    public StartBookPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityStartbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStartbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_startbook with the given root and attachToRoot passed
        // through, then casts the result.
        return (ActivityStartbookBinding) ViewDataBinding.<ActivityStartbookBinding>inflateInternal(inflater, R.layout.activity_startbook, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStartbookBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStartbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityStartbookBinding) ViewDataBinding.<ActivityStartbookBinding>inflateInternal(inflater, R.layout.activity_startbook, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityStartbookBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_startbook instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStartbookBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Creates the binding for the given view through ViewDataBinding.bind, using this layout's
        // id.
        return (ActivityStartbookBinding) bind(bindingComponent, view, R.layout.activity_startbook);
    }
}
