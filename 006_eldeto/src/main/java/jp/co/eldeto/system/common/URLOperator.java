package jp.co.eldeto.system.common;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 選択文字列をインコードするスタティックなクラス。
 *
 */
public class URLOperator {

	/**
	 * 選択文字列をデコードし、再エンコードするメソッド<br>
	 * <br>
	 * @param target デコード、及びエンコードしたい文字列
	 * @param toEncType エンコードキャラクタ
	 * @param fromEncType デコードキャラクタ
	 * @throws UnsupportedEncodingException エンコード、デコードに失敗
	 * @return インコードされた文字列
	 *
	 */
	public static String encode( String target, String toEncType, String fromEncType ) throws UnsupportedEncodingException {
		// The text is first turned back into raw bytes with 8859_1, then read as fromEncType and
		// re-encoded as toEncType. The result is stored again one char per byte, so the char-based
		// encoder emits one escape per byte.
		return encode(
			new StringReader(
				new String(
					new String( target.getBytes( "8859_1" ), fromEncType ).getBytes( toEncType ), "8859_1"
				)
			)
		);

	}

	/**
	 * getBytes:エンコードキャラクタを指定し変換<br>
	 * toHexString: 大文字に変換<br>
	 * URLEncoder.encode へのラーッパー<br>
	 * <br>
	 */
	public static String encode( String target, String toEncType ) throws UnsupportedEncodingException {
		// URLEncoder emits upper-case hex, so the digits after each '%' are lowered to match the
		// char-based encoder.
		return toLowerCase( URLEncoder.encode( target, toEncType ) );
	}

	/**
	 * Each '%' is assumed to be followed by two characters. If input ends early, read() returns -1
	 * and an odd char is appended.
	 */
	private static String toLowerCase( String encoded ) {
		StringReader in = new StringReader( encoded );
		StringBuffer buf = new StringBuffer();
		int chr;
		try {
			while ( ( chr = in.read() ) != -1 ) {
				buf.append( (char)chr );
				if ( chr == '%' )
					buf.append( (char)Character.toLowerCase( in.read() ) ).append( (char)Character.toLowerCase( in.read() ) );
			}
		} catch ( IOException ioe ) {}
		return buf.toString();
	}

	/**
	 * getBytes:キャラクターセット圧縮<br>
	 * toHexString: 大文字に変換<br>
	 * URLEncoder を基本とし、ブラウザがエンコードする文字セットを抽出し、エンコード<br>
	 * <br>
	 * 引数の target を読み込み、エンコードした文字列を返します。
	 *
	 */
	public static String encode( String target ) {
		return encode( new StringReader( target ) );
	}

	/**
	 * エンコードの主要処理です。<br>
	 * アルゴリズムをメソッド内に記述しています。<br>
	 *
	 * @param in エンコードしたい文字列が格納された Reader 。
	 * @return エンコードされた文字列が返ります。
	 *
	 */
	public static String encode( Reader in ) {
		StringBuffer buf = new StringBuffer();
		int chr;
		int before = -1;

		try {
			while ( ( chr = in.read() ) != -1 ) {
				if ( chr == ' ' ) {
					buf.append( '+' );
				} else if ( chr >= 0 && chr <= 15 ) {
					buf.append(  "%0" + Integer.toHexString( chr ) );
				} else if (
					( before <= 0x7F && ( chr < 0x10 || chr > 0x1F ) ) &&
					( ( chr < 0x21 || chr > 0x29 ) && ( chr != 0x2B ) && ( chr != 0x2C ) && ( chr != 0x2F ) && ( chr < 0x3A || chr > 0x3F ) && ( chr != 0x40 ) && ( chr < 0x5B || chr > 0x5E ) && ( chr != 0x60 ) && ( chr < 0x7B ) )
				) {
					buf.append( (char)chr );
				} else {
					// Lower-case hex with no padding; values above 0xFF give more than two digits,
					// so input is expected to hold one byte per char.
					buf.append( "%" + Integer.toString( chr, 16 ) );
				}
				before = chr;
			}
		} catch ( IOException ioe ) {}

		return buf.toString();
	}

	/**
	 * デコードを行う為のプロキシーメソッドです。<br>
	 * 内部で通常用の decode() を呼び出し、文字セットの割り当てを行います。<br>
	 * <br>
	 * @param target デコードしたい文字列
	 * @param fromEncType 元の目の文字セット
	 * @param toEncType 文読み取りの判別に使う文字セット
	 * @return デコードされた文字列を返します。
	 *
	 */
	public static String decode( String target, String fromEncType, String toEncType ) throws UnsupportedEncodingException {
		// This is the reverse of the three-argument encode: the decoded bytes are read as
		// fromEncType, re-encoded as toEncType, and stored again one char per byte.
		return new String(
			new String(
				decode( new StringReader( target ) ).getBytes( "8859_1" ), fromEncType
			).getBytes( toEncType ), "8859_1"
		);
	}

	/**
	 * デコードを行う為のプロキシーメソッドです。<br>
	 * 内部で URLDecoder.decode() を呼び出し、文字セットの割り当てを行います。<br>
	 * <br>
	 * @param target デコードしたい文字列
	 * @param fromEncType 文読み取りの判別に使う文字セット
	 * @return デコードされた文字列を返します。
	 *
	 */
	public static String decode( String target, String fromEncType ) throws UnsupportedEncodingException {
		return URLDecoder.decode( target, fromEncType );
	}

	/**
	 * デコードを行う際に使う通常のメソッドです。<br>
	 * 内部で Reader を要求する decode を呼び出しデコードを行います。<br>
	 * <br>
	 * @param target デコードしたい文字列
	 * @return デコードされた文字列を返します。
	 *
	 */
	public static String decode( String target ) {
		return decode( new StringReader( target ) );
	}

	/**
	 * デコードを実行するメソッドです。 Reader から読み込むようになっています。<br>
	 * 戻り値は String です。<br>
	 * <br>
	 * @param in Reader
	 * @return デコード済み String
	 *
	 */
	public static String decode( Reader in ) {
		StringBuffer buf = new StringBuffer();
		int chr;

		try {
			while ( ( chr = in.read() ) != -1 ) {
				if ( chr == '+' ) {
					buf.append( ' ' );
				} else if ( chr == '%' ) {
					// Two hex digits make one char, for example "%e3" gives 14*16+3 = 227. A bad
					// digit throws NumberFormatException, which is not caught here.
					buf.append( (char)( Integer.parseInt( String.valueOf( (char)in.read() ), 16 ) * 16 + Integer.parseInt( String.valueOf( (char)in.read() ), 16 ) ) );
				} else {
					buf.append( (char)chr );
				}
			}
		} catch ( IOException ioe ) {}
		return buf.toString();
	}
}
