package jp.co.eldeto.system.bpw.designer.graph.io;

import java.beans.XMLEncoder;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

/**
 * {@link BPWDesignerInfoModel BPWモデル}をXMLで保存する{@link BPWModelWriter}です。
 *
 *
 */
public class XMLBPWModelWriter implements BPWModelWriter, Closeable {

	/** {@link XMLEncoder} */
	private final XMLEncoder encoder;

	/**
	 * コンストラクタ
	 * @param output 出力ストリーム
	 * 
	 * @see XMLEncoder#XMLEncoder(OutputStream)
	 */
	public XMLBPWModelWriter(OutputStream output) {
		// Closing this writer closes the output stream as well.
		this.encoder = new XMLEncoder(output);
	}

	/**
	 * BPWモデルをXMLで出力します。
	 * @param model BPWモデル
	 */
	public void write(BPWDesignerInfoModel model) {
		// XMLEncoder reports failures to its exception listener rather than throwing. The document
		// is complete only after close writes its closing tag.
		this.encoder.writeObject(model);
	}

	/**
	 * ストリームを閉じます。
	 * @see XMLEncoder#close()
	 */
	public void close() throws IOException {
		this.encoder.close();
	}

	/**
	 * ストリームをフラッシュします。
	 * @see XMLEncoder#flush()
	 */
	public void flush() throws IOException {
		this.encoder.flush();
	}

}
