/*
 * Computes equal-installment (annuity) repayment, where every month pays the same total and the
 * principal share grows as interest on the falling balance shrinks. calcMonthRepayList takes each
 * month's interest from the remaining balance, treats the rest of the fixed payment as principal,
 * and merges several credits into shared per-month MonthRepay entries.
 */
package cn.jalvitec.MortgageCalcLib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BenXiCalcer implements MortgageCalcer {

	private static final long serialVersionUID = 1596795584636569037L;

	public BenXiCalcer() {
		super();
	}

	/**
	 * Annuity formula P·r·(1+r)^n / ((1+r)^n − 1); for example, 1,000,000 at r ≈ 0.0040833 over
	 * 240 months gives f1 ≈ 2.6592 and f3 ≈ 1.6027, about 6544.4 a month. With a zero rate f1 − 1
	 * is 0 and the result is NaN.
	 */
	public Double calcMonthRepay(int benjin, double lilu, double lilubeishu,
			int nianxian) {

		int months = nianxian * 12;

		double monthRate = calcMonthLiLu(lilu, lilubeishu);
		double f1 = Math.pow(1 + monthRate, months);
		double benJin = benjin * 10000;
		double f2 = benJin * monthRate;
		double f3 = f1 / (f1 - 1);

		return f2 * f3;
	}

	public double calcMonthLiLu(double lilu, double lilubeishu) {
		return lilu * lilubeishu * 0.01 / 12;
	}

	public Double calcMonthRepay(Credit credit) {
		return this.calcMonthRepay(credit.getPrincipal(), credit.getLilu(),
				credit.getLilubeishu(), credit.getNianxian());
	}

	public List<MonthRepay> calcMonthRepayList(List<Credit> creditList) {
		List<MonthRepay> result = new ArrayList<MonthRepay>();

		boolean frist = true;
		for (Credit c : creditList) {
			double monthRepay = this.calcMonthRepay(c);
			Log.d(Calcer.class.getSimpleName(), String.valueOf(monthRepay));
			Log.d(Calcer.class.getSimpleName(), "Credit:" + c.toString());

			double bj = c.getPrincipal() * 10000;// 本金，日常使用的时候，这个值会变化
			Log.d(Calcer.class.getSimpleName(), "bj" + String.valueOf(bj));
			double monthLiLu = this.calcMonthLiLu(c.getLilu(),
					c.getLilubeishu());

			for (int i = 0; i < c.getNianxian() * 12; i++) {

				Log.d(Calcer.class.getSimpleName(), "getNianxian" + i);
				MonthRepay m = new MonthRepay(i + 1);

				Repay repay = new Repay();
				double l = bj * monthLiLu;
				// Principal is whatever the fixed payment leaves after interest; in the example,
				// month 1 has 4083.33 interest and 2461.11 principal, and the balance ends near
				// zero after the last month.
				double b = monthRepay - l;

				bj = bj - b;

				repay.setLixi(l);
				repay.setBenjin(b);
				repay.setName(c.getName());

				Log.d(Calcer.class.getSimpleName(), "getNianxian" + i
						+ "repay " + repay.toString() + "ben jin " + bj);
				// The new m is kept only when no earlier credit has filled month i; otherwise the
				// repay is merged into that month's existing entry.
				m.addRepay(repay);

				// a later credit may run longer than the earlier ones
				if (frist || i >= result.size()) {
					result.add(m);
				} else
					result.get(i).addRepay(repay);

			}
			frist = false;
		}
		return result;
	}

}
