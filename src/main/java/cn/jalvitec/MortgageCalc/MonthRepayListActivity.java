/*
 * Lists every month of the repayment schedule held on the application object. The header joins
 * each credit's text with newlines, and MonthRepayViewAdapter turns the app's month list into
 * rows. Tapping a row opens MonthRepayDetailActivity with that row's position as the
 * "currentMonth" index.
 */
package cn.jalvitec.MortgageCalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalvitec.MortgageCalcLib.Calcer;
import cn.jalvitec.MortgageCalcLib.Credit;
import cn.jalvitec.MortgageCalcLib.MonthRepay;

import java.util.List;

public class MonthRepayListActivity extends Activity{

	public static final int REFRASH = 0X14F3;
	
	List<MonthRepay> monthRepayList;
	TextView mortgageInfoText;
	List<Credit> creditList;
	ListView monthRepayListView;
	ListAdapter adapter;
	Handler handler;
	Calcer calcer;
	
	
	public Handler getHandler() {
		return handler;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.month_repay_list);
		MortgateCalcApp app = (MortgateCalcApp)getApplication();
		creditList = app.getCreditList();
		monthRepayList = app.getMonthRepayList();
		String text = "";
		for(Credit c : creditList){
			// A newline is added only between credits, giving the same header text the detail
			// screen builds for its title.
			if(!text.equals("")){
				text += "\n";
			}
			text += c.toString();
		}
		mortgageInfoText = (TextView)findViewById(R.id.mortgageInfoText);
		mortgageInfoText.setText(text);
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
			
				
				super.handleMessage(msg);
			}
		};
		

		
		monthRepayListView = (ListView)findViewById(R.id.monthRepayListView);
		// The adapter serves the app's month list in order with no filtering, so a row's position
		// is also its index in that list.
		adapter = new MonthRepayViewAdapter(this, monthRepayList);
		monthRepayListView.setAdapter(adapter);
		monthRepayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MonthRepayListActivity.this, MonthRepayDetailActivity.class);
				// The detail screen looks this index up in the same app month list, so the two
				// screens agree on which month is meant.
				intent.putExtra("currentMonth", position);
				startActivity(intent);							
			}
		});
	}
	
}
