// Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout), which no registry serves: gives a
// TagFlowLayout one view per item and says which items start selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the item's view starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
