/*
 * Helpers for connector views and model containment. setRectLineRouting switches a connector
 * view's routing style to rectilinear. getContainerEntity and getRelationship walk up the
 * eContainer chain from an element. They return the first Entity or BaseRelationship they meet, or
 * null once they pass the root.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 接続関係の Utility.
 */
public class ConnectionUtil {


	/**
	 * 接続線の Routing を直交線に変える.
	 * @param model 接続線の View (View#getStyle(NotationPackage.Literals.ROUTING_STYLE) を持っている)
	 */
	public static void setRectLineRouting(Object model) {
		// Models that are not a View are ignored.
		if (model instanceof View) {
			View view = (View) model;
			RoutingStyle style = (RoutingStyle) view.getStyle(NotationPackage.Literals.ROUTING_STYLE);
			// The routing is set only when it differs, so a connector that is already rectilinear
			// gets no model change.
			if (Routing.RECTILINEAR_LITERAL.equals(style.getRouting()) == false) {
				style.setRouting(Routing.RECTILINEAR_LITERAL);
			}
		}
	}

    /**
     * 属しているエンティティを返す.
     * @param element -
     * @return 属しているエンティティを返す
     */
    public static Entity getContainerEntity(EObject element) {
        EObject parent = null;
        Entity tmpEntity = null;
        EObject tmpParent = element;

        parent = tmpParent;

        // The walk starts at the element itself, so an Entity passed in is returned as is; a null
        // element returns null.
        while (parent != null) {
            if (parent instanceof Entity) {
                tmpEntity = (Entity) parent;
                break;
            } else {
                tmpParent = parent.eContainer();
                parent = tmpParent;
            }
        }
        return tmpEntity;
    }

    /**
     * 属しているBaseRelationshipを返す.
     * @param element -
     * @return 属しているBaseRelationshipを返す
     */
    public static BaseRelationship getRelationship(EObject element) {
        EObject parent = null;
        BaseRelationship tmpRel = null;
        EObject tmpParent = element;

        parent = tmpParent;

        // Same upward walk as getContainerEntity: a BaseRelationship argument returns itself, and
        // an element outside any relationship gives null.
        while (parent != null) {
            if (parent instanceof BaseRelationship) {
                tmpRel = (BaseRelationship) parent;
                break;
            } else {
                tmpParent = parent.eContainer();
                parent = tmpParent;
            }
        }
        return tmpRel;
    }
}
