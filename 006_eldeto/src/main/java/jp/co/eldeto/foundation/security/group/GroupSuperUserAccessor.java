package jp.co.eldeto.foundation.security.group;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * <span lang="ja">
 * ログイングループのdefaultユーザのアクセサを定義する<br>
 * </span>
 * 
 */
public interface GroupSuperUserAccessor extends PropertyInitParamable {

	/**
	 * <span lang="ja">
	 * ログイングループのdefaultユーザ情報を取得する<br>
	 * </span>
	 */
	public SuperUser getSuperUser(String loginGroupId)
		throws AccessSecurityReadException;

	/**
	 * <span lang="ja">
	 * ログイングループのdefaultユーザを登録する<br>
	 * </span>
	 */
	public void insertSuperUser(String loginGroupId, SuperUser superUser)
		throws AccessSecurityWriteException, DuplicateException;

	/**
	 * <span lang="ja">
	 * ログイングループのdefaultユーザを更新する<br>
	 * </span>
	 */
	public void updateSuperUser(String loginGroupId, SuperUser superUser)
		throws AccessSecurityWriteException, NotExistException;

	/**
	 * <span lang="ja">
	 * ログイングループのdefaultユーザを削除する<br>
	 * </span>
	 */
	public void deleteSuperUser(String loginGroupId)
		throws AccessSecurityWriteException, NotExistException;
}
