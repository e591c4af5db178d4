package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.datatools.connectivity.oda.IBlob;

/**
 * 機能 : 画像の中間形態を取り扱うデータタイプ
 */
abstract class AbstractImageType implements IBlob {

	//***************************************************************
	//フィールド
	//
	/** 画像バイナリ */
	private byte[] cache;


	//***************************************************************
	//メソッド
	//
	/* (非 Javadoc)
	 * 概要 : 画像バイナリストリームを返す。
	 * @return 画像バイナリストリーム
	 * @see org.eclipse.datatools.connectivity.oda.IBlob#getBinaryStream()
	 */
	public InputStream getBinaryStream() {
		byte[] bytes = this.getBytes();
		return new ByteArrayInputStream(bytes);
	}

	/* (非 Javadoc)
	 * 概要 : 画像バイナリの一部を取得する。
	 * @param position 開始位置
	 * @param len 長さ
	 * @return 画像バイナリの一部
	 * @see org.eclipse.datatools.connectivity.oda.IBlob#getBytes(long, int)
	 */
	public byte[] getBytes(long position, int len) {
		byte[] bytes = this.getBytes();
		byte[] dest = new byte[len];

		// The position is 1-based, so position 1 copies from index 0. Position 0, or a position
		// plus len beyond length(), throws IndexOutOfBoundsException.
		System.arraycopy(bytes, ((int)position) - 1, dest, 0, len);
		return dest;
	}

	/* (非 Javadoc)
	 * 概要 : 画像バイナリの長さを取得する。
	 * @return 画像バイナリの長さ
	 * @see org.eclipse.datatools.connectivity.oda.IBlob#length()
	 */
	public long length() {
		byte[] bytes = this.getBytes();
		return bytes.length;
	}

	/**
	 * 概要 : 画像バイナリを返す。
	 * @return 画像バイナリ
	 */
	private byte[] getBytes() {
		// The subclass bytes are fetched once and then reused by every getter. A null result is
		// not cached, so getByteArray runs again on the next call.
		if (this.cache == null) {
			this.cache = this.getByteArray();
		}

		return this.cache;
	}

	/**
	 * 概要 : 画像バイナリ取得処理
	 * @return 画像バイナリ
	 */
	protected abstract byte[] getByteArray();


}
