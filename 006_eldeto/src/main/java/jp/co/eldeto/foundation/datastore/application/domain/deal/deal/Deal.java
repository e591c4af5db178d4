/*
 * A serializable deal: identifying codes, name, type, currency and notes, plus per-period values
 * (DealTerminable) keyed by Term. A default date, the construction time unless one is given, picks
 * the period that the no-argument getUnitPrice reads. Date lookups scan the terms in sorted order
 * and take the first one that contains the date.
 */
package jp.co.eldeto.foundation.datastore.application.domain.deal.deal;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

public class Deal implements Serializable {
	
	private String customerCompanyCode;
	private String customerDepartmentCode;
	private String dealCode;
	private String dealName;
	private int dealType;
	private String currencyCode;
	private String notes;
	private Date defaultDate = null;
	/**
	 * Periods of the deal, keyed by Term's natural ordering. That ordering sets the order of
	 * getTerms and of the date scan.
	 */
	private SortedMap terminables = new TreeMap();
	
	public Deal() {
		super();
		setDefaultDate(Calendar.getInstance().getTime());
	}

	public Deal(Date date) {
		super();
		setDefaultDate(date);
	}

	public Date getDefaultDate() {
		return defaultDate;
	}

	public void setDefaultDate(Date defaultDate) {
		this.defaultDate = defaultDate;
	}

	/**
	 * Copies the keys into an array in ascending term order. A deal with no periods gives an empty
	 * array.
	 */
	public Term[] getTerms() {

		int num = terminables.size();
		Term[] result = new Term[num];

		Iterator terms = terminables.keySet().iterator();

		for (int i = 0; i < num; i++) {
			Term term = (Term) terms.next();
			result[i] = term;
		}

		return result;
	}

	/**
	 * TreeMap matches the key by compareTo, not equals. Returns null when no equal term is stored
	 * or when the lookup throws IllegalArgumentException.
	 */
	public DealTerminable getDealTerminable(Term term) {
		try {
			return (DealTerminable) terminables.get(term);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Scans in term order, and the first term whose containsDate accepts the date wins. With
	 * overlapping terms the earlier-sorted one is used; if none match, the result is null.
	 */
	public DealTerminable getDealTerminable(Date date) {
		
		Iterator terminableKeys = terminables.keySet().iterator();
		while (terminableKeys.hasNext()) {
			Term term = (Term) terminableKeys.next();
			if (term.containsDate(date)) {
				return (DealTerminable) terminables.get(term);
			}
		}
		return null;
	}

	public void putDealTerminable(Term term, DealTerminable dealTerminable) {
		
		terminables.put(term, dealTerminable);
	}

	public void removeDealTerminable(Term term) {

	    terminables.remove(term);
	}

	public String getCustomerCompanyCode() {
		return customerCompanyCode;
	}

	public void setCustomerCompanyCode(String customerCompanyCode) {
		this.customerCompanyCode = customerCompanyCode;
	}

	public String getCustomerDepartmentCode() {
		return customerDepartmentCode;
	}

	public void setCustomerDepartmentCode(String customerDepartmentCode) {
		this.customerDepartmentCode = customerDepartmentCode;
	}

	public String getDealCode() {
		return dealCode;
	}

	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}

	public String getDealName() {
		return dealName;
	}

	public void setDealName(String dealName) {
		this.dealName = dealName;
	}

	public int getDealType() {
		return dealType;
	}

	public void setDealType(int dealType) {
		this.dealType = dealType;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public double getUnitPrice() {
		return getUnitPrice(getDefaultDate());
	}

	/**
	 * A date covered by no term gives 0.0, the same result as a stored price of zero.
	 */
	public double getUnitPrice(Date date) {
		DealTerminable dtoT = getDealTerminable(date);
		if (dtoT != null) {
			return dtoT.getUnitPrice();
		} else {
			return 0.0;
		}
	}

}
