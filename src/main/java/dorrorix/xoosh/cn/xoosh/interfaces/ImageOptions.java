package dorrorix.xoosh.cn.xoosh.interfaces;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * Shared image display options. Classes implement this interface to use the constants by their
 * short names. The Glide options are applied with {@code .apply(...)}; the lower-case ones are
 * Universal Image Loader options for {@code ImageLoader.displayImage}.
 */
public interface ImageOptions {
    /** Round avatar. */
    RequestOptions RoundOptions = RequestOptions.circleCropTransform();

    /** Picture cropped to fill its view, with small rounded corners (10 px). */
    RequestOptions RoundCornerOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10));

    /** Whole picture (not cropped) with rounded corners (16 px), as in the share preview. */
    RequestOptions RoundCornerOptions2 = new RequestOptions().transform(new RoundedCorners(16));

    /** Picture cropped to fill its view, with large rounded corners (20 px). */
    RequestOptions RoundCornerBigOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20));

    /** Plain loading, cached in memory and on disk. */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** Like options, with the app logo shown while loading, for an empty address and on failure. */
    DisplayImageOptions defaultoptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_aha_logo)
            .showImageForEmptyUri(R.drawable.img_aha_logo)
            .showImageOnFail(R.drawable.img_aha_logo)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** Round avatar, cached in memory and on disk. */
    DisplayImageOptions roundOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer())
            .build();
}
