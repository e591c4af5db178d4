/*
 * Declares one operation that writes an editor's graph as an image.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

/**
 * グラフィックの画像出力を行うアダプターインターフェースです。
 */
public interface IImageOutputAdapter {

	public void outputImage();

}
