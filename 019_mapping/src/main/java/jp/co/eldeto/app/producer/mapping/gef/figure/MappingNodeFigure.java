package jp.co.eldeto.app.producer.mapping.gef.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * マッピングノード (固定値など) の表示ビュー。
 * 指定の色の枠の中にノード名を表示します。
 */
public class MappingNodeFigure extends Figure {

	private final Label label = new Label();

	/**
	 * @param point 位置
	 * @param size 大きさ
	 * @param name 表示する名前
	 * @param color 枠の色
	 */
	public MappingNodeFigure(Point point, Dimension size, String name, Color color) {
		// Opaque, so the figure paints its own background and lines behind it do not show through.
		setLayoutManager(new StackLayout());
		setBorder(new LineBorder(color, 1));
		setOpaque(true);
		add(label);
		setName(name);
		setBounds(new Rectangle(point, size));
	}

	/**
	 * 表示する名前を設定します。
	 * @param name 名前
	 */
	public void setName(String name) {
		// A null name is shown as empty text.
		label.setText(name == null ? "" : name);
		// The tooltip is rebuilt from the label text on every call, so it always matches the shown
		// name.
		label.setToolTip(new Label(label.getText()));
	}
}
