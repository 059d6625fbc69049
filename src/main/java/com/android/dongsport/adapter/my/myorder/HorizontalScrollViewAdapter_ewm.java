/*
 * Builds one view per order entry, each holding a QR code and the order code. The constructor
 * takes the entry list and two order strings that every view shares. getView inflates
 * activity_index_gallery_item for a fresh view, caches its widgets in a ViewHolder stored as the
 * view's tag, and reads them back from that tag on reuse. It then encodes interfaceOrderId with
 * the entry into a square 180 dp across.
 */
package com.android.dongsport.adapter.my.myorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.interfaces.EncodingHandler;
import com.android.dongsport.utils.AES;
import com.android.dongsport.utils.DensityUtil;
import com.android.dongsport.utils.LogUtils;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter-shaped class with no base adapter, so callers invoke getCount and getView themselves.
 * Each view it returns shows the QR code for the entry at its position.
 */
public class HorizontalScrollViewAdapter_ewm {

    private LayoutInflater mInflater;
    /**
     * Starts empty but is replaced by the constructor's list, so a null argument makes getCount
     * throw.
     */
    List<String> mDatas = new ArrayList<String>();
    private Context mContext;
    String interfaceOrderId, orderCode;
    /**
     * Holds position + 1 after each getView, for example 3 for position 2, and only feeds the
     * debug log.
     */
    int change_i = 0;


    private static final String TAG = "HorizontalScrollViewAda";

    public AES aes;

    public HorizontalScrollViewAdapter_ewm(Context context, List<String> mDatas, String interfaceOrderId, String orderCode) {
        aes = new AES(AES.AESKEY, AES.AesPublicKey);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.interfaceOrderId = interfaceOrderId;
        this.orderCode = orderCode;
    }

    public int getCount() {
        LogUtils.d("=mDatas.size()==" + mDatas.size() + "===" + mDatas);
        return mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever entries before it are added or
        // removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.activity_index_gallery_item, parent, false);
            viewHolder.mImg = (ImageView) convertView
                    .findViewById(R.id.id_index_gallery_item_image);
            viewHolder.mText = (TextView) convertView
                    .findViewById(R.id.id_index_gallery_item_text);
            convertView.setTag(viewHolder);
        } else {
            // A reused view must have come from this method, since its tag is cast to this
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        change_i = position;
        Bitmap bitmap = null;

        // This is the QR code's side length: 180 dp in pixels for the current screen.
        int size = DensityUtil.dip2px(mContext, 180);
        change_i = change_i + 1;
        Log.d(TAG, "getView: ==mDatas.size()=" + mDatas.size() + "==)" + change_i);
        Log.d(TAG, "getView: ==mDatas.size()=" + mDatas);
        // On a WriterException a fresh view stays blank and a reused view keeps its old image and
        // text. A position outside mDatas throws on get(position).
        try {
            // the QR code encodes the entry at this position
            bitmap = EncodingHandler.createQRCode("80;" + interfaceOrderId + ";" + mDatas.get(position), size);
            // Text and image are set only after encoding succeeds, so they change together.
            viewHolder.mText.setText(orderCode);
            viewHolder.mImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView mImg;
        TextView mText;
    }

}
