/*
 * Chooses the execution locale from the access-security layer. The session's own locale is used
 * when present, and otherwise the system manager's default locale. Without an access-security
 * filter the JVM default locale is returned, and other access-security failures become
 * IllegalStateException.
 */
package jp.co.eldeto.system.jssp.script;

import java.util.Locale;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.jssp.LocaleHandler;

/**
 * 実行ロケール情報の取得を行うクラス
 * 
 * <p>
 * ロケール情報は、アクセスセキュリティに関連付けられているものを利用します。
 * </p>
 * <p>
 * アクセスセキュリティを利用しない環境では<br>
 * java.util.Locale#getDefault を返します。
 * </p> 
 */
public class SecurityLocaleHandler implements LocaleHandler {

	/**
	 * アクセスセキュリティから実行ロケールを取得します。
	 * <p>
	 * アクセスセキュリティに利用者が設定したロケールを返します。
	 * </p>
	 * <p>
	 * もし利用者が未設定である場合、アクセスセキュリティクラスで定義された
	 * デフォルトロケールを返します。
	 * </p>
	 * <p>
	 * もしアクセスセキュリティが存在しない場合、
	 * JVM標準のロケールを返します。
	 * </p>
	 */
	public Locale getLocale() {

		try {

			AccessSecurityManager asm = AccessSecurityManager.getInstance();
			
			SessionInfo sessionInfo = asm.getSessionInfo();
			
			// A session whose locale is null falls through to the system default instead of
			// returning null.
			if ( sessionInfo != null && sessionInfo.getLocale() != null)
				return sessionInfo.getLocale();
			
			//なければデフォルトを返す
			SystemManager sm = SystemManager.getInstance();
			return sm.getDefaultLocale();
			
			
		} catch ( NoFilterException nfe ) {
			
			//AccessSecurityがない場合は、JVMのLocaleを使う
			return Locale.getDefault();
				
		} catch ( AccessSecurityException ase ) {
			
			// This is wrapped unchecked because getLocale declares no checked exceptions, and
			// initCause keeps the original failure for the stack trace.
			IllegalStateException ise =
				new IllegalStateException("Access-Security runtime error.");
			ise.initCause(ase);
			throw ise;
			
		}

	}

}
