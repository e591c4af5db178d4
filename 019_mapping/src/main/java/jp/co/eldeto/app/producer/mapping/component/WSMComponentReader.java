package jp.co.eldeto.app.producer.mapping.component;

/**
 * Webサービスのマッピング(wsm)コンポーネントを ifm フォルダのファイルから読み込むクラス。
 */
public class WSMComponentReader extends IFMComponentReader {

	/** {@inheritDoc} */
	@Override
	public String getComponentFileExtension() {
		// Only the extension differs. The folder and the package come from IFMComponentReader.
		return "wsm";
	}
}
