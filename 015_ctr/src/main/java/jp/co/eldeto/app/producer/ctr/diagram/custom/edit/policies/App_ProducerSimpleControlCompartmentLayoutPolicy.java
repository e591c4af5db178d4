/*
 * Lays out the nodes of a control-flow compartment as a vertical chain that follows the relations
 * between them. When new views are created while RelationSign holds a relation edit part, it
 * builds a command that places them below that relation's source, rewires the relation around a
 * single plain node, and restacks the nodes before and after it. When a node is dragged, it cuts
 * the node out of its old place, connects it into the current relation and restacks the nodes it
 * passed over. The static fields insertedNodeWidth and insertedNodeHeight carry the inserted
 * node's size from the setters to the later position helpers, so within one command build they
 * must be set before refresh runs.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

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
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.RemoveSubEditPartCommand;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.SubEditPartCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.DeferredCreateConnectionViewAndElementCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 
 * ダイアグラムのレイアウトポリシークラス<br/>
 * 
 *
 */
public class App_ProducerSimpleControlCompartmentLayoutPolicy extends XYLayoutEditPolicy {

   /**
    * When true, the next create request takes the template branch, and getCreateCommand clears it
    * after that one use; it belongs to this policy instance, not to the class.
    */
   private boolean isCreateTemplate = false;
   /**
    * Static, so one value is shared by every instance of this policy; set by setInsertNodeHeight
    * and refresh(CreateRequest, ...), then read by refresh, getStartYPosition and
    * getAfterInsertedHeight.
    */
   private static int insertedNodeHeight =0;
   /**
    * Static and shared like insertedNodeHeight; set by setInsertNodeWidth and
    * refresh(CreateRequest, ...), then read by getAfterInsertedWidth and the x position of an
    * added node.
    */
   private static int insertedNodeWidth = 0;

   /**
    * {@inheritDoc}
    */
	@Override
	protected Command getCreateCommand(CreateRequest request) {
		
		// The relation held by the RelationSign singleton; creation is handled only while it is
		// non-null, otherwise the method ends at the final return with null.
		RelationEditPart relationEditPart = RelationSign.getRelationSign().getRelationEditPart();

		if (request instanceof CreateViewRequest && relationEditPart != null) {
			TransactionalEditingDomain domain = ((IGraphicalEditPart) getHost()).getEditingDomain();
			CompositeTransactionalCommand cc = new CompositeTransactionalCommand(domain, DiagramUIMessages.AddCommand_Label);
			
			List viewDescriptors = ((CreateViewRequest)request).getViewDescriptors();

			// Template branch: the template command is added first, and refresh then queues the
			// restacking of the chain.
			if (isCreateTemplate ) {
		      // テンプレート利用
				if (isCreateTemplate ) {
					cc.add(getCreateTemplateCommand(domain,request));
					refresh(request,cc);
					// Cleared here so that only one create request uses the template path.
					isCreateTemplate = false;
				}
			} else {
				// One descriptor is inserted into the relation as a node; several are stacked at
				// fixed spacing; zero descriptors add nothing to cc.
				if(viewDescriptors.size() == 1) {
					// 単一要素の配置であった場合
					setAddNodeBounds((CreateViewRequest.ViewDescriptor) viewDescriptors.get(0),domain,relationEditPart,cc);
				} else if(viewDescriptors.size() > 1) {
					setDefaultViewBounds(viewDescriptors,domain,relationEditPart,cc);
				}
			}

				if (cc.reduce() == null) {
	            return null;
	         }
	         // ICommandProxy wraps the GMF command so that GEF can run it as a Command.
	         return new ICommandProxy(cc.reduce());
	      }

		return null;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Command getMoveChildrenCommand(Request req) {
		ChangeBoundsRequest request = (ChangeBoundsRequest)req;
		
	   // A request marked "N" under this key gets the superclass's default move, with no
	   // reconnecting or restacking.
	   if ("N".equals(request.getExtendedData().get("select_editPart_size"))) {
		// リサイズか否かの判定
			return super.getMoveChildrenCommand(request);
		}
		
		CompoundCommand resize = new CompoundCommand();
		List children = request.getEditParts();
		
		// Only the first selected edit part is handled; any other parts in the same request get no
		// command from this method.
		GraphicalEditPart child = (GraphicalEditPart) children.get(0);
		
		// Signs get no command at all, so dragging one does nothing.
		if (child instanceof SignEditPart || child instanceof Sign2EditPart) {
			// Node Connectionダミーのため、何もしない
			return null;
		}
		
		// The request's bounds are converted to a model constraint relative to this host before
		// the command is built.
		Object translateToModelConstraint = translateToModelConstraint (getConstraintFor(request, child));
		Command c = createDiagramMoveCommand(request, child, translateToModelConstraint);
		
		resize.add(c);
		return resize.unwrap();
	}
	
	/**
	 * @param request リクエスト
    * @param child 子供編集パーツ
    * @param constraint 制約
	 * @return 
	 */
	protected Command createDiagramMoveCommand(ChangeBoundsRequest request,EditPart child, Object constraint) {
	   
		// exciteConnection runs now, while the command is being built, so its effect on the
		// connections happens during the drag and not when the command executes.
		if (isNeedExcite(request,child,constraint )) {
			// 位置移動に伴って、構造と構造の間を無理に接続する
			exciteConnection(request,child,constraint );
		}

		// Hands over to the superclass's request-aware variant to obtain the command that is
		// actually returned.
		return super.createChangeConstraintCommand(request,child, constraint);
	}

	/**
	 * 無理やり接続を行うための判定
	 * @param request リクエスト
	 * @param child 子供編集パーツ
	 * @param constraint 制約
	 * @return boolean 
	 */
	private boolean isNeedExcite(ChangeBoundsRequest request, EditPart child,
			Object constraint) {

		// Signs are excluded here as well, so no connection is ever sent a request for them.
		if (child instanceof SignEditPart || child instanceof Sign2EditPart) {
			return false;
		}

		return true;
	}

	/**
	 * 無理やり接続を行う
	 * @param request リクエスト
	 * @param child 子供編集パーツ
	 * @param constraint 制約
	 */
	private void exciteConnection(ChangeBoundsRequest request,
			EditPart child, Object constraint) {

		// The cast relies on this XY policy producing Rectangle constraints.
		Rectangle rectangle = (Rectangle)constraint;
        Rectangle newBounds = rectangle.getCopy();
		// A request without a location sends nothing to the connections.
		if (request.getLocation() == null) {
			return;
		}
        Point location = request.getLocation().getCopy();

		((GraphicalEditPart)child).getFigure().translateToAbsolute(newBounds);
   		
		// Every connection receives the same drop point under the type "excite_connection".
		MoveOnDiagramRequest req = new MoveOnDiagramRequest();
		req.setLocation(location);
		req.setType("excite_connection");
		
		// The list holds the connection edit parts in the host; the moved node's own relations are
		// dropped from it next, so only other connections react.
		List connections = CTRLayoutUtil.getConnectionsInHost((IGraphicalEditPart)getHost());
		
		// 移動する構造自身の接続を除去する
		CTRLayoutUtil.removeEditPartRelation(connections,(IGraphicalEditPart)child);
		
		// The commands returned by the connections are not kept; only what each connection does
		// when it handles the request matters here.
		for (Object relation : connections) {
    		EditPart ep = (EditPart)relation;
    		ep.getCommand(req);
    	}
		

	}

    /**
     * {@inheritDoc}
     */
	@Override
   protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		
		// The constraint is never read: the node's new place is worked out from the current
		// relation and not from the drop location.
		CompoundCommand resize = new CompoundCommand();
		
		RelationEditPart relationEditPart = RelationSign.getRelationSign().getRelationEditPart();
		// All three steps run only when both ends of the relation sit in this host; a relation
		// that crosses containers yields null.
		if (relationEditPart != null 
				&& relationEditPart.getSource().getParent().equals(getHost()) 
				&& relationEditPart.getTarget().getParent().equals(getHost())) {

			// 既存接続の切断
			resize.add(CTRLayoutUtil.reconnectNodeCommand(child));
			// リレーションの消去
			resize.add(CTRLayoutUtil.getDestroyRelationEditPartCommand(child));
			// 再接続
			resize.add(CTRLayoutUtil.connectNodeCommand(child,relationEditPart));

			// Added last, after the cut and reconnect commands, so the restacking comes after them
			// in the compound command.
			if (child instanceof IGraphicalEditPart) {
				// 隣接構造の再表示
				resize.add(this.getRefreshBoundsCommand((IGraphicalEditPart)child,relationEditPart));
			}

			// Order inside the compound: cut the node's old connections, destroy its relation,
			// connect it to the current relation, then restack.
			return resize;
		}
		
		return null;
	}

	/**
	 * 移動後の再描画コマンド<br/>
	 * @param child 移動になった構造
	 * @param relationEditPart リレーション
	 * @return 移動後の再描画コマンド
	 */
	private Command getRefreshBoundsCommand(IGraphicalEditPart child,RelationEditPart relationEditPart) {

		CompoundCommand cc = new CompoundCommand();
		
	 // A child in a different container from the relation gets an empty compound command.
	 if (child.getParent().equals(relationEditPart.getSource().getParent())) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart)relationEditPart.getSource();
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart)relationEditPart.getTarget();
		TransactionalEditingDomain domain = relationEditPart.getEditingDomain();
		
		// If the relation lies above the child, the child moves up and the nodes between are
		// pushed down; otherwise it moves down and they close the gap.
		if (isMoveUp(child,relationEditPart)) {
			// 移動が上の移動の処理
			afterMoveUPRefresh(child, cc, sourceEditPart, targetEditPart, domain);
		} else {
			// 下への移動
			afterMoveDownRefresh(child, cc, sourceEditPart, targetEditPart,domain);
		}
	}

	return cc;
	}
	
   /**
    * 移動が「上か下か」判定するためのメソッド
    */
	private boolean isMoveUp(IGraphicalEditPart editPart, RelationEditPart relationEditPart) {
		boolean isMoveUp = false;
		
		// Walks backwards from the given part through getPreviousEditPart until it meets the
		// relation's target. Example: chain A→B→C→D, relation B→C, moving D: D is not C, D's
		// predecessor C is, so the result is true. It is false when the chain runs out first or
		// the relation has no target.
		EditPart target = relationEditPart.getTarget();
		
		if (target != null) {
			if (target.equals(editPart)) {
				isMoveUp = true;
			} else {
				IGraphicalEditPart previous = CTRLayoutUtil.getPreviousEditPart(editPart);
				if(previous == null) {
					isMoveUp = false;
				} else {
					 // Recursion depth equals the number of predecessors visited.
					 isMoveUp = isMoveUp(previous,relationEditPart);
				}
			}
		}
		
		return isMoveUp;
	}

   /**
    * 上の移動後の、再表示を行う
    * @param child 移動になった構造
    * @param cc 複合コマンド
    * @param sourceEditPart 開始パーツ
    * @param targetEditPart 最終パーツ
    */
	private void afterMoveUPRefresh(IGraphicalEditPart child,
			CompoundCommand cc, IGraphicalEditPart sourceEditPart,
			IGraphicalEditPart targetEditPart,TransactionalEditingDomain domain) {

		// 移動開始するＹ位置
		int startYPosition = getMoveUpstartYPosition(sourceEditPart,child);
		// 自身の移動
		cc.add(getSetBoundsCommand(domain,child,child.getFigure().getBounds().x, CTRLayoutUtil.getSddElementChildYPosition(sourceEditPart)));
		
		// 再位置設定すべき構造
		IGraphicalEditPart startEditPart = targetEditPart;
		// The child goes to the relation source's child Y; the nodes from the relation's target
		// down to the child's old predecessor are then restacked from startYPosition.
		IGraphicalEditPart endEditPart = CTRLayoutUtil.getPreviousEditPart(child);
		
		// Inclusive list from the relation's target to the node just above the child's old place.
		List<IGraphicalEditPart> list = getNeedSetBunedsEditPart(startEditPart,endEditPart);
		
		// Restacks those nodes downward, starting below the source plus the moved child's height.
		CTRLayoutUtil.setEditPartBounds(cc,list,domain,startYPosition);
	}
	
	/**
	 * Wraps the GMF set-bounds command in ICommandProxy so that it can go into a GEF
	 * CompoundCommand.
	 */
	private Command getSetBoundsCommand(TransactionalEditingDomain domain, IAdaptable adaptable, int x,int y) {
		return new ICommandProxy(CTRLayoutUtil.getSetBoundsCommand(domain,adaptable,x, y));
	}


	/**
	 * 上の移動後は開始位置のＹ位置を取る
	 * 
	 * @param sourceEditPart 開始パーツ
	 * @param movedEditPart   移動したパーツ
	 * @return 構造が移動するＹ位置
	 */
	private int getMoveUpstartYPosition(IGraphicalEditPart sourceEditPart,IGraphicalEditPart movedEditPart) {
		
		Rectangle sourceRectangle = sourceEditPart.getFigure().getBounds();
		Rectangle rectangle = movedEditPart.getFigure().getBounds();
		
		// Source bottom, plus a 60 gap, plus the moved node's height. Example: source y=100,
		// height 40, moved height 50 gives 100+40+60+50=250.
		return sourceRectangle.y + sourceRectangle.height + 60 + rectangle.height;
		
	}

	/**
	 * 下の移動処理
	 * @param child 移動になった構造
	 * @param cc 複合コマンド
	 * @param sourceEditPart 開始パーツ
	 * @param targetEditPart 最終パーツ
	 */
	private void afterMoveDownRefresh(IGraphicalEditPart child,
			CompoundCommand cc, IGraphicalEditPart sourceEditPart,
			IGraphicalEditPart targetEditPart,TransactionalEditingDomain domain) {

		// The child's old Y becomes the start for the nodes that move up into the space it leaves.
		int startYPosition = getMoveDownstartYPosition(child);

		// 自身の移動
		cc.add(getSetBoundsCommand(domain,child,child.getFigure().getBounds().x, getChildMoveDownYPosition(targetEditPart,child)));
		// 再位置調整
		IGraphicalEditPart startEditPart = CTRLayoutUtil.getNextEditPart(child);
		// The list runs from the child's old successor up to the relation's source, so every node
		// the child passes is restacked.
		IGraphicalEditPart endEditPart = sourceEditPart;
		
		// Inclusive list built by following getNextEditPart from startEditPart.
		List<IGraphicalEditPart> list = getNeedSetBunedsEditPart(startEditPart,endEditPart);

		CTRLayoutUtil.setEditPartBounds(cc,list,domain,startYPosition);
	}
	
    /**
     * 下に移動する構造の位置設定（Ｙ）  
     * @param targetEditPart ターゲット
     * @param editPart 設定すべき移動対象
     * @return 下に移動する構造の位置設定
     */
	private int getChildMoveDownYPosition(IGraphicalEditPart targetEditPart,IGraphicalEditPart editPart) {

		Rectangle rectangle  = targetEditPart.getFigure().getBounds();
		Rectangle bounds = editPart.getFigure().getBounds();
		
		// Places the child 30 above the relation's target. Example: target y=400, child height 50
		// gives 400-30-50=320.
		return rectangle.y - 30 - bounds.height;
	}

	/**
	 * 下移動処理の、移動設定
	 * @param child 移動になった構造
	 * @return　移動設定
	 */
	private int getMoveDownstartYPosition(IGraphicalEditPart child) {
		// The figure's current bounds, read before the move command executes.
		return child.getFigure().getBounds().y;
	}

	/**
	 * 再表示の必要とする構造のEditPartのリストを取得する
	 * 
	 * @param startEditPart 開始パーツ
	 * @param endEditPart 最終パーツ
	 * @return　再表示の必要とする構造のEditPartのリスト
	 */

	private List<IGraphicalEditPart> getNeedSetBunedsEditPart(IGraphicalEditPart startEditPart, IGraphicalEditPart endEditPart) {

		// Result is in chain order and includes both ends.
		List<IGraphicalEditPart> list = new ArrayList<IGraphicalEditPart>();

		// A null start gives an empty list, which also ends the recursion when the chain stops
		// before endEditPart.
		if (startEditPart != null) {
			list.add(startEditPart);

			// Compared by identity; if endEditPart is never reached, collection goes on until
			// getNextEditPart returns null. Example: B→C→D with start B and end D gives [B, C, D].
			if (startEditPart != endEditPart) {
				IGraphicalEditPart targetEditPart = CTRLayoutUtil.getNextEditPart(startEditPart);
			   list.addAll(getNeedSetBunedsEditPart(targetEditPart,endEditPart));
			}
		}

		return list;
	}
	
	/**
	 * The command carries the create request so that its elements can be read when it executes.
	 */
	private ICommand getCreateTemplateCommand(TransactionalEditingDomain domain,CreateRequest request) {
		
		// No affected files are passed.
		CreateTemplateCommand disBandCommand = new CreateTemplateCommand(domain,
				"CreateTemplateCommand", Collections.EMPTY_LIST,request);

		return disBandCommand;
	}
	
	/**
	 * Transactional command that lays out a structure's inner elements when it executes, not when
	 * it is built.
	 */
	private  class CreateTemplateCommand extends AbstractTransactionalCommand {

		/**
		 * Cast to CreateViewRequest on execution; both callers in this class pass
		 * CreateViewRequest instances.
		 */
		CreateRequest request = null;
		/**
		 * コンストラクタ
		 * @param domain ドメイン
		 * @param label ラベル名
		 * @param affectedFiles 関連マーカー
		 */
		public CreateTemplateCommand(TransactionalEditingDomain domain, String label,
				List affectedFiles, CreateRequest request) {
			// The domain and the empty file list go to AbstractTransactionalCommand; only the
			// request is kept here.
			super(domain, label, affectedFiles);
			this.request = request;
		}

		@SuppressWarnings("restriction")
		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
				IAdaptable info) throws ExecutionException {
			// The views of the structures' inner elements, placed as the diagram's layout policy
			// places them (a structure's view the creation policy has made is taken as it is).
			RelationEditPart relationEditPart = RelationSign.getRelationSign().getRelationEditPart();
			// The relation is read again at execute time, so the source used is the one held then.
			List<BizProcessControllerElement> elements = getAddSDDElements((CreateViewRequest) request);
			if (relationEditPart != null && relationEditPart.getSource() != null && !elements.isEmpty()) {
				new CreateGroupCtrElementUtil().setGroupChildBounds(elements, (ShapeNodeEditPart) relationEditPart.getSource());
			}
			// Returns OK whether or not any bounds were set.
			return CommandResult.newOKCommandResult();
		}
	}

	/**
	 * リフレッシュ処理
	 * @param request
	 * @param cc
	 */
   private void refresh(CreateRequest request,CompositeTransactionalCommand cc) {
		// The relation comes from CTRLayoutUtil here, not from RelationSign as in
		// getCreateCommand.
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		
		if (relationEditPart != null && relationEditPart.getSource() != null) {
			List<BizProcessControllerElement> elements = getAddSDDElements((CreateViewRequest)request);
			// These locals hide the static fields, so the statics receive 0 and 0 minus 30.
			int insertedNodeWidth = 0;
			int insertedNodeHeight = 0;
			if (!elements.isEmpty()) {
				App_ProducerSimpleControlCompartmentLayoutPolicy.insertedNodeWidth = insertedNodeWidth;
				// With a height of -30, getStartYPosition yields source bottom + 60 - 30. Example:
				// source y=100, height 40 gives 170. With no elements, the statics keep whatever
				// the previous call left.
				App_ProducerSimpleControlCompartmentLayoutPolicy.insertedNodeHeight = insertedNodeHeight - 30;
		   }
		   // Restacks the chain with the sizes just stored.
		   refresh(relationEditPart.getEditingDomain(),relationEditPart,cc);
		}
	}


	@SuppressWarnings("unchecked")
	private List<BizProcessControllerElement> getAddSDDElements(CreateViewRequest request) {
		// Descriptors that are null, lack an element adapter, or adapt to none of the known types
		// are skipped.
		Iterator iter = request.getViewDescriptors().iterator();
		List<BizProcessControllerElement> list = new ArrayList<BizProcessControllerElement>();
		while (iter.hasNext()) {
			CreateViewRequest.ViewDescriptor  viewDescriptor = (CreateViewRequest.ViewDescriptor) iter.next();
			if(viewDescriptor != null && viewDescriptor.getElementAdapter() != null) {
				IAdaptable adapter = viewDescriptor.getElementAdapter();
				// Maps each adapter to the first matching model type listed in
				// getSDDElementAdapter.
				BizProcessControllerElement element = getSDDElementAdapter(adapter);
				if (element != null) {
					list.add(element);
				}
			}
		}
		
		return list;
	}
	/**
	 * Checks the types in a fixed order and returns the first that the adapter answers, so one
	 * that adapts to several types is reported as the earliest in this order; null when none
	 * match.
	 */
	private BizProcessControllerElement getSDDElementAdapter(IAdaptable elementAdapter) {
		if (elementAdapter.getAdapter(StarterElement.class) != null) {
			return elementAdapter.getAdapter(StarterElement.class);
		} 
		if (elementAdapter.getAdapter(EnderElement.class) != null) {
			return elementAdapter.getAdapter(EnderElement.class);
		}
		if (elementAdapter.getAdapter(Break.class) != null) {
			// Break and Continue are returned through an EnderElement cast.
			return (EnderElement)elementAdapter.getAdapter(Break.class);
		}
		if (elementAdapter.getAdapter(Continue.class) != null) {
			return (EnderElement)elementAdapter.getAdapter(Continue.class);
		}
		if (elementAdapter.getAdapter(DaoComponentElement.class) != null) {
			return elementAdapter.getAdapter(DaoComponentElement.class);
		}
		
		if (elementAdapter.getAdapter(BizProcessControllerComponentElement.class) != null) {
			return elementAdapter.getAdapter(BizProcessControllerComponentElement.class);
		}
		
		if (elementAdapter.getAdapter(FunctionComponentElement.class) != null) {
			return elementAdapter.getAdapter(FunctionComponentElement.class);
		}
		
		if (elementAdapter.getAdapter(DaoComponentElement.class) != null) {
			return elementAdapter.getAdapter(DaoComponentElement.class);
		}
		
		if (elementAdapter.getAdapter(While.class) != null) {
			return elementAdapter.getAdapter(While.class);
		}
		
		if (elementAdapter.getAdapter(For.class) != null) {
			return elementAdapter.getAdapter(For.class);
		}
		
		if (elementAdapter.getAdapter(IF.class) != null) {
			return elementAdapter.getAdapter(IF.class);
		}
		
		if (elementAdapter.getAdapter(Else.class) != null) {
			return elementAdapter.getAdapter(Else.class);
		}
		
		if (elementAdapter.getAdapter(ElseIF.class) != null) {
			return elementAdapter.getAdapter(ElseIF.class);
		}
		
		if (elementAdapter.getAdapter(TRY.class) != null) {
			return elementAdapter.getAdapter(TRY.class);
		}
		
		if (elementAdapter.getAdapter(Catch.class) != null) {
			return elementAdapter.getAdapter(Catch.class);
		}
		
		if (elementAdapter.getAdapter(Finally.class) != null) {
			return elementAdapter.getAdapter(Finally.class);
		}
		
		// Control is tried last, after all the specific types.
		if (elementAdapter.getAdapter(Control.class) != null) {
			return elementAdapter.getAdapter(Control.class);
		}
		
		return null;
	}
	
	
	/**
	 * Viewを展開する<br/>
	 * 
	 * <pre>
	 * console
	 *   -----------
	 *   |uriiCon  |
	 *   ----------
	 *      ----------
	 *      |function|
	 *      ---------
	 *      ----------
	 *      |function|
	 *      ---------
	 * </pre>
	 * @param viewDescriptors ViewDescriptorのリスト
	 * @param domain　EditingDomain 
	 * @param relationEditPart RelationEditPart
	 * @param cc CompositeTransactionalCommand
	 */
	@SuppressWarnings("unchecked")
	protected void setDefaultViewBounds( List<CreateViewRequest.ViewDescriptor>  viewDescriptors, TransactionalEditingDomain domain ,RelationEditPart  relationEditPart,CompositeTransactionalCommand cc) {
		// Every descriptor shares one X, computed from the "simpale_control" node width and 5.
		int x  = CTRLayoutUtil.getSimpleSDDElementChildXPosition(CTRLayoutUtil.getNodeWidth("simpale_control"),5);
		int y = 0;
		
		for (CreateViewRequest.ViewDescriptor adapter : viewDescriptors) {
			cc.add(CTRLayoutUtil.getSetBoundsCommand(domain,adapter, x, y));
			// Each next view goes 35 lower (30 height plus 5 gap). Example: three descriptors get
			// y=0, 35 and 70.
			y = y + 30 + 5;
		}
		
		   // The model element of the root contents' View is cast to BizProcessControllerComponent
		   // and given to CTRLayoutUtil's refresh command.
		   CompositeTransactionalCommand  makeDumyCommand = CTRLayoutUtil.refreshDiagramCommand(domain,(BizProcessControllerComponent)((View)relationEditPart.getRoot().getContents().getModel()).getElement());
		   cc.compose(makeDumyCommand);
	}
	
	/**
	 * Viewの展開
	 * @param viewDescriptor ViewDescriptor
	 * @param domain TransactionalEditingDomain 
	 * @param relationEditPart RelationEditPart
	 * @param cc CompositeTransactionalCommand
	 */
	protected void setAddNodeBounds(CreateViewRequest.ViewDescriptor viewDescriptor, TransactionalEditingDomain domain ,RelationEditPart  relationEditPart,CompositeTransactionalCommand cc) {
		
		// The new node is placed under this source.
		ShapeNodeEditPart source = (ShapeNodeEditPart) relationEditPart.getSource();

		// With no source or no descriptor, nothing is placed, but the chain is still restacked at
		// the end.
		if (source != null && viewDescriptor != null) {

			// The size must be stored before the X and Y helpers below read the static fields.
			setInsertNodeWidth(viewDescriptor);
			setInsertNodeHeight(viewDescriptor);
			// 単一構造の場合
			if (!hasInnerStrutstructure(viewDescriptor)) {
				// Plain nodes get their own relations: the old relation is replaced by source→node
				// and node→target.
				setDefaultFunctionView(relationEditPart,viewDescriptor,cc);
			} else {
				// A structure's create command puts it, its inner elements and its relations in the
				// model only: the views inside it are made with its view, and the diagram draws the
				// relations from the model, also on Undo and Redo.
				cc.compose(getCreateTemplateCommand(domain,new CreateViewRequest(viewDescriptor)));
				// The structure's template command comes before the diagram refresh in cc.
				cc.compose(CTRLayoutUtil.refreshDiagramCommand(domain,(BizProcessControllerComponent)((View)relationEditPart.getRoot().getContents().getModel()).getElement()));
			}
			
			// X comes from the host's width after insertion and the inserted width; Y is the
			// source's child Y position.
			cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain,viewDescriptor,CTRLayoutUtil.getSimpleSDDElementChildXPosition(getAfterInsertedWidth(),insertedNodeWidth), CTRLayoutUtil.getSddElementChildYPosition(source)));
		}

		// Restacks the chain and notifies the parent; it runs even when no node was placed.
		refresh(domain,relationEditPart,cc);
	}

	private void refresh(TransactionalEditingDomain domain,RelationEditPart  relationEditPart,CompositeTransactionalCommand cc) {
		
		// Both sizes depend on the static fields set earlier in this build.
		int height = getAfterInsertedHeight();
		int width = getAfterInsertedWidth();

		// 移動ノードと移動ノードの入接続構造
		List allNextEditPart = CTRLayoutUtil.getAllNextEditPart(relationEditPart);
		// Parts after the relation start below the source plus the inserted height; see
		// getStartYPosition.
		CTRLayoutUtil.setEditPartBounds(cc,allNextEditPart,domain,width,getStartYPosition(relationEditPart,insertedNodeHeight));
		
		// 出接続構造
		List allPreviousEditPart = CTRLayoutUtil.getReverseList(CTRLayoutUtil.getAllPreviousEditPart(relationEditPart));
		// The parts before the relation are reversed by getReverseList and then placed starting
		// from Y 0.
		CTRLayoutUtil.setEditPartBounds(cc,allPreviousEditPart,domain,width,0);
		
		// Sends the new size upward so enclosing containers can grow.
		notifyParentToRefresh(width, height,cc);
	}
	
	/**
	 * 追加ノードのwidthを設定します。
	 *
	 * @param viewDescriptor
	 */
	private void setInsertNodeWidth(CreateViewRequest.ViewDescriptor viewDescriptor) {
		// With a hint, the width comes from the node type of that hint; without one, from the
		// element and its contents; otherwise 0.
		String semanticHint = viewDescriptor.getSemanticHint();
		int elementWidth = 0;
		if (null != semanticHint) {
			elementWidth = CTRLayoutUtil.getNodeWidth(CTRLayoutUtil.getNodeType(semanticHint));
		} else if (getSDDElementAdapter(viewDescriptor.getElementAdapter()) != null) {
			// a canonical refresh's view has no hint: the size of its element, with what is inside it
			elementWidth = new CreateGroupCtrElementUtil().getElementWidth(getSDDElementAdapter(viewDescriptor.getElementAdapter()));
		}
		// Overwrites the shared static value, so the last call from any instance wins.
		insertedNodeWidth = elementWidth;
	}

	/**
	 * 追加ノードのheightを設定します。
	 *
	 * @param viewDescriptor
	 */
	private void setInsertNodeHeight(CreateViewRequest.ViewDescriptor viewDescriptor) {
		String semanticHint = viewDescriptor.getSemanticHint();
		int elementHeight = 0;
		if (null != semanticHint) {
			elementHeight = CTRLayoutUtil.getNodeHeight(CTRLayoutUtil.getNodeType(semanticHint));
		} else if (getSDDElementAdapter(viewDescriptor.getElementAdapter()) != null) {
			// a canonical refresh's view has no hint: the size of its element, with what is inside it
			elementHeight = new CreateGroupCtrElementUtil().getElementHeight(getSDDElementAdapter(viewDescriptor.getElementAdapter()));
		}
		// Stored in the shared static field for the position helpers that follow.
		insertedNodeHeight = elementHeight;
	}

	private int getStartYPosition(RelationEditPart relationEditPart,int insertedNodeHeight) {

		int y = 0;

		if (relationEditPart != null && relationEditPart.getSource() != null) {
			Rectangle bounds =((IGraphicalEditPart)relationEditPart.getSource()).getFigure().getBounds();
			// Example: source y=100, height 40, inserted height 50 gives 100+40+60+50=250; with no
			// relation or source it stays 0.
			y =  bounds.y + bounds.height + 60 + insertedNodeHeight;
		}

		return y;
	}
	
	private int getAfterInsertedWidth() {
		// Host size after insertion, computed by CTRLayoutUtil from the static width.
		return (CTRLayoutUtil.getAfterInsertedWidth((IGraphicalEditPart)this.getHost(),insertedNodeWidth));
	}

	private int getAfterInsertedHeight() {
		return (CTRLayoutUtil.getAfterInsertedHeight((IGraphicalEditPart)this.getHost(),insertedNodeHeight));
	}
	

	private void notifyParentToRefresh(int childWidth,int childHeight,CompositeTransactionalCommand cc) {

		// The request carries the new child size and the host's parent, under the type "ctr_add".
		CTRDiagramRefreshRequest req = new CTRDiagramRefreshRequest(childWidth,childHeight,getHost().getParent());
		req.setType("ctr_add");
		// The parent's parent is asked for a refresh when the host is a compartment, so nested
		// containers grow and the diagram lays out again what follows a block in the flow.
		if (((IGraphicalEditPart) getHost() instanceof CompartmentEditPart)) {
		      // CommandProxy wraps the grandparent's GEF command so that it can join the GMF
		      // composite. A host that is not a compartment adds nothing.
		      cc.add(new CommandProxy(((IGraphicalEditPart)getHost().getParent().getParent()).getCommand(req)));
		}
	}
	
	private boolean hasInnerStrutstructure(CreateViewRequest.ViewDescriptor viewDescriptor) {
		// The element is tested first; the hint is read only when no known element is found.
		BizProcessControllerElement adapter = getSDDElementAdapter(viewDescriptor.getElementAdapter());
		String semanticHint = viewDescriptor.getSemanticHint();
		// Dao, component, ender, starter and function elements count as plain; any other known
		// element counts as a structure.
		if (adapter != null) {
			if (adapter instanceof DaoComponentElement) {
				return false;
			}
			
			if (adapter instanceof  BizProcessControllerComponentElement) {
				return false;
			}
			
			if (adapter instanceof  EnderElement) {
				return false;
			}
			
			if (adapter instanceof  StarterElement) {
				return false;
			}
			
			if (adapter instanceof  FunctionComponentElement) {
				return false;
			}
			
		} else if (semanticHint != null) {
			// ビジュアルIDによる判定
			int type = Integer.parseInt(semanticHint);
			switch (type) {
			case DaoComponentElementEditPart.VISUAL_ID :
				return false;
			case BizProcessControllerComponentElementEditPart.VISUAL_ID :
				return false;
			case FunctionComponentElementEditPart.VISUAL_ID :
				return false;
			case EnderElementEditPart.VISUAL_ID :
				return false;
			case BizProcessControllerComponentElement2EditPart.VISUAL_ID :
				return false;
			case DaoComponentElement2EditPart.VISUAL_ID :
				return false;
			case EnderElement2EditPart.VISUAL_ID :
				return false;
			case FunctionComponentElement2EditPart.VISUAL_ID :
				return false;
			case BreakEditPart.VISUAL_ID :
				return false;
			case ContinueEditPart.VISUAL_ID :
				return false;
			// IDs not listed, and descriptors with neither element nor hint, count as having an
			// inner structure.
			default:
				 break;
			}
		}
		return true;
		
		
	}
	
    /**
     * 単一構造の場合、構造の入接続と出接続を作ります
     * @param relationEditPart
     * @param viewDescriptor
     * @param cc
     */
	private void setDefaultFunctionView(RelationEditPart relationEditPart,CreateViewRequest.ViewDescriptor viewDescriptor,CompositeTransactionalCommand cc) {

		// With no hint, only the diagram refresh command is composed and the relation is left as
		// it is.
		if (viewDescriptor != null && viewDescriptor.getSemanticHint() == null) {
			// テンプレート利用の場合
	         CompositeTransactionalCommand  makeDumyCommand = CTRLayoutUtil.refreshDiagramCommand(relationEditPart.getEditingDomain(),(BizProcessControllerComponent)((View)relationEditPart.getRoot().getContents().getModel()).getElement());
			  cc.compose(makeDumyCommand);
		} else {
			
     		ShapeNodeEditPart source = (ShapeNodeEditPart) relationEditPart.getSource();
     		ShapeNodeEditPart target = (ShapeNodeEditPart) relationEditPart.getTarget();
     		
     		// 初期化のために接続の切断
     		DeleteCommand  delCommand = new DeleteCommand((View)relationEditPart.getModel());
     		// The relation's view is deleted first, then its model element is destroyed.
     		cc.add(delCommand);
     		
     		// リレーション要素の破棄
     	 	DestroyElementRequest destroyRequest = new DestroyElementRequest(
     				((View)relationEditPart.getModel()).getElement(), false);
     		// The destroy request needs the relation's editing domain to run.
     		destroyRequest.setEditingDomain(relationEditPart.getEditingDomain());
     		DestroyElementCommand destroyCommand = new DestroyElementCommand(destroyRequest);
     		// Destroy command for the relation element, added after the view delete.
     		cc.add(destroyCommand);

     		// Both new connections use the Relation_3001 type and its semantic hint.
     		CreateConnectionViewAndElementRequest seqFlowRequest = new CreateConnectionViewAndElementRequest(App_producer_ctrElementTypes.Relation_3001,
   				 ((IHintedType) App_producer_ctrElementTypes.Relation_3001).getSemanticHint(), relationEditPart.getDiagramPreferencesHint());
         // The descriptor is given as the target; the deferred command resolves the new node's
         // view through it when it runs, after the view exists.
         ICommand createSequenceFlowCmd = new DeferredCreateConnectionViewAndElementCommand(seqFlowRequest,
   				new EObjectAdapter((View) ((IGraphicalEditPart) source).getModel()), viewDescriptor, relationEditPart.getViewer());
         // First new connection: old source to new node.
         cc.compose(createSequenceFlowCmd);
     
         // A fresh request is built, since each deferred command keeps its own request.
         seqFlowRequest = new CreateConnectionViewAndElementRequest(App_producer_ctrElementTypes.Relation_3001,
				 ((IHintedType) App_producer_ctrElementTypes.Relation_3001).getSemanticHint(), relationEditPart.getDiagramPreferencesHint());
      // Second new connection: new node to old target, the descriptor now the source.
      createSequenceFlowCmd = new DeferredCreateConnectionViewAndElementCommand(seqFlowRequest,
				 viewDescriptor,   new EObjectAdapter((View) ((IGraphicalEditPart) target).getModel()), relationEditPart.getViewer());
      
      // Composed after the first, so cc ends with source→node, then node→target.
      cc.compose(createSequenceFlowCmd);
		}
	}
	
	
	
   /**
    * コンテナでの再レイアウト
    * @param domain ドメイン
    * @param container コンテナ
    * @return リフレッシュコマンド
    */
   public static CompositeTransactionalCommand refreshDiagramCommand(
         TransactionalEditingDomain domain,
         BizProcessControllerComponent container) {

      // The two sub commands are run in the order they are added to this composite.
      CompositeTransactionalCommand command = new CompositeTransactionalCommand(
            domain, DiagramUIMessages.AddCommand_Label);

      // One Sign instance is shared by both sub commands, so the remove step works on the same
      // object the create step uses.
      Sign sign = CtrFactory.eINSTANCE.createSign();

      // Create step for the Sign in the given container; no affected files are passed.
      SubEditPartCreateCommand subCommand = new SubEditPartCreateCommand(domain,
            "MakeSubEntity", null);
      subCommand.setSign(sign);
      subCommand.setMContainer(container);
      command.add(subCommand);

      // Remove step, set up with the same Sign and container.
      RemoveSubEditPartCommand rmvCmd = new RemoveSubEditPartCommand(domain,
            "RemoveSubEntity", null);
      rmvCmd.setSign(sign);
      rmvCmd.setMContainer(container);

      // Added after the create step, so it runs second.
      command.add(rmvCmd);

      // Returned unexecuted; the caller decides where to compose it.
      return command;
   }

}
