package jp.co.eldeto.foundation.security.group;

import java.io.Serializable;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.LocaleProvider;

/**
 * A login group's settings; identity is the login group ID alone, which is never null because the
 * setters replace null with the empty string.
 */
public class LoginGroup implements LocaleProvider, Serializable {
	/** <span lang="ja">エンコーディング</span> */
	private String encoding = StringUtil.EMPTY_STRING;
	
	/** <span lang="ja">ロケール</span> */
	private Locale locale = null;
	
	/** <span lang="ja">パスワード認証 ロック試行回数</span> */
	private int lockCount = 0;
	
	/** <span lang="ja">パスワード認証 ロック期間</span> */
	private int lockTerm = 0;
	
	/** <span lang="ja">ログイングループID</span> */
	private String loginGroupId = StringUtil.EMPTY_STRING;
	
	/** <span lang="ja">MDIカラーID</span> */
	private String colorPatternId = StringUtil.EMPTY_STRING;
	
	/**
	 * <span lang="ja">
	 * コンストラクタ。<br>
	 * </span>
	 */
	protected LoginGroup() {}
	
	/**
	 * <span lang="ja">コンストラクタ。</span>
	 * 
	 * 
	 */
	public LoginGroup(String id) {
		this.setLoginGroupId(id);
	}
	
	/**
	 * <span lang="ja">同値チェックを行う。ログイングループIDが等しい場合に同値となる。</span>
	 * 
	 */
	public boolean equals(Object loginGroup) {
		// Object.equals here is identity, so the same instance is equal without comparing IDs.
		if(super.equals(loginGroup)) {
			return true;
		}
		
		if(loginGroup instanceof LoginGroup) {
			// Only the ID is compared; encoding, locale, lock settings and color pattern do not
			// affect equality.
			return loginGroupId.equals(((LoginGroup)loginGroup).getLoginGroupId());
		}
		
		return false;
	}
	
	/**
	 * <span lang="ja">
	 * エンコーディング情報を取得する。
	 * </span>
	 * 
	 */
	public String getEncoding() {
		return encoding;
	}
	
	/**
	 * <span lang="ja">
	 * ロケールを取得する。<br>
	 * </span>
	 * 
	 */
	public Locale getLocale() {
		return locale;
	}
	
	/**
	 * <span lang="ja">ロック試行回数を取得する。</span>
	 * 
	 */
	public int getLockCount() {
		return lockCount;
	}
	
	/**
	 * <span lang="ja">ロック期間を取得する。</span>
	 * 
	 */
	public int getLockTerm() {
		return lockTerm;
	}
	
	/**
	 * <span lang="ja">ログイングループIDを取得する。</span>
	 * 
	 */
	public String getLoginGroupId() {
		return loginGroupId;
	}
	
	/**
	 * <span lang="ja">
	 * MDIカラーパターンIDを取得する。<br>
	 * </span>
	 * 
	 */
	public String getColorPatternId() {
		return colorPatternId;
	}
	
	
	/**
	 * <span lang="ja">
	 * ログイングループIDのハッシュ値を取得する。
	 * ログイングループIDと同じハッシュ値が返却される。
	 * </span>
	 * 
	 */	
	public int hashCode() {
		// Consistent with equals: two groups with the same ID share a hash code.
		return loginGroupId.hashCode();
	}
	

	/**
	 * <span lang="ja">
	 * エンコーディング情報を設定する。
	 * nullを設定した場合は空文字が設定される。
	 * </span>
	 * 
	 */
	public void setEncoding(String encoding) {
		if(encoding == null) encoding = StringUtil.EMPTY_STRING;
		this.encoding = encoding;
	}
	
	/**
	 * <span lang="ja">
	 * ロケールを設定する。<br>
	 * </span>
	 * 
	 */
	public void setLocale(Locale locale) {
		// Unlike the string setters, null is kept as is, so getLocale may return null.
		this.locale = locale;
	}
	
	/**
	 * <span lang="ja">
	 * パスワード認証時のロック試行回数を指定する。<br>
	 * 指定した値が負数の場合は０が設定される。
	 * </span>
	 * <br>
	 */
	public void setLockCount(int count) {
		// Negative values are clamped to 0, e.g. -3 becomes 0.
		if(count < 0) count = 0;
		this.lockCount = count;
	}
	
	/**
	 * <span lang="ja">
	 * パスワード認証時のロック期間を指定する。<br>
	 * 指定した値が負数の場合は０が設定される。
	 * </span>
	 * <br>
	 * @see LoginGroup#getLockTerm()
	 */
	public void setLockTerm(int term) {
		if(term < 0) term = 0;
		this.lockTerm = term;
	}
	
	/**
	 * <span lang="ja">
	 * ログイングループIDを設定する。<br>
	 * nullを指定した場合は空文字が設定される。
	 * </span>
	 * 
	 */
	protected void setLoginGroupId(String id) {
		if(id == null) id = StringUtil.EMPTY_STRING;
		this.loginGroupId = id;
	}
	
	/**
	 * <span lang="ja">
	 * MDIカラーパターンIDを設定する。<br>
	 * nullの場合は空文字を設定する。
	 * </span>
	 * 
	 */
	public void setColorPatternId(String colorPattrenId){
		if(colorPattrenId == null) colorPattrenId = StringUtil.EMPTY_STRING;
		this.colorPatternId = colorPattrenId;
	}
}
