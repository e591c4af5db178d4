/*
 * Builds ImportException instances whose messages are looked up by key, through MessageUtil, in
 * the message bundle named by BASE. The exceptions are returned, not thrown, so callers write
 * throw getException(...).
 */
package jp.co.eldeto.foundation.datastore.application.domain.item;

import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.system.datastore.common.MessageUtil;

class ItemImporterErrorUtil	{
	
	private static String BASE = "jp.co.eldeto.foundation.datastore.application.domain.item.i18n";
	
	public static String getErrorMessage(String key){
		return MessageUtil.getMessage(BASE,key);
	}
	
	/**
	 * A single argument is wrapped in a one-element array so it takes the same path as the
	 * multi-argument form.
	 */
	public static String getErrorMessage(String key,String value){
		return getErrorMessage(key,new String[]{value});
	}
	
	public static String getErrorMessage(String key,String[] value){
		return MessageUtil.getMessage(BASE,key,value);
	}
	
	public static ImportException getException(String key,String value){
		String message = getErrorMessage(key,value);
		return new ImportException(message);
	}
	
	public static ImportException getException(String key,String[] value){
		String message = getErrorMessage(key,value);
		return new ImportException(message);
	}

	public static ImportException getException(String key){
		String message = getErrorMessage(key);
		return new ImportException(message);
	}
}
