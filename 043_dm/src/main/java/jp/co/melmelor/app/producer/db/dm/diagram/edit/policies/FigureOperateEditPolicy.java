package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;

import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;

/**
 * 図形編集用ポリシークラス
 * 
 * @generated
 */
public class FigureOperateEditPolicy extends XYLayoutEditPolicy {

	private GraphicalEditPart part = null;

	/**
	 * Remembers the child and rejects enlarging a sub entity.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected Object getConstraintFor(ChangeBoundsRequest request,
			GraphicalEditPart child) {

		this.part = child;

		// サブエンティティは拡大できない
		if (child instanceof EntityEditPart) {
			EntityEditPart partNew = (EntityEditPart) child;
			if (partNew.getEntity() instanceof SubEntity
					&& (request.getSizeDelta().width > 0 || request
							.getSizeDelta().height > 0)) {
				return null;
			}
		}

		return super.getConstraintFor(request, child);
	}

	/**
	 * 無効矩形位置のスナップ設定
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Object getConstraintFor(Rectangle r) {
		if (r instanceof PrecisionRectangle) {
			PrecisionRectangle pr = (PrecisionRectangle) r;
			if (r.height == -1) {
				r.height = (int) Math.round(pr.preciseHeight);
			}
			if (r.width == -1) {
				r.width = (int) Math.round(pr.preciseWidth);
			}

		}

		// check hit test result
		final DataModelDiagramEditPart root = EditPartUtil
				.getDataModelDiagramEditPart(getHost());

		if (EditPartUtil.hitTest(root, r)) {
			final Rectangle rect = EditPartUtil.findConstraint(root, part);
			if (rect != null) {
				return rect;
			}
		}

		return super.getConstraintFor(r);
	}
}
