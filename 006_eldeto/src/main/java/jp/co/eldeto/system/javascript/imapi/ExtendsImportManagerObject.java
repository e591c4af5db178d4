/*
 * Lets scripts call a static doImport that passes the group ID and module, both converted with
 * JsUtil.toString, to the shared ExtendsImportManager instance, turning an access-security refusal
 * into a false result.
 */
package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.foundation.security.ExtendsImportManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * <H3>スクリプト拡張インポートマネージャクラス</H3>
 */
public class ExtendsImportManagerObject extends ScriptableObject
	implements java.io.Serializable
{
	/**
	 * コンストラクタ
	 */
	public ExtendsImportManagerObject()
	{
		super();
	}

	/**
	 * クラス名
	 * @return ExtendsImportManager
	 */
	public String getClassName()
	{
		return "ExtendsImportManager";
	}

	/**
	 * (JS-StaticFunc)スクリプト拡張インポート処理
	 * @param groupId グループID(String)
	 * @param module モジュール(String)
	 * @return 成功した場合はtrue
	 * */
	public static boolean jsStaticFunction_doImport( Object groupId, Object module )
	{
		try{
			ExtendsImportManager.getInstance().doImport( JsUtil.toString(groupId), JsUtil.toString(module) );
		} catch( AccessSecurityException error ){
			// Only AccessSecurityException is caught here, so it is logged with its stack trace;
			// any other exception from the import reaches the calling script.
			Report.error.write( error.getMessage(), error);
			return false;
		}

		return true;
	}
}
