/*
 * Common base for the designer's tabbed property sections. The framework calls createControls and
 * then setInput with the workbench part and selection. setInput resolves the BPWEditor from the
 * part and, for a one-element selection, dispatches to the typed overload for NodeModel, FlowModel
 * or BPWDesignerInfoModel, which subclasses override. The class also supplies the widget toolkit,
 * the editor's connector provider and context, and data binding pieces built from the part's
 * operation history and undo context, so edits made through bindings go into that history.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * プロパティセクションの抽象クラス。
 *
 *
 * プロパティセクションの共通メソッド・依存関係を提供。
 *
 */
abstract class AbstractSection extends AbstractPropertySection {

    /**
     * エディタ
     */
    private BPWEditor editor;

    /**
     * コンストラクタ
     */
    public AbstractSection() {
    }

    /**
     * The tabbed property sheet builds the controls before the first setInput; the page belongs to the
     * active editor, so getConnectorProvider and getContext can be used here already.
     */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);
        // The page's active editor is used only while no editor is known yet; setInput later
        // replaces it with the adapter of the actual part.
        IEditorPart activeEditor = tabbedPropertySheetPage.getSite().getPage().getActiveEditor();
        if( (editor == null) && (activeEditor != null) ) {
            editor = activeEditor.getAdapter(BPWEditor.class);
        }
    }

    /*
     * (非 Javadoc)
     *
     *
     * @see org.eclipse.ui.views.properties.IPropertySection#setInput(org.eclipse
     * .ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);

        // The editor is reassigned on every setInput call, so it follows the part that produced
        // the selection.
        editor = part.getAdapter(BPWEditor.class);

        // Only a StructuredSelection of exactly one element is forwarded. Empty or multiple
        // selections leave the current model and bindings in place.
        if( selection instanceof StructuredSelection) {
            if( ((StructuredSelection) selection).size() == 1 ) {
                Object firstElement = ((StructuredSelection) selection).getFirstElement();
                if( firstElement instanceof NodeModel ) {
                    // The cast selects the matching typed overload. Elements of any other type are
                    // ignored.
                    setInput((NodeModel)firstElement);
                } else if( firstElement instanceof FlowModel ) {
                    setInput((FlowModel)firstElement);
                } else if( firstElement instanceof BPWDesignerInfoModel ) {
                    setInput((BPWDesignerInfoModel)firstElement);
                }
            }
        }
    }

    /**
     * ノードを一つ選択した場合に呼び出されるメソッド。セクションはは内部でノード情報をセットする。
     *
     * @param nodeModel ノードモデル
     */
    protected void setInput(NodeModel nodeModel) {
    }

    /**
     * フローを一つ選択した場合に呼び出されるメソッド。セクションはは内部でフロー情報をセットする。
     *
     * @param flowModel フローモデル
     */
    protected void setInput(FlowModel flowModel) {}

    /**
     * ドキュメント全体を選択した場合に呼び出されるメソッド。セクションはは内部でドキュメント情報をセットする。
     *
     * @param designerInfoModel フォーム全体モデル
     */
    protected void setInput(BPWDesignerInfoModel designerInfoModel) {}

    /**
     * このセクションを持つBPWエディタを取得します。
     *
     * @return BPWEditor
     */
    protected BPWEditor getEditor() {
        return editor;
    }

    /**
     * クライアントコネクタを取得します。
     *
     * @return IClientConnectorProvider
     */
    protected IClientConnectorProvider getConnectorProvider() {
        // This needs editor to have been set by createControls or setInput first.
        return editor.getConnectorProvider();
    }

    /**
     * コンテクストを取得します。
     *
     * @return BPWContext
     */
    protected BPWContext getContext() {
        return editor.getContext();
    }

    /*
     * (非 Javadoc)
     *
     *
     * @see
     * org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#getWidgetFactory
     * ()
     */
    @Override
    public TabbedPropertySheetWidgetFactory getWidgetFactory() {
        // 使用禁止メソッドのため
        throw new UnsupportedOperationException();
    }

    /**
     * 拡張Widget(CustomFormToolkit)を取得します。
     *
     * @return 拡張Widget(CustomFormToolkit)
     */
    public CustomFormToolkit getCustomWidgetFactory() {
        // This calls the superclass factory directly, because this class's own getWidgetFactory
        // throws UnsupportedOperationException. Each call builds a new toolkit wrapper.
        return new CustomFormToolkit(super.getWidgetFactory());
    }

    /**
     * Both undo lookups go through getPart(), which is only set once the framework's setInput has
     * run.
     */
    protected IOperationHistory getOperationHistory() {
        return getPart().getAdapter(IOperationHistory.class);
    }

    protected IUndoContext getUndoContext() {
        return getPart().getAdapter(IUndoContext.class);
    }

    /**
     * UndoableDataBindingContext を作成します。
     * @return UndoableDataBindingContext、作成できない場合はnull
     */
    protected DataBindingContext createDataBindingContext(){
        DataBindingContext databindingContext = null;
        IOperationHistory operationHistory = getOperationHistory();
        IUndoContext undoContext           = getUndoContext();

        // Both adapters are required. If either is missing, the method returns null rather than a
        // plain context.
        if( (operationHistory != null) && (undoContext != null) ){
                    databindingContext = new UndoableDataBindingContext(operationHistory,undoContext);
        }

        return databindingContext;
    }

    /**
     * UndoableUpdateValueStrategy を作成します。ViewからModelにデータをバインドする際に使用します。
     *
     * @return UndoableUpdateValueStrategy
     */
    protected UpdateValueStrategy createTargetToModelUpdateValueStrategy(){
        // The history is looked up through the part directly, which gives the same adapter as
        // getOperationHistory.
        IOperationHistory operationHistory = getPart().getAdapter(IOperationHistory.class);
        IUndoContext undoContext           = getUndoContext();

        return new UndoableUpdateValueStrategy(operationHistory,undoContext);
    }

    /**
     * This works like the no-argument version but passes the factory to the strategy, so a section
     * can supply how set operations are created.
     */
    protected UpdateValueStrategy createTargetToModelUpdateValueStrategy(UndoableUpdateValueStrategy.IDoSetOperationFactory factory){
        IOperationHistory operationHistory = getPart().getAdapter(IOperationHistory.class);
        IUndoContext undoContext           = getUndoContext();

        return new UndoableUpdateValueStrategy(operationHistory,undoContext,factory);
    }


    /**
     * Model-to-control updates use a plain strategy, so only control-to-model changes go through
     * the undoable one.
     */
    protected UpdateValueStrategy createModelToTargetUpdateValueStrategy(){
        return new UpdateValueStrategy();
    }
}
