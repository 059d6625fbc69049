// Stand-in for BGABaseAdapter's cn.bingoogolapple.baseadapter.BGAViewHolderHelper, which no registry serves: holds one row's view for fillData.
package cn.bingoogolapple.baseadapter;

import android.view.View;

public class BGAViewHolderHelper {
    final View convertView;

    BGAViewHolderHelper(View convertView) {
        this.convertView = convertView;
    }
}
