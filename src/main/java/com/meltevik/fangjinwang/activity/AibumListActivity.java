/*
 * Builds a list of photo folders from the device media store and opens a grid screen for the
 * folder the user taps. loadImages walks every image path, newest first, and groups each one into
 * an Aibum keyed by its parent directory through albumIndexByDir; it also copies the first 100
 * paths into recentAlbum. The adapter draws each row from the shared aibums list. A row tap goes
 * through AibumViewHolder to onItemClick, which passes the chosen Aibum as a serializable extra to
 * the screen picked by the "type" extra.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.Adapter.OnItemClickListener;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AibumListActivity extends BaseActivity implements View.OnClickListener,OnItemClickListener{

	/**
	 * Values of the "type" intent extra; TYPE_GRID opens AibumGridActivity and TYPE_GRIDS opens
	 * AibumGridsActivity.
	 */
	public static final int TYPE_GRID = 0;
	public static final int TYPE_GRIDS = 1;

	// 存放相册文件夹列表
	List<Aibum> aibums = new ArrayList<>();
	// 已遍历的图片数量
	private int imageCount;
	/**
	 * Maps a folder's absolute path to that folder's position in aibums, so each later image from
	 * the same folder joins the existing album instead of creating another.
	 */
	private HashMap<String, Integer> albumIndexByDir = new HashMap<>();

	private int type;
	private TitleBar titleBar;
	private ImageLoader imageLoader;

	Aibum recentAlbum = new Aibum();
	RecyclerView recyclerView;
	AibumListActivity.AibumAdapter adapter;

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent();
		switch (type){
		case TYPE_GRID:
			intent.setClass(this, AibumGridActivity.class);
			break;
		case TYPE_GRIDS:
			intent.setClass(this, AibumGridsActivity.class);
			break;
		}
		// The position comes from getAdapterPosition, so it indexes the same aibums list the
		// adapter draws from.
		intent.putExtra("aibum", aibums.get(position));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ActivityOptionsCompat options =
					ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "android_lollipop_transitionname_first");
			ActivityCompat.startActivity(this, intent, options.toBundle());
		} else {
			// Below Lollipop the new screen scales up from the tapped row's centre, e.g. a 400 by
			// 120 px row starts at (200, 60) from a size of 0 by 0.
			ActivityOptionsCompat options =
					ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() >> 1, view.getHeight() >> 1, 0, 0);
			ActivityCompat.startActivity(this, intent, options.toBundle());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aibum);
		setRootView(true);
		titleBar = (TitleBar) findViewById(R.id.app_title);
		titleBar.setLeftButton(R.mipmap.icon_back_gray, new AibumListFinishListener(this));

		init();

	}
	private void init() {
		imageLoader = ImageLoader.getInstance();
		ImageLoaderUtils.init(this);
		ImageLoaderUtils.configure(true, true);
		// Without a "type" extra a tap opens AibumGridActivity.
		type = getIntent().getIntExtra("type", TYPE_GRID);
		titleBar.setTitle("选择相册");

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);

		recentAlbum.setName("最近照片");
		new AibumLoadTask(this).execute();
	}

	final void loadImages() {

		// Only the file path column is read, ordered by DATE_ADDED descending so the newest images
		// come first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
						MediaStore.Images.Media.DATA},
				"", null, MediaStore.Images.Media.DATE_ADDED + " DESC");

		while (cursor.moveToNext()) {
			// 获取图片的路径
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			// 最近照片最多保留100张
			if (imageCount < 100) {
				// Because rows arrive newest first, the first 100 rows are the 100 newest images;
				// imageCount keeps counting past 100 but nothing more is added here.
				recentAlbum.getImages().add(new Aibum.Image(path));
			}
			imageCount++;
			File parentFile = new File(path).getParentFile();

			Aibum aibum;
			// Example: a.jpg then b.jpg in /sdcard/DCIM/Camera. a.jpg creates album "Camera" with
			// path a.jpg and stores its index under that folder. b.jpg finds that index and is
			// appended, which leaves two images.
			if (!albumIndexByDir.containsKey(parentFile.getAbsolutePath())) {
				aibum = new Aibum();
				// The folder's first, and so newest, image path becomes the cover that the adapter
				// shows.
				aibum.setPath(path);
				aibum.setName(parentFile.getName());
				aibums.add(aibum);
				albumIndexByDir.put(parentFile.getAbsolutePath(), aibums.indexOf(aibum));
			} else {
				aibum = aibums.get(albumIndexByDir.get(parentFile.getAbsolutePath()));
			}
			aibum.getImages().add(new Aibum.Image(path));
		}
		cursor.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	class AibumAdapter extends RecyclerView.Adapter {
		private OnItemClickListener listener;
		public AibumAdapter(OnItemClickListener listener) {
			this.listener = listener;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = View.inflate(AibumListActivity.this, R.layout.layout_aibum_item_list, null);
			return new AibumViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			AibumViewHolder viewHolder = (AibumViewHolder) holder;
			viewHolder.textView.setText(aibums.get(position).getName()+" ("+aibums.get(position).getImages().size()+")");
			ImageLoaderUtils.displayImage("file://"+aibums.get(position)
					.getPath(), viewHolder.imageView);
		}

		@Override
		public int getItemCount() {
			return aibums.size();
		}

		private class AibumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			private ImageView imageView;
			private TextView textView;

			public AibumViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);

				imageView = (ImageView) itemView.findViewById(R.id.aibum_iv);
				LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				// Square thumbnail side: the screen value minus item spacing, divided by 9, less
				// half a dip, truncated to int; e.g. 900 px with a 1 px half dip gives 100 − 1 =
				// 99 px.
				imageParam.height = (int) (((DensityUtils.getScreenSize(AibumListActivity.this, 2)-DensityUtils.getItemSpacing())/9f)-DensityUtils.dip2px(AibumListActivity.this, .5f));
				imageParam.width = imageParam.height;
				imageView.setLayoutParams(imageParam);
				textView = (TextView) itemView.findViewById(R.id.aibum_tv);
			}

			@Override
			public void onClick(View v) {
				// Taps do nothing when the adapter was built with no listener.
				if (listener != null) {
					listener.onItemClick(v, getAdapterPosition());
				}
			}
		}
	}

	/**
	 * Serializable so a whole album, including its Image list, can travel as the "aibum" intent
	 * extra.
	 */
	public static class Aibum implements Serializable {
		private String path;
		private String name;
		private List<Image> images = new ArrayList<>();

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<Image> getImages() {
			return images;
		}

		public static class Image implements Serializable {
			private String path;

			public Image(String path) {
				this.path = path;
			}

			public String getPath() {
				return path;
			}

			public void setPath(String path) {
				this.path = path;
			}

		}
	}

}
