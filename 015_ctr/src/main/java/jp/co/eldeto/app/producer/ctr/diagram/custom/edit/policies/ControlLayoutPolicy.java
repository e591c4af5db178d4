package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest.ViewDescriptor;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;

/**
 * <p>
 * IF文Controller及びTRY文Controllerのレイアウト編集ポリシークラス.<br>
 * </p>
 *
 */
public class ControlLayoutPolicy extends
		App_ProducerSimpleControlCompartmentLayoutPolicy {
	/**
	 * {@inheritDoc}
	 * 
	 * Child Position is no fixed. <br>
	 * 
	 */
	@Override
	protected Command getMoveChildrenCommand(Request req) {
		// Returning null means no move command is produced, so children cannot be dragged to new
		// positions inside this control.
		return null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * IF Control setting is added.
	 *
	 */
	@Override
	protected void setDefaultViewBounds(List<ViewDescriptor> viewDescriptors,
			TransactionalEditingDomain domain, RelationEditPart relationEditPart,
			CompositeTransactionalCommand cc) {
		// The IF check runs first, so a descriptor list that adapts to both IF and TRY is laid out
		// as an IF control.
		if (iSIFControl(viewDescriptors)) {
			setIFControlViewBounds(viewDescriptors, domain,
					relationEditPart, cc);
		} else if (iSTRYControl(viewDescriptors)) {
			setTRYControlViewBounds(viewDescriptors, domain,
					relationEditPart, cc);
		} else {
			super.setDefaultViewBounds(viewDescriptors,
					domain, relationEditPart, cc);
		}

	}

	/**
	 * if control interface judging 
	 *
	 * @param viewDescriptors viewDescriptors
	 * @return	if control: true,else: return false
	 */
	private boolean iSIFControl(List<ViewDescriptor> viewDescriptors) {
		// True as soon as any one descriptor adapts to IF, not only the first; null descriptors
		// and descriptors without an element adapter are skipped.
		for (ViewDescriptor viewDescriptor : viewDescriptors) {
			if (viewDescriptor != null
					&& viewDescriptor.getElementAdapter() != null
					&& viewDescriptor.getElementAdapter().getAdapter(IF.class) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * try control interface judging 
	 *
	 * @param viewDescriptors viewDescriptors
	 * @return	try control: true,else: return false
	 */
	private boolean iSTRYControl(List<ViewDescriptor> viewDescriptors) {
		// True as soon as any one descriptor adapts to TRY; null descriptors and descriptors
		// without an element adapter are skipped.
		for (ViewDescriptor viewDescriptor : viewDescriptors) {
			if (viewDescriptor != null
					&& viewDescriptor.getElementAdapter() != null
					&& viewDescriptor.getElementAdapter().getAdapter(TRY.class) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * if control element setting 
	 *
	 * @param viewDescriptors
	 *            viewDescriptors
	 * @param domain
	 *            domain
	 * @param relationEditPart
	 *            relationEditPart
	 * @param cc
	 *            cc
	 */
	private void setIFControlViewBounds(
			List<ViewDescriptor> viewDescriptors,
			TransactionalEditingDomain domain,
			RelationEditPart relationEditPart, CompositeTransactionalCommand cc) {
		int controlWidth = CTRLayoutUtil.getNodeWidth("if_control");
		int controlHeight = CTRLayoutUtil.getNodeHeight("if_control");
		// Bounds are set only when exactly three descriptors arrive, in the order start sign, IF
		// compartment, end sign; any other count leaves every view at its default position.
		if (viewDescriptors.size() == 3) {
			List<ViewDescriptor> otherChildViewDescriptors = new ArrayList<ViewDescriptor>();
			ViewDescriptor startViewDescriptor = viewDescriptors.get(0);
			//start sign setting
			setStartSighBounds(domain, cc, startViewDescriptor, controlWidth);
			//if compartment setting
			ViewDescriptor ifViewDescriptor = viewDescriptors.get(1);
			otherChildViewDescriptors.add(ifViewDescriptor);
			//compartment bounds
			setOtherChildBounds(domain, cc, otherChildViewDescriptors);
			ViewDescriptor endViewDescriptor = viewDescriptors.get(2);
			//end
			setEndControlSighBounds(domain, cc, endViewDescriptor, controlWidth,controlHeight);
		}

	}

	/**
	 * Start sign setting 
	 *
	 * @param domain domain
	 * @param cc cc
	 * @param adapter adapter
	 * @param controlWidth controlWidth
	 */
	private void setStartSighBounds(TransactionalEditingDomain domain,
			CompositeTransactionalCommand cc, IAdaptable adapter,
			int controlWidth) {
		//start sign bounds
		int x = CTRLayoutUtil.getSimpleSDDElementChildXPosition(controlWidth, 5);
		// The start sign is always placed at the top of the control, y 0.
		cc.add(CTRLayoutUtil.getSetBoundsCommand(domain, adapter,
				x, 0));
	}

	/**
	 * End Sign Setting
	 * @param domain
	 *            domain
	 * @param cc
	 *            cc
	 * @param adapter
	 *            adapter
	 * @param controlWidth
	 *            controlWidth
	 * @param controlHeight
	 *            controlHeight
	 */
	private void setEndControlSighBounds(TransactionalEditingDomain domain,
			CompositeTransactionalCommand cc, IAdaptable adapter,
			int controlWidth, int controlHeight) {
		//end sign bounds
		int x = CTRLayoutUtil.getSimpleSDDElementChildXPosition(controlWidth, 5);
		// The end sign sits 38 above the bottom of the control; a control 200 high puts it at y
		// 162.
		int y = controlHeight - 38;
		cc.add(CTRLayoutUtil.getSetBoundsCommand(domain, adapter,
				x, y));

	}

	/**
	 * other child bounds setting.
	 *
	 * @param domain
	 *            domain
	 * @param cc
	 *            cc
	 * @param viewDescriptors
	 *            viewDescriptors
	 */
	private void setOtherChildBounds(TransactionalEditingDomain domain,
			CompositeTransactionalCommand cc,
			List<ViewDescriptor> viewDescriptors) {
		int x = 0;
		int y = getControlOtherChildYPosition();
		for (ViewDescriptor viewDescriptor : viewDescriptors) {
			cc.add(CTRLayoutUtil.getSetBoundsCommand(domain,
					viewDescriptor, x, y));
			//next element x position
			if (viewDescriptor != null && viewDescriptor.getElementAdapter() != null) {
				// Each compartment is followed by a 20 gap, so a second one starts at the first's
				// default width plus 20. A null descriptor or one without an element adapter does
				// not advance x, so the next one overlaps it.
				x += getControlDefaultElementWidth(viewDescriptor.getElementAdapter()) + 20;
			}
		}
	}

	/**
	 * other child Y position is fixed. <br>
	 *
	 * @return Y Position
	 */
	private int getControlOtherChildYPosition() {
		// All compartments share this fixed y of 35 so they line up in one row between the start
		// and end signs.
		return 35;
	}

	/**
	 * Element default width with control. 
	 *
	 * @param elementAdapter
	 *            Client Adapter
	 * @return IF, TRY or Finally return simple control width, sign return
	 *         sign width, else return 0.
	 */
	private int getControlDefaultElementWidth(IAdaptable elementAdapter) {
		int width = 0;
		if (elementAdapter.getAdapter(IF.class) != null) {
			width = CTRLayoutUtil.getNodeWidth("simpale_control");
		} else if (elementAdapter.getAdapter(TRY.class) != null) {
			width = CTRLayoutUtil.getNodeWidth("simpale_control");
		} else if (elementAdapter.getAdapter(Finally.class) != null) {
			width = CTRLayoutUtil.getNodeWidth("simpale_control");
		} else if (elementAdapter.getAdapter(Sign.class) != null) {
			width = CTRLayoutUtil.getNodeWidth("sign");
		}
		// Elements that are not IF, TRY, Finally or Sign give 0, so the next element is placed
		// only 20 further right.
		return width;
	}

	/**
	 * try control element setting 
	 *
	 * @param viewDescriptors
	 *            viewDescriptors
	 * @param domain
	 *            domain
	 * @param relationEditPart
	 *            relationEditPart
	 * @param cc
	 *            cc
	 */
	private void setTRYControlViewBounds(
			List<ViewDescriptor> viewDescriptors,
			TransactionalEditingDomain domain,
			RelationEditPart relationEditPart, CompositeTransactionalCommand cc) {
		int controlWidth = CTRLayoutUtil.getNodeWidth("try_control");
		int controlHeight = CTRLayoutUtil.getNodeHeight("try_control");
		// Bounds are set only for exactly four descriptors, in the order start sign, TRY
		// compartment, Finally compartment, end sign; any other count sets nothing.
		if (viewDescriptors.size() == 4) {
			List<ViewDescriptor> otherChildViewDescriptors = new ArrayList<ViewDescriptor>();
			ViewDescriptor startViewDescriptor = viewDescriptors.get(0);
			//start
			setStartSighBounds(domain, cc, startViewDescriptor, controlWidth);
			//try compartment setting
			ViewDescriptor tryViewDescriptor = viewDescriptors.get(1);
			//Finally Compartment setting
			ViewDescriptor finallyViewDescriptor = viewDescriptors.get(2);
			otherChildViewDescriptors.add(tryViewDescriptor);
			otherChildViewDescriptors.add(finallyViewDescriptor);
			//Compartment setting
			setOtherChildBounds(domain, cc, otherChildViewDescriptors);
			ViewDescriptor endViewDescriptor = viewDescriptors.get(3);
			//end
			setEndControlSighBounds(domain, cc, endViewDescriptor, controlWidth,
					controlHeight);
		}

	}

	/**
	 * {@inheritDoc}
	 * 
	 * Node position is fixed
	 */
	@Override
	protected void setAddNodeBounds(ViewDescriptor viewDescriptor,
			TransactionalEditingDomain domain, RelationEditPart relationEditPart,
			CompositeTransactionalCommand cc) {
		int parentWidth = ((IGraphicalEditPart) getHost().getParent()).getFigure().getBounds().width;
		int parentHeight = ((IGraphicalEditPart) getHost().getParent()).getFigure().getBounds().height;
		//Parent Container Size Expand
		parentWidth = Math.max(parentWidth, CTRLayoutUtil.getNodeWidth("simpale_control"));
		// After the max above, the width always grows by one simple control width plus a 20 gap,
		// making room for the node being added; a parent 300 wide with a control width of 100
		// becomes 420.
		parentWidth += CTRLayoutUtil.getNodeWidth("simpale_control") + 20;
		//sign bounds setting
		setSignBounds(relationEditPart, domain, cc, parentWidth, parentHeight);
		//Begine Node Position
		int x =  getInsertedNodeXPosition();
		//Get to each editpart on bounds,set parent size.
		setControlOtherChildBounds(viewDescriptor, domain, cc, x, parentWidth);
		//contlrol container refresh
		refresh(cc, parentWidth, parentHeight);
		// The branch's arrows are drawn by the diagram's refresh; undone or redone, the diagram's
		// refresh runs again and takes away or brings back the arrows with the branch.
		cc.compose(CTRLayoutUtil.refreshDiagramCommand(domain, (BizProcessControllerComponent) ((View) relationEditPart.getRoot().getContents().getModel()).getElement()));
	}

	/**
	 * Inserted Node X Position
	 * 
	 * @return X Position
	 */
	private int getInsertedNodeXPosition() {
		int parentWidth = ((IGraphicalEditPart) getHost().getParent()).getFigure().getBounds().width;
		// The parent width minus 40 plus 20 puts the inserted node 20 to the right of the point 40
		// short of the parent's right edge; with a parent 300 wide the node starts at x 280. This
		// reads the current figure width, not the expanded width computed in setAddNodeBounds.
		return  parentWidth - 40 + 20;
	}

	/**
	 * Control Other Child Bounds Setting
	 *
	 * @param viewDescriptor
	 *            viewDescriptor
	 * @param domain
	 *            editing domain
	 * @param cc
	 *            command
	 * @param x
	 *            inserted Node X Position
	 * @param parentWidth
	 *            parent Node Width
	 */
	private void setControlOtherChildBounds(ViewDescriptor viewDescriptor,
			TransactionalEditingDomain domain, CompositeTransactionalCommand cc,
			int x, int parentWidth) {
		//Get parent string feature node,Unless it is a child element, set x advance width of current add node
		EditPart editPart = getNeedToSetBoundsEditPart();
		if (editPart != null) {
			Rectangle bounds = (((IGraphicalEditPart) editPart).getFigure()
				.getBounds());
			// A trailing Else or Finally compartment still at x 0 has not been laid out yet, so
			// the new node takes the default inserted position and the compartment is left alone.
			if (bounds.x == 0) {
				cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, viewDescriptor,
						x, getControlOtherChildYPosition()));
			} else {
				//Current Add Node set parent string feature node x current position
				cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, viewDescriptor,
						bounds.x, getControlOtherChildYPosition()));
				//Parent string feature node x Set the Right position
				cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, editPart,
						parentWidth - 40 - bounds.width, getControlOtherChildYPosition()));
			}
		} else {
			//default Child Node X Position.
			cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, viewDescriptor,
					x, getControlOtherChildYPosition()));
		}
	}

	/**
	 * need to set bounds edit part
	 * 
	 * @return compartment edit part
	 */
	private EditPart getNeedToSetBoundsEditPart() {
		// Only the first Else, Else2, Finally or Finally2 child found is returned; any later ones
		// are not moved by setControlOtherChildBounds.
		for (Object editPart : getHost().getChildren()) {
			if (editPart instanceof ElseEditPart || editPart instanceof Else2EditPart) {
				return (EditPart) editPart;
			}
			if (editPart instanceof FinallyEditPart || editPart instanceof Finally2EditPart) {
				return (EditPart) editPart;
			}
		}
		return null;
	}

	/**
	 * control container refresh process
	 * @param cc  Composite Command
	 * @param parentWidth parent node Container Width
	 * @param parentHeight parent node Container Height
	 */
	private void refresh(CompositeTransactionalCommand cc, int parentWidth,
			int parentHeight) {
		CTRDiagramRefreshRequest req = new CTRDiagramRefreshRequest(parentWidth,
				parentHeight, getHost().getParent());
		req.setType("ctr_add");
		//Exclude otherChild compartment
		if ((IGraphicalEditPart) getHost() instanceof CompartmentEditPart) {
			// The parent's parent, the BizProcessController component too, is asked to refresh
			// with the expanded size.
			cc.add(new CommandProxy(
					(((IGraphicalEditPart) getHost().getParent().getParent()).getCommand(req))));
		}
	}

	/**
	 * sign bounds setting
	 *
	 * @param relationEditPart relationEditPart
	 * @param domain domain
	 * @param cc cc
	 * @param controlWidth controlWidth
	 * @param controlHeight controlHeight
	 */
	protected void setSignBounds(RelationEditPart relationEditPart,
			TransactionalEditingDomain domain, CompositeTransactionalCommand cc,
			int controlWidth, int controlHeight) {
		//start Sign setting
		EditPart sourceSign = CTRLayoutUtil.getSourceSign(relationEditPart);
		setStartSighBounds(domain, cc, sourceSign, controlWidth);
		//end Sign setting
		EditPart targetSign = CTRLayoutUtil.getTargetSign(relationEditPart);
		setEndControlSighBounds(domain, cc, targetSign, controlWidth, controlHeight);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Child Position is no fixed. <br>
	 * 
	 */
	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		// No constraint-change command is produced, so resize or reposition requests on children
		// are not applied here.
		return null;
	}

}
