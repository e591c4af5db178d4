package jp.co.eldeto.system.security;

import java.io.InputStream;

/**
 * CSS情報などの入力情報を提供するクラス
 */
public interface CommonSourceProvider {
	
	/**
	 * 指定された名前の入力ストリームを取得します。
	 * @param path 指定ファイルパス
	 * @return InputStream 入力ストリーム
	 */
	public InputStream getInputStream( String path );

}
