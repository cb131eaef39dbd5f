/*
 * Pages a caller-built list of ImageViews in a ViewPager. The view for a position is added to the
 * container when the pager asks for it and removed when the pager lets it go.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<ImageView> images;


    @Override
    public int getCount() {
        return images.size();
    }

    public ImagePagerAdapter(Activity activity, List<ImageView> images) {

        this.activity = activity;
        this.images = images;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The ImageView itself is the page key, which is why isViewFromObject compares by
        // identity. A view can have only one parent, so a page must be destroyed before the same
        // position is instantiated again.
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
