/*
 * Declares the key/value operations on one session's stored objects; SessionMemory implements them
 * directly on an HttpSession and throws none of the declared checked exceptions.
 */
package jp.co.eldeto.foundation.service.client.information;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.List;
import java.util.Map;

/**
 * サーバ側アプリケーションセッション操作メソッドインターフェース
 * 
 */
public interface TreasureFile {
	public String getName() ;
	
	public void clear() throws IOException  ;
	
	/**
	 * In SessionMemory, a null value removes the key, and the previous value is returned.
	 */
	public Object put(String key , Object value) throws IOException , ClassNotFoundException , OptionalDataException ;
	
	public void putAll(Map list) throws IOException ;
	
	public Object get(String key) throws IOException , ClassNotFoundException ;
	
	public Map subMap(String[] keys) throws IOException , ClassNotFoundException ;
	
	public Map entryMap() throws IOException , ClassNotFoundException ;
	
	public Object remove(String key) throws IOException , ClassNotFoundException ;
	
	public List keyList() throws IOException , ClassNotFoundException ;
}
