/*
 * Application-wide holder for the credit list and the month-by-month schedule. One screen sets
 * them and others read them. The setters keep the caller's list objects as given, and both getters
 * return null until their setter has run.
 */
package cn.jalvitec.MortgageCalc;

import android.app.Application;

import cn.jalvitec.MortgageCalcLib.Credit;
import cn.jalvitec.MortgageCalcLib.MonthRepay;

import java.util.List;

/**
 * Carries the credits and their month-by-month schedule from the calculator form to the list and
 * detail screens.
 */
public class MortgateCalcApp extends Application {

	private List<Credit> creditList;

	private List<MonthRepay> monthRepayList;

	public List<Credit> getCreditList() {
		return creditList;
	}

	public void setCreditList(List<Credit> creditList) {
		this.creditList = creditList;
	}

	public List<MonthRepay> getMonthRepayList() {
		return monthRepayList;
	}

	public void setMonthRepayList(List<MonthRepay> monthRepayList) {
		this.monthRepayList = monthRepayList;
	}

}
