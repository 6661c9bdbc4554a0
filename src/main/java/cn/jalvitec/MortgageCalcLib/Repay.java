/*
 * Serializable value holder for one named credit's principal and interest in a single month.
 * getSum and toString derive from the two amounts, and add folds another Repay into this one.
 */
package cn.jalvitec.MortgageCalcLib;

import java.io.Serializable;

/**
 * One credit's share of a month: the principal part (benjin) and the interest part (lixi).
 */
public class Repay implements Serializable {

	private static final long serialVersionUID = 2417950312906541127L;

	private String name;

	private double benjin;// 本金

	private double lixi;// 利息

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getBenjin() {
		return benjin;
	}

	public void setBenjin(double benjin) {
		this.benjin = benjin;
	}

	public double getLixi() {
		return lixi;
	}

	public void setLixi(double lixi) {
		this.lixi = lixi;
	}

	/**
	 * The month's payment: principal plus interest.
	 */
	public double getSum() {
		return benjin + lixi;
	}

	/**
	 * Adds another repay's principal and interest to this one, as MonthRepay's 合计 entry does.
	 */
	public void add(Repay repay) {
		// Changes this object in place and leaves name untouched. A running total therefore needs
		// its own Repay, or it would alter one of the credits it sums.
		this.benjin = this.benjin + repay.getBenjin();
		this.lixi = this.lixi + repay.getLixi();
	}

	@Override
	public String toString() {
		// Prints the raw doubles with no rounding: name "x" with benjin 1.5 and lixi 0.5 gives
		// "x:2.0(本:1.5 息:0.5)", and a null name prints as "null".
		return name + ":" + getSum() + "(本:" + benjin + " 息:" + lixi + ")";
	}

}
