package jp.co.eldeto.system.datastore.application.domain;

import java.sql.SQLException;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperDAOException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;
import jp.co.eldeto.system.datastore.exception.ApplicationExceptionUtil;

/*
 * エラーのユーティリティクラス.
 * <BR>
 * エラー関連の汎用的な処理を提供する.
 */

public class ManagerErrorUtil {
	/**
	 * リソースファイルのベース名
	 */
	private static String baseName = "jp.co.eldeto.system.datastore.application.domain.i18n";
	
	/** 
	 * コンストラクタ.
	 */
	public ManagerErrorUtil(){
	}	
	
	/**
     * プロパティーメッセージを取得する
     * 
     * @param key エラーID
     * @return 変換メッセージ
     */
	public static String getMessage(String key) {
		return getString(key);
	}

    /**
     * プロパティーメッセージを取得する
     * 
     * @param key エラーID
     * @param entity エンティティ名
     * @return 変換メッセージ       
	 */
	public static String getMessage(String key, String entity){	
		// An entity-specific key adds the lower-cased entity name, for example "err.x" plus "User"
		// gives "err.x.user".
		String cutomizeKey = (entity == null) ? key : key + "." + entity.toLowerCase();
	
		return getString(cutomizeKey);
	}	

    /**
     * プロパティーメッセージを取得する
     * 
     * @param key エラーID
     * @param values 変換値
     * @return 変換メッセージ       
     */
	public static String getMessage(String key, String[] values ){
		return getString(key, values);
	}

	/**
     * プロパティーメッセージを取得する
     * 
     * @param key エラーID
     * @param entity エンティティ名
     * @param values 変換値
     * @return 変換メッセージ       
     */
	public static String getMessage(String key, String entity , String[] values ){
		String cutomizeKey = (entity == null) ? key : key + "." + entity.toLowerCase();
		
		return getString(cutomizeKey, values);
	}	
	
    /**
     * プロパティーメッセージを取得する
     * 
     * @param key エラーID
     * @return 変換メッセージ
     */
	private static String getString(String key){
		// No substitution values are given, so only the plain message is used.
		return getString(key, new String[0]);
	}

	/**
	 * プロパティーメッセージを取得する
	 * 
	 * @param key エラーID
	 * @param values 変換値
	 * @return 変換メッセージ
	 */
	private static String getString(String key, String[] values ){
		// Messages always use the system default locale, not the requesting user's locale.
		return MessageUtil.getMessage(baseName,key, values, SystemLocale.getInstance().getDefaultLocale());
	}
	
	/**
	 * リソースファイルのベース名を設定する
	 * @param baseName リソースファイルのベース名
	 */
	public static void setBaseName(String baseName) {
		// Changes a static field, which affects every later message lookup in the process.
		ManagerErrorUtil.baseName = baseName;
	}
	
	
	/**
	 * 例外のロケールキーを設定し直す.
	 * <br>
	 * このメソッドは例外スロー時点のエンティティ名がわからない場合に使用。
	 * 
	 * @param exception 例外
	 * @param key ロケールキー
	 * @param entity エラー時に取り扱うエンティティ定義
	 */
	public static void setKey(MapperException exception, String key, Entity entity) {
		// Throws NullPointerException if entity is null.
		ApplicationExceptionUtil.setKey(exception, key, entity.getName());
	}
	
	/**
	 * DataStoreApplicationExceptionのハンドラ
	 * @param e DataStoreApplicationExceptionのインスタンス
	 * @return 処理するとリターンしない例外。 e か 、ManagerException。
	 * @throws ManagerException 再スローすべきではない場合の例外
	 */
	public static ManagerException handleDataStoreApplicationException(
		DataStoreApplicationException e) throws ManagerException {
		// Always throws and never returns normally; the return type lets callers write "throw
		// handle...(e)".
		if (e instanceof ManagerException) {
			throw (ManagerException)e;
		} else {
			// Translates the key and values into a message and keeps the original as the cause.
			throw new ManagerException(
				getMessage(e.getKey(), e.getValues()), e);	
		}
	}
	
	/**
	 * DataStoreSystemException のハンドラ
	 * @param e DataStoreSystemExceptionのインスタンス
	 * @return 常に例外をスローするためリターンしない
	 * @throws ManagerException 原因がSQLExceptionの場合の例外
	 */
	public static ManagerException handleDataStoreSystemException(
		DataStoreSystemException e) throws ManagerException {
		
		// DataStoreSystemException の中身に SQLExceptionか MapperDAOExceptionがあるとき
		if(e.getCause() instanceof SQLException) {
			// Only the SQL message is kept; the original exception is not attached as the cause.
			throw new ManagerException(
				e.getCause().getMessage());
		} else if (e.getCause() instanceof MapperDAOException) {
			Throwable cause = e.getCause();
			// SQLException nested two levels deep, inside a MapperDAOException, is also turned
			// into a ManagerException.
			if (cause.getCause() instanceof SQLException) {
				throw new ManagerException(
					cause.getCause().getMessage());
			}
		}
		// それ以外のときは、そのまま投げる。
		throw e;
	}

}
