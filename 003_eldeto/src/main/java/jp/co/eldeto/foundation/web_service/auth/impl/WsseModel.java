package jp.co.eldeto.foundation.web_service.auth.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;

import jp.co.eldeto.common.aid.jdk.java.io.BASE64DecodeOutputStream;
import jp.co.eldeto.common.aid.jdk.java.text.ISO8601DateFormat;

/**
 * <pre>
 * WS-Security の UsernameToken モデル。
 * </pre>
 *
 */
public class WsseModel {

	/** ユーザー名。 */
	private String username;

	/** パスワードダイジェスト。 */
	private String passwordDigestBase64;

	/** nonce。Base64 エンコードされた文字列。 */
	private String nonceBase64;

	/** nonce。Base64 デコードされた文字列。(getter 実行時の遅延評価) */
	private String nonceBase64Decoded;

	/** 作成日時。ISO8601 日付文字列。(デコード前) */
	private String created;

	/** 作成日時。Java 標準型。(getter 実行時の遅延評価) */
	private Date createdDate;

	/** デコード変換文字セット */
	private static final String NOT_CONVERT_CHARSET = "ISO-8859-1";

	/**
	 * ユーザー名を取得する。
	 *
	 * @return ユーザー名。
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * ユーザー名を設定する。
	 *
	 * @param username ユーザー名。
	 */
	public void setUsername(final String username) {
		this.username = username;
	}

	/**
	 * パスワードダイジェストを取得する。
	 *
	 * @return パスワードダイジェスト。
	 */
	public String getPasswordDigest() {
		return passwordDigestBase64;
	}

	/**
	 * パスワードダイジェストを設定する。
	 *
	 * @param passwordDigestBase64 パスワードダイジェスト。
	 */
	public void setPasswordDigest(final String passwordDigestBase64) {
		this.passwordDigestBase64 = passwordDigestBase64;
	}

	/**
	 * Base64 エンコードされた nonce を取得する。
	 *
	 * @return Base64 エンコードされた nonce。
	 */
	public String getNonce() {
		return nonceBase64;
	}

	/**
	 * Base64 エンコードされた nonce を設定する。
	 *
	 * @param nonceBase64 Base64 エンコードされた nonce。
	 */
	public void setNonce(final String nonceBase64) {
		this.nonceBase64          = nonceBase64;
		// Clearing the cache makes the next getNonceBase64Decoded decode the new value.
		this.nonceBase64Decoded = null; //デコード Base64 文字列はクリア。
	}

	/**
	 * Base64 デコードされた nonce を取得する。
	 *
	 * @return Base64 デコードされた nonce。
	 * @throws IOException Base64 デコード時に問題が発生した場合。
	 */
	public String getNonceBase64Decoded() throws IOException {

		// Decoded once and cached until setNonce. A null nonce returns null. If decoding throws,
		// the cache stays null, so the next call tries again.
		if (nonceBase64 != null && nonceBase64Decoded == null)
			nonceBase64Decoded = decodeBase64(nonceBase64, NOT_CONVERT_CHARSET);

		return nonceBase64Decoded;

	}

	/**
	 * 作成日時 (ISO8601 形式の日付文字列) を取得する。
	 *
	 * @return 作成日時 (ISO8601 形式の日付文字列)。
	 */
	public String getCreated() {
		return created;
	}

	/**
	 * 作成日時 (ISO8601 形式の日付文字列) を設定する。<br>
	 *
	 * @param created 作成日時 (ISO8601 形式の日付文字列)。
	 */
	public void setCreated(final String created) {
		this.created     = created;
		this.createdDate = null; //Java 標準型はクリア。
	}

	/**
	 * 作成日時 (Java 標準型) を取得する。
	 *
	 * @return 作成日時。
	 */
	public Date getCreatedDate() {

		// Parsed once and cached until setCreated. A null created string returns null.
		if (created != null && createdDate == null)
			createdDate = ISO8601DateFormat.parse(created);

		return createdDate;

	}

	/**
	 * 指定された Base64 エンコードされた文字列をデコードする。
	 *
	 * @param encodedText Base64 エンコードされた文字列。
	 * @param enc デコード文字セット。
	 * @return デコードされた文字列。
	 * @throws IOException ストリーム操作で問題が発生した場合。
	 */
	private static String decodeBase64(final String encodedText , final String enc) throws IOException {

		final ByteArrayOutputStream baos    = new ByteArrayOutputStream();
		final BASE64DecodeOutputStream bFilter = new BASE64DecodeOutputStream(baos);

		bFilter.write(encodedText.getBytes());
		// The buffer is read only after the filter is flushed and closed, so anything the filter
		// still holds is written first.
		bFilter.flush(); bFilter.close();

		return baos.toString(enc);

	}
}
