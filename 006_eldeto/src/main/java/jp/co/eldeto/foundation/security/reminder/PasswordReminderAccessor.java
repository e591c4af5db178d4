package jp.co.eldeto.foundation.security.reminder;

import java.util.Locale;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * <p>
 * パスワードリマインダ設定情報アクセサです。
 * </p>
 *
 * 
 */
public interface PasswordReminderAccessor {

	/**
	 * メールの基本設定を取得します。<br>
	 *
	 * @param groupId グループID
	 *
	 * @return メール設定情報
	 */
	public PasswordReminderMailBaseInfo getMailBaseInfo(final String groupId)
	throws AccessSecurityException;

	/**
	 * メールテンプレート情報を取得します。<br>
	 *
	 * @param groupId グループID
	 * @param locale ロケール
	 *
	 * @return メールテンプレート情報
	 */
	public PasswordReminderMailTemplateInfo getMailTemplateInfo(final String groupId, final Locale locale)
	throws AccessSecurityException;

}
