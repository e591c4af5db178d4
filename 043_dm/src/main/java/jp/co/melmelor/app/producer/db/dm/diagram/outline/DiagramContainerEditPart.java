/*
 * Builds the outline tree node for one diagram. Its label says whether the diagram is the logical
 * or the physical data model. Its children are the diagram's entity nodes followed by its view
 * nodes, each group sorted by display name. getModelChildren and getText both recompute the shared
 * isLogical flag from the diagram's element, and handleNotificationEvent rebuilds the children
 * when nodes are added or removed.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.outline;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 
 * DMモデルのOutline上に表示する「論理データモデル」と「物理データモデル」の集合部品です
 */
public class DiagramContainerEditPart extends TreeContainerEditPart {
	// Label
	private static String lblLogicalDataModel = ResourceMessages.getString("OutLineLabel_LogicalDataModel");
	/**
	 * Both labels are looked up once, when the class loads, and every instance shares them.
	 */
	private static String lblPhycalDataModel = ResourceMessages.getString("OutLineLabel_PhysicalDataModel");
	/**
	 * Set by getModelChildren and getText; until either of them sees a Diagram model it stays
	 * false, so the physical label is shown.
	 */
	boolean isLogical;// Diagramが論理データモデルかどうか。

	/**
	 * コンストラクタです。
	 * 
	 * @param model
	 */
	public DiagramContainerEditPart(Object model) {
		super(model);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart#getImage()
	 */
	protected Image getImage() {
		return FigureUtil.getImage("jp.co.melmelor.app.producer.db.dm", "images/opration.gif");//$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * 「論理データモデル」か「物理データモデル」のDiagramを表すノードの子ノード（EntityまたはView）をリストで返却します。
	 * 子ノードの表示順は、エンティティとビューの順で名前順に表示されます。
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart#getModelChildren()
	 */
	protected List<Node> getModelChildren() {
		Object model = getModel();
		// A counter is appended to every key so that equal display names stay distinct in the
		// maps, and entities and views share it. Example: entities A, B, A get the keys "A 1", "B
		// 2" and "A 3", which sort as A 1, A 3, B 2. Keys compare as strings, so "A 10" sorts
		// before "A 2".
		int cnt = 1;
		if (model instanceof Diagram) {
			EObject element = ((Diagram) model).getElement();
			isLogical = ModelUtil.isLogicalEditType(element);// Diagramが論理データモデルか。

			List<Node> listAll = new ArrayList<Node>();
			SortedMap<String, Node> sortMapEntity = new TreeMap<String, Node>();
			SortedMap<String, Node> sortMapView = new TreeMap<String, Node>();
			for (Object child : ((Diagram) model).getChildren()) {// 子ノードを走査
				// Every child of the diagram is cast to Node, so any other child type throws
				// ClassCastException.
				Node node = (Node) child;
				EObject obj = node.getElement();
				// SubEntity elements are left out of the tree even though they would pass the
				// Entity check.
				if (obj instanceof Entity && !(obj instanceof SubEntity)) {// Entityがあったら名前をKeyにしてMapに入れる。
					Entity entity = (Entity) obj;
					String name = NamedItemUtil.getDisplayName(entity, isLogical) + " " + (cnt++);
					sortMapEntity.put(name, node);
				}
				if (node.getElement() instanceof View) {// Viewがあったら名前をKeyにしてMapに入れる。
					View view = (View) obj;
					String name = NamedItemUtil.getDisplayName(view, isLogical) + " " + (cnt++);
					sortMapView.put(name, node);
				}
			}
			// All entities come before all views, whatever their names.
			listAll.addAll(sortMapEntity.values());// エンティティ昇順＋ビュー昇順
			listAll.addAll(sortMapView.values());
			return listAll;
		}
		// A model that is not a Diagram yields null instead of a list.
		return null;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart#getText()
	 */
	protected String getText() {
		Object model = getModel();
		if (model instanceof Diagram) {
			EObject element = ((Diagram) model).getElement();
			isLogical = ModelUtil.isLogicalEditType(element);// Diagramが論理データモデルか。
		}
		if (isLogical) {
			return lblLogicalDataModel;
		} else {
			return lblPhycalDataModel;
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.TreeContainerEditPart#handleNotificationEvent(org.eclipse.emf.common.notify.Notification)
	 */
	protected void handleNotificationEvent(Notification event) {
		// Adding or removing nodes changes the sorted child list, so the children are rebuilt; the
		// superclass handles every other event.
		if (event.getEventType() == Notification.ADD || event.getEventType() == Notification.REMOVE) {
			refreshChildren();
		} else {
			super.handleNotificationEvent(event);
		}
	}

	/**
	 * {@inheritdoc}
	 */
	public void setText(String text) {
		((TreeItem) super.getWidget()).setText(text);
	}

}
