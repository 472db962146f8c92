package dorrorix.xoosh.cn.xoosh.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.AlbumBean;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagPagerUtils;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

/**
 * Grid of a route stop's album: each cell shows the small picture; a tap opens the full-screen
 * viewer over the album's original pictures at that cell.
 */
public class ImageAdapter extends BaseImageAdapter<ImageAdapter.MyViewHolder> {
    private final List<AlbumBean> mlists;

    public ImageAdapter(Context context, List<AlbumBean> mlists) {
        super(context);
        this.mlists = mlists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tab_grid, parent, false);
        // Two cells share the row: each is half of (screen width - 70dp) wide and a third high.
        int space = JUtils.getScreenWidth() - JUtils.dip2px(70);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(space / 2, space / 3);
        params.setMargins(5, 5, 5, 5);
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Glide.with(context).load(mlists.get(position).getMin()).into(holder.iv);
        holder.iv.setOnClickListener(v -> new ImagPagerUtils(context, mlists, position).show());
    }

    @Override
    public int getItemCount() {
        return mlists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        MyViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv_item_tab);
        }
    }
}
