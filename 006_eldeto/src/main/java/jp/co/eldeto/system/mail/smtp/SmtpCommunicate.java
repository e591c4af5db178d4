/*
 * Drives one SMTP session over a plain socket: connect opens the socket, waits for the greeting
 * and sends HELO; send runs MAIL FROM, one RCPT TO per recipient, DATA and the closing dot; close
 * sends QUIT and releases the streams. connect must run first, because it creates the socket and
 * the two buffered streams that send and close use. Each command is flushed and then answered by
 * one readCommand call, and msgCheck judges the reply by its first digit. A bad reply becomes an
 * InternetTextMessageException carrying the server text, but recipients refused with a 55x reply
 * are skipped and returned instead.
 */
package jp.co.eldeto.system.mail.smtp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.co.eldeto.system.Registry;

public class SmtpCommunicate {
	/**
	 * ソケット本体
	 */
	private Socket sock;

	/**
	 * 受信のためのInputStream
	 */
	private DataInputStream dataInput;

	/**
	 * 送信のためのOutputStream
	 */
	private DataOutputStream dataOutput;

	/**
	 * Debugメッセージ出力のために使用されるパラメータ
	 * システム上でデバッグが可能なら表示する
	 */
	private static final boolean DEBUG = Registry.instance().isTrue( "SYSTEM_DEBUG_MAIL" );

	private static final String SUBJECT = "Subject: ";

	private static final String FROM = "From: ";

	//---------------------------------------------------------
	// 制御文字
	//---------------------------------------------------------
	/**
	 * 制御文字(キャリッジリターン)
	 */
	private static final byte CR                    = ( byte ) 0x0d;

	/**
	 * 制御文字(ライン　フィード)
	 */
	private static final byte LF                    = ( byte ) 0x0a;

	//---------------------------------------------------------
	// 制御文字 以外
	//---------------------------------------------------------

	/**
	 * 「<」
	 */
	static final byte GRATER_THAN       = ( byte ) 0x3c;

	/**
	 * 「>」
	 */
	static final byte LESS_THAN         = ( byte ) 0x3e;

	/**
	 * 「(」
	 */
	static final byte LEFT_PARENTHES    = ( byte ) 0x28;

	/**
	 * 「)」
	 */
	static final byte RIGHT_PARENTHES   = ( byte ) 0x29;

	/**
	 * 「[」
	 */
	static final byte LEFT_SQUARE_BRACKET   = ( byte ) 0x5b;

	/**
	 * 「]」
	 */
	static final byte RIGHT_SQUARE_BRACKET  = ( byte ) 0x5d;

	/**
	 * 「\」
	 */
	static final byte BACKSLASH         = ( byte ) 0x5c;

	/**
	 * 「.」
	 */
	static final byte PERIOD            = ( byte ) 0x2e;

	/**
	 * 「,」
	 */
	static final byte COMMA             = ( byte ) 0x2c;

	/**
	 * 「;」
	 */
	static final byte SEMICOLON         = ( byte ) 0x3b;

	/**
	 * 「:」
	 */
	static final byte COLON             = ( byte ) 0x3a;

	/**
	 * 「@」
	 */
	static final byte AT_MARK           = ( byte ) 0x40;

	/**
	 * 「"」
	 */
	static final byte DOUBLE_QUOTATION  = ( byte ) 0x22;

	/**
	 * 「空白」
	 */
	static final byte SP                = ( byte ) 0x20;

	/**
	 * 「#」
	 */
	static final byte NUMBER            = ( byte ) 0x23;

	/**
	 * 「0」
	 */
	static final byte ZERO              = ( byte ) 0x30;

	/**
	 * 「9」
	 */
	static final byte NINE              = ( byte ) 0x39;

	/**
	 * 「-」
	 */
	static final byte HYPHEN            = ( byte ) 0x2d;

	/**
	 * 「A」
	 */
	static final byte LARGE_A           = ( byte ) 0x41;

	/**
	 * 「Z」
	 */
	static final byte LARGE_Z           = ( byte ) 0x5a;

	/**
	 * 「a」
	 */
	static final byte SMALL_A           = ( byte ) 0x61;

	/**
	 * 「z」
	 */
	static final byte SMALL_Z           = ( byte ) 0x7a;

	/**
	 * 制御文字<CTL>の開始位置
	 */
	static final byte CONTROL_START         = ( byte ) 0x00;

	/**
	 * 制御文字<CTL>の終了位置
	 */
	static final byte CONTROL_END           = ( byte ) 0x1f;

	/**
	 * DEL
	 */
	static final byte DEL               = ( byte ) 0x7f;

	/**
	 * 通信をするSMTPのサーバ名を入れるメンバ変数
	 */
	private String SMTPserver;

	/**
	 * 自分のホスト名を入れるメンバ変数
	 */
	private String myHostNm;

	/**
	 * SMTPのポート番号
	 */
	private static final int SMTP_PORT = 25;

	/**
	 * コンストラクタ
	 *
	 * @param server SMTPサーバ名("ホスト" または "ホスト:ポート")
	 * @param domain HELOで通知する自分のホスト名
	 */
	public SmtpCommunicate( String server, String domain ) {
		// Only stores the values; the server string is split into host and port later, in connect,
		// so a malformed port is not noticed until then.
		SMTPserver = server;
		myHostNm = domain;
	}

	/**
	 * SMTPサーバーに接続するメソッド
	 *
	 * @exception InternetTextMessageException サーバーからのいつもでない返答が帰ってきた場合
	 * @exception ConnectException サーバーに接続できなかった場合
	 * @exception UnknownHostException SMTPサーバーが不明な場合
	 * @exception IOException ストリームが何かの理由で接続できなかった場合
	 */
	public void connect() throws InternetTextMessageException, ConnectException, UnknownHostException, IOException {

		if ( DEBUG ) {
			System.out.println( "SMTPserver=" + SMTPserver );
		}

		// "ソケット接続"
		StringTokenizer strToken = new StringTokenizer( SMTPserver, ":", false );
		// The part before the first colon is the host; an empty server string makes nextToken
		// throw NoSuchElementException.
		String srvAddress = strToken.nextToken();

		if ( strToken.hasMoreTokens() ) {
			String srvPort = strToken.nextToken();
			// A second part, such as 2525 in "host:2525", becomes the port and must be a decimal
			// number, otherwise Integer throws NumberFormatException; any further colon-separated
			// parts are ignored.
			sock = new Socket( srvAddress, new Integer( srvPort ).intValue() );

		} else {
			// Without a colon the standard SMTP port 25 is used.
			sock = new Socket( srvAddress, SMTP_PORT );
		}

		if ( DEBUG ) {
			System.out.println( "Socket=" + sock );
		}

		// Both streams are buffered, which is why every write below is followed by flush.
		dataInput = new DataInputStream( new BufferedInputStream( sock.getInputStream() ) );
		dataOutput = new DataOutputStream( new BufferedOutputStream( sock.getOutputStream() ) );

		// サーバからの応答を受信
		String recv = readCommand( dataInput );

		if ( DEBUG ) {
			System.out.println( "recv=" + recv );
		}

		// 受け取った文字列が正常な応答でなければ、SMTP通信エラー
		if ( !( msgCheck( recv ) ) ) {

			// 応答文字列を例外にして投げる
			throw new InternetTextMessageException( recv );
		}

		// HELOコマンド実行
		dataOutput.writeBytes( "HELO " + myHostNm + "\r\n" );
		// Without the flush the HELO line could stay in the buffer while readCommand blocks
		// waiting for a reply the server never sends.
		dataOutput.flush();

		if ( DEBUG ) {
			System.out.println( "send=HELO " + myHostNm + "\r\n" );
		}

		// サーバからの受信
		recv = readCommand( dataInput );

		if ( DEBUG ) {
			System.out.println( "recv=" + recv );
		}

		// 受け取った文字列が正常な応答でなければ、SMTP通信エラー
		if ( !( msgCheck( recv ) ) ) {

			// 応答文字列を例外にして投げる
			throw new InternetTextMessageException( recv );
		}
	}

	/**
	 * キャリッジ・リターン(13：CR)とラインフィード(10:LF)で
	 * 区切られた文字列を一行分読み込むメソッド
	 * CRLFまたはストリームの終端で終了
	 *
	 * @param dis 改行まで読み込むストリーム
	 *
	 * @return 一行分の文字列
	 *
	 * @exception IOException ストリームが何らかの原因で、例外が発生した場合・接続できなかった場合
	 */
	private String readCommand( DataInputStream dis ) throws IOException {

		// Reads one reply including its CRLF. For a multi-line reply all continuation lines are
		// read here.
		StringBuffer sBuf = new StringBuffer();
		// flg is 1 right after a CR; lineStart is the index in sBuf where the current reply line
		// begins, used to find that line's fourth character.
		int flg = 0;
		int lineStart = 0;

		while ( true ) {
			// At end of stream the loop ends and whatever was collected is returned, possibly an
			// empty string, which msgCheck then rejects.
			int iBuf = dataInput.read();

			if ( iBuf == -1 ) {
				break;

			}

			// 受け取ったデータを蓄える
			sBuf.append( ( char )iBuf );

			// CRが来たら次はLFを待つ
			if ( iBuf == 13 ) {
				flg = 1;

			} else if ( flg == 1 ) {
				if ( iBuf == 10 ) {

					// LFが来たら終わる
					if ( ( sBuf.length() - lineStart > 3 ) && ( sBuf.charAt( lineStart + 3 ) == '-' ) ) {
						lineStart = sBuf.length();
						flg = 0;
					} else {
						break;
					}

				} else {
					// A CR followed by anything other than LF is kept as data and does not end the
					// line.
					flg = 0;
				}
			}
		}

		return sBuf.toString();
	}

	/**
	 * SMTPのコマンドを実行して、接続先にメールを送信するメソッド
	 *
	 * @param from 自分のメールアドレス(String型)
	 * @param tos 送信先のメールアドレス(String型)のリスト
	 * @param data 送信するデータ
	 *
	 * @return 警告として受け付けられなかった送信先アドレス
	 *
	 * @exception InternetTextMessageException サーバーからのいつもでない返答が帰ってきた場合
	 * @exception IOException ストリームが何かの理由で接続できなかった場合
	 */
	public Object[] send( String from, Vector tos, String data ) throws InternetTextMessageException, IOException {

		// successCnt counts recipients the server accepted; errAdrses collects those it refused
		// with a 55x reply.
		int successCnt = 0;
		Vector errAdrses = new Vector();

		// MAIL FROM 送信者の設定
		dataOutput.writeBytes( "MAIL FROM:<" + from + ">\r\n" );
		dataOutput.flush();

		if ( DEBUG ) {
			System.out.println( "send=MAIL FROM:<" + from + ">\r\n" );
		}

		// サーバーからの返答を確認
		String recv = readCommand( dataInput );

		if ( DEBUG ) {
			System.out.println( "recv=" + recv );
		}

		// 受け取った文字列が正常な応答でなければ、SMTP通信エラー
		if ( !( msgCheck( recv ) ) ) {
			// 応答文字列を例外にして投げる
			throw new InternetTextMessageException( recv );
		}

		// RCPT TO 受信者の設定
		// for文を回して全員の送信先アドレスをメールのコマンドに加える
		for ( int i = 0;i < tos.size();i++ ) {
			// Each recipient gets its own RCPT command and reply; elements of tos must be Strings
			// or the cast fails.
			dataOutput.writeBytes( "RCPT TO:<" + ( String )tos.elementAt( i ) + ">\r\n" );
			dataOutput.flush();

			if ( DEBUG ) {
				System.out.println( "send=RCPT TO:<" + ( String )tos.elementAt( i ) + ">\r\n" );
			}

			recv = readCommand( dataInput );

			if ( DEBUG ) {
				System.out.println( "recv=" + recv );
			}

			if ( !( msgCheck( recv ) ) ) {
				// A 55x reply, for example 550 for an unknown mailbox, only drops this address;
				// any other negative reply, such as 450, aborts the whole send.
				if ( isWarning( recv ) )
				{
					errAdrses.add( ( String )tos.elementAt( i ) );
				} else {
					throw new InternetTextMessageException( recv );
				}
			} else {
				successCnt++;
			}

		}

		// 全てエラーだったのでExceptionとする
		if ( successCnt == 0 ) {
			// The exception carries the last reply read: the final RCPT refusal, or the MAIL FROM
			// reply when tos is empty.
			throw new InternetTextMessageException( recv );
		}

		// DATA 以降にメール本文の送信開始
		dataOutput.writeBytes( "DATA\r\n" );
		dataOutput.flush();

		if ( DEBUG ) {
			System.out.println( "send=DATA\r\n" );
		}

		// サーバーからの返答を確認
		recv = readCommand( dataInput );

		if ( DEBUG ) {
			System.out.println( "recv=" + recv );
		}

		// 受け取った文字列が正常な応答でなければ、SMTP通信エラー
		if ( !( msgCheck( recv ) ) ) {
			// 応答文字列を例外にして投げる
			throw new InternetTextMessageException( recv );
		}

		// メール本体の送信開始(SUBJECTを含む)
		// The caller passes data already dot-escaped (MailString.escapePeriod), so it is sent
		// unchanged.
		dataOutput.writeBytes( data );
		// writeBytes has just sent only the low eight bits of each char of data, so data must
		// carry one byte per char, like the 8859_1 strings MailString.getBody builds.
		dataOutput.flush();

		if ( DEBUG ) {
			System.out.println( "send=" + data );
		}

		// メール本体の送信終了 CRLFと.で終了
		dataOutput.writeBytes( "\r\n.\r\n" );
		// The leading CRLF puts the terminating dot on a line of its own even when data lacks a
		// final line break; when data already ends in CRLF, an empty line appears before the dot.
		dataOutput.flush();

		if ( DEBUG ) {
			System.out.println( "send=\r\n.\r\n" );
		}

		// サーバーからの返答を確認
		recv = readCommand( dataInput );

		if ( DEBUG ) {
			System.out.println( "recv=" + recv );
		}

		// 受け取った文字列が正常な応答でなければ、SMTP通信エラー
		if ( !( msgCheck( recv ) ) ) {
			// 応答文字列を例外にして投げる
			throw new InternetTextMessageException( recv );
		}

		// Returns the refused addresses as Strings in recipient order, or an empty array when
		// every recipient was accepted.
		return errAdrses.toArray();
	}

	/**
	 * メールサーバーとの接続を閉じる
	 */
	public void close() {
		// QUITコマンドを実行し、接続を閉じる
		try {
			// The reply to QUIT is not read; the streams and socket are closed right after.
			dataOutput.writeBytes( "QUIT\r\n" );
			dataOutput.flush();

			if ( DEBUG ) {
				System.out.println( "QUIT\r\n" );
			}

			// Any exception here, including a NullPointerException when connect never ran, is
			// swallowed, so close can be called from cleanup code without further handling.
			dataOutput.close();
			dataInput.close();
			sock.close();

		} catch ( Exception ex ) {
		}
	}

	/**
	 * メールサーバーへのコマンドが正常であるかをチェックするメソッド
	 *
	 * @param smtpMsg SMTPコマンドに対する返答文
	 *
	 * @return true 正常な返答のパターンに属している場合
	 *         false 正常な返答のパターンに属していない場合
	 */
	private boolean msgCheck( String smtpMsg ) {

		// 文字列が受け取れた時
		if ( ( smtpMsg != null ) && ( smtpMsg.length() >= 3 ) ) {

			// 文字列の先頭が1 or 2 or 3だったら、正常な返答と見なす
			if ( ( smtpMsg.charAt( 0 ) == '1' ) || ( smtpMsg.charAt( 0 ) == '2' ) || ( smtpMsg.charAt( 0 ) == '3' ) ) {
				// Codes starting with 1, 2 or 3 count as success, so 354 after DATA passes; 4xx
				// and 5xx fail, and only the first character is examined.
				return true;

			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * メールサーバーへのコマンドがエラーだが、無視できるかを判定するメソッド
	 *
	 * 現状、先頭が"55"の返答を警告とする
	 *
	 * @param smtpMsg SMTPコマンドに対する返答文
	 *
	 * @return true 無視できるエラーに属している場合
	 *         false 上記以外のエラーの場合
	 */
	private boolean isWarning( String smtpMsg ) {

		// 文字列が受け取れた時
		if ( ( smtpMsg != null ) && ( smtpMsg.length() >= 3 ) ) {

			// 文字列の先頭が5 5だったら、警告と見なし
			// そのアドレスを除いて送信を続ける
			if ( ( smtpMsg.charAt( 0 ) == '5' ) && ( smtpMsg.charAt( 1 ) == '5' ) ) {
				// Any reply starting with "55", such as 550 or 553, counts as a warning; a reply
				// shorter than three characters never does.
				return true;

			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
