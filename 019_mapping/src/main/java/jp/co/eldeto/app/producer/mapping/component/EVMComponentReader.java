package jp.co.eldeto.app.producer.mapping.component;

/**
 * イベントプロセスのマッピング(evm)コンポーネントを ifm フォルダのファイルから読み込むクラス。
 */
public class EVMComponentReader extends IFMComponentReader {

	/** {@inheritDoc} */
	@Override
	public String getComponentFileExtension() {
		// Only the extension differs. The folder and the package come from IFMComponentReader.
		return "evm";
	}
}
