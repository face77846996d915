/*
 * Shows one level-1 category's level-2 rows in a three-column grid. newInstance stores the
 * category, and onCreateView builds a CategoryLevel2RecAdapter over that category's rows. A span
 * lookup then lets sub-category cells share rows while title and banner rows fill a whole row.
 */
package com.torvinix.shoppingguide.ui.fragment.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel2RecAdapter;
import com.torvinix.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;

/**
 * One vertical page of 超级分类: the title row, the banner row and the sub-category grid of one
 * level-1 category.
 */
public class CategoryLevel2PageFg extends Fragment {

    /**
     * Set only by newInstance and read in onCreateView, so the fragment must be created through
     * newInstance or this is null.
     */
    private CategoryLevel2Base category;

    public static CategoryLevel2PageFg newInstance(CategoryLevel2Base category) {
        CategoryLevel2PageFg fragment = new CategoryLevel2PageFg();
        fragment.category = category;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is the RecyclerView itself, hence the cast and returning it as
        // the fragment's view.
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        final CategoryLevel2RecAdapter adapter = new CategoryLevel2RecAdapter(category.getCategoryLevel2());
        // COLUMNS is 3, so the grid has three spans per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), CategoryLevel2RecAdapter.COLUMNS);
        // Example: rows of types 4, 2, 1, 1, 1, 1 take spans 3, 3, 1, 1, 1, 1. The title and the
        // banner each sit on their own row, three cells fill the next row, and the fourth cell
        // starts a new row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Sub-category cells share a row; the title and the banner take a whole row.
                return adapter.getItemViewType(position) == CategoryLevel2RecAdapter.TYPE_SUB ? 1 : CategoryLevel2RecAdapter.COLUMNS;
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        return recycler;
    }
}
