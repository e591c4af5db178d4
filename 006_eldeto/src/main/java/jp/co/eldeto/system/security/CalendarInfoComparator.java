/*
 * Orders CalendarInfo entries by priority from highest to lowest, then by the first character of
 * the data type, also from highest to lowest. For example, priorities 5 and 3 give 3 - 5 = -2, so
 * the priority-5 entry sorts first.
 */
package jp.co.eldeto.system.security;

import java.util.Comparator;

import jp.co.eldeto.foundation.security.calendar.CalendarInfo;

/**
 * CalenderInfo 比較クラス
 * 
 * 優先順位、権限種別の順で比較する。
 *
 */
public class CalendarInfoComparator implements Comparator<CalendarInfo> {

	@Override
	public int compare(CalendarInfo o1, CalendarInfo o2) {
		int result = o2.getPriority() - o1.getPriority();

		if(result == 0){
			// Reached only on equal priority; only the first character counts, so data types
			// sharing a first character compare as equal.
			result = o2.getDataType().charAt(0) - o1.getDataType().charAt(0);
		}

		return result;
	}
}
