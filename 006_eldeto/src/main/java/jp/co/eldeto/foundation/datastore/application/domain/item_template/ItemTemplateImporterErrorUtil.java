/*
 * Builds ImportException messages for the template import by looking up a key under the fixed base
 * name BASE through MessageUtil. The two-argument forms pass one value as a single-element array.
 * The exceptions are returned for the caller to throw.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_template;

import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.system.datastore.common.MessageUtil;

class ItemTemplateImporterErrorUtil {

	private static String BASE = "jp.co.eldeto.foundation.datastore.application.domain.item_template.i18n";
	
	public static String
	getErrorMessage( final String key ){
		return MessageUtil.getMessage(BASE,key);
	}
	
	public static String
	getErrorMessage( final String key, final String value ){
		String[] values = new  String[1];
		values[0] = value;
		return MessageUtil.getMessage(BASE,key,values);
	}
	
	public static ImportException
	getException( final String key, final String value ){
		final String message = getErrorMessage(key,value);
		return new ImportException(message);
	}
	
	public static ImportException
	getException( final String key ){
		final String message = getErrorMessage(key);
		return new ImportException(message);
	}
	
	
}
