package jp.co.eldeto.foundation.security.group;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * <span lang="ja">
 * ログイングループ情報のアクセサを定義する。<br>
 * </span>
 * 
 */
public interface LoginGroupAccessor extends PropertyInitParamable {
	/**
	 * <span lang="ja">
	 * 登録されているログイングループの一覧を取得する。<br>
	 * </span>
	 */
	public String[] getLoginGroupIds() throws AccessSecurityReadException;
	
	/**
	 * <span lang="ja">
	 * ログイングループ情報を取得する。<br>
	 * </span>
	 */
	public LoginGroup getLoginGroup(String loginGroupId) throws AccessSecurityReadException;
	
	/**
	 * <span lang="ja">
	 * ログイングループを登録する。<br>
	 * </span>
	 */
	public void insertLoginGroup(LoginGroup loginGroup) throws AccessSecurityWriteException, DuplicateException;
	
	/**
	 * <span lang="ja">
	 * ログイングループを更新する。<br>
	 * </span>
	 */
	public void updateLoginGroup(LoginGroup loginGroup) throws AccessSecurityWriteException, NotExistException;
	
	/**
	 * <span lang="ja">
	 * ログイングループを削除する。<br>
	 * </span>
	 */
	public void deleteLoginGroup(String loginGroupId) throws AccessSecurityWriteException, NotExistException;
	
	/**
	 * <span lang="ja">
	 * ログイングループに登録されているMainPage画面IDを取得する。<br>
	 * </span>
	 */
	public String[] getMainPagePatternIds(String loginGroupId) throws AccessSecurityReadException;
	
	/**
	 * <span lang="ja">
	 * ログイングループのMainPage画面Infoを取得する。<br>
	 * </span>
	 */
	public MainPagePatternInfo getMainPagePattern(String loginGroupId, String mainPageId) throws AccessSecurityReadException;
	
	/**
	 * <span lang="ja">
	 * ログイングループのMainPage画面Infoを登録する。<br>
	 * </span>
	 */
	public void insertMainPagePattern(String loginGroupId, MainPagePatternInfo mainPageInfo)
		throws AccessSecurityWriteException, DuplicateException;
	
	/**
	 * <span lang="ja">
	 * ログイングループのMainPage画面Infoを更新する。<br>
	 * </span>
	 */
	public void updateMainPagePattern(String loginGroupId, MainPagePatternInfo mainPageInfo)
		throws AccessSecurityWriteException, NotExistException;
	
	/**
	 * <span lang="ja">
	 * ログイングループのMainPage画面Infoを削除する。<br>
	 * </span>
	 */
	public void deleteMainPagePattern(String loginGroupId, String mainPageId)
		throws AccessSecurityWriteException, NotExistException;
	 
}
