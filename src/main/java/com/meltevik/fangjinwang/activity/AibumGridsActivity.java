/*
 * Displays every image of one album in a three-column grid of square, centre-cropped cells, each
 * loaded from its file path. onCreate reads the album from the intent and closes the screen at
 * once if it is missing, so the adapter and its holders can rely on aibum being set. The adapter
 * and holders share the activity's aibum: a position indexes aibum.getImages() both when a cell is
 * bound and when a tap shows that file's name.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;

import java.io.File;

/**
 * Shows the album AibumListActivity passes as "aibum" in a grid. A tap names the picture's file in
 * a snackbar; nothing is returned.
 */
public class AibumGridsActivity extends BaseActivity {

	/**
	 * Also divides the screen size to size each cell, with integer division, so 1080 / 3 gives
	 * 360.
	 */
	private static final int COLUMNS = 3;

	private AibumListActivity.Aibum aibum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getSerializableExtra returns null when the extra is absent, and the check below then
		// finishes before any view is set up.
		aibum = (AibumListActivity.Aibum) getIntent().getSerializableExtra("aibum");
		if (aibum == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_aibum);
		setRootView(true);
		TitleBar titleBar = (TitleBar) findViewById(R.id.app_title);
		titleBar.setLeftButton(R.mipmap.icon_back_gray, new AibumGridsBackListener(this));
		titleBar.setTitle(aibum.getName());
		// Runs before the adapter is attached, so the loader is initialised before the first cell
		// is bound.
		ImageLoaderUtils.init(this);

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
		recyclerView.addOnScrollListener(new AibumGridsScrollListener(this));
		recyclerView.setAdapter(new ImageGridAdapter());
	}

	class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageGridViewHolder> {

		@Override
		public ImageGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ImageView imageView = new ImageView(AibumGridsActivity.this);
			// Square cells: a column's share of the screen width.
			imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtils.getScreenSize(AibumGridsActivity.this, 1) / COLUMNS));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return new ImageGridViewHolder(imageView);
		}

		@Override
		public void onBindViewHolder(ImageGridViewHolder holder, int position) {
			ImageLoaderUtils.displayImage("file://" + aibum.getImages().get(position).getPath(), holder.imageView);
		}

		@Override
		public int getItemCount() {
			return aibum.getImages().size();
		}

		class ImageGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			ImageView imageView;

			ImageGridViewHolder(ImageView imageView) {
				super(imageView);
				this.imageView = imageView;
				imageView.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				// getAdapterPosition gives the row's current place in the adapter, which may
				// differ from the position it was bound at.
				String path = aibum.getImages().get(getAdapterPosition()).getPath();
				Snackbar snackbar = Snackbar.make(v, new File(path).getName(), Snackbar.LENGTH_LONG);
				// The listener is handed the snackbar so that its action button can close it.
				snackbar.setAction("关闭", new SnackbarDismissListener(this, snackbar));
				snackbar.show();
			}
		}
	}
}
