package jp.co.eldeto.system.bpw.designer.graph.io;

import java.io.Closeable;
import java.io.IOException;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

/**
 * {@link BPWDesignerInfoModel BPWモデル}を読み込むクラスです。
 *
 *
 */
public interface BPWModelReader extends Closeable {

	/**
	 * {@link BPWDesignerInfoModel BPWモデル}を読み込みます。
	 * @return BPWモデル
	 * @throws IOException BPWモデルの読み込みに失敗した場合
	 */
	BPWDesignerInfoModel read() throws IOException;

}
