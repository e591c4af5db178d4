/*
 * Node figure made of an icon image widget, a bold name label and any number of smaller option
 * labels, all placed by NodeFlowLayout around the icon. The icon uses ConnectPointLayout, so its
 * connection-point child sits at the icon's right middle. The getters expose the icon and labels
 * so the collision collector can treat them as routing obstacles.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowGraphScene;
import jp.co.eldeto.system.workflow.engine.image.graph.model.NodeModel;

import org.netbeans.api.visual.laf.LookFeel;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * ノードのウィジットを制御する
 * @mainsrc
 */
public class WorkflowNodeWidget extends Widget {

	private final WorkflowGraphScene scene;

	private final ImageWidget imageWidget;

	private final LabelWidget labelWidget;

	private final ImageWidget connectPointWidget;

	private final List<LabelWidget> optionalLabelWidgets;

	/**
	 * コンストラクタ
	 * @param scene シーン
	 * @param node ノードモデル
	 */
	public WorkflowNodeWidget(WorkflowGraphScene scene, NodeModel node) {
		super(scene);

		this.scene = scene;

		LookFeel lookFeel = getScene().getLookFeel();

		// アイコン
		imageWidget = new ImageWidget(scene);
		// The spacing is one minus the look-and-feel margin, e.g. a margin of 4 gives -3.
		setLayout(new NodeFlowLayout(imageWidget, -lookFeel.getMargin() + 1));

		imageWidget.setLayout(new ConnectPointLayout());
		addChild(imageWidget);

		// ラベル
		labelWidget = new CustomLabelWidget(scene);
		Font defaultFont = scene.getDefaultFont();
		// Bold version of the scene's default font at the same size.
		Font font = defaultFont.deriveFont(Font.BOLD, defaultFont.getSize());
		labelWidget.setFont(font);

		addChild(labelWidget);

		// 選択ラベル
		optionalLabelWidgets = new ArrayList<LabelWidget>();

		// コネクションポイント
		connectPointWidget = new ImageWidget(scene);
		connectPointWidget.setToolTipText("test");

		// The image is copied here, before any setImage call, so later icon changes do not reach
		// the connection point.
		connectPointWidget.setImage(imageWidget.getImage());
		connectPointWidget.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		imageWidget.addChild(connectPointWidget);

		// 状態
		setState(ObjectState.createNormal());

	}

	/**
	 * イメージを設定する
	 * @param image イメージ
	 * @mainsrc
	 */
	public void setImage(Image image) {
		imageWidget.setImage(image);
	}

	/**
	 * ラベルを設定する
	 * @param label ラベル
	 * @mainsrc
	 */
	public void setLabel(String label) {
		labelWidget.setLabel(label);
	}

	/**
	 * オプションラベルを設定する
	 * @param optionLabel ラベル
	 * @mainsrc
	 */
	public void setOptionLabel(List<String> optionLabel) {
		// Each call appends labels and keeps any earlier ones, so repeating a call duplicates
		// lines; a null list throws NullPointerException.
		for (String label : optionLabel) {
			LabelWidget labelWidget = new CustomLabelWidget(scene);
			Font defaultFont = scene.getDefaultFont();
			// Two points smaller than the default, e.g. 12 becomes 10.
			Font font = defaultFont.deriveFont(Font.PLAIN, defaultFont.getSize() - 2);
			labelWidget.setFont(font);
			labelWidget.setLabel(label);
			addChild(labelWidget);
			optionalLabelWidgets.add(labelWidget);
		}
	}

	/**
	 * @mainsrc
	 * @return the imageWidget
	 */
	public ImageWidget getImageWidget() {
		return imageWidget;
	}

	/**
	 * @mainsrc
	 * @return the labelWidget
	 */
	public LabelWidget getLabelWidget() {
		return labelWidget;
	}

	/**
	 * @mainsrc
	 * @return the optionalLabelWidgets
	 */
	public List<LabelWidget> getOptionalLabelWidgets() {
		// Returns the live list, which the collision collector iterates for obstacles.
		return optionalLabelWidgets;
	}

}
