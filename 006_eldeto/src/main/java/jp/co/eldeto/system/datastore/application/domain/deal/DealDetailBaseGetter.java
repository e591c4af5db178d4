/*
 * Turns a deal into one DealDetailBase per item code, holding one DealDetailTerminable per deal
 * term. The package-level getDealDetailBase(Deal) walks every term of the deal and every detail in
 * that term. It creates the base for an item the first time that item appears, using the private
 * helper that copies the deal's customer and deal codes. For each detail it then files the
 * detail's unit code, amount and unit price under the current term.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.DealTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.deal.detail.DealDetail;
import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 伝票明細情報を提供するための組み立て処理群.
 */
public class DealDetailBaseGetter {

	/**
	 * 引数で渡された伝票に紐付く伝票明細を組み立てて返す.
	 * @param deal 伝票
	 * @return 引数で渡された伝票に紐付く伝票明細のリスト[DealDetailBase, ...]
	 */
	static DealDetailBase[] getDealDetailBase(final Deal deal){
		// Keyed by item code, so an item found in several terms shares one base. Being a HashMap,
		// it gives the returned array no defined order.
		Map map = new HashMap();
		Term[] terms = deal.getTerms();
		for(int i = 0 ; i < terms.length ; i++){
			DealTerminable dealT = deal.getDealTerminable(terms[i]);
			DealDetail[] details = dealT.getDetails();
			for(int j = 0 ; j < details.length ; j++){
				// Example: item A appears in terms T1 and T2. T1 creates A's base, and T2 finds it
				// here, so A ends up with two terminables.
				DealDetailBase base = (DealDetailBase)map.get(details[j].getItemCode());
				if(base == null){
					base = getDealDetailBase(deal, details[j]);
					// Keyed by the base's item code, which the helper copied from this same
					// detail, so later lookups by details[j].getItemCode() hit it.
					map.put(base.getItemCode(), base);
				}
				DealDetailTerminable terminable = getDealDetailTerminable(details[j]);
				// The terminables map replaces by term, so if one term held two details with the
				// same item code, the later detail's values win.
				base.putDealDetailTerminable(terms[i], terminable);
			}
		}

		//戻り値を配列に
		Collection col = map.values();
		return (DealDetailBase[])col.toArray(new DealDetailBase[col.size()]);
	}

	/**
	 * 伝票からDealDetailBaseを生成するメソッド
	 * @param deal 伝票
	 * @param dealDetail 伝票明細
	 * @return DealDetailBase　伝票明細基本情報
	 */
	private static DealDetailBase getDealDetailBase(final Deal deal, final DealDetail dealDetail){
		// The no-argument constructor stamps the current time as the default date, so the
		// date-less getters read the term containing the moment of assembly.
		DealDetailBase base = new DealDetailBase();
		base.setCustomerCompanyCode(deal.getCustomerCompanyCode());
		base.setCustomerDepartmentCode(deal.getCustomerDepartmentCode());
		base.setDealCode(deal.getDealCode());
		base.setItemCode(dealDetail.getItemCode());
		return base;
	}


	/**
	 * 伝票明細からDealDetailTerminableの生成するメソッド
	 * @param dealDetail 伝票明細
	 * @return DealDetailTerminable  伝票明細期間情報
	 */
	private static DealDetailTerminable getDealDetailTerminable(final DealDetail dealDetail){
		DealDetailTerminable dtoT = new DealDetailTerminable();
		dtoT.setUnitCode(dealDetail.getUnitCode());
		dtoT.setAmount(dealDetail.getAmount());
		dtoT.setUnitPrice(dealDetail.getUnitPrice());
		return dtoT;
	}



}
