package jp.co.eldeto.foundation.security.group;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.admin.SuperUser;

/**
 * <span lang="ja">
 * ログイングループのdefaultユーザ情報変更の前処理を行う。<br>
 * </span>
 *
 */
public interface GroupSuperUserQueryWriterListener extends PropertyInitParamable {
	/**
	 * <span lang="ja">
	 * defaultユーザを生成する直前にコールされる<br>
	 * </span>
	 */
	public void queryCreate(String loginGroupId, SuperUser superUser);

	/**
	 * <span lang="ja">
	 * defaultユーザを更新する直前にコールされる<br>
	 * </span>
	 */
	public void queryUpdate(String loginGroupId, SuperUser superUser);

	/**
	 * <span lang="ja">
	 * defaultユーザを削除する直前にコールされる<br>
	 * </span>
	 */
	public void queryDelete(String loginGroupId);
}
