/*
 * Delays a fragment's first data load until its view exists and it has been marked visible through
 * setUserVisibleHint. Subclasses give the layout through setView(), bind views in initEvent(),
 * load data in onLazyLoad() and may override onUpData() for later visibility changes. isFirstLoad
 * links onCreateView and setUserVisibleHint: whichever first sees a created view that is visible
 * runs onLazyLoad once, and later visible hints call onUpData instead.
 */
package com.zalsatra.members.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseLazyLoadFragment extends Fragment {

    private boolean isFirstLoad = false;
    public Context mContext;
    public Resources mResources;
    View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        this.mResources = activity.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initEvent runs before any onLazyLoad call, so subclasses can fill adapters created
        // there.
        View view = inflater.inflate(setView(), container, false);
        initEvent(view);
        isFirstLoad = true;
        if (getUserVisibleHint()) {
            onLazyLoad();
            isFirstLoad = false;
        }
        return view;
    }


    public abstract void initEvent(View view);

    protected abstract int setView();

    public abstract void onLazyLoad();


    public void onUpData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visible hint arriving while no view exists calls onUpData, not
        // onLazyLoad on unbound views; the next onCreateView sets it again.
        isFirstLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hidden hints trigger nothing.
        if (isVisibleToUser) {
            if (isFirstLoad) {
                onLazyLoad();
                isFirstLoad = false;
            } else {
                onUpData();
            }
        }
    }


}
