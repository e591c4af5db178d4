package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

//#CM359391
/**
 * アイテムテンプレート情報が反映されたJavaScriptのDtoを扱うクラスです。
 * このクラスを使用すると、簡単にJavaScriptとDtoを相互変換できます。
 */
public class ItemTemplateJsDtoConverter {
	
	//#CM359392
	/** JavaScriptのアクセス名：テンプレートコード */
	public static final String TEMPLATE_CODE = "templateCode";
	
	//#CM359393
	/** JavaScriptのアクセス名：テンプレート名 */
	public static final String TEMPLATE_NAME = "templateName";
	
	//#CM359394
	/** JavaScriptのアクセス名：備考 */
	public static final String NOTES = "notes";
	
	//#CM359395
	// [JavaScript -> Dto]
	//#CM359396
	// [method use: Avoid full word]
	//#CM359397
	/**
	 * JavaScriptオブジェクトからDtoを作成します。
	 * JavaScriptのオブジェクトのプロパティ名は{@link ItemTemplate}のプロパティ名と同じにしてください。
	 * 
	 * ◆サンプル
	 * <pre>
	 * obj = {
	 *    templateCode : "XXX",
	 *    templateName : "XXX",
	 *    notes : "XXX"
	 * }
	 * </pre>
	 * 
	 * 
	 * @param object
	 * @return アイテムテンプレートDto
	 * @throws JsDtoConvertException 型変換に失敗した場合
	 */
	public static ItemTemplate toItemTemplate(Scriptable object) throws JsDtoConvertException {
		ItemTemplate dto = new ItemTemplate();
		
		// Properties are copied only when present, so a partial object updates only the given
		// fields.
		if (object.has(TEMPLATE_CODE, null)) {
			Object value = object.get(TEMPLATE_CODE, null);
			JsDtoConverterUtil.validStringType(TEMPLATE_CODE, value);
			dto.setTemplateCode(JsUtil.toString(value));
		}
		
		if (object.has(TEMPLATE_NAME, null)) {
			Object value = object.get(TEMPLATE_NAME, null);
			JsDtoConverterUtil.validStringType(TEMPLATE_NAME, value);
			dto.setTemplateName(JsUtil.toString(value));
		}
		
		if (object.has(NOTES, null)) {
			Object value = object.get(NOTES, null);
			JsDtoConverterUtil.validStringType(NOTES, value);
			dto.setNotes(JsUtil.toString(value));
		}
				
		return dto;
	}

	//#CM359398
	// [Dto -> JavaScript]
	//#CM359399
	// [method use: Avoid full word]
	//#CM359400
	/**
	 * NativeArrayへの変換
	 * NativeArrayのプロパティ名は{@link ItemTemplate}のプロパティ名と同じになります。
	 * @param dtos ItemTemplate配列
	 * @return NativeArray
	 * @throws JsDtoConvertException 型変換に失敗した場合
	 */
	public static NativeArray toNativeArray(ItemTemplate[] dtos) throws JsDtoConvertException {
		// Null input gives null, not an empty array; each element goes through toScriptable, so
		// null elements stay null.
		if (dtos == null) {
			return null;
		}
		NativeArray arry = RuntimeObject.newArrayInstance(0);
        for (int i = 0; i < dtos.length; i++) {
        	arry.put(i, arry, toScriptable(dtos[i]));
        }
		return arry;		
	}
	
	//#CM359401
	/**
	 * Scriptableへの変換
	 * ScriptableObjectのプロパティ名は{@link ItemTemplate}のプロパティ名と同じになります。
	 * @param dto ItemTemplate
	 * @return Scriptable
	 * @throws JsDtoConvertException 型変換に失敗した場合
	 */
	public static Scriptable toScriptable(ItemTemplate dto) throws JsDtoConvertException {
		if (dto == null) {
			return null;
		}
		
		// ScriptableObjectオブジェクトを作成
		Scriptable object = new ValueObject();
		
		// All three properties are written even when null, so the JS object always has these keys.
		object.put(TEMPLATE_CODE , object, dto.getTemplateCode());
		object.put(TEMPLATE_NAME , object, dto.getTemplateName());
		object.put(NOTES , object, dto.getNotes());
		
		return object;
	}
}
