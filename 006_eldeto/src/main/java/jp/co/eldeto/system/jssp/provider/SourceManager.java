package jp.co.eldeto.system.jssp.provider;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.eldeto.system.jssp.source.SourceFile;

/**
 * JavaScriptソースを取得するためのインターフェース<br>
 *
 */
public interface SourceManager {
	/**
	 * JavaScriptソースを取得します。<br>
	 * ・JavaScriptソースとは、JavaScriptファイルのテキスト全体のことです。<br>
	 * @param path JavaScriptファイルのパス
	 * @return JavaScriptファイル
	 * @throws FileNotFoundException ファイルが存在しない場合
	 * @throws IOException ファイルIOに起因する例外発生時
	 */
	public SourceFile getSource(String path) throws FileNotFoundException, IOException;
}
