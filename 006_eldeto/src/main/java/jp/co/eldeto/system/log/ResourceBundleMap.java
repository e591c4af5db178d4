package jp.co.eldeto.system.log;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleMap extends HashMap{
	/**
	 * 指定されたリソースファイルから Map オブジェクトを生成します。
	 * <p>
	 * リソースの展開に失敗した場合は、異常が MissingResourceException として返されます。<br>
	 * 
	 * @param resourceName リソースファイル名
	 * @exception MissingResourceException リソースファイルの展開に失敗した場合
	 */
	public ResourceBundleMap(String resourceName)
	throws MissingResourceException{
		this(ResourceBundle.getBundle(resourceName));
	}
	
	/**
	 * 指定されたリソースバンドルの全てのプロパティをメンバに持つ Map オブジェクトを生成します。
	 * <p>
	 * 
	 * @param resource リソースバンドル
	 */
	public ResourceBundleMap(ResourceBundle resource){
		// Every key is copied from the bundle, including inherited ones, as strings.
		Enumeration cursor = resource.getKeys();
		while(cursor.hasMoreElements()){
			String key = (String)cursor.nextElement();
			put(key, resource.getString(key));
		}
	}
}
