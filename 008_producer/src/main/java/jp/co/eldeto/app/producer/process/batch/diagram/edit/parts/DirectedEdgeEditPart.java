package jp.co.eldeto.app.producer.process.batch.diagram.edit.parts;

import jp.co.eldeto.app.producer.batch.diagram.custom.policies.EdgeDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.batch.diagram.custom.policies.InsertCtrElementEditPolicy;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.policies.DirectedEdgeItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

/**
 * @generated
 */
public class DirectedEdgeEditPart extends ConnectionNodeEditPart implements ITreeBranchEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3001;

	/**
	 * @generated
	 */
	public DirectedEdgeEditPart(View view) {
		super(view);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new DirectedEdgeItemSemanticEditPolicy());
		// ダブルクリックで編集ダイアログを呼び出す
		installEditPolicy("EdgeCtrlDoubleClickEditPolicy", new EdgeDoubleClickEditPolicy());
		// とってくっつければ要素追加
		installEditPolicy("InsertSTElementEditPolicy", new InsertCtrElementEditPolicy());
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {

		PolylineConnectionEx polylineConnectionEx = new PolylineConnectionEx();
		polylineConnectionEx.setTargetDecoration(new PolygonDecoration());
		label = new Label();
		polylineConnectionEx.add(label, new ConnectionLocator(polylineConnectionEx));

		return polylineConnectionEx;
	}

	/**
	 * @generated
	 */
	public PolylineConnectionEx getPrimaryShape() {
		return (PolylineConnectionEx) getFigure();
	}

	/**
	 * @generated
	 */
	@Override
	public IFigure getFigure() {
		if (figure == null) {
			setFigure(createFigure());
		}
		return figure;
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void refreshVisuals() {

		super.refreshVisuals();
		refreshFigure();
	}

	/**
	 * @generated NOT
	 */
	private void refreshFigure() {
		refreshLineType();
		refreshLineWidth();
		refreshArrowTarget();

		// スタイルから色などを適用
		refreshForegroundColor();
	}

	/**
	 * @generated
	 */
	protected RotatableDecoration getArrowDecoration(int arrowType) {

		int lineWith               = getLineWidth();
		lineWith = (lineWith == -1) ? 2 : lineWith;	// 未指定(-1)の場合は2
		RotatableDecoration decoration = null;
		//bsの補正処理
		decoration = new PolygonDecoration();
		((PolygonDecoration)decoration).setScale(6+lineWith, 1+lineWith);
		((PolygonDecoration)decoration).setTemplate(PolygonDecoration.TRIANGLE_TIP);
		((PolygonDecoration)decoration).setLineWidth(lineWith);
		((PolygonDecoration)decoration).setFill(true);

		return decoration;
	}

	/**
	 * @generated NOT
	 */
	protected void setLineType(int lineType) {
		((PolylineConnectionEx)figure).setLineStyle(lineType);
	}

	/**
	 * @generated NOT
	 */
	protected void setLineWidth(int width) {
		int _with = width;
		_with = (_with == -1) ? 2 : width;	// 未指定(-1)の場合は2
		((PolylineConnectionEx)figure).setLineWidth(_with);
	}

	/**
	 * @generated
	 */
	protected void setArrowTarget(RotatableDecoration arrowDecoration) {
		((PolylineConnectionEx)figure).setTargetDecoration(arrowDecoration);
	}

	/** BSの省略フィールド内のアイコン表示用
	 * @param image 設定するアイコン
	 */
	public void setIcon(Image image) {
		this.getLabel().setIcon(image);
	}

	/** BSのアイコン表示/非表示切替用
	 * @param visible true:表示, false:非表示
	 */
	public void setLabelVisible(boolean visible) {
		this.getLabel().setVisible(visible);
	}

	private Label label;

	/** BSの、アイコンを表示するためのラベル取得
	 *  @return ラベル
	 */
	public Label getLabel() {
		return this.label;
	}

	/**
	 * @generated NOT
	 */
	private boolean fix;

	/**
	 * @generated NOT
	 */
	public void fix(boolean b) {
		fix = b;
	}

	/**
	 * @generated NOT
	 */
	public boolean isFix() {
		return fix;
	}
}
