/*
 * Fills paths once in onCreate, from the album extra in its own order or else from the media
 * store, and only then sets the grid adapter, so the grid needs no change notice. Each cell holds
 * one path as its tag. The shared onClick reads that tag, posts the event when mode is set, sets
 * the result and finishes.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.event.UpLoadHeadEvent;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image: the album passed as "aibum", or else every image of the external media store,
 * newest first. A tap ends with RESULT_OK and the file in the "path" extra; when the caller gave a
 * REQUEST_MODE, an UpLoadHeadEvent(mode, path) is posted as well.
 */
public class AibumGridActivity extends BaseActivity implements View.OnClickListener {

	private static final int COLUMNS = 4;

	ImageLoader imageLoader;
	private List<String> paths = new ArrayList<>();
	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aibum);
		setRootView(true);
		TitleBar titleBar = (TitleBar) findViewById(R.id.app_title);
		titleBar.setLeftButton(R.mipmap.icon_back_gray, new AibumGridBackListener(this));
		titleBar.setTitle("选择图片");
		// Runs before getInstance and before any cell loads an image.
		ImageLoaderUtils.init(this);
		imageLoader = ImageLoader.getInstance();
		// 0 when the caller gives none: then only the "path" result is sent.
		mode = getIntent().getIntExtra("REQUEST_MODE", 0);

		AibumListActivity.Aibum aibum = (AibumListActivity.Aibum) getIntent().getSerializableExtra("aibum");
		if (aibum != null) {
			// The album's name replaces the default title.
			titleBar.setTitle(aibum.getName());
			for (AibumListActivity.Aibum.Image image : aibum.getImages()) {
				paths.add(image.getPath());
			}
		} else {
			// Runs on the main thread before the grid exists.
			loadImages();
		}
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
		recyclerView.addOnScrollListener(new AibumGridScrollListener(this));
		recyclerView.setAdapter(new GridAdapter());
	}

	private void loadImages() {
		// Only the DATA column, the file path, is requested, which is why getString(0) reads it;
		// sorting by DATE_ADDED descending puts the newest first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			// With no cursor, the list stays empty and the grid shows nothing.
			return;
		}
		while (cursor.moveToNext()) {
			paths.add(cursor.getString(0));
		}
		cursor.close();
	}

	/** A tapped cell carries its file path as tag. */
	@Override
	public void onClick(View v) {
		String path = (String) v.getTag();
		if (mode != 0) {
			// The event goes out before the result is set and the activity finishes.
			EventBus.getDefault().post(new UpLoadHeadEvent(mode, path));
		}
		setResult(RESULT_OK, new Intent().putExtra("path", path));
		finish();
	}

	private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ImageView imageView = new ImageView(AibumGridActivity.this);
			// Square cells: a column's share of the screen width.
			imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtils.getScreenSize(AibumGridActivity.this, 1) / COLUMNS));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// One listener serves every cell; the tag set at bind tells cells apart, so a recycled
			// view reports the path it now shows.
			imageView.setOnClickListener(AibumGridActivity.this);
			// ViewHolder is abstract, hence the empty anonymous subclass.
			return new RecyclerView.ViewHolder(imageView) {};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			holder.itemView.setTag(paths.get(position));
			ImageLoaderUtils.displayImage("file://" + paths.get(position), (ImageView) holder.itemView);
		}

		@Override
		public int getItemCount() {
			return paths.size();
		}
	}
}
