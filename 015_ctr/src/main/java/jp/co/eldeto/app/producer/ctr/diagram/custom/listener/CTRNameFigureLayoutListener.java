/*
 * Reacts to a node whose name has changed: after each draw2d layout pass over the name figure,
 * postLayout checks the node edit part's name-change flag. When the flag is set and the node sits
 * inside a CTRCompartmentEditPart, it builds one CompositeTransactionalCommand and runs it on the
 * diagram command stack. That command lays the node's compartment children out again to the
 * figure's new width, then applies the parent compartment's answer to a refresh request. The node
 * edit part passed to the constructor is the only state, and the flag is cleared after every pass.
 * The other listener callbacks do nothing.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.listener;

import java.util.List;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNodeEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;

/**
 * NameFigureのlayoutListener
 *
 */
public class CTRNameFigureLayoutListener implements LayoutListener {

	/* 自身のEditPart */
	private CTRNodeEditPart editPart = null;
	
	/**
	 * コンストラクタ
	 * @param currentEditPart 自身のEditPart
	 */
	public CTRNameFigureLayoutListener(CTRNodeEditPart currentEditPart) {
		this.editPart = currentEditPart;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.LayoutListener#invalidate(org.eclipse.draw2d.IFigure)
	 */
	@Override
	public void invalidate(IFigure container) {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.LayoutListener#layout(org.eclipse.draw2d.IFigure)
	 */
	@Override
	public boolean layout(IFigure container) {
		// Returning false leaves the container's own layout manager to do the layout, since this
		// listener only acts afterwards in postLayout.
		return false;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.LayoutListener#postLayout(org.eclipse.draw2d.IFigure)
	 */
	@Override
	public void postLayout(IFigure container) {
		notifyParentRefresh(container, editPart);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.LayoutListener#remove(org.eclipse.draw2d.IFigure)
	 */
	@Override
	public void remove(IFigure child) {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.LayoutListener#setConstraint(org.eclipse.draw2d.IFigure, java.lang.Object)
	 */
	@Override
	public void setConstraint(IFigure child, Object constraint) {
	}

	/**
	 * オールリフレッシュを呼び出す
	 * @param figure 自身のFigure
	 * @param editPart EditPart
	 */
	private void notifyParentRefresh(IFigure figure, CTRNodeEditPart editPart) {
		if (editPart.isNameChange()) {
			// Called first so that the compartment figure's bounds are set to the name figure's
			// width before the node figure's bounds are read.
			getAfterNameChangeEditPartWidth();
			Rectangle rectangle = figure.getBounds();
			// The request carries the node figure's current width and height and the node itself,
			// typed "ctr_add", for the parent compartment to turn into a command.
			CTRDiagramRefreshRequest req = new CTRDiagramRefreshRequest(rectangle.width, rectangle.height, editPart);
			req.setType("ctr_add");
			
			CompositeTransactionalCommand cc = 
				new CompositeTransactionalCommand( editPart.getEditingDomain(), DiagramUIMessages.AddCommand_Label);
			// Outside a CTRCompartmentEditPart nothing is executed, but the flag below is still
			// cleared.
			if(editPart.getParent() instanceof CTRCompartmentEditPart) {
				Command command = editPart.getParent().getCommand(req);
				DiagramCommandStack commandStack = editPart.getDiagramEditDomain().getDiagramCommandStack();
				
				// The child bounds commands are added before the parent's command, so inside the
				// composite they run first.
				addLayoutChildrenCommond(cc,rectangle.width);
				cc.add(new CommandProxy(command));
				commandStack.execute(new ICommandProxy(cc));
			}
		}
		// Cleared on every pass, so a later layout without a new name change builds no command.
		editPart.setNameChange(false);
	}
	
	
	/**
	 * 子EditPartの移動Commondを追加
	 * @param cc
	 * @param parentWidth
	 */
	private void addLayoutChildrenCommond(CompositeTransactionalCommand cc, int parentWidth) {
		// Each compartment child gets its ordered children placed again through CTRLayoutUtil,
		// with parentWidth as the available width.
		for (Object object : editPart.getChildren()) {
			if(object instanceof CTRCompartmentEditPart) {
				List childrenList = CTRLayoutUtil.getOrderlyChildren((CompartmentEditPart)object);
				CTRLayoutUtil.setEditPartBounds(cc,childrenList,editPart.getEditingDomain(),parentWidth,0);
			}
		}
	}
	
	
	/**
	 * 名称変換後、前のFigureの幅を取得
	 * @return 幅
	 */
	private int getAfterNameChangeEditPartWidth() {
		// The node must have a CTRNameEditPart child, because its figure is read without a null
		// check. Example: a widest compartment child of 100 gives 140, but a name width of 160
		// raises the result to 160. Without a compartment the result is just the name width.
		int width = 0;
		CTRNameEditPart nameEditPart = getCTRNameEidtPart();
		CTRCompartmentEditPart compartmentEditPart = getCTRCompartmentEditPart();
		
		int nameWidth = nameEditPart.getFigure().getBounds().width;
		if(compartmentEditPart != null) {
			compartmentEditPart.getFigure().setBounds(new Rectangle(0,0, nameWidth, -1));
			int maxWidth = CTRLayoutUtil.getMaxEditPartBoundsWidth(compartmentEditPart.getChildren());
			width = maxWidth + 40;
			// A widest-child width of exactly 5 is replaced by the node width CTRLayoutUtil gives
			// for "simpale_control", before the name-width minimum is applied.
			if(maxWidth == 5) {
				width = CTRLayoutUtil.getNodeWidth("simpale_control");
			}
			if(width < nameWidth) {
				width = nameWidth;
			}
		} else {
			width = nameWidth;
		}
		
		return width;
	}
	
	/**
	 * 名前部分のEditPartを取得
	 * @return 名前部分のEditPart
	 */
	private CTRNameEditPart getCTRNameEidtPart() {
		// Returns the first matching child in child order, or null when there is none.
		List children = editPart.getChildren();
		for (Object object : children) {
			if(object instanceof CTRNameEditPart) {
				return (CTRNameEditPart)object;
			}
		}
		return null;
	}
	
	/**
	 * コンパートメント部分のEditPartを取得
	 * @return コンパートメント部分のEditPart
	 */
	private CTRCompartmentEditPart getCTRCompartmentEditPart() {
		List children = editPart.getChildren();
		for (Object object : children) {
			if(object instanceof CTRCompartmentEditPart) {
				return (CTRCompartmentEditPart)object;
			}
		}
		return null;
	}
}
