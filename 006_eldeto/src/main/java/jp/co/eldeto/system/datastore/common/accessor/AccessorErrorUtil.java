package jp.co.eldeto.system.datastore.common.accessor;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.exception.ApplicationExceptionUtil;

/**
 * アクセッサエラーのユーティリティです。<br>
 * <br>
 */
public class AccessorErrorUtil {

	
	/** ベースネーム */
	private static String baseName = "jp.co.eldeto.system.datastore.common.accessor.i18n"; //$NON-NLS-1$
	
	/**
	 * メッセージを取得します。<br>
	 * <br>
	 * @param key メッセージプロパティーキー
	 * @return メッセージ
	 */
	public static String getMessage(String key) {
		return MessageUtil.getMessage(baseName, key);
	}

	/**
	 * メッセージを取得します。<br>
	 * <br>
	 * @param key メッセージプロパティーキー
	 * @param value 差込み文字
	 * @return メッセージ
	 */
	public static String getMessage(String key, String value) {
		// A single value is wrapped in an array so the MessageFormat path is used, placing it at
		// {0}.
		return MessageUtil.getMessage(baseName, key, new String[]{value});
	}

	/**
	 * メッセージを取得します。<br>
	 * <br>
	 * @param key メッセージプロパティーキー
	 * @param values 差込み文字配列
	 * @return メッセージ
	 */
	public static String getMessage(String key, String[] values) {
		return MessageUtil.getMessage(baseName, key, values);
	}
	
	/**
	 * メッセージのベースネームを設定します。<br>
	 * <br>
	 * @param baseName メッセージのベースネーム
	 */
	public static void setBaseName(String baseName) {
		// The base name is static, so setting it changes message lookup for every caller in the
		// JVM.
		AccessorErrorUtil.baseName = baseName;
	}
	
	/**
	 * 例外内キーをプロパティーファイルのキーに対応付けるキーを設定します。<br>
	 * <br>
	 * @param e 例外
	 * @param key プロパティーキー
	 * @param entity 関係するエンティティ
	 */
	public static void setKey(AccessorException e, String key, Entity entity) {
		// The entity name is passed as the addition; entity must not be null.
		ApplicationExceptionUtil.setKey(e, key, entity.getName());
	}
	
	/**
	 * 例外内キーをプロパティーファイルのキーに対応付けるキーを設定します。<br>
	 * <br>
	 * @param e 例外
	 * @param key プロパティーキー
	 * @param entity 関係するエンティティ
	 * @param addition 差込み文字
	 */
	public static void setKey(AccessorException e, String key, Entity entity, String addition) {
		setKey(e, key, entity, new String[]{addition});
	}
	
	/**
	 * 例外内キーをプロパティーファイルのキーに対応付けるキーを設定します。<br>
	 * <br>
	 * @param e 例外
	 * @param key プロパティーキー
	 * @param entity 関係するエンティティ
	 * @param addition 差込み文字配列
	 */
	public static void setKey(AccessorException e, String key, Entity entity, String[] addition) {
		ApplicationExceptionUtil.setKey(e, key, entity.getName(), addition);
	}

	/**
	 * 例外内キーをプロパティーファイルのキーに対応付けるキーを設定します。<br>
	 * <br>
	 * @param e 例外
	 * @param key プロパティーキー
	 * @param addition 付加情報
	 */
	public static void setKey(AccessorException e, String key, String addition) {
		ApplicationExceptionUtil.setKey(e, key, addition);
	}
	
	/**
	 * 例外内キーをプロパティーファイルのキーに対応付けるキーを設定します。<br>
	 * <br>
	 * @param e 例外
	 * @param key プロパティーキー
	 * @param addition 付加情報
	 * @param value 差込み文字
	 */
	public static void setKey(AccessorException e, String key, String addition, String value) {
		setKey(e, key, addition, new String[]{value});
	}
	
	/**
	 * 例外内キーをプロパティーファイルのキーに対応付けるキーを設定します。<br>
	 * <br>
	 * @param e 例外
	 * @param key プロパティーキー
	 * @param addition 付加情報
	 * @param values 差込み文字配列
	 */
	public static void setKey(AccessorException e, String key, String addition, String[] values) {
		ApplicationExceptionUtil.setKey(e, key, addition, values);
	}

}
