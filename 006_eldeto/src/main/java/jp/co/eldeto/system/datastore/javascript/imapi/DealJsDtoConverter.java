/*
 * Converts Deal objects between Java and script form, including their per-term data. toDeal copies
 * the basic properties, then for each integer-keyed entry of "terms" reads a Term and builds a
 * DealTerminable holding a unit price and a list of DealDetail made by DealDetailJsDtoConverter.
 * toScriptable goes the other way: it writes the basic properties, then a "terms" array whose
 * entries carry the term written by JsDtoConverterUtil.putTerm, the unit price and a "detail"
 * array. Both directions use the same constants and the same "terms"/"detail" layout.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.DealTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.deal.detail.DealDetail;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 取引情報ドメインのJavascript DTO変換クラス
 */
public class DealJsDtoConverter {

	/**
	 * UNIT_PRICE and DEAL_DETAIL belong to each term entry, not to the deal itself; the rest are
	 * top-level deal properties.
	 */
	public static final String CUSTOMER_COMPANY_CODE           = "customerCompanyCode";
	public static final String CUSTOMER_DEPARTMENT_CODE        = "customerDepartmentCode";
	public static final String DEAL_CODE                       = "dealCode";
	public static final String DEAL_NAME                       = "dealName";
	public static final String DEAL_TYPE                       = "dealType";
	public static final String CURRENCY_CODE                   = "currencyCode";
	public static final String NOTES                           = "notes";
	public static final String UNIT_PRICE                      = "unitPrice";
	public static final String DEAL_DETAIL                     = "detail";
	
	/**
	 * 取引ドメインに変換
	 * @param object 変換元ドメイン
	 * @return 変換後ドメイン
	 * @exception JsDtoConvertException 引数が不正の場合にスローされます。
	 */
	public static Deal toDeal(Scriptable object) throws JsDtoConvertException {
		Deal dto = new Deal();

		if (object.has(CUSTOMER_COMPANY_CODE, null)) {
			Object value = object.get(CUSTOMER_COMPANY_CODE, null);
			JsDtoConverterUtil.validStringType(CUSTOMER_COMPANY_CODE, value);
			dto.setCustomerCompanyCode( JsUtil.toString(value) );
		}
		if (object.has(CUSTOMER_DEPARTMENT_CODE, null)) {
			Object value = object.get(CUSTOMER_DEPARTMENT_CODE, null);
			JsDtoConverterUtil.validStringType(CUSTOMER_DEPARTMENT_CODE, value);
			dto.setCustomerDepartmentCode( JsUtil.toString(value) );
		}
		if (object.has(DEAL_CODE, null)) {
			Object value = object.get(DEAL_CODE, null);
			JsDtoConverterUtil.validStringType(DEAL_CODE, value);
			dto.setDealCode( JsUtil.toString(value) );
		}
		if (object.has(DEAL_NAME, null)) {
			Object value = object.get(DEAL_NAME, null);
			JsDtoConverterUtil.validStringType(DEAL_NAME, value);
			dto.setDealName( JsUtil.toString(value) );
		}
		if (object.has(DEAL_TYPE, null)) {
			Object value = object.get(DEAL_TYPE, null);
			// dealType must pass the number check but is stored through JsUtil.toInt.
			JsDtoConverterUtil.validNumberType(DEAL_TYPE, value);
			dto.setDealType( JsUtil.toInt(value) );
		}
		if (object.has(CURRENCY_CODE, null)) {
			Object value = object.get(CURRENCY_CODE, null);
			JsDtoConverterUtil.validStringType(CURRENCY_CODE, value);
			dto.setCurrencyCode( JsUtil.toString(value) );
		}
		if (object.has(NOTES, null)) {
			Object value = object.get(NOTES, null);
			JsDtoConverterUtil.validStringType(NOTES, value);
			dto.setNotes( JsUtil.toString(value) );
		}

		// "terms" is read without a has() guard; a null result from JsUtil.toObject leaves the
		// deal with no terminables.
		Scriptable terms = JsUtil.toObject(object.get("terms", null));
		if (terms != null) {
			Object[] termIds = terms.getIds();
			for (int i=0; i < termIds.length; i++) {
				// Only integer ids are treated as term entries; named properties on the collection
				// are skipped.
				if (termIds[i] instanceof Integer) {
					int index = ((Integer) termIds[i]).intValue();
					Scriptable objectT = JsUtil.toObject(terms.get(index, null));
					Term term = JsDtoConverterUtil.getTerm(objectT);
					
					DealTerminable dtoT = new DealTerminable();
					// Each entry gives one terminable, registered under the Term read from that
					// entry and then filled by jsToDealTerminable.
					dto.putDealTerminable(term, dtoT);
					jsToDealTerminable(objectT, dtoT);
				}
			}
		}
		return dto;
	}
	
	/**
	 * Fills one terminable: unitPrice is set when present, then each integer-keyed entry of
	 * "detail" is converted and appended with addDetail in the order getIds returns the ids. For
	 * example, two detail entries give two DealDetail objects on this term.
	 */
	private static void jsToDealTerminable(Scriptable objectT, DealTerminable dtoT) 
		throws JsDtoConvertException {

		// 単価を変換
		if (objectT.has(UNIT_PRICE, null)) {
			Object value = objectT.get(UNIT_PRICE, null);
			JsDtoConverterUtil.validNumberType(UNIT_PRICE, value);
			dtoT.setUnitPrice( JsUtil.toDouble(value) );
		}
		
		// 取引明細を変換
		Scriptable dealDetails = JsUtil.toObject(objectT.get(DEAL_DETAIL, null));
		if (dealDetails != null) {
			Object[] dealDetailIds = dealDetails.getIds();
			for (int i=0; i < dealDetailIds.length; i++) {
				if (dealDetailIds[i] instanceof Integer) {
					int index = ((Integer) dealDetailIds[i]).intValue();
					// The entry goes straight to toDealDetail without an object-type check of its
					// own.
					Scriptable objectDetail = JsUtil.toObject(dealDetails.get(index, null));
					
					DealDetail dtoDetail = DealDetailJsDtoConverter.toDealDetail(objectDetail);
					dtoT.addDetail(dtoDetail);
				}
			}
		}
	}

	/**
	 * A null array gives null, an empty array gives an empty script array, and null elements stay
	 * null at their index.
	 */
	public static NativeArray toNativeArray(Deal[] dtos) throws JsDtoConvertException {
		if (dtos == null) {
			return null;
		}
		
		NativeArray arry = RuntimeObject.newArrayInstance(0);

		for (int i=0; i < dtos.length; i++) {
			arry.put(i, arry, toScriptable(dtos[i]));
		}
		return arry;
	}	
	
	public static Scriptable toScriptable(Deal dto) throws JsDtoConvertException {
		if (dto == null) {
			return null;
		}
		
		Scriptable object = new ValueObject();

		// ■基本情報
		object.put(CUSTOMER_COMPANY_CODE    , object, dto.getCustomerCompanyCode());
		object.put(CUSTOMER_DEPARTMENT_CODE , object, dto.getCustomerDepartmentCode());
		object.put(DEAL_CODE                , object, dto.getDealCode());
		object.put(DEAL_NAME                , object, dto.getDealName());
		// dealType is boxed as an Integer so the script sees a number.
		object.put(DEAL_TYPE                , object, new Integer(dto.getDealType()));

		object.put(CURRENCY_CODE            , object, dto.getCurrencyCode());
		object.put(NOTES                    , object, dto.getNotes());

		// ■期間ごとの情報
		Term[] terms = dto.getTerms();
		NativeArray objectTs = RuntimeObject.newArrayInstance(0);
		object.put("terms", object, objectTs);
		
		for (int i=0; i < terms.length; i++) {
			DealTerminable dealTerminable = dto.getDealTerminable(terms[i]);

			Scriptable objectT = dealTerminableToScriptable(dealTerminable);
			// putTerm adds the term's own data to the per-term object that already holds the
			// details and unit price, so one entry carries all three.
			JsDtoConverterUtil.putTerm(objectT, terms[i]);
			objectTs.put(i, objectTs, objectT);
		}

		return object;
	}

	/**
	 * Builds one term entry: a "detail" array converted by DealDetailJsDtoConverter.toScriptable,
	 * in the order of getDetails, plus the unit price boxed as a Double; getDetails must not
	 * return null.
	 */
	private static Scriptable dealTerminableToScriptable(DealTerminable dtoT) throws JsDtoConvertException {
		Scriptable objectT = new ValueObject();

		DealDetail[] details = dtoT.getDetails();
		NativeArray objectDetails = RuntimeObject.newArrayInstance(0);
		objectT.put(DEAL_DETAIL, objectT, objectDetails);
		
		for (int i=0; i < details.length; i++) {
			Scriptable objectDetail = DealDetailJsDtoConverter.toScriptable(details[i]);
			objectDetails.put(i, objectDetails, objectDetail);
		}
		
		objectT.put(UNIT_PRICE, objectT, new Double(dtoT.getUnitPrice()));		
		return objectT;
	}
	
}
