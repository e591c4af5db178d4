/*
 * Lays out the parts of an IF or TRY control drawn as a compartment: the IF or TRY part on the
 * left, the ElseIF or Catch parts ordered by index in the middle, and the Else or Finally part on
 * the right, with a 20 pixel gap between parts. When a child is added, resized or deleted, it
 * composes set-bounds commands into the given CompositeTransactionalCommand for the sibling parts
 * and the two Sign nodes. It then hands the control's new width and height to notifyParentRefresh
 * so the enclosing containers can follow. The drop infos and sameParent are inherited, and when
 * both drop infos are set, their recorded widths and heights replace the figures' current sizes.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;

public class ControlRefreshLayoutPolicy extends CTRDiagramRefreshLayoutPolicy{

	@Override
	protected void addRefresh(CompositeTransactionalCommand cc, IGraphicalEditPart child, TransactionalEditingDomain domain, int childWidth, int childHeight){
		// Called first because the width, height and layout steps below all check whether both
		// drop infos are set, which this call can change.
		setDropAndDropToChangedChildInfo(child,childWidth,childHeight);
		
		int width = getAfterChildChangedControlWidth(child, childWidth);
		int height = getAfterChildChangedControlHeight((CompartmentEditPart)getHost(),child,childHeight);

		// With both drop infos set, every part is laid out with its recorded width. Width and
		// height were already computed above from the same records, before resert is called.
		if(dropChangedChildInfor != null && dropToChangedChildInfor != null){
			setOtherChildrenBounds(cc, domain, width);
			resert();
		} else {
			// Otherwise only the changed child takes its new width, and every other part keeps its
			// figure's width.
			setOtherChildrenBounds(cc,child, domain, childWidth);
		}
		// The sign nodes and the parent refresh use the totals computed above in both branches.
		setSignBounds(cc, child, domain, width, height);
		notifyParentRefresh(cc, (CTRCompartmentEditPart)getHost(), width, height, "ctr_add");
	}
	
	/**
	 * Command生成メソッド（移動するControl以外のNodeの位置設定）
	 */
	private void setOtherChildrenBounds(CompositeTransactionalCommand cc, IGraphicalEditPart child, TransactionalEditingDomain domain, int childWidth){
		// Parts are placed left to right from x 0 with a 20 pixel gap, and each keeps its current
		// y. Example: widths 100, 150 (the child's new width) and 80 give x positions 0, 120 and
		// 290.
		int x = 0;
		for(IGraphicalEditPart editPart : getOrderlyEditPart((CTRCompartmentEditPart)getHost())){
			int y = editPart.getFigure().getBounds().y;
			cc.add(CTRLayoutUtil.getSetBoundsCommand(domain, editPart, x, y));
			if(editPart.equals(child)){
				x = x + childWidth + 20;
			} else {
				x = x + editPart.getFigure().getBounds().width + 20;
			}
		}
	}
	
	private void setOtherChildrenBounds(CompositeTransactionalCommand cc, TransactionalEditingDomain domain,int parentWidth) {
		int x = 0;
		for(IGraphicalEditPart editPart : getOrderlyEditPart((CTRCompartmentEditPart)getHost())){
			int width = editPart.getFigure().getBounds().width;
			// A part named in either drop info is spaced by its recorded width instead of its
			// figure's width.
			if(dropChangedChildInfor != null && dropToChangedChildInfor != null){
				if(editPart.equals(dropChangedChildInfor.getEditPart())){
					width =  dropChangedChildInfor.getWidth();
				} else if(editPart.equals(dropToChangedChildInfor.getEditPart())){
					width = dropToChangedChildInfor.getWidth();
				}
			}
			int y = editPart.getFigure().getBounds().y;
			cc.add(CTRLayoutUtil.getSetBoundsCommand(domain, editPart, x, y));
			x = x + width + 20;
		}
	}

	/**
	 * Returns an empty list when the host's parent element is neither an IF nor a TRY control, so
	 * the layout loops that use it then place nothing.
	 */
	private List<IGraphicalEditPart> getOrderlyEditPart(CTRCompartmentEditPart controlCompartment){
		List<IGraphicalEditPart> list =  new ArrayList<IGraphicalEditPart>();
		EObject obj = ((View)controlCompartment.getParent().getModel()).getElement();
		if(CTRLayoutUtil.isIFControl((BizProcessControllerElement)obj)){
			list = getControlOrderLyChildren(controlCompartment);
		} else if(CTRLayoutUtil.isTRYControl((BizProcessControllerElement)obj)){
			list = getControlOrderLyChildren(controlCompartment);
		}
		return list;
	}

	/**
	 * Builds the order left part, ordered ElseIF or Catch parts, right part. If several left or
	 * right parts are present, the last one seen in child order is used.
	 */
	private List<IGraphicalEditPart> getControlOrderLyChildren(CTRCompartmentEditPart controlCompartment) {
		List<IGraphicalEditPart> list = new ArrayList<IGraphicalEditPart>();
		IGraphicalEditPart leftEditPart = null;
		IGraphicalEditPart rightEditPart = null;
		for(Object editPart : controlCompartment.getChildren()){
			if(editPart instanceof IFEditPart || editPart instanceof IF2EditPart){
				leftEditPart = (IGraphicalEditPart)editPart;
			} else if(editPart instanceof ElseEditPart || editPart instanceof Else2EditPart){
				rightEditPart = (IGraphicalEditPart)editPart;
			} else if(editPart instanceof TRYEditPart || editPart instanceof TRY2EditPart){
				leftEditPart = (IGraphicalEditPart)editPart;
			} else if(editPart instanceof FinallyEditPart || editPart instanceof Finally2EditPart){
				rightEditPart = (IGraphicalEditPart)editPart;
			}
		}
		if(leftEditPart != null){
			list.add(leftEditPart);
		}
		list.addAll(getOrderlyCatchOrElseIFElements(controlCompartment));
		if(rightEditPart != null){
			list.add(rightEditPart);
		}
		return list;
	}

	private int getAfterChildChangedControlWidth(IGraphicalEditPart child, int childWidth){
		int width = 0;
		List<IGraphicalEditPart> editParts = getOrderlyEditPart((CTRCompartmentEditPart)getHost());
		for(IGraphicalEditPart editPart : editParts){
			if(editPart.equals(child)){
				width += childWidth;
			} else {
				width += editPart.getFigure().getBounds().width;
			}
		}
		// The control width is the sum of the part widths, with the child counted at childWidth,
		// plus 40 of margin and 20 per gap. Example: 100, 150 and 80 give 330 + 40 + 40 = 410.
		width = width + 40 + (editParts.size() - 1) * 20;
		// With both drop infos set, the sum is replaced by the parent's current width adjusted by
		// each recorded part's change. Example: parent 400, one part 100 to 60 and the other 80 to
		// 130 give 400 - 40 + 50 = 410.
		if(dropChangedChildInfor != null && dropToChangedChildInfor != null){
			int parentWidth = ((IGraphicalEditPart)getHost().getParent()).getFigure().getBounds().width;
			width = parentWidth + dropChangedChildInfor.getWidth() - ((GraphicalEditPart)dropChangedChildInfor.getEditPart()).getFigure().getBounds().width + 
					dropToChangedChildInfor.getWidth() - ((GraphicalEditPart)dropToChangedChildInfor.getEditPart()).getFigure().getBounds().width;
		}
		return width;
	}
	
	/**
	 * 全 ElseIf または全 Catchをindex順に並べて返す
	 * 
	 * @param controlCompartment
	 *            対象のControlのCompartment
	 * @return index順に並べた ElseIf または Catch の一覧
	 */
	private List<IGraphicalEditPart> getOrderlyCatchOrElseIFElements(CTRCompartmentEditPart controlCompartment){
		List<IGraphicalEditPart> list =  getAllCatchOrELseIFEdtiPart(controlCompartment);
		// index順に並べ替え
		for (int i = 0; i < list.size(); i++) {
			// Compares each entry with every earlier one and calls exchangePosition when it has
			// the smaller index. The kind of entry i decides whether both entries are read as
			// Catch or as ElseIF. Entries of neither kind compare as 0 against 0 and never trigger
			// an exchange.
			for (int j = 0; j < i; j++) {
				int parseInti = 0;
				int parseIntj = 0;
				if (list.get(i) instanceof CatchEditPart	|| list.get(i) instanceof Catch2EditPart) {
					// Indexes are stored as strings, and Integer.parseInt throws
					// NumberFormatException for one that is not a decimal integer.
					parseInti = Integer.parseInt(((Catch) ((View) list.get(i).getModel()).getElement()).getIndex());
					parseIntj = Integer.parseInt(((Catch) ((View) list.get(j).getModel()).getElement()).getIndex());
				} else if (list.get(i) instanceof ElseIFEditPart || list.get(i) instanceof ElseIF2EditPart) {
					parseInti = Integer.parseInt(((ElseIF) ((View) list.get(i).getModel()).getElement()).getIndex());
					parseIntj = Integer.parseInt(((ElseIF) ((View) list.get(j).getModel()).getElement()).getIndex());
				}
				if (parseInti < parseIntj) {
					CTRLayoutUtil.exchangePosition(list, list.get(i), list.get(j));
				}
			}
		}
		return list;
	}

	/**
	 * Catch または ElseIFの一覧を取得する
	 * 
	 * @param controlCompartment
	 *            対象のControlのCompartment
	 * @return Catch または ElseIF の一覧
	 */
	private  List<IGraphicalEditPart> getAllCatchOrELseIFEdtiPart(CTRCompartmentEditPart controlCompartment) {
		// Collects the parts in the compartment's child order; the caller orders them by index.
		List<IGraphicalEditPart> list = new ArrayList<IGraphicalEditPart>();
		for (Object o : controlCompartment.getChildren()) {
			if (o instanceof CatchEditPart	|| o instanceof Catch2EditPart) {
				list.add((IGraphicalEditPart) o);
			}
			if (o instanceof ElseIFEditPart || o instanceof ElseIF2EditPart) {
				list.add((IGraphicalEditPart) o);
			}
		}
		return list;
	}
	
	/**
	 * 制御構文追加コマンド（追加後のコントロールの縦幅を返す）
	 * 
	 * @param compartment
	 *            対象のCompartment
	 * @param child
	 *            追加するChild
	 * @param afterChangedChildHeight
	 *            変更後のChildの縦幅
	 * @return 追加後のコントロールの縦幅
	 */
	private int getAfterChildChangedControlHeight(CompartmentEditPart compartment, IGraphicalEditPart child, int afterChangedChildHeight) {
		int height = 0;
		int maxHeight = 0;
		List children = compartment.getChildren();
		// If the child is one of the compartment's children,
		// CTRLayoutUtil.getMaxRemaindEditPartHeight(child) gives the base height. Otherwise the
		// tallest of all children does.
		if(children.contains(child)){
			maxHeight = CTRLayoutUtil.getMaxRemaindEditPartHeight(child);
		} else {
			maxHeight = CTRLayoutUtil.getMaxEditPartBoundsHeight(children);
		}
		
		// 全Elementの中で比べて、一番高い物を取得
		maxHeight = Math.max(afterChangedChildHeight, maxHeight);

		// With both drop infos set, the value above is discarded. The tallest part not named in
		// either record is compared with both recorded heights instead.
		if(dropChangedChildInfor != null && dropToChangedChildInfor != null){
			List<IGraphicalEditPart> orderlyEditParts = getOrderlyEditPart((CTRCompartmentEditPart)getHost());
			orderlyEditParts.remove(dropChangedChildInfor.getEditPart());
			orderlyEditParts.remove(dropToChangedChildInfor.getEditPart());
			maxHeight = CTRLayoutUtil.getMaxEditPartBoundsHeight(orderlyEditParts);
			maxHeight = Math.max(maxHeight, Math.max(dropChangedChildInfor.getHeight(), dropToChangedChildInfor.getHeight()));
		}

		// Adds a fixed 28 + 10 + 60 = 98, so a tallest part of 200 gives a control height of 298.
		height = maxHeight + 28 + 10 + 60; 
		return height;
	}
	
	/**
	 * childWidth と childHeight が共に0の場合は直接削除として処理し、
	 * それ以外は deleteRefreshParent に委譲する。
	 * 
	 * @param childWidth
	 *            Childの横幅
	 * @param childHeight
	 *            Childの縦幅
	 */
	@Override
	protected void deleteRefresh(CompositeTransactionalCommand cc, IGraphicalEditPart child, TransactionalEditingDomain domain, int childWidth, int childHeight) {
		// Both zero is the direct-delete case. The control narrows by the child's current width
		// plus its 20 pixel gap, and the height adds 5 more than the add formula, 103 in all.
		if(childWidth == 0 && childHeight == 0){
			// When the host's parent is sameParent, the deleted child is recorded as the drop info
			// with a zero size.
			if(getHost().getParent().equals(sameParent)){
				dropChangedChildInfor = null;
				dropChangedChildInfor = new EditPartInformation(child, childWidth, childHeight);
			}
			int width = ((IGraphicalEditPart)getHost().getParent()).getFigure().getBounds().width - child.getFigure().getBounds().width - 20;
			int height = CTRLayoutUtil.getMaxRemaindEditPartHeight(child) + 28 + 60 + 10 + 5;

			// Passing -20 as the new width shifts every part to the right of the child left by its
			// width plus 20. For example, a 100-wide child moves them 120 to the left.
			setRightBounds(cc, child, domain, -20);
			setSignBounds(cc, child, domain, width, height);
			notifyParentRefresh(cc, (CTRCompartmentEditPart)getHost(), width, height, "ctr_delete");
		} else {
			deleteRefreshParent(cc, child, domain, childWidth, childHeight);
		}
	}

	/**
	 * 間接削除処理。
	 * 
	 */
	@Override
		protected void deleteRefreshParent(CompositeTransactionalCommand cc, IGraphicalEditPart child, TransactionalEditingDomain domain, int childWidth, int childHeight){
		// Same recording as in deleteRefresh, but with the child's new size, so the width and
		// height computed below can read it from the drop info.
		if(getHost().getParent().equals(sameParent)){
			dropChangedChildInfor = null;
			dropChangedChildInfor = new EditPartInformation(child, childWidth, childHeight);
		}
		int width = getAfterChildChangedControlWidth(child, childWidth);
		int height = getAfterChildChangedControlHeight((CompartmentEditPart)getHost(), child, childHeight);

		setRightBounds(cc, child, domain, childWidth);
		setSignBounds(cc, child, domain, width, height);
		notifyParentRefresh(cc, (CTRCompartmentEditPart)getHost(), width, height, "ctr_delete");
	}
	
	
	/**
	 * 右側に位置するSign以外のNode移動メソッド
	 */
	protected void setRightBounds(CompositeTransactionalCommand cc, IGraphicalEditPart child, TransactionalEditingDomain domain, int childWidth){
		// Only non-Sign nodes whose x is greater than the child's current x are moved.
		List list = getRightEditPart((CompartmentEditPart)child.getParent(), (ShapeNodeEditPart)child);
		// The shift is the change in the child's width: resizing from 100 to 140 moves each part
		// on its right 40 to the right.
		int X_increment = childWidth - child.getFigure().getBounds().width;
		for(Object o : list){
			Rectangle rectangle = ((ShapeNodeEditPart)o).getFigure().getBounds();
			cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, (ShapeNodeEditPart)o,rectangle.x + X_increment,rectangle.y));
		}
	}

	/**
	 * Sign系Nodeの位置設定処理
	 * 
	 */
	protected void setSignBounds(CompositeTransactionalCommand cc, IGraphicalEditPart child, TransactionalEditingDomain domain,int width, int height){
		IGraphicalEditPart startSign = CTRLayoutUtil.getPreviousEditPart(child);
		IGraphicalEditPart endSign = CTRLayoutUtil.getNextEditPart(child);
		// The parent's height is read from the figure before any queued command runs, so height
		// minus it is how far the end sign must move. Example: an end sign at y 300, a parent 298
		// high and a new height of 350 put it at 352.
		int parentHeight = ((IGraphicalEditPart)getHost().getParent()).getFigure().getBounds().height;
		
		// The start sign goes to y 0 and is centred by the helper from the new width and its own
		// width. The end sign uses a fixed width of 5 in the same helper.
		cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain,startSign,
				CTRLayoutUtil.getSimpleSDDElementChildXPosition(width, startSign.getFigure().getBounds().width),0));
		cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain,endSign,
				CTRLayoutUtil.getSimpleSDDElementChildXPosition(width, 5),endSign.getFigure().getBounds().y + (height - parentHeight)));
	}
	
	private List getRightEditPart(CompartmentEditPart parent, ShapeNodeEditPart child){
		List list = new ArrayList();
		for(Object o : parent.getChildren()){
			// Every non-Sign child is cast to ShapeNodeEditPart. Positions are compared using the
			// bounds as currently drawn, not the bounds after pending commands.
			if(!(o instanceof SignEditPart) && !(o instanceof Sign2EditPart)){
				Rectangle rectangle = ((ShapeNodeEditPart)o).getFigure().getBounds();
				if(rectangle.x > child.getFigure().getBounds().x){
					list.add(o);
				}
			}
		}
		return list;
	}

}
