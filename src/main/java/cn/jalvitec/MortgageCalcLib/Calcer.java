/*
 * Wraps a swappable MortgageCalcer and forwards schedule and payment requests to it, adding a sum
 * of payments over several credits.
 */
package cn.jalvitec.MortgageCalcLib;

import java.io.Serializable;
import java.util.List;

public class Calcer implements Serializable {

	private static final long serialVersionUID = -7457358395000511252L;

	private MortgageCalcer calcer;

	public Calcer(MortgageCalcer calcer) {
		super();
		this.calcer = calcer;
	}

	public MortgageCalcer getCalcer() {
		return calcer;
	}

	public void setCalcer(MortgageCalcer calcer) {
		this.calcer = calcer;
	}

	public double calcMonthLiLu(double lilu, double lilubeishu) {
		return lilu * lilubeishu * 0.01 / 12;
	}

	public List<MonthRepay> calcMonthRepayList(List<Credit> creditList) {
		return calcer.calcMonthRepayList(creditList);
	}

	/**
	 * Adds each credit's payment from the wrapped calculator; an empty list yields 0.0, and with
	 * an equal-principal calculator the sum is of first-month payments.
	 */
	public Double calcMonthRepay(List<Credit> creditList) {
		Double result = 0.0;
		for (Credit c : creditList) {
			result = result + this.calcMonthRepay(c);

		}
		return result;
	}

	public Double calcMonthRepay(Credit credit) {
		return calcer.calcMonthRepay(credit);
	}
}
