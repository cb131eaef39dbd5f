/*
 * Base class for the app's fragments; each subclass supplies a layout id and an initView step.
 * onAttach keeps the host activity, and onCreateView inflates the layout into rootView and binds
 * its annotated fields. onViewCreated then calls initView, so bound fields, activity and this
 * class's findViewById are all usable there. Update passes a newer-version notice to the main
 * screen's update check.
 */
package com.meltevik.fangjinwang.application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.meltevik.fangjinwang.activity.MainActivity;

/**
 * Fragment 基类: inflates getLayout() and binds its @BindView fields, then initView() looks its
 * views up with findViewById.
 */
public abstract class BaseFragment extends Fragment {

    public Activity activity;
    protected View rootView;

    public abstract int getLayout();

    public abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the fragment is attached to a context that is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Called when an answer tells of a newer app version: the main screen checks for the update.
     */
    public void Update(int newVersion) {
        // Under any other host the notice is ignored; newVersion itself is not used.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).checkVersionUpdate();
        }
    }

    public View findViewById(int id) {
        // Searches only under rootView, so this must not be called before onCreateView has set it.
        return rootView.findViewById(id);
    }
}
