/*
 * Inserts a new CtrElement in the middle of an existing diagram connection as one transactional
 * GMF command. The constructor takes the connection edit part, the request and an info map that
 * may carry the RefComponent to attach. On execution the command computes a location between the
 * connection's end figures and creates the model element and its notation node. It then adds the
 * element to the owning AbstractComponent together with two new DirectedEdges, from the original
 * source to the new element and from the new element to the original target. All three are
 * numbered from the component's largest-index counter, and the result lists the new edges followed
 * by the new element.
 */
package jp.co.eldeto.app.producer.process.soap.custom.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

public class InsertCtrElementCommand extends AbstractTransactionalCommand {

	private ConnectionEditPart edge;
	private Request request;
	public static final String INSERT_S_T_REF_COMMENT = "InsertSTRefComment";
	private RefComponent refComponent;

	private List<DirectedEdge> sources = new ArrayList<DirectedEdge>();

	private List<DirectedEdge> targets = new ArrayList<DirectedEdge>();

	public InsertCtrElementCommand(TransactionalEditingDomain editingDomain,
			String label, ConnectionEditPart ifm, Request request, Map<String,Object> info ) {
		// The null third argument declares no affected files for this command.
		super(editingDomain, label, null);

		// info must not be null; when it has entries, the "st_refComponent" value is cast to
		// RefComponent, and if that key is absent the reference stays null.
		if( !info.isEmpty() )
		{
	        this.refComponent = (RefComponent)info.get( "st_refComponent" );
		}

		this.request=request;
		this.edge=ifm;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand
	 * #doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor,
	 * org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {

		Location createLocation = getLayoutConstraint();

		CtrElement ctr = createAddNode();

		View diagram=(View)this.edge.getRoot().getContents().getModel();
	    createElementView(createLocation, ctr, diagram);
	    // The node view is created before reConnectView adds the element to the component's
	    // element list and wires the new edges.
	    reConnectView( ctr, diagram );
		List<Element> elements=new ArrayList<Element>();
	    elements.addAll(sources);
	    elements.addAll(targets);

		// The element is numbered after the two edges, so with a largest index of 5 the source
		// edge gets 5, the second edge 6 and the element 7, and the counter ends at 8.
		updateIndex(ctr,(AbstractComponent) diagram.getElement() );

		elements.add(ctr);

		return CommandResult.newOKCommandResult(elements.toArray());
	}

	/**
	 * Gives the object the component's current largest index and then increments the counter, so
	 * each call consumes one number.
	 */
	private void updateIndex(CtrElement ctr, AbstractComponent diagram) {
		ctr.setIdx(diagram.getLargestIDX());
		diagram.setLargestIDX(diagram.getLargestIDX()+1);
	}
	private void updateIndex(DirectedEdge edgeElement, AbstractComponent diagram) {
		edgeElement.setIdx(diagram.getLargestIDX());
		diagram.setLargestIDX(diagram.getLargestIDX()+1);
	}

	protected CtrElement createAddNode() {

		CtrElement ctrElement = ProcessFactory.eINSTANCE.createCtrElement();

		if(refComponent != null)
		{
	        ctrElement.setComponent( refComponent );
	        // The element's name is copied from the referenced component; without a refComponent
	        // the element is left unnamed and has no component.
	        ctrElement.setName( refComponent.getComponent().getName() );
		}

        return ctrElement;
	}

	/*
	 * プロセス直下にソース側のエッジを作成する
	 */
	protected DirectedEdge createSourceEdge()
	{
        return ProcessFactory.eINSTANCE.createDirectedEdge();
	}


	/*
	 * プロセス直下にターゲット側のエッジを作成する
	 */
	protected DirectedEdge createTargetEdge()
	{
        return ProcessFactory.eINSTANCE.createDirectedEdge();
	}


	/*
	 * Splits the original connection into source -> ctr and ctr -> target edges.
	 */
	private void reConnectView( CtrElement ctr, View diagram ) {

		View sourceView = (View)this.edge.getSource().getModel();
        DirectedEdge source = createSourceEdge();
        // Both new edges and the element are placed under the AbstractComponent that owns the
        // diagram view.
        AbstractComponent c = (AbstractComponent) diagram.getElement();
        c.getElements().add(ctr);

        // The original source end's model element becomes the source of the first edge; the cast
        // requires it to be an AbstractElement.
        source.setEdgeSource((AbstractElement) sourceView.getElement());
        source.setEdgeTarget(ctr);
        c.getEdges().add(source);
        updateIndex(source, (AbstractComponent) diagram.getElement());
        sources.add(source);

		View targetView = (View)this.edge.getTarget().getModel();
        DirectedEdge target = createTargetEdge();
        target.setEdgeSource(ctr);
        target.setEdgeTarget((AbstractElement) targetView.getElement());
        c.getEdges().add(target);
        updateIndex(target, (AbstractComponent) diagram.getElement());
        sources.add(target);

        }

	protected void createElementView(Location createLocation, CtrElement ctr,
			View diagram) {

		// The node view is created with the ctr element's visual ID and the plugin's preference
		// hint; this ID decides which view type is built.
		Node ctrr=ViewService.createNode(diagram,ctr, Integer.toString(CtrElementEditPart.VISUAL_ID), App_producer_processDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

		ctrr.setLayoutConstraint(createLocation);

	}

	protected Location getLayoutConstraint() {
		Point center=getCenter();
		Location createLocation = NotationFactory.eINSTANCE.createLocation();
		// The node is placed at the point computed by getCenter.
		createLocation.setX(center.x);
		createLocation.setY(center.y);
		return createLocation;
	}

	protected Point getCenter() {
		IGraphicalEditPart sourceEidtpart=(IGraphicalEditPart)this.edge.getSource();
		IGraphicalEditPart targetEidtpart=(IGraphicalEditPart)this.edge.getTarget();

		Rectangle sourceRectangle=sourceEidtpart.getFigure().getBounds();
		Rectangle targetRectangle=targetEidtpart.getFigure().getBounds();

		Point sourcePoint=new Point(sourceRectangle.x,sourceRectangle.y);
		Point targetPoint=new Point(targetRectangle.x,targetRectangle.y);

		// The point lies halfway between the top-left corners of the two end figures, with each
		// coordinate halved by integer division first; for a source at (100,50) and a target at
		// (301,150) it gives (50+150, 25+75) = (200,100).
		Point center=new Point(sourcePoint.x/2+targetPoint.x/2,sourcePoint.y/2+targetPoint.y/2);

		// self-connection: move the new node away from the element itself
		if(sourceEidtpart==targetEidtpart){
			// For a figure at (100,50) with width 80 and height 40, the point moves from (100,50)
			// to (220,170): right by the width plus 40 and down by twice the height plus 40.
			center=new Point(center.x+sourceRectangle.width+40,center.y+2*sourceRectangle.height+40);
		}
		return center;
	}

}
