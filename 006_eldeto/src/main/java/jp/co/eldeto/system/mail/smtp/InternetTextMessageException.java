package jp.co.eldeto.system.mail.smtp;

/**
 * インターネットメール送信におけるエラーメッセージを
 * 取り扱うクラス.
 * <p>SMTPプロトコルとしてエラーと判断された場合
 * 3桁のエラーコードと、メッセージを取り扱います。<br>
 * エラーコード一覧は以下の表を参照してください。
 * <ul>
 *  <li>エラーコード一覧表
 *   <table border="1">
 *    <tr>
 *     <th>id</th>
 *     <th>内容</th>
 *    </tr>
 *    <tr>
 *     <td>211</td>
 *     <td>' system status ' or ' help reply '</td>
 *    </tr>
 *    <tr>
 *     <td>214</td>
 *     <td>help message</td>
 *    </tr>
 *    <tr>
 *     <td>220</td>
 *     <td>' domain  service ready '</td>
 *    </tr>
 *    <tr>
 *     <td>221</td>
 *     <td>' domain service closing transmission channel '</td>
 *    </tr>
 *    <tr>
 *     <td>250</td>
 *     <td>requested mail action okay, completed</td>
 *    </tr>
 *    <tr>
 *     <td>251</td>
 *     <td>' user not local; will forward to path '</td>
 *    </tr>
 *    <tr>
 *     <td>354</td>
 *     <td>start mail input; end with <CRLF>.<CRLF></td>
 *    </tr>
 *    <tr>
 *     <td>421</td>
 *     <td>' domain service not available, closing transmission channel '</td>
 *    </tr>
 *    <tr>
 *     <td>450</td>
 *     <td>requested mail action not taken: mailbox unavailable</td>
 *    </tr>
 *    <tr>
 *     <td>451</td>
 *     <td>' requested action aborted: error in processing '</td>
 *    </tr>
 *    <tr>
 *     <td>452</td>
 *     <td>requested action not taken: insufficient system storage</td>
 *    </tr>
 *    <tr>
 *     <td>500</td>
 *     <td>' syntax error, command unrecognized: this may include errors such as
 *      command line too long'</td>
 *    </tr>
 *    <tr>
 *     <td>501</td>
 *     <td>' syntax error in parameters or arguments '</td>
 *    </tr>
 *    <tr>
 *     <td>502</td>
 *     <td>command not implemented</td>
 *    </tr>
 *    <tr>
 *     <td>503</td>
 *     <td>bad sequence of commands</td>
 *    </tr>
 *    <tr>
 *     <td>504</td>
 *     <td>command parameter</td>
 *    </tr>
 *    <tr>
 *     <td>550</td>
 *     <td>requested action not taken: mailbox unavailable</td>
 *    </tr>
 *    <tr>
 *     <td>551</td>
 *     <td>' user not local; please try <forward-path> '</td>
 *    </tr>
 *    <tr>
 *     <td>552</td>
 *     <td>' requested mail action aborted: exceed storage allocation </td>
 *    </tr>
 *    <tr>
 *     <td>553</td>
 *     <td>requested action not taken: mailbox name not allowed</td>
 *    </tr>
 *    <tr>
 *     <td>554</td>
 *     <td>transaction failed</td>
 *    </tr>
 *   </table>
 * </ul>
 *
 */
//////////////////////////////////////////////////////////////
public class InternetTextMessageException extends java.lang.Exception {

	private String msg_id;
	private String message;
	private String orgMessage;


	/**
	 * コンストラクタ.
	 * @param smtpMsg SMTPサーバから送られてきたメッセージ
	 */
	InternetTextMessageException(String smtpMsg) {
		orgMessage = smtpMsg;
		// Replies longer than three characters give their first three as the code, and any text
		// after the fourth character becomes the message.
		if (smtpMsg.length() > 3) {
			msg_id = smtpMsg.substring(0,3);
			if (smtpMsg.length() > 4) {
				message = smtpMsg.substring(4, smtpMsg.length());
			} else {
				message = null;
			}
		} else {
			// A reply of three characters or fewer gets code "-1" and the generic unexpected-error
			// message; a null reply throws NullPointerException here.
			msg_id = "-1";
			message = jp.co.eldeto.system.common.Messenger.getSysMsg("ERR_UNEXPECTED");
		}
	}

	/**
	 * 例外要因を得ます.
	 * <p>例外の要因を文字列で返します。
	 * getStringMsgIdまたはgetIntMsgIdの要因を例外にしたメッセージを取得します。
	 *
	 * @return 例外要因メッセージ
	 */
	@Override
	public String getMessage() {
		// This may be null when the reply carried only a code and one following character.
		return message;
	}

	/**
	 * SMTPサーバーから返されたメッセージを得ます
	 * @return SMTPサーバーからのメッセージ
	 */
	public String getSmtpMsg() {
		return orgMessage;
	}

	/**
	 * 例外メッセージコードを返す.
	 * <p>発生した例外の番号を文字列で返します。
	 * SMTPのエラーコードです。
	 *
	 * @return SMTPエラーコード
	 */
	public String getStringMsgId() {
		return msg_id;
	}

	/**
	 * 例外メッセージコードを返す
	 * 発生した例外の番号を数値で返します。
	 * SMTPのエラーコードです。数値に変換できない場合は-1を返します。
	 *
	 * @return SMTPエラーコード
	 */
	public int getIntMsgId() {
		try {
			// A non-numeric code, such as three letters, makes this return -1.
			return Integer.parseInt(msg_id);
		} catch (NumberFormatException ex) {
			return -1;
		}
	}
}
// *EOF* end of InternetTextMessageException InternetTextMessageException.java
