/*
 * Robolectric tests that drive the real calculator form the way a user would. They pick spinner
 * items, type into fields and press buttons, then read the result dialog, the month list built on
 * a background thread and the per-month detail screens. Every test starts from the launcher
 * activity in a fresh state. The helpers idle the main looper so that selection listeners and
 * posted work run before anything is asserted.
 */
package cn.jalvitec.MortgageCalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jalvitec.MortgageCalcLib.BenJinCalcer;
import cn.jalvitec.MortgageCalcLib.BenXiCalcer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the manifest names it and clicks through its three screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MortgageCalcTest {

	Application app;
	MortgageCalc form;

	@Before
	public void startApp() throws Exception {
		// The launcher activity is found through the package manager, so the test follows the
		// manifest. The cast to MortgageCalc fails if the manifest names any other activity.
		app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> c = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		form = (MortgageCalc) Robolectric.buildActivity(c, main).setup().get();
	}

	/**
	 * setSelection only posts the item-selected callback; idling the main looper makes the form's
	 * listener run before the caller asserts.
	 */
	private void select(int spinner, int position) {
		((Spinner) form.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly with no key events, so only text-change logic can react to it.
	 */
	private void type(int id, String s) {
		((TextView) form.findViewById(id)).setText(s);
	}

	/**
	 * Assumes each click opens a new AlertDialog. Checks its title and returns the message so that
	 * tests can compare the whole formatted result.
	 */
	private String calc() {
		form.findViewById(R.id.calcButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("计算结果", shadowOf(dialog).getTitle().toString());
		return shadowOf(dialog).getMessage().toString();
	}

	private int visibility(int id) {
		return form.findViewById(id).getVisibility();
	}

	/** Waits for the activity that a screen (or the list button's thread) starts next. */
	private <T extends Activity> T next(Class<T> c) throws InterruptedException {
		// Polls up to 1000 times with 10 ms sleeps, about ten seconds, because the list button
		// starts its activity from a worker thread. Each pass idles the looper so posted work can
		// run. getNextStartedActivity removes the intent it returns.
		Intent intent = null;
		for (int i = 0; intent == null && i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(app).getNextStartedActivity();
			if (intent == null) {
				Thread.sleep(10);
			}
		}
		assertNotNull(intent);
		assertEquals(c.getName(), intent.getComponent().getClassName());
		// Robolectric only records the intent, so the activity is built and set up here from that
		// same intent, extras included.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private MonthRepayListActivity openList() throws InterruptedException {
		form.findViewById(R.id.calcListButton).performClick();
		// The progress dialog must already be the latest dialog right after the click, before the
		// next activity appears.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在计算...", shadowOf(progress).getMessage().toString());
		return next(MonthRepayListActivity.class);
	}

	private String row(ListView list, int position, int id) {
		// A null convertView makes the adapter build a fresh row, so no recycled row can leak
		// earlier text into the result.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private MonthRepayDetailActivity openDetail(MonthRepayListActivity list, int position) throws InterruptedException {
		ListView view = list.findViewById(R.id.monthRepayListView);
		shadowOf(view).performItemClick(position);
		return next(MonthRepayDetailActivity.class);
	}

	/** The detail's blocks, after its title and button row: each TextView's text, in order. */
	private static String blocks(MonthRepayDetailActivity detail) {
		// Each TextView's text is followed by one space, and the final trim removes the space
		// after the last one.
		ViewGroup mrd = detail.findViewById(R.id.mrd_mainLayout);
		StringBuilder sb = new StringBuilder();
		for (int i = 2; i < mrd.getChildCount(); i++) {
			collect(mrd.getChildAt(i), sb);
		}
		return sb.toString().trim();
	}

	/**
	 * Depth-first, in child order, so nested layouts come out in the order they appear on screen.
	 */
	private static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append(' ');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void start() {
		assertTrue(app instanceof MortgateCalcApp);
		Spinner daikuan = form.findViewById(R.id.daikuanleibieSpinner);
		assertEquals(3, daikuan.getCount());
		assertEquals("组合贷款", daikuan.getItemAtPosition(2));
		Spinner huankuan = form.findViewById(R.id.huankuanfangshiSpinner);
		assertEquals("等额本金", huankuan.getItemAtPosition(1));
		Spinner lilu = form.findViewById(R.id.liluSpinner);
		assertEquals(15, lilu.getCount());
		assertEquals("10年12月26日利率下限(7折)", lilu.getItemAtPosition(14));
		Spinner nx = form.findViewById(R.id.nianXianText);
		assertEquals(30, nx.getCount());
		assertEquals("1年(12期)", nx.getItemAtPosition(0));
		assertEquals("30年(360期)", nx.getItemAtPosition(29));
		assertEquals("6.90", text(form, R.id.liLuText));
		assertEquals("1.00", text(form, R.id.liLuBeiShuText));
		assertEquals(View.VISIBLE, visibility(R.id.benjinLayout));
		assertEquals(View.INVISIBLE, visibility(R.id.gjBenjinLayout));
	}

	@Test
	public void loanTypeSwitchesRowsAndRates() {
		select(R.id.daikuanleibieSpinner, 1);
		assertEquals(View.INVISIBLE, visibility(R.id.benjinLayout));
		assertEquals(View.VISIBLE, visibility(R.id.gjBenjinLayout));
		assertEquals("4.45", text(form, R.id.liLuText));
		select(R.id.nianXianText, 5);
		assertEquals("4.90", text(form, R.id.liLuText));
		select(R.id.daikuanleibieSpinner, 2);
		assertEquals(View.VISIBLE, visibility(R.id.benjinLayout));
		assertEquals(View.VISIBLE, visibility(R.id.gjBenjinLayout));
		assertEquals("7.05", text(form, R.id.liLuText));
		select(R.id.daikuanleibieSpinner, 0);
		assertEquals(View.INVISIBLE, visibility(R.id.gjBenjinLayout));
	}

	@Test
	public void rateTableSetsRateAndMultiplier() {
		select(R.id.liluSpinner, 6);
		assertEquals("6.65", text(form, R.id.liLuText));
		assertEquals(".85", text(form, R.id.liLuBeiShuText));
		select(R.id.liluSpinner, 9);
		assertEquals("6.45", text(form, R.id.liLuText));
		assertEquals("1.10", text(form, R.id.liLuBeiShuText));
		select(R.id.liluSpinner, 14);
		assertEquals("6.22", text(form, R.id.liLuText));
		assertEquals(".70", text(form, R.id.liLuBeiShuText));
		select(R.id.liluSpinner, 0);
		select(R.id.nianXianText, 5);
		assertEquals("7.05", text(form, R.id.liLuText));
		assertEquals("1.00", text(form, R.id.liLuBeiShuText));
	}

	@Test
	public void repaymentMethodChoosesCalcer() {
		select(R.id.huankuanfangshiSpinner, 1);
		assertTrue(form.calcer.getCalcer() instanceof BenJinCalcer);
		type(R.id.benJinText, "10");
		select(R.id.nianXianText, 9);
		// 等额本金 adds up its falling payments: 7.05% on 10万 over 10年
		assertEquals("首月还款:1420.83\n还款总额:135543.75\n利息合计:35543.75", calc());
		select(R.id.huankuanfangshiSpinner, 0);
		assertTrue(form.calcer.getCalcer() instanceof BenXiCalcer);
	}

	@Test
	public void calcShowsResultForEachLoanType() {
		// With the amount field empty, all three values are zero, and the format prints them
		// without a leading 0.
		assertEquals("首月还款:.00\n还款总额:.00\n利息合计:.00", calc());
		type(R.id.benJinText, "10");
		assertEquals("首月还款:8648.07\n还款总额:103776.78\n利息合计:3776.78", calc());
		// the commercial field's text is left out of a provident loan
		select(R.id.daikuanleibieSpinner, 1);
		type(R.id.gjBenJinText, "10");
		assertEquals("首月还款:8535.56\n还款总额:102426.77\n利息合计:2426.77", calc());
		select(R.id.daikuanleibieSpinner, 2);
		// The combined result adds the two loans: 8648.07 + 8535.56 = 17183.63. The totals add the
		// unrounded amounts, so the result is 206203.56 rather than 103776.78 + 102426.77 =
		// 206203.55.
		assertEquals("首月还款:17183.63\n还款总额:206203.56\n利息合计:6203.56", calc());
	}

	@Test
	public void monthListShowsOneRowAMonth() throws InterruptedException {
		type(R.id.benJinText, "10");
		MonthRepayListActivity list = openList();
		assertEquals("商业贷款:10万1年\n利率:6.9%的 1.0 倍", text(list, R.id.mortgageInfoText));
		ListView view = list.findViewById(R.id.monthRepayListView);
		assertEquals(12, view.getAdapter().getCount());
		assertEquals("第1月", row(view, 0, R.id.MonthRepayListitem_month));
		// The first month's interest is 100000 × 6.9% / 12 = 575.00, so principal is 8648.07 −
		// 575.00 = 8073.07.
		assertEquals("商业贷款:8648.07\n本:8073.07 息:575.00", row(view, 0, R.id.MonthRepayListitem_content));
	}

	@Test
	public void monthDetailPagesThroughMonths() throws InterruptedException {
		type(R.id.benJinText, "10");
		MonthRepayListActivity list = openList();
		// List position 3 opens 第4月; the title repeats the list header with the month appended.
		MonthRepayDetailActivity detail = openDetail(list, 3);
		assertEquals("商业贷款:10万1年\n利率:6.9%的 1.0 倍\n第4月", text(detail, R.id.mrd_title));
		assertEquals("商业贷款: 8648.07 本金 8213.13 利息 434.94", blocks(detail));

		// Paging finishes the current detail screen and starts a new one for the adjacent month,
		// rather than updating this screen.
		detail.findViewById(R.id.mrd_pre_month_Button).performClick();
		assertTrue(detail.isFinishing());
		MonthRepayDetailActivity third = next(MonthRepayDetailActivity.class);
		assertTrue(text(third, R.id.mrd_title).endsWith("第3月"));

		MonthRepayDetailActivity first = openDetail(list, 0);
		// At month 1 the previous button only shows a toast, and at month 12 the next button does
		// the same.
		first.findViewById(R.id.mrd_pre_month_Button).performClick();
		assertEquals("已经是 第一月", ShadowToast.getTextOfLatestToast());
		MonthRepayDetailActivity last = openDetail(list, 11);
		last.findViewById(R.id.mrd_next_month_Button).performClick();
		assertEquals("已经是最后一月", ShadowToast.getTextOfLatestToast());
		last.findViewById(R.id.mrd_return_Button).performClick();
		assertTrue(last.isFinishing());
	}

	@Test
	public void combinedLoanListsAndDetailsTheSum() throws InterruptedException {
		select(R.id.daikuanleibieSpinner, 2);
		// Position 19 is 20年, so the list has 240 rows. For a combined loan the first row and
		// block are the 合计 total: 1556.61 + 654.44 = 2211.05.
		select(R.id.nianXianText, 19);
		type(R.id.benJinText, "20");
		type(R.id.gjBenJinText, "10");
		MonthRepayListActivity list = openList();
		ListView view = list.findViewById(R.id.monthRepayListView);
		assertEquals(240, view.getAdapter().getCount());
		assertTrue(row(view, 0, R.id.MonthRepayListitem_content).startsWith("合计:2211.05\n"));
		String blocks = blocks(openDetail(list, 0));
		assertTrue(blocks, blocks.matches("合计: 2211\\.05 .*商业贷款: 1556\\.61 .*公积金: 654\\.44 .*"));
	}
}
