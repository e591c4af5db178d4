/*
 * Computes, for a notation view of the data model diagram, which semantic elements it should show
 * as child nodes and which reference and relationship elements it should show as links, returned
 * as DMNodeDescriptor and DMLinkDescriptor values. The four public entry points read the view's
 * visual ID from DMVisualIDRegistry and pass the view to a per-ID method. Link helpers find
 * candidates in one of three ways: by scanning the diagram's reference or relationship lists, by
 * walking cross-references that point at a target element, or by climbing from a source entity to
 * its enclosing diagram and keeping links whose source is that entity. Every candidate must pass
 * both an instanceof test and the registry's link visual ID check. The class holds no fields, so
 * each call recomputes its answer from the current model.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.part;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DependentRelationship;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.IndependentRelationship;
import jp.co.melmelor.app.producer.db.dm.ManyToManyRelationship;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ReferenceEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.SubrelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.providers.DMElementTypes;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Maps notation views of the data model diagram to the semantic elements and links they should
 * show, keyed by the visual ID of the diagram, of its nodes (entities, views) and of its links.
 * Each method returns either a fresh LinkedList or the shared immutable
 * Collections.EMPTY_LIST, so callers must not add to a returned list.
 */
public class DMDiagramUpdater {

	/**
	 * Only the diagram view owns child nodes. Any other or unknown visual ID yields an empty list.
	 */
	public static List getSemanticChildren(View view) {
		// The switch is on the view's own visual ID, not on the type of its semantic element, so a
		// view the registry does not recognise falls through to the empty list.
		switch (DMVisualIDRegistry.getVisualID(view)) {
		case DataModelDiagramEditPart.VISUAL_ID:
			return getDataModelDiagram_79SemanticChildren(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Builds node descriptors for the diagram's children. It adds every qualifying entity first,
	 * then every qualifying view, so the result keeps that grouping and the order of each model
	 * list. For example, entities [E1, E2] and views [V1] give [E1, V1] order as E1, E2, V1.
	 */
	public static List getDataModelDiagram_79SemanticChildren(View view) {
		// Checked before the cast below, so a diagram view with no semantic element gives an empty
		// list instead of failing on a null element.
		if (!view.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		DataModelDiagram modelElement = (DataModelDiagram) view.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getEntityList().iterator(); it
				.hasNext();) {
			Entity childElement = (Entity) it.next();
			// The registry decides the node ID with the parent view as context; an entity is kept
			// only when that ID is the entity part's ID, so an entity the registry rejects is
			// silently left out.
			int visualID = DMVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == EntityEditPart.VISUAL_ID) {
				result.add(new DMNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		// The semantic View type is written fully qualified because the simple name View already
		// refers to the notation View imported above.
		for (Iterator it = modelElement.getViewList().iterator(); it.hasNext();) {
			jp.co.melmelor.app.producer.db.dm.View childElement = (jp.co.melmelor.app.producer.db.dm.View) it
					.next();
			int visualID = DMVisualIDRegistry.getNodeVisualID(view,
					childElement);
			// Same rule as for entities: a view element becomes a node only when the registry maps
			// it to the view part's ID.
			if (visualID == ViewEditPart.VISUAL_ID) {
				result.add(new DMNodeDescriptor(childElement, visualID));
				continue;
			}
		}
		return result;
	}

	/**
	 * Nodes and links contain no links of their own. All link kinds are held by the diagram
	 * element, so only the diagram's ID yields a non-empty list.
	 */
	public static List getContainedLinks(View view) {
		switch (DMVisualIDRegistry.getVisualID(view)) {
		case DataModelDiagramEditPart.VISUAL_ID:
			return getDataModelDiagram_79ContainedLinks(view);
		case EntityEditPart.VISUAL_ID:
			return getEntity_1001ContainedLinks(view);
		case ViewEditPart.VISUAL_ID:
			return getView_1002ContainedLinks(view);
		case ReferenceEditPart.VISUAL_ID:
			return getReference_3001ContainedLinks(view);
		case IndependentRelationshipEditPart.VISUAL_ID:
			return getIndependentRelationship_3002ContainedLinks(view);
		case ManyToManyRelationshipEditPart.VISUAL_ID:
			return getManyToManyRelationship_3003ContainedLinks(view);
		case DependentRelationshipEditPart.VISUAL_ID:
			return getDependentRelationship_3004ContainedLinks(view);
		case SubrelationshipEditPart.VISUAL_ID:
			return getSubrelationship_3005ContainedLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Incoming links are collected only for entity and view targets. The link IDs
	 * are listed so that they resolve to an empty list.
	 */
	public static List getIncomingLinks(View view) {
		switch (DMVisualIDRegistry.getVisualID(view)) {
		case EntityEditPart.VISUAL_ID:
			return getEntity_1001IncomingLinks(view);
		case ViewEditPart.VISUAL_ID:
			return getView_1002IncomingLinks(view);
		case ReferenceEditPart.VISUAL_ID:
			return getReference_3001IncomingLinks(view);
		case IndependentRelationshipEditPart.VISUAL_ID:
			return getIndependentRelationship_3002IncomingLinks(view);
		case ManyToManyRelationshipEditPart.VISUAL_ID:
			return getManyToManyRelationship_3003IncomingLinks(view);
		case DependentRelationshipEditPart.VISUAL_ID:
			return getDependentRelationship_3004IncomingLinks(view);
		case SubrelationshipEditPart.VISUAL_ID:
			return getSubrelationship_3005IncomingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Only entities have outgoing links, since both relationships and references take an entity as
	 * their source. A semantic view is only ever a target, so its branch gives an empty list.
	 */
	public static List getOutgoingLinks(View view) {
		switch (DMVisualIDRegistry.getVisualID(view)) {
		case EntityEditPart.VISUAL_ID:
			return getEntity_1001OutgoingLinks(view);
		case ViewEditPart.VISUAL_ID:
			return getView_1002OutgoingLinks(view);
		case ReferenceEditPart.VISUAL_ID:
			return getReference_3001OutgoingLinks(view);
		case IndependentRelationshipEditPart.VISUAL_ID:
			return getIndependentRelationship_3002OutgoingLinks(view);
		case ManyToManyRelationshipEditPart.VISUAL_ID:
			return getManyToManyRelationship_3003OutgoingLinks(view);
		case DependentRelationshipEditPart.VISUAL_ID:
			return getDependentRelationship_3004OutgoingLinks(view);
		case SubrelationshipEditPart.VISUAL_ID:
			return getSubrelationship_3005OutgoingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Concatenates the five link kinds in a fixed order: references, then independent,
	 * many-to-many, dependent and subrelationships. Order follows kind, not list position; for a
	 * relationship list [D1, I1, M1] the result is I1, M1, D1. The relationship list is scanned
	 * once per kind. The element is cast without the isSetElement test that
	 * getDataModelDiagram_79SemanticChildren makes.
	 */
	public static List getDataModelDiagram_79ContainedLinks(View view) {
		DataModelDiagram modelElement = (DataModelDiagram) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Reference_3001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_IndependentRelationship_3002(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_ManyToManyRelationship_3003(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_DependentRelationship_3004(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_Subrelationship_3005(modelElement));
		return result;
	}

	/**
	 * Entity nodes hold no link elements; the links that touch an entity are found through
	 * getEntity_1001IncomingLinks and getEntity_1001OutgoingLinks instead.
	 */
	public static List getEntity_1001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getView_1002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Link views return empty lists from every contained, incoming and outgoing method, because no
	 * link in this model connects to another link.
	 */
	public static List getReference_3001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getIndependentRelationship_3002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getManyToManyRelationship_3003ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getDependentRelationship_3004ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getSubrelationship_3005ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Collects links whose target is this entity. The view must belong to a resource inside a
	 * resource set, because the cross-reference index is built from every resource in that set.
	 */
	public static List getEntity_1001IncomingLinks(View view) {
		Entity modelElement = (Entity) view.getElement();
		// The index maps each referenced object to the settings that refer to it. It is built once
		// here and shared by all four relationship helpers, so the resource set is scanned once
		// per call instead of four times.
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_IndependentRelationship_3002(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_ManyToManyRelationship_3003(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_DependentRelationship_3004(
				modelElement, crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_Subrelationship_3005(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * A semantic view can only be the target of a reference, so the reference helper is the only
	 * one called; relationships point only at entities.
	 */
	public static List getView_1002IncomingLinks(View view) {
		jp.co.melmelor.app.producer.db.dm.View modelElement = (jp.co.melmelor.app.producer.db.dm.View) view
				.getElement();
		// Built the same way as for entities: one cross-reference scan over the whole resource set
		// on each call.
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Reference_3001(
				modelElement, crossReferences));
		return result;
	}

	public static List getReference_3001IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getIndependentRelationship_3002IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getManyToManyRelationship_3003IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getDependentRelationship_3004IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getSubrelationship_3005IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Each of the five helpers finds the enclosing diagram on its own and rescans its list,
	 * keeping only links whose source is this exact entity object.
	 */
	public static List getEntity_1001OutgoingLinks(View view) {
		Entity modelElement = (Entity) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Reference_3001(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_IndependentRelationship_3002(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_ManyToManyRelationship_3003(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_DependentRelationship_3004(modelElement));
		result.addAll(getOutgoingTypeModelFacetLinks_Subrelationship_3005(modelElement));
		return result;
	}

	public static List getView_1002OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getReference_3001OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getIndependentRelationship_3002OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getManyToManyRelationship_3003OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getDependentRelationship_3004OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getSubrelationship_3005OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * A reference link runs from its reference entity (source) to a semantic view (target). Every
	 * reference in the diagram's reference list that passes the two checks is added, whatever its
	 * source or target.
	 */
	private static Collection getContainedTypeModelFacetLinks_Reference_3001(
			DataModelDiagram container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getReferenceList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			// Skips list entries of any other type before the cast, so the cast below cannot fail.
			if (false == linkObject instanceof Reference) {
				continue;
			}
			Reference link = (Reference) linkObject;
			// Only references the registry maps to the reference link's visual ID become links. Any
			// other reference is skipped.
			if (ReferenceEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			// The link direction comes from the model: the view is the destination and the
			// reference entity is the source, and DMLinkDescriptor takes source first.
			jp.co.melmelor.app.producer.db.dm.View dst = link.getView();
			Entity src = link.getReferenceEntity();
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.Reference_3001,
					ReferenceEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Independent, many-to-many, dependent and subrelationships all share the diagram's
	 * relationship list; each helper keeps only its own type and visual ID.
	 */
	private static Collection getContainedTypeModelFacetLinks_IndependentRelationship_3002(
			DataModelDiagram container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getRelationshipList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof IndependentRelationship) {
				continue;
			}
			IndependentRelationship link = (IndependentRelationship) linkObject;
			// The instanceof test alone is not enough, because the registry must also map the
			// element to the independent relationship's visual ID. This way a relationship is reported under one link ID only, even if
			// it passes more than one type test.
			if (IndependentRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			// Relationships are drawn from parent to child: the child entity is the destination
			// and the parent entity the source.
			Entity dst = link.getChild();
			Entity src = link.getParent();
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.IndependentRelationship_3002,
					IndependentRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Follows the same scan as the independent helper, with the many-to-many type test and visual
	 * ID check.
	 */
	private static Collection getContainedTypeModelFacetLinks_ManyToManyRelationship_3003(
			DataModelDiagram container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getRelationshipList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ManyToManyRelationship) {
				continue;
			}
			ManyToManyRelationship link = (ManyToManyRelationship) linkObject;
			if (ManyToManyRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			// The same parent-to-child direction holds for many-to-many relationships.
			Entity dst = link.getChild();
			Entity src = link.getParent();
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.ManyToManyRelationship_3003,
					ManyToManyRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Follows the same scan with the dependent relationship type test and visual ID check.
	 */
	private static Collection getContainedTypeModelFacetLinks_DependentRelationship_3004(
			DataModelDiagram container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getRelationshipList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DependentRelationship) {
				continue;
			}
			DependentRelationship link = (DependentRelationship) linkObject;
			if (DependentRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity dst = link.getChild();
			Entity src = link.getParent();
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.DependentRelationship_3004,
					DependentRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Follows the same scan with the subrelationship type test and visual ID check.
	 */
	private static Collection getContainedTypeModelFacetLinks_Subrelationship_3005(
			DataModelDiagram container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getRelationshipList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof Subrelationship) {
				continue;
			}
			Subrelationship link = (Subrelationship) linkObject;
			if (SubrelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity dst = link.getChild();
			Entity src = link.getParent();
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.Subrelationship_3005,
					SubrelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Finds references whose view feature points at the target. Each Setting in the index pairs
	 * the referring object with the feature through which it refers to the target.
	 */
	private static Collection getIncomingTypeModelFacetLinks_Reference_3001(
			jp.co.melmelor.app.producer.db.dm.View target,
			Map crossReferences) {
		Collection result = new LinkedList();
		// The index has an entry only for objects that some other object refers to.
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			// Features are compared by identity against the package's feature object, so a
			// reference that holds the target under any other feature is not counted as an
			// incoming link.
			if (setting.getEStructuralFeature() != dmPackage.eINSTANCE
					.getReference_View()) {
				continue;
			}
			// The object that owns the setting is the link element itself; the target passed in
			// becomes the descriptor's destination.
			EObject container = setting.getEObject();
			if (false == container instanceof Reference) {
				continue;
			}
			Reference link = (Reference) container;
			if (ReferenceEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity src = link.getReferenceEntity();
			result.add(new DMLinkDescriptor(src, target, link,
					DMElementTypes.Reference_3001,
					ReferenceEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Keeps relationships that hold the target through the child feature. A relationship that only
	 * names the target as its parent is not incoming here; it shows up as outgoing for that
	 * entity. For a relationship with parent A and child B, this method gives (A, B) for B, and
	 * the outgoing helper gives the same (A, B) for A.
	 */
	private static Collection getIncomingTypeModelFacetLinks_IndependentRelationship_3002(
			Entity target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			// If parent and child are the same entity A, the relationship matches here for A and
			// also in the outgoing helper for A, so it appears in both of A's lists.
			if (setting.getEStructuralFeature() != dmPackage.eINSTANCE
					.getBaseRelationship_Child()) {
				continue;
			}
			EObject container = setting.getEObject();
			if (false == container instanceof IndependentRelationship) {
				continue;
			}
			IndependentRelationship link = (IndependentRelationship) container;
			if (IndependentRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			// The source is read from the relationship, not from the index, so it is whatever
			// parent the relationship holds at call time.
			Entity src = link.getParent();
			result.add(new DMLinkDescriptor(src, target, link,
					DMElementTypes.IndependentRelationship_3002,
					IndependentRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same child-feature rule as for independent relationships, restricted to many-to-many
	 * relationships mapped to the many-to-many link's visual ID.
	 */
	private static Collection getIncomingTypeModelFacetLinks_ManyToManyRelationship_3003(
			Entity target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != dmPackage.eINSTANCE
					.getBaseRelationship_Child()) {
				continue;
			}
			EObject container = setting.getEObject();
			if (false == container instanceof ManyToManyRelationship) {
				continue;
			}
			ManyToManyRelationship link = (ManyToManyRelationship) container;
			if (ManyToManyRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity src = link.getParent();
			result.add(new DMLinkDescriptor(src, target, link,
					DMElementTypes.ManyToManyRelationship_3003,
					ManyToManyRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same child-feature rule, restricted to dependent relationships mapped to the dependent
	 * link's visual ID.
	 */
	private static Collection getIncomingTypeModelFacetLinks_DependentRelationship_3004(
			Entity target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != dmPackage.eINSTANCE
					.getBaseRelationship_Child()) {
				continue;
			}
			EObject container = setting.getEObject();
			if (false == container instanceof DependentRelationship) {
				continue;
			}
			DependentRelationship link = (DependentRelationship) container;
			if (DependentRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity src = link.getParent();
			result.add(new DMLinkDescriptor(src, target, link,
					DMElementTypes.DependentRelationship_3004,
					DependentRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same child-feature rule, restricted to subrelationships mapped to the subrelationship link's
	 * visual ID.
	 */
	private static Collection getIncomingTypeModelFacetLinks_Subrelationship_3005(
			Entity target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != dmPackage.eINSTANCE
					.getBaseRelationship_Child()) {
				continue;
			}
			EObject container = setting.getEObject();
			if (false == container instanceof Subrelationship) {
				continue;
			}
			Subrelationship link = (Subrelationship) container;
			if (SubrelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity src = link.getParent();
			result.add(new DMLinkDescriptor(src, target, link,
					DMElementTypes.Subrelationship_3005,
					SubrelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Outgoing references are not found through an index. Instead, the helper finds the diagram
	 * that encloses the source entity and filters that diagram's whole reference list by source.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_Reference_3001(
			Entity source) {
		DataModelDiagram container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof DataModelDiagram) {
				container = (DataModelDiagram) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getReferenceList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof Reference) {
				continue;
			}
			Reference link = (Reference) linkObject;
			// The visual ID check runs before the source filter, so a reference the registry
			// rejects is dropped even when its source matches.
			if (ReferenceEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			jp.co.melmelor.app.producer.db.dm.View dst = link.getView();
			Entity src = link.getReferenceEntity();
			// Sources are compared by identity, so only references whose reference entity is this
			// same object are kept; an equal but separate entity does not match.
			if (src != source) {
				continue;
			}
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.Reference_3001,
					ReferenceEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same containment climb and identity filter, applied to independent relationships, with the
	 * parent as the source that must match.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_IndependentRelationship_3002(
			Entity source) {
		DataModelDiagram container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof DataModelDiagram) {
				container = (DataModelDiagram) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getRelationshipList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof IndependentRelationship) {
				continue;
			}
			IndependentRelationship link = (IndependentRelationship) linkObject;
			if (IndependentRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity dst = link.getChild();
			Entity src = link.getParent();
			// Filters on the parent only; a relationship where the entity is just the child is
			// left to the incoming helpers.
			if (src != source) {
				continue;
			}
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.IndependentRelationship_3002,
					IndependentRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and parent filter, for many-to-many relationships.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_ManyToManyRelationship_3003(
			Entity source) {
		DataModelDiagram container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof DataModelDiagram) {
				container = (DataModelDiagram) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getRelationshipList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof ManyToManyRelationship) {
				continue;
			}
			ManyToManyRelationship link = (ManyToManyRelationship) linkObject;
			if (ManyToManyRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity dst = link.getChild();
			Entity src = link.getParent();
			if (src != source) {
				continue;
			}
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.ManyToManyRelationship_3003,
					ManyToManyRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and parent filter, for dependent relationships.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_DependentRelationship_3004(
			Entity source) {
		DataModelDiagram container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof DataModelDiagram) {
				container = (DataModelDiagram) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getRelationshipList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof DependentRelationship) {
				continue;
			}
			DependentRelationship link = (DependentRelationship) linkObject;
			if (DependentRelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity dst = link.getChild();
			Entity src = link.getParent();
			if (src != source) {
				continue;
			}
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.DependentRelationship_3004,
					DependentRelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * Same climb and parent filter, for subrelationships.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_Subrelationship_3005(
			Entity source) {
		DataModelDiagram container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			if (element instanceof DataModelDiagram) {
				container = (DataModelDiagram) element;
			}
		}
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		for (Iterator links = container.getRelationshipList().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			if (false == linkObject instanceof Subrelationship) {
				continue;
			}
			Subrelationship link = (Subrelationship) linkObject;
			if (SubrelationshipEditPart.VISUAL_ID != DMVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Entity dst = link.getChild();
			Entity src = link.getParent();
			// Same as in the other outgoing helpers: keeps only links whose parent is this exact
			// source object.
			if (src != source) {
				continue;
			}
			result.add(new DMLinkDescriptor(src, dst, link,
					DMElementTypes.Subrelationship_3005,
					SubrelationshipEditPart.VISUAL_ID));
		}
		return result;
	}

}
