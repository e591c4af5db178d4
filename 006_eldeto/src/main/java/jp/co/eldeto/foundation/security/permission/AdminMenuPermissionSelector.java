package jp.co.eldeto.foundation.security.permission;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.menu.AdminMenuManager;

/**
 * <p>「Administration」メニューについて、
 * 与えられたログイングループでアクセス出来るメニューID一覧を取得します。<br>
 * </p>
 *
 * 使用クラスにより指定可能なINIT PARAM（name属性）と型(value属性)<br>
 * <br>
 * 無し<br>
 * 
 */
public class AdminMenuPermissionSelector implements PermissionSelector {

	/**
	 * 初期化メソッドです。このクラスでは何も行いません。<br>
	 * 
	 * @param param Init Param
	 */
	public void init(Map param) {

	}

	/**
	 * 与えられたログイングループでアクセス出来るメニューIDの一覧を取得します。<br>
	 * 第二引数は使用しません。<br>
	 *
	 * @param groupId PermissionManagerインスタンスが持つアクセス対象のログイングループID（接続先DBの記録用)
	 * @param accessPathList 取得条件（未使用）
	 *
	 * @return メニューＩＤのＣｏｌｌｅｃｔｉｏｎ
	 *
	 * @throws AccessSecurityException メニューIDの取得時に例外が発生した場合
	 */
	public Collection doSelection(String groupId, String[] accessPathList)
			throws AccessSecurityException {

		// The groupId is passed through unchanged and accessPathList is ignored, so every call for
		// the same login group yields the same menu IDs. Arrays.asList returns a fixed-size list
		// backed by the array, so callers cannot add to or remove from it.
		AdminMenuManager menuManager = AdminMenuManager.getInstance();
		return Arrays.asList(menuManager.getMenuIdsByLoginGroup( groupId ));

	}


}
