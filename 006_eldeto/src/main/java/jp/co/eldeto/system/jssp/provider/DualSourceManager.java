package jp.co.eldeto.system.jssp.provider;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.eldeto.system.jssp.source.SourceFile;

/**
 * 二つのソースマネージャを順に参照するソースマネージャです。
 *
 */
public class DualSourceManager extends AbstractSourceManager {
	/**
	 * 親ソースマネージャを指定してインスタンスを生成します。<br>
	 * まず親ソースマネージャからJavaScriptソースを取得し、
	 * 見つからなかった場合は manager からJavaScriptソースを取得します。
	 */
	public DualSourceManager(SourceManager parent, SourceManager manager){
		// The parent is searched first by the base class; manager is only the fallback.
		super(parent);
		// Not null-checked, so a null manager fails only when the parent misses.
		this.sourceManager = manager;
	}

	/**
	 * コンストラクタで指定された manager からJavaScriptソースを取得します。<br>
	 * @param path JavaScriptファイルのパス
	 * @return JavaScriptファイル
	 * @throws FileNotFoundException ファイルが存在しない場合
	 * @throws IOException ファイルIOに起因する例外発生時
	 */
	@Override
	protected SourceFile findSource(String path) throws FileNotFoundException, IOException {
		// A miss here propagates as FileNotFoundException to the caller of getSource.
		return sourceManager.getSource(path);
	}

    private SourceManager sourceManager = null;
}
