/*
 * Helpers that navigate a GMF diagram's edit-part tree, find parts by their semantic element or
 * UID, test figure overlap and push refresh or restyle calls to figures. Most lookups go through
 * the notation View held as each part's model: getDataModel unwraps it, and the UID methods use
 * that to match NamedItem elements. getAllChildEditPartList is the shared recursive walk behind
 * the bounds lookup, the hit test and the bulk refresh and restyle methods.
 * getAllConnectionEditPartList feeds the subrelationship line-style updates. Every method is
 * static and keeps no state between calls.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.SubrelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.EntityFigure;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.SubrelationshipFigure;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.ViewFigure;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.UIDUtil;

import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.gmf.runtime.notation.View;

/*
 * EditPart操作のユーティリティ
 */
public class EditPartUtil {

	/*
	 * 子EditPartをモデル指定して取得する
	 */
	public static EditPart findChildEditPartbyModel(EditPart parent,
		EObject model) {

		if (parent == null || model == null) {
			return null;
		}

		List<?> list = parent.getChildren();

		for (Object obj : list) {
			if (obj instanceof EditPart) {
				EditPart child = (EditPart) obj;

				// Each EditPart child's model is cast to a View, so a child whose model is not a
				// View throws ClassCastException.
				View childView = (View) child.getModel();

				// Matching is by object identity on the semantic element, and the first matching
				// child wins; grandchildren are never searched.
				if (childView.getElement() == model) {
					return child;
				}
			}
		}

		return null;
	}

	/*
	 * 子Viewをモデル指定して取得する
	 */
	public static View findChildView(EditPart parent, EObject model) {
		// Returns the matched child's notation View, or null when either argument is null or no
		// direct child shows the model.
		EditPart child = findChildEditPartbyModel(parent, model);

		if (child != null) {
			return (View) child.getModel();
		}

		return null;
	}

	/*
	 * 自分以下の階層の子EditPartの一覧を取得する
	 */
	public static List<EditPart> getAllChildEditPartList(EditPart parent) {
		List<EditPart> partList = new ArrayList<EditPart>();

		if (parent == null) {
			return partList;
		}

		// Depth-first pre-order walk: each child comes just before its own descendants, so
		// children A (containing B) and C give [A, B, C]; the parent itself is never included.
		for (Object obj : parent.getChildren()) {
			if (obj instanceof EditPart) {
				EditPart child = (EditPart) obj;

				partList.add(child);

				partList.addAll(getAllChildEditPartList(child));
			}
		}

		return partList;
	}

	/*
	 * ダイアグラム上のコネクションEditPartの一覧を取得する
	 */
	public static List<ConnectionEditPart> getAllConnectionEditPartList(
		DiagramEditPart parent) {
		List<ConnectionEditPart> connList = new ArrayList<ConnectionEditPart>();

		if (parent == null) {
			return connList;
		}

		// Only ConnectionEditPart instances from the diagram's connection list are kept; any other
		// objects in it are skipped.
		for (Object obj : parent.getConnections()) {
			if (obj instanceof ConnectionEditPart) {
				ConnectionEditPart conn = (ConnectionEditPart) obj;

				connList.add(conn);
			}
		}

		return connList;
	}

	/*
	 * EditPartが表すEMFオブジェクトモデルを取得する
	 */
	public static EObject getDataModel(EditPart editPart) {
		if (editPart == null) {
			return null;
		}

		// Assumes the part's model is a notation View; the result is that View's semantic element.
		View view = (View) editPart.getModel();

		return view.getElement();
	}

	/*
	 * ダイアグラムEditPartを取得する
	 */
	public static DataModelDiagramEditPart getDataModelDiagramEditPart(
		EditPart editPart) {
		if (editPart == null) {
			return null;
		}

		EditPart part = editPart;

		// Returns the part itself when it is already the diagram part; otherwise it moves to the
		// root's contents and tests again.
		while (part != null) {
			if (part instanceof DataModelDiagramEditPart) {
				return (DataModelDiagramEditPart) part;
			}

			part = part.getRoot().getContents();
		}

		return null;
	}

	/*
	 * IDを指定して自身の子EditPartを取得する
	 */
	public static List<EditPart> getSelectEditPartByUid(EditPart parent,
		List<String> uidList) {
		List<EditPart> partList = new ArrayList<EditPart>();

		// A null or empty UID list yields an empty list, and only direct children of the parent
		// are considered.
		if (parent == null || uidList == null || uidList.size() == 0) {
			return partList;
		}

		List<?> list = parent.getChildren();

		for (Object obj : list) {
			if (obj instanceof EditPart) {
				EditPart part = (EditPart) obj;

				EObject eObj = getDataModel(part);

				if (eObj instanceof NamedItem) {
					NamedItem item = (NamedItem) eObj;

					// Only children whose element is a NamedItem take part; a child is kept when
					// UIDUtil.existUID reports a match between the list and its UID.
					if (UIDUtil.existUID(uidList, item.getUID())) {
						partList.add(part);
					}
				}
			}
		}

		return partList;
	}

	/*
	 * EditPartからUIDを取り出す
	 */
	public static List<String> getSelectUidList(List<?> partList, boolean onlyPrimary){
		List<String> uidList = new ArrayList<String>();

		if (partList == null || partList.size() == 0) {
			return uidList;
		}

		for (Object obj : partList) {
			if (obj instanceof EditPart) {
				EditPart part = (EditPart) obj;

				EObject eObj = getDataModel(part);

				if (eObj instanceof NamedItem) {
					NamedItem item = (NamedItem) eObj;

					// With onlyPrimary, only the part holding primary selection contributes its
					// UID; otherwise every NamedItem part in the input does, so the list can be
					// fed back into getSelectEditPartByUid.
					if (onlyPrimary) {
						if (part.getSelected() == EditPart.SELECTED_PRIMARY) {
							uidList.add(item.getUID());
						}

					} else {
						uidList.add(item.getUID());
					}
				}
			}
		}

		return uidList;
	}

	/*
	 * EditPartからShapeStyleを取り出す
	 */
	public static ShapeStyle getShapeStyle(EditPart editPart) {
		if (editPart == null) {
			return null;
		}

		if (editPart instanceof ShapeNodeEditPart) {
			View view = (View) editPart.getModel();

			List<?> styleList = view.getStyles();

			if (styleList.size() > 0) {
				// The first style in the View's list is cast to ShapeStyle; a ShapeNodeEditPart
				// whose View has no styles gives null.
				return (ShapeStyle) styleList.get(0);
			}
		}

		return null;
	}

	/*
	 * 指定されたエンティティ/ビューのEditPartの図形の境界を取得する
	 */
	public static Rectangle findConstraint(DataModelDiagramEditPart rootPart,
		EditPart newPart) {
		if (rootPart == null || newPart == null) {
			return null;
		}

		List<?> selParts = rootPart.getViewer().getSelectedEditParts();

		// The selection is only checked for null here; the bounds lookup below does not depend on
		// it.
		if (selParts == null) {
			return null;
		}

		List<EditPart> list = getAllChildEditPartList(rootPart);
		for (EditPart part : list) {
			if (part instanceof EntityEditPart
					|| part instanceof ViewEditPart) {

				// The part is found by identity among entity and view parts anywhere under the
				// root, and its figure bounds are returned as a separate PrecisionRectangle copy.
				if (newPart == part) {
					Rectangle loc = ((GraphicalEditPart) part).getFigure()
						.getBounds();

					return new PrecisionRectangle(loc);

				}
			}
		}

		return null;
	}

	/*
	 * 当たり判定
	 */
	public static boolean hitTest(DataModelDiagramEditPart rootPart,
		Rectangle rec) {
		if (rootPart == null || rec == null) {
			return false;
		}

		List<?> selParts = rootPart.getViewer().getSelectedEditParts();

		List<EditPart> list = getAllChildEditPartList(rootPart);
		for (EditPart part : list) {
			if (part instanceof EntityEditPart
					|| part instanceof ViewEditPart) {

				// Parts that are currently selected are skipped, so the selection is not tested
				// against itself.
				if (selParts != null) {
					if (selParts.contains(part)) {
						continue;
					}
				}

				Rectangle loc = ((GraphicalEditPart) part).getFigure()
					.getBounds();

				Rectangle tempRec = new PrecisionRectangle(loc);

				if (isHitEachOther(rec, tempRec)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Two rectangles overlap only when both their x spans and their y spans overlap, with strict
	 * comparisons. For example, rec1 x=0 width=10 and rec2 x=10: 0 > 10 is false, so it checks
	 * 0+10 > 10, which is false, and rectangles that only share an edge never hit.
	 */
	public static boolean isHitEachOther(Rectangle rec1, Rectangle rec2) {

		boolean temp1;
		if (rec1.x > rec2.x) {
			if (rec2.x + rec2.width > rec1.x) {
				temp1 = true;
			} else {
				temp1 = false;
			}
		} else {
			if (rec1.x + rec1.width > rec2.x) {
				temp1 = true;
			} else {
				temp1 = false;
			}
		}

		boolean temp2;
		if (rec1.y > rec2.y) {
			if (rec2.y + rec2.height > rec1.y) {
				temp2 = true;
			} else {
				temp2 = false;
			}
		} else {
			if (rec1.y + rec1.height > rec2.y) {
				temp2 = true;
			} else {
				temp2 = false;
			}
		}

		// The non-short-circuit & is harmless here because both flags are already computed.
		return temp1 & temp2;
	}

	/*
	 * 自身の以下最上部階層まですべてのEditPartをRefreshする
	 */
	public static void refreshAllChildren(EditPart parent) {

		// Refreshes every descendant in pre-order; the parent itself is not refreshed.
		List<EditPart> list = getAllChildEditPartList(parent);

		for (EditPart child : list) {
			child.refresh();
		}

	}

	/*
	 * 指定サブエンティティを子に持つサブリレーションシップの線種を更新する
	 */
	public static void structureChangedSubEntity(DiagramEditPart parent,
		SubEntity entity) {

		if (parent == null || entity == null) {
			return;
		}

		List<ConnectionEditPart> connlist = getAllConnectionEditPartList(parent);

		for (ConnectionEditPart conn : connlist) {
			if (conn instanceof SubrelationshipEditPart) {
				SubrelationshipEditPart subPart = (SubrelationshipEditPart) conn;

				Subrelationship sub = subPart.getSubrelationship();

				// The subrelationship is matched when its child is the very same SubEntity
				// instance, and only that connection's line style is reset.
				if (entity == sub.getChild()) {
					SubrelationshipFigure shape = subPart
						.getPrimaryShape();

					shape.setLinkStyle();
				}
			}
		}

	}

	/*
	 * 自身の以下最上部階層までFigureの全要素を再パイントする
	 */
	public static void structureChangedAll(EditPart parent) {

		// Entity and view figures anywhere below the parent rebuild their structure first.
		List<EditPart> list = getAllChildEditPartList(parent);

		for (EditPart child : list) {
			if (child instanceof EntityEditPart) {
				EntityFigure shape = ((EntityEditPart) child)
					.getPrimaryShape();

				shape.structureChanged();
			} else if (child instanceof ViewEditPart) {
				ViewFigure shape = ((ViewEditPart) child)
					.getPrimaryShape();

				shape.structureChanged();
			}
		}

		// Subrelationship line styles are reset only when the parent is a DiagramEditPart, because
		// only that type exposes the connection list.
		if (parent instanceof DiagramEditPart) {
			List<ConnectionEditPart> connlist = getAllConnectionEditPartList((DiagramEditPart) parent);

			for (ConnectionEditPart conn : connlist) {
				if (conn instanceof SubrelationshipEditPart) {
					SubrelationshipEditPart subPart = (SubrelationshipEditPart) conn;

					SubrelationshipFigure shape = subPart
						.getPrimaryShape();

					shape.setLinkStyle();
				}
			}
		}

	}

}
