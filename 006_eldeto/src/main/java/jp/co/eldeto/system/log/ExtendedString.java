/*
 * Holds a fixed string and returns new strings with symbolic words replaced, leaving the held
 * value unchanged.
 */
package jp.co.eldeto.system.log;

import java.util.Map;

/**
 * Replace string class.
 *
 */
public class ExtendedString {
	private String parent;
	
	public ExtendedString(String str) {
		parent = str;
	}
	
	/**
	 * Replace symbols in datatable.
	 */
	public String replace(Map list) {
		ExtendedStringBuffer esb = new ExtendedStringBuffer(parent);
		return esb.replace(list).toString();
	}
	
	/**
	 * Replace substring.
	 */
	public String replace(String symbolicWord, String newSubStr) {
		StringBuffer result = new StringBuffer(parent);
		int wordLength = symbolicWord.length();
		
		int idx = parent.length();
		// Matches are found in the unchanged parent from right to left, so editing result at a
		// later position never shifts the start of a match still to be replaced; e.g. "aXbX" with
		// X→"YY" gives "aYYbYY".
		while ((idx = parent.lastIndexOf(symbolicWord, --idx)) != -1) {
			result.replace(idx, idx + wordLength, newSubStr);
		}
		return new String(result);
	}
	
	@Override
	public String toString() {
		return parent;
	}
}
