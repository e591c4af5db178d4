/*
 * Request that carries a node edit part, a target location and a layout constraint for moving an
 * object on the diagram. It stores whatever its setters receive, unchecked and uncopied.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

/**
 * <pre>
 * オブジェクト移動のReqeustオブジェクト
 * </pre>
 */
public class MoveOnDiagramRequest extends Request {
	
	/** constraint */
	private Object constraint;
	
	/** 子オブジェクト */
	private EditPart child;
	
	/** 場所 */
	private Point location;

	/**
	 * The constraint is untyped, so its kind is whatever the code that sets it chose.
	 */
	public Object getConstraint() {
		return constraint;
	}
	
	public EditPart getNode() {
		return child;
	}

	public void setConstraint(Object newConstraint){
		constraint = newConstraint;
	}
	
	public void setNode(EditPart newChild){
		child = newChild;
	}

	public void setLocation(Point point) {
		location = point;
	}
	public Point getLocation()
	{
		return location;
	}

}
