/*
 * Contract for an adapter helper that returns the View for one list position, given the inflater,
 * a view it may reuse and the parent.
 */
package com.app.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ItemViewCreator {

    View getView(LayoutInflater inflater, int position, View reuseView, ViewGroup parent);

}
