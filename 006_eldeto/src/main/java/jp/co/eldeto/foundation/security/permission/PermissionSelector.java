package jp.co.eldeto.foundation.security.permission;

import java.util.Collection;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * <p>権限情報を得るためのオブジェクトです。</p>
 *
 * 
 */
public interface PermissionSelector
	extends PropertyInitParamable{

	/**
	 * 与えられた条件によって、権限ＩＤを取得します。
	 *
	 * @param groupId ログイングループID
	 * @param accessPathList 取得条件
	 *
	 * @return 権限ＩＤのＣｏｌｌｅｃｔｉｏｎ
	 *
	 * @throws AccessSecurityException 権限付与情報の取得時に例外が発生した場合
	 */
	public Collection doSelection(String groupId, String[] accessPathList)
	throws AccessSecurityException;

}
