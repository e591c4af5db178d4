package jp.co.eldeto.foundation.security.group;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * <span lang="ja">
 * ログイングループ情報変更の後処理を定義する<br>
 * </span>
 * 
 */
public interface LoginGroupPostWriterListener extends PropertyInitParamable {
	/**
	 * <span lang="ja">
	 * LoginGroupを生成した直後にコールされる<br>
	 * </span>
	 */	
	public void postCreateLoginGroup(LoginGroup loginGroup) throws AccessSecurityListenerExcpetion;

	/**
	 * <span lang="ja">
	 * LoginGroupを更新した直後にコールされる<br>
	 * </span>
	 */
	public void postUpdateLoginGroup(LoginGroup loginGroup) throws AccessSecurityListenerExcpetion;


	/**
	 * <span lang="ja">
	 * LoginGroupを削除した直後にコールされる<br>
	 * </span>
	 */
	public void postDeleteLoginGroup(String loginGroupId) throws AccessSecurityListenerExcpetion;


	/**
	 * <span lang="ja">
	 * MainPagePatternを生成した直後にコールされる<br>
	 * </span>
	 */
	public void postCreateMainPagePattern(String loginGroupId, MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityListenerExcpetion;


	/**
	 * <span lang="ja">
	 * MainPagePatternを更新した直後にコールされる<br>
	 * </span>
	 */
	public void postUpdateMainPagePattern(String loginGroupId, MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityListenerExcpetion;


	/**
	 * <span lang="ja">
	 * MainPagePatternを削除した直後にコールされる<br>
	 * </span>
	 */
	public void postDeleteMainPagePattern(String loginGroupId, String mainPagePatternId) throws AccessSecurityListenerExcpetion;
}
