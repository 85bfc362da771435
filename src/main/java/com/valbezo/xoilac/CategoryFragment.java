/*
 * Inflates the category layout as this fragment's view and, each time that view is built, stores
 * the host activity and its asset manager in static fields so other code can reach them without
 * holding a fragment reference.
 */
package com.valbezo.xoilac;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valbezo.xoilac.base.BaseFragment;

public class CategoryFragment extends BaseFragment {
    View rootView;
    /**
     * Overwritten on every onCreateView, so it holds the assets of whichever host built a view
     * most recently.
     */
    public static AssetManager assets;
    public static Activity activity;
    private String screenName = "mainActivity";


    @SuppressLint("ValidFragment")
    public CategoryFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater
                .inflate(R.layout.category_activity, container, false);
        super.onCreate(savedInstanceState);
        assets = getActivity().getAssets();
        activity = getActivity();

        return rootView;

    }


}
