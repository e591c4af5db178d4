/*
 * Declares a hook that gets a login group ID and a read SuperUser and returns the SuperUser to
 * use.
 */
package jp.co.eldeto.foundation.security.group;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.admin.SuperUser;

/**
 * <span lang="ja">
 * ログイングループのdefaultユーザ情報取得の後処理を定義する<br>
 * </span>
 * 
 */
public interface GroupSuperUserReaderDecorator extends PropertyInitParamable {
	public SuperUser doDecoration(String groupId, SuperUser user);
}
