/*
 * Wraps a caller-supplied byte array as an image blob, keeping the reference and handing it to
 * AbstractImageType through getByteArray.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

/**
 * バイト配列をIBlobとして受け取るIBlob実装クラス.
 */
class ByteArrayImageType extends AbstractImageType {
	
	private byte[] bytes;
	
	public ByteArrayImageType(byte[] bytes) {
		this.bytes = bytes;
	}
	
	@Override
	protected byte[] getByteArray() {
		return bytes;
	}
	
}
