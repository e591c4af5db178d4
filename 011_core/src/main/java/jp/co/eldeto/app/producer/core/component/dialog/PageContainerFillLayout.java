package jp.co.eldeto.app.producer.core.component.dialog;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * ページを重ねて表示するためのレイアウトです。
 * 全ての子を、余白を除いたクライアント領域いっぱいに同じ位置に配置し、表示する子は setVisible で切り替えます。
 * 推奨サイズは、指定された幅・高さと子の推奨サイズの大きい方です。
 */
public class PageContainerFillLayout extends Layout {

	/** 左右の余白 */
	private final int marginWidth;
	/** 上下の余白 */
	private final int marginHeight;
	/** 既定の幅 */
	private final int defaultWidth;
	/** 既定の高さ */
	private final int defaultHeight;

	/**
	 * コンストラクタ
	 * @param marginWidth 左右の余白
	 * @param marginHeight 上下の余白
	 * @param defaultWidth 既定の幅
	 * @param defaultHeight 既定の高さ
	 */
	public PageContainerFillLayout(int marginWidth, int marginHeight, int defaultWidth, int defaultHeight) {
		this.marginWidth = marginWidth;
		this.marginHeight = marginHeight;
		this.defaultWidth = defaultWidth;
		this.defaultHeight = defaultHeight;
	}

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		// The default size is a lower bound that the children can only enlarge.
		int width = defaultWidth;
		int height = defaultHeight;
		for (Control child : composite.getChildren()) {
			Point size = child.computeSize(wHint, hHint, flushCache);
			width = Math.max(width, size.x);
			height = Math.max(height, size.y);
		}
		// -1 is SWT.DEFAULT. A given hint replaces the width or height as it is, without margins.
		// For example, default 400x300, margins 5, largest child 350x320 and no hints give
		// 410x330.
		if (wHint != -1) {
			width = wHint;
		} else {
			width += 2 * marginWidth;
		}
		if (hHint != -1) {
			height = hHint;
		} else {
			height += 2 * marginHeight;
		}
		return new Point(width, height);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		Rectangle area = composite.getClientArea();
		// Margins are removed from the client area. Math.max keeps the size at 0 when the area is
		// smaller than the margins.
		Rectangle bounds = new Rectangle(area.x + marginWidth, area.y + marginHeight,
				Math.max(0, area.width - 2 * marginWidth), Math.max(0, area.height - 2 * marginHeight));
		for (Control child : composite.getChildren()) {
			// All children get the same bounds; setVisible alone decides which page shows.
			child.setBounds(bounds);
		}
	}
}
