/*
 * Each cell is built as a fixed square whose side comes from the screen width, and each bind loads
 * one URL from the list into it with Glide. The same list and the bound position are handed to
 * ImagsPagerUtil on tap, so the list order sets both the grid order and the viewer's paging order.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagsPagerUtil;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

/**
 * Read-only picture grid of a post or comment: square cells, three a row; a tapped picture opens
 * the full-screen viewer at that picture.
 */
public class ImagePicAdapter extends BaseImageAdapter<ImagePicAdapter.MyViewHolder> {
    private final List<String> piclists;

    public ImagePicAdapter(Context context, List<String> piclists) {
        super(context);
        this.piclists = piclists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_grid_create, parent, false);
        // Integer division drops any remainder; for example, with a 1080 px screen and dip2px(50)
        // returning 150, side is (1080 - 150) / 3 = 310 px.
        int side = (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(side, side);
        // These margins are raw pixels, not dp.
        params.setMargins(0, 8, 0, 8);
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Glide.with(context).load(piclists.get(position)).into(holder.iv);
        holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cell layout has a delete icon, which this grid never shows.
        holder.ivDel.setVisibility(View.GONE);
        // The listener captures the position from this bind call.
        holder.iv.setOnClickListener(v -> new ImagsPagerUtil(context, piclists, position).show());
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return piclists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, ivDel;

        MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_grid_create);
            ivDel = itemView.findViewById(R.id.iv_grid_create_del);
        }
    }
}
