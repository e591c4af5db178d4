/*
 * Splits a diagram connection by inserting a new CtrElement between its two ends, inside a GMF
 * transactional command. Execution computes a position from the figures at both ends and creates
 * the CtrElement, bound to a RefComponent when one was passed in. It then creates the element's
 * node view on the diagram and adds the element and two new DirectedEdges, source to ctr and ctr
 * to target, to the diagram's AbstractComponent. Indexes come from that component's shared
 * largestIDX counter, and the new edges and element are returned as the command result. Subclasses
 * can change the inserted node and edges through the protected factory methods.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.command;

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
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;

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

	/* 編集対象のEdge */
	private ConnectionEditPart edge;

	/* エディットリクエスト*/
	private Request request;

	/* プロパティーに任意の情報を保管していく場合のキー*/
	static public final String INSERT_S_T_REF_COMMENT = "InsertSTRefComment";

	/* １つのEdgeは２つのEdgeに分離される */
	private List<DirectedEdge> sources = new ArrayList<DirectedEdge>();
	private List<DirectedEdge> targets = new ArrayList<DirectedEdge>();

	/* refComponent */
	private RefComponent refComponent;

	/**
	 * 対象のEdgeを分解して制御要素を挿入するコマンド<br>
	 *
	 * @param editingDomain　<b>(必須)</b><br>編集ドメイン
	 * @param label　<b>(必須)</b><br>ラベル
	 * @param ifm <b>(必須)</b><br>選択した編集対象のコネクション
	 * @param request <b>(必須)</b><br>エディットリクエスト
	 * @param properties 任意の情報（"st_refComponent"キーでRefComponentを取得）
	 */
	public InsertCtrElementCommand(
			TransactionalEditingDomain editingDomain,
			String label,
			ConnectionEditPart ifm,
			Request request,
			Map<String, Object> properties) {
		// No affected-files list is passed to the superclass.
		super(editingDomain, label, null);

		// properties must not be null. When it has entries, the value under "st_refComponent" is
		// cast to RefComponent, which stays null if that key is absent.
		if(!properties.isEmpty()){
			//refComponentキーで取得
			refComponent = (RefComponent)properties.get("st_refComponent");
		}
		this.request = request;
		edge = ifm;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		// 1. 編集対象のEdgeから開始点と終端点を取得し、原点を計算
		Location createLocation = getLayoutConstraint();

		// 2. ctrElementを作成
		CtrElement ctr = createAddNode();

		// 3. 編集対象のEdgeからViewを取得
		View diagram = (View)this.edge.getRoot().getContents().getModel();

		// 4. diagram上に描画
		createElementView(createLocation,ctr,diagram);

		// 5. 編集対象のEdgeを分解して、Elementに追加
		reConnectView(ctr,diagram);

		// The result holds the two new edges followed by ctr. updateIndex for ctr runs after
		// reConnectView, so ctr gets the highest index of the three.
		List<Element> elements = new ArrayList<Element>();
		elements.addAll(sources);
		elements.addAll(targets);
		//indexの設定
		updateIndex(ctr, (AbstractComponent)diagram.getElement());
		elements.add(ctr);

		return CommandResult.newOKCommandResult(elements.toArray());
	}

	private void updateIndex(CtrElement ctr,AbstractComponent component){
		// Assigns the current counter value, then advances it: with largestIDX at 5, sourceEdge
		// gets 5, targetEdge 6 and ctr 7, leaving the counter at 8.
		ctr.setIdx(component.getLargestIDX());
		component.setLargestIDX(component.getLargestIDX() + 1);
	}

	//Edgeにidxを設定します。
	private void updateIndex(DirectedEdge edge,AbstractComponent component){
		edge.setIdx(component.getLargestIDX());
		component.setLargestIDX(component.getLargestIDX() + 1);
	}

	/**
	 * 挿入されるCtr要素を生成<br>
	 * 基本的に制御要素を挿入する場合はここだけいじればよい
	 */
	protected CtrElement createAddNode(){

		CtrElement lastCtr = ProcessFactory.eINSTANCE.createCtrElement();

		//コンポーネント時のみ参照系の引数を設定する
		if(this.refComponent != null){
			lastCtr.setComponent(refComponent);
			// Requires refComponent.getComponent() to be non-null, and the new element takes that
			// component's name.
			lastCtr.setName(refComponent.getComponent().getName());
		}

		return lastCtr;
	}

	/**
	 * ソースEdge<br>
	 * 初期ではデフォルトのEdgeを生成
	 */
	protected DirectedEdge createSourceEdge(){
		return ProcessFactory.eINSTANCE.createDirectedEdge();
	}

	/**
	 * ターゲットEdge<br>
	 * 初期ではデフォルトのEdgeを生成
	 */
	protected DirectedEdge createTargetEdge(){
		return ProcessFactory.eINSTANCE.createDirectedEdge();
	}

	/**
	 * editViewを取得し、Edgeの両端のElementViewを取得<br>
	 * 両端とctrを結ぶ２つのEdgeを生成する
	 *
	 * @param ctr 新規のCtrView生成用Element
	 * @param diagram ダイアグラムのView
	 */
	private void reConnectView(CtrElement ctr,View diagram){
		//始点を取得しを分解する
		View sourceView = (View)edge.getSource().getModel();

		//ソースのコネクション生成
		DirectedEdge sourceEdge = createSourceEdge();
		//Elementにctrを格納
		AbstractComponent c = (AbstractComponent)diagram.getElement();
		// ctr joins the component's elements before any edge references it.
		c.getElements().add(ctr);

		//Elementに端を格納
		sourceEdge.setEdgeSource((AbstractElement)sourceView.getElement());
		sourceEdge.setEdgeTarget(ctr);

		c.getEdges().add(sourceEdge);

		updateIndex(sourceEdge, (AbstractComponent)diagram.getElement());

		//リストに格納
		sources.add(sourceEdge);

		//ターゲットを取得し同様に分解する
		View targetView = (View)edge.getTarget().getModel();


		//ターゲットコネクション作成
		DirectedEdge targetEdge = createTargetEdge();

		//今回は始点をCtrElementとする
		targetEdge.setEdgeSource(ctr);
		targetEdge.setEdgeTarget((AbstractElement)targetView.getElement());

		c.getEdges().add(targetEdge);
		updateIndex(targetEdge, (AbstractComponent)diagram.getElement());

		//リストに格納
		sources.add(targetEdge);
	}

	/**
	 * ダイアグラム上にctrのノードViewを生成<br>
	 *
	 * @param createLocation ノードの配置位置
	 * @param ctr ViewのElement
	 * @param diagram 親のダイアグラムView
	 */
	protected void createElementView(Location createLocation, CtrElement ctr, View diagram){
		// Creates a notation Node for ctr as a child of diagram, using the fixed type hint and the
		// plugin's preference hint.
		Node ctrr = ViewService.createNode(diagram, ctr, "1003",
		App_producer_processDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

		// The Location is applied as the node's layout constraint, so the computed point becomes
		// its position.
		ctrr.setLayoutConstraint(createLocation);
	}

	/**
	 * センターの原点を表すLocationを返す
	 */
	protected Location getLayoutConstraint(){
		//センターを原点とする
		Point p = getCenter();

		Location createLocation = NotationFactory.eINSTANCE.createLocation();
		//センターを原点とする
		createLocation.setX(p.x);
		createLocation.setY(p.y);

		return createLocation;
	}

	/**
	 * 矩形の原点を抽出してから中点を計算する
	 */
	protected Point getCenter(){
		IGraphicalEditPart sourceEidtpart = (IGraphicalEditPart)edge.getSource();
		IGraphicalEditPart targetEidtpart = (IGraphicalEditPart)edge.getTarget();

		//始点矩形を取得
		Rectangle sourceRectangle = sourceEidtpart.getFigure().getBounds();

		//終端矩形を取得
		Rectangle targetRectangle = targetEidtpart.getFigure().getBounds();

		// Uses the top-left corners of both figure bounds, not their centres.
		Point sourcePoint = new Point(sourceRectangle.x,sourceRectangle.y);
		Point targetPoint = new Point(targetRectangle.x,targetRectangle.y);

		// Each coordinate is halved separately with integer division before adding: a source at
		// (101,50) and a target at (301,151) give (50+150, 25+75) = (200,100).
		Point p = new Point((sourcePoint.x / 2) + (targetPoint.x / 2),
				        (sourcePoint.y / 2) + (targetPoint.y / 2));

		//自己ループの場合は要素と重ならない位置にずらす
		if(sourceEidtpart == targetEidtpart){
			p = new Point(p.x + sourceRectangle.width + 40
					, p.y + (2 * sourceRectangle.height) + 40
				);
		}

		return p;
	}

}
