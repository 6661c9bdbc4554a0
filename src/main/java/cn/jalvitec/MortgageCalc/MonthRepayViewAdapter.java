/*
 * Adapts a list of MonthRepay objects to ListView rows. Each row shows the month label and a
 * summary of only the first Repay of that month: its name and sum, then its benjin and lixi. Item
 * ids are the positions themselves.
 */
package cn.jalvitec.MortgageCalc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalvitec.MortgageCalcLib.MonthRepay;
import cn.jalvitec.MortgageCalcLib.Repay;

import java.text.DecimalFormat;
import java.util.List;

public class MonthRepayViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private  List<MonthRepay> monthRepayList;

	public MonthRepayViewAdapter(Context context,List<MonthRepay> list) {
		this.mInflater = LayoutInflater.from(context);
		this.monthRepayList = list;
		
	}

	public int getCount() {
		return monthRepayList.size();
	}

	public Object getItem(int position) {
		return monthRepayList.get(position);
	}

	/**
	 * Returning the position means the id passed to an item click handler equals the row's index.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Uses the same "#.00" pattern as the detail screen, so 3000 shows as "3000.00" in both
	 * places.
	 */
	private String format(double d){
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(d);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row, even when convertView holds a recycled row, so row views
		// are never reused between calls.
		convertView = mInflater.inflate(R.layout.month_repay_list_item, null);
		ViewHolder holder = new ViewHolder();
		holder.month = (TextView)convertView.findViewById(R.id.MonthRepayListitem_month);
		holder.month.setText("第" + String.valueOf(monthRepayList.get(position).getMonthNumber()) + "月");
		holder.content = (TextView)convertView.findViewById(R.id.MonthRepayListitem_content);
		
		StringBuilder sb = new StringBuilder();
		// Only the first Repay is summarised, which requires each month's repay list to be
		// non-empty; an empty list throws IndexOutOfBoundsException here.
		Repay repay = monthRepayList.get(position).getRepayList().get(0);
		sb.append(repay.getName()).append(":");
		sb.append(format(repay.getSum())).append("\n");
		sb.append("本:").append(format(repay.getBenjin()));
		sb.append(" 息:").append(format(repay.getLixi()));
		holder.content.setText(sb.toString());
		return convertView;
	}

	private class ViewHolder {
		TextView month;
		TextView sum;
		TextView content;
		TextView lixinumber;
	}

}
