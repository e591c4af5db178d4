/*
 * Inserts a new control element into the middle of an existing connection inside an EMF
 * transaction. doExecuteWithResult computes a location between the connection's two end figures,
 * creates the CtrElement (tied to a RefComponent from the info map if one was given) and its
 * notation node on the diagram. It then adds the element and two new DirectedEdges, one from the
 * original source to the new element and one from the new element to the original target, to the
 * diagram's AbstractComponent. Each new edge and then the element takes the component's largest
 * IDX value, which is incremented after every use, and the edges and element are returned as the
 * command result.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.command;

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
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorPlugin;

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

/**
 *<p>
 *接続上に処理要素を挿入する処理を行うクラス。
 *</p>
 *
 */
public class InsertCtrElementCommand extends AbstractTransactionalCommand {

	/** 接続 */
	private ConnectionEditPart edge;
	/** リクエスト */
	private Request request;
	/** 処理要素を挿入のコマンドの名 */
	public static final String INSERT_S_T_REF_COMMENT = "InsertSTRefComment";

	/** コンポーネント*/
	private RefComponent refComponent;

	/**
	 * Collects the edges made by reConnectView; reConnectView adds both new edges here, and they
	 * come first in the result.
	 */
	private List<DirectedEdge> sources = new ArrayList<DirectedEdge>();
	/**
	 * Appended to the result after sources.
	 */
	private List<DirectedEdge> targets = new ArrayList<DirectedEdge>();
	/**
	 * <p>
	 * コンストラクタ
	 * <br>
	 * </p>
	 * @param domain 編集ドメイン
	 * @param label ラベル
	 * @param ifm 接続
	 * @param request リクエスト
	 * @param info 追加情報
	 */
	public InsertCtrElementCommand(TransactionalEditingDomain domain,
			String label, ConnectionEditPart ifm, Request request, Map<String, Object> info) {
		// No list of affected files is given to the transactional command.
		super(domain, label, null);

		// Only a non-empty map is read; if the "st_refComponent" entry is missing the field stays
		// null and the element gets no component.
		if(!info.isEmpty()){
			refComponent  = (RefComponent)info.get("st_refComponent");
		}

		this.request = request;
		edge = ifm;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// 接続双方の中点位置情報を取得します。
		Location createLocation = getLayoutConstraint();

		// 処理要素を生成します。
		CtrElement ctr = createAddNode();

		// 処理要素のビューを生成します。
		View diagram=(View)(edge.getRoot().getContents().getModel());
		// The node view is created before the model element is added to the component and wired to
		// the new edges.
		createElementView(createLocation, ctr, diagram);

		// 元要素を処理要素と接続し、処理要素をAbstractComponentのelementsに追加します。
		reConnectView(ctr, diagram);

		// 結果として返す要素を収集します。
		List<Element> elements = new ArrayList<Element>();
		// Result order is the new edges first, then the inserted element.
		elements.addAll(sources);
		elements.addAll(targets);
		// The element is numbered after both edges: with a largest IDX of 5, the source edge gets
		// 5, the target edge 6, the element 7, and the counter ends at 8.
		updateIndex(ctr, (AbstractComponent) diagram.getElement());
		elements.add(ctr);
		return CommandResult.newOKCommandResult(elements
				.toArray());
	}

	/**
	 * <p>
	 * 処理要素のIDXを更新します。
	 * <br>
	 * </p>
	 * @param ctr 処理要素
	 * @param diagram コンポーネント
	 */
	private void updateIndex(CtrElement ctr, AbstractComponent diagram) {
		// The stored largest IDX is used as the next free number and then advanced by one.
		ctr.setIdx(diagram.getLargestIDX());
		diagram.setLargestIDX(diagram.getLargestIDX()+1);

	}

	/**
	 * <p>
	 * 接続線のIDXを更新します。
	 * <br>
	 * </p>
	 * @param edgeElement 接続線
	 * @param diagram コンポーネント
	 */
	private void updateIndex(DirectedEdge edgeElement, AbstractComponent diagram) {
		edgeElement.setIdx(diagram.getLargestIDX());
		diagram.setLargestIDX(diagram.getLargestIDX()+1);
	}

	/**
	 * <p>
	 * 処理要素を生成します。
	 * </p>
	 * @return 生成された処理要素
	 */
	protected CtrElement createAddNode() {
		CtrElement ctrElement = ProcessFactory.eINSTANCE
			.createCtrElement();
		// Without a referenced component the element has neither a component nor a name; otherwise
		// it takes the name of the referenced component's component.
		if(refComponent!=null){
			ctrElement.setComponent(refComponent);
			ctrElement.setName(refComponent.getComponent().getName());
		}
		return ctrElement;
	}

	/**
	 * <p>
	 * 接続元の方向線を生成します。
	 * </p>
	 * @return 接続元の方向線
	 */
	protected DirectedEdge createSourceEdge(){
		// Protected factory hook, so subclasses can supply a different edge for the incoming side.
		return ProcessFactory.eINSTANCE.createDirectedEdge();
	}

	/**
	 * <p>
	 * 接続先の方向線を生成します。
	 * </p>
	 * @return 接続先の方向線
	 */
	protected DirectedEdge createTargetEdge(){
		// Protected factory hook for the outgoing edge from the new element.
		return ProcessFactory.eINSTANCE.createDirectedEdge();

	}

	/**
	 * <p>
	 * 処理要素の双方に接続線をバインドします
	 * </p>
	 * @param ctr 処理要素
	 * @param diagram コンポーネント
	 */
	private void reConnectView(CtrElement ctr, View diagram) {

		//元要素を取得します。
		View sourceView=(View)edge.getSource().getModel();

		// 要素間の接続を生成します。
		DirectedEdge source=createSourceEdge();
		// The diagram view's semantic element is the component that owns both the new element and
		// the new edges.
		AbstractComponent component=(AbstractComponent)diagram.getElement();

		//処理要素を追加します。
		component.getElements().add(ctr);

		//接続元と処理要素を接続します。
		source.setEdgeSource((AbstractElement)sourceView.getElement());
		source.setEdgeTarget(ctr);
		component.getEdges().add(source);
		updateIndex(source, (AbstractComponent)diagram.getElement());
		sources.add(source);

		//接続先のビューを取得します。
		View targetView=(View)edge.getTarget().getModel();
		// 要素間の接続を生成します。
		DirectedEdge target=createTargetEdge();
		// The second edge runs from the new element to the original target, keeping the original
		// direction of flow.
		target.setEdgeSource(ctr);
		target.setEdgeTarget( (AbstractElement)targetView.getElement());
		component.getEdges().add(target);
		//接続線のIDXを更新します。
		updateIndex(target, (AbstractComponent)diagram.getElement());
		// The outgoing edge is also collected in sources.
		sources.add(target);

	}

	/**
	 * <p>
	 * 処理要素のビューを生成します。. subclassから参照できるように設定されます。
	 * </p>
	 * @param createLocation ロケーション情報
	 * @param ctr 処理要素
	 * @param diagram 編集ファイル
	 */
	protected void createElementView(Location createLocation, CtrElement ctr,
			View diagram) {
		// 処理要素のビューを生成します。
			Node ctrr = ViewService
				.createNode(
						diagram, ctr, "1002",
						App_producer_processDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
			// The Location holds only x and y, so the node keeps its default size.
			ctrr.setLayoutConstraint(createLocation);

	}

	/**
	 * <p>
	 * 処理要素のロケーション情報を取得します. subclassから参照できるように設定されます。
	 * </p>
	 * @return ロケーション情報
	 */
	protected Location getLayoutConstraint() {
		// Copies the computed Point into a notation Location for use as the node's layout
		// constraint.
		Point center = getCenter();
		Location createLocation=NotationFactory.eINSTANCE.createLocation();
		createLocation.setX(center.x);
		createLocation.setY(center.y);
		return createLocation;
	}

	/**
	 * <p>
	 * 処理要素のロケーション情報を取得します. subclassから参照できるように設定されます。
	 * </p>
	 * @return ポイント情報
	 */
	protected Point getCenter() {
		IGraphicalEditPart sourceEidtpart = (IGraphicalEditPart) edge.getSource();
		IGraphicalEditPart targetEidtpart = (IGraphicalEditPart) edge.getTarget();

		// 両者の矩形情報を取得します。
		Rectangle sourceRectangle = sourceEidtpart.getFigure().getBounds();
		Rectangle targetRectangle = targetEidtpart.getFigure().getBounds();

		// 両者の座標位置を取得します。
		Point sourcePoint = new Point(sourceRectangle.x, sourceRectangle.y);
		Point targetPoint = new Point(targetRectangle.x, targetRectangle.y);

		// 両者の中点を取得します。
		Point center = new Point(sourcePoint.x / 2 + targetPoint.x / 2,
				sourcePoint.y / 2 + targetPoint.y / 2);
		// For a self-loop the midpoint equals the figure's own corner, so it is moved away: corner
		// (100, 60), width 80, height 30 gives (100 + 80 + 40, 60 + 60 + 40) = (220, 160).
		if (sourceEidtpart == targetEidtpart) {
			center = new Point(center.x + sourceRectangle.width + 40, center.y
					+ 2 * sourceRectangle.height + 40);
		}
		return center;
	}

}
