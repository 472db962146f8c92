/*
 * Backs a ViewPager of hotel header images. The constructor builds one ImageView per entry up
 * front and starts its Glide load, and the pager then adds and removes those same views. Tapping a
 * page opens OnekeyGoWebview with that entry's caption and link.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.HotelReserveEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;

public class HotelHeaderAdapter extends PagerAdapter implements ImageOptions {
    private Context mcontext;
    private List<ImageView> images = new ArrayList<>();
    private List<HotelReserveEntity.DataBean> articles;

    public HotelHeaderAdapter(Context context, List<HotelReserveEntity.DataBean> articles) {
        this.mcontext = context;

        // A null or empty list becomes an empty one, so getCount returns 0 and no views are built.
        if (articles != null && articles.size() != 0) {
            this.articles = articles;
        } else {
            this.articles = new ArrayList<>();
        }
        for (int i = 0; i < this.articles.size(); i++) {
            ImageView imageView = new ImageView(mcontext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
            Glide.with(context).load(this.articles.get(i).getPic()).placeholder(R.drawable.img_aha_logo).into(imageView);
            images.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The prebuilt view for this position is attached, and its click listener is set again
        // each time.
        container.addView(images.get(position));
        images.get(position).setOnClickListener(view -> {
            Intent intent2 = new Intent(mcontext, OnekeyGoWebview.class);
            intent2.putExtra("caption",articles.get(position).getCaption());
            intent2.putExtra("webUrl", articles.get(position).getLinkurl());
            mcontext.startActivity(intent2);
        });
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is the ImageView itself, so an identity comparison is enough.
        return view == o;
    }
}
