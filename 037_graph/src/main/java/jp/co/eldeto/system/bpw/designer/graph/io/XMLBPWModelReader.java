package jp.co.eldeto.system.bpw.designer.graph.io;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

/**
 * XMLで保存された{@link BPWDesignerInfoModel BPWモデル}を読み込む{@link BPWModelReader}です。
 *
 *
 */
public class XMLBPWModelReader implements BPWModelReader {

	private final XMLDecoder decoder;

	/**
	 * コンストラクタ
	 * @param input 入力ストリーム
	 * 
	 * @see XMLDecoder#XMLDecoder(InputStream)
	 */
	public XMLBPWModelReader(InputStream input) {
		// The decoder closes this stream when close is called.
		this.decoder = new XMLDecoder(input);
	}

	/**
	 * コンストラクタ
	 * @param input 入力ストリーム
	 * @param owner 拡張された{@link XMLDecoder}のオーナ
	 * 
	 * @see XMLDecoder#XMLDecoder(InputStream, Object)
	 */
	public XMLBPWModelReader(InputStream input, Object owner) {
		// The owner is reachable from the XML through the decoder's owner property.
		this.decoder = new XMLDecoder(input, owner);
	}

	/**
	 * コンストラクタ
	 * @param input 入力ストリーム
	 * @param owner 拡張された{@link XMLDecoder}のオーナ
	 * @param exceptionListener 例外をデフォルト処理するための{@link ExceptionListener}
	 * 
	 * @see XMLDecoder#XMLDecoder(InputStream, Object, ExceptionListener)
	 */
	public XMLBPWModelReader(InputStream input, Object owner,
			ExceptionListener exceptionListener) {
		// Parse errors go to exceptionListener instead of being thrown, and decoding carries on
		// after them.
		this.decoder = new XMLDecoder(input, owner, exceptionListener);
	}

	/**
	 * コンストラクタ
	 * @param input 入力ストリーム
	 * @param owner 拡張された{@link XMLDecoder}のオーナ
	 * @param exceptionListener 例外をデフォルト処理するための{@link ExceptionListener}
	 * @param cl {@link ClassLoader}
	 * 
	 * @see XMLDecoder#XMLDecoder(InputStream, Object, ExceptionListener, ClassLoader)
	 */
	public XMLBPWModelReader(InputStream input, Object owner,
			ExceptionListener exceptionListener, ClassLoader cl) {
		this.decoder = new XMLDecoder(input, owner, exceptionListener, cl);
	}

	/* (非 Javadoc)
	 * @see 
	 * jp.co.eldeto.system.bpw.designer.graph.io.BPWModelReader#read()
	 */
	public BPWDesignerInfoModel read() throws IOException {
		// A non-model object throws ClassCastException unwrapped. XMLDecoder throws
		// ArrayIndexOutOfBoundsException once no objects are left.
		BPWDesignerInfoModel model = (BPWDesignerInfoModel) this.decoder
				.readObject();
		return model;
	}

	/* (非 Javadoc)
	 * @see java.io.Closeable#close()
	 */
	public void close() throws IOException {
		this.decoder.close();
	}

}
