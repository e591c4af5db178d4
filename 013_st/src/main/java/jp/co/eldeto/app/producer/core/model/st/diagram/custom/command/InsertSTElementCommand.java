/*
 * Adds a prebuilt request-controller node for an existing connection on a screen-transition
 * diagram, inside one transactional command. It places the node from the two end figures of the
 * connection edit part and creates its notation view. It then adds an edge from the connection's
 * source to the node, named with the form name, and one edge from the node to each target element
 * supplied in the info map. Edges and then the node draw sequential idx values from the diagram's
 * counter. The edges and node are returned as the command result.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;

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

public class InsertSTElementCommand extends AbstractTransactionalCommand {

	/**
	 * Connection edit part whose end figures position the new node and whose source model element
	 * receives the first new edge.
	 */
	private ConnectionEditPart ifm;

	/**
	 * Request whose extended data supplies, under INSERT_S_T_REF_COMMENT, the component first
	 * given to the new node.
	 */
	private Request request;

	public static final String INSERT_S_T_REF_COMMENT = "InsertSTRefComment";

	private RefComponent refComponent;

	/**
	 * Elements that each receive an edge from the new node; the i-th edge is named after the i-th
	 * ender element of the ref component.
	 */
	private List<ScreenTransitionElement> targetVCElements;

	/**
	 * Edges from the connection's source to the new node, collected for the command result.
	 */
	private List<DirectedEdgeElement> sources = new ArrayList<DirectedEdgeElement>();

	/**
	 * Edges from the new node to the target elements, collected for the command result.
	 */
	private List<DirectedEdgeElement> targets = new ArrayList<DirectedEdgeElement>();

	/**
	 * Name given to the edge from the connection's source; it stays empty if the info map is
	 * empty.
	 */
	private String formNma = "";

	/**
	 * Node that gets inserted; it comes prebuilt from the info map and is not created by this
	 * command.
	 */
	private RequestControllerElement createRequestControllerElement;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public InsertSTElementCommand(TransactionalEditingDomain domain, String label, ConnectionEditPart ifm,
			Request request, Map<String, Object> info) {
		super(domain, label, null);

		// With an empty map, refComponent, targetVCElements and createRequestControllerElement
		// stay null and formNma stays empty.
		if (!info.isEmpty()) {
			this.refComponent = (RefComponent) info.get("st_refComponent");
			this.targetVCElements = (List) info.get("request_insert_st_element_target_vc_components");
			this.formNma = (String) info.get("request_insert_st_element_fore_name");
			this.createRequestControllerElement =  (RequestControllerElement) info.get("st_addCtrElement");
		}

		this.request = request;
		this.ifm = ifm;

	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		// 获得新建要素的位置
		Location createLocation = getLayoutConstraint();

		ScreenTransitionElement ctr = createAddNode();
		// The diagram view is the model of the root contents in the connection's viewer, not the
		// connection's parent.
		View diagram = (View) ifm.getRoot().getContents().getModel();

		// 设置公用组件
		if(refComponent != null) {
			// Replaces the component that createAddNode took from the request's extended data.
			ctr.setComponent(refComponent);
		}

		// 创建要素
		createElementView(createLocation, ctr, diagram);
		// 重新连接要素
		reConnectView(ctr, diagram);

		List<Element> elements = new ArrayList<Element>();
		elements.addAll(sources);
		elements.addAll(targets);

		// The node is numbered after its edges. Example: counter 10 with two targets gives source
		// edge 10, target edges 11 and 12, node 13, and leaves the counter at 14.
		updateIndex(ctr, (ScreenTransitionComponent)diagram.getElement());
		elements.add(ctr);
		// Result order is source edge, then target edges, then the new node.
		return CommandResult.newOKCommandResult(elements.toArray());
	}

	/**
	 * 更新idx
	 * @param nodeElement
	 * @param diagram
	 */
	private void updateIndex(ScreenTransitionElement nodeElement, ScreenTransitionComponent diagram) {
		nodeElement.setIdx(diagram.getLargestIDX());
		diagram.setLargestIDX(diagram.getLargestIDX() + 1);
	}

	/**
	 * 更新idx
	 * @param edgeElement
	 * @param diagram
	 */
	private void updateIndex(DirectedEdgeElement edgeElement, ScreenTransitionComponent diagram) {
		edgeElement.setIdx(diagram.getLargestIDX());
		diagram.setLargestIDX(diagram.getLargestIDX() + 1);
	}

	protected ScreenTransitionElement createAddNode() {
		// The component comes from the request's extended data, while the name comes from
		// refComponent's component when refComponent is set.
		RefComponent object = (RefComponent) request.getExtendedData().get(INSERT_S_T_REF_COMMENT);
		createRequestControllerElement.setComponent(object);
		if(refComponent != null) {
			createRequestControllerElement.setName(refComponent.getComponent().getName());
		}
		return createRequestControllerElement;
	}

	protected DirectedEdgeElement createSourceEdge(){
		// Both edge factories build a ViewToViewDirectedEdgeElement; subclasses can override them
		// to change the edge type.
		return StFactory.eINSTANCE.createViewToViewDirectedEdgeElement();
	}

	protected DirectedEdgeElement createTargetEdge(){
		return StFactory.eINSTANCE.createViewToViewDirectedEdgeElement();
	}

	/**
	 *  重新连接元素
	 * @param source
	 * @param target
	 * @param ctr
	 * @param diagram
	 */
	protected void reConnectView(ViewToViewDirectedEdgeElement source,ViewToViewDirectedEdgeElement target , ScreenTransitionElement ctr , View diagram) {

		// 获得所有的处理对象
		View sourceView = (View) ifm.getSource().getModel();
		View targetView = (View) ifm.getTarget().getModel();
		ScreenTransitionComponent component = (ScreenTransitionComponent) diagram.getElement();

		// The node joins the component's elements before any edge refers to it.
		component.getElements().add((ctr));

		source.setSource(((ScreenTransitionElement)sourceView.getElement()));
		source.setTarget(ctr);
		source.setName(formNma);

		component.getEdges().add(source);
		// 设置对象 和 线的名字
		target.setSource(ctr);
		target.setTarget(((ScreenTransitionElement)targetView.getElement()));
		// Names the outgoing edge after the first ender element. This requires refComponent to be
		// non-null and to hold a BizProcessControllerComponent with at least one ender.
		target.setName(((BizProcessControllerComponent)refComponent.getComponent()).getAllEnderElements().get(0).getName());

		component.getEdges().add(target);
	}

	/**
	 * <p>コネクション作成。</p>
	 * @param ctr
	 * @param diagram
	 */
	private void reConnectView(ScreenTransitionElement ctr, View diagram) {

		// 获得源对象的视图
		View sourceView = (View) ifm.getSource().getModel();

		// 创建线
		DirectedEdgeElement source = createSourceEdge();

		// 获得CTRDIA的模型
		ScreenTransitionComponent component = (ScreenTransitionComponent) diagram.getElement();

		// 追加Ctr到Elements中
		component.getElements().add(ctr);

		// 元对象连接到Ctr上
		source.setSource((ScreenTransitionElement) sourceView.getElement());
		source.setTarget(ctr);
		source.setName(formNma);
		component.getEdges().add(source);
		// Numbering the source edge here gives it a lower idx than every target edge and than the
		// node.
		updateIndex(source, (ScreenTransitionComponent)diagram.getElement());
		sources.add(source);


		// With a null or empty target list, only the source edge is made.
		if (targetVCElements != null && targetVCElements.size() != 0) {

			// Target：从Ctr 开始的线
			for (int i = 0; i < targetVCElements.size(); i++) {

				ScreenTransitionElement element = targetVCElements.get(i);

				DirectedEdgeElement target = createTargetEdge();
				// 目标对象
				target.setSource(ctr);
				target.setTarget(element);
				// Pairs target i with ender i, so the ref component needs at least as many ender
				// elements as there are targets, or get(i) throws.
				target.setName(((BizProcessControllerComponent)refComponent.getComponent()).getAllEnderElements().get(i).getName());
				component.getEdges().add(target);
				updateIndex(target, (ScreenTransitionComponent)diagram.getElement());
				targets.add(target);
			}
		}
	}

	protected void createElementView(Location createLocation, ScreenTransitionElement ctr , View diagram) {
		// Creates the notation node for ctr under the diagram view with a fixed type hint and the
		// plugin's preference hint, then places it at the computed location.
		Node ctrr = ViewService.createNode(diagram, ctr,
				"1004", App_producer_stDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		ctrr.setLayoutConstraint(createLocation);
	}


	protected Location getLayoutConstraint() {

		Point center = getCenter();

		Location createLocation = NotationFactory.eINSTANCE.createLocation();
		createLocation.setX(center.x);
		createLocation.setY(center.y);

		return createLocation;
	}


	/**
	 * IFMの中心点取得
	 * @return
	 */
	protected Point getCenter(){
		// 通过图形生成点
		IGraphicalEditPart sourceEidtpart = (IGraphicalEditPart) ifm.getSource();
		IGraphicalEditPart targetEidtpart = (IGraphicalEditPart) ifm.getTarget();

		// 获得Edit坐标
		Rectangle sourceRectangle = sourceEidtpart.getFigure().getBounds();
		Rectangle targetRectangle = targetEidtpart.getFigure().getBounds();

		// 地点
		Point sourcePoint = new Point(sourceRectangle.x , sourceRectangle.y);
		Point targetPoint = new Point(targetRectangle.x , targetRectangle.y);

		// Midpoint of the two top-left corners, halving each coordinate first with integer
		// division. Example: source at (100,40) and target at (300,80) give (200,60); x values 101
		// and 301 give 200, not 201.
		Point center = new Point((sourcePoint.x/2 + targetPoint.x/2) , (sourcePoint.y/2 + targetPoint.y/2));
		// 往右向下偏移一下
		if(sourceEidtpart == targetEidtpart ){
			// When both ends are the same part, the midpoint is that part's own top-left corner,
			// so the point moves right by width plus 40 and down by twice the height plus 40.
			// Example: an 80 by 30 figure at (100,40) gives (220,140).
			center = new Point(center.x + sourceRectangle.width + 40 , center.y + 2*sourceRectangle.height + 40);
		}
		return center;

	}



}
