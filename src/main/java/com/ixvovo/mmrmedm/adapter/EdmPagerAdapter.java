package com.ixvovo.mmrmedm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvovo.mmrmedm.EdmListFragment;
import com.ixvovo.mmrmedm.model.local.EdmListData;

import java.util.ArrayList;
import java.util.List;

/**
 * One EdmListFragment page per EDM entry.
 */
public class EdmPagerAdapter extends FragmentStatePagerAdapter {

    private final List<EdmListData> dataList = new ArrayList<>();

    public EdmPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Replaces the pages with the given entries.
     */
    public void setData(List<EdmListData> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends pages for the given entries.
     */
    public void addData(List<EdmListData> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return EdmListFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Pages are rebuilt from the data on every change, so a cleared or replaced list never shows
     * stale fragments.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
