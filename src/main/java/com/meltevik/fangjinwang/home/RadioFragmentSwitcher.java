/*
 * Connects a RadioGroup to a list of fragments that share one container. The constructor adds and
 * commits only the first fragment, then listens for checked changes. onCheckedChanged maps the
 * checked button's id to its child index and passes group, id and index to the optional
 * OnTabSelectedListener. showFragment shows one fragment and hides the rest, and
 * createAnimatedTransaction picks the slide direction from selectedIndex.
 */
package com.meltevik.fangjinwang.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseFragment;

import java.util.List;

public class RadioFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

	private List<BaseFragment> fragments;

	private FragmentActivity activity;
	private RadioGroup radioGroup;
	/**
	 * Starts at 0, which matches the fragment added in the constructor.
	 */
	private int selectedIndex;
	private OnTabSelectedListener listener;
	private int containerId;

	public RadioFragmentSwitcher(FragmentActivity activity, List<BaseFragment> fragments, int containerId, RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = containerId;
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.add(containerId, fragments.get(0));
		transaction.commit();
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The index is the position among all of radioGroup's children, so children that are not
		// buttons are counted too.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				if (listener != null) {
					listener.onTabSelected(group, checkedId, i);
				}
			}
		}
	}

	private void showFragment(int index) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			// Creates one transaction per fragment, each committed separately and each with the
			// same slide animation.
			FragmentTransaction transaction = createAnimatedTransaction(index);
			if (index == i) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
			transaction.commit();
		}
		this.selectedIndex = index;
	}

	private FragmentTransaction createAnimatedTransaction(int position) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// Moving to a higher index slides left, as from 0 to 2; the same or a lower index slides
		// right.
		if (position > selectedIndex) {
			transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return transaction;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public Fragment getSelectedFragment() {
		return fragments.get(selectedIndex);
	}

	public OnTabSelectedListener getListener() {
		return listener;
	}

	public void setListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * A concrete class with an empty onTabSelected; subclasses override it to react to tab
	 * changes.
	 */
	public static class OnTabSelectedListener {
		public void onTabSelected(RadioGroup group, int checkedId, int index) {
		}
	}
}
