/*
 * RecyclerView adapter for the region picker. Each row shows a country name and a "+"-prefixed
 * calling code. Sticky headers group rows by the first character of sortLetters.
 * getPositionForSection maps a section character to the first matching row. Rows are read through
 * the base adapter's getItem, so headers and rows rely on the list already being sorted by
 * section.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.RegionModel;
import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.widget.IndexAdapter;
import com.jiang.android.lib.adapter.BaseRecyclerAdapter;
import com.jiang.android.lib.adapter.sticky.StickyHeadersAdapter;

import java.util.List;

public class RegionAdapter extends BaseRecyclerAdapter<RegionModel, RegionAdapter.CountryViewHolder>
        implements IndexAdapter, StickyHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<RegionModel> mLists;
    private RegionAdapter.ItemClickListener mItemClickListener;

    public RegionAdapter(Context context, List<RegionModel> lists) {
        mContext = context;
        mLists = lists;

        // Items go into the base adapter's store, which getItem and getItemCount read.
        addAll(lists);
    }

    @Override
    public RegionAdapter.CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_region,
                parent, false);
        return new RegionAdapter.CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RegionAdapter.CountryViewHolder holder, int position) {
        // The position is copied into a final local so the anonymous click listener can report it.
        final int index = position;
        RegionModel item = getItem(position);
        holder.mName.setText(item.displayCountry);
        holder.mCode.setText("+" + item.countryCode);

        // The click handler is attached at bind time, so rows are clickable only if a listener was
        // set when they were bound.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClickListener(index);
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the section letter, for example 'A' gives 65.
        // Adjacent rows with the same letter therefore share one sticky header.
        return getItem(position).sortLetters.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_region_header,
                parent, false);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegionModel item = getItem(position);
        String pinyin = String.valueOf(item.sortLetters.charAt(0));
        // The header layout's root view must be a TextView, or this cast fails.
        TextView textView = (TextView) holder.itemView;
        textView.setText(pinyin);
    }

    /**
     * Linear scan that returns the first row whose uppercased section letter equals sectionIndex,
     * or -1 if there is none. For example, '#' finds the first "#" row, and those rows sit at the
     * end.
     */
    public int getPositionForSection(char sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getItem(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {

        TextView  mName;
        TextView  mCode;

        CountryViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.tv_c_name);
            mCode = (TextView) view.findViewById(R.id.tv_c_code);
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(RegionAdapter.ItemClickListener listener) {
        mItemClickListener = listener;
    }
}
