/*
 * Draws a relationship between entities as a connection whose View model must have a Relationship
 * as its element. Construction first adds two empty wrap labels and sets rectilinear routing. It
 * then attaches a decoration figure 10 pixels from the target end. setLinkStyle fills that
 * decoration with the multiplicity text and chooses the line style and end markers from the
 * relationship type. Because it rebuilds the decoration each time, it can be called again after
 * the type changes. The six getters return only those two labels, whatever relationship kind their
 * names mention.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ConnectionUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.RelationshipUtil;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.View;

/**
 *
 * キー参照関係.
 *
 *
 */
public class RelationshipFigure extends PolylineConnectionEx {

	private WrapLabel fFigureRelationshipLabelForParentFigure; //for Parent Figure

	private WrapLabel fFigureRelationshipLabelForChildFigure;

	private IMapMode mMapNode = null;

	private Object mModel = null;

	private Relationship mRelationship = null;

	private ConnectionEndpointLocator mTargetConnectionEndpointLocator = null;

	private Figure mTargetEntityDecorations = null;

	private Label mMultiplicityTypeLabel = new Label("");

	/**
	 * リレーションのフィガーを生成します。
	 *
	 * @param mapNode  マップモード。
	 * @param model    リレーションのビュー（View）。
	 */
	public RelationshipFigure(IMapMode mapNode, Object model) {

		mMapNode = mapNode;
		mModel = model;
		// Throws ClassCastException unless the model is a View whose element is a Relationship.
		mRelationship = (Relationship)((View) mModel).getElement();

		// createContents must run first, because setLinkStyle fills mTargetEntityDecorations,
		// which is created there.
		createContents();

		setLinkStyle();
	}

	/**
	 *
	 * Link スタイルを設定します。
	 *
	 */
	public void setLinkStyle() {

		RelationshipType type = mRelationship.getRelationshipType();

		String label = RelationshipUtil.getMultiplicityTypeLabel(mRelationship);

		//　リレーションタイプラベル
		mTargetEntityDecorations.removeAll();
		FlowLayout targetLayout = new FlowLayout(true);
		targetLayout.setMinorSpacing(0);
		mTargetEntityDecorations.setLayoutManager(targetLayout);
		//　リレーションタイプ
		mMultiplicityTypeLabel.setText(label);
		mTargetEntityDecorations.add(mMultiplicityTypeLabel);

		//Link 表示情報
		if (type.getValue() == RelationshipType.DEPENDENT_VALUE) {

			setLineStyle(Graphics.LINE_SOLID);
			setSourceDecoration(null);
			setTargetDecoration(FigureUtil.createFilledCircleDecoration(mMapNode, ColorConstants.black));

		} else if (type.getValue() == RelationshipType.INDEPENDENT_VALUE) {

			setLineStyle(Graphics.LINE_DASH);
			setSourceDecoration(null);
			setTargetDecoration(FigureUtil.createFilledCircleDecoration(mMapNode, ColorConstants.black));

		} else if (type.getValue() == RelationshipType.MANY_TO_MANY_VALUE) {

			setLineStyle(Graphics.LINE_SOLID);
			setSourceDecoration(FigureUtil.createFilledCircleDecoration(mMapNode, ColorConstants.black));
			setTargetDecoration(FigureUtil.createFilledCircleDecoration(mMapNode, ColorConstants.black));

		}

	}

	/**
	 * リレーション内容を作ります。
	 *
	 */
	private void createContents() {

		this.fFigureRelationshipLabelForParentFigure = new WrapLabel();
		this.fFigureRelationshipLabelForParentFigure.setText("");

		add(this.fFigureRelationshipLabelForParentFigure);

		this.fFigureRelationshipLabelForChildFigure = new WrapLabel();
		this.fFigureRelationshipLabelForChildFigure.setText("");

		add(this.fFigureRelationshipLabelForChildFigure);

		//Link 形 RectLine
		ConnectionUtil.setRectLineRouting(mModel);

		//　リレーションタイプラベル
		mTargetEntityDecorations = new Figure();
		// true measures from the target end; the decoration sits 10 pixels from that end along the
		// connection.
		mTargetConnectionEndpointLocator = new ConnectionEndpointLocator(this, true);
		mTargetConnectionEndpointLocator.setUDistance(10);
		add(mTargetEntityDecorations, mTargetConnectionEndpointLocator);

	}

	/**
	 *
	 * 親側のラベルを取得します。
	 *
	 * @return 親側のラベル
	 */
	public WrapLabel getFigureDependentRelationshipLabelForParentFigure() {
		// The dependent, independent and many-to-many parent getters all return this same label.
		return this.fFigureRelationshipLabelForParentFigure;
	}

	/**
	 *
	 * 子側のラベルを取得します。
	 *
	 * @return 子側のラベル
	 */
	public WrapLabel getFigureDependentRelationshipLabelForChildFigure() {
		// Likewise, all three child getters return this one label.
		return this.fFigureRelationshipLabelForChildFigure;
	}

	/**
	 *
	 * 親側のラベルを取得します。
	 *
	 * @return 親側のラベル
	 */
	public WrapLabel getFigureIndependentRelationshipLabelForParentFigure() {
		return this.fFigureRelationshipLabelForParentFigure;
	}

	/**
	 *
	 * 子側のラベルを取得します。
	 *
	 * @return 子側のラベル
	 */
	public WrapLabel getFigureIndependentRelationshipLabelForChildFigure() {
		return this.fFigureRelationshipLabelForChildFigure;
	}

	/**
	 *
	 * 親側のラベルを取得します。
	 *
	 * @return 親側のラベル
	 */
	public WrapLabel getFigureManyToManyRelationshipLabelForParentFigure() {
		return this.fFigureRelationshipLabelForParentFigure;
	}

	/**
	 *
	 * 子側のラベルを取得します。
	 *
	 * @return 子側のラベル
	 */
	public WrapLabel getFigureManyToManyRelationshipLabelForChildFigure() {
		return this.fFigureRelationshipLabelForChildFigure;
	}
}
