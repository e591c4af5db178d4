/*
 * Computes positions and sizes for the nodes of a flow diagram whose nodes are linked by
 * relations, and builds the GEF/GMF commands that move, splice and unlink those nodes. Inside a
 * container the nodes form a chain: each node's first outgoing relation leads to the next one, and
 * the head is the child with no incoming relation. The traversal helpers walk this chain forwards
 * or backwards. A node kind is resolved from a model element or a semantic hint to a type key, and
 * that key selects a default width and height from the constants. Layout helpers stack a chain top
 * to bottom with a line-length gap under each node and centre it in the parent width, while the
 * command builders only assemble commands from the current edit parts, so nothing changes until
 * the returned command is executed.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Group;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.RemoveSubEditPartCommand;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.SubEditPartCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.DeferredCreateConnectionViewAndElementCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

public class CTRLayoutUtil {

    /**
     * Vertical gap left under a node on the top-level diagram; getDiagramChildYPosition adds it
     * below the source node, and getLineLength returns it for the root component.
     */
    public static final int CTR_DIAGRAM_LINE_LENGTH  = 100;

    /**
     * Used as both the width and the height of a sign node by getNodeWidth and getNodeHeight.
     */
    public static final int SDD_SIGN_SIZE = 5;

    /**
     * Extra vertical allowance that getAfterInsertedHeight adds together with the inner line
     * length.
     */
    public static final int SDD_VERTICAL_SPACEING = 5;

    /**
     * Margin kept on each side of a compartment's content, which is why the width and centring
     * formulas use it doubled: a child of width 60 in a parent of 200 sits at x = 50.
     */
    public static final int SDD_HORIZONTAL_SPACEING = 20;

    /**
     * Vertical gap between consecutive nodes inside a compartment; the stacking loops and
     * getSddElementChildYPosition add it after each node's height.
     */
    public static final int SDD_INNER_LINE_LENGTH  = 30;

    /**
     * Width that getNodeWidth returns for the simple-control key, which covers loops, branches and
     * the try parts.
     */
    public static final int SDD_MIN_NODE_WIDTH  = 60;

    public static final int SDD_MIN_NODE_Height  = 60;

    public static final int SDD_NAME_HEIGHT  = 28;

    public static final int SDD_CONTROL_CHILD_SPACE = 20;

    /**
     * Type keys returned by the two getNodeType methods and accepted by getNodeWidth and
     * getNodeHeight; an unrecognised key gives 0 in both.
     */
    public static final String IF_CONTROL_TYPE  = "if_control";

    public static final String TRY_CONTROL_TYPE  = "try_control";

    public static final String FUNCTION_TYPE  = "function";

    public static final String DAO_TYPE  = "dao";

    public static final String BIZ_TYPE  = "biz";

    public static final String SIMPALE_CONTROL_TYPE  = "simpale_control";

    public static final String Sign_TYPE  = "sign";

    public static final String STATR_END_TYPE  = "start_end";

    public static final String CONTINUE_TYPE  = "continue";

    //////////////////////////////////NODE width ///////////////////////////////////

    public static final int CTR_FUNCTION_NODE_WIDTH  = 165;

    /**
     * Default widths looked up by getNodeWidth; the function width of 165 is also the value that
     * getFunctionWidth widens for long names.
     */
    public static final int CTR_DAO_NODE_WIDTH  = 55;

    public static final int CTR_BIZ_NODE_WIDTH  = 184;

    public static final int CTR_START_END_NODE_WIDTH  = 40;

    public static final int CTR_CONTINUE_NODE_WIDTH  = 60;


    //////////////////////////////////NODE height ///////////////////////////////////


    public static final int CTR_NODE_HEIGHT_DEFAULT  = 40;

    /**
     * Delegates to the RelationSign singleton and returns the relation edit part it holds.
     */
    public static RelationEditPart getRelationEditPart() {
        return RelationSign.getRelationSign().getRelationEditPart();
    }



    /**
     * Returns the Y position of a new child placed below the given edit part <br>
     *
     * in the main diagram.
     * @param sourceEditPart
     * @return
     */
    public static int getDiagramChildYPosition(ShapeNodeEditPart sourceEditPart) {
        // An empty rectangle stands in when no source is given, so the result is then 0 + 0 + 100
        // = 100, the first row of the diagram.
        Rectangle sourceRectangle = new Rectangle();

        if(sourceEditPart != null){
            sourceRectangle = ((IGraphicalEditPart) sourceEditPart).getFigure().getBounds();
        }
        return getDiagramChildYPosition(sourceRectangle);
    }


    /**
     * Example: a source at y = 50 with height 40 gives 50 + 40 + 100 = 190 for the top edge of the
     * next node.
     */
    private static int getDiagramChildYPosition(Rectangle sourceRectangle) {
        return sourceRectangle.y + sourceRectangle.height + CTR_DIAGRAM_LINE_LENGTH;
    }

    /**
     * Builds a command that relocates a node: the rectangle carries the new x and y with width and
     * height of -1, so the command positions the node without choosing a size for it.
     */
    public static ICommand getSetBoundsCommand(TransactionalEditingDomain domain,
			IAdaptable adaptable, int x, int y) {
    	ICommand setBoundscommand = new SetBoundsCommand(domain, DiagramUIMessages.SetLocationCommand_Label_Resize,
    		adaptable,
    		new Rectangle(x, y, -1, -1));
    	return setBoundscommand;
    }

    //Get all next editparts following the relation edit part you give
	public static List<IGraphicalEditPart> getAllNextEditPart(RelationEditPart relationEditPart) {
		// Depth-first walk: the target is added before everything reachable from it, and every
		// outgoing relation of the target is followed, not just the first. A node reached along
		// two branches appears once per path, and the walk ends only if the relations form no
		// cycle. A null relation or a relation without a target yields an empty list.
		List<IGraphicalEditPart> list = new ArrayList<IGraphicalEditPart>();
		 if(relationEditPart != null){
			IGraphicalEditPart target = (IGraphicalEditPart)relationEditPart.getTarget();
	        if(target != null){
	        	list.add(target);
	        	// Only RelationEditPart connections are followed; a connection of any other kind
	        	// leaving a node ends that branch of the walk.
	        	List sourceConnections = target.getSourceConnections();
	        	for (Object o : sourceConnections) {
	        		if(o instanceof RelationEditPart){
	        			list.addAll(getAllNextEditPart((RelationEditPart)o));
	        		}
				}
	        }
		}
		return list;
	}
    
	/**
	 * Both icon getters load from this plugin's relation icon folder through getImage, so the
	 * image comes from the activator rather than being created here.
	 */
	public static Image getCanInsertImage(){
		return getImage("jp.co.eldeto.app.producer.ctr", "icons/relation/canInsert.gif");
	}

	public static Image getInsertPointImage(){
		return getImage("jp.co.eldeto.app.producer.ctr", "icons/relation/insertPoint.gif");
	}
	
    /**
     * Passes the plugin ID and the path to the core activator, which returns the image.
     */
    public static Image getImage(String pluginID ,String path) {
        return Activator.getDefault().getImage(pluginID, path);
    }

	@SuppressWarnings("unchecked")
	public static List getConnectionsInHost(IGraphicalEditPart host) {
		// Gathers the outgoing connections of every direct child of the host; connections that
		// start at the host itself are not considered.
		List childList = host.getChildren();
		List allConnections = new ArrayList();
		for (Object object : childList) {
			allConnections.addAll(((IGraphicalEditPart)object).getSourceConnections());
		}
		List actions = new ArrayList();
		// The connections are those that have source and target AND these are in the parent
		for (Object o : allConnections) {
			// Keeps a connection only when its source and target have the same parent edit part,
			// which drops relations that cross into or out of a nested compartment.
			if (isNeedAction((ConnectionEditPart)o)) {
				actions.add(o);
			}
		}
		return actions;
	}

	@SuppressWarnings("unchecked")
	private static boolean isNeedAction(ConnectionEditPart connectionEditPart) {
		// Both ends are dereferenced here, so every connection passed in must have a source and a
		// target.
		EditPart sourceParent = connectionEditPart.getSource().getParent();
		EditPart targetParent = connectionEditPart.getTarget().getParent();
		return targetParent.equals(sourceParent);
	}
	
	@SuppressWarnings("unchecked")
	public static void removeEditPartRelation(List connections,IGraphicalEditPart object){
		// Removes, in place, every relation that starts or ends at the given node from the
		// caller's list; the node's own connection lists are not changed.
		connections.removeAll(object.getSourceConnections());
		connections.removeAll(object.getTargetConnections());
	}

	@SuppressWarnings("unchecked")
	public  static Command reconnectNodeCommand(EditPart child){

		// The child must be a ShapeNodeEditPart. The command built here closes the gap that the
		// child leaves when it is taken out of its chain.
		List sourceConnections = ((ShapeNodeEditPart)child).getSourceConnections();
		List targetConnections = ((ShapeNodeEditPart)child).getTargetConnections();
		//only when the child has exactly one incoming and one outgoing relation
		if(sourceConnections.size() == 1 && targetConnections.size() == 1)
		{
			// sourceConnections holds the child's outgoing relation and targetConnections holds
			// its incoming one. The new relation therefore runs from the incoming relation's
			// source, the predecessor, to the outgoing relation's target, the successor; for A →
			// child → B the command creates A → B.
			RelationEditPart sourceEditPart = (RelationEditPart) sourceConnections.get(0);
			RelationEditPart targetEditPart = (RelationEditPart) targetConnections.get(0);
			CreateConnectionViewAndElementRequest seqFlowRequest = new CreateConnectionViewAndElementRequest(
					App_producer_ctrElementTypes.Relation_3001,
					((IHintedType) App_producer_ctrElementTypes.Relation_3001).getSemanticHint(),
					((ShapeNodeEditPart) child).getDiagramPreferencesHint());
			// The deferred command resolves both ends from the two views when it runs, so it does
			// not depend on the child's relation edit parts still existing at execution time.
			ICommand createSequenceFlowCmd = new DeferredCreateConnectionViewAndElementCommand(
					seqFlowRequest, new EObjectAdapter((View)targetEditPart.getSource().getModel()),
					new EObjectAdapter((View)sourceEditPart.getTarget().getModel()),
					((ShapeNodeEditPart) child).getViewer());

			return new ICommandProxy(createSequenceFlowCmd);
		}
		// A child with no relation, or with several relations on either side (a chain head, a tail
		// or a branch point), gets no reconnection and null is returned. GEF's CompoundCommand.add
		// ignores null, so adding the result creates no entry.
		return null;
	}

	@SuppressWarnings("unchecked")
	public static Command getDestroyRelationEditPartCommand(EditPart child) {
		// Collects one delete-and-destroy pair for every relation attached to the child, outgoing
		// relations first and then incoming ones; each connection must be a RelationEditPart.
		CompoundCommand cc = new CompoundCommand();
		List sourceConnections = ((IGraphicalEditPart)child).getSourceConnections();
		for (Object object : sourceConnections) {
			cc.add(getDestroyRelationCommand((RelationEditPart)object));
		}
		List target = ((IGraphicalEditPart)child).getTargetConnections();
		for (Object object : target) {
			cc.add(getDestroyRelationCommand((RelationEditPart)object));
		}
		return cc;
	}

	/**
	 * Two steps per relation: the DeleteCommand removes the notation edge, then the
	 * DestroyElementCommand removes the semantic relation that the edge showed. The element is
	 * read from the view while the command is built, before either step runs, and the false flag
	 * means no confirmation is required for the destroy.
	 */
	public static CompoundCommand getDestroyRelationCommand(RelationEditPart relationEditPart) {
		CompoundCommand cc = new CompoundCommand();

		DeleteCommand delCommand = new DeleteCommand(((View)relationEditPart.getModel()));
		DestroyElementRequest destroyRequest = new DestroyElementRequest(((View)relationEditPart.getModel()).getElement(), false);
		destroyRequest.setEditingDomain(relationEditPart.getEditingDomain());
		DestroyElementCommand destroyCommand = new DestroyElementCommand(destroyRequest);

		cc.add(new ICommandProxy(delCommand));
		cc.add(new ICommandProxy(destroyCommand));
		return cc;
	}

	/**
	 * Splices the child into an existing relation. For a relation S → T it creates S → child and
	 * child → T, then deletes the old edge's view and destroys its element, all in one compound
	 * command in that order. Both new relations use deferred commands that look up their end views
	 * when they run.
	 */
	public  static Command connectNodeCommand(EditPart child,RelationEditPart relationEditPart){

		EditPart sourceEditPart = relationEditPart.getSource();
		EditPart targetEditPart = relationEditPart.getTarget();
		CompoundCommand resize = new CompoundCommand();
		//sourcePart - > currentPart
		CreateConnectionViewAndElementRequest seqFlowRequest = new CreateConnectionViewAndElementRequest(
				App_producer_ctrElementTypes.Relation_3001, 
				((IHintedType) App_producer_ctrElementTypes.Relation_3001).getSemanticHint(),
				relationEditPart.getDiagramPreferencesHint());
		ICommand createSequenceFlowCmd = new DeferredCreateConnectionViewAndElementCommand(
				seqFlowRequest, new EObjectAdapter((View)sourceEditPart.getModel()),
				new EObjectAdapter((View)child.getModel()),
				relationEditPart.getViewer());
		resize.add(new ICommandProxy(createSequenceFlowCmd));

		//currentPart - > targetParts
		seqFlowRequest = new CreateConnectionViewAndElementRequest(
				App_producer_ctrElementTypes.Relation_3001,
				((IHintedType) App_producer_ctrElementTypes.Relation_3001).getSemanticHint(),
				relationEditPart.getDiagramPreferencesHint());
		createSequenceFlowCmd = new DeferredCreateConnectionViewAndElementCommand(
				seqFlowRequest, new EObjectAdapter((View)child.getModel()),
				new EObjectAdapter((View)targetEditPart.getModel()),
				relationEditPart.getViewer());
		resize.add(new ICommandProxy(createSequenceFlowCmd));

		//remove the original relation
		DeleteCommand delCommand = new DeleteCommand(((View)relationEditPart.getModel()));
		resize.add(new ICommandProxy(delCommand));
		//remove the model
		DestroyElementRequest destroyRequest = new DestroyElementRequest(((View)relationEditPart.getModel()).getElement(), false);
		destroyRequest.setEditingDomain(relationEditPart.getEditingDomain());
		DestroyElementCommand destroyCommand = new DestroyElementCommand(destroyRequest);
		resize.add(new ICommandProxy(destroyCommand));
		return resize;
	}

	/**
	 * Follows only the first incoming connection, so any other predecessors are ignored. A null
	 * node, a node with no incoming connection, or a first connection that is not a
	 * RelationEditPart gives null.
	 */
	public static IGraphicalEditPart getPreviousEditPart(IGraphicalEditPart editPart) {
		if(editPart != null && editPart.getTargetConnections().size() != 0){
			Object object = editPart.getTargetConnections().get(0);
			if(object instanceof RelationEditPart){
				return (IGraphicalEditPart) ((RelationEditPart)object).getSource();
			}
		}
		return null;
	}
	
	/**
	 * Same calculation as the diagram-level Y helper but with the inner line length: a source at y
	 * = 10 with height 73 gives 10 + 73 + 30 = 113. A null edit part yields 30.
	 */
	public static int getSddElementChildYPosition(EditPart sourceEditPart)
    {
        Rectangle sourceRectangle = new Rectangle();
        if ((IGraphicalEditPart)sourceEditPart != null)
            sourceRectangle = ((IGraphicalEditPart)sourceEditPart).getFigure().getBounds();
        return getSddElementChildYPosition(sourceRectangle);
    }

	private static int getSddElementChildYPosition(Rectangle sourceRectangle)
    {
            return sourceRectangle.y + sourceRectangle.height + SDD_INNER_LINE_LENGTH;
    }
	
	/**
	 * Stacks the listed nodes top to bottom from startYPosition and keeps each node's current x.
	 * Example: a start of 20 with heights 40 and 73 places the nodes at y = 20 and y = 90, and a
	 * third node would go to y = 193. Heights come from the figures' present bounds, so a node
	 * resized by an earlier command in cc is still measured at its old size.
	 */
	public static void setEditPartBounds(CompoundCommand cc, List<IGraphicalEditPart> list ,TransactionalEditingDomain domain , int startYPosition) {
		int YPosition = startYPosition;
		for (IGraphicalEditPart editPart : list) {
			IAdaptable adapter = (IAdaptable) editPart.getAdapter(editPart.getClass());
	            Rectangle rectangle = editPart.getFigure().getBounds();
	            cc.add(new ICommandProxy(getSetBoundsCommand(domain, adapter, rectangle.x, YPosition)));
	            YPosition = YPosition + rectangle.height + SDD_INNER_LINE_LENGTH;
		}
	}

	/**
	 * Works like the overload above but also centres each node horizontally in parentWidth through
	 * getSimpleSDDElementChildXPosition. It adds the commands to a CompositeTransactionalCommand
	 * and passes the edit part itself as the adaptable.
	 */
	public static void setEditPartBounds(CompositeTransactionalCommand cc, List<IGraphicalEditPart> list, TransactionalEditingDomain domain , int parentWidth, int startYPosition) {
		int YPosition = startYPosition;
		for (IGraphicalEditPart editPart : list) {
	        Rectangle rectangle = editPart.getFigure().getBounds();
	        cc.add(getSetBoundsCommand(domain, editPart, getSimpleSDDElementChildXPosition(parentWidth, rectangle.width), YPosition));
	        YPosition = YPosition + rectangle.height + SDD_INNER_LINE_LENGTH;
		}
	}
	
	/**
	 * Centres a child within the parent width minus a margin on each side: a parent of 200 and a
	 * child of 60 give (200 - 60 - 40) / 2 = 50. A child wider than the inner width gets a
	 * negative x; for example, a child of 180 in a parent of 200 gives -10.
	 */
	public static int getSimpleSDDElementChildXPosition(int parentWidth, int childWidht) {
		return (parentWidth - childWidht - SDD_HORIZONTAL_SPACEING * 2) / 2;
	}

	/**
	 * Mirror of getPreviousEditPart: it takes only the first outgoing connection and returns that
	 * connection's target, or null.
	 */
	public static IGraphicalEditPart getNextEditPart(IGraphicalEditPart editPart) {
		if(editPart != null && editPart.getSourceConnections().size() != 0){
			Object object = editPart.getSourceConnections().get(0);
			if(object instanceof RelationEditPart){
				return (IGraphicalEditPart) ((RelationEditPart)object).getTarget();
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static int getMaxEditPartBoundsWidth(List<IGraphicalEditPart> list) {
		// Width of the widest figure in the list, read from the figures' current bounds; an empty
		// list gives 0.
		int maxWidth =0;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			IGraphicalEditPart o = (IGraphicalEditPart)iterator.next();
			int width = o.getFigure().getBounds().width;
			if(maxWidth < width){
				maxWidth = width;
			}
		}
		return maxWidth;
	}

	/**
	 * Returns true as soon as one direct child of a Control is an IF. Elements that are not
	 * Controls, and Controls without an IF child, give false, and nested children are not
	 * examined.
	 */
	public static boolean isIFControl(BizProcessControllerElement element) {
		if(element instanceof Control){
			for (BizProcessControllerElement child : ((Control)element).getControls()) {
				if(child instanceof IF)
				return true;
			}
		}

		return false;
	}

	/**
	 * Same test for a TRY child; getNodeType(EObject) uses it to tell a try control from an if
	 * control.
	 */
	public static  boolean isTRYControl(BizProcessControllerElement element) {
		if(element instanceof Control){
			for (BizProcessControllerElement child : ((Control)element).getControls()) {
				if(child instanceof TRY)
				return true;
			}
		}

		return false;
	}

    /**
     * 引数で与えられたelementのタイプ名を返します.<br>
     *
     * @param element
     * @return　elementの型名を返します.
     */
	private static String getDiagramChildType(EObject element) 
	{
        // Returns the top-level visual ID as a decimal string. The instanceof tests run in order,
        // so a model type that extends a type tested earlier gets the earlier ID; Control is
        // tested after the specific control kinds. Any other element, Continue included, gives
        // null.
        if (element instanceof  StarterElement) {
            return Integer.valueOf(StarterElementEditPart.VISUAL_ID).toString();
        }
        else
        if (element instanceof  EnderElement) {
            return Integer.valueOf(EnderElementEditPart.VISUAL_ID).toString();
        }
        else
        if (element instanceof  IF) {
            return Integer.valueOf(IFEditPart.VISUAL_ID).toString();
        }
		else
		if (element instanceof  Else) {
			return Integer.valueOf(ElseEditPart.VISUAL_ID).toString();
		}
		else
		if (element instanceof  ElseIF) {
			return Integer.valueOf(ElseIFEditPart.VISUAL_ID).toString();
		}
	    else
		if (element instanceof  For){
			return Integer.valueOf(ForEditPart.VISUAL_ID).toString();
		}
	    else
		if (element instanceof  Finally){
			return Integer.valueOf(FinallyEditPart.VISUAL_ID).toString();
		}
	    else
		if (element instanceof  TRY){
			return Integer.valueOf(TRYEditPart.VISUAL_ID).toString();
		}
		else
		if (element instanceof  Catch){
			return Integer.valueOf(CatchEditPart.VISUAL_ID).toString();
		}
	    else
    	if (element instanceof  While){
			return Integer.valueOf(WhileEditPart.VISUAL_ID).toString();
    	}
	      else
          	if (element instanceof  Sign){
          		return Integer.valueOf(SignEditPart.VISUAL_ID).toString();
          	}
            else
          	if (element instanceof  Group){
          		return Integer.valueOf(GroupEditPart.VISUAL_ID).toString();
          	}
      	    else
          if (element instanceof  Break){
              return Integer.valueOf(BreakEditPart.VISUAL_ID).toString();
          }
	     else
        	if (element instanceof  Control){
	   				return Integer.valueOf(ControlEditPart.VISUAL_ID).toString();
	   			}
            else
            if (element instanceof  FunctionComponentElement) {
                return Integer.valueOf(FunctionComponentElementEditPart.VISUAL_ID).toString();
            }
            else
            if (element instanceof  DaoComponentElement) {
                return Integer.valueOf(DaoComponentElementEditPart.VISUAL_ID).toString();
            }
            else
            if (element instanceof  BizProcessControllerComponentElement) {
                return Integer.valueOf(BizProcessControllerComponentElementEditPart.VISUAL_ID).toString();
            }
	     return null;
	}

	/**
	 * 引数で与えられたelementのタイプ名を返します.<br>
	 *
	 * @param element
	 * @return　elementの型名を返します.
	 */
	private static String getCompartmentChildType(EObject element)
	{
	    // Same mapping for children of a compartment, using the second visual ID of each kind.
	    // Break shares the top-level Break ID, while starter elements, groups and Continue are not
	    // mapped and give null.
	    if (element instanceof  IF) {
	        return Integer.valueOf(IF2EditPart.VISUAL_ID).toString();
	    }
	    else
	    if (element instanceof  Else) {
	    	return Integer.valueOf(Else2EditPart.VISUAL_ID).toString();
	    }
	    else
	    if (element instanceof   ElseIF) {
	    	return Integer.valueOf(ElseIF2EditPart.VISUAL_ID).toString();
	    }
	    else
	    if (element instanceof  While) {
	    	return Integer.valueOf(While2EditPart.VISUAL_ID).toString();
	    }
	    else
	    if (element instanceof  For) {
	    	return Integer.valueOf(For2EditPart.VISUAL_ID).toString();
	    }else
	    if (element instanceof  TRY) {
	    	return Integer.valueOf(TRY2EditPart.VISUAL_ID).toString();
	    }else
	    if (element instanceof  Catch) {
	    	return Integer.valueOf(Catch2EditPart.VISUAL_ID).toString();
	    }else
	    if (element instanceof  Finally) {
	    	return Integer.valueOf(Finally2EditPart.VISUAL_ID).toString();
	    }else
	    if (element instanceof  EnderElement) {
	    	return Integer.valueOf(EnderElement2EditPart.VISUAL_ID).toString();
	    }else
		if (element instanceof  Break){
		  return Integer.valueOf(BreakEditPart.VISUAL_ID).toString();
		}   
		else
	    if (element instanceof  Sign) {
	    	return Integer.valueOf(Sign2EditPart.VISUAL_ID).toString();
	    }
	    else
			if (element instanceof  Control){
   				return Integer.valueOf(Control2EditPart.VISUAL_ID).toString();
   			}
            else
            if (element instanceof FunctionComponentElement) {
                return Integer.valueOf(FunctionComponentElement2EditPart.VISUAL_ID).toString();
            }
            else
            if (element instanceof DaoComponentElement) {
                return Integer.valueOf(DaoComponentElement2EditPart.VISUAL_ID).toString();
            }
            else
            if (element instanceof BizProcessControllerComponentElement) {
                return Integer.valueOf(BizProcessControllerComponentElement2EditPart.VISUAL_ID).toString();
            }


	    return null;
	}

	/**
	 * The container selects the ID set: a Diagram gets the top-level IDs, and any other container,
	 * null included, gets the compartment IDs.
	 */
	public static String getType(EObject container, EObject element) {
		if(container instanceof Diagram){
			return getDiagramChildType(element);
		}
		return getCompartmentChildType(element);
	}


	public static String getCompartmentType(View view) {
		String type = view.getType();
		if(type == null) return null;
		// The view type must be a decimal visual ID. A type that is not numeric makes
		// Integer.parseInt throw NumberFormatException, and a null type returns null before this
		// point.
		int style = Integer.parseInt(type);
		// The result stays 0 for any view that is not one of the listed compartments, so a
		// compartment view returns its own ID as a string and an ordinary node view returns "0".
		int compartmentType = 0;
	    switch(style)
	    {
	    case ForForCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = ForForCompartmentEditPart.VISUAL_ID;
	    	break;

	    case ForForCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = ForForCompartment2EditPart.VISUAL_ID;
	    	break;

	    case CatchCatchCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = CatchCatchCompartmentEditPart.VISUAL_ID;
	    	break;

	    case ControlControlCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = ControlControlCompartmentEditPart.VISUAL_ID;
	    	break;

	    case ElseElseCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = ElseElseCompartmentEditPart.VISUAL_ID;
	    	break;

	    case ElseIFElseIFCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = ElseIFElseIFCompartmentEditPart.VISUAL_ID;
	    	break;

	    case FinallyFinallyCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = FinallyFinallyCompartmentEditPart.VISUAL_ID;
	    	break;

	    case IFIFCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = IFIFCompartmentEditPart.VISUAL_ID;
	    	break;

	    case TRYTryCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = TRYTryCompartmentEditPart.VISUAL_ID;
	    	break;

	    case WhileWhileCompartmentEditPart.VISUAL_ID: 
	    	compartmentType = WhileWhileCompartmentEditPart.VISUAL_ID;
	    	break;

	    case IFIFCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = IFIFCompartment2EditPart.VISUAL_ID;
	    	break;

	    case CatchCatchCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = CatchCatchCompartment2EditPart.VISUAL_ID;
	    	break;

	    case TRYTryCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = TRYTryCompartment2EditPart.VISUAL_ID;
	    	break;

	    case ElseIFElseIFCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = ElseIFElseIFCompartment2EditPart.VISUAL_ID;
	    	break;

	    case ElseElseCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = ElseElseCompartment2EditPart.VISUAL_ID;
	    	break;

	    case FinallyFinallyCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = FinallyFinallyCompartment2EditPart.VISUAL_ID;
	    	break;

	    case WhileWhileCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = WhileWhileCompartment2EditPart.VISUAL_ID;
	    	break;

	    case ControlControlCompartment2EditPart.VISUAL_ID: 
	    	compartmentType = ControlControlCompartment2EditPart.VISUAL_ID;
	    	break;

	    default:
	    	break;
	    }
		return  Integer.valueOf(compartmentType).toString();
	}

	public static int getNodeWidth(String nodeType) {
		// Unrecognised or empty keys leave the width at 0, and a null key throws
		// NullPointerException on equals. The if-control and try-control widths are fixed at 100
		// and 180 here instead of coming from constants.
		int nodeWidth = 0;
		if(nodeType.equals(IF_CONTROL_TYPE)){
			nodeWidth = 100;
		}
		else if(nodeType.equals(TRY_CONTROL_TYPE)){
			nodeWidth = 180;
		}else if(nodeType.equals(FUNCTION_TYPE)){
			nodeWidth = CTR_FUNCTION_NODE_WIDTH;
		}else if(nodeType.equals(DAO_TYPE)){
			nodeWidth = CTR_DAO_NODE_WIDTH;
		}else if(nodeType.equals(BIZ_TYPE)){
			nodeWidth = CTR_BIZ_NODE_WIDTH;
		}else if(nodeType.equals(SIMPALE_CONTROL_TYPE)){
			nodeWidth = SDD_MIN_NODE_WIDTH;
		}else if(nodeType.equals(Sign_TYPE)){
			nodeWidth = SDD_SIGN_SIZE;
		}else if(nodeType.equals(STATR_END_TYPE)){
			nodeWidth = CTR_START_END_NODE_WIDTH;
		}else if(nodeType.equals(CONTINUE_TYPE)){
			nodeWidth = CTR_CONTINUE_NODE_WIDTH;
		}
		return nodeWidth;
	}

	/**
	 * Signを追加して削除するコマンドを返します.<br>
	 *
	 * @param domain
	 * @param container
	 * @return　追加と削除のコマンドを返します.
	 */
	public static CompositeTransactionalCommand refreshDiagramCommand(TransactionalEditingDomain domain,
			BizProcessControllerComponent container) {
		// Both commands share one new Sign and the same container and run in the order they were
		// added, SubEditPartCreateCommand first and RemoveSubEditPartCommand second.
		CompositeTransactionalCommand command =
			new CompositeTransactionalCommand(domain, DiagramUIMessages.AddCommand_Label);

	   	  Sign sign = CtrFactory.eINSTANCE.createSign();
	   	  SubEditPartCreateCommand subCommand = new SubEditPartCreateCommand(domain, "MakeSubEntity", null);
	   	  subCommand.setSign(sign);
	   	  subCommand.setMContainer(container);
	   	  command.add(subCommand);

	   	  RemoveSubEditPartCommand rmvCmd = new RemoveSubEditPartCommand(domain, "RemoveSubEntity", null);
	   	  rmvCmd.setSign(sign);
	   	  rmvCmd.setMContainer(container);
	   	  command.add(rmvCmd);


		return command;
	}

	@SuppressWarnings("unchecked")
	public static List getAllPreviousEditPart(RelationEditPart relationEditPart) {
		// Backward counterpart of the relation-based getAllNextEditPart. It adds the relation's
		// source and then recursively walks every incoming relation of that source, so the list
		// runs from the nearest predecessor to the farthest; getReverseList turns such a list into
		// chain order.
		List list = new ArrayList();
		 if(relationEditPart != null){
			IGraphicalEditPart source = (IGraphicalEditPart)relationEditPart.getSource();
	        if(source != null){
	        	list.add(source);
	        	List targetConnections = source.getTargetConnections();
	        	for (Object o : targetConnections) {
	        		if(o instanceof RelationEditPart){
	        			list.addAll(getAllPreviousEditPart((RelationEditPart)o));
	        		}
				}
	        }
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public static List getReverseList(List list) {
		// Returns a new list in reverse order and leaves the argument unchanged, so [A, B, C]
		// becomes [C, B, A]; the index list.size() - (i + 1) runs from the last element down to
		// the first.
		List reverse = new ArrayList();
		if(!list.isEmpty()){
			for (int i = 0; i < list.size(); i++) {
				reverse.add(list.get(list.size()-(i+1)));
			}
		}
		return reverse;
	}

	@SuppressWarnings("deprecation")
	public static int getAfterInsertedWidth(IGraphicalEditPart editPart, int insertedNodeWidth) {
		// Widens the parent only when the inserted node is wider than the widest existing child
		// and also wider than the parent's inner width. Example: a parent of 100, a widest child
		// of 80 and an inserted node of 165 give 80 < 165 and 100 - 40 = 60 < 165, so the result
		// is 165 + 40 = 205. In every other case the current parent width is returned unchanged.
		int parentWidth = editPart.getFigure().getBounds().width;
		int width = CTRLayoutUtil.getMaxEditPartBoundsWidth(editPart.getChildren());
		if(width < insertedNodeWidth && parentWidth - SDD_HORIZONTAL_SPACEING * 2 < insertedNodeWidth){
			width = insertedNodeWidth;
			width = width + SDD_HORIZONTAL_SPACEING * 2;
		}else{
			width = parentWidth;
		}
		return width;
	}

	public static int getAfterInsertedHeight(IGraphicalEditPart editPart, int insertedNodeHeight) {
		// Uses the height of the edit part's parent, not the edit part itself, and adds the new
		// node, one inner line and the vertical spacing: a parent 200 high and a node 40 high give
		// 200 + 40 + 30 + 5 = 275.
		return ((IGraphicalEditPart)editPart.getParent()).getFigure().getBounds().height + insertedNodeHeight + SDD_INNER_LINE_LENGTH + SDD_VERTICAL_SPACEING;
	}

	public static String getNodeType(String semanticHint) {
		String nodeType = "";
    	// Compares the hint with the registry type string of each visual ID, checking top-level
    	// and compartment IDs together. A hint that matches none yields the empty string, and a
    	// null hint throws NullPointerException. Break maps to the start/end key and Group to the
    	// function key, so they take those sizes. IF hints map to the if-control key here, whereas
    	// getNodeType(EObject) gives IF elements the simple-control key.
    	if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(IFEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(IF2EditPart.VISUAL_ID))){
        	nodeType = IF_CONTROL_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(BreakEditPart.VISUAL_ID))){
        	nodeType = STATR_END_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(ContinueEditPart.VISUAL_ID))){
        	nodeType = CONTINUE_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(ElseEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(Else2EditPart.VISUAL_ID))){
        	nodeType = SIMPALE_CONTROL_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(ElseIFEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(ElseIF2EditPart.VISUAL_ID))){
        	nodeType = SIMPALE_CONTROL_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(TRYEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(TRY2EditPart.VISUAL_ID))){
    		nodeType = TRY_CONTROL_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(CatchEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(Catch2EditPart.VISUAL_ID))){
    		nodeType = SIMPALE_CONTROL_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(FinallyEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(Finally2EditPart.VISUAL_ID))){
    		nodeType = SIMPALE_CONTROL_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(ForEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(For2EditPart.VISUAL_ID))){
    		nodeType = SIMPALE_CONTROL_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(WhileEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(While2EditPart.VISUAL_ID))){
    		nodeType = SIMPALE_CONTROL_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(FunctionComponentElementEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(FunctionComponentElement2EditPart.VISUAL_ID))){
    		nodeType = FUNCTION_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(DaoComponentElementEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(DaoComponentElement2EditPart.VISUAL_ID))){
    		nodeType = DAO_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(BizProcessControllerComponentElementEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(BizProcessControllerComponentElement2EditPart.VISUAL_ID))){
    		nodeType = BIZ_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(StarterElementEditPart.VISUAL_ID))){
    		nodeType = STATR_END_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(GroupEditPart.VISUAL_ID))){
    		nodeType = FUNCTION_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(EnderElementEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(EnderElement2EditPart.VISUAL_ID))){
    		nodeType = STATR_END_TYPE;
    	}else if(semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(SignEditPart.VISUAL_ID))
    			|| semanticHint.equals(App_producer_ctrVisualIDRegistry.getType(Sign2EditPart.VISUAL_ID))){
    		nodeType = Sign_TYPE;
    	}
		return nodeType;
	}

	public static String getNodeType(EObject object) {
		String nodeType = "";
		// Resolves the key from the model element instead of a hint. The leaf kinds, and each
		// individual branch and loop element, map to fixed keys; only a Control maps to a compound
		// key, the try key when any direct child is a TRY and the if key otherwise. An element not
		// listed, such as Sign or Group, gives the empty string.
		if(object instanceof StarterElement){
			return STATR_END_TYPE;
		}
		else if(object instanceof EnderElement){
			return STATR_END_TYPE;
		}
		else if(object instanceof Break){
			return STATR_END_TYPE;
		}
		else if(object instanceof Continue){
			return CONTINUE_TYPE;
		}
		else if(object instanceof  DaoComponentElement){
			return DAO_TYPE;
		}
		else if(object instanceof  BizProcessControllerComponentElement){
			return BIZ_TYPE;
		}
		else if(object instanceof  FunctionComponentElement){
			return FUNCTION_TYPE;
		}
		else if(object instanceof  While){
			return SIMPALE_CONTROL_TYPE;
	    }else if (object instanceof  For){
			return SIMPALE_CONTROL_TYPE;
	    }else if (object instanceof  IF){
	    	return SIMPALE_CONTROL_TYPE;
	    }else if (object instanceof  Else){
	    	return SIMPALE_CONTROL_TYPE;
	    }else if (object instanceof  ElseIF){
	    	return SIMPALE_CONTROL_TYPE;
	    }else if (object instanceof  TRY){
	    	return SIMPALE_CONTROL_TYPE;
	    }else if (object instanceof  Catch){
	    	return SIMPALE_CONTROL_TYPE;
	    }else if (object instanceof  Finally){
	    	return SIMPALE_CONTROL_TYPE;
	    }else if (object instanceof  Control){
	    	if(CTRLayoutUtil.isTRYControl((BizProcessControllerElement)object)){
	    		return TRY_CONTROL_TYPE;
	    	}else{
	    		return IF_CONTROL_TYPE;
	    	}
	    }
		return nodeType;
	}


	public static int getNodeHeight(String nodeType) {
		int nodeHeight = 0;
		if(nodeType.equals(IF_CONTROL_TYPE)){
			// If and try controls are sized as two simple controls plus one inner line: 73 * 2 +
			// 30 = 176. Unrecognised keys give 0, and a null key throws NullPointerException.
			nodeHeight = getNodeHeight(SIMPALE_CONTROL_TYPE) * 2 + SDD_INNER_LINE_LENGTH;
		}
		else if(nodeType.equals(TRY_CONTROL_TYPE)){
			nodeHeight = getNodeHeight(SIMPALE_CONTROL_TYPE) * 2 + SDD_INNER_LINE_LENGTH;
		}else if(nodeType.equals(FUNCTION_TYPE)){
			nodeHeight = CTR_NODE_HEIGHT_DEFAULT;
		}else if(nodeType.equals(DAO_TYPE)){
			nodeHeight = CTR_NODE_HEIGHT_DEFAULT;
		}else if(nodeType.equals(BIZ_TYPE)){
			nodeHeight = CTR_NODE_HEIGHT_DEFAULT;
		}else if(nodeType.equals(STATR_END_TYPE)){
			nodeHeight = CTR_NODE_HEIGHT_DEFAULT;
		}else if(nodeType.equals(SIMPALE_CONTROL_TYPE)){
			nodeHeight = 73;
		}else if(nodeType.equals(Sign_TYPE)){
			nodeHeight = SDD_SIGN_SIZE;
		}else if(nodeType.equals(CONTINUE_TYPE)){
			nodeHeight = CTR_NODE_HEIGHT_DEFAULT;
		}
		return nodeHeight;
	}
	
	public static int getLineLength(EditPart editPart) {
		// Only the root component's edit part gets the wide diagram gap of 100; any other edit
		// part, compartments included, gets 30.
		if(editPart instanceof BizProcessControllerComponentEditPart){
			return CTR_DIAGRAM_LINE_LENGTH;
		}
		return SDD_INNER_LINE_LENGTH;
	}
	
	public static int getLineLength(EObject element) {
		// Model-side twin of the method above, which decides on the element instead of on its edit
		// part.
		if(element instanceof BizProcessControllerComponent){
			return CTR_DIAGRAM_LINE_LENGTH;
		}
		return SDD_INNER_LINE_LENGTH;
	}

	@SuppressWarnings("unchecked")
	public static int getMaxRemaindEditPartWidth(IGraphicalEditPart child) {
		// Gives the widest sibling width that remains when the child is left out. When the child
		// is the widest, a copy of the siblings without the child is measured, so widths 80, 120
		// and 60 with the child at 120 give 80. If another sibling ties at 120, that sibling still
		// counts and 120 is returned, and a lone child gives 0.
		List list = new ArrayList();
		Rectangle childBounds = child.getFigure().getBounds();
		if(childBounds.width == getMaxEditPartBoundsWidth(child.getParent().getChildren())){
			list.addAll(child.getParent().getChildren());
			list.remove(child);
			return getMaxEditPartBoundsWidth(list);
		}else{
			return getMaxEditPartBoundsWidth(child.getParent().getChildren());
		}
	}

	public static int getSddElementChildXPosition(
			int parentWidth, int childWidth) {
		// Centres a child like getSimpleSDDElementChildXPosition but subtracts the margin after
		// halving: a parent of 200 and a child of 60 give 140 / 2 - 20 = 50. Because of integer
		// truncation, the two methods can differ by one when parentWidth - childWidth is odd and
		// below 40.
		return (parentWidth - childWidth) / 2 - SDD_HORIZONTAL_SPACEING;
	}


	@SuppressWarnings("unchecked")
	public static List getOrderlyChildren(CompartmentEditPart compartment) {
		// Lists the compartment's children in chain order. The head is the first child, in
		// edit-part order, with no incoming connection, and the chain from its first outgoing
		// relation follows it. Children that are not on that chain are left out, and a compartment
		// whose children all have incoming connections gives an empty list.
		List list = new ArrayList();
		EditPart forechild = null;
		for (Object child : compartment.getChildren()) {
			if(((IGraphicalEditPart)child).getTargetConnections().isEmpty()){
				forechild = (EditPart) child;
				list.add(child);
				break;
			}
		}
		if(forechild != null){
			// The cast selects the IGraphicalEditPart overload, which follows only first outgoing
			// relations, not the relation overload that follows every branch.
			list.addAll(getAllNextEditPart((IGraphicalEditPart)forechild));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public static List getAllNextEditPart(IGraphicalEditPart editPart) {
		// Returns the successors of a node, excluding the node itself, by repeatedly taking the
		// target of the first outgoing relation; starting at A in A → B → C gives [B, C]. The walk
		// stops at a node with no outgoing connection or whose first connection is not a
		// RelationEditPart.
		List list = new ArrayList();
		if(editPart.getSourceConnections().isEmpty()){
			return list;
		}
		IGraphicalEditPart nextEditPart = CTRLayoutUtil.getNextEditPart(editPart);
		if(nextEditPart != null){
			list.add(nextEditPart);
			list.addAll(getAllNextEditPart(nextEditPart));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public static List getAllPreviousditPart(IGraphicalEditPart editPart) {
		// Backward version that lists predecessors nearest first, so starting at C in A → B → C
		// gives [B, A].
		List list = new ArrayList();
		if(editPart.getTargetConnections().isEmpty()){
			return list;
		}
		IGraphicalEditPart previousEditPart = CTRLayoutUtil.getPreviousEditPart(editPart);
		if(previousEditPart != null){
			list.add(previousEditPart);
			list.addAll(getAllPreviousditPart(previousEditPart));
		}

		return list;
	}

	@SuppressWarnings("unchecked")
	public static void exchangePosition(List list, Object object1,
			Object object2 ) {
		// Both objects must already be in the list; otherwise indexOf returns -1 and set throws.
		// Only the first occurrence of each object is swapped, and passing the same object twice
		// leaves the list unchanged.
		int indexOf1 = list.indexOf(object1);
		int indexOf2 = list.indexOf(object2);
		list.set(indexOf1, object2);
		list.set(indexOf2, object1);
	}

	@SuppressWarnings("unchecked")
	public static int getMaxRemaindEditPartHeight(IGraphicalEditPart child) {
		// Height counterpart of getMaxRemaindEditPartWidth, with the same handling of ties, of a
		// child that is not the tallest, and of a lone child.
		List list = new ArrayList();
		Rectangle childBounds = child.getFigure().getBounds();
		if(childBounds.height == getMaxEditPartBoundsHeight(child.getParent().getChildren())){
			list.addAll(child.getParent().getChildren());
			list.remove(child);
			return getMaxEditPartBoundsHeight(list);
		}else{
			return getMaxEditPartBoundsHeight(child.getParent().getChildren());
		}
	}

	@SuppressWarnings("unchecked")
	public static int getMaxEditPartBoundsHeight(List<IGraphicalEditPart> list) {
		// Height of the tallest figure in the list, or 0 when the list is empty.
		int maxHeight =0;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			IGraphicalEditPart o = (IGraphicalEditPart)iterator.next();
			int height = o.getFigure().getBounds().height;
			if(maxHeight < height){
				maxHeight = height;
			}
		}
		return maxHeight;
	}
	

	/**
	 * Walks backwards from a relation through the first incoming relation of each source until it
	 * reaches a sign node of either visual kind, and returns that sign. It returns null when the
	 * relation is null or the chain starts at a node without incoming connections. Every non-sign
	 * node it passes must be a ShapeNodeEditPart.
	 */
	public static EditPart getSourceSign(RelationEditPart relationEditPart) {
		 if(relationEditPart != null){
			 EditPart source = relationEditPart.getSource();
			 if(source != null){
				 if(source instanceof  Sign2EditPart || source instanceof SignEditPart){
					return source;
				 }else{
					 List targetConnections = ((ShapeNodeEditPart)source).getTargetConnections();
					 if(targetConnections.size() > 0){
						 RelationEditPart relation = (RelationEditPart)targetConnections.get(0);
						 return getSourceSign(relation);
					 }
				 }
			 }
		 }
		return null;
	}

	/**
	 * Forward twin of getSourceSign: it follows the first outgoing relation of each target until a
	 * sign node is reached, and returns null at the end of the chain.
	 */
	public static EditPart getTargetSign(RelationEditPart relationEditPart) {
		 if(relationEditPart != null){
			 EditPart target = relationEditPart.getTarget();
			 if(target != null){
				 if(target instanceof  Sign2EditPart || target instanceof SignEditPart){
					return target;
				 }else{
					 List sourceConnections = ((ShapeNodeEditPart)target).getSourceConnections();
					 if(sourceConnections.size() > 0){
						 RelationEditPart relation = (RelationEditPart)sourceConnections.get(0);
						 return getTargetSign(relation);
					 }
				 }
			 }
		 }
		return null;
	}

	/**
	 * ユニークの番号を与えます
	 * @param bizModel
	 * @param bizElement
	 */
	public static void setIDX(BizProcessControllerComponent bizModel, BizProcessControllerElement bizElement) {
		// Issues the next index. An empty largest index starts numbering at "0", and a largest
		// index of "7" gives "8". The element and the component both store the new value, so the
		// next call continues from it. A stored index that is not numeric makes parseInt throw
		// NumberFormatException.
		String largestIDX = bizModel.getLargestIDX();
		Integer functionIDX = 0;
		if(!"".equals(largestIDX)){
			int idx = Integer.parseInt(largestIDX);
			functionIDX = idx + 1;
		}
		bizElement.setIdx(functionIDX.toString());
		bizModel.setLargestIDX(functionIDX.toString());
	}

	public static int getFunctionWidth(BizProcessControllerElement element) {
		// Example: a name of 10 bytes gives (10 - 3) * 6 - 3 + 165 = 204, while a name under 3
		// bytes, or a null name, gets the plain function width of 165. getBytes uses the
		// platform's default charset, so each byte of a multibyte character counts.
		String name = element.getName();
		if(name == null) name = "";
		byte[] bytes = name.getBytes();
		if(bytes.length < 3){
			return CTRLayoutUtil.getNodeWidth(FUNCTION_TYPE);
		}else{
		//キャラクタ1文字の大きさは6ぐらいです.さらに、3文字の空白はあります.
			return (bytes.length - 3) * 6 - 3 + CTRLayoutUtil.getNodeWidth(FUNCTION_TYPE);
		}
	}

	@SuppressWarnings("unchecked")
	public static Command getSDDMoveChildCommand(EditPart child,RelationEditPart relationEditPart) {
		// When executed, the steps run in this order: close the gap at the child's old place,
		// delete every relation attached to the child, then splice the child into the given
		// relation. All three steps are built from the edit parts as they are now, and a null from
		// reconnectNodeCommand is dropped by CompoundCommand.add.
		CompoundCommand resize = new CompoundCommand();

		//reconnect source and target edit part.
		resize.add(reconnectNodeCommand(child));

		//remove child edit part all connections.
		resize.add(getDestroyRelationEditPartCommand(child));

		//add a new edit part connects
		resize.add(connectNodeCommand(child,relationEditPart));

		return resize;
	}

	public static AbstractTransactionalCommand getNullCommand(TransactionalEditingDomain editingDomain) {
		// Returns a transactional command whose execution only reports an OK result; it declares
		// no affected files.
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(editingDomain, "Command Name",
				Collections.EMPTY_LIST) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				return CommandResult.newOKCommandResult();
			}
		};
		return command;
	}

	/**
	 * create CTR element id
	 */
	public static String createCTRElementID(){
		// Creates a new DiagramUtilImpl on each call and returns whatever its getAutoGenerateID
		// gives.
		return new DiagramUtilImpl().getAutoGenerateID();
	}
}
