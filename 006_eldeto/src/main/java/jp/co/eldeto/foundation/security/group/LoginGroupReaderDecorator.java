/*
 * Declares a hook that gets a read LoginGroup and returns the LoginGroup to use.
 */
package jp.co.eldeto.foundation.security.group;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * <span lang="ja">
 * ログイングループ情報取得の後処理を定義する<br>
 * </span>
 * 
 */
public interface LoginGroupReaderDecorator extends PropertyInitParamable {
	public LoginGroup doDecoration(LoginGroup loginGroup);
}
