// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.common.util.Enumerator;

import org.eclipse.gmf.runtime.notation.*;

/** The notation model as an Ecore package built in code: views, their layout, styles and edges. */
public class NotationPackageImpl extends EPackageImpl implements NotationPackage {

	private static NotationPackageImpl instance;

	private final Map<String, EClass> classes = new HashMap<String, EClass>();
	EDataType bendpointListType;

	public static synchronized NotationPackage init() {
		if (instance != null) {
			return instance;
		}
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof NotationPackageImpl) {
			instance = (NotationPackageImpl) registered;
			return instance;
		}
		instance = new NotationPackageImpl();
		instance.build();
		EPackage.Registry.INSTANCE.put(eNS_URI, instance);
		return instance;
	}

	private NotationPackageImpl() {
		super(eNS_URI, new NotationFactoryImpl());
		setName(eNAME);
		setNsURI(eNS_URI);
		setNsPrefix(eNS_PREFIX);
	}

	private EClass eclass(String name, boolean isAbstract, Class<?> instanceClass, EClass... supers) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		c.setInstanceClass(instanceClass);
		for (EClass s : supers) {
			c.getESuperTypes().add(s);
		}
		getEClassifiers().add(c);
		classes.put(name, c);
		return c;
	}

	private EAttribute attr(EClass owner, String name, EClassifier type, String defaultLiteral) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		if (defaultLiteral != null) {
			a.setDefaultValueLiteral(defaultLiteral);
		}
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	private EReference ref(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		// Every reference here leaves proxies unresolved; GMF's View.getElement resolves a proxied
		// element when read.
		r.setResolveProxies(false);
		if (many) {
			r.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
		}
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	private EEnum eenum(String name, Enumerator[] values) {
		EEnum e = EcoreFactory.eINSTANCE.createEEnum();
		e.setName(name);
		e.setInstanceClass(values[0].getClass());
		for (Enumerator v : values) {
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(v.getName());
			l.setLiteral(v.getLiteral());
			l.setValue(v.getValue());
			l.setInstance(v);
			e.getELiterals().add(l);
		}
		getEClassifiers().add(e);
		return e;
	}

	private void build() {
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EEnum routing = eenum("Routing", Routing.values());
		EEnum lineType = eenum("LineType", LineType.values());
		EEnum arrowType = eenum("ArrowType", ArrowType.values());
		bendpointListType = EcoreFactory.eINSTANCE.createEDataType();
		bendpointListType.setName("RelativeBendpointList");
		bendpointListType.setInstanceClass(java.util.List.class);
		getEClassifiers().add(bendpointListType);

		// Only a small part of GMF's notation model is built; classes such as Shape, Compartment
		// and FontStyle are absent.
		EClass style = eclass("Style", true, Style.class);
		EClass layoutConstraint = eclass("LayoutConstraint", true, LayoutConstraint.class);
		EClass bendpoints = eclass("Bendpoints", true, Bendpoints.class);
		EClass view = eclass("View", true, View.class);
		EClass node = eclass("Node", false, Node.class, view);
		EClass edge = eclass("Edge", false, Edge.class, view);
		EClass diagram = eclass("Diagram", false, Diagram.class, view);
		EClass location = eclass("Location", false, Location.class, layoutConstraint);
		EClass bounds = eclass("Bounds", false, Bounds.class, location);
		EClass shapeStyle = eclass("ShapeStyle", false, ShapeStyle.class, style);
		EClass routingStyle = eclass("RoutingStyle", false, RoutingStyle.class, style);
		EClass connectorStyle = eclass("ConnectorStyle", false, ConnectorStyle.class, routingStyle);
		EClass lineTypeStyle = eclass("LineTypeStyle", false, LineTypeStyle.class, style);
		EClass arrowStyle = eclass("ArrowStyle", false, ArrowStyle.class, style);
		EClass relativeBendpoints = eclass("RelativeBendpoints", false, RelativeBendpoints.class, bendpoints);

		attr(view, "type", ecore.getEString(), null);
		attr(view, "visible", ecore.getEBoolean(), "true");
		EReference element = ref(view, "element", ecore.getEObject(), false, false);
		element.setUnsettable(true);
		// One children list stands for GMF's separate persistedChildren and transientChildren.
		ref(view, "children", view, true, true);
		ref(view, "styles", style, true, true);
		ref(view, "eAnnotations", ecore.getEAnnotation(), true, true);
		EReference sourceEdges = ref(view, "sourceEdges", edge, false, true);
		EReference targetEdges = ref(view, "targetEdges", edge, false, true);
		sourceEdges.setTransient(true);
		targetEdges.setTransient(true);

		ref(node, "layoutConstraint", layoutConstraint, true, false);

		EReference source = ref(edge, "source", view, false, false);
		EReference target = ref(edge, "target", view, false, false);
		source.setEOpposite(sourceEdges);
		sourceEdges.setEOpposite(source);
		target.setEOpposite(targetEdges);
		targetEdges.setEOpposite(target);
		ref(edge, "bendpoints", bendpoints, true, false);

		attr(diagram, "name", ecore.getEString(), null);
		ref(diagram, "edges", edge, true, true);

		attr(location, "x", ecore.getEInt(), "0");
		attr(location, "y", ecore.getEInt(), "0");
		attr(bounds, "width", ecore.getEInt(), "-1");
		attr(bounds, "height", ecore.getEInt(), "-1");

		attr(shapeStyle, "fontName", ecore.getEString(), "Sans");
		attr(shapeStyle, "fontHeight", ecore.getEInt(), "9");
		attr(shapeStyle, "bold", ecore.getEBoolean(), "false");
		attr(shapeStyle, "italic", ecore.getEBoolean(), "false");
		attr(shapeStyle, "fontColor", ecore.getEInt(), "0");
		attr(shapeStyle, "fillColor", ecore.getEInt(), "16777215");
		attr(shapeStyle, "lineColor", ecore.getEInt(), "0");

		attr(routingStyle, "routing", routing, null);
		attr(connectorStyle, "lineColor", ecore.getEInt(), "0");
		attr(connectorStyle, "lineWidth", ecore.getEInt(), "1");
		attr(lineTypeStyle, "lineType", lineType, null);
		attr(arrowStyle, "arrowSource", arrowType, null);
		attr(arrowStyle, "arrowTarget", arrowType, null);
		attr(relativeBendpoints, "points", bendpointListType, null);
	}

	public EClass eclass(String name) {
		return classes.get(name);
	}

	public EClass getView() { return classes.get("View"); }
	public EClass getNode() { return classes.get("Node"); }
	public EClass getEdge() { return classes.get("Edge"); }
	public EClass getDiagram() { return classes.get("Diagram"); }
	public EClass getLocation() { return classes.get("Location"); }
	public EClass getBounds() { return classes.get("Bounds"); }
	public EClass getShapeStyle() { return classes.get("ShapeStyle"); }
	public EClass getRoutingStyle() { return classes.get("RoutingStyle"); }
	public EClass getConnectorStyle() { return classes.get("ConnectorStyle"); }
	public EClass getLineTypeStyle() { return classes.get("LineTypeStyle"); }
	public EClass getArrowStyle() { return classes.get("ArrowStyle"); }
	public EClass getRelativeBendpoints() { return classes.get("RelativeBendpoints"); }
	public EAttribute getLocation_X() { return (EAttribute) getLocation().getEStructuralFeature("x"); }
	public EAttribute getLocation_Y() { return (EAttribute) getLocation().getEStructuralFeature("y"); }
}
