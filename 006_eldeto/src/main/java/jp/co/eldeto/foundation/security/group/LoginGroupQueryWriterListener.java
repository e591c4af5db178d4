package jp.co.eldeto.foundation.security.group;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * <span lang="ja">
 * ログイングループ情報変更の前処理を行う。<br>
 * </span>
 * 
 */
public interface LoginGroupQueryWriterListener extends PropertyInitParamable {
	/**
	 * <span lang="ja">
	 * LoginGroupを生成する直前に呼ばれる<br>
	 * </span>
	 */	
	public void queryCreateLoginGroup(LoginGroup loginGroup) throws AccessSecurityListenerExcpetion;

	/**
	 * <span lang="ja">
	 * LoginGroupを更新する直前に呼ばれる<br>
	 * </span>
	 */
	public void queryUpdateLoginGroup(LoginGroup loginGroup) throws AccessSecurityListenerExcpetion;


	/**
	 * <span lang="ja">
	 * LoginGroupを削除する直前に呼ばれる<br>
	 * </span>
	 */
	public void queryDeleteLoginGroup(String loginGroupId) throws AccessSecurityListenerExcpetion;


	/**
	 * <span lang="ja">
	 * MainPagePatternを生成する直前に呼ばれる<br>
	 * </span>
	 */
	public void queryCreateMainPagePattern(String loginGroupId, MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityListenerExcpetion;


	/**
	 * <span lang="ja">
	 * MainPagePatternを更新する直前に呼ばれる<br>
	 * </span>
	 */
	public void queryUpdateMainPagePattern(String loginGroupId, MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityListenerExcpetion;


	/**
	 * <span lang="ja">
	 * MainPagePatternを削除する直前に呼ばれる<br>
	 * </span>
	 */
	public void queryDeleteMainPagePattern(String loginGroupId, String mainPagePatternId) throws AccessSecurityListenerExcpetion;
}
