/*
 * Replaces the model class of the selected diagram line: an edge with IFM becomes one without IFM,
 * and an edge without IFM becomes a view-to-view edge. isEnabled stores the first selected
 * connection in conn and picks the menu text from that connection's edit part type. doRun later
 * reads conn, so the line it changes is the one stored by the latest isEnabled call. The swap runs
 * as one transactional command in the operation history: add the new edge to the old edge's
 * container, copy its index, source and target, create a view for it between the same views, then
 * destroy the old line.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn;

import java.util.Collections;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.AbstractEdgeWithIFMEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;

/**
 * 線の形式変更アクション
 *
 *
 */
public class ChangeConnectionTypeDiagramAction extends DiagramAction {

    // 対象アクションを実行するページ
    private IWorkbenchPage page;
    // 選択中の線
    private ConnectionEditPart conn;

    /**
     * The page is kept because isEnabled reads its selection; calling isEnabled at the end of the
     * constructor sets conn and the text right away.
     */
    public ChangeConnectionTypeDiagramAction(IWorkbenchPage workbenchPage) {
        super(workbenchPage);
        this.page = workbenchPage;
        this.isEnabled();
    }

    /*
     * {@inheritDoc}
     */
    @Override
    protected void doRun(IProgressMonitor progressMonitor) {

        // 編集ドメインを取得
        TransactionalEditingDomain editingDomain = conn.getEditingDomain();
        if (editingDomain != null) {
            try {
                // Running an AbstractTransactionalCommand through the operation history performs
                // all the model edits below inside one write transaction on the line's editing
                // domain.
                OperationHistoryFactory.getOperationHistory().execute(
                        new AbstractTransactionalCommand(editingDomain, "change Connection Type", null) {

                            /**
                             * 古いアーチを破棄
                             *
                             * @param oldEdge
                             */
                            private void destroy(DirectedEdgeElement oldEdge) {
                                TransactionalEditingDomain editingDomain = conn.getEditingDomain();
                                // The second argument turns off the confirmation prompt; the
                                // destroy command comes from conn's edit part, so it removes the
                                // element the selected line shows, which is the old edge.
                                DestroyElementRequest request = new DestroyElementRequest(editingDomain, false);
                                Command command = conn.getCommand(new EditCommandRequestWrapper(request, Collections.EMPTY_MAP));
                                // The command is executed directly, within the transaction of the
                                // surrounding command.
                                command.execute();
                            }

                            /**
                             * 新しいアーチを複製
                             *
                             * @param oldEdge
                             * @param newEdge
                             */
                            private void clone(DirectedEdgeElement oldEdge, DirectedEdgeElement newEdge) {
                                // Index, source and target are copied, so the new line joins the
                                // same model nodes as the old one.
                                newEdge.setIdx(oldEdge.getIdx());

                                newEdge.setSource(oldEdge.getSource());
                                newEdge.setTarget(oldEdge.getTarget());

                                // The view type is looked up from the new edge's class, so the
                                // view created between the old line's source and target views
                                // matches the replacement class.
                                String aType = App_producer_stVisualIDRegistry.getType(App_producer_stVisualIDRegistry.getLinkWithClassVisualID(newEdge));
                                // 新しい線のビューを作成
                                ViewService.createEdge((View) conn.getSource().getModel(), (View) conn.getTarget().getModel(), newEdge, aType,
                                        App_producer_stDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
                            }

                            /*
                             * {@inheritDoc}
                             */
                            @Override
                            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                                // The element behind the selected line's notation view is the edge
                                // being replaced.
                                View edgeView = (View) conn.getAdapter(View.class);
                                DirectedEdgeElement oldEdge = (DirectedEdgeElement) edgeView.getElement();
                                DirectedEdgeElement newEdge = null;

                                // Only these two classes get a replacement: WithIFM maps to
                                // WithOutIFM, and WithOutIFM maps to a view-to-view edge.
                                if (oldEdge instanceof DirectedEdgeElementWithIFM) {
                                    newEdge = StFactory.eINSTANCE.createDirectedEdgeElementWithOutIFM();
                                }

                                if (oldEdge instanceof DirectedEdgeElementWithOutIFM) {
                                    newEdge = StFactory.eINSTANCE.createViewToViewDirectedEdgeElement();
                                }

                                // 親要素を取得してアーキ追加
                                ScreenTransitionComponent container = (ScreenTransitionComponent) oldEdge.eContainer();
                                // Destroying comes last because clone still reads the old edge's
                                // source and target and the conn's source and target views.
                                container.getEdges().add(newEdge);

                                // 複製
                                this.clone(oldEdge, newEdge);

                                // 旧アーキを破棄
                                this.destroy(oldEdge);

                                return CommandResult.newOKCommandResult();
                            }
                        }, new SubProgressMonitor(progressMonitor, 1), null);
            } catch (ExecutionException e) {
                // A failed execution is only printed; the user sees no dialog.
                e.printStackTrace();
            }
        }
    }

    /*
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        // 常に有効にする
        setEnabled(true);
        // 選択中のオブジェクトを線に変換(0番目)
        if (page.getSelection() instanceof StructuredSelection) {
            // A first selected element that is not a connection, or an empty selection, leaves
            // conn null, which doRun then dereferences.
            StructuredSelection sl = (StructuredSelection) page.getSelection();
            // getFirstElement returns null for an empty selection.
            Object first = sl.getFirstElement();
            conn = first instanceof ConnectionEditPart ? (ConnectionEditPart) first : null;
            // IFMなしの線の場合の表示文字列
            if( (Object) conn instanceof DirectedEdgeElementWithOutIFMEditPart){
                // If the line is neither kind, setText is not called and the previous text stays.
                setText(Messages.change_conn_type_text1);
            }
            // IFMありの線の場合の表示文字列
            if( conn instanceof AbstractEdgeWithIFMEditPart){
                setText(Messages.change_conn_type_text2);
            }
        }

        // Because setEnabled(true) ran above, this reports the action as enabled whatever is
        // selected.
        return super.isEnabled();
    }

    /*
     * {@inheritDoc}
     */
    @Override
    protected Request createTargetRequest() {
        // The request type string identifies the target request that the base class builds for
        // this action.
        return new Request("CHANGE_CONNECTION_TYPE");
    }

    /*
     * {@inheritDoc}
     * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#isSelectionListener()
     */
    @Override
    protected boolean isSelectionListener() {
        // Returning true makes the base class listen for selection changes, so the action is
        // refreshed as the user selects other elements.
        return true;
    }

}
