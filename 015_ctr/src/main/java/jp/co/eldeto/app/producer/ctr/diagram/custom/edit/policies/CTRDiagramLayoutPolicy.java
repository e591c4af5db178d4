/*
 * Builds the GEF/GMF commands that keep the flow diagram a single column: it positions nodes that
 * are created, moved or resized, and restacks the nodes that follow them. Node creation takes one
 * of three paths. A group drop gets a single bounds command. A view-and-element drop gets a
 * centred bounds command for each new view. Any other create gets a deferred template command that
 * sizes a group's children when it runs. Each non-group path, and a block refresh request, then
 * moves every node after the insertion point down the diagram centre, 100 apart. The size and
 * group fields are shared state, written while a command is being built and read later in that
 * same build.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Group;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNodeEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests.CTRDiagramRefreshRequest;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;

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
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;

/**
 * Meant to be installed on the DiagramEditPart, since exciteConnection and the size helpers cast
 * or measure the host as the whole diagram.
 */
public class CTRDiagramLayoutPolicy extends XYLayoutEditPolicy {

	/** 追加対象ノードサイズ(幅)。 */
	private int   insertedNodeWidth  = 0;
	/** 追加対象ノードサイズ(高さ)。 */
	private int   insertedNodeHeight = 0;
	/* Group要素の開始座標 */
	private Point groupPosition;
	/* Group 要素アダプタ */
	private IAdaptable groupAdaptable;

	/**
	 * ノードの移動
	 */
	protected Command getMoveChildrenCommand(Request req) {
		// The extended-data flag "N" sends the request straight to the default XY move handling,
		// with no connection updates.
		ChangeBoundsRequest request = (ChangeBoundsRequest) req;
		if ("N".equals(request.getExtendedData().get("select_editPart_size"))) {
			return super.getMoveChildrenCommand(request);
		}
		CompoundCommand resize = new CompoundCommand();
		List children = request.getEditParts();
		// Only the first moved part decides the path, so at least one part is expected; the other
		// selected parts get no command on the custom path.
		GraphicalEditPart child = (GraphicalEditPart) children.get(0);
		if (child instanceof CTRNodeEditPart) {
			// The request's constraint is turned into model coordinates before the move command is
			// built from it.
			Command c = this.createDiagramMoveCommand(request, child, 
					this.translateToModelConstraint(getConstraintFor(request, child)));
			resize.add(c);
			return resize.unwrap();
		}
		return super.getMoveChildrenCommand(req);
	}

	/**
	 * ノードの移動コマンド
	 * 
	 * @param request
	 * @param child
	 * @param constraint
	 * @return
	 */
	protected Command createDiagramMoveCommand(final ChangeBoundsRequest request, final EditPart child, final Object constraint) {
		// 紐づくノードの位置を更新
		if(isNeedExcite(request, child, constraint)) {
			// 連携するノードの描画情報を更新
			this.exciteConnection(request, child, constraint);
		}
		// Any connection updates were already triggered above while this command was being built,
		// not when it is executed or undone.
		return super.createChangeConstraintCommand(request, child, constraint);
	}

	public void activate() {
		super.activate();
	}

	public void deactivate() {
		super.deactivate();
	}

	/**
	 * ノードの連携が必要の場合、True。
	 * 
	 * @param request
	 * @param child
	 * @param constraint
	 * @return
	 */
	private boolean isNeedExcite(ChangeBoundsRequest request, EditPart child, Object constraint) {
		// 開始・終了ノードの場合、連携しない。
		if(child instanceof StarterElementEditPart || child instanceof EnderElementEditPart) {
			return false;
		}
		return true;
	}

	/**
	 * ノードの連携逹する。
	 *
	 * @param request
	 * @param child
	 * @param constraint
	 */
	private void exciteConnection(ChangeBoundsRequest request, EditPart child, Object constraint) {
		// Each remaining connection receives this request carrying a copy of the drop location, so
		// the connections cannot change the caller's Point.
		MoveOnDiagramRequest req = new MoveOnDiagramRequest();
		// 移動後の座標が取得できない場合は処理しない。
		if(request.getLocation() == null) {
			return;
		}
		req.setLocation(request.getLocation().getCopy());
		req.setType("excite_connection");
		// The cast requires the host to be the diagram itself; the connections that get searched
		// are those in the host.
		DiagramEditPart diagramEditPart = (DiagramEditPart)getHost();
		List connections = CTRLayoutUtil.getConnectionsInHost(diagramEditPart);
		// 実行されたノードに左右で隣接するリレーションを除く。
		CTRLayoutUtil.removeEditPartRelation(connections, (IGraphicalEditPart)child);
		// The command each connection returns is discarded, so any effect comes from what that
		// connection does while handling the request.
		for (Object object : connections) {
			EditPart ep = (EditPart) object;
			ep.getCommand(req);
		}
	}

	/**
	 * The extra relation-based move is added only when the current relation's source and target
	 * are both direct children of this host, so relations into other containers are left alone.
	 */
	protected Command createChangeConstraintCommand(EditPart child, final Object constraint) {
		CompoundCommand resize = new CompoundCommand();
		RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
		if(relationEditPart != null && relationEditPart.getSource() != null) {
			if(relationEditPart.getTarget() != null) {
				// This check is nested under the source and target null checks, so getParent is
				// never called on a missing end.
				if(relationEditPart.getSource().getParent().equals(getHost())
						&& relationEditPart.getTarget().getParent().equals(getHost())) {
					resize.add(CTRLayoutUtil.getSDDMoveChildCommand(child, relationEditPart));
				}
			}
		}
		// The default constraint command is always added last, after any relation-based move.
		resize.add(super.createChangeConstraintCommand(child, constraint));
		return resize;
	}

    /**
     * ノードの創造コマンドを取得する。
     */
	protected Command getCreateCommand(final CreateRequest request) {
		// Every create path composes into one composite that runs as a single transaction on the
		// host's editing domain.
		TransactionalEditingDomain domain = ((IGraphicalEditPart) getHost()).getEditingDomain();
		CompositeTransactionalCommand cc = new CompositeTransactionalCommand(domain,  DiagramUIMessages.AddCommand_Label);
		// グループファイルの場合
		if(this.isCreateGoupRequest(request)) {
			// Group要素の座標をここで設定する。 The group goes where it is dropped; a request without a
			// location, as the diagram's refresh sends for a group it draws, puts it at the origin.
			this.groupPosition = request.getLocation() == null ? new Point(0, 0)
					: ((Rectangle) this.getConstraintFor(request)).getLocation();
			// groupPosition must be set before this call, because setGroupElementBoundsCommand
			// reads it; groupAdaptable was stored by isCreateGoupRequest in the condition above.
			this.setGroupElementBoundsCommand(this.getGroupAdaptable(), cc);
		} else {
			// Non-group creates need a current relation to insert into; with none, no command is
			// offered and the drop is refused.
			RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
			if(relationEditPart == null) {
				return null;
			}
			// View-and-element requests get explicit centred bounds now; other requests get a
			// command that sizes the group's children only when it executes.
			if(request instanceof CreateViewAndElementRequest) {
				// 挿入コマンドの創造
				this.setAddNodeCommand(request, domain, cc);
			} else {
				// The template command is added before the restack commands, so it runs first
				// inside the transaction.
				cc.add(this.getCreateTemplateCommand(domain,request));
				this.refresh(request, cc);
			}
		}
		// An empty composite reduces to null, and a null result tells GEF that the request cannot
		// be executed.
		if(cc.reduce() == null) {
			return null;
		}
		return new ICommandProxy(cc.reduce());
	}
	
	private ICommand getCreateTemplateCommand(TransactionalEditingDomain domain,CreateRequest request) {
		// An empty affected-files list is passed, so the command names no workspace files.
		return new CreateTemplateCommand(domain, "CreateTemplateCommand", Collections.EMPTY_LIST,request);
	}

	/**
	 * Wraps createTemplate so that the group-child sizing happens inside the transaction when the
	 * command runs, not while the command is being built.
	 */
	private class CreateTemplateCommand extends AbstractTransactionalCommand {
		CreateRequest request = null;
		public CreateTemplateCommand(TransactionalEditingDomain domain,
				String label, List affectedFiles,CreateRequest request) {
			super(domain, label, affectedFiles);
			this.request = request;
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
				IAdaptable info) throws ExecutionException {
			// The result is OK whatever createTemplate does, including when it returns early for
			// lack of a relation.
			createTemplate(request);
			return CommandResult.newOKCommandResult();
		}
	}

	/**
	 * ノードの追加から画面リフレッシュ。
     *
     * @param request
     * @param cc
	 */
    private void refresh(final CreateRequest request, final CompositeTransactionalCommand cc) {
        RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
        if (relationEditPart == null || relationEditPart.getSource() == null) {
            return;
        }
        // The request is expected to be a CreateViewRequest; only descriptors whose adapter
        // resolves to a known flow element are counted.
        List<BizProcessControllerElement> elements = this.getAddSDDElements((CreateViewRequest) request);
        int insertNodeHeight = 0;
        // Each element adds its height plus a 100 gap, and the trailing gap is removed below:
        // heights 50 and 80 give 50+100+80+100-100 = 230.
        for (BizProcessControllerElement element : elements) {
            int elementHeight = new CreateGroupCtrElementUtil().getElementHeight(element);
            insertNodeHeight = insertNodeHeight + elementHeight + 100;
        }
        // With no elements found, insertedNodeHeight keeps whatever value an earlier request left
        // in it.
        if (!elements.isEmpty()) {
            // 100はノード間の距離
            this.insertedNodeHeight = insertNodeHeight - 100;
        }
        TransactionalEditingDomain editingDomain = relationEditPart.getEditingDomain();
        // 対象ノードの下の全てノードを取得
        this.refresh(editingDomain, cc, relationEditPart);
    }

    private void createTemplate(final CreateRequest request) {
    	RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
    	if (relationEditPart == null || relationEditPart.getSource() == null) {
    		return;
    	}
    	// The relation is looked up again at execution time, so the group children are sized
    	// against whichever relation is current when the command runs.
    	List<BizProcessControllerElement> elements = this.getAddSDDElements((CreateViewRequest) request);
    	CreateGroupCtrElementUtil util = new CreateGroupCtrElementUtil();
    	//Editpartに事前に＋サイズをGroupに設定
    	util.setGroupChildBounds(elements, (ShapeNodeEditPart)relationEditPart.getSource());

	}

	/**
     * ノードの生成をセットします。
     *
     * @param request
     * @param domain
     * @param cc
     */
    private void setAddNodeCommand(final CreateRequest request, final TransactionalEditingDomain domain,
            final CompositeTransactionalCommand cc) {
        RelationEditPart relationEditPart = CTRLayoutUtil.getRelationEditPart();
        // View-and-element requests always reach this as CreateViewRequests; the relation check
        // repeats getCreateCommand's check.
        if(request instanceof CreateViewRequest && relationEditPart != null) {
            Iterator iter = ((CreateViewRequest)request).getViewDescriptors().iterator();
            CreateViewRequest.ViewDescriptor viewDescriptor;
            // New nodes are placed relative to the relation's source, the node above the insertion
            // point; with no source, nothing is added.
            ShapeNodeEditPart source = (ShapeNodeEditPart)relationEditPart.getSource();
            if(source == null) {
            	return;
            }
            while(iter.hasNext()) {
            	viewDescriptor = (CreateViewRequest.ViewDescriptor)iter.next();
            	// Each descriptor overwrites both size fields, so the x position uses that
            	// descriptor's own width, and the later restack uses only the last descriptor's
            	// height.
            	this.setInsertNodeWidth(viewDescriptor);
            	this.setInsertNodeHeight(viewDescriptor);
            	// 追加対象ノードのX座標のセンタリング設定
            	cc.compose(CTRLayoutUtil.getSetBoundsCommand(domain, viewDescriptor, getDiagramChildXPosition(insertedNodeWidth), CTRLayoutUtil.getDiagramChildYPosition(source)));
            }
            // The restack uses the shared insertedNodeHeight set in the loop above, so it must
            // come after the loop.
            this.refresh(domain, cc, relationEditPart);
        }
    }

    private List<BizProcessControllerElement> getAddSDDElements(CreateViewRequest request) {
        Iterator                          iter  = request.getViewDescriptors().iterator();
        CreateViewRequest.ViewDescriptor  viewDescriptor;
        IAdaptable                              adapter;
        List<BizProcessControllerElement> list  = new ArrayList<BizProcessControllerElement>();
        while (iter.hasNext()) {
            viewDescriptor = (CreateViewRequest.ViewDescriptor)iter.next();
            // Descriptors with no element adapter, or whose adapter matches no type in getAdapter,
            // are skipped.
            if (viewDescriptor != null && viewDescriptor.getElementAdapter() != null) {
                adapter = viewDescriptor.getElementAdapter();
                BizProcessControllerElement element = this.getAdapter(adapter);
                if(element != null) {
                    list.add(element);
                }
            }
        }
        return list;
    }

	private BizProcessControllerElement getAdapter(IAdaptable adapter) {
		// Types are tried in a fixed order and the first match wins, so an adapter that answers
		// for both IF and Control yields the IF.
		if(adapter.getAdapter(StarterElement.class) != null) {
			return adapter.getAdapter(StarterElement.class);
		} else if(adapter.getAdapter(EnderElement.class) != null) {
			return adapter.getAdapter(EnderElement.class);
		} else if(adapter.getAdapter(DaoComponentElement.class) != null) {
			return adapter.getAdapter(DaoComponentElement.class);
		} else if(adapter.getAdapter(BizProcessControllerComponentElement.class) != null) {
			return adapter.getAdapter(BizProcessControllerComponentElement.class);
		} else if(adapter.getAdapter(FunctionComponentElement.class) != null) {
			return adapter.getAdapter(FunctionComponentElement.class);
		}

		// ctr file
		else if(adapter.getAdapter(While.class) != null) {
			return adapter.getAdapter(While.class);
		} else if(adapter.getAdapter(For.class) != null) {
			return adapter.getAdapter(For.class);
		} else if(adapter.getAdapter(IF.class) != null) {
			return adapter.getAdapter(IF.class);
		} else if(adapter.getAdapter(Else.class) != null) {
			return adapter.getAdapter(Else.class);
		} else if(adapter.getAdapter(ElseIF.class) != null) {
			return adapter.getAdapter(ElseIF.class);
		} else if(adapter.getAdapter(TRY.class) != null) {
			return adapter.getAdapter(TRY.class);
		} else if(adapter.getAdapter(Catch.class) != null) {
			return adapter.getAdapter(Catch.class);
		} else if(adapter.getAdapter(Finally.class) != null) {
			return adapter.getAdapter(Finally.class);
		} else if(adapter.getAdapter(Control.class) != null) {
			return adapter.getAdapter(Control.class);
		}
		return null;
	}

    /**
        * 追加ノードより、下のノードのサイズを変更します。
        *
        * @param domain
        * @param cc
        * @param relationEditPart
        */
	private void refresh(TransactionalEditingDomain domain, CompositeTransactionalCommand cc, RelationEditPart relationEditPart) {
        // 対象ノードの下の全てノードを取得
		List allNextEditPart = CTRLayoutUtil.getAllNextEditPart(relationEditPart);
        // The nodes after the insertion start below the source node, leaving room for
        // insertedNodeHeight, as computed in getStartYPosition.
        this.setDiagramChildBounds(cc, allNextEditPart, domain, getStartYPosition(relationEditPart, insertedNodeHeight));

    }

    /**
     * Group要素追加のリクエストの場合、TURE
     *
     * @param request
     * @return
     */
    private boolean isCreateGoupRequest(CreateRequest request) {
    	// Only CreateViewRequests can be group requests; the scan stops at the first descriptor
    	// that adapts to Group.
    	if(request instanceof CreateViewRequest) {
    		Iterator iter = ((CreateViewRequest)request).getViewDescriptors().iterator();
    		CreateViewRequest.ViewDescriptor  viewDescriptor;
    		while(iter.hasNext()) {
    			viewDescriptor = (CreateViewRequest.ViewDescriptor)iter.next();
    			if(viewDescriptor != null && viewDescriptor.getElementAdapter() != null
    					&& null != viewDescriptor.getElementAdapter()
    					&& viewDescriptor.getElementAdapter().getAdapter(Group.class) != null) {
    				// The descriptor itself is stored, as an IAdaptable, so the bounds command
    				// targets the view it will create; getCreateCommand reads it right after this
    				// check.
    				this.setGroupAdaptable(viewDescriptor);
    				return true;
    			}
    		}
    	}
		return false;
    }

    /**
     * Holds whatever the last group request stored; it is not cleared after use.
     */
    public IAdaptable getGroupAdaptable() {
		return groupAdaptable;
	}

	public void setGroupAdaptable(IAdaptable groupAdaptable) {
		this.groupAdaptable =  groupAdaptable;
	}

	/**
     * Group要素の座標を設定するコマンドを追加します。
     *
     * @param adaptable
     * @param cc
     */
    private void setGroupElementBoundsCommand(IAdaptable adaptable, CompositeTransactionalCommand cc) {
        // The group is placed at groupPosition without centring, unlike the other nodes, which are
        // placed by getDiagramChildXPosition.
        TransactionalEditingDomain editingDomain = ((IGraphicalEditPart)this.getHost()).getEditingDomain();
		// The group's bounds come from groupPosition, which getCreateCommand takes from the request.
		SetBoundsCommand setBoundsCommand  = (SetBoundsCommand)CTRLayoutUtil.getSetBoundsCommand(editingDomain, adaptable, groupPosition.x,groupPosition.y);
        cc.compose(setBoundsCommand);
    }

    /**
     * 追加ノードのwidthを設定します。
     *
     * @param viewDescriptor
     */
    private void setInsertNodeWidth(CreateViewRequest.ViewDescriptor viewDescriptor) {
        // A descriptor with no semantic hint gives a width of 0, and so centres at half the
        // diagram width.
        String semanticHint     = viewDescriptor.getSemanticHint();
        int    elementWidth     = 0;
        if (null != semanticHint) {
            elementWidth = CTRLayoutUtil.getNodeWidth(CTRLayoutUtil.getNodeType(semanticHint));
        }
        this.insertedNodeWidth = elementWidth;
    }

    /**
     * 追加ノードのheightを設定します。
     * @param viewDescriptor
     */
    private void setInsertNodeHeight(CreateViewRequest.ViewDescriptor viewDescriptor) {
        String  semanticHint     = viewDescriptor.getSemanticHint();
        int     elementHeight    = 0;
        if (null != semanticHint) {
            elementHeight = CTRLayoutUtil.getNodeHeight(CTRLayoutUtil.getNodeType(semanticHint));
        }
        this.insertedNodeHeight = elementHeight;
    }

    /**
     * 追加ノードより下のノードの開始Y座標を計算します。
     * @param relationEditPart
     * @param insertNodeHeight
     * @return
     */
    private int getStartYPosition(RelationEditPart relationEditPart, int insertNodeHeight) {
        int y = 0;
        if (relationEditPart != null) {
            // Only the relation is checked for null; its source must exist, as the callers ensure
            // before they get here.
            Rectangle bounds = ((IGraphicalEditPart)relationEditPart.getSource()).getFigure().getBounds();
            // Source at y 100 with height 40, plus a 200 gap, plus an inserted height of 230,
            // gives 100+40+200+230 = 570.
            y    = bounds.y + bounds.height + 200 + insertNodeHeight;
        }
        return y;
    }

   /**
     * diagramWidthを取得します。
     *
     * @return
     */
    private int getDiagramWidth() {
        return this.getHostFigure().getBounds().width;
    }

    /**
     * diagramChildWidthを取得します。これはダイアグラムノードのxにセンタリングのために必要でした。
     *
     * @param childWidth
     * @return
     */
    private int getDiagramChildXPosition(int childWidth) {
        // Uses integer division: diagram width 800 and child width 120 give (800-120)/2 = 340; a
        // child wider than the diagram gets a negative x.
        return (this.getDiagramWidth() - childWidth)/2;
    }

    /**
     * グラフィカル要素のサイズを変更します。
     *
     * @param cc
     * @param list
     * @param domain
     * @param startYPosition
     */
    private void setDiagramChildBounds(CompositeTransactionalCommand cc, List<IGraphicalEditPart> list, TransactionalEditingDomain domain, int startYPosition) {
        // Parts are stacked in list order, each one 100 below the bottom of the previous one:
        // start 570, heights 40 and 60 give y 570, then 710, and the next part would go at 870.
        int                 YPosition            = startYPosition;
        Rectangle           rectangle            = null;
        for (IGraphicalEditPart editPart : list) {
            rectangle = editPart.getFigure().getBounds();
            // Heights and widths are read from the figures as they are now, before any of the
            // queued bounds commands have run.
            cc.add(CTRLayoutUtil.getSetBoundsCommand(domain, editPart, this.getDiagramChildXPosition(rectangle.width), YPosition));
            // ノード間の距離分を追加
            YPosition += rectangle.height+100;
        }
    }

    @Override
    public Command getCommand(Request request) {
        // A refresh request carries a block whose figure may not show its new size yet, so the new
        // height comes from the request.
        if (request instanceof CTRDiagramRefreshRequest) {
            // a block in the flow changed its size: the nodes after it go below its new height
            CTRDiagramRefreshRequest refresh = (CTRDiagramRefreshRequest) request;
            IGraphicalEditPart block = (IGraphicalEditPart) refresh.getChild();
            TransactionalEditingDomain domain = block.getEditingDomain();
            CompositeTransactionalCommand cc = new CompositeTransactionalCommand(domain, DiagramUIMessages.AddCommand_Label);
            // The first following node goes below the block's current y plus its new height plus
            // the standard line length; the nodes after it follow at 100 apart.
            this.setDiagramChildBounds(cc, CTRLayoutUtil.getAllNextEditPart(block), domain,
                    block.getFigure().getBounds().y + refresh.getChildHeight() + CTRLayoutUtil.CTR_DIAGRAM_LINE_LENGTH);
            // A proxy is returned even when no nodes follow the block, so the request always gets
            // a command.
            return new ICommandProxy(cc);
        }
        return super.getCommand(request);
    }
}
