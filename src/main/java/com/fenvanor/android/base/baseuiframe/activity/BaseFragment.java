/*
 * Base for fragments that give only a layout id and a setup hook: onCreateView inflates the layout
 * without attaching it to the container, passes it to initUI and returns it.
 */
package com.fenvanor.android.base.baseuiframe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates the subclass's layout and hands the view to initUI, with mActivity already set.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set first so initUI can already use the host activity.
        mActivity = getActivity();
        View view = inflater.inflate(getLayoutResId(), container, false);
        initUI(view);
        return view;
    }

    protected abstract void initUI(View view);

    protected abstract int getLayoutResId();
}
