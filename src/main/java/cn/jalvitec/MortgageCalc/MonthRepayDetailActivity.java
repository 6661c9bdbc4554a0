/*
 * Shows the repayment breakdown for one month of the schedule kept on the application object. The
 * "currentMonth" extra is a zero-based index into the app's month list. That month's header is
 * built from every credit plus the month number, and one block of text views is added to the main
 * layout for each of its Repay entries. The previous and next buttons relaunch this same activity
 * with the neighbouring index and finish the current one. The month list must already be filled
 * before this screen starts.
 */
package cn.jalvitec.MortgageCalc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalvitec.MortgageCalcLib.Credit;
import cn.jalvitec.MortgageCalcLib.Repay;

import java.text.DecimalFormat;
import java.util.List;

public class MonthRepayDetailActivity extends Activity{

	MortgateCalcApp app;
	Repay gjj;
	Repay shangdai;
	Repay heji;
	TextView titleText;
	Button preMonthButton;
	Button nextMonthButton;
	Button returnButton;
	/**
	 * Zero-based index into app.getMonthRepayList(), not the month number shown to the user; the
	 * button handlers read it to pick the neighbouring month.
	 */
	int postion;
	LinearLayout mrd;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.month_repay_detail);
		mrd = (LinearLayout)findViewById(R.id.mrd_mainLayout);
		app = (MortgateCalcApp) getApplication();
		// getExtras() is dereferenced directly, so every launch must carry the "currentMonth"
		// extra, as the list screen and both navigation buttons do.
		postion = getIntent().getExtras().getInt("currentMonth");
		List<Repay> repayList = app.getMonthRepayList().get(postion).getRepayList();
		
		titleText = (TextView)findViewById(R.id.mrd_title);
		StringBuilder sb = new StringBuilder();
		for(Credit c : app.getCreditList()){
			// A newline goes only between credits, never before the first, so two credits give
			// "A\nB" rather than "\nA\nB".
			if(!sb.toString().equals("")){
				sb.append("\n");
			}
			sb.append(c.toString());
		}
		// The label uses the MonthRepay's own month number instead of postion + 1, so the title
		// follows whatever numbering the schedule carries.
		sb.append("\n第").append(app.getMonthRepayList().get(postion).getMonthNumber()).append("月");
		titleText.setText(sb.toString());
		int textColor = getResources().getColor(R.color.text);
		// A single LayoutParams instance is shared by every text view below, giving each a 5 px
		// left and right margin.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(5, 0, 5, 0);
		// Each Repay becomes a vertical block of two horizontal rows: its name and sum on the
		// first, benjin and lixi with their labels on the second.
		for(Repay r : repayList){
			LinearLayout lout = new LinearLayout(this);
			LinearLayout lout1 = new LinearLayout(this);
			lout1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout lout2 = new LinearLayout(this);
			lout2.setOrientation(LinearLayout.HORIZONTAL);
			lout.setOrientation(LinearLayout.VERTICAL);
			//sum text
			TextView sum_name = new TextView(this);
			sum_name.setTextSize(20);
			sum_name.setTextColor(textColor);
			sum_name.setText(r.getName() + ":");
			sum_name.setLayoutParams(lp);
			TextView sum = new TextView(this);
			sum.setTextSize(20);
			sum.setText(format(r.getSum()));
			sum.setTextColor(getResources().getColor(R.color.y));
			sum.setLayoutParams(lp);
			sum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			
			
			lout1.addView(sum_name);
			lout1.addView(sum);
			lout.addView(lout1);
			//benjin text
			TextView benjin_name = new TextView(this);
			benjin_name.setTextSize(20);
			benjin_name.setText(R.string.bj);
			benjin_name.setTextColor(textColor);
			benjin_name.setLayoutParams(lp);
			TextView benjin = new TextView(this);
			benjin.setTextSize(20);
			benjin.setTextColor(getResources().getColor(R.color.g));
			benjin.setText(format(r.getBenjin()));
			benjin.setLayoutParams(lp);
			benjin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			
			lout2.addView(benjin_name);
			lout2.addView(benjin);
			
			//Lixi text
			TextView lixi_name = new TextView(this);
			lixi_name.setTextSize(20);
			lixi_name.setText(R.string.lx);
			lixi_name.setTextColor(textColor);
			lixi_name.setLayoutParams(lp);
			TextView lixi = new TextView(this);
			lixi.setTextSize(20);
			lixi.setTextColor(Color.RED);
			lixi.setText(format(r.getLixi()));
			lixi.setLayoutParams(lp);
			lixi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			
			lout2.addView(lixi_name);
			lout2.addView(lixi);
			lout.addView(lout2);
			
			mrd.addView(lout);
		}
		
		preMonthButton = (Button)findViewById(R.id.mrd_pre_month_Button);
		preMonthButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// At index 0 there is no earlier month, so only a toast is shown and the activity
				// stays open.
				if(postion - 1 < 0){
					Toast.makeText(MonthRepayDetailActivity.this, "已经是 第一月", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(MonthRepayDetailActivity.this, MonthRepayDetailActivity.class);
					intent.putExtra("currentMonth", postion - 1);
					startActivity(intent);
					// Finishing after the relaunch keeps just one detail screen on the back stack,
					// so Back returns to the list rather than to the previous month.
					finish();
				}
			}
		});
		
		nextMonthButton = (Button)findViewById(R.id.mrd_next_month_Button);
		nextMonthButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The last valid index is size - 1; with 240 months, postion 239 shows the toast
				// instead of moving on.
				if(postion + 1 >= app.getMonthRepayList().size()){
					Toast.makeText(MonthRepayDetailActivity.this, "已经是最后一月", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(MonthRepayDetailActivity.this, MonthRepayDetailActivity.class);
					intent.putExtra("currentMonth", postion + 1);
					startActivity(intent);
					finish();
				}
			}
		});
		
		returnButton = (Button)findViewById(R.id.mrd_return_Button);
		returnButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	/**
	 * "#.00" always prints two decimals with no grouping and no forced leading zero, so 1234.5
	 * gives "1234.50" and 0.5 gives ".50", rounding half-even by default.
	 */
	private String format(double d){
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(d);
	}
	
}
