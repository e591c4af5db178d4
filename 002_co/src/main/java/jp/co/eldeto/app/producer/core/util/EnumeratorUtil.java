package jp.co.eldeto.app.producer.core.util;

import java.util.List;

import jp.co.eldeto.app.producer.core.util.msg.ResourceMessages;

import org.eclipse.emf.common.util.Enumerator;

/**
 * 列挙型に対してのユーティリティ・クラス。
 *
 */
public class EnumeratorUtil {

	
	/**
	 * Enumerator型の列挙リストから、リテラル名だけが設定されている配列を返します。
	 * 
	 * @param enumList　Enumerator型の列挙リスト
	 * @return リテラル名が設定された配列、又は空（要素数 = 0）の配列。<br>
	 * 引数が null 又は 空の場合は、空の配列。
	 */
	public static String[] convertToNameList(List<?> enumList){
		
		if(enumList == null || enumList.size() == 0)
			return new String[0];
		
		String[] resultList = new String[enumList.size()];
		
		for(int i = 0 ; i < enumList.size() ; i++){
			// Every element must implement Enumerator; any other element type throws
			// ClassCastException.
			Enumerator enumerator = (Enumerator)enumList.get(i);
			resultList[i] = enumerator.getName();
		}
		
		return resultList;
	}
	
	/**
	 * Enumerator型の列挙リストからリテラル名を取得し、リソース名のキーを使って多言語化リソースを取得した配列を返します。
	 * 
	 * @param enumList　Enumerator型の列挙リスト
	 * @param resPrefix 多言語化リソースのキーのプレフィックス。<br>
	 * リソースの取得は`resPrefix` + "枚挙型のリテラル名"で行われます。
	 * @return 多言語化リソースが設定された配列、又は空（要素数 = 0）の配列。<br>
	 * 引数が null 又は 空の場合は、空の配列。
	 */
	public static String[] convertToNameList(List<?> enumList, String resPrefix){
		
		String[] keyList = EnumeratorUtil.convertToNameList(enumList);
		String[] resultList = new String[keyList.length];
		for(int i = 0 ; i < keyList.length ; i++){
			// 多言語化リソースのキー
			String label = ResourceMessages.getString(resPrefix + keyList[i]);
			resultList[i] = label;
		}
		
		return resultList;
	}
}
