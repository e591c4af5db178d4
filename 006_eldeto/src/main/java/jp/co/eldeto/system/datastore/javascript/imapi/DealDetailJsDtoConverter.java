/*
 * Converts between DealDetail objects and script objects in both directions using one set of
 * property names. toDealDetail copies each present property after a type check, storing amount as
 * an int and unitPrice as a double. toScriptable writes all four properties, boxing the numbers,
 * and toNativeArray maps an array element by element through toScriptable. DealJsDtoConverter uses
 * this class for the detail lists of each deal term.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.deal.detail.DealDetail;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 取引明細ドメインのJavascript DTO変換クラス
 */
public class DealDetailJsDtoConverter {

	public static final String ITEM_CODE                = "itemCode";
	public static final String UNIT_CODE                = "unitCode";
	public static final String AMOUNT                   = "amount";
	public static final String UNIT_PRICE               = "unitPrice";

	public static DealDetail toDealDetail(Scriptable object) throws JsDtoConvertException {

		DealDetail dto = new DealDetail();

		if (object.has(ITEM_CODE, null)) {
			Object value = object.get(ITEM_CODE, null);
			JsDtoConverterUtil.validStringType(ITEM_CODE, value);
			dto.setItemCode( JsUtil.toString(value) );
		}
		if (object.has(UNIT_CODE, null)) {
			Object value = object.get(UNIT_CODE, null);
			JsDtoConverterUtil.validStringType(UNIT_CODE, value);
			dto.setUnitCode( JsUtil.toString(value) );
		}
		if (object.has(AMOUNT, null)) {
			Object value = object.get(AMOUNT, null);
			JsDtoConverterUtil.validNumberType(AMOUNT, value);
			// amount passes a number check but is stored through JsUtil.toInt, so a fractional
			// script value ends up as whatever int JsUtil.toInt makes of it.
			dto.setAmount( JsUtil.toInt(value) );
		}
		if (object.has(UNIT_PRICE, null)) {
			Object value = object.get(UNIT_PRICE, null);
			JsDtoConverterUtil.validNumberType(UNIT_PRICE, value);
			dto.setUnitPrice( JsUtil.toDouble(value) );
		}
		
		return dto;
	}

	
	public static NativeArray toNativeArray(DealDetail[] dtos) throws JsDtoConvertException {
		// A null array gives null and an empty array gives an empty script array. A null element
		// is stored as null, because toScriptable returns null for it.
		if (dtos == null) {
			return null;
		}
		
		// The array starts empty and is filled with put at index i, so script indexes match the
		// input positions.
		NativeArray arry = RuntimeObject.newArrayInstance(0);

		for (int i=0; i < dtos.length; i++) {
			arry.put(i, arry, toScriptable(dtos[i]));
		}
		return arry;
	}
	
	public static Scriptable toScriptable(DealDetail dto) throws JsDtoConvertException {
		if (dto == null) {
			return null;
		}
		
		Scriptable object = new ValueObject();
		object.put(ITEM_CODE,  object, dto.getItemCode());
		object.put(UNIT_CODE,  object, dto.getUnitCode());
		// The numbers are boxed so the script object holds Integer and Double values.
		object.put(AMOUNT,     object, new Integer(dto.getAmount()));
		object.put(UNIT_PRICE, object, new Double(dto.getUnitPrice()));
		
		return object;
	}
}
