// Stand-in for TagAdapter (com.zhy:flowlayout-lib, not served by any registry): gives a TagFlowLayout its tag views.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public TagAdapter(T[] data) {
        this(new ArrayList<>(Arrays.asList(data)));
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Rebuilds the tags of the layout this adapter is set on, after the list has changed. */
    public void notifyDataChanged() {
        if (layout != null) layout.changeAdapter();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
