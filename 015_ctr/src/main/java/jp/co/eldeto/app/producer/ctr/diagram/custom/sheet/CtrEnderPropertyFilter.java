/*
 * Accepts a selected diagram element only when it resolves to an EnderElement whose enclosing
 * BizProcessControllerComponent has the file extension "ctr".
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * Bizプロセスコントローラ用プロパティセクションフィルタクラス
 *
 */
@SuppressWarnings("restriction")
public class CtrEnderPropertyFilter implements IFilter {
	
	/*  (非 Javadoc)
	 * @see org.eclipse.jface.viewers.IFilter#select(java.lang.Object)
	 */
	public boolean select(Object toTest) {

		Object input = toTest;

		// Climbs from a compartment to its owning shape so that clicks inside the shape resolve
		// too.
		if (input instanceof CompartmentEditPart) {
			input = ((CompartmentEditPart) input).getParent();
		}

		if (input instanceof ShapeNodeEditPart) {
			ShapeNodeEditPart shapeNodeEP = (ShapeNodeEditPart) input;
			Object obj = shapeNodeEP.getModel();
			if (obj instanceof Node) {
				EObject eobj = ((Node) obj).getElement();
				if (eobj instanceof EnderElement) {
					// The element type alone does not decide; the component that contains the
					// ender must also be of the "ctr" kind.
					return isCtrEnder(eobj);
				}
			}
		}
		// Any other part, model or element is rejected.
		return false;
	}
	
	/**
	 * CTRエンダー判定
	 * @param element
	 * @return 所属コンポーネントの拡張子が"ctr"の場合true
	 */
	private boolean isCtrEnder(EObject element) {
		EObject _root = element;
		// Walks up the containment chain. The element must sit under a
		// BizProcessControllerComponent, otherwise the walk reaches null and the next eContainer
		// call fails; the assert checks this only when assertions are enabled.
		while(!(_root instanceof BizProcessControllerComponent)){
			assert(_root != null);
			_root = _root.eContainer();
		}
		
		// The comparison is exact and case-sensitive, so "ctr" matches and "CTR" does not.
		return ((BizProcessControllerComponent)_root).getFileExtension().equals("ctr");
	}
}
