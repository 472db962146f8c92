/*
 * Shows up to three album images of a single activity in a RecyclerView, each loaded with rounded
 * corners. Tapping any image opens OnekeyGoWebview with a page address built from that activity's
 * id. The constructor takes both the image list and the id from one bean, so every row opens the
 * same page.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListBean;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.MyViewHolder> implements ImageOptions {

    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 when the bean has no album.
     */
    private List<String> mlists = new ArrayList<>();
    private String activityId;
    private LayoutInflater inflater;

    public ActivityListAdapter(Context context, ActivityListBean.DataBean.ListBean bean) {
        // A null album keeps the empty default; a non-null one is used as given, without a copy.
        if (bean.getAlbumcontent() != null) {
            mlists = bean.getAlbumcontent();
        }
        activityId = bean.getId();
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ActivityListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_activity_list, parent, false);

        return new MyViewHolder(itemView);
    }

    //重写onBindViewHolder()方法，该方法将方法中的参数MyViewHolder中的每一个组件赋值，
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // RoundCornerOptions comes from the implemented ImageOptions interface. The URL is read at
        // the bound position, which is always below 3 because of getItemCount.
        Glide.with(mContext).load(mlists.get(position)).apply(RoundCornerOptions).into(holder.iv);

        holder.iv.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OnekeyGoWebview.class);
            // The activity id is appended to the query string, so every image in this adapter
            // opens the same page.
            intent.putExtra("webUrl", "https://wx.travel.example/wechat.php?m=activity&a=view&id=" + activityId);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: five images show 3, two images show 2, and an empty album
        // shows none.
        return Math.min(mlists.size(), 3);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_act_gvlist);
        }
    }

}
