package jp.co.eldeto.system.jssp.provider;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.eldeto.system.jssp.source.SourceFile;

/**
 * ソースマネージャの基底クラス
 *
 */
public abstract class AbstractSourceManager implements SourceManager {
    /**
	 * 親クラスパスを使用し、インスタンスを生成します。
	 */
    protected AbstractSourceManager(SourceManager manager){
        // Rejected here so getSource never fails later on a missing parent; use the no-argument
        // constructor for no parent.
        if (manager == null){
            throw new NullPointerException("manager is null.");
        }
        sourceManager = manager;
    }

    /**
	 * 親クラスパスを使用せずに、インスタンスを生成します。
	 */
    protected AbstractSourceManager(){
        // The parent always throws FileNotFoundException, so every lookup falls through to
        // findSource.
        this(new EmptySourceManager());
    }

    /**
	 * JavaScriptソースを取得します。<br>
	 * ・このクラスでは親クラスパスにより、JavaScriptソースが見つからなかった場合に、
	 *   {@link #findSource(java.lang.String)}メソッドを呼び出します。<br>
	 *   戻り値は、上記メソッドの返却値をそのまま使用します。<br>
	 * ・JavaScriptソースとは、JavaScriptファイルのテキスト全体のことです。<br>
	 * @param path JavaScriptファイルのパス
	 * @return JavaScriptファイル
	 * @throws FileNotFoundException ファイルが存在しない場合
	 * @throws IOException ファイルIOに起因する例外発生時
	 */
    @Override
    public final SourceFile getSource(String path) throws FileNotFoundException, IOException {
        // Final so the lookup order, parent first and then findSource, cannot be changed by
        // subclasses.
        try {
            return sourceManager.getSource(path);
        }catch(FileNotFoundException fnfe) {
            // Only FileNotFoundException falls back; any other IOException from the parent
            // propagates without trying findSource.
            return findSource(path);
        }
    }

    /**
	 * 親クラスパスにより、JavaScriptファイルが見つからなかったときに呼ばれます。<br>
	 * このメソッドは呼び出し先クラスにより実装されます。<br>
	 * ・パラメータ「path」の値は引数と同様です。<br>
	 * ・戻り値と例外も同様です。<br>
	 * @param path JavaScriptファイルのパス
	 * @return JavaScriptファイル
	 * @throws FileNotFoundException ファイルが存在しない場合
	 * @throws IOException ファイルIOに起因する例外発生時
	 */
    protected abstract SourceFile findSource(String path) throws FileNotFoundException, IOException;//子クラスで実装

    private SourceManager sourceManager = null;
}
