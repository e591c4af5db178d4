/*
 * Supplies the outline tree node for a diagram node whose element is an entity, showing a fixed
 * entity icon with the element's display name as its label.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.outline;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

/**
 * 
 * Entityを表すためのOutlineViewyでのイメージを構築するためのEditPartです。
 */
public class EntityTreeEditPart extends TreeEditPart {

	/**
	 * コンストラクタです。
	 * 
	 * @param model
	 */
	public EntityTreeEditPart(Object model) {
		super(model);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart#getImage()
	 */
	protected Image getImage() {
		return FigureUtil.getImage("jp.co.melmelor.app.producer.db.dm", "images/entity.gif");//$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart#getModelChildren()
	 */
	protected List<?> getModelChildren() {
		// Returns the child edit parts this part already holds rather than reading children from
		// the model.
		return getChildren();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart#getText()
	 *      論理データモデルか、物理データモデルかを判別して表示用文字列を取得します。
	 */
	protected String getText() {
		Object obj = getModel();
		String nodeName = "";

		// View here is the GMF notation view. Any other model, or an element that is not a
		// NamedItem, leaves the label empty, and so does a null display name; unlike the
		// container, this uses the one-argument getDisplayName.
		if (obj instanceof View) {
			EObject eobj = ((View) obj).getElement();
			if (eobj instanceof NamedItem) {
				nodeName = NamedItemUtil.getDisplayName((NamedItem) eobj);
			}
		}
		return nodeName == null ? "" : nodeName;
	}

}
