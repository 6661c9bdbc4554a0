/*
 * Unit tests of Calcer with each repayment method plugged in. They check the per-month amount for
 * one credit or several and the schedule built from a credit list. For several credits, each month
 * lists a 合计 total followed by each credit's Repay.
 */
package cn.jalvitec.MortgageCalcLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The calculation code as the form uses it: a Calcer with the chosen method set in it.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcerTest {

	/**
	 * Adds up the principal of one entry index across all months. Entry 0 is the single credit's
	 * Repay, or 合计 while more than one credit is running.
	 */
	private static double principalSum(List<MonthRepay> months, int entry) {
		double sum = 0;
		for (MonthRepay m : months) {
			sum += m.getRepayList().get(entry).getBenjin();
		}
		return sum;
	}

	@Test
	public void benXiPaysTheSameEveryMonth() {
		Calcer calcer = new Calcer(new BenXiCalcer());
		Credit credit = new Credit("商业贷款", 10, 1, 6.9, 1.0);
		assertEquals(8648.0653, calcer.calcMonthRepay(credit), 1e-4);
		List<MonthRepay> months = calcer.calcMonthRepayList(Arrays.asList(credit));
		assertEquals(12, months.size());
		for (MonthRepay m : months) {
			assertEquals(8648.0653, m.getRepayList().get(0).getSum(), 1e-4);
		}
		Repay fourth = months.get(3).getRepayList().get(0);
		assertEquals(4, months.get(3).getMonthNumber());
		// Month 4 splits into 8213.13 + 434.94 = 8648.07, the same payment as every other month,
		// and the principal over the year totals the full 10万 (100000).
		assertEquals(8213.13, fourth.getBenjin(), 0.005);
		assertEquals(434.94, fourth.getLixi(), 0.005);
		assertEquals(100000, principalSum(months, 0), 1e-6);
	}

	@Test
	public void benJinRepaysAnEqualPrincipalShare() {
		Calcer calcer = new Calcer(new BenXiCalcer());
		// setCalcer replaces the method chosen in the constructor, so the BenXiCalcer passed in is
		// never used here.
		calcer.setCalcer(new BenJinCalcer());
		Credit credit = new Credit("商业贷款", 10, 10, 7.05, 1.0);
		assertEquals(1420.83, calcer.calcMonthRepay(credit), 0.005);
		List<MonthRepay> months = calcer.calcMonthRepayList(Arrays.asList(credit));
		assertEquals(120, months.size());
		double total = 0;
		for (int i = 0; i < months.size(); i++) {
			Repay r = months.get(i).getRepayList().get(0);
			// The principal is the same each month, 100000 / 120 = 833.33. Interest falls as the
			// balance shrinks, so every payment is smaller than the one before.
			assertEquals(100000 / 120.0, r.getBenjin(), 1e-9);
			assertTrue(r.getLixi() > 0);
			if (i > 0) {
				assertTrue(r.getSum() < months.get(i - 1).getRepayList().get(0).getSum());
			}
			total += r.getSum();
		}
		assertEquals(1420.83, months.get(0).getRepayList().get(0).getSum(), 0.005);
		assertEquals(135543.75, total, 1e-6);
	}

	@Test
	public void creditsMergeMonthByMonthWithASum() {
		Calcer calcer = new Calcer(new BenXiCalcer());
		Credit shangdai = new Credit("商业贷款", 20, 1, 6.9, 1.0);
		Credit gjj = new Credit("公积金", 10, 2, 4.45, 1.0);
		List<Credit> credits = Arrays.asList(shangdai, gjj);
		assertEquals(calcer.calcMonthRepay(shangdai) + calcer.calcMonthRepay(gjj), calcer.calcMonthRepay(credits), 1e-9);
		List<MonthRepay> months = calcer.calcMonthRepayList(credits);
		// the longer credit runs on alone after the shorter one ends
		assertEquals(24, months.size());
		List<Repay> first = months.get(0).getRepayList();
		assertEquals(3, first.size());
		assertEquals("合计", first.get(0).getName());
		assertEquals("商业贷款", first.get(1).getName());
		assertEquals("公积金", first.get(2).getName());
		assertEquals(first.get(1).getBenjin() + first.get(2).getBenjin(), first.get(0).getBenjin(), 1e-9);
		assertEquals(first.get(1).getLixi() + first.get(2).getLixi(), first.get(0).getLixi(), 1e-9);
		assertEquals(1, months.get(12).getRepayList().size());
		assertEquals(13, months.get(12).getMonthNumber());
		assertEquals(300000, principalSum(months, 0), 1e-6);
	}
}
