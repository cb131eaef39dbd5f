/*
 * Opens a tapped activity in the in-app web view. The activity comes from the fragment's
 * activities list at the tapped row, and its link and title are passed as the "URL" and "title"
 * extras.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.entity.ActivityEntity;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityListFragment fragment;

    ActivityItemClickListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list directly, so this list has no header row to skip; the
        // product lists below do subtract one.
        ActivityEntity item = fragment.activities.get(position);
        Intent intent = new Intent(fragment.activity, WebViewActivity.class);
        intent.putExtra("URL",item.getLinkUrl());
        intent.putExtra("title", item.getTitle());
        fragment.startActivity(intent);
    }
}
