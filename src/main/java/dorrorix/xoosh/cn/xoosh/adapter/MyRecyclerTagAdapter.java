/*
 * Shows a list of strings as tag items in a RecyclerView, one row per string from
 * item_invitation_tag. The list is held by reference. The item count and each bound text are read
 * from it at the time they are needed.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class MyRecyclerTagAdapter extends RecyclerView.Adapter<MyRecyclerTagAdapter.MyViewHolder>{
    private List<String> mlists;
    private LayoutInflater inflater;

    public MyRecyclerTagAdapter(Context context, List<String> lists){
        this.mlists = lists;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the layout's size attributes apply,
        // while RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_invitation_tag,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An empty entry clears tvTag, so a recycled holder shows no earlier text.
        if(!StringUtils.isEmpty(mlists.get(position))) {
            holder.tvTag.setText(mlists.get(position));
        } else {
            holder.tvTag.setText("");
        }
        // The item's tag holds the position it was last bound at. It is refreshed on every bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mlists.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvTag;
        MyViewHolder(View view){
            super(view);
            tvTag = (TextView)view.findViewById(R.id.tv_item_tag);
        }
    }
}
