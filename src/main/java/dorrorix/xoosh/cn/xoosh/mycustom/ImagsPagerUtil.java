/*
 * Shows a list of image paths full-screen inside a dialog built on a LazyViewPager, opening at a
 * given index. The constructor creates every page up front as a screen-sized PhotoView, one per
 * path, and gives that list to the adapter. Images load only when the adapter instantiates a page.
 * Paths starting with "http" load as they are, and other paths get a fixed base URL put in front
 * of them. A shared progress row is shown while a Glide load runs, a page listener updates the
 * current-index label, and tapping any image dismisses the dialog.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class ImagsPagerUtil {
    private Dialog dialog;
    private Context mcontext;
    private LinearLayout mLL_progress;
    private int mPosition;
    private LazyViewPager mViewPager;
    /**
     * A single params object sized to the full screen, shared by every PhotoView.
     */
    private ViewGroup.MarginLayoutParams marginLayoutParams;
    private List<String> mPicList;
    private TextView tv_img_current_index;

    public ImagsPagerUtil(Context context, List<String> list, int position) {
        mPicList = list;
        mcontext = context;
        mPosition = position;

        // The screen size is read once, at construction, and every page keeps these dimensions
        // afterwards.
        marginLayoutParams = new ViewGroup.MarginLayoutParams(JUtils.getScreenWidth(), JUtils.getScreenHeight());

        // Passing 0 keeps the index and count row visible.
        init(0);

    }

    private void init(int flag) {
        dialog = new Dialog(mcontext, R.style.Theme_AppCompat);
        View v = View.inflate(mcontext, R.layout.view_dialogpager_img, null);
        mViewPager = (LazyViewPager) JUtils.getView(v, R.id.view_pager);
        mLL_progress = (LinearLayout) JUtils.getView(v, R.id.vdi_ll_progress);
        LinearLayout ll_imgs_info = (LinearLayout) JUtils.getView(v, R.id.ll_imgs_info);
        tv_img_current_index = (TextView) JUtils.getView(v, R.id.tv_img_current_index);
        TextView tv_img_count = (TextView) JUtils.getView(v, R.id.tv_img_count);

        dialog.setContentView(v);
        // A flag of 1 hides the counter row. Any other value shows the total and the one-based
        // start index; for example, position 2 in a list of 6 paths shows "3" and "6".
        if (flag == 1) {
            ll_imgs_info.setVisibility(View.GONE);

        } else {
            ll_imgs_info.setVisibility(View.VISIBLE);
            tv_img_count.setText(mPicList.size() + "");
            tv_img_current_index.setText((mPosition + 1) + "");
        }

        // One PhotoView is made here for each path, so every view exists before any page is shown;
        // an empty list makes no views and the pager has no pages.
        int count = mPicList.size();

        ArrayList<PhotoView> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PhotoView iv = new PhotoView(mcontext);
            iv.enable();
            iv.measure(0, 0);
            iv.setLayoutParams(marginLayoutParams);
            iv.setOnClickListener(v12 -> dialog.dismiss());
            list.add(iv);

        }
        initViewPager(list);
        mViewPager.setOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so page 0 shows "1"; the total label is set once in
                // init and never updated.
                tv_img_current_index.setText(position + 1 + "");
            }
        });

    }


    private void initViewPager(ArrayList<PhotoView> list) {
        MyImagPagerAdapter adapter = new MyImagPagerAdapter(list);
        mViewPager.setAdapter(adapter);
        // Any exception from the reflective lookup or write is caught and printed, so
        // setCurrentItem below still runs.
        try {
            Field field = mViewPager.getClass().getField("mCurItem");//look up the mCurItem field
            field.setAccessible(true);//accessible
            field.setInt(mViewPager, 2);//set the mCurItem field value
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mPosition);
    }

    public void show() {
        dialog.show();
    }

    private void showPic(ImageView iv, String url1) {
        iv.setScaleType(ImageView.ScaleType.MATRIX);
        // The progress row is shared by all pages: each load shows it, and any load that ends,
        // whether it succeeds or fails, hides it.
        mLL_progress.setVisibility(View.VISIBLE);
        Glide.with(mcontext).load(url1).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                mLL_progress.setVisibility(View.GONE);
                // Returning false in both callbacks lets Glide go on to update the target as
                // usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                mLL_progress.setVisibility(View.GONE);
                return false;
            }
        }).into(iv);
        //最后show
        dialog.show();
    }

    class MyImagPagerAdapter extends PagerAdapter {
        ArrayList<PhotoView> mList;

        MyImagPagerAdapter(ArrayList<PhotoView> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            if (mList != null && mList.size() > 0) {
                return mList.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = mList.get(position);
            view.setLayoutParams(marginLayoutParams);
            // A path such as "photos/a.jpg" becomes the base URL followed by "photos/a.jpg"; a
            // path starting with "http" or "https" is used unchanged.
            if (mPicList.get(position).startsWith("http")) {
                showPic(view, mPicList.get(position));
            } else {
                showPic(view, "https://images.example/up_files/" + mPicList.get(position));
            }
            // The prebuilt view is added again each time its page is instantiated, which works
            // because destroyItem detaches it when the page is dropped.
            container.addView(view);
            //添加view
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the prebuilt list rather than using the passed object; both
            // point to the same view because instantiateItem returns that list entry.
            container.removeView(mList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
