/*
 * Converts template tag data into the shapes the tag library uses: header entries become
 * ListHeaderObject instances, and select options become maps with "value" and "text" keys, both in
 * source order. A null source list gives a new empty list. A null element or a null required field
 * stops the whole conversion with an UnexpectedInputedConvertException. That exception comes from
 * the shared helper, and its value names the missing item.
 */
package jp.co.eldeto.product.eb.util.converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.core.taglib.ListHeaderObject;
import jp.co.eldeto.product.eb.model.templatehtml.tag.ImListHeaderObject;
import jp.co.eldeto.product.eb.model.templatehtml.tag.ImSelectOptionObject;

/**
 * 非公開用 
 * テンプレートHTML変換ユーティリティクラス<br>
 *<br>
 */
public class TemplateHTMLConverter {
	/**
	 * ImListHeaderタグのデータをタグライブラリで使用する
	 * ヘッダーオブジェクトのリストに変換する。
	 * 
	 * @param source ImListHeaderタグのデータ
	 * @return 変換後のヘッダーオブジェクトのリスト
	 */
	public static List<ListHeaderObject> convertListHeaderData(List<ImListHeaderObject> source) {
		// 入力データ検証
		if (source == null) {
			return new ArrayList<ListHeaderObject>();
		}
		// 戻り値生成
		List<ListHeaderObject> listHeader = new ArrayList<ListHeaderObject>();
		// A new header object is created for each element, so entries in the result never share an
		// instance.
		ListHeaderObject listHeaderObject = null;
		
		for (ImListHeaderObject obj : source) {
			if (obj == null) {
				// The helper always throws, so a failed check ends the loop and no partial list is
				// returned.
				throwUnexpectedInputedConvertException("ImListHeaderタグのデータ");
			}
			if (obj.getId() == null) {
				throwUnexpectedInputedConvertException("項目ID");
			}
			if (obj.getName() == null) {
				throwUnexpectedInputedConvertException("項目名");
			}
			listHeaderObject = new ListHeaderObject(obj.getId(), obj.getName());
			
			// Optional fields are copied only when set, so otherwise the ListHeaderObject keeps
			// whatever it had after construction.
			if (obj.getAlign() != null) {
				listHeaderObject.setAlign(obj.getAlign());
			}
			
			if (obj.getHref() != null) {
				listHeaderObject.setHref(obj.getHref());
				
			}
			
			if (obj.getAttr() != null) {
				listHeaderObject.setAttr(obj.getAttr());
			}
			// Copied every time because the source holds a primitive boolean, which is false
			// unless it was set.
			listHeaderObject.setSortLink(obj.getSortLink());
			
			listHeader.add(listHeaderObject);
		}

		return listHeader;
	}

	/**
	 * Selectタグのデータを"value"と"text"を持つMapのリストに変換する。<br>
	 * 
	 * @param source Selectタグのデータ
	 * @return 変換後のMapのリスト
	 */
	public static List<Map<String, String>> convertSelectData(List<ImSelectOptionObject> source) {
		// 入力データ検証
		if (source == null || source.size() == 0) {
			// An empty source gives a new mutable list instead of the source itself.
			return new ArrayList<Map<String, String>>();
		}
		
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = null;
				
		for (ImSelectOptionObject selectOption : source) {
			map = new HashMap<String, String>();
			if (selectOption == null) {
				throwUnexpectedInputedConvertException("ImSelectTdタグ又は、ImSelectタグのデータ");
			}
			if (selectOption.getValue() == null) {
				throwUnexpectedInputedConvertException("コンボボックス内のvalue 値");
			}
			if (selectOption.getText() == null) {
				throwUnexpectedInputedConvertException("コンボボックス内の表示名");
			}
			// The keys are fixed strings that the tag library reads; a duplicate value from the
			// source gives a duplicate entry, not a merged one.
			map.put("value", selectOption.getValue());
			map.put("text", selectOption.getText());
			
			list.add(map);
		}
		return list;
	}
	
	/**
	 * 正しくない入力値、エラーが発生していることを例外に変換して発生させる
	 */
	private static void throwUnexpectedInputedConvertException(String cause) {
		// The missing item's label becomes the exception's value, and the wrapped
		// NullPointerException carries that label followed by a fixed "is not set" phrase.
		throw new UnexpectedInputedConvertException(cause, new NullPointerException(cause + "が設定されていません。"));
	}
}
