/*
 * Renders a workflow Flow as a PNG, either to a file or as a byte array. A Flow comes either from
 * parsing route XML or flow XML with FlowXmlParser, or from the caller directly. createImageInfo
 * turns it into NodeModel and RouteModel lists, which a WorkflowContext gives to a
 * WorkflowGraphScene for ImageWorkflowGraphSceneWriter to draw. nodeList and routeList are
 * instance fields that are never cleared. Each conversion on the same instance therefore adds to
 * the earlier models, and generated ids keep counting from the current list sizes.
 */
package jp.co.eldeto.system.workflow.engine.image;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowContext;
import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowGraphScene;
import jp.co.eldeto.system.workflow.engine.image.graph.io.ImageWorkflowGraphSceneWriter;
import jp.co.eldeto.system.workflow.engine.image.graph.model.NodeModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.RouteModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.WorkflowInfoModel;
import jp.co.eldeto.system.workflow.engine.xmlparser.FlowXmlParser;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlBase;
import jp.co.eldeto.system.workflow.internal.manager.flow.Comment;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.Swimlane;

import org.netbeans.api.visual.widget.Widget;

public class WorkflowImageCreater
	extends WorkflowXmlBase {

	/**
	 * Prefixes for generated ids. Each id is the prefix plus the current size of the list the
	 * model is added to.
	 */
	private static final String FLOW_BASE_ID = "flow";
	private static final String COMMENT_BASE_ID = "comment";
	private static final String SWIMLANE_BASE_ID = "swimlane";

	/**
	 * Fixed 32-by-32 size for flow nodes. Comments and swimlanes take their size from their own
	 * data.
	 */
	private static final int NODE_WIDTH = 32;
	private static final int NODE_HEIGHT = 32;

	private final List<NodeModel> nodeList = new ArrayList<NodeModel>();
	private final List<RouteModel> routeList = new ArrayList<RouteModel>();

	private final Color commentColor = new Color( 200, 200, 200 );	// コメントの色(グレー)
	private final Color confirmColor = new Color( 247, 188, 102 );	// 確認系ノードの色(オレンジ)

	public void createFlowPngFromRouteXml(
			String filePath,
			String outputPath
	) throws EngineException {
		// Route XML is parsed with an empty system matter id and false as the third argument.
		Flow flow = new FlowXmlParser( "", filePath, false ).getRouteInstance();
		createFlowPngFromInstance( flow, outputPath );
	}


	public void createFlowPngFromFlowXml(
			String systemMatterId,
			String filePath,
			String outputPath,
			boolean cplMatterFlag
	) throws EngineException
	{
		// The flag is inverted before parsing: cplMatterFlag true gives the parser false, and
		// false gives it true.
		Flow flow = new FlowXmlParser( systemMatterId, filePath, !cplMatterFlag ).getFlowInstance();
		createFlowPngFromInstance( flow, outputPath );
	}


	public byte[] getFlowPngByteFromRouteXml(
			String filePath
	) throws EngineException {
		Flow flow = new FlowXmlParser( "", filePath, false ).getRouteInstance();
		return getFlowPngByteFromInstance( flow );
	}


	public byte[] getFlowPngByteFromFlowXml(
			String systemMatterId,
			String filePath,
			boolean cplMatterFlag
	) throws EngineException {
		Flow flow = new FlowXmlParser( systemMatterId, filePath, !cplMatterFlag ).getFlowInstance();
		return getFlowPngByteFromInstance( flow );
	}


	public void createFlowPngFromInstance(
			Flow flow,
			String outputFile
	) throws EngineException {
		WorkflowInfoModel info = this.createImageInfo( flow );
		createImage( info, outputFile );
	}


	public byte[] getFlowPngByteFromInstance(
			Flow flow
	) throws EngineException {
		WorkflowInfoModel info = this.createImageInfo( flow );
		return getImageByte( info );
	}


	/**
	 * Nodes and their outgoing routes are added first, then comments and their links, then
	 * swimlanes. This order fixes the list positions and the sizes that later ids are built from.
	 * A null or empty array skips its section.
	 */
	private WorkflowInfoModel createImageInfo( Flow flow )
			throws EngineException
	{
		WorkflowInfoModel workflowInfo = new WorkflowInfoModel();

		if( flow.getNode() != null && flow.getNode().length != 0 ) {
			for( Node node : flow.getNode() ) {
				this.transposeNode( node );

				if( node.getNextNode() != null && node.getNextNode().length != 0 ) {
					this.transposeFlow( node );
				}
			}
		}

		if( flow.getComment() != null && flow.getComment().length != 0 ) {
			for( Comment comment : flow.getComment() ) {
				// The id uses the node list size before this comment is added. For example, with 3
				// nodes already present the comment becomes "comment3".
				String commentId = COMMENT_BASE_ID + nodeList.size();
				this.transposeComment( commentId, comment );

				if( comment.getNodeId() != null && comment.getNodeId().length != 0 ) {
					this.transposeCommentFlow( commentId, comment, flow );
				}
			}
		}

		if( flow.getSwimlaneInfo() != null && flow.getSwimlaneInfo().length != 0 ) {
			for( Swimlane swimlane : flow.getSwimlaneInfo() ) {
				this.transposeSwimlane( swimlane );
			}
		}

		workflowInfo.setFlows( routeList.toArray( new RouteModel[ 0 ] ) );
		workflowInfo.setNodes( nodeList.toArray( new NodeModel[ 0 ] ) );

		return workflowInfo;
	}


	private void transposeNode( Node node )
			throws EngineException
	{
		NodeModel nodeModel = new NodeModel();

		nodeModel.setId( node.getId() );
		nodeModel.setName( node.getName() );
		nodeModel.setNodeType( node.getNodeType() );
		// Coordinates arrive as strings. A non-numeric value throws NumberFormatException, which
		// is not turned into an EngineException.
		nodeModel.setX( Integer.parseInt( node.getX() ) );
		nodeModel.setY( Integer.parseInt( node.getY() ) );
		nodeModel.setWidth( NODE_WIDTH );
		nodeModel.setHeight( NODE_HEIGHT );
		nodeModel.setNode( node );

		nodeList.add( nodeModel );
	}


	private void transposeFlow( Node node )
			throws EngineException
	{

		// Adds one route per next node, from this node to it.
		for( Node nextNode : node.getNextNode() ) {
			RouteModel routeModel = new RouteModel();

			// With two routes already built, this route becomes "flow2". The route is added at the
			// end of the loop body, so each id in the list is distinct.
			String flowId = FLOW_BASE_ID + routeList.size();

			routeModel.setId( flowId );
			routeModel.setName( "" );
			routeModel.setNextNodeId( nextNode.getId() );
			routeModel.setPreviousNodeId( node.getId() );

			// Routes that lead into a confirm node are coloured orange. Other routes leave the
			// colour fields unset.
			if( NodeType.nodeTyp_Confirm.equals( nextNode.getNodeType() ) ) {
				routeModel.setRed( confirmColor.getRed() );
				routeModel.setGreen( confirmColor.getGreen() );
				routeModel.setBlue( confirmColor.getBlue() );
			}

			routeList.add( routeModel );
		}
	}


	private void transposeComment( String commentId, Comment comment )
			throws EngineException
	{
		NodeModel commentNode = new NodeModel();

		commentNode.setId( commentId );
		commentNode.setName( "" );
		commentNode.setNodeType( NodeType.nodeTyp_Comment );
		commentNode.setX( comment.getX() );
		commentNode.setY( comment.getY() );
		commentNode.setWidth( comment.getWidth() );
		commentNode.setHeight( comment.getHeigth() );
		commentNode.setComment( comment );

		nodeList.add( commentNode );
	}


	private void transposeCommentFlow( String commentId, Comment comment, Flow flow )
			throws EngineException
	{

		// Ids that do not match a node in the flow are skipped, so no grey link is drawn to a
		// missing node.
		for( String nodeId : comment.getNodeId() ) {
			Node nextNode = flow.getNode( nodeId );
			if( nextNode == null ) {
				continue;
			}

			RouteModel routeModel = new RouteModel();

			String flowid = FLOW_BASE_ID + routeList.size();
			routeModel.setId( flowid );
			routeModel.setName( "" );
			routeModel.setNextNodeId( nodeId );
			// A comment link starts at the comment model and ends at the node.
			routeModel.setPreviousNodeId( commentId );
			routeModel.setRed( commentColor.getRed() );
			routeModel.setGreen( commentColor.getGreen() );
			routeModel.setBlue( commentColor.getBlue() );

			routeList.add( routeModel );
		}
	}


	private void transposeSwimlane( Swimlane swimlane )
			throws EngineException
	{
		// Uses the same size-based numbering as comments. For example, 4 models already present
		// gives "swimlane4".
		String swimId = SWIMLANE_BASE_ID + nodeList.size();

		NodeModel swimNode = new NodeModel();
		swimNode.setId( swimId );
		swimNode.setName( swimlane.getName() );
		swimNode.setNodeType( NodeType.nodeTyp_Swimlane );
		swimNode.setX( swimlane.getX() );
		swimNode.setY( swimlane.getY() );
		swimNode.setWidth( swimlane.getWidth() );
		swimNode.setHeight( swimlane.getHeigth() );
		swimNode.setSwimlane( swimlane );

		nodeList.add( swimNode );
	}


	private void createImage( WorkflowInfoModel workflowInfo, String filePath )
			throws EngineException
	{
		// The anonymous subclass only calls super, so the scene draws nodes the same way as the
		// base class.
		WorkflowGraphScene scene = new WorkflowGraphScene() {
			@Override
			protected Widget attachNodeWidget( NodeModel node ) {
				return super.attachNodeWidget( node );
			}
		};
		WorkflowContext context = new WorkflowContext( workflowInfo );
		scene.setContext( context );

		ImageWorkflowGraphSceneWriter writer = new ImageWorkflowGraphSceneWriter();
		try {
			// The writer draws the scene to the given path. An IOException is rethrown as
			// EngineException.
			writer.write( scene, filePath );
		}
		catch( IOException e ) {
			throw new EngineException( e );
		}
	}


	private byte[] getImageByte( WorkflowInfoModel workflowInfo )
			throws EngineException
	{
		WorkflowGraphScene scene = new WorkflowGraphScene() {
			@Override
			protected Widget attachNodeWidget( NodeModel node ) {
				return super.attachNodeWidget( node );
			}
		};
		WorkflowContext context = new WorkflowContext( workflowInfo );
		scene.setContext( context );

		ImageWorkflowGraphSceneWriter writer = new ImageWorkflowGraphSceneWriter();
		try {
			// Same scene setup as createImage, but the writer returns the encoded image bytes
			// instead of writing a file.
			return writer.getByte( scene );
		}
		catch( IOException e ) {
			throw new EngineException( e );
		}
	}
}
