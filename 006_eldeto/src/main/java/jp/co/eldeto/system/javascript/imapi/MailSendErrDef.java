/*
 * Numeric result codes for mail sending: -1 unexpected, 0 sent, then 1 to 5 for bad SMTP config,
 * unreachable server, no recipient, no sender, and connection error. MailObject reports the same
 * values as literal numbers.
 */
package jp.co.eldeto.system.javascript.imapi;

public interface MailSendErrDef{

	//-------------------------------------------------------------------
	// エラー
	//-------------------------------------------------------------------
		static final int ERR_UNEXPECTED	= -1;		// 想定外のエラー

	// 以下エラー 状態
	//-------------------------------------------------------------------
		static final int MAIL_SENDED	=	0;		// EMAILの送信の成功

		static final int ERR_MAIL_CONFIG		=	1;		// EMAILの送信が失敗（SMTPの設定が不当です）

		static final int ERR_MAIL_SERVER		=	2;		// メールサーバーが存在しません
		static final int ERR_MAIL_TO			=	3;		// 受信E-MAILアドレスの設定がありません。
		static final int ERR_MAIL_FROM			=	4;		// 送信E-MAILアドレスの設定がありません。

		static final int ERR_MAIL_CONNECT		=	5;		// CONNECTIONエラー
}
