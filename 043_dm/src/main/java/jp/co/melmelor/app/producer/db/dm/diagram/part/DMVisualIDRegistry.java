/*
 * Converts notation views, their type strings and domain elements into the integer visual IDs that
 * pick edit parts, with -1 meaning no match throughout. A view's type string holds its visual ID
 * in decimal, and getType and getVisualID(String) convert in both directions; the one exception is
 * the diagram view, whose type is "DM". getModelID finds which model a view belongs to by walking
 * up its containers. The node checks accept only containers whose model ID is "DM". The
 * domain-element lookups test EClasses with isSuperTypeOf, so subclasses map to the same visual ID
 * as their base.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.part;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ReferenceEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.SubrelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented
 * by a domain model object.
 */
public class DMVisualIDRegistry {

	/**
	 * The debug option key is the bundle's symbolic name plus "/debug/visualID"; it is built when
	 * the class loads, so the plugin instance must already exist by then.
	 */
	private static final String DEBUG_KEY = DMDiagramEditorPlugin.getInstance()
			.getBundle().getSymbolicName() + "/debug/visualID"; //$NON-NLS-1$

	/**
	 * A diagram view counts as the data model diagram only when its type is "DM"; any other view's
	 * type string is read as its visual ID.
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			if ("DM".equals(view.getType())) { //$NON-NLS-1$
				return DataModelDiagramEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		// A view that is not a diagram carries its visual ID as a number in its type string.
		return jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry
				.getVisualID(view.getType());
	}

	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		// Climbs from the view toward its diagram, and the first view with a "Shortcut" annotation
		// gives the model ID from its "modelID" detail. For the diagram itself the loop does not
		// run and its type is returned.
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				return annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			// Each container between the view and its diagram is cast to View.
			view = (View) view.eContainer();
		}
		return diagram != null ? diagram.getType() : null;
	}

	public static int getVisualID(String type) {
		try {
			// "1001" gives 1001; a non-numeric type such as "DM" gives -1, and it is logged only
			// when the debug option reads "true" in any letter case.
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(DEBUG_KEY))) {
				DMDiagramEditorPlugin.getInstance().logError(
						"Unable to parse view type as a visualID number: "
								+ type);
			}
		}
		return -1;
	}

	public static String getType(int visualID) {
		// The inverse of getVisualID(String): 1001 becomes "1001", the format that view types
		// store.
		return Integer.toString(visualID);
	}

	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		// isSuperTypeOf also accepts subclasses of DataModelDiagram, so the cast below holds for
		// every element that passes the first test.
		if (dmPackage.eINSTANCE.getDataModelDiagram().isSuperTypeOf(
				domainElement.eClass())
				&& isDiagram((DataModelDiagram) domainElement)) {
			return DataModelDiagramEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * Only the diagram holds top-level nodes: entities and views each map to their own visual ID;
	 * everything else gives -1.
	 */
	public static int getNodeVisualID(View containerView, EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		String containerModelID = jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry
				.getModelID(containerView);
		// Views under a shortcut whose model ID is something other than "DM" get -1 before any
		// type is checked.
		if (!"DM".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		int containerVisualID;
		if ("DM".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = DataModelDiagramEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		// Only the diagram itself takes top-level nodes, so a domain element under any other
		// container gives -1.
		switch (containerVisualID) {
		case DataModelDiagramEditPart.VISUAL_ID:
			// Entity is tested before View, so a class that is a subtype of both would map to the
			// entity visual ID.
			if (dmPackage.eINSTANCE.getEntity().isSuperTypeOf(
					domainElement.eClass())) {
				return EntityEditPart.VISUAL_ID;
			}
			if (dmPackage.eINSTANCE.getView().isSuperTypeOf(
					domainElement.eClass())) {
				return ViewEditPart.VISUAL_ID;
			}
			break;
		}
		return -1;
	}

	/**
	 * Besides the diagram, the independent, many-to-many and dependent relationship links each
	 * accept two specific child visual IDs.
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry
				.getModelID(containerView);
		// This is the same model-ID check that getNodeVisualID uses, so views under a shortcut to
		// another model cannot take children.
		if (!"DM".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("DM".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = DataModelDiagramEditPart.VISUAL_ID;
			} else {
				return false;
			}
		}
		// For example, a diagram container with EntityEditPart.VISUAL_ID returns true, while a
		// relationship label's visual ID under the diagram falls through to false.
		switch (containerVisualID) {
		case DataModelDiagramEditPart.VISUAL_ID:
			if (EntityEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ViewEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case IndependentRelationshipEditPart.VISUAL_ID:
			if (IndependentRelationshipLabelForChildEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (IndependentRelationshipLabelForParentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ManyToManyRelationshipEditPart.VISUAL_ID:
			if (ManyToManyRelationshipLabelForChildEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ManyToManyRelationshipLabelForParentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case DependentRelationshipEditPart.VISUAL_ID:
			if (DependentRelationshipLabelForParentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (DependentRelationshipLabelForChildEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * The first matching class wins, in the order reference, independent, many-to-many, dependent,
	 * then subrelationship; a null element or a class that matches none gives -1.
	 */
	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (dmPackage.eINSTANCE.getReference().isSuperTypeOf(
				domainElement.eClass())) {
			return ReferenceEditPart.VISUAL_ID;
		}
		if (dmPackage.eINSTANCE.getIndependentRelationship().isSuperTypeOf(
				domainElement.eClass())) {
			return IndependentRelationshipEditPart.VISUAL_ID;
		}
		if (dmPackage.eINSTANCE.getManyToManyRelationship().isSuperTypeOf(
				domainElement.eClass())) {
			return ManyToManyRelationshipEditPart.VISUAL_ID;
		}
		if (dmPackage.eINSTANCE.getDependentRelationship().isSuperTypeOf(
				domainElement.eClass())) {
			return DependentRelationshipEditPart.VISUAL_ID;
		}
		if (dmPackage.eINSTANCE.getSubrelationship().isSuperTypeOf(
				domainElement.eClass())) {
			return SubrelationshipEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * Every DataModelDiagram element is accepted as a diagram root.
	 */
	private static boolean isDiagram(DataModelDiagram element) {
		return true;
	}

}
