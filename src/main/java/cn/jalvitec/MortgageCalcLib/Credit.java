/*
 * Holds one loan's terms as a mutable, serializable value: name, principal, term in years, annual
 * rate and rate multiplier. The calculators read the principal as a count of ten-thousands and the
 * rate as a percentage. equals and hashCode compare all five fields, so equal credits hash alike.
 */
package cn.jalvitec.MortgageCalcLib;

import java.io.Serializable;

public class Credit implements Serializable {

	private static final long serialVersionUID = -1132592383104138884L;
	private String name;
	/**
	 * The calculators multiply this by 10000, so the loan amount is principal × 10000.
	 */
	private int principal;// 贷款本金
	private int nianxian;// 贷款年限
	/**
	 * A percentage: the calculators scale it by 0.01 before dividing by 12.
	 */
	private double lilu;// 利率
	private double lilubeishu;// 利率倍数

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPrincipal() {
		return principal;
	}

	public void setPrincipal(int principal) {
		this.principal = principal;
	}

	public int getNianxian() {
		return nianxian;
	}

	public void setNianxian(int nianxian) {
		this.nianxian = nianxian;
	}

	public double getLilu() {
		return lilu;
	}

	public void setLilu(double lilu) {
		this.lilu = lilu;
	}

	public double getLilubeishu() {
		return lilubeishu;
	}

	public void setLilubeishu(double lilubeishu) {
		this.lilubeishu = lilubeishu;
	}

	@Override
	public String toString() {

		return name + ":" + principal + "万" + nianxian + "年\n" + "利率:" + lilu
				+ "%的 " + lilubeishu + " 倍";
	}

	/**
	 * The benjin argument fills principal; the order is name, principal, years, rate, multiplier,
	 * unlike calcMonthRepay, which takes the rate before the years.
	 */
	public Credit(String name, int benjin, int nianxian, double lilu,
			double lilubeishu) {
		super();
		this.name = name;
		this.principal = benjin;
		this.nianxian = nianxian;
		this.lilu = lilu;
		this.lilubeishu = lilubeishu;
	}

	/**
	 * Leaves name null and the numbers zero; equals and hashCode both handle a null name.
	 */
	public Credit() {

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + principal;
		long temp;
		temp = Double.doubleToLongBits(lilu);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(lilubeishu);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + nianxian;

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Credit other = (Credit) obj;
		if (principal != other.principal)
			return false;
		// Doubles are compared by bit pattern, so NaN equals NaN but 0.0 and -0.0 differ, matching
		// the doubleToLongBits hashing above.
		if (Double.doubleToLongBits(lilu) != Double.doubleToLongBits(other.lilu))
			return false;
		if (Double.doubleToLongBits(lilubeishu) != Double
				.doubleToLongBits(other.lilubeishu))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;

		if (nianxian != other.nianxian)
			return false;
		return true;
	}

}
