package jp.co.eldeto.foundation.security.reminder;

/**
 * パスワードリマインダメールテンプレート設定情報Bean
 */
public class PasswordReminderMailTemplateInfo {

	/** ロケールID */
	private String localeId;

	/** メールタイトル */
	private String mailTitle;

	/** メールテンプレート */
	private String mailTemplate;

	/**
	 * ロケールIDを取得します。<br>
	 * 
	 * @return ロケールID
	 */
	public String getLocaleId() {
		// The value is the stored column text in Locale.toString() form, exactly as matched by the
		// template query.
		return localeId;
	}

	/**
	 * ロケールIDを設定します。<br>
	 * 
	 * @param id ロケールID
	 */
	public void setLocaleId(String id) {
		localeId = id;
	}

	/**
	 * メールテンプレートを取得します。<br>
	 *
	 * @return メールテンプレート
	 */
	public String getMailTemplate() {
		// This is null when no template row exists for the requested locale, because the accessor
		// returns an empty bean rather than null.
		return mailTemplate;
	}

	/**
	 * メールテンプレートを設定します。<br>
	 *
	 * @param template メールテンプレート
	 */
	public void setMailTemplate(final String template) {
		mailTemplate = template;
	}

	/**
	 * メールタイトルを取得します。<br>
	 *
	 * @return メールタイトル
	 */
	public String getMailTitle() {
		return mailTitle;
	}

	/**
	 * メールタイトルを設定します。<br>
	 *
	 * @param title メールタイトル
	 */
	public void setMailTitle(final String title) {
		mailTitle = title;
	}

}
