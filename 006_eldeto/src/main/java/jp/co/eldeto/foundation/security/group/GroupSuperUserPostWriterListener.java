package jp.co.eldeto.foundation.security.group;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.admin.SuperUser;

/**
 * <span lang="ja">
 * ログイングループのdefaultユーザの後処理を行う<br>
 * </span>
 * 
 */
public interface GroupSuperUserPostWriterListener extends PropertyInitParamable {
	/**
	 * <span lang="ja">
	 * defaultユーザを生成した直後にコールされる<br>
	 * </span>
	 */
	public void postCreate(String loginGroupId, SuperUser superUser);

	/**
	 * <span lang="ja">
	 * defaultユーザを更新した直後にコールされる<br>
	 * </span>
	 */
	public void postUpdate(String loginGroupId, SuperUser superUser);

	/**
	 * <span lang="ja">
	 * defaultユーザを削除した直後にコールされる<br>
	 * </span>
	 */
	public void postDelete(String loginGroupId);
}
