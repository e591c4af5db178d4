/*
 * Turns a pattern holding symbolic words into a MessageFormat by replacing each word found with
 * its argument index, remembering which record key feeds each index; format then looks those keys
 * up in a map and fills the arguments in that order.
 */
package jp.co.eldeto.system.log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Log record editor class.
 *
 */
public class EssenceFormatter {
	private MessageFormat filter;
	private Collection elements = new ArrayList();
	
	public EssenceFormatter(String pattern, Map essences) {
		ExtendedStringBuffer esb = new ExtendedStringBuffer(pattern);
		
		Iterator cursor = essences.entrySet().iterator();
		
		while (cursor.hasNext()) {
			Map.Entry entry = (Map.Entry)cursor.next();
			
			String key          = (String)entry.getKey();        // Log record hash key
			String symbolicWord = (String)entry.getValue();      // Pattern symbolic word of log information
			
			if (pattern.indexOf(symbolicWord) != -1) {
				// Only the bare index is inserted, so braces must come from the pattern: with
				// pattern "{T} {M}" and entries k1→"T", k2→"M" in that iteration order, the text
				// becomes "{0} {1}" and elements is [k1, k2].
				esb.replace(symbolicWord, String.valueOf(elements.size()));
				elements.add(key);
			}
		}
		
		filter = new MessageFormat(esb.toString());
	}
	
	public String format(Map list) {
		Object[] datas = elements.toArray();
		
		for (int idx=datas.length-1; idx >= 0; idx--) {
			// A key missing from the map gives a null argument, which MessageFormat prints as
			// "null".
			datas[idx] = list.get(datas[idx]);
		}
		
		return filter.format(datas);
	}
}
