/*
 * Strategy for one repayment method, giving a single payment and a merged month-by-month schedule;
 * Calcer can swap it.
 */
package cn.jalvitec.MortgageCalcLib;

import java.io.Serializable;
import java.util.List;

public interface MortgageCalcer extends Serializable {
	public Double calcMonthRepay(int benjin, double lilu, double lilubeishu,
			int nianxian);

	public Double calcMonthRepay(Credit credit);

	public List<MonthRepay> calcMonthRepayList(List<Credit> creditList);
}
