/*
 * Stand-in for vlayout (com.alibaba.android:vlayout), whose served build is made on the old
 * support-library RecyclerView: a small replacement on androidx. One RecyclerView adapter made
 * of several section adapters, shown one after the other.
 */
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins the section adapters given to setAdapters: positions run through the first section, then
 * the second, and so on. Each section keeps its own view types (they are mapped to types of
 * their own here, so two sections never share a recycled view), and a section's notify calls
 * reach the RecyclerView at the section's place.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Section> mSections = new ArrayList<>();
    /** (section index, section view type) to the view type used here, and back. */
    private final Map<Long, Integer> mTypeIds = new HashMap<>();
    private final List<long[]> mTypeKeys = new ArrayList<>();

    private final RecyclerView.ItemDecoration mGaps = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int start = 0;
            for (Section section : mSections) {
                int count = section.adapter.getItemCount();
                if (position < start + count) {
                    if (position > start) {
                        outRect.top = section.helper.getItemGap();
                    }
                    return;
                }
                start += count;
            }
        }
    };

    /**
     * @param layoutManager      the layout manager of the RecyclerView this adapter is set on
     * @param hasConsistItemType whether sections may share view types; this replacement always
     *                           keeps them apart
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
    }

    /**
     * Replaces the sections by the given adapters, in this order.
     */
    public void setAdapters(List<Adapter> adapters) {
        for (Section section : mSections) {
            section.adapter.unregisterAdapterDataObserver(section.observer);
        }
        mSections.clear();
        for (Adapter adapter : adapters) {
            Section section = new Section(adapter);
            adapter.registerAdapterDataObserver(section.observer);
            mSections.add(section);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : mSections) {
            count += section.adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < mSections.size(); i++) {
            Adapter adapter = mSections.get(i).adapter;
            int count = adapter.getItemCount();
            if (position < start + count) {
                int sectionType = adapter.getItemViewType(position - start);
                long key = ((long) i << 32) | (sectionType & 0xffffffffL);
                Integer type = mTypeIds.get(key);
                if (type == null) {
                    type = mTypeKeys.size();
                    mTypeIds.put(key, type);
                    mTypeKeys.add(new long[]{i, sectionType});
                }
                return type;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + ", item count " + start);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        long[] key = mTypeKeys.get(viewType);
        return mSections.get((int) key[0]).adapter.onCreateViewHolder(parent, (int) key[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : mSections) {
            int count = section.adapter.getItemCount();
            if (position < start + count) {
                section.adapter.onBindViewHolder(holder, position - start);
                return;
            }
            start += count;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addItemDecoration(mGaps);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(mGaps);
    }

    private int startOf(Section target) {
        int start = 0;
        for (Section section : mSections) {
            if (section == target) {
                return start;
            }
            start += section.adapter.getItemCount();
        }
        return start;
    }

    /**
     * The adapter of one section; its layout comes from the helper it returns.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private class Section {
        final Adapter adapter;
        final LayoutHelper helper;
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(startOf(Section.this) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(startOf(Section.this) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(startOf(Section.this) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int start = startOf(Section.this);
                notifyItemMoved(start + fromPosition, start + toPosition);
            }
        };

        Section(Adapter adapter) {
            this.adapter = adapter;
            this.helper = adapter.onCreateLayoutHelper();
        }
    }
}
