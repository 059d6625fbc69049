// Stand-in for BGABaseAdapter's cn.bingoogolapple.baseadapter.BGAAdapterViewAdapter, which no registry serves: a ListView
// adapter over a list of models, each row inflated once from one layout and filled by the subclass's fillData.
package cn.bingoogolapple.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycled rows reuse the BGAViewHolderHelper kept in their tag, and setData swaps in the list,
 * with null becoming an empty one, then refreshes the attached view.
 */
public abstract class BGAAdapterViewAdapter<M> extends BaseAdapter {
    private final Context mContext;
    private final int itemLayoutId;
    private List<M> data = new ArrayList<>();

    public BGAAdapterViewAdapter(Context context, int itemLayoutId) {
        mContext = context;
        this.itemLayoutId = itemLayoutId;
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    public void setData(List<M> data) {
        this.data = data != null ? data : new ArrayList<M>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public M getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false);
            convertView.setTag(new BGAViewHolderHelper(convertView));
        }
        fillData((BGAViewHolderHelper) convertView.getTag(), position, getItem(position));
        return convertView;
    }
}
