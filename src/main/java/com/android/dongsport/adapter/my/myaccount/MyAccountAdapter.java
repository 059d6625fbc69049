/*
 * Shows account detail records as list view rows, reusing recycled rows through a ViewHolder
 * stored in the row's tag. Each row labels its source through MiscUtil and shows the signed
 * transaction amount. It also shows a deposit figure adjusted by that amount and the creation time
 * reformatted as a date.
 */
package com.android.dongsport.adapter.my.myaccount;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.domain.my.myaccount.AccountDetail;
import com.android.dongsport.utils.MiscUtil;
import com.nostra13.universalimageloader.utils.L;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Desc: 我的帐号适配器
 *
 */
public class MyAccountAdapter extends BaseAdapter {
	private ArrayList<AccountDetail> accountDetails;
	private Context context;
	public MyAccountAdapter(Context context,ArrayList<AccountDetail> accountDetail){
		this.context = context;
		this.accountDetails = accountDetail;
	}

    @Override
    public int getCount() {
    	// A null list counts as empty here, while getItem and getView still read from the list
    	// directly.
    	if(accountDetails == null){
    		return 0;
    	}else{
            return this.accountDetails.size();
    	}
    }

    @Override
    public Object getItem(int position) {
        return accountDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myaccount_detail_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cSource.setText(MiscUtil.getMyAccountType(accountDetails.get(position).getCsource()));
		// Amounts are stored as strings in hundredths, so "1250" becomes 12.5 and the amount view
		// reads -￥12.5 or +￥12.5 with no fixed decimals; a non-numeric string throws
		// NumberFormatException.
		Float cMoney = Float.parseFloat(accountDetails.get(position).getCmoney())/100; 
		Float cDeposit = 0.0f;
		// Pay type "0" is shown as a deduction and subtracts the amount from the deposit; any
		// other type adds it, so deposit "5000" with amount "1250" gives 37.5 or 62.5.
		if("0".equals(accountDetails.get(position).getCpaytype())){
			holder.cDeposit.setText("-￥"+cMoney);
			holder.cDeposit.setTextColor(Color.parseColor("#ff804e"));
			cDeposit = Float.parseFloat(accountDetails.get(position).getCdeposit())/100 - (Float.parseFloat(accountDetails.get(position).getCmoney())/100);
		}else{
			holder.cDeposit.setText("+￥"+cMoney);
			holder.cDeposit.setTextColor(Color.parseColor("#44cce8"));
			cDeposit = Float.parseFloat(accountDetails.get(position).getCdeposit())/100 + (Float.parseFloat(accountDetails.get(position).getCmoney())/100);
		}
		String dateString = accountDetails.get(position).getCcreatetime();
		// The input must be a full English month name, day, comma, year, 12-hour time and AM/PM
		// marker, and the output is yyyy-MM-dd; on ParseException the error is only logged and the
		// date view keeps its previous text.
		SimpleDateFormat df= new SimpleDateFormat("MMMMM dd,yyyy hh:mm:ss aa", Locale.ENGLISH);   
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd"); 
		try {
			Date date = df.parse(dateString);
			holder.cCreateTime.setText(df1.format(date));
		} catch (ParseException e) {
			L.i("getPackageInfo err = "+e.getMessage());
		}
		// This pattern always prints two decimals and at least one integer digit, so 37.5 is shown
		// as ￥37.50.
		DecimalFormat df3 = new DecimalFormat("#0.00");
		String cMoneyString = df3.format(cDeposit); 
		holder.cMoney.setText("￥"+cMoneyString);
		return convertView;
    }

    public static class ViewHolder{
    	private TextView cMoney;  
    	private TextView cDeposit; 
    	private TextView cCreateTime;  
    	private TextView cSource;  
        public ViewHolder(View view){
        	cMoney = (TextView) view.findViewById(R.id.tv_myaccount_detail_cMoney);
        	cDeposit = (TextView) view.findViewById(R.id.tv_myaccount_detail_cDeposit);
        	cCreateTime = (TextView) view.findViewById(R.id.tv_myaccount_detail_date);
        	cSource = (TextView) view.findViewById(R.id.tv_myaccount_detail_type);
        }
    }
	
}
