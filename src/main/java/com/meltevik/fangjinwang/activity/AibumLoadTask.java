/*
 * Loads the album list off the main thread. doInBackground calls the activity's loadImages, and
 * onPostExecute then runs on the main thread to attach the adapter and layout to the RecyclerView.
 */
package com.meltevik.fangjinwang.activity;

import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

class AibumLoadTask extends AsyncTask {

	final AibumListActivity activity;

	AibumLoadTask(AibumListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		activity.loadImages();
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The recent album is added only when it holds images. Its path is set to its first
		// image's path, and it goes in at index 0 so it is listed first.
		if (!activity.recentAlbum.getImages().isEmpty()) {
			activity.recentAlbum.setPath(activity.recentAlbum.getImages().get(0).getPath());
			activity.aibums.add(0, activity.recentAlbum);
		}
		// The adapter is created only after loading has finished, once aibums holds every album.
		activity.adapter = activity.new AibumAdapter(activity);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		activity.recyclerView.setLayoutManager(layoutManager);
		activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
		activity.recyclerView.setAdapter(activity.adapter);
	}

}
