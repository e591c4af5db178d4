package jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy.InsertSTElementEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.DashedViewToViewDirectedEdgeElementItemSemanticEditPolicy;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class DashedViewToViewDirectedEdgeElementEditPart extends
		AbstractEdgeWithIFMEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3001;

	/**
	 * @generated
	 */
	public DashedViewToViewDirectedEdgeElementEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(
				EditPolicyRoles.SEMANTIC_ROLE,
				new DashedViewToViewDirectedEdgeElementItemSemanticEditPolicy());
		
		this.installEditPolicy( "InsertSTElementEditPolicy", new InsertSTElementEditPolicy() );;

	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof DashedViewToViewDirectedEdgeElementNameEditPart) {
			((DashedViewToViewDirectedEdgeElementNameEditPart) childEditPart)
					.setLabel(getPrimaryShape()
							.getFigureDashedV2VNameLabel());
			return true;
		}
		return false;
	}

	/**
	 * @generated NOT
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		return new DashedViewToViewDirectedEdgeElementFigure();
	}

	/**
	 * @generated
	 */
	public DashedViewToViewDirectedEdgeElementFigure getPrimaryShape() {
		return (DashedViewToViewDirectedEdgeElementFigure) getFigure();
	}

	@Override
	public IFigure getFigure() {
		if( figure == null ){
			setFigure( createFigure() );
		}
		figure.setForegroundColor( ColorConstants.darkGray );
		((PolylineConnectionEx)figure).setLineStyle( Graphics.LINE_CUSTOM );
		((PolylineConnectionEx)figure).setLineDash( new int[]{ 5, 5 } );
		((PolylineConnectionEx)figure).setLineWidth( 2 );
		return figure;
	}
	
	public class DashedViewToViewDirectedEdgeElementFigure extends
			PolylineConnectionEx {

		/**
		 * @generated
		 */
		private WrappingLabel fFigureDashedV2VNameLabel;

		/**
		 * @generated
		 */
		public DashedViewToViewDirectedEdgeElementFigure() {

			this.createContents();
			this.setTargetDecoration(this.createTargetDecoration());
		}

		/**
		 * @generated
		 */
		private void createContents() {

			fFigureDashedV2VNameLabel = new WrappingLabel();

			fFigureDashedV2VNameLabel.setText("");

			this.add(fFigureDashedV2VNameLabel);
		}

		/**
		 * @generated
		 */
		private RotatableDecoration createTargetDecoration() {
			PolylineDecoration df = new PolylineDecoration();
			PointList pl = new PointList();
			pl.addPoint( getMapMode().DPtoLP(-1), getMapMode().DPtoLP(-1) );
			pl.addPoint( getMapMode().DPtoLP(0), getMapMode().DPtoLP(0) );
			pl.addPoint( getMapMode().DPtoLP(-1), getMapMode().DPtoLP(1) );
			df.setTemplate(pl);
			df.setScale(getMapMode().DPtoLP(7), getMapMode().DPtoLP(3));
			return df;
		}

		/**
		 * @generated
		 */
		public WrappingLabel getFigureDashedV2VNameLabel() {
			return fFigureDashedV2VNameLabel;
		}

	}

}
