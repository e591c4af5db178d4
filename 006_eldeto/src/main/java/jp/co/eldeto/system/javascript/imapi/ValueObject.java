package jp.co.eldeto.system.javascript.imapi;

import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * A plain script object carrying values: empty, or with one property for each entry of a map
 * (keys as property names).
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class ValueObject extends ScriptableObject {

	public ValueObject() {
		super();
	}

	// A null map gives an empty object, the same as the no-argument constructor.
	public ValueObject(Map map) {
		this();
		if (map != null) {
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				// Keys go through String.valueOf, so a null key becomes the property "null". Two
				// keys with the same string form end up as one property, and the one iterated last
				// wins.
				put(String.valueOf(entry.getKey()), this, entry.getValue());
			}
		}
	}

	@Override
	public String getClassName() {
		return "Object";
	}
}
