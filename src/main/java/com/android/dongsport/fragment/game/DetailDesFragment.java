/*
 * Shows the static layout fragment_detail_des. newInstance stores two strings in the arguments
 * Bundle under param1 and param2, and onCreate reads them back into mParam1 and mParam2. Arguments
 * are restored when the system re-creates the fragment, which is why they travel in the Bundle
 * rather than through a constructor.
 */
package com.android.dongsport.fragment.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dongsport.R;

/**
 * 赛事详情-赛事介绍
 */
public class DetailDesFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public static DetailDesFragment newInstance(String param1, String param2) {
        DetailDesFragment fragment = new DetailDesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without newInstance, leaving both
        // fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here would give the view a parent twice.
        return inflater.inflate(R.layout.fragment_detail_des, container, false);
    }
}
