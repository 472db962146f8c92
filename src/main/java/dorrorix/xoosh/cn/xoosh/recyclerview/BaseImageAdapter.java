package dorrorix.xoosh.cn.xoosh.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the picture grid adapters: keeps the context (for Glide and dialogs) and an inflater
 * for the item layouts. Subclasses bind the pictures and call super.onBindViewHolder first.
 */
public abstract class BaseImageAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    protected final LayoutInflater mInflater;

    public BaseImageAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The base has nothing to bind; subclasses fill their own views.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
    }
}
