/*
 * Drives a ViewPager banner from a list of chip entries. The constructor builds one ImageView per
 * chip and starts its image load, and the pager then attaches and detaches those same views by
 * position. A tap on a page picks its target screen from that chip's content type. The images and
 * articles lists are paired by index, so one position addresses both.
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
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityInfo;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.RecommentNewEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;

public class HeaderAdapter extends PagerAdapter implements ImageOptions {
    /**
     * One view per chip, created once in the constructor; destroyItem only detaches them, so the
     * pager re-adds these views rather than rebuilding them.
     */
    private List<ImageView> images = new ArrayList<>();
    private Context mcontext;
    private List<RecommentNewEntity.DataBean.ChipBean> articles;

    public HeaderAdapter(Context context, List<RecommentNewEntity.DataBean.ChipBean> chips) {
        mcontext = context;
        // Null or empty input becomes a fresh empty list, giving zero pages instead of a null
        // list; non-empty input is kept by reference.
        if (chips == null || chips.size() == 0) {
            articles = new ArrayList<>();
        } else {
            articles = chips;
        }

        for (int i = 0; i < articles.size(); i++) {
            ImageView image = new ImageView(mcontext);
            image.setScaleType(ImageView.ScaleType.FIT_XY);//XY拉伸
            image.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
            ImageLoader.getInstance().displayImage(articles.get(i).getPic(), image, options);
            images.add(image);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(images.get(position));
        // The listener is set again on each attach; the captured position selects which chip's
        // fields the click reads.
        images.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" opens ActivityInfo and "2" opens RouteInfoActivity, each with the chip's
                // aboutid; any other content type falls through to the web view with linkurl under
                // "webUrl".
                if(articles.get(position).getContenttype().equals("1")){//活动
                    Intent intent = new Intent(mcontext, ActivityInfo.class);
                    intent.putExtra("activityId",articles.get(position).getAboutid());
                    mcontext.startActivity(intent);
                }else if(articles.get(position).getContenttype().equals("2")){//路线
                    Intent intent = new Intent(mcontext, RouteInfoActivity.class);
                    intent.putExtra("routeId",articles.get(position).getAboutid());
                    mcontext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", articles.get(position).getLinkurl());
                    mcontext.startActivity(intent);
                }

            }
        });
        // The view itself serves as the page key, which is why isViewFromObject can compare by
        // identity.
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }


    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
