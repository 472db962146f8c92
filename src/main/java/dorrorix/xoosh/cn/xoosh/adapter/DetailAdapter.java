/*
 * Pages detail images in a ViewPager. The constructor builds one ImageView per URL up front and
 * starts its Glide load, with the logo as placeholder and error image. instantiateItem and
 * destroyItem only attach and detach these prebuilt views, so a page keeps its view and load for
 * the adapter's lifetime.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;

/**
 * 详情图片 ViewPager Adapter
 */

public class DetailAdapter extends PagerAdapter implements ImageOptions {
    // 动态新建ImageView
    private List<ImageView> images = new ArrayList<>();
    private List<String> marticles;

    public DetailAdapter(Context context, List<String> articles) {
        // A null or empty list becomes a fresh empty list, so getCount returns 0 and no views are
        // built.
        if (articles == null || articles.size() == 0) {
            this.marticles = new ArrayList<>();
        } else {
            this.marticles = articles;
        }
        // images is filled in the same order as marticles, so index i in one matches index i in
        // the other. instantiateItem and destroyItem rely on that.
        for (int i = 0; i < marticles.size(); i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
            Glide.with(context).load(marticles.get(i))
                    .placeholder(R.drawable.img_aha_logo)
                    .error(R.drawable.img_aha_logo)
                    .into(view);
            images.add(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        // The view itself is returned as the page key, which isViewFromObject then matches by
        // identity.
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the prebuilt view for this position rather than the passed object; both refer to
        // the same view.
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return marticles.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
