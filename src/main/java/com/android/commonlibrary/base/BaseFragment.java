/*
 * Gives fragments a presenter and a data-bound view. onCreate builds the presenter from the
 * subclass's second type argument and links it to this fragment and its activity, onCreateView
 * inflates the layout from setContent() through DataBindingUtil, and onViewCreated then calls
 * initView. By then both mPresenter and mBindingView are set.
 */
package com.android.commonlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the MVP fragments (binding type first): P is built from the second type argument,
 * the layout from setContent() is bound into mBindingView, and initView() runs once the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding, P extends BasePresenter> extends Fragment {
    public B mBindingView;
    public P mPresenter;
    public Context mContext;

    public abstract int setContent();

    protected abstract void initView();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Index 1 because the binding type comes first in BaseFragment<B, P>, the reverse of
        // BaseActivity<P, B>.
        mPresenter = (P) BaseActivity.newPresenter(getClass(), 1);
        mPresenter.mView = this;
        mPresenter.mContext = mContext;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the returned root to the container
        // itself.
        mBindingView = DataBindingUtil.inflate(inflater, setContent(), container, false);
        return mBindingView.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Delegates to the static BaseActivity helper so a fragment can style its host's status bar.
     */
    public void setImmersionStateMode(Activity activity) {
        BaseActivity.setImmersionStateMode(activity);
    }
}
