package jp.co.eldeto.system.datastore.application.domain.deal;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 伝票明細情報
 */
public class DealDetailBase implements Serializable {
	/** 顧客会社コード */
	private String customerCompanyCode;

	/** 顧客組織コード */
	private String customerDepartmentCode;

	/** 伝票コード */
	private String dealCode;

	/** 明細アイテムコード */
	private String itemCode;

	/** デフォルトDate */
	private Date defaultDate = null;

	/** 各Termに対するDealDetailTerminable集合([K]Term, [V]DealDetailTerminable) */
	private SortedMap terminables = new TreeMap();


	/**
	 * DealDetailBaseクラスのデフォルトコンストラクタ.
	 */
	public DealDetailBase() {
		// The default date is the moment of construction, so the no-argument getters read the term
		// containing "now" at creation time, not at call time.
		setDefaultDate(Calendar.getInstance().getTime());
	}


	/**
	 * DealDetailBaseクラスのコンストラクタ.
	 * @param date デフォルトDate
	 */
	public DealDetailBase(final Date date) {
		setDefaultDate(date);
	}


	/**
	 * デフォルトDateを返す.
	 * @return デフォルトDate
	 */
	public Date getDefaultDate() {
		return defaultDate;
	}


	/**
	 * デフォルトのDateを設定する.
	 * @param defaultDate デフォルトのDate
	 */
	public void setDefaultDate(final Date defaultDate) {
		this.defaultDate = defaultDate;
	}


	/**
	 * DealDetailBaseに含まれる全てのTerm(期間)の配列を返す.
	 * @return DealDetailBaseに含まれる全てのTermの配列
	 */
	public Term[] getTerms() {
		int num = terminables.size();
		Term[] result = new Term[num];

		// Keys come out in the TreeMap's sort order, so the array is ordered by Term's comparison;
		// the map is never changed during this loop.
		Iterator terms = terminables.keySet().iterator();
		for (int i = 0; i < num; i++) {
			Term term = (Term)terms.next();
			result[i] = term;
		}
		return result;
	}


	/**
	 * 指定された Term の期間を持つDealDetailTerminableを取得する.
	 * @param term 期間
	 * @return 指定されたTermの期間を持つDealDetailTerminable。存在しない場合はnullを返す。
	 */
	public DealDetailTerminable getDealDetailTerminable(final Term term) {
		// A TreeMap get with a key it cannot compare can throw; that case is reported as "not
		// found" instead of propagating.
		try {
			return (DealDetailTerminable)terminables.get(term);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}


	/**
	 * 指定された日付を含む期間を持つ DealDetailTerminable を取得する.
	 * @param date 日付
	 * @return 指定された日付を含む期間のDealDetailTerminable。存在しない場合はnullを返す。
	 */
	public DealDetailTerminable getDealDetailTerminable(final Date date) {
		// Returns the first term, in sorted order, that contains the date; if terms overlap, later
		// matches are ignored. A null default date goes straight to containsDate.
		Iterator terminableKeys = terminables.keySet().iterator();
		while (terminableKeys.hasNext()) {
			Term term = (Term)terminableKeys.next();
			if (term.containsDate(date)) return (DealDetailTerminable)terminables.get(term);
		}

		return null;
	}


	/**
	 * 指定された期間のDealDetailTerminableを設定する.
	 * @param term 期間
	 * @param data 設定するDealDetailTerminable
	 */
	public void putDealDetailTerminable(final Term term, final DealDetailTerminable data) {
		// Putting an equal Term replaces the earlier entry rather than adding a second one.
		terminables.put(term, data);
	}


	/**
	 * 指定された期間を持つDealDetailTerminableを削除する.
	 * @param term 削除する期間
	 */
	public void removeDealDetailTerminable(final Term term) {
		terminables.remove(term);
	}


	/**
	 * 顧客会社コードを返す.
	 * @return customerCompanyCode 顧客会社コード
	 */
	public String getCustomerCompanyCode() {
		return customerCompanyCode;
	}


	/**
	 * 顧客会社コードを設定する.
	 * @param customerCompanyCode 設定する顧客会社コード
	 */
	public void setCustomerCompanyCode(final String customerCompanyCode) {
		this.customerCompanyCode = customerCompanyCode;
	}


	/**
	 * 顧客組織コードを返す.
	 * @return 顧客組織コード
	 */
	public String getCustomerDepartmentCode() {
		return customerDepartmentCode;
	}


	/**
	 * 顧客組織コードを設定する.
	 * @param customerDepartmentCode 設定する顧客組織コード
	 */
	public void setCustomerDepartmentCode(final String customerDepartmentCode) {
		this.customerDepartmentCode = customerDepartmentCode;
	}


	/**
	 * 伝票コードを返す.
	 * @return 伝票コード
	 */
	public String getDealCode() {
		return dealCode;
	}


	/**
	 * 伝票コードを設定する.
	 * @param dealCode 伝票コード
	 */
	public void setDealCode(final String dealCode) {
		this.dealCode = dealCode;
	}


	/**
	 * 明細アイテムコードを返す.
	 * @return 明細アイテムコード
	 */
	public String getItemCode() {
		return itemCode;
	}


	/**
	 * 明細アイテムコードを設定する.
	 * @param itemCode 明細アイテムコード
	 */
	public void setItemCode(final String itemCode) {
		this.itemCode = itemCode;
	}


	/**
	 * デフォルトDateでの伝票明細単位コードを返す.
	 * @return デフォルトDateでの伝票明細単位コード
	 */
	public String getUnitCode() {
		// Null when no term contains the default date, and the same holds for the amount and price
		// getters, which return 0 instead.
		return getUnitCode(getDefaultDate());
	}


	/**
	 * 指定日時での伝票明細単位コードを返す.
	 * @param date 指定日時
	 * @return 指定日時での伝票明細単位コード
	 */
	public String getUnitCode(final Date date) {
		DealDetailTerminable dtoT = getDealDetailTerminable(date);
		if(dtoT != null){
			return dtoT.getUnitCode();
		}else{
			return null;
		}
	}


	/**
	 * デフォルト日時での伝票明細アイテム数を返す.
	 * @return 伝票明細アイテム数
	 * 　伝票明細のデータが存在しなければ0が返る
	 */
	public int getAmount() {
		return getAmount(getDefaultDate());
	}


	/**
	 * 指定日時での伝票明細アイテム数を返す.
	 * @param date 指定日時
	 * @return 伝票明細アイテム数
	 * 　伝票明細のデータが存在しなければ0が返る
	 */
	public int getAmount(final Date date) {
		DealDetailTerminable dtoT = getDealDetailTerminable(date);
		if(dtoT != null){
			return dtoT.getAmount();
		}else{
			// Zero here means "no term covers this date", which callers cannot tell apart from a
			// stored amount of 0.
			return 0;
		}
	}


	/**
	 * デフォルト日時での伝票明細アイテム単価を返す.
	 * @return 伝票明細アイテム単価
	 * 　伝票明細のデータが存在しなければ0が返る
	 */
	public double getUnitPrice() {
		return getUnitPrice(getDefaultDate());
	}


	/**
	 * 指定日時での伝票明細アイテム単価を返す.
	 * @param date 指定日時
	 * @return 伝票明細アイテム単価
	 * 　伝票明細のデータが存在しなければ0が返る
	 */
	public double getUnitPrice(final Date date) {
		DealDetailTerminable dtoT = getDealDetailTerminable(date);
		if(dtoT != null){
			return dtoT.getUnitPrice();
		}else{
			return 0;
		}
	}


}
