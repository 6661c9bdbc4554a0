/*
 * Computes equal-principal repayment: every month pays the same principal share plus interest on
 * the balance still owed, so payments shrink over the term. calcMonthRepayList builds the
 * month-by-month schedule for several credits and merges them by month index into shared
 * MonthRepay entries, where MonthRepay keeps the per-credit and combined figures.
 */
package cn.jalvitec.MortgageCalcLib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BenJinCalcer implements MortgageCalcer {
	private static final long serialVersionUID = 4573143831981351146L;

	public BenJinCalcer() {
		super();
	}

	/**
	 * Returns the first and largest payment: the principal spread evenly over the months plus a
	 * full month's interest on the whole principal. For example, 100 (× 10000 = 1,000,000) at 4.9%
	 * × 1.0 over 20 years gives 4166.67 + 4083.33 = 8250.00.
	 */
	public Double calcMonthRepay(int benjin, double lilu, double lilubeishu,
			int nianxian) {

		int months = nianxian * 12;
		double monthLiLu = calcMonthLiLu(lilu, lilubeishu);
		double benJin = benjin * 10000;
		double monthBenJin = benJin / months;
		double monthLixi = benJin * monthLiLu;
		return monthBenJin + monthLixi;
	}

	public double calcMonthLiLu(double lilu, double lilubeishu) {
		// Annual percentage times multiplier, as a fraction, split over 12 months; 4.9 × 1.0 ×
		// 0.01 / 12 ≈ 0.0040833.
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
			// every month repays the same principal share, the principal divided by the months
			double monthBenJin = bj / (c.getNianxian() * 12);

			for (int i = 0; i < c.getNianxian() * 12; i++) {

				Log.d(Calcer.class.getSimpleName(), "getNianxian" + i);
				MonthRepay m = new MonthRepay(i + 1);

				Repay repay = new Repay();
				// Interest is charged on the balance before this month's principal is subtracted
				// below; swapping the two steps would undercharge every month by one share's
				// interest.
				double l = bj * monthLiLu;
				double b = monthBenJin;

				bj = bj - b;

				repay.setLixi(l);
				repay.setBenjin(b);
				repay.setName(c.getName());

				Log.d(Calcer.class.getSimpleName(), "getNianxian" + i
						+ "repay " + repay.toString() + "ben jin " + bj);
				// m is kept only when it is appended; when month i already exists from an earlier
				// credit, the repay goes into that entry, so each month index holds one MonthRepay
				// for all credits.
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
