package jp.co.eldeto.foundation.mail;

/**
 *
 * <p>メール送信を行うインタフェース。</p>
 */
public interface MailSender {

	/**
	 * <p>メール送信を行う。</p>
	 *
	 * @throws MailSenderException メール送信に失敗した場合。
	 */
	public void send() throws MailSenderException;

}
