/*
 * Collects the repayments due in one month of a schedule, one per credit. With two or more credits
 * the list also carries a combined entry at index 0 that is updated as credits are added, so
 * callers see either [r1] or [total, r1, …, rn].
 */
package cn.jalvitec.MortgageCalcLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MonthRepay implements Serializable {

	private static final long serialVersionUID = 958838605996546362L;

	private int monthNumber;

	private List<Repay> repayList;

	public int getMonthNumber() {
		return monthNumber;
	}

	public void setMonthNumber(int monthNumber) {
		this.monthNumber = monthNumber;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("第").append(monthNumber).append("月:");

		for (Repay r : repayList) {
			sb.append(r.toString());
		}

		return sb.toString();
	}

	public MonthRepay(int monthNumber) {
		super();
		this.monthNumber = monthNumber;
		this.repayList = new ArrayList<Repay>();
	}

	/**
	 * On the second repay, the first is copied into a new 合计 entry at index 0 so the total covers
	 * it; each later repay is folded into that entry through Repay.add and then appended.
	 */
	public void addRepay(Repay repay) {
		if (repayList.size() == 0) {
			repayList.add(repay);
		} else {

			if (repayList.size() == 1) {
				Repay sum = new Repay();
				sum.setBenjin(repayList.get(0).getBenjin());
				sum.setLixi(repayList.get(0).getLixi());
				sum.setName("合计");
				repayList.add(0, sum);
			}
			repayList.get(0).add(repay);
			repayList.add(repay);

		}

	}

	public List<Repay> getRepayList() {
		return repayList;
	}

}
