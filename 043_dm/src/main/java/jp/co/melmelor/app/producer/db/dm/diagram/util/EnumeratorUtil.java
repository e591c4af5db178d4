/*
 * Maps EMF Enumerator lists to string arrays: either their raw names or, with a prefix, localized
 * messages looked up as the prefix plus each name.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public class EnumeratorUtil {
	public static String[] convertToNameList(List<?> enumList) {
		// A null or empty list gives an empty array; any element that is not an Enumerator throws
		// ClassCastException.
		if (enumList == null || enumList.size() == 0) {
			return new String[0];
		}

		String[] resultList = new String[enumList.size()];

		for (int i = 0; i < enumList.size(); i++) {
			Enumerator enumerator = (Enumerator) enumList.get(i);
			resultList[i] = enumerator.getName();
		}

		return resultList;
	}

	public static String[] convertToNameList(List<?> enumList, String prefix) {
		String[] keyList = convertToNameList(enumList);

		String[] resultList = new String[keyList.length];

		for (int i = 0; i < keyList.length; i++) {
			// The key is the prefix joined directly to the name, with no separator.
			String value = ResourceMessages.getString(prefix + keyList[i]);

			resultList[i] = value;
		}

		return resultList;
	}
}
