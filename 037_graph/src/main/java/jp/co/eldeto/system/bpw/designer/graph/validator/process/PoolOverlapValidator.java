/*
 * Reports pools whose inset bounds intersect another pool's. Every ordered pair of "pool" nodes is
 * compared through isOverlap. getBounds builds a java.awt.Rectangle shrunk 6 pixels on each side,
 * after first replacing a width or height of -1 with BPWPoolWidget's minimum size. All offending
 * pools are gathered and sent in a single ERR1123 exception.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.process;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWPoolWidget;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

public class PoolOverlapValidator implements ProcessValidator {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.bpw.designer.graph.validator.process.ProcessValidator#validate(jp.co.eldeto.system.bpw.designer.graph.BPWContext)
	 */
	@Override
	public void validate(BPWContext context) throws RouteCheckException {
		this.checkPoolOverlap(context);
	}

	/**
	 * プールがお互いに重なり合っているかをチェックする。<br/>
	 * @param context 核となるグラフ情報
	 * @throws RouteCheckException チェック結果を詰め込んだ例外オブジェクト
	 */
	private void checkPoolOverlap(BPWContext context) throws RouteCheckException {

		List<NodeModel> pools    = context.findNodeByNodeType( "pool" );
		// Entries keep first-seen order, and the contains checks keep each pool in the list once,
		// even if it overlaps several others.
		List<NodeModel> overlaps = new ArrayList<>();

		// 全プールを順に検証
		for (NodeModel pool : pools) {

			// 全プールから検証
			for (NodeModel other : pools) {

				// ノード自身についてはチェック対象外とする
				if (pool.equals(other)) {
					// A non-empty rectangle always intersects itself, so without this skip every
					// pool would be reported.
					continue;
				}

				if (isOverlap(pool, other)) {

					// すでに同じポイントが登録されていないかチェック
					if (!overlaps.contains(other)) {
						overlaps.add(other);
					}

					// すでに同じポイントが登録されていないかチェック
					if (!overlaps.contains(pool)) {
						overlaps.add(pool);
					}
				}

			}
		}
		if(overlaps.size() > 0) {
			throw new RouteCheckException("ERR1123",overlaps);
		}
	}

	/**
	 * オーバーラップを判断します。<br/>
	 * @param pool プールノード
	 * @param other 他のノード
	 * @return 重なっているならtrue
	 */
	private boolean isOverlap(NodeModel pool, NodeModel other) {

		Rectangle first = getBounds(pool);
		Rectangle second = getBounds(other);

		// Rectangle.intersects returns false for rectangles that only share an edge, and for any
		// rectangle with zero or negative width or height.
		return first.intersects(second);

	}

	/**
	 * 枠を取得します。<br/>
	 * @param pool プールノード
	 * @return 枠
	 */
	private Rectangle getBounds(NodeModel pool) {

		// 四辺から内側へ縮める幅
		int offset = 6;

		// 座標
		int x = pool.getX() + offset;
		int y = pool.getY() + offset;

		// 伸びる
		int w = pool.getWidth();
		int h = pool.getHeight();

		if(w == -1) {
			w = BPWPoolWidget.MINUMUM_SIZE.width;
		}
		if(h == -1) {
			h = BPWPoolWidget.MINUMUM_SIZE.height;
		}

		// Example: a pool at (100,50) sized 200x120 becomes x 106, y 56, w 188, h 108. Pools whose
		// frames overlap by up to 12 pixels are therefore not reported.
		w -= offset * 2;
		h -= offset * 2;

		return new Rectangle(x, y, w, h);
	}

}
