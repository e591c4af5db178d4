/*
 * Chooses the character encoding for script execution from the access-security layer. The current
 * session's encoding is used first. Without a session, the default encoding of the system
 * manager's default locale is used. If access security reports no filter, the JVM file.encoding
 * property is returned, and other access-security failures surface as IllegalStateException.
 */
package jp.co.eldeto.system.jssp.script;

import java.util.Locale;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.jssp.CharsetHandler;

/**
 * 実行ロケールに従ったCharacterSetを取得します。
 * 
 * <p>
 * アクセスセキュリティに登録されたCharacterSetを返します。
 * </p>
 */
public class SecurityCharsetHandler implements CharsetHandler {

	/**
	 * CharactersetをAccess-Securityから取得して返します。
	 * <p>
	 * AccessSecurityに登録された現在のスレッドの{@link SessionInfo}から、
	 * Charactersetを取得して返します。
	 * </p>
	 * <p>
	 * もし登録されていない場合{@link SystemManager#getDefaultEncoding(Locale)}を
	 * 返します。
	 * </p>
	 * <p>
	 * もしアクセスセキュリティが存在しない場合、{@link System#getProperty(String)}の
	 * 次の呼び出しにより取得したcharactersetを返します。
	 * <code> file.encoding </code>
	 * </p>
	 */
	public String getCharacterEncoding() {

		try {

			AccessSecurityManager asm = AccessSecurityManager.getInstance();
			
			SessionInfo sessionInfo = asm.getSessionInfo();
			
			// Any non-null session decides the result, so the system defaults below apply only
			// when no session is bound.
			if ( sessionInfo != null )
				return sessionInfo.getEncoding();
			
			//なければデフォルトを返す
			SystemManager sm = SystemManager.getInstance();
			Locale defaultLocale = sm.getDefaultLocale();
			return sm.getDefaultEncoding(defaultLocale);


		} catch ( NoFilterException nfe ) {

            // AccessSecurityが存在しない場合
			return System.getProperty("file.encoding");

		} catch ( AccessSecurityException ase ) {
			
			// The method declares no checked exceptions, so the failure is rethrown unchecked with
			// the original kept as its cause.
			IllegalStateException ise =
				new IllegalStateException("Access-Security runtime error.");
			ise.initCause(ase);
			throw ise;
			
		}
		
	}
}
