/*
 * Reads a BPWDesignerInfoModel from a Java serialization stream whose classes are checked against
 * a fixed filter. read wraps class-lookup and cast failures in IOException, so callers handle a
 * single exception type; close closes the wrapped stream.
 */
package jp.co.eldeto.system.bpw.designer.graph.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

/**
 * 逆直列化された{@link BPWDesignerInfoModel BPWモデル}を読み込む{@link BPWModelReader}です。
 *
 *
 */
public class SerializeBPWModelReader implements BPWModelReader {

	private final ObjectInputStream input;

	/** モデルが持つクラス(モデル、その値のjava.lang・java.utilのクラス、変更通知のサポート、枠線の色)のほかは拒否するフィルタ */
	private static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter(
			"jp.co.eldeto.**;java.lang.*;java.util.*;java.beans.PropertyChangeSupport;java.awt.Color;!*");

	/**
	 * コンストラクタ
	 * @param input 入力ストリーム
	 * @throws IOException 入力のストリーム ヘッダーの読み込みに失敗した場合
	 * 
	 * @see ObjectInputStream#ObjectInputStream(InputStream)
	 */
	public SerializeBPWModelReader(InputStream input) throws IOException {
		this.input = new ObjectInputStream(input);
		// The filter is set here, before any readObject call, because it cannot be changed once
		// objects have been read; a rejected class makes readObject throw InvalidClassException.
		this.input.setObjectInputFilter(FILTER);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.bpw.designer.graph.io.BPWModelReader
	 * #read()
	 */
	public BPWDesignerInfoModel read() throws IOException {
		try {
			Object obj = this.input.readObject();
			// If the stream holds any other top-level type, this cast fails with
			// ClassCastException.
			return (BPWDesignerInfoModel) obj;
		} catch (ClassNotFoundException e) {
			IOException ioe = new IOException();
			ioe.initCause(e);
			throw ioe;
		} catch (ClassCastException e) {
			IOException ioe = new IOException();
			ioe.initCause(e);
			throw ioe;
		}
	}

	/* (非 Javadoc)
	 * @see java.io.Closeable#close()
	 */
	public void close() throws IOException {
		// This also closes the stream passed to the constructor.
		this.input.close();
	}

}
