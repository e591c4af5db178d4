/*
 * Declares one operation that loads a file's content into the editor.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

/**
 * ファイルからの読み込みを行うアダプターインターフェースです。
 */
public interface IImportAdapter {

	public void importFile();

}
