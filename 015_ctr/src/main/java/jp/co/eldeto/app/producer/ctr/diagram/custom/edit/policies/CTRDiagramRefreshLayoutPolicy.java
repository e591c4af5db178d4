/*
 * Answers refresh requests for a compartment after one of its children is added, resized, removed
 * or dropped elsewhere. For each request it builds one composite transactional command that
 * centres the children horizontally in the new width and moves the chained elements vertically. It
 * then asks the compartment's grandparent for a matching request, so enclosing levels resize too.
 * Drop state lives in fields that persist across requests: dropEditPart, sameParent and two size
 * records. These fields are cleared by resert once a two-sided drop has been laid out.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNodeEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;

public class CTRDiagramRefreshLayoutPolicy extends AbstractEditPolicy{

	public static final String NOTIFY_PARENT_REFRESH = "CTRDiagramRefresh";
	
	/**
	 * Part being dropped. It is read from the request's "dropEditPart" extended data, is passed
	 * upward once by notifyParentRefresh, and is cleared there and in resert.
	 */
	protected EditPart dropEditPart = null;
	/**
	 * Set from outside. When it equals the host's parent, add, delete and drop requests record
	 * sizes in the two info fields instead of adjusting the chain straight away.
	 */
	protected EditPart sameParent;
	/**
	 * Pending size of the changed child. It is recorded when no drop part is known (an add with
	 * dropEditPart null, or a removal).
	 */
	protected EditPartInformation dropChangedChildInfor;
	/**
	 * Pending size of the child on the drop-target side. It is recorded when dropEditPart is set,
	 * or by dropRefresh.
	 */
	protected EditPartInformation dropToChangedChildInfor;
	
	/**
	 * Only CTRDiagramRefreshRequest is handled here; any other request goes to the superclass.
	 */
	@Override
	public Command getCommand(Request request) {
		if (request instanceof CTRDiagramRefreshRequest) {
			return getSDDDiagramRefreshCommand((CTRDiagramRefreshRequest)request);
		}
		return super.getCommand(request);
	}
	
	/**
	 * The request supplies the child and its new width and height, and its type picks the layout.
	 * An unknown type yields an empty composite wrapped in a proxy.
	 */
	private Command getSDDDiagramRefreshCommand(CTRDiagramRefreshRequest request){
		
		final TransactionalEditingDomain domain =((IGraphicalEditPart)getHost()).getEditingDomain();
		
		CompositeTransactionalCommand cc = 
			new CompositeTransactionalCommand(domain, DiagramUIMessages.AddCommand_Label);
		
		int childWidth = request.getChildWidth();
		int childHeitht = request.getChildHeight();
		EditPart child = request.getChild();
		
		// The field is overwritten only when the request carries a drop part, so a value left by
		// an earlier request survives otherwise.
		if(request.getExtendedData().get("dropEditPart") != null){
			this.dropEditPart = null;
			this.dropEditPart = (EditPart) request.getExtendedData().get("dropEditPart");			
		}
		
		if(CTRRequestConstants.CTR_ADD.equals(request.getType())){
			addRefresh( cc, (IGraphicalEditPart)child, domain, childWidth, childHeitht );
		}else if(CTRRequestConstants.CTR_DELETE.equals(request.getType())){
			deleteRefresh(cc, (IGraphicalEditPart)child, domain, childWidth, childHeitht );
		}else if(CTRRequestConstants.CTR_DROP.equals(request.getType())){
			dropRefresh(cc, (IGraphicalEditPart)child, domain, childWidth, childHeitht );
		}
		return new ICommandProxy(cc);
	}
	
	/**
	 * Sizes are recorded first so that the width and height helpers can see them. Without both
	 * records, the child is re-centred, the elements after it are pushed down by the height
	 * change, and the elements before it are re-centred. With both records, the whole ordered list
	 * is stacked again and the drop state is cleared. In both cases the parent is then told the
	 * new size.
	 */
	protected void addRefresh( CompositeTransactionalCommand cc, IGraphicalEditPart child, TransactionalEditingDomain domain, int childWidth, int childHeight ){
		
		setDropAndDropToChangedChildInfo(child, childWidth, childHeight);
		
		int width = getAfterChlidChangedEditPartWidth( (CTRCompartmentEditPart)getHost(), child, childWidth );
		int height = getAfterChlidChangedEditPartHeight( (CTRCompartmentEditPart)getHost(), child, childHeight );
		
		if( dropChangedChildInfor == null || dropToChangedChildInfor == null){
			Rectangle rectangle = child.getFigure().getBounds();
			int sddElementChildXPosition = CTRLayoutUtil.getSddElementChildXPosition( width,  childWidth );
			cc.compose( CTRLayoutUtil.getSetBoundsCommand( domain, child, sddElementChildXPosition , rectangle.y ));
			
			// Example: a figure now 50 high with a new height of 80 gives 30, so each following
			// element ends up 30 lower than before.
			int Y_increment = childHeight - child.getFigure().getBounds().height;
			setNextBounds(cc, child, domain, width, Y_increment);
			setPreviousBounds(cc, child, domain, width, Y_increment);
		}else{
			setChildrenBounds(cc, domain, width, getDropChangedOrderlyChildren() );
			resert();
		}
		notifyParentRefresh(cc,	(CTRCompartmentEditPart)getHost(), width, height, CTRRequestConstants.CTR_ADD );
	}
	
	/**
	 * Same walk as setNextBounds: follows the first outgoing relation and lays out every target
	 * after it.
	 */
	private void setInnerSignBounds( CompositeTransactionalCommand cc, IGraphicalEditPart child, final TransactionalEditingDomain domain, int width , int Y_increment ){
		if(!child.getSourceConnections().isEmpty())
			setTargetBounds(cc, (RelationEditPart)child.getSourceConnections().get(0), domain, width, Y_increment);
	 }

	/**
	 * Clears all drop state so the next request starts without pending sizes.
	 */
	protected void resert() {
		setSameParent(null);
		this.dropToChangedChildInfor = null;
		this.dropChangedChildInfor = null;
		this.dropEditPart = null;
	}

	/**
	 * Acts only when the host's parent is sameParent. With no drop part, the size goes to the
	 * changed-child record; otherwise it goes to the drop-target record.
	 */
	protected void setDropAndDropToChangedChildInfo( IGraphicalEditPart child, int childWidth, int childHeight ){
		if(getHost().getParent().equals(sameParent)){
			if(dropEditPart == null){
				dropChangedChildInfor = null;
				dropChangedChildInfor = new EditPartInformation( child, childWidth, childHeight );
			}else{
				dropToChangedChildInfor = null;
				dropToChangedChildInfor = new EditPartInformation( child, childWidth, childHeight );
			}
		}
	}
	
	/**
	 * Returns the host's children in CTRLayoutUtil order without dropEditPart. The list is empty
	 * unless the recorded part's grandparent is sameParent. The caller must make sure
	 * dropChangedChildInfor is non-null.
	 */
	public List getDropChangedOrderlyChildren(){
		List list = new ArrayList();
		
		if( dropChangedChildInfor.getEditPart().getParent().getParent().equals(sameParent) ){
			List orderlyChildren = CTRLayoutUtil.getOrderlyChildren( (CTRCompartmentEditPart)getHost() );
			list.addAll( orderlyChildren );
			
			// The loop walks the original list while removing from the copy, which avoids changing
			// the list being iterated.
			for(Object object : orderlyChildren){
				if(object.equals(dropEditPart))
					list.remove(object);
			}
		}
		return list;
	}

	/**
	 * The new request targets the compartment's parent, keeps the same type and carries the drop
	 * part once. The command for it comes from the compartment's grandparent.
	 */
	public void notifyParentRefresh( CompositeTransactionalCommand cc, CTRCompartmentEditPart compartment, int width, int height, String requestType ){
		
		CTRDiagramRefreshRequest req = new CTRDiagramRefreshRequest(width, height, compartment.getParent() );
		req.setType( requestType );

		if(this.dropEditPart != null){
			req.getExtendedData().put( "dropEditPart", this.dropEditPart );
			this.dropEditPart = null;
		}

		// Up to the controller component too: the diagram lays out again what follows the grown block.
		cc.add(new CommandProxy( ((IGraphicalEditPart)compartment.getParent().getParent()).getCommand(req) ));

	}
	
	/**
	 * If the child is still in the compartment, the width is the larger of its new width and the
	 * widest remaining part; otherwise the widest of all children is used. When both drop records
	 * exist, their recorded widths replace the widths of their parts. A 40 margin is then added.
	 * Example: widest 120 gives 160.
	 */
	private int getAfterChlidChangedEditPartWidth( CTRCompartmentEditPart compartment, IGraphicalEditPart child, int afterChangedChildWidth ){
		int width = 0;
		int maxWidth = 0;
		int parentNameWidth = 0;
		
		List children = compartment.getChildren();
		
		if( children.contains( child ) ){
			parentNameWidth = getParentNameEditPartWidth(child);
			maxWidth = Math.max( afterChangedChildWidth, CTRLayoutUtil.getMaxRemaindEditPartWidth(child) );
		}else{
			parentNameWidth = getParentNameEditPartWidth((IGraphicalEditPart)compartment);
			maxWidth = Math.max( afterChangedChildWidth, CTRLayoutUtil.getMaxEditPartBoundsWidth(children) );
		}
		
		if( dropChangedChildInfor != null && dropToChangedChildInfor != null ){
			List list = new ArrayList();
			list.addAll( children );
			list.remove( dropChangedChildInfor.getEditPart() );
			int dropWidth = dropChangedChildInfor.getWidth();
			list.remove( dropToChangedChildInfor.getEditPart() );
			int dropToWidth = dropToChangedChildInfor.getWidth();
			maxWidth = CTRLayoutUtil.getMaxEditPartBoundsWidth(list);
			maxWidth = Math.max( maxWidth, Math.max(dropWidth, dropToWidth) );
		}

		width = maxWidth + 40;
		
		// A maximum of exactly 5 is replaced by CTRLayoutUtil's width for the "simpale_control"
		// key.
		if(maxWidth == 5){
			width = CTRLayoutUtil.getNodeWidth("simpale_control");
		}
		return width;
	}

	/**
	 * Returns the figure width of a CTRNameEditPart under the enclosing CTRNodeEditPart, stepping
	 * over a compartment first. The result is 0 when there is none, and the last match wins.
	 */
	private int getParentNameEditPartWidth(IGraphicalEditPart child) {
		int NameWidth = 0;
		EditPart parent = child.getParent();
		if(parent instanceof CTRCompartmentEditPart){
			parent = parent.getParent();
		}
		if(parent instanceof CTRNodeEditPart){
			List children = parent.getChildren();
			for(Object object : children){
				if(object instanceof CTRNameEditPart){
					NameWidth = ((CTRNameEditPart)object).getFigure().getBounds().width;
				}
			}
		}
		return NameWidth;
	}
	
	/**
	 * The parent's height is changed by the difference between the child's new and current height.
	 * A new height of 0 means removal, so the 30 gap goes too. Example: parent 300 with child 50
	 * gives 330 for a new height of 80, and 220 for 0.
	 */
	private int getAfterChlidChangedEditPartHeight( CTRCompartmentEditPart compartment, IGraphicalEditPart child, int afterChangedChildHeight ){
		int parentHeight = ((IGraphicalEditPart)compartment.getParent()).getFigure().getBounds().height;
		int height = 0;
		if(afterChangedChildHeight == 0){
			height = parentHeight - child.getFigure().getBounds().height - 30;
		}else{
			height = parentHeight + afterChangedChildHeight - child.getFigure().getBounds().height;
		}
		
		// For a two-sided drop, both recorded changes are summed instead. The 30 gap is taken off
		// when the dropped part already sits in the host.
		if( dropChangedChildInfor != null && dropToChangedChildInfor != null){
			int dropHeight = ((IGraphicalEditPart)dropChangedChildInfor.getEditPart()).getFigure().getBounds().height;
			int dropToHeight = ((IGraphicalEditPart)dropToChangedChildInfor.getEditPart()).getFigure().getBounds().height;
			if(dropEditPart != null){
				height = parentHeight + dropChangedChildInfor.getHeight() - dropHeight 
						 + dropToChangedChildInfor.getHeight() - dropToHeight;
				if(dropEditPart.getParent().equals(getHost())){
					height -=30;
				}
			}
		}
		return height;
	}

	/**
	 * Walks backwards from the child's first incoming relation and re-centres each predecessor,
	 * keeping its y.
	 */
	private void setPreviousBounds(CompositeTransactionalCommand cc, IGraphicalEditPart child, final TransactionalEditingDomain domain, int width, int Y_increment) {
		if(!child.getTargetConnections().isEmpty()){
			setSourceBounds(cc, (RelationEditPart)child.getTargetConnections().get(0), domain, width,Y_increment);
		}
	}

	private void setNextBounds(CompositeTransactionalCommand cc, IGraphicalEditPart child, final TransactionalEditingDomain domain, int width, int Y_increment) {
		if(!child.getSourceConnections().isEmpty()){
			setTargetBounds(cc, (RelationEditPart)child.getSourceConnections().get(0), domain, width, Y_increment);
		}
	}

	/**
	 * Recursion stops at a Sign2EditPart or StarterElementEditPart. Every other element reached
	 * must have an incoming relation. Y_increment is passed along but never changes y here.
	 */
	private void setSourceBounds( CompositeTransactionalCommand cc, RelationEditPart relationEditPart, final TransactionalEditingDomain domain, int width ,int Y_increment ) {
		IGraphicalEditPart editPart =(IGraphicalEditPart)(relationEditPart).getSource();
		Rectangle bounds = editPart.getFigure().getBounds();
		
		cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, editPart, CTRLayoutUtil.getSddElementChildXPosition(width,bounds.width), bounds.y));
		
		if (editPart instanceof Sign2EditPart || editPart instanceof StarterElementEditPart)
			return;
		setSourceBounds(cc, (RelationEditPart)editPart.getTargetConnections().get(0),domain, width, Y_increment);
	}

	/**
	 * The target is placed 30 below the source's bottom plus Y_increment. Because the commands run
	 * later, every source still reports its old bounds, so the shift is added again at each step.
	 * Recursion stops at a Sign2EditPart or EnderElementEditPart.
	 */
	private void setTargetBounds( CompositeTransactionalCommand cc, RelationEditPart relationEditPart, final TransactionalEditingDomain domain, int width ,int Y_increment ) {
		IGraphicalEditPart source =(IGraphicalEditPart)(relationEditPart).getSource();
		IGraphicalEditPart next =(IGraphicalEditPart)(relationEditPart).getTarget();
		Rectangle rectangle = source.getFigure().getBounds();
		Rectangle bounds = next.getFigure().getBounds();
		
		int y = rectangle.y + rectangle.height + Y_increment + 30;
		cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, next, CTRLayoutUtil.getSddElementChildXPosition(width,bounds.width), y));
		
		if (next instanceof Sign2EditPart || next instanceof EnderElementEditPart)
			return;
		setTargetBounds( cc, (RelationEditPart)next.getSourceConnections().get(0), domain, width,  Y_increment );
	}

	/**
	 * Zero width and height mean the child is removed. Any other size is handled as a resize
	 * through addRefresh.
	 */
	protected void deleteRefresh(
		CompositeTransactionalCommand cc,
		IGraphicalEditPart child,
		TransactionalEditingDomain domain,
		int 				childWidth,
		int 				childHeight)
	{
		if(childWidth == 0 && childHeight == 0){
			if( getHost().getParent().equals(sameParent)) {
				dropChangedChildInfor = null;
				dropChangedChildInfor = new EditPartInformation( child, childWidth, childHeight );
			}
			int width = getAfterChlidChangedEditPartWidth((CTRCompartmentEditPart)getHost(), child, childWidth );
			
			// Predecessors are laid out in reverse order of what getAllPreviousditPart returns,
			// with 0 passed as the start y.
			List allPreviousditPart = CTRLayoutUtil.getReverseList(CTRLayoutUtil.getAllPreviousditPart(child));
			CTRLayoutUtil.setEditPartBounds( cc, allPreviousditPart,  domain,  width, 0);
			
			List allNextEditPart = CTRLayoutUtil.getAllNextEditPart(child);
			int startYPosition = getStartYPosition(childHeight, child);
			CTRLayoutUtil.setEditPartBounds( cc, allNextEditPart,  domain,  width, startYPosition);
			
			int height = getAfterChlidChangedEditPartHeight((CTRCompartmentEditPart)getHost(), child, childHeight );
			notifyParentRefresh( cc, (CTRCompartmentEditPart)getHost(), width, height, CTRRequestConstants.CTR_DELETE );
		}else{
			deleteRefreshParent(cc, child, domain, childWidth, childHeight);
		}
	}

	/**
	 * With height 0 the following elements start at the removed child's own y, closing its slot.
	 * Otherwise they start 30 below its new bottom.
	 */
	private int getStartYPosition(int childHeight, IGraphicalEditPart child) {
		Rectangle rectangle = child.getFigure().getBounds();
		int y = 0;
		if(childHeight == 0){
			y =  rectangle.y;
		}else{
			y =  rectangle.y + childHeight + 30;
		}
		return y;
	}
	
	protected void deleteRefreshParent(
		CompositeTransactionalCommand cc,
		IGraphicalEditPart child,
		TransactionalEditingDomain domain,
		int childWidth,
		int childHeight){
		
		addRefresh(cc, child, domain, childWidth, childHeight);
	}
	
	/**
	 * Needs the current relation from RelationSign; without one, the returned command is empty. In
	 * the same-parent case the second size is recorded, the ordered list with the dropped part
	 * inserted is stacked, and the state is cleared. Otherwise the child takes the relation
	 * target's position and the chain around it is shifted. Either way, an add request is sent up.
	 */
	protected void dropRefresh(
		CompositeTransactionalCommand cc,
		IGraphicalEditPart child,
		TransactionalEditingDomain domain,
		int childWidth,
		int childHeight){
		
		RelationEditPart relationEditPart = RelationSign.getRelationSign().getRelationEditPart();
		if (relationEditPart == null)
			return;
		
		int width =0 ;
		int	height =0;
		if( getHost().getParent().equals(sameParent)) {
			dropToChangedChildInfor = null;
			dropToChangedChildInfor = new EditPartInformation( child, childWidth, childHeight );
			width =getAfterChlidChangedEditPartWidth((CTRCompartmentEditPart)getHost(), (IGraphicalEditPart)dropToChangedChildInfor.getEditPart(), childWidth );
			// Parent height plus the first record's change, plus the dropped child's full height
			// and a 30 gap. This assumes dropChangedChildInfor was recorded by an earlier request.
			height = ((IGraphicalEditPart)getHost().getParent()).getFigure().getBounds().height
					+ dropChangedChildInfor.getHeight() - ((IGraphicalEditPart)dropChangedChildInfor.getEditPart()).getFigure().getBounds().height 
					+ dropToChangedChildInfor.getHeight() + 30;
			dropEditPart = null;
			// Set here so that getDropToChangedOrderlyChildren can insert the child into the list.
			dropEditPart = child;
			setChildrenBounds(cc, domain, width, getDropToChangedOrderlyChildren((CTRCompartmentEditPart)getHost()));
			resert();
		}else{
			width =getAfterChlidChangedEditPartWidth((CTRCompartmentEditPart)getHost(), child, childWidth );
		
			
			Rectangle rectangle = ((IGraphicalEditPart)relationEditPart.getTarget()).getFigure().getBounds();
			
			cc.add(CTRLayoutUtil.getSetBoundsCommand(
				domain,
				child,
				CTRLayoutUtil.getSddElementChildXPosition(width,childWidth),
				rectangle.y));
				
			// Example: a child 60 high gives 90, so the old target and every element after it move
			// 90 further down.
			int Y_increment = childHeight + 30;
			setSourceBounds(cc, relationEditPart, domain, width,Y_increment);
			setTargetBounds(cc,	relationEditPart, domain, width,Y_increment);
					
			height = ((IGraphicalEditPart)getHost().getParent()).getFigure().getBounds().height+ Y_increment;
		}
		notifyParentToRefresh(width, height, cc, (IGraphicalEditPart)getHost().getParent() , child);
	}
	
	/**
	 * Stacks the parts from y 0 with a 30 gap, each centred in parentWidth. Recorded parts use
	 * their pending sizes, since their figures still show the old ones. Example: heights 40 and 60
	 * give y 0 and 70. Both records must be non-null.
	 */
	private void setChildrenBounds(CompositeTransactionalCommand cc, final TransactionalEditingDomain domain, int parentWidth, List OrderlyChildren) {
		int x = 0;
		int y = 0;
		for(Object editPart : OrderlyChildren){
			if(editPart.equals(dropChangedChildInfor.getEditPart())){
				x = CTRLayoutUtil.getSddElementChildXPosition(parentWidth, dropChangedChildInfor.getWidth() );
			}else if(editPart.equals(dropToChangedChildInfor.getEditPart())){
				x = CTRLayoutUtil.getSddElementChildXPosition(parentWidth, dropToChangedChildInfor.getWidth() );
			}else{
				x = CTRLayoutUtil.getSddElementChildXPosition( parentWidth, ((IGraphicalEditPart)editPart).getFigure().getBounds().width );
			}
			cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, (IAdaptable)editPart, x, y));
			if(editPart.equals(dropChangedChildInfor.getEditPart())){
				y = y + dropChangedChildInfor.getHeight() + 30;
			}else if(editPart.equals(dropToChangedChildInfor.getEditPart())){
				y = y + dropToChangedChildInfor.getHeight() + 30;
			}else{
				y = y + ((IGraphicalEditPart)editPart).getFigure().getBounds().height + 30; 
			}
		}
	}

	/**
	 * Copies the ordered children and inserts dropEditPart right after the source of
	 * CTRLayoutUtil's current relation.
	 */
	private List getDropToChangedOrderlyChildren( CTRCompartmentEditPart compartment ){
		List list = new ArrayList();
		List orderlyChildren = CTRLayoutUtil.getOrderlyChildren(compartment);
		
		for(Object object : orderlyChildren){
			list.add(object);
			// the dropped part goes right after the source of the current relation
			if( CTRLayoutUtil.getRelationEditPart() != null ){
				if(object.equals( CTRLayoutUtil.getRelationEditPart().getSource() ) ){
					list.add(dropEditPart);
				}
			}
		}
		return list;
	}

	/**
	 * Sends an add request for the host's parent with the computed size and the dropped part. This
	 * happens only for a compartment host whose grandparent is not a
	 * BizProcessControllerComponentEditPart.
	 */
	private void notifyParentToRefresh(int childWidth, int childHeight , CompositeTransactionalCommand cc, IGraphicalEditPart child, IGraphicalEditPart dropEditPart){
		CTRDiagramRefreshRequest req = new CTRDiagramRefreshRequest( childWidth, childHeight, child );
		req.setType(CTRRequestConstants.CTR_ADD);
		req.getExtendedData().put("dropEditPart",  dropEditPart);
		if(this.getHost() instanceof CTRCompartmentEditPart){
			if(! ( (IGraphicalEditPart)getHost().getParent().getParent() instanceof BizProcessControllerComponentEditPart)){
				cc.add(new CommandProxy(child.getParent().getCommand(req)));
			}
		}
	}

	public EditPart getSameParent() {
		return sameParent;
	}

	public void setSameParent(EditPart sameParent) {
		this.sameParent = sameParent;
	}
	
	/**
	 * Pairs a part with the size it will have once the pending commands run.
	 */
	public class EditPartInformation{

		private EditPart editPart;
		
		private int width;
		
		private int height;
		
		public EditPartInformation(EditPart editPart,int width, int height){
			super();
			this.editPart = editPart;
			this.width = width;
			this.height = height;
		}

		public EditPart getEditPart() {
			return this.editPart;
		}

		public void setEditPart( EditPart editPart ) {
			this.editPart = editPart;
		}

		public int getWidth() {
			return this.width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return this.height;
		}

		public void setHeight(int height) {
			this.height = height;
		}
	}
}
