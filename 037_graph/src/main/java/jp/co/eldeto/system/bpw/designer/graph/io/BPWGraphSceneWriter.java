package jp.co.eldeto.system.bpw.designer.graph.io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;

/**
 * {@link BPWGraphScene BPWグラフシーン}を出力するクラスです。
 *
 *
 */
public interface BPWGraphSceneWriter extends Closeable, Flushable {

	/**
	 * {@link BPWGraphScene BPWグラフシーン}を出力します。
	 * @param scene BPWグラフシーン
	 * @throws IOException BPWグラフシーンの出力に失敗した場合
	 */
	void write(BPWGraphScene scene) throws IOException;

}
