/*
 * Keeps dates and locales in two parallel lists, so index i of each list forms one pair. size
 * counts the date list, and an index past the end throws IndexOutOfBoundsException from the list.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class CriterionItems{

	private List dateList = new ArrayList();
	private List localeList = new ArrayList();

	CriterionItems(){

	}

	void addItem(Date date, Locale locale){
		dateList.add(date);
		localeList.add(locale);
	}


	Date getDate(int i){
		return (Date)dateList.get(i);
	}

	Locale getLocale(int i){
		return (Locale)localeList.get(i);
	}

	int size(){
		return dateList.size();
	}
	
	private boolean isOutOfRange(List list, int i){
		return i >= list.size();
	}
	

}
