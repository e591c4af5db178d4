package jp.co.eldeto.system.mail.smtp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import jp.co.eldeto.system.common.BASE64;

/**
 * Helpers that turn text into SMTP-ready form: header encoded-words, CRLF line ends, dot-escaping,
 * and a byte-level mailbox syntax check.
 */
public class MailString {
	/**
	 * Escape sequence that opens a two-byte JIS run in the byte stream. getHeader matches it byte
	 * by byte.
	 */
	private static final int[] JIS_START = { 0x1b, 0x24, 0x42};
	/**
	 * Escape sequence that closes a two-byte JIS run. A run is only wrapped once all three of
	 * these bytes are seen.
	 */
	private static final int[] JIS_END = { 0x1b, 0x28, 0x42};

	/**
	 * インターネット文字列解析処理 解析失敗を表す値
	 */
	private static final int PARSE_NG = -1;


	//---------------------------------------------------------
	// 制御文字
	//---------------------------------------------------------
	/**
	 * 制御文字(キャリッジリターン)
	 */
	private static final byte CR                    = (byte)0x0d;

	/**
	 * 制御文字(ライン　フィード)
	 */
	private static final byte LF                    = (byte)0x0a;

	//---------------------------------------------------------
	// 制御文字 以外
	//---------------------------------------------------------

	/**
	 * 「<」
	 */
	private static final byte GRATER_THAN       = (byte)0x3c;

	/**
	 * 「>」
	 */
	private static final byte LESS_THAN         = (byte)0x3e;

	/**
	 * 「(」
	 */
	private static final byte LEFT_PARENTHES    = (byte)0x28;

	/**
	 * 「)」
	 */
	private static final byte RIGHT_PARENTHES   = (byte)0x29;

	/**
	 * 「[」
	 */
	private static final byte LEFT_SQUARE_BRACKET   = (byte)0x5b;

	/**
	 * 「]」
	 */
	private static final byte RIGHT_SQUARE_BRACKET  = (byte)0x5d;

	/**
	 * 「\」
	 */
	private static final byte BACKSLASH         = (byte)0x5c;

	/**
	 * 「.」
	 */
	private static final byte PERIOD            = (byte)0x2e;

	/**
	 * 「,」
	 */
	private static final byte COMMA             = (byte)0x2c;

	/**
	 * 「;」
	 */
	private static final byte SEMICOLON         = (byte)0x3b;

	/**
	 * 「:」
	 */
	private static final byte COLON             = (byte)0x3a;

	/**
	 * 「@」
	 */
	private static final byte AT_MARK           = (byte)0x40;

	/**
	 * 「"」
	 */
	private static final byte DOUBLE_QUOTATION  = (byte)0x22;

	/**
	 * 「空白」
	 */
	private static final byte SP                = (byte)0x20;

	/**
	 * 「#」
	 */
	private static final byte NUMBER            = (byte)0x23;

	/**
	 * 「0」
	 */
	private static final byte ZERO              = (byte)0x30;

	/**
	 * 「9」
	 */
	private static final byte NINE              = (byte)0x39;

	/**
	 * 「-」
	 */
	private static final byte HYPHEN            = (byte)0x2d;

	/**
	 * 「A」
	 */
	private static final byte LARGE_A           = (byte)0x41;

	/**
	 * 「Z」
	 */
	private static final byte LARGE_Z           = (byte)0x5a;

	/**
	 * 「a」
	 */
	private static final byte SMALL_A           = (byte)0x61;

	/**
	 * 「z」
	 */
	private static final byte SMALL_Z           = (byte)0x7a;

	/**
	 * 制御文字<CTL>の開始位置
	 */
	private static final byte CONTROL_START         = (byte)0x00;

	/**
	 * 制御文字<CTL>の終了位置
	 */
	private static final byte CONTROL_END           = (byte)0x1f;

	/**
	 * DEL
	 */
	private static final byte DEL               = (byte)0x7f;

	/**
	 * ヘッダー部のマルチバイト文字列をエンコードする。<br>
	 * <br>
	 *
	 * @param target エンコード対象の文字列
	 * @param encoding エンコードに使用する文字エンコード
	 * @param charset エンコードに使用する文字セット（nullの場合はエンコードしない）
	 *
	 * @return エンコード後の文字列
	 *
	 * @exception UnsupportedEncodingException encodingが使用できない時
	 * @exception IOException 文字列変換時に例外が発生した時
	 */
	public static String getHeader(String target, String encoding, String charset)
									throws UnsupportedEncodingException, IOException {
		// Collects the result. Bytes outside a JIS run are added one char per byte, so the result
		// only holds chars 0-255.
		StringBuffer buf = new StringBuffer();
		int chr;
		// Index of the next expected byte of JIS_START or JIS_END. It is reset to 0 after a full
		// match or a mismatch.
		int pt = 0;
		ByteArrayInputStream in = new ByteArrayInputStream(
										target.getBytes(encoding));
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// charsetが設定されていない場合、何もせずに返す
		// (英数字しかない可能性もある為)
		if (charset == null) {
			// With no charset, each byte of target in the given encoding becomes one char, with no
			// encoded-words.
			while ((chr = in.read()) != -1) {
				buf.append((char)chr);
			}
			return buf.toString();
		}

		// JISコードの部分をencodeにより変換する
		while ((chr = in.read()) != -1) {
			// Escape bytes are buffered in out until the whole sequence is known. A lone ESC is
			// not wrapped.
			if (chr == JIS_START[pt]) {
				out.write(chr);
				// All three start bytes are matched. The start escape, the two-byte text and the
				// end escape all go into one encoded-word.
				if (pt == 2) {
					pt = 0;
					while ((chr = in.read()) != -1) {
						out.write(chr);
						if (chr == JIS_END[pt]) {
							if (pt == 2) {
								// Builds =?charset?B?<base64 of run>?=, with the escape sequences
								// inside the encoded bytes.
								buf.append("=?");
								buf.append(charset);
								buf.append("?B?");
								buf.append(BASE64.encode(out.toByteArray()));
								buf.append("?=");
								// out is cleared so the next run starts empty.
								out.reset();
								pt = 0;
								break;
							}
							pt++;
						} else if (pt > 0) {
							// じつは JIS コードでなかった
							pt = 0;
						}
					}
				} else {
					// Partial start match: wait for the next escape byte.
					pt++;
				}
			} else if (pt > 0) {
				// じつは JIS コードでなかった
				buf.append(out.toString(encoding));
				// A partial escape was not a start sequence. The buffered bytes are emitted as
				// text, then the current byte, and matching restarts.
				out.reset();
				buf.append((char)chr);
				pt = 0;
			} else {
				buf.append((char)chr);
			}
		}
		return buf.toString();
	}

	/**
	 * ボディ部分を変換して返す(MIME化はしない）<br>
	 * 但しMIMEは現状ではSHIFT-JISの簡体字のみ
	 * 8859_1で中身を変更せずにエンコードする為、7bit以外は化けるが、そのままbyte形式で保持する
	 * <br>
	 *
	 * @param target エンコード対象の文字列
	 * @param encoding エンコードに使用する文字エンコード
	 * @param isSimpleChinese  中国のSimpleChineseか？
	 *
	 * @return エンコード後の文字列
	 *
	 * @exception UnsupportedEncodingException encodingが使用できない時
	 * @exception IOException 文字列変換時に例外が発生した時
	 */
	public static String getBody(String target, String encoding, boolean isSimpleChinese)
									throws UnsupportedEncodingException, IOException {

		// Round-trip through 8859_1 keeps each encoded byte as one char 0-255. For example, a
		// two-byte character becomes two chars, and writeBytes later sends them back as the same
		// two bytes.
		String str = toCRLF( new String(target.getBytes(encoding), "8859_1") );

		// ドットエスケープ
		str = escapePeriod( str );

		if(isSimpleChinese) {
			// Base64 is applied to the already dot-escaped CRLF text, turning the same bytes back
			// via 8859_1.
			str = BASE64.encode(str.getBytes("8859_1"));
		}

		return str;
	}

	/**
	 * CRとLFをCRLFにする<br>
	 *
	 * @param target 文字列
	 *
	 * @return CRLFに変換後の文字列
	 *
	 * @exception IOException 文字列変換時に例外が発生した時
	 */
	public static String toCRLF(String target) throws IOException {
		// CR と LF を CR LFにする
		StringBuffer buf = new StringBuffer();
		// Normalises line ends: a lone LF, a lone CR and CRLF all become CRLF. For example,
		// "a\rb\nc" becomes "a\r\nb\r\nc".
		StringReader in = new StringReader(target);
		int chr;
		while ((chr = in.read()) != -1) {
			if ( chr==LF ) {
				buf.append( "\r\n" );
				continue;
			} else if ( chr==CR ) {
				buf.append( "\r\n" );
				// After a CR, one more char is read. An LF is absorbed into the CRLF just written,
				// and anything else is kept after it.
				chr = in.read();
				// -1 means the input ended right after the CR, so nothing more is added.
				if ((chr != -1) && (chr != LF)) {
					buf.append((char)chr);
				}
				continue;
			}
			buf.append((char)chr);
		}
		return buf.toString();
	}


	/**
	 * 行の先頭がピリオドの場合、
	 * ドットエスケープ処理を行う
	 * <br>
	 *
	 * @param target エンコード対象の文字列
	 *
	 * @return 変換後の文字列
	 *
	 * @exception IOException 文字列変換時に例外が発生した時
	 */
	public static String escapePeriod(String target) throws IOException {

		// Doubles a period at the start of the text or right after CR/LF, so no body line can be
		// read as the lone "." that ends DATA. For example, "a\r\n.b" becomes "a\r\n..b".
		StringBuffer buf = new StringBuffer();
		StringReader in = new StringReader(target);

		int chr;
		boolean flg = false;

		final byte END_CR = (byte)'\r';
		final byte END_LF = (byte)'\n';

		while ((chr = in.read()) != -1) {

			// buf is empty only before the first char is appended, which identifies the very start
			// of the text.
			if ((buf.length() == 0) && (chr == PERIOD)) {
				// 先頭がピリオドの場合、処理
				buf.append("..");
			} else if ( ((chr==END_LF) || (chr==END_CR)) ) {
				// 改行コードの時
				// 次の文字を調べる
				buf.append((char)chr);
				// Stays true across CR then LF, so a period after a full CRLF is still escaped.
				flg = true;
			} else if ((flg) && (chr == PERIOD)) {
				// 直前の文字が改行の場合、ピリオドを置き換え
				buf.append("..");
				flg = false;
			} else {
				// 上記以外の場合、次の文字へ
				buf.append((char)chr);
				// Any other char ends the line start, so later periods on the line stay single.
				flg = false;
			}
		}

		return buf.toString();
	}

	/**
	 * 受け取った文字列がメール用の文字列かどうかのチェックメソッド <br>
	 *
	 * @param mbox 対象の文字列
	 *
	 * @return true  チェックの結果メールの形式に値した物だった
	 *         false チェックの結果メール以外の物だった
	 */
	public static boolean isMailbox( String mbox ) {

		// byteでのチェックしかしないので、
		// 8859_1で変換しなおすだけ
		boolean ret = false;
		// parseMailbox result: the index after the parsed mailbox, or -1.
		int next;
		byte[] mboxBytes;

		try {
			// Each char becomes one byte. A null mbox throws inside the try and returns false.
			mboxBytes = mbox.getBytes( "8859_1" );
		} catch ( Exception ex ) {
			return false;
		}

		// 解析を開始して、対象までの全てのByteを[<mailbox>]で
		// 利用したのか？
		if ( ( next = parseMailbox( mboxBytes, 0 ) ) == mboxBytes.length ) {
			// Succeeds only if the grammar consumes every byte. An empty string or trailing junk
			// gives false.
			ret = true;
		}

		return ret;
	}

	/**
	 *  <p> 次の文法をチェックする </p>
	 *  <pre>
	 *  mailbox = local-part "@" domain
	 *  </pre>
	 *
	 * @param  str   文字列
	 * @param  start 開始位置
	 * @return int [利用終了位置] or [-1]
	 */
	private static int parseMailbox( byte[] str, int start ) {

		// All parse* methods return the index just past what they consumed, or PARSE_NG.
		// Out-of-range starts fail, and none of them throws on bad input.
		int next    = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			// local-partの解析開始(終了次第[@]の確認)
			if ( ( next = parseLocalPart( str, start ) ) != PARSE_NG ) {

				// localpartの後が[＠]か？
				if ( isCharOf( str, next, AT_MARK ) ) {

					// domainの解析開始
					next = parseDomain( str, next + 1 );

				} else {
					// The local-part parsed but was not followed by '@'.
					next = PARSE_NG;
				}
			}
		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  local-part = dot-string | quoted-string
	 *  </pre>
	 *
	 * @param   str    文字列
	 * @param   start    開始位置
	 * @return  開始位置 or  [-1](NG)
	 */
	private static int parseLocalPart( byte[] str, int start ) {

		// dot-string is tried first, and quoted-string is tried only if that fails at start.
		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			// dot-stringの文法チェック
			if ( ( next = parseDotString( str, start ) ) == PARSE_NG ) {

				// quoted-stringの文法チェック
				next = parseQuotedString( str, start );
			}
		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  domain     = element ["." domain]
	 *  </pre>
	 *
	 * @param  str   文字列
	 * @param  start 開始位置
	 * @return int [利用終了位置] or [-1]
	 */
	private static int parseDomain( byte[] str, int start ) {

		// Recursion depth grows with the number of dot-separated labels.
		int next    = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			// element の文法チェック
			if ( ( next = parseElement( str, start ) ) != PARSE_NG ) {

				// elementの後ろが [.](PERIOD)か？
				if ( isCharOf( str, next, PERIOD ) ) {

					// [.]の後の処理を処理する
					next = parseDomain( str, next + 1 );
				}
			}
		}

		// A trailing '.' with nothing after it makes the recursive call fail, so the whole domain
		// fails.
		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  quoted-string = <"> Q-TEXT <">
	 *  </pre>
	 *
	 * @param  str   文字列
	 * @param  start 開始位置
	 * @return 解析終了した後の次の位置
	 */
	private static int parseQuotedString( byte[] str, int start ) {

		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			// 開始位置が["]か？
			if ( isCharOf( str, start, DOUBLE_QUOTATION ) ) {

				// Q_TEXTの解析開始
				if ( ( next = parseQText( str, start + 1 ) ) != PARSE_NG ) {
					// 解析が終了した後の文字が["]か？
					if ( isCharOf( str, next, DOUBLE_QUOTATION ) ) {
						// Steps past the closing quote.
						next++;
					} else {
						next = PARSE_NG;
					}
				}
			}
		}
		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  Q-TEXT = "\" X / Qtext
	 *  </pre>
	 *
	 * @param  str   文字列
	 * @param  start 開始位置
	 * @return 解析終了した後の次の位置
	 */
	private static int parseQText( byte[] str, int start ) {

		// Consumes qtext and backslash pairs greedily. The result is the index after the last one,
		// which must be the closing quote.
		int next = PARSE_NG;  // 返却値
		int old;              // 一時退避場所

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			// "\" X の判定
			if ( isCharOf( str, start, BACKSLASH ) && isX( str, start + 1 ) ) {
				// さらに 次の文字がQ-Textか？
				if ( ( old = parseQText( str, start + 2 ) ) != PARSE_NG ) {
					// The deeper call consumed more, so its end is used.
					next = old;
				} else {
					// +2された位置を返却
					next = start + 2;
				}
			} else if ( isQ( str, start ) ) {   // QTEXTの判定
				// Qtextの後がまたQtextか？
				if ( ( old = parseQText( str, start + 1 ) ) != PARSE_NG ) {
					next = old;
				} else {
					// +1された位置を返却
					next = start + 1;
				}
			}
		}
		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  dot-string = string *("."  string)
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseDotString( byte[] str, int start ) {

		// A '.' must be followed by another string. "a." fails, and "a.b" returns 3.
		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			// stringの文法チェック
			if ( ( next = parseString( str, start ) ) != PARSE_NG ) {

				// stringの後に . があるときは次の文法を見る
				if ( isCharOf( str, next, PERIOD ) ) {

					// 次の文法を見る
					next = parseDotString( str, next + 1 );

				}
			}
		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  element = name / "#" number / "[" dotnum "]"
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseElement(byte[] str, int start) {

		// The first byte selects the form: '#' number, '[' dotted address ']', otherwise a name.
		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			switch( str[start] ) {
				// [#]の場合
				case NUMBER:
					next = parseNumber( str, start + 1 );
					break;

				// [[]の場合
				case LEFT_SQUARE_BRACKET:

					next = parseDotNum( str, start + 1 );

					if ( next != PARSE_NG ) {
						if  ( isCharOf( str, next, RIGHT_SQUARE_BRACKET ) ) {
							next ++;
						} else {
							next = PARSE_NG;
						}
					}
					break;

				//  デフォルトの場合
				default:
					//  nameの判定
					next = parseName( str, start );
					break;
			}
		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  string  = char *char
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseString(byte[] str, int start) {

		// Greedy recursion, one level per char. The depth equals the length of the run.
		int next = PARSE_NG;  // 返却値
		int now;

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			//  char = Ctype の判定
			if ( ( next = parseChar( str, start ) ) != PARSE_NG ) {

				// char 以降の文法を調べる
				if ( (now = parseString( str, next) )!= PARSE_NG ) {
					// The longer match wins. If nothing follows, the single char's end stays.
					next = now;
				}

			}
		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  number  = d / d number
	 *  </pre>
	 *
	 * @param  str   文字列
	 * @param  start 開始位置
	 * @return int [利用終了位置] or [-1]
	 */
	private static int parseNumber( byte[] str, int start ) {

		// Needs at least one digit. "#12x" returns the index of 'x'.
		int next = PARSE_NG;  // 返却値
		int old;

		// 開始位置確認
		if ( ( start >= 0 ) && ( start < str.length ) ) {

			// [digit]の判定
			if ( isD( str, start ) ) {

				next = start + 1;

				//  digit の次の文法を見る
				if ( (old = parseNumber( str, next) )!= PARSE_NG ) {

					// digitの後に数字があった場合
					next = old;
				} else {
					// digitまでを返却する
					next = start + 1;
				}
			}
		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  dotnum = snum3 "." snum3 "." snum3 "." snum3
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseDotNum( byte[] str, int start) {

		// Three "snum ." pairs, then a final snum. If the loop stops early on a missing '.', the
		// last snum call still runs from that point.
		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			// 開始位置を退避
			next = start;

			// snum3の解析を開始
			for ( int i = 0;
				i < 3
				&& ( next = parseSNum( str, next ) ) != PARSE_NG
				&& isCharOf( str, next, PERIOD );
				++next, ++i );

			// This is reached with next after the third '.', or where the loop stopped.
			if ( next != PARSE_NG ) {
				next = parseSNum( str, next );
			}

		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  name           = a ldhstr let-dig
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseName( byte[] str, int start ) {

		// Needs a letter plus at least one letter, digit or hyphen. "a" alone fails, and "ab"
		// returns start+2.
		int next = PARSE_NG;  // 返却値
		int now;

		// 開始位置確認
		if ( ( start >= 0 ) && ( start < str.length ) ) {

			// StartがAの判定
			if ( isA( str, start ) ) {

				//  aの次にldhstrがあった場合には
				if ((next = parseLDHStr( str, start + 1 ))!= PARSE_NG) {

					//  let-DIGがあるか調べる
					if ( (now = parseLETDig( str, next) )!= PARSE_NG ) {
						// let-dig after ldh-str is optional. When it is absent, the ldh-str end
						// stands.
						next = now;
					}
				}

			}

		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  CHAR = "\" X / Ctype
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseChar( byte[] str, int start) {

		// A backslash pair takes two bytes. Any other non-special 7-bit byte takes one.
		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			//  "\" Xであるか？
			if ( isCharOf( str, start, BACKSLASH )
				&& isX( str, start + 1 ) ) {
				next = start + 2;
			} else if ( isC( str, start ) ) {
				next = start +1;
			}

		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  snum3 = 1*3(d)  (0～255)
	 *  </pre>
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseSNum(byte[] str, int start) {

		int next = PARSE_NG;  // 返却値
		// Reads at most three digits. "1234" stops after "123", so the caller then sees '4' where
		// it expects '.' or ']'.
		int now  = start;     // 現場所
		int num  = 0;

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			// 最大3桁までの数字を解析する
			for ( ; (now < str.length )
				&& ( now < ( start + 3 ) )
				&& isD( str, now ); ++now ) {
				// For example, "255" gives 2*100+5*10+5=255. With three digits num stays at most
				// 999, so there is no overflow.
				num = num * 10 + ( str[ now ] - ZERO );
			}

			// Zero digits, or a value over 255 such as "256", fail.
			if ( now > start && num <= 255 ) {
				next = now;
			}
		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  ldh-str = let-dig-hyp [ ldh-str ]
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseLDHStr( byte[] str, int start) {

		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			if ( ( next = parseLetDigHyp( str, start ) ) != PARSE_NG ) {
				// Recurses on start+1 rather than next, which is the same since one byte is
				// consumed.
				if ( ( next = parseLDHStr( str, start + 1 ) ) == PARSE_NG ) {
					next = start + 1;
				}
			}
		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  let-dig = a / d
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseLETDig( byte[] str, int start) {

		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			//  aまたはdであるか調べる
			if ( isA( str, start )
				|| isD( str, start ) ) {
				next = start  + 1;
			}

		}

		return next;
	}

	/**
	 *  <p>次の文法をチェックする</p>
	 *
	 *  <pre>
	 *  let-dig-hyp = a / d / hyphen
	 *  </pre>
	 *
	 * @param str 文字列
	 * @param start 開始位置
	 * @return 開始位置 or  [-1](NG)
	 */
	private static int parseLetDigHyp( byte[] str, int start ) {

		int next = PARSE_NG;  // 返却値

		// 開始位置確認
		if ( ( start >= 0) && ( start < str.length ) ) {

			//  letter or digit or hyphen であるか？
			if ( isA( str, start )
				||   isD( str, start )
				||   isCharOf( str, start, HYPHEN )) {
				next = start  + 1;
			}

		}

		return next;
	}

	/**
	 *  <p>その文字が、指定した文字であるかを判定します。<br>
	 * 「A」:true<br>
	 * isCharOf( a, 0x41 ) true<br>
	 * isCharOf( a, 0x40 ) false<br>
	 * </p>
	 *
	 * @param str  判定文字列
	 * @param pos 開始位置
	 * @param c   判定文字
	 * @return true  文字列はcであった
	 *         false 文字列はcでなかった
	 */
	private static boolean isCharOf( byte[] str, int pos, byte c ) {
		boolean ret = false;
		// Out-of-range positions give false, which lets callers probe past the end without checks.
		if ( ( pos >= 0 ) && ( pos < str.length ) ) {
			if ( str[ pos ] == c ) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 *  <p>その文字が7Bitのascii文字であるかを確認する(漢字等が入っていたらfalseを返す)<br /></p>
	 *
	 *  <pre>
	 *  「A」:true<br />
	 *  「あ」:false<br />
	 *  </pre>
	 *
	 * @param str  判定文字列
	 * @param pos 開始位置
	 * @return true  7Bitのascii文字列
	 *         false 漢字等のocted文字列が含まれる
	 */
	private static boolean isX( byte[] str, int pos ) {
		boolean ret = false;
		if ( ( pos >= 0 ) && ( pos < str.length ) ) {
			// byte is signed, so 0..127 means the high bit is clear. Bytes 0x80-0xFF are negative
			// and rejected.
			if ( 0 <= str[ pos ] && str[ pos ] <= 127 ) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 *  <p>その文字が7bitのascii文字のうち、特殊文字でない文字であるかを調べる<br /></p>
	 *
	 * @param str  判定文字列
	 * @param pos 開始位置
	 * @return true  特殊文字以外の7Bitのascii文字
	 *         false 上記以外
	 */
	private static boolean isC( byte[] str, int pos ) {
		boolean ret = false;
		if ( ( pos >= 0 ) && ( pos < str.length ) ) {
			// Control bytes and DEL are already excluded by isSpecial.
			if ( 0 <= str[ pos ] && str[ pos ] <= 127 && !isSpecial( str, pos ) ) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 *  <p>その文字がqtext(CR, LF, ["], [\]以外の7bitのascii文字)であるかを調べる<br /></p>
	 *
	 * @param str  判定文字列
	 * @param pos 開始位置
	 * @return true  qtextの文字列である
	 *         false qtextの文字列でない
	 */
	private static boolean isQ( byte[] str, int pos ) {
		boolean ret = false;
		// isX also does the bounds check, so an out-of-range pos gives false.
		if ( ( isX( str, pos ) )
			&& ( !isCharOf( str, pos, CR ) )
			&& ( !isCharOf( str, pos, LF ) )
			&& ( !isCharOf( str, pos, DOUBLE_QUOTATION ) )
			&& ( !isCharOf( str, pos, BACKSLASH ) ) ) {
			ret = true;
		}
		return ret;
	}

	/**
	 *  <p>その文字が数字であるかを調べる<br /></p>
	 *
	 *  <pre>
	 *  10進数でいう0-9の場合はtrue それ以外はfalseを返す
	 *  </pre>
	 *
	 * @param str  判定文字列
	 * @param pos 開始位置
	 * @return true  数字である
	 *         false 数字でない
	 */
	private static boolean isD( byte[] str, int pos ) {
		boolean ret = false;
		if ( ( pos >= 0 ) && ( pos < str.length ) ) {
			if ( ZERO <= str[ pos ] && str[ pos ]<=NINE ) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 *  <p>その文字が英字(A-Z, a-z)であるかを調べる<br /></p>
	 *
	 * @param str  判定文字列
	 * @param pos 開始位置
	 * @return true  英字である
	 *         false 英字でない
	 */
	private static boolean isA(byte[] str, int pos) {
		boolean ret = false;
		if ( ( pos >= 0 ) && ( pos < str.length ) ) {
			if ( ( LARGE_A <= str[ pos ] && str[ pos ]<= LARGE_Z )
				|| ( SMALL_A <= str[ pos ] && str[ pos ]<= SMALL_Z )) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * その文字が、特殊文字かどうかを判定します
	 *
	 * 判定対象のbyteでの仕様は以下の通り<br />
	 *
	 * 0-31(10進数の０～３１）(制御文字)<br />
	 * 127 (Del) <br />
	 * < > ( ) [ ] \ . , ; : @ &quot; <br />
	 *
	 * @param str  判定文字列
	 * @param pos 開始位置
	 * @return true 上記特殊文字
	 *         false 上記特殊文字以外
	 */
	private static boolean isSpecial(byte[] str, int pos) {
		boolean ret = false;
		if ( ( pos >= 0 ) && ( pos < str.length ) ) {
			// This is the set that a bare char may not be, so it must be quoted or
			// backslash-escaped.
			if ( ( CONTROL_START <= str[ pos ] && str[ pos ]<= CONTROL_END )
				|| ( DEL == str[ pos ] )
				|| ( GRATER_THAN == str[ pos ] )
				|| ( LESS_THAN== str[ pos ] )
				|| ( LEFT_PARENTHES== str[ pos ] )
				|| ( RIGHT_PARENTHES== str[ pos ] )
				|| ( LEFT_SQUARE_BRACKET == str[ pos ] )
				|| ( RIGHT_SQUARE_BRACKET == str[ pos ] )
				|| ( BACKSLASH == str[ pos ] )
				|| ( PERIOD == str[ pos ] )
				|| ( COMMA == str[ pos ] )
				|| ( SEMICOLON == str[ pos ] )
				|| ( COLON == str[ pos ] )
				|| ( AT_MARK == str[ pos ] )
				|| ( DOUBLE_QUOTATION == str[ pos ] )) {
				ret = true;
			}
		}
		return ret;
	}
}
