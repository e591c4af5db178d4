// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;

/** Drops outside objects (from another view) at a point of the diagram. */
public class DropObjectsRequest extends Request implements DropRequest {

	@SuppressWarnings("rawtypes")
	private List objects = new ArrayList();
	private Point location;
	private int requiredDetail;
	private Object result;

	public DropObjectsRequest() {
		super(RequestConstants.REQ_DROP_OBJECTS);
	}

	@SuppressWarnings("rawtypes") public List getObjects() { return objects; }
	@SuppressWarnings("rawtypes") public void setObjects(List objects) { this.objects = objects; }
	public Point getLocation() { return location; }
	public void setLocation(Point location) { this.location = location; }
	public int getRequiredDetail() { return requiredDetail; }
	public void setRequiredDetail(int detail) { this.requiredDetail = detail; }
	public Object getResult() { return result; }
	public void setResult(Object result) { this.result = result; }
}
