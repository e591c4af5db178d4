/*
 * A Map with extra string-keyed putObject and getObject operations.
 */
package jp.co.eldeto.system.security;

import java.util.Map;

public interface StubDataStore extends Map{
	void putObject(String key, Object obj);
	Object getObject(String key);
}
