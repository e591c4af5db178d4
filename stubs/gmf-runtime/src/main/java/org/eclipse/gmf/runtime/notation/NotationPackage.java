// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import org.eclipse.gmf.runtime.notation.impl.NotationPackageImpl;

public interface NotationPackage extends EPackage {
	String eNAME = "notation";
	String eNS_URI = "http://www.eclipse.org/gmf/runtime/1.0.2/notation";
	String eNS_PREFIX = "notation";

	NotationPackage eINSTANCE = NotationPackageImpl.init();

	EClass getView();
	EClass getNode();
	EClass getEdge();
	EClass getDiagram();
	EClass getLocation();
	EClass getBounds();
	EClass getShapeStyle();
	EClass getRoutingStyle();
	EClass getConnectorStyle();
	EClass getLineTypeStyle();
	EClass getArrowStyle();
	EClass getRelativeBendpoints();
	EAttribute getLocation_X();
	EAttribute getLocation_Y();

	interface Literals {
		EClass VIEW = eINSTANCE.getView();
		EClass NODE = eINSTANCE.getNode();
		EClass EDGE = eINSTANCE.getEdge();
		EClass DIAGRAM = eINSTANCE.getDiagram();
		EClass LOCATION = eINSTANCE.getLocation();
		EClass BOUNDS = eINSTANCE.getBounds();
		EClass SHAPE_STYLE = eINSTANCE.getShapeStyle();
		EClass ROUTING_STYLE = eINSTANCE.getRoutingStyle();
		EClass CONNECTOR_STYLE = eINSTANCE.getConnectorStyle();
		EClass LINE_TYPE_STYLE = eINSTANCE.getLineTypeStyle();
		EClass ARROW_STYLE = eINSTANCE.getArrowStyle();
	}
}
