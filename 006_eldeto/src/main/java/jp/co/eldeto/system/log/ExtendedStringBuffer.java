/*
 * Edits a wrapped StringBuffer in place, replacing symbolic words, and returns itself so calls can
 * be chained.
 */
package jp.co.eldeto.system.log;

import java.util.Iterator;
import java.util.Map;

/**
 * Replace string class.
 *
 */
public class ExtendedStringBuffer {
	private StringBuffer parent;
	
	public ExtendedStringBuffer(String str) {
		this(new StringBuffer(str));
	}
	
	public ExtendedStringBuffer(StringBuffer buf) {
		// The buffer is kept, not copied, so edits show through to anyone else holding it.
		parent = buf;
	}
	
	/**
	 * Replace symbols in datatable.
	 */
	public ExtendedStringBuffer replace(Map list) {
			// Presence is checked against the text as it was before any replacement in this call;
			// values are turned into text with String.valueOf, so a null value inserts "null".
			String target = parent.toString();
			Iterator cursor = list.entrySet().iterator();
				
			while(cursor.hasNext()) {
				Map.Entry entry = (Map.Entry)cursor.next();
				String symbolicWord = (String)entry.getKey();
				String insertWord = String.valueOf(entry.getValue());
				
				if (target.indexOf(symbolicWord) != -1) {
					replace(symbolicWord, insertWord);
				}
			}
		
		return this;
	}
	
	/**
	 * Replace substring.
	 */
	synchronized
	public ExtendedStringBuffer replace(String symbolicWord, String newSubStr) {
		int wordLength = symbolicWord.length();
		
		int idx = parent.length();
		// Match positions come from this snapshot and are applied right to left, so each
		// replacement leaves the positions still to be used valid.
		String target = parent.toString();
		
		
		while ((idx = target.lastIndexOf(symbolicWord, --idx)) != -1) {
			parent.replace(idx, idx + wordLength, newSubStr);
		}
		return this;
	}
	
	@Override
	public String toString() {
		return parent.toString();
	}
}
