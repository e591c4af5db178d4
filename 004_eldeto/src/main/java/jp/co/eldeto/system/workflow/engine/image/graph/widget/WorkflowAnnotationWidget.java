/*
 * Annotation box built from three children that the overlay layout stacks in the same area. The
 * first is a vertical-flow base holding the TextAreaWidget. The second is a filled
 * CustomScrollWidget whose view is the text area's line container. The third is an absolute-layout
 * layer holding a connection-point image. setText turns the text into one label per line and
 * revalidates the scene. notifyStateChanged applies the same gold one-pixel border on every state
 * change and hides the connection point.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.widget;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;

import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowGraphScene;

import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * アノテーションウィジット
 * @mainsrc
 */
public class WorkflowAnnotationWidget extends Widget {

	/**
	 * Enforced through setMinimumSize so even an empty annotation keeps a 70x30 box.
	 */
	public static final Dimension MINIMUM_SIZE = new Dimension(70, 30);

	/**
	 * Zero makes the outer empty border add no inset, so only the one-pixel line is drawn.
	 */
	private static final int BORDER_WIDTH = 0;
	private static final Color BORDER_COLOR = new Color(218, 165, 32);
	private static final Color BACKGROUND_COLOR = new Color(255, 238, 160);

	private final TextAreaWidget textAreaWidget;
	private final CustomScrollWidget scrollWidget;

	private final ImageWidget connectPointWidget;

	/**
	 * コンストラクタ
	 * @param scene
	 */
	public WorkflowAnnotationWidget(WorkflowGraphScene scene) {
		super(scene);

		// レイアウト
		setLayout(LayoutFactory.createOverlayLayout());
		setCheckClipping(true);

		setMinimumSize(MINIMUM_SIZE);

		// テキストエリア（スクロールのview）を作成
		Widget textAreaBaseWidget = new Widget(scene);
		// Left-top alignment with no gap stacks children downward from the top-left corner.
		textAreaBaseWidget.setLayout(LayoutFactory.createVerticalFlowLayout(LayoutFactory.SerialAlignment.LEFT_TOP, 0));

		addChild(textAreaBaseWidget);
		// The TextAreaWidget sits in the base widget, but its line container is shown inside the
		// scroll widget.
		textAreaWidget = new TextAreaWidget(scene);
		textAreaBaseWidget.addChild(textAreaWidget);

		scrollWidget = new CustomScrollWidget(scene);
		scrollWidget.setCheckClipping(true);
		// Opaque is needed for the background colour to be painted behind the text lines.
		scrollWidget.setOpaque(true);
		scrollWidget.setBackground(BACKGROUND_COLOR);
		addChild(scrollWidget);

		// viewをコンポーネントに設定
		scrollWidget.setView(textAreaWidget.getTextArea());

		// コネクションポイントを作成
		Widget absoluteWidget = new Widget(scene);
		absoluteWidget.setLayout(LayoutFactory.createAbsoluteLayout());
		addChild(absoluteWidget);

		connectPointWidget = new ImageWidget(scene);
		connectPointWidget.setToolTipText("");

		ImageWidget imageWidget = new ImageWidget(scene);
		connectPointWidget.setImage(imageWidget.getImage());

		// The hand cursor shows over the connection point, although notifyStateChanged hides it.
		connectPointWidget.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		absoluteWidget.addChild(connectPointWidget);

		// 詳細
		setText("");

		// 状態
		setState(ObjectState.createNormal());

	}

	/**
	 * 文章を設定する
	 * @param text 文章
	 */
	public void setText(String text) {
		textAreaWidget.setText(text);
	}

	/**
	 * 状態変更を反映する
	 * @param previousState 前回状態
	 * @param state 状態
	 */
	@Override
	public void notifyStateChanged(ObjectState previousState, ObjectState state) {

		// 枠線を設定
		Color insideBorderColor = BORDER_COLOR;
		Border inside = BorderFactory.createLineBorder(1, insideBorderColor);
		Border outside = BorderFactory.createEmptyBorder(BORDER_WIDTH);
		Border border = BorderFactory.createCompositeBorder(outside, inside);

		// The state arguments are not read, so selection or hover does not change the border.
		setBorder(border);

		// 接続ポイントは非表示
		connectPointWidget.setVisible(false);
	}

	/**
	 * テキストエリアのウィジットを管理する
	 */
	public static class TextAreaWidget extends Widget {

		/**
		 * This container is never added as a child of TextAreaWidget; the outer widget places it
		 * in the scroll viewport.
		 */
		private Widget textArea;

		/**
		 * コンストラクタ
		 * @param scene シーン
		 */
		public TextAreaWidget(Scene scene) {
			super(scene);
			this.textArea = new Widget(scene);
			textArea.setLayout(
			  LayoutFactory.createVerticalFlowLayout(
		      LayoutFactory.SerialAlignment.JUSTIFY, 0));
		}

		/**
		 * 文章を設定する
		 * @param text 文章
		 */
		public void setText(String text){

			// 子ウィジットを全て削除
			textArea.removeChildren();

			// With null, the container is left empty and no validation runs.
			if(text != null){
				// 文章を、1行ずつ子ウィジットとして設定する
				for(String row : text.split("\\n")){
					LabelWidget labelWidget = new CustomLabelWidget(getScene());
					labelWidget.setLabel(row);
					textArea.addChild(labelWidget);
				}
				// ウィジットの変更内容を反映
				getScene().validate();
			}
		}

		/**
		 * テキストエリアを取得する
		 * @return テキストエリア
		 */
		public Widget getTextArea(){
			return this.textArea;
		}
	}
}
