/*
 * Orders objects by their toString text, placing the one equal to defaultKey first and sorting the
 * rest lexically. A null object compares as an empty string.
 */
package jp.co.eldeto.system.security;

import java.util.Comparator;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * デフォルトの優先度の高いデータが先頭になるような整列とします。
 * 引数には、IDを設定してください。
 * @param <T> 整列対象
 */

public class DefaultComparator<T> implements Comparator<T> {

	private String defaultKey = null;

	public DefaultComparator(String defaultKey){
		this.defaultKey = defaultKey;
	}

	@Override
    public int compare(T o1, T o2) {
		String str1 = (o1 != null) ? o1.toString() : StringUtil.EMPTY_STRING;
		String str2 = (o2 != null) ? o2.toString() : StringUtil.EMPTY_STRING;

		// Example with defaultKey "b": comparing "b" with "a" returns -1, even though "a" sorts
		// lower. Comparing "a" with "c" falls through to compareTo.
		if(str1.equals(str2)){
			return 0;
		}else if(defaultKey.equals(str1)){
			return -1;
		}else if(defaultKey.equals(str2)){
			return 1;
		}else{
			return str1.compareTo(str2);
		}
	}
}
