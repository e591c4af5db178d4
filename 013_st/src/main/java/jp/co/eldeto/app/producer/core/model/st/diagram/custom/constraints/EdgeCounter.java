/*
 * Gives the edge counts expected for each diagram element kind and counts the edges that already
 * exist. Most kinds get a fixed number. Controllers and references are counted by resolving their
 * linked component: the ender elements of a controller, or the ends reached from a referenced
 * diagram's start element. Lookups that throw ComponentNotFoundException are ignored, and the
 * count falls back to -1.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.emf.common.util.EList;

public class EdgeCounter {

	/**
	 * Expected count on the source side. Kinds are tested in order and the first match returns.
	 * Views always give -1. Controllers and references depend on their components and may also
	 * give -1. Start, menu and request give 1. End, outside-view and unlisted types give 0.
	 */
	public static int testSourceCount(ScreenTransitionElement self) {
		if (self instanceof MenuElement) {
			return 1;
		}
		if (self instanceof ViewElement) {
			return -1;
		}
		if (self instanceof RequestControllerElement) {
			return countCTREnd((RequestControllerElement) self);
		}
		if (self instanceof StartElement) {
			return 1;
		}
		if (self instanceof EndElement) {
			return 0;
		}
		if (self instanceof RefElement) {
			return countREFEND((RefElement) self);
		}
		if (self instanceof OutsideViewElement) {
			return 0;
		}
		if (self instanceof RequestElement) {
			return 1;
		}
		return 0;
	}

	/**
	 * Resolves the referenced diagram and fetches the element at this reference's start path. The
	 * element is found through its producer id, file extension and id.
	 */
	public static int countREFEND(RefElement self) {
		RefComponent component = self.getComponent();
		StartElement startElement = null;
		if (component != null) {
			// A missing component leaves startElement null, so the method returns -1 instead of
			// failing.
			try {
				ScreenTransitionComponent ref = (ScreenTransitionComponent) component.getComponent();
				DiagramUtilImpl diagramUitlImpl = new DiagramUtilImpl();
				startElement = (StartElement) diagramUitlImpl.getElement(ref.getProducerId(), ref.getFileExtension(),
						ref.getId(), self.getStartPath());

			} catch (ComponentNotFoundException e) {
			}
		}
		if (startElement != null) {
			return countTargetEND(startElement);
		}
		return -1;
	}

	/**
	 * Counts ends reached through view-to-view edges only, following non-end targets depth first.
	 * Example: start to A, A to two ends, start to an end gives 3. An element already on the
	 * current path is not followed again.
	 */
	private static int countTargetEND(ScreenTransitionElement element) {
		return Util.getTargetEndElement(element).size();
	}

	/**
	 * Returns the number of ender elements of the linked controller. For example, three enders
	 * give 3. The result is -1 when the reference is null, the lookup throws, or the ender list is
	 * null.
	 */
	public static int countCTREnd(RequestControllerElement self) {
		RefComponent component = self.getComponent();
		BizProcessControllerComponent ctr = null;
		if (component != null) {
			try {
				ctr = (BizProcessControllerComponent) component.getComponent();
			} catch (ComponentNotFoundException e) {
			}
		}
		if (ctr != null && ctr.getAllEnderElements() != null) {
			return ctr.getAllEnderElements().size();
		}
		return -1;
	}

	/**
	 * Same pattern as countCTREnd, but counts the linked view's submit models. It gives -1 when
	 * the view cannot be resolved or the list is null.
	 */
	public static int countViewSubmit(ViewElement self) {
		RefComponent component = self.getComponent();
		ViewComponent view = null;
		if (component != null) {
			try {
				view = (ViewComponent) component.getComponent();
			} catch (ComponentNotFoundException e) {
			}
		}
		if (view != null && view.getSubmitModels() != null) {
			return view.getSubmitModels().size();
		}
		return -1;
	}

	/**
	 * Expected count on the target side, tested in order with the first match returning. Views and
	 * outside views give -1. Controllers, ends and references give 1. Menus, starts, requests and
	 * unlisted types give 0.
	 */
	public static int testTargetCount(ScreenTransitionElement self) {
		if (self instanceof MenuElement) {
			return 0;
		}
		if (self instanceof ViewElement) {
			return -1;
		}
		if (self instanceof RequestControllerElement) {
			return 1;
		}
		if (self instanceof StartElement) {
			return 0;
		}
		if (self instanceof EndElement) {
			return 1;
		}
		if (self instanceof RefElement) {
			return 1;
		}
		if (self instanceof OutsideViewElement) {
			return -1;
		}
		if (self instanceof RequestElement) {
			return 0;
		}
		return 0;
	}

	/**
	 * Counts every edge except DirectedEdgeElementWithOutIFM ones. For example, three edges with
	 * one such edge among them give 2. The list must not be null, since the loop reads it
	 * directly.
	 */
	public static int getExistEdge(EList<DirectedEdgeElement> edges){
		int i = 0;
		for (DirectedEdgeElement edge : edges) {
			if(!(edge instanceof DirectedEdgeElementWithOutIFM)){
				i++;
			}
		}	
		return i;
	}
}
