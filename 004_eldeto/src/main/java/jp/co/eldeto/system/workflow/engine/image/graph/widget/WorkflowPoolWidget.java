/*
 * Pool container laid out as a horizontal flow, with a name label rotated to read vertically on
 * the left, followed by a vertical separator line. Each state change applies the same blue
 * one-pixel border and gives the separator that colour.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import java.awt.Color;
import java.awt.Dimension;

import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowGraphScene;

import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.SeparatorWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * プールウィジットを管理する
 * @mainsrc
 */
public class WorkflowPoolWidget extends Widget {

	/**
	 * 境界線の太さ
	 * @mainsrc
	 */
	public static final int BORDER_WIDTH = 0;

	/**
	 * 最小サイズ
	 * @mainsrc
	 */
	public static final Dimension MINUMUM_SIZE = new Dimension(180, 90);

	/**
	 * 境界線の色
	 * @mainsrc
	 */
	private static final Color BORDER_COLOR = new Color(0, 68, 170);

	/**
	 * プール名背景色
	 * @mainsrc
	 */
	private static final Color NAME_BACKGROUND_COLOR = new Color(248, 248, 250);

	private final LabelWidget labelWidget;

	private final SeparatorWidget separatorWidget;

	/**
	 * コンストラクタ
	 * @param scene シーン
	 */
	public WorkflowPoolWidget(WorkflowGraphScene scene) {
		super(scene);

		setCheckClipping(true);
		setOpaque(false);
		// The constant name is spelled MINUMUM_SIZE and is used under that name.
		setMinimumSize(MINUMUM_SIZE);

		// Justify alignment with no gap stretches the label and separator to the pool's full
		// height.
		setLayout(LayoutFactory.createHorizontalFlowLayout(LayoutFactory.SerialAlignment.JUSTIFY, 0));

		// プール名
		labelWidget = new CustomLabelWidget(scene);
		// Rotation makes the label run vertically along the left edge.
		labelWidget.setOrientation(LabelWidget.Orientation.ROTATE_90);
		labelWidget.setVerticalAlignment(LabelWidget.VerticalAlignment.CENTER);

		labelWidget.setOpaque(true);
		labelWidget.setBackground(NAME_BACKGROUND_COLOR);

		addChild(labelWidget);

		// プール名区切り線
		separatorWidget = new SeparatorWidget(scene, SeparatorWidget.Orientation.VERTICAL);
		addChild(separatorWidget);

		// Starts with an empty name until setName is given a non-empty one.
		labelWidget.setLabel("");

		// setState calls notifyStateChanged, which applies the border and separator colour.
		setState(ObjectState.createNormal());
	}

	/**
	 * 状態を設定する
	 * @param previousState 前回状態
	 * @param state 状態
	 */
	@Override
	public void notifyStateChanged(ObjectState previousState, ObjectState state) {
		// The state is passed on but not used to pick the colour, so every state looks the same.
		setBorderColor(state);
	}

	/**
	 * プール名を設定する
	 * @param poolName プール名
	 * @mainsrc
	 */
	public void setName(String poolName) {
		// An empty name keeps the current label, and a null name throws NullPointerException.
		if(!poolName.isEmpty()) {
			labelWidget.setLabel(poolName);
		}
	}

	/**
	 * 枠の色を設定する
	 * @param state 状態
	 */
	private void setBorderColor(ObjectState state) {

		Color insideBorderColor = BORDER_COLOR;
		Border inside = BorderFactory.createLineBorder(1, insideBorderColor);
		// The separator shares the border colour so the name area looks enclosed.
		separatorWidget.setForeground(insideBorderColor);
		Border outside = BorderFactory.createEmptyBorder(BORDER_WIDTH);
		Border border = BorderFactory.createCompositeBorder(outside, inside);

		setBorder(border);
	}

}
