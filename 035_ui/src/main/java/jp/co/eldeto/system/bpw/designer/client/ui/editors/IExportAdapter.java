package jp.co.eldeto.system.bpw.designer.client.ui.editors;

/**
 * ファイルエクスポートを行うアダプターインターフェースです。
 */
public interface IExportAdapter {

	/**
	 * ファイルをエクスポートします。
	 */
	public void exportFile();

}
