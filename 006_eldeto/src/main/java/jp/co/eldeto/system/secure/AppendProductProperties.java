/*
 * Holds the key/value configuration of an add-on product, built empty, copied from a Properties
 * object, or parsed from XML characters. When built from XML, the source characters are kept so
 * callers can re-read them, and keys that appear more than once have all their values stored as
 * arrays.
 */
package jp.co.eldeto.system.secure;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.system.jssp.utility.XMLProperties;
import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;

import org.xml.sax.SAXException;

/**
 * プロパティヘッダーリストです。
 */
public final class AppendProductProperties extends ExtendedProperties {
   
	// 重複キーごとの値の配列
	private Map  propertiesMap = new HashMap();
	/**
	 * Only the char[] constructor sets this; with the other constructors it stays null, and
	 * getReader then throws NullPointerException.
	 */
	private char[] configurationSource;
    
	public AppendProductProperties() {
		super();
	}
	
	/**
	 * propertyNames also lists keys that exist only in the source's defaults, so those are copied
	 * too.
	 */
	public AppendProductProperties(Properties properties) {
		super();

		for (Enumeration enumeration = properties.propertyNames();enumeration.hasMoreElements();) {
			String key = (String)enumeration.nextElement();
			setProperty(key, properties.getProperty(key));
		}
	}
	
	/**
	 * The reader is closed right after parsing; later reads go through getReader, which builds a
	 * new reader over the kept array.
	 */
	public AppendProductProperties(char[] charArray) throws IOException, SAXException, ParserConfigurationException {
		configurationSource = charArray;
		Reader reader = new CharArrayReader(charArray);
		XMLProperties xmlProps = new XMLProperties(reader);
		reader.close();
		
		for (Iterator ite = xmlProps.entrySet().iterator();ite.hasNext();) {
			Map.Entry entry = (Map.Entry)ite.next();
			String entryKey = (String) entry.getKey();
			// Drops everything up to the first '/', so "install/name" becomes "name". A key
			// without '/' stays whole, because indexOf gives -1 and substring(0) is used.
			String key =  entryKey.substring(entryKey.indexOf("/") + 1);
			setProperty(key, (String) entry.getValue());

			// Repeated XML entries are collected here under the same stripped key that setProperty
			// used.
			Collection values = xmlProps.getProperties(entryKey);
			if (values != null && !values.isEmpty()) {
				String[] valueArray = (String[])values.toArray(new String[values.size()]);
				propertiesMap.put(key, valueArray);
			}
		}
	}
	
	public char[] getCharArray() {
		return configurationSource;
	}
	
	public Reader getReader() {
		return new CharArrayReader(this.getCharArray());
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public String[] getProperties(String key) {
		return (String[])propertiesMap.get(key);
	}
}
