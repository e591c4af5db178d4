// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import org.eclipse.gmf.runtime.notation.*;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;

public class NotationFactoryImpl extends EFactoryImpl implements NotationFactory {

	public static final NotationFactory eINSTANCE = init();

	public static NotationFactory init() {
		return (NotationFactory) NotationPackageImpl.init().getEFactoryInstance();
	}

	private static NotationPackageImpl pkg() {
		return (NotationPackageImpl) NotationPackageImpl.init();
	}

	/**
	 * Only these eleven classes can be made and any other name throws, while GMF's factory also
	 * makes shapes, compartments and more.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "Node": return new NodeImpl();
		case "Edge": return new EdgeImpl();
		case "Diagram": return new DiagramImpl();
		case "Location": return new LocationImpl(eClass);
		case "Bounds": return new BoundsImpl();
		case "ShapeStyle": return new ShapeStyleImpl();
		case "RoutingStyle": return new RoutingStyleImpl(eClass);
		case "ConnectorStyle": return new ConnectorStyleImpl();
		case "LineTypeStyle": return new LineTypeStyleImpl();
		case "ArrowStyle": return new ArrowStyleImpl();
		case "RelativeBendpoints": return new RelativeBendpointsImpl();
		default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String value) {
		if (eDataType == pkg().bendpointListType) {
			List<RelativeBendpoint> list = new ArrayList<RelativeBendpoint>();
			if (value != null) {
				for (String s : value.split(";")) {
					if (s.trim().length() > 0) list.add(RelativeBendpoint.parse(s));
				}
			}
			return list;
		}
		if (eDataType instanceof EEnum) {
			EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(value);
			if (literal == null) {
				throw new IllegalArgumentException("The value '" + value + "' is not valid for " + eDataType.getName());
			}
			return literal.getInstance();
		}
		return super.createFromString(eDataType, value);
	}

	public String convertToString(EDataType eDataType, Object value) {
		if (eDataType == pkg().bendpointListType) {
			StringBuilder b = new StringBuilder();
			for (Object o : (List<?>) value) {
				if (b.length() > 0) b.append(';');
				b.append(((RelativeBendpoint) o).convertToString());
			}
			return b.toString();
		}
		if (eDataType instanceof EEnum) {
			return value == null ? null : ((org.eclipse.emf.common.util.Enumerator) value).getLiteral();
		}
		return super.convertToString(eDataType, value);
	}

	public Node createNode() { return new NodeImpl(); }
	public Edge createEdge() { return new EdgeImpl(); }
	public Diagram createDiagram() { return new DiagramImpl(); }
	public Location createLocation() { return new LocationImpl(pkg().getLocation()); }
	public Bounds createBounds() { return new BoundsImpl(); }
	public ShapeStyle createShapeStyle() { return new ShapeStyleImpl(); }
	public RoutingStyle createRoutingStyle() { return new RoutingStyleImpl(pkg().getRoutingStyle()); }
	public ConnectorStyle createConnectorStyle() { return new ConnectorStyleImpl(); }
	public LineTypeStyle createLineTypeStyle() { return new LineTypeStyleImpl(); }
	public ArrowStyle createArrowStyle() { return new ArrowStyleImpl(); }
	public RelativeBendpoints createRelativeBendpoints() { return new RelativeBendpointsImpl(); }
}
