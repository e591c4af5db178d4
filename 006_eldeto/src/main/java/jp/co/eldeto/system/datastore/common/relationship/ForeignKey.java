/*
 * Holds one foreign key's values as a name-to-value map, tagged with the locale and date the
 * values were read for; both tags stay null unless set.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ForeignKey implements Serializable
{
	/**
	 * Filled by ForeignKeyGenerator with attribute names as keys; putAll merges, so a later map
	 * overwrites earlier entries that share a name.
	 */
	private Map values		= new HashMap();
	private Locale locale	= null;
	private Date date		= null;

	public ForeignKey(){}

	ForeignKey( Map foreignKey ){
		putAll( foreignKey );
	}

	Object get( Object key ){
		return values.get(key);
	}

	/**
	 * Returns the live map rather than a copy, so changes made through it alter this key.
	 */
	Map getKey(){
		return values;
	}

	void put( Object key, Object value ){
		values.put( key, value );
	}

	void putAll( Map foreignKey ){
		values.putAll( foreignKey );
	}

	boolean isEmpty(){
		return values.isEmpty();
	}

	void clear(){
		values.clear();
	}

	int size(){
		return values.size();
	}

	void setLocale( Locale locale ){
		this.locale = locale;
	}

	Locale getLocale(){
		return this.locale;
	}

	void setDate( Date date ){
		this.date = date;
	}

	Date getDate(){
		return this.date;
	}

}
