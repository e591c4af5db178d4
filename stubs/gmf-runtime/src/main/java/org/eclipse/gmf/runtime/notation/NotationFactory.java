// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EFactory;

import org.eclipse.gmf.runtime.notation.impl.NotationFactoryImpl;

public interface NotationFactory extends EFactory {
	NotationFactory eINSTANCE = NotationFactoryImpl.init();

	Node createNode();
	Edge createEdge();
	Diagram createDiagram();
	Location createLocation();
	Bounds createBounds();
	ShapeStyle createShapeStyle();
	RoutingStyle createRoutingStyle();
	ConnectorStyle createConnectorStyle();
	LineTypeStyle createLineTypeStyle();
	ArrowStyle createArrowStyle();
	RelativeBendpoints createRelativeBendpoints();
}
