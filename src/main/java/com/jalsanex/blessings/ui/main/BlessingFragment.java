/*
 * Builds one category page. newInstance stores the category in the fragment's arguments, and
 * onCreateView reads it back to query that category's NewYearData rows into a vertical list.
 */
package com.jalsanex.blessings.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.blessings.data.NewYearAdapter;
import com.jalsanex.blessings.data.NewYearData;
import com.translation.happy.chinese.newyear.wishes.R;

import org.litepal.LitePal;

/**
 * One page of the main screen: the blessings of one category.
 */
public class BlessingFragment extends Fragment {

    private static final String CATEGORY = "category";

    public static BlessingFragment newInstance(String category) {
        BlessingFragment fragment = new BlessingFragment();
        Bundle args = new Bundle();
        // The category goes into the arguments rather than a field because the fragment manager
        // keeps arguments when it re-creates the fragment.
        args.putString(CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, or this cast fails.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_blessing, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The rows are queried on every view creation, so a page shows the database as it is at
        // that moment. requireArguments throws for a fragment not made by newInstance.
        recyclerView.setAdapter(new NewYearAdapter(
                LitePal.where("type = ?", requireArguments().getString(CATEGORY)).find(NewYearData.class), getContext()));
        return recyclerView;
    }
}
