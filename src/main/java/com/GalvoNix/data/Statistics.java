/*
 * Holds one care category's totals for a day: the category code, an amount kept as text, and a
 * count.
 */
package com.GalvoNix.data;

/**
 * The totals of one care category on a day: amount is minutes for breast milk and sleep, ml for the
 * others; for diapers count is the pee count and amount the poop count.
 */
public class Statistics {
	private int category = 0;
	/**
	 * Text rather than a number, starting at "0" so it can be shown without a null check.
	 */
	private String amount = "0";
	private int count = 0;

	public int getCategory() {
		return category;
	}
	public void setCategory(int category) {
		this.category = category;
	}

	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
