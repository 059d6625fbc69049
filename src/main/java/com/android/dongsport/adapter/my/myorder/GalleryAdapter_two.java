/*
 * Shows one QR code per list entry in a RecyclerView, each captioned with the same order code.
 * onCreateViewHolder inflates activity_gallery_item_two and caches its image and text views on the
 * holder. onBindViewHolder then encodes the order's interfaceOrderId together with the entry at
 * that position into a square bitmap. Both order strings are fixed at construction and shared by
 * every item.
 */
package com.android.dongsport.adapter.my.myorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.interfaces.EncodingHandler;
import com.android.dongsport.utils.DensityUtil;
import com.google.zxing.WriterException;

import java.util.List;

public class GalleryAdapter_two extends RecyclerView.Adapter<GalleryAdapter_two.ViewHolder>
{

    private LayoutInflater mInflater;
    private List<String> mDatas;
    private Context mContext;
    /**
     * Fixed for the adapter's life, so every item's QR payload and caption use the same pair.
     */
    private String interfaceOrderId, orderCode;


    public GalleryAdapter_two(Context context, List<String> datats, String interfaceOrderId, String orderCode)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.interfaceOrderId = interfaceOrderId;
        this.orderCode = orderCode;
    }

    @Override
    public int getItemCount()
    {
        // One item per entry, so the list passed to the constructor must not be null.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.activity_gallery_item_two, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The holder's fields are assigned here rather than in its constructor, and
        // onBindViewHolder relies on this having run.
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.id_index_gallery_item_image);
        viewHolder.mTxt = (TextView) view
                .findViewById(R.id.id_index_gallery_item_text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i)
    {
        Bitmap bitmap = null;
        // The QR side length is 180 dp converted to pixels for the current screen.
        int size = DensityUtil.dip2px(mContext, 180);
        try {
            // For interfaceOrderId "A1" and entry "T7", the encoded text is "80;A1;T7".
            bitmap = EncodingHandler.createQRCode("80;" + interfaceOrderId + ";" + mDatas.get(i), size);
            viewHolder.mImg.setImageBitmap(bitmap);
            viewHolder.mTxt.setText(orderCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public ViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Filled by onCreateViewHolder, not by the constructor.
         */
        ImageView mImg;
        TextView mTxt;

    }

}
