/*
 * Lets the user pick a loan type, repayment method, rate table and term, then computes either a
 * short summary or a month-by-month schedule. Spinner listeners keep shared fields in step: the
 * rate table in clilu, the rate multiplier, and the strategy inside calcer. changeLilu copies the
 * chosen rate and multiplier into two editable text fields. Computation reads those fields back
 * through getCreditList, which builds one or two Credit objects. calc shows its result in a dialog
 * on the UI thread, while calcList works on a background thread and then opens
 * MonthRepayListActivity.
 */
package cn.jalvitec.MortgageCalc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.jalvitec.MortgageCalcLib.BenJinCalcer;
import cn.jalvitec.MortgageCalcLib.BenXiCalcer;
import cn.jalvitec.MortgageCalcLib.Calcer;
import cn.jalvitec.MortgageCalcLib.Credit;
import cn.jalvitec.MortgageCalcLib.MonthRepay;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.youmi.android.AdManager;

public class MortgageCalc extends Activity {

	static{

		// Runs once when the class is loaded, so the ad SDK is set up before any instance's
		// onCreate.
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 15, false);

	}

	/**
	 * Order matters: positions 0, 1 and 2 are switched on in the type listener and in
	 * getCreditList, and 2 means both loans at once.
	 */
	static final String[] daikuanTypes = new String[] { 
		"商业贷款", 
		"公积金", 
		"组合贷款", };

	/**
	 * Position 0 selects BenXiCalcer and position 1 selects BenJinCalcer in the listener below.
	 */
	static final String[] huankuanTypes = new String[] { 
		"等额本息", 
		"等额本金",};

	/**
	 * Entries come in groups of four per rate table, except the last group, which has three;
	 * changeLilu, getGjLilu and the multiplier switch all depend on this layout.
	 */
	static final String[] liluTypes = new String[] { 
		"11年7月6日基准利率", 
		"11年7月6日利率上限（1.1倍）", 
		"11年7月6日利率下限（85折）", 
		"11年7月6日利率下限（7折）", 

		"11年4月5日基准利率", 
		"11年4月5日利率上限（1.1倍）", 
		"11年4月5日利率下限（85折）", 
		"11年4月5日利率下限（7折）", 

		"11年2月9日基准利率", 
		"11年2月9日利率上限(1.1倍)", 
		"11年2月9日利率下限(85折)", 
		"11年2月9日利率下限(7折)", 

		"10年12月26日基准利率", 
		"10年12月26日利率上限(1.1倍)", 
		"10年12月26日利率下限(7折)", };

	/**
	 * Shows a message box whose single negative button only dismisses it.
	 */
	protected void dialog(String msg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	LinearLayout gjBenjinLayout;
	LinearLayout benjinLayout;

	EditText bj;
	EditText gjbj;
	EditText ll;
	EditText llbs;     

	/**
	 * One shared holder whose inner strategy the repayment spinner swaps; both calc and calcList
	 * use whichever strategy is current.
	 */
	Calcer calcer;

	Spinner daikuanType;
	ArrayAdapter<String> daikuanTypeAdpter;

	Spinner huankuanType;
	ArrayAdapter<String> huankuanTypeAdpter;


	Spinner liluSpinner;
	ArrayAdapter<String> liluAdpter;

	/**
	 * clilu always points at one of the other two maps and decides which table changeLilu shows.
	 */
	Map<String, Double> clilu, gongjijinlilu, shangdaililu;

	/**
	 * liluDou1 is used for terms of five years or less and liluDou5 for longer terms (see
	 * getLiluByNx); lilubeishuDou is the multiplier shown in llbs.
	 */
	double liluDou1, liluDou5, lilubeishuDou;

	Spinner nxSpinner;
	ArrayAdapter<String> nxAdpter;
	List<String> nxs;


	Button calcButton;
	Button calcListButton;


	int nxInt = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The chained assignment starts clilu on the commercial table, which matches loan-type
		// position 0.
		shangdaililu = clilu = initShangdaililu();
		gongjijinlilu = initGongjijinlilu();

		gjBenjinLayout = (LinearLayout) findViewById(R.id.gjBenjinLayout);
		benjinLayout = (LinearLayout) findViewById(R.id.benjinLayout);


		bj = (EditText) findViewById(R.id.benJinText);
		gjbj = (EditText) findViewById(R.id.gjBenJinText);
		ll = (EditText) findViewById(R.id.liLuText);
		llbs = (EditText) findViewById(R.id.liLuBeiShuText);

		// The default strategy matches repayment position 0.
		calcer =new Calcer(new BenXiCalcer());

		huankuanType = (Spinner) findViewById(R.id.huankuanfangshiSpinner);
		huankuanTypeAdpter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, huankuanTypes);
		huankuanTypeAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		huankuanType.setAdapter(huankuanTypeAdpter); 
		huankuanType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					calcer.setCalcer(new BenXiCalcer());
					break;
				case 1:
					calcer.setCalcer(new BenJinCalcer());
					break;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		liluSpinner = (Spinner) findViewById(R.id.liluSpinner);
		liluAdpter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, liluTypes);
		liluAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		liluSpinner.setAdapter(liluAdpter); 
		liluSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The multiplier follows the label's suffix, so position 6 gives 0.85. The last
				// group has no 0.85 entry, so position 14 gives 0.7.
				switch (position) {
				case 0:
					lilubeishuDou = 1.00;
					break;
				case 1:
					lilubeishuDou = 1.1;
					break;
				case 2:
					lilubeishuDou = 0.85;
					break;
				case 3:
					lilubeishuDou = 0.7;
					break;
				case 4:
					lilubeishuDou = 1.00;
					break;
				case 5:
					lilubeishuDou = 1.1;
					break;
				case 6:
					lilubeishuDou = 0.85;
					break;
				case 7:
					lilubeishuDou = 0.7;
					break;
				case 8:
					lilubeishuDou = 1.00;
					break;
				case 9:
					lilubeishuDou = 1.1;
					break;
				case 10:
					lilubeishuDou = 0.85;
					break;
				case 11:
					lilubeishuDou = 0.7;
					break;
				case 12:
					lilubeishuDou = 1.00;
					break;
				case 13:
					lilubeishuDou = 1.1;
					break;
				case 14:
					lilubeishuDou = 0.7;
					break;
				}
				// Runs after the multiplier is set, so the refreshed fields show the new value.
				changeLilu();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		daikuanType = (Spinner) findViewById(R.id.daikuanleibieSpinner);
		daikuanTypeAdpter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, daikuanTypes);
		daikuanTypeAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		daikuanType.setAdapter(daikuanTypeAdpter); 
		daikuanType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
				// For a combined loan the field shows the commercial rate, because the fund part
				// takes its rate from getGjLilu and never from the field.
				case 2:
					clilu = shangdaililu;
					break;
				case 1:
					clilu = gongjijinlilu;
					break;
				}

				// Position 0 hides the fund principal row, position 1 hides the commercial
				// principal row, and position 2 shows both.
				if(position==0){
					gjBenjinLayout.setVisibility(View.INVISIBLE);
				}else{
					gjBenjinLayout.setVisibility(View.VISIBLE);
				}
				if(position==1){
					benjinLayout.setVisibility(View.INVISIBLE);
				}else{
					benjinLayout.setVisibility(View.VISIBLE);
				}

				changeLilu();
			}
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		nxs = new ArrayList<String>();
		// Builds 30 labels, so position p means p+1 years; position 19 reads "20年(240期)".
		for (int i = 1; i <= 30; i++) {
			String s = i + "年(" + (12 * i) + "期)";
			nxs.add(s);
		}		

		nxSpinner = (Spinner) findViewById(R.id.nianXianText);
		nxAdpter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, nxs.toArray(new String[0]));
		nxAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		nxSpinner.setAdapter(nxAdpter); 
		nxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				nxInt = position + 1;
				// Refreshes the rate because moving across the five-year mark switches between
				// liluDou1 and liluDou5.
				changeLilu();
			}
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		calcButton =(Button)findViewById(R.id.calcButton);
		calcButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The calculation runs on the UI thread before the dialog opens.
				dialog(calc(), "计算结果");
			}
		});

		calcListButton =(Button)findViewById(R.id.calcListButton);
		calcListButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				calcList();
			}
		});

	}

	private void calcList() {
		// The indeterminate progress dialog stays up until the finally block below.
		final ProgressDialog pdialog = ProgressDialog.show(this, "计算结果", "正在计算...", true);
		new Thread() {	
			public void run() {

				try {

					List<Credit> creditList = getCreditList();
					List<MonthRepay> monthRepayList =calcer.calcMonthRepayList(creditList);

					// Both lists go to the application object before the list screen starts.
					MortgateCalcApp app = (MortgateCalcApp)getApplication();
					app.setCreditList(creditList);
					app.setMonthRepayList(monthRepayList);

					Intent intent = new Intent(MortgageCalc.this, MonthRepayListActivity.class);
					startActivity(intent);


				} catch (Exception e) {
					// Any failure while reading input or calculating ends up here, including a
					// NumberFormatException from a non-numeric field.
					e.printStackTrace();
					// no list follows, so the user is told why
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(MortgageCalc.this, "计算出错", Toast.LENGTH_SHORT).show();
						}
					});
				} finally {
					// Dismisses the dialog whether the calculation succeeded or failed.
					pdialog.dismiss();
				}
			}
		}.start();

	}

	private ArrayList<Credit> getCreditList() {
		ArrayList<Credit> creditList = new ArrayList<Credit>();
		// A combined loan yields two Credit entries, commercial first and fund second.
		switch (daikuanType.getSelectedItemPosition()) {
		case 0:
			creditList.add(getShangDai());
			break;
		case 1:
			creditList.add(getGongJiJin());
			break;
		case 2:
			creditList.add(getShangDai());
			creditList.add(getGongJiJin());
			break;
		}
		return creditList;

	}

	private Credit getShangDai() {
		Credit result = new Credit();
		// Rate and multiplier come from the editable fields, so values typed by the user override
		// what changeLilu filled in.
		result.setLilu(getLilu());
		result.setLilubeishu(getLiluBeishu());
		result.setName("商业贷款");
		result.setPrincipal(getBenJin());
		result.setNianxian(getNianXian());
		return result;
	}

	private int getNianXian() {
		return nxSpinner.getSelectedItemPosition() + 1;
	}


	private Credit getGongJiJin() {
		Credit result = new Credit();
		result.setLilu(getGjLilu());
		// The fund loan always uses multiplier 1.0 and the table rate, no matter what the fields
		// show.
		result.setLilubeishu(1.0);
		result.setName("公积金");
		result.setPrincipal(getGjBenJin());
		result.setNianxian(getNianXian());
		return result;
	}

	private double getGjLilu() {
		int position = liluSpinner.getSelectedItemPosition();
		double l1=0.0,l5=0.0;
		switch (position) {
		case 0:
		case 1:
		case 2:
		case 3:
			l1 = gongjijinlilu.get("20110706-1");
			l5 = gongjijinlilu.get("20110706-5");
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			l1 = gongjijinlilu.get("20110405-1");
			l5 = gongjijinlilu.get("20110405-5");
			break;
		case 8:
		case 9:
		case 10:
		case 11:
			l1 = gongjijinlilu.get("20110209-1");
			l5 = gongjijinlilu.get("20110209-5");
			break;
		case 12:
		case 13:
		case 14:
			l1 = gongjijinlilu.get("20101229-1");
			l5 = gongjijinlilu.get("20101229-5");
			break;
		}
		// A 5-year term returns l1 and a 6-year term returns l5; an unmatched position would leave
		// both at 0.0.
		return getNianXian() <= 5 ? l1 : l5;
	}


	private String calc() {

		// principal of the loans that are actually part of the selected loan type
		int position = daikuanType.getSelectedItemPosition();
		// Counts only the principal fields that belong to the selected type; for a commercial loan
		// of 50 with a hidden fund value of 30, benjin is 50.
		int benjin = (position != 1 ? getBenJin() : 0) + (position != 0 ? getGjBenJin() : 0);
		List<Credit> creditList = getCreditList();
		double monthRepay = calcer.calcMonthRepay(creditList);
		// The total adds up every month of the schedule, as 等额本金's payments fall month by month.
		double total = 0;
		for (MonthRepay m : calcer.calcMonthRepayList(creditList)) {
			total += m.getRepayList().get(0).getSum();
		}

		StringBuilder sb = new StringBuilder();
		sb.append("首月还款:").append(format(monthRepay)).append("\n");
		sb.append("还款总额:").append(format(total)).append("\n");
		// Principal is entered in units of 10,000, so 50 is subtracted as 500000 from the total.
		sb.append("利息合计:").append(format(total - benjin * 10000));

		return sb.toString();
	}


	private void changeLilu() {
		int position = liluSpinner.getSelectedItemPosition();
		switch (position) {
		case 0:
		case 1:
		case 2:
		case 3:
			// Same position-to-table-key grouping as getGjLilu, but it reads from whichever map
			// clilu currently holds.
			liluDou1 = clilu.get("20110706-1");
			liluDou5 = clilu.get("20110706-5");
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			liluDou1 = clilu.get("20110405-1");
			liluDou5 = clilu.get("20110405-5");
			break;
		case 8:
		case 9:
		case 10:
		case 11:
			liluDou1 = clilu.get("20110209-1");
			liluDou5 = clilu.get("20110209-5");
			break;
		case 12:
		case 13:
		case 14:
			liluDou1 = clilu.get("20101229-1");
			liluDou5 = clilu.get("20101229-5");
			break;
		}

		// Writing these fields is how a selection reaches the calculation, because getShangDai
		// reads them back.
		ll.setText(format(getLiluByNx()));
		llbs.setText(format(lilubeishuDou));
	}


	public Map<String, Double> initShangdaililu() {		
		Map<String, Double> result = new HashMap<String, Double>();
		// The -1 keys hold rates for terms up to five years and the -5 keys hold rates for longer
		// terms.
		result.put("20110706-5", 7.05);
		result.put("20110706-1", 6.9);
		result.put("20110405-5", 6.8);
		result.put("20110405-1", 6.65);
		result.put("20110209-5", 6.6);
		result.put("20110209-1", 6.45);
		result.put("20101229-5", 6.4);
		result.put("20101229-1", 6.22);
		return result;
	}

	public Map<String, Double> initGongjijinlilu() {		
		Map<String, Double> result = new HashMap<String, Double>();
		result.put("20110706-1", 4.45);
		result.put("20110706-5", 4.9);
		result.put("20110405-1", 4.2);
		result.put("20110405-5", 4.7);
		result.put("20110209-1", 4.2);
		result.put("20110209-5", 4.7);
		result.put("20101229-1", 4.2);
		result.put("20101229-5", 4.7);
		return result;
	}

	private double getLiluByNx() {
		return getNianXian() <= 5 ? liluDou1 : liluDou5;
	}

	private int getBenJin(){
		return getInt(bj);
	}	

	private int getGjBenJin(){
		return getInt(gjbj);
	}	


	/**
	 * Empty or blank text gives 0; text that is not a whole number, such as "12.5", throws
	 * NumberFormatException.
	 */
	private int getInt(EditText editText){
		String bjString = editText.getText().toString().trim();
		return bjString.equals("") ? 0 : Integer.valueOf(bjString);
	}	


	private double getLilu(){
		return getDouble(ll);
	}

	private double getLiluBeishu(){
		return getDouble(llbs);
	}

	/**
	 * Blank text gives 0; text that cannot be parsed throws NumberFormatException.
	 */
	private double getDouble(EditText editText){
		String liluString = editText.getText().toString().trim();
		return liluString.equals("") ? 0 : Double.valueOf(liluString);
	}	

	private String format(double d){
		// "#.00" always shows two decimals and drops a leading zero, so 7.05 gives "7.05" and 0.5
		// gives ".50".
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(d);
	}

}
