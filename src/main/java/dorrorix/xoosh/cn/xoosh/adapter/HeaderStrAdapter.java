/*
 * Shows a pager of images loaded from a list of URL strings, building every view once in the
 * constructor and reusing it across attach and detach. Every page opens the same image viewer for
 * one line id.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.ImgShowActivity;

public class HeaderStrAdapter extends PagerAdapter {
    private List<ImageView> images = new ArrayList<>();
    private Context context;
    private String lineId;
    private List<String> marticles;

    public HeaderStrAdapter(Context context, List<String> strings,String lineid) {
        this.context = context;
        this.lineId = lineid;
        // Null or empty input yields an empty list and so zero pages.
        if (strings == null || strings.size() == 0) {
            marticles = new ArrayList<>();
        } else {
            marticles = strings;
        }

        for (int i = 0; i < marticles.size(); i++) {
            ImageView image = new ImageView(context);
            // The logo drawable is set first as the page's starting image; no display options are
            // passed to displayImage, so ImageLoader's default options apply.
            image.setImageResource(R.drawable.img_aha_logo);
            image.setBackgroundColor(context.getResources().getColor(R.color.white));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(marticles.get(i), image);
            images.add(image);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        images.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click ignores the page position: every page sends the same lineId given to
                // the constructor, under the "lineId" key.
                Intent inten = new Intent(context, ImgShowActivity.class);
                inten.putExtra("lineId",lineId);
                context.startActivity(inten);
            }
        });

        // Returning the attached view lets isViewFromObject match pages by identity.
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }


    @Override
    public int getCount() {
        return marticles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
