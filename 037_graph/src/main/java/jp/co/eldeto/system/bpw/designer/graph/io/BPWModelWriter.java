package jp.co.eldeto.system.bpw.designer.graph.io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

/**
 * {@link BPWDesignerInfoModel BPWモデル}を出力するクラスです。
 *
 *
 */
public interface BPWModelWriter extends Closeable, Flushable {

	/**
	 * {@link BPWDesignerInfoModel BPWモデル}を出力します。
	 * @param model BPWモデル
	 * @throws IOException BPWモデルの出力が失敗した場合
	 */
	void write(BPWDesignerInfoModel model) throws IOException;

}
