/*
 * Supplies the outline's root node. Its label is the name given at construction, and its children
 * are every diagram that DMDiagramEditorUtil finds in the resource.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.outline;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.graphics.Image;

/**
 * 
 * アウトラインのルートノードに「論理データモデル」「物理データモデル」ノードを追加するためモデルに対するEditPartです。
 * 
 */
public class RootDiagramTreeEditPart extends TreeContainerEditPart {

	/**
	 * Fixed at construction; getText returns it as the label.
	 */
	private String nodeName = "";

	/**
	 * The resource that is searched for diagrams on every getModelChildren call.
	 */
	private Resource resource = null;

	/**
	 * コンストラクタです。
	 * 
	 * @param model
	 * @param resource
	 * @param nodeName
	 */
	public RootDiagramTreeEditPart(Object model, Resource resource, String nodeName) {
		super(model);
		this.resource = resource;
		this.nodeName = nodeName;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart#getImage()
	 */
	protected Image getImage() {
		return FigureUtil.getImage("jp.co.melmelor.app.producer.db.dm", "images/diagram.gif");//$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart#getModelChildren()
	 */
	protected List<Diagram> getModelChildren() {
		// The model object passed to the constructor plays no part in choosing the children; only
		// the resource does.
		return DMDiagramEditorUtil.getAllDiagram(resource);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart#getText()
	 */
	protected String getText() {
		return nodeName;
	}

}
