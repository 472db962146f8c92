/*
 * Shows a list of album images full-screen inside a dialog, one image per ViewPager page, opening
 * at a given index. The constructor stores the list, context and start position and builds the
 * whole dialog at once, so show() only has to display it. The inner adapter inflates one page per
 * image and loads each image's original URL through Glide. A page listener keeps the "n/total"
 * label matched to the selected page, and tapping the back label or any image dismisses the
 * dialog.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.AlbumBean;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class ImagPagerUtils {
    private Dialog dialog;
    private Context mcontext;
    private TextView tvImgInfoIndex;
    /**
     * Zero-based index of the page to open first; the label shows it plus one, so position 0 in a
     * list of 5 reads "1/5".
     */
    private int mPosition;
    private ViewPager mViewPager;
    private List<AlbumBean> mPicList;

    public ImagPagerUtils(Context context, List<AlbumBean> picList, int position) {
        mPicList = picList;
        mcontext = context;
        mPosition = position;


        // The dialog is fully built here, and init calls size() on the list, so the list must not
        // be null when the object is created.
        init();

    }

    private void init() {
        dialog = new Dialog(mcontext, R.style.Theme_AppCompat);
        View v = View.inflate(mcontext, R.layout.dialog_img_show, null);
        mViewPager = (ViewPager) JUtils.getView(v, R.id.vp_img_show);
        TextView iv_icon_left_back = (TextView) JUtils.getView(v, R.id.iv_icon_left_back);
        TextView tv_top_name = (TextView) JUtils.getView(v, R.id.tv_top_name);
        tvImgInfoIndex = (TextView) JUtils.getView(v, R.id.tv_img_show_index);
        dialog.setContentView(v);
        iv_icon_left_back.setOnClickListener(v1 -> dialog.dismiss());
        // Keeps up to two pages on each side of the current one alive, so neighbouring images stay
        // loaded while swiping.
        mViewPager.setOffscreenPageLimit(2);
        tv_top_name.setText("图片");
        // Set here because the listener added below only fires on later page changes.
        tvImgInfoIndex.setText((mPosition + 1) + "/" + mPicList.size());
        initViewPager();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvImgInfoIndex.setText((position + 1) + "/" + mPicList.size());
            }
        });

    }


    private void initViewPager() {
        MyImagPagerAdapter adapter = new MyImagPagerAdapter(mcontext);
        mViewPager.setAdapter(adapter);
        // Any exception from the reflective lookup or write is caught and printed, so setup still
        // goes on to select mPosition.
        try {
            Field field = mViewPager.getClass().getField("mCurItem");//look up the mCurItem field
            field.setAccessible(true);//accessible
            field.setInt(mViewPager, 2);//set the mCurItem field value
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        // Selecting mPosition after the adapter is attached makes the dialog open on the chosen
        // image.
        mViewPager.setCurrentItem(mPosition);
    }

    public void show() {
        dialog.show();
    }

    private void showPic(ImageView iv, String url1) {
        // MATRIX draws the image through the view's matrix rather than fitting it with a fixed
        // scale type.
        iv.setScaleType(ImageView.ScaleType.MATRIX);
        Glide.with(mcontext).load(url1).into(iv);
    }

    class MyImagPagerAdapter extends PagerAdapter {
        Context context;

        MyImagPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages instead of throwing.
            if (mPicList != null && mPicList.size() > 0) {
                return mPicList.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pager_grid, container, false);
            PhotoView iv = view.findViewById(R.id.iv_pager);
            iv.enable();
            iv.measure(0, 0);

            iv.setOnClickListener(v -> dialog.dismiss());
            showPic(iv, mPicList.get(position).getOriginal());
            //添加view
            if (view.getParent() != container) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself as the key, so the same object can be
            // removed directly, and isViewFromObject matches on identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
