/*
 * Builds the auto-pass property section for a work node: a numeric auto-pass term field, and,
 * unless the node is a draft route, a "use" checkbox and a multi-select table of target executors
 * with search and delete buttons. createControls builds the widgets and stores them in fields, and
 * bind later ties the term text and the checkbox to the node's AutoPassInfoOptionModel. bind also
 * registers a property-change listener that resets the table input whenever the model reports a
 * new "autoPassTarget" value. Search and delete rebuild the shared autoPassTargetItems list and
 * commit it through an undoable SetAutoPassTargetInfoOperation on the editor's operation history.
 * A null autoPassTargetSection marks the draft-route case, in which the target widgets do not
 * exist.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.ExceptionHandler;
import jp.co.eldeto.system.bpw.designer.client.ui.ExecutorTableViewer;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.ObservableRegistry;
import jp.co.eldeto.system.bpw.designer.client.ui.SearchParameterWithProgress;
import jp.co.eldeto.system.bpw.designer.client.ui.io.IProcessAuthorityReader;
import jp.co.eldeto.system.bpw.designer.client.ui.io.ProcessAuthorityReader;
import jp.co.eldeto.system.bpw.designer.client.ui.operations.SetAutoPassTargetInfoOperation;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ExecutorInfoModelCreator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.CompositeValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.NegativeNumberValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.NumberValidator;
import jp.co.eldeto.system.bpw.designer.model.AutoPassInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.rcp.common.client.databinding.TextUtils;
import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.wizards.SearchWizard;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 自動パスのプロパティセクションです
 */
public class WorkAutoPassSection extends AbstractWorkNodeSection
{
    /** 自動パスプロバティセクション */
    private Composite parent;

    /** 自動パス期限Text */
    private Text autoPassLimitText;

    /** 自動パス条件:対象Button */
    private Button autoPassTargetButton;

    /** 自動パス条件:対象Table Viewer */
    private TableViewer autoPassTargetSearchTableViewer;

    /** 自動パス条件:対象検索Button */
    private Button targetSearchButton;

    /** 自動パス条件:対象削除Button */
    private Button targetDeleteButton;

    /** 自動パス情報 */
    private AutoPassInfoOptionModel autoPassInfo;

    /** 自動パス条件:対象Table Item */
    private List<ExecutorInfoModel> autoPassTargetItems;

    /** 自動パス期限Section */
    private Section autoPassLimitSection;

    /** 自動パス条件:対象Section */
    private Section autoPassTargetSection;

    /** オブザーバーレジストリ */
    private final ObservableRegistry observableRegistry = new ObservableRegistry();

    /**
     * 自動パスセクションのコントロールを生成します.
     */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage)
    {
        // The superclass setup runs before any widget is built here; the widget factory and work
        // node type used below are inherited from it.
        super.createControls(parent, tabbedPropertySheetPage);

        // Kept so that bind can attach the binding error handler to this composite.
        this.parent = parent;

        GridLayout layout = new GridLayout();
        GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);

        parent.setLayout(layout);
        parent.setLayoutData(layoutData);

        createAutoPassLimitSection(parent);

        // Draft routes get only the term section, so the target widgets, their listeners and the
        // disabled delete button are created only for other node types.
        if (getWorkNodeType() != WorkNodeType.DRAFT_ROUTE)
        {
            createAutoPassTargetSection(parent);
            setListener();
            // Delete starts disabled because the table has no selection yet;
            // AutoPassTargetSelectionListener enables it once rows are selected.
            changeAutoPassTargetDeletable(false);
        }
        else
        {
            // Leaves the field null so that bind skips the target-table and checkbox binding.
            clearAutoPassTargetSection();
        }
    }

    /**
     * 対象の作業ノードモデルを元にデータバインディングを行います.
     * 
     * @param dataBindingContext データバインディングコンテキスト
     * @param nodeModel 作業ノードモデル
     */
    @Override
    protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel)
    {
        // Cached in a field because the search and delete handlers read the current target array
        // from this model.
        autoPassInfo = nodeModel.getAutoPassInfo();
        // Target-to-model updates are checked by the number and non-negative validators, then
        // converted; the model-to-target strategy is left at its default. The converter normalises
        // integer text, so "0012" is parsed to 12 and stored as "12". Text that fails to parse is
        // returned unchanged, and the validators report the error for it.
        dataBindingContext.bindValue(SWTObservables.observeText(autoPassLimitText, SWT.Modify), BeansObservables.observeValue(autoPassInfo, "autoPassTermDate"), createTargetToModelUpdateValueStrategy().setAfterGetValidator(buildAutoPassTermDateAfterGetValidator()).setConverter(new IConverter()
        {
            @Override
            public Object convert(Object value)
            {
                if (value != null)
                {
                    try
                    {
                        int autoPassDate = Integer.parseInt(value.toString());
                        return String.valueOf(autoPassDate);
                    }
                    catch (NumberFormatException e)
                    {
                        // NOP
                    }
                }
                return value;

            }

            @Override
            public Object getFromType()
            {
                // No source or destination type is declared for this text-to-text conversion.
                return null;
            }

            @Override
            public Object getToType()
            {
                return null;
            }
        }), null);

        // Runs only when the target section was built, i.e. the node is not a draft route.
        if (autoPassTargetSection != null)
        {
            // Copies the targets into a growable ArrayList because search and delete call clear
            // and addAll on it, which the fixed-size list from Arrays.asList would reject. The
            // viewer is given this same list object as its input.
            autoPassTargetItems = new ArrayList<ExecutorInfoModel>(Arrays.asList(autoPassInfo.getAutoPassTarget()));
            autoPassTargetSearchTableViewer.setInput(autoPassTargetItems);
            // Binds the checkbox to enableAutoPass with default strategies in both directions.
            dataBindingContext.bindValue(SWTObservables.observeSelection(autoPassTargetButton), BeansObservables.observeValue(autoPassInfo, "enableAutoPass"), null, null);
        }

        // Disposes any earlier registrations first, so that repeated binds do not keep stacking
        // listeners on node models.
        observableRegistry.dispose();
        observableRegistry.register(nodeModel.getAutoPassInfo(), new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent event)
            {
                String propertyName = event.getPropertyName();
                // Ignores other properties and skips the refresh when the viewer was never built
                // (draft route) or its table is already disposed. After this the viewer shows the
                // event's new value instead of autoPassTargetItems.
                if (propertyName.equals("autoPassTarget") && (autoPassTargetSearchTableViewer != null) && (!autoPassTargetSearchTableViewer.getTable().isDisposed()))
                {
                    autoPassTargetSearchTableViewer.setInput(event.getNewValue());
                }
            }
        });

        // Routes binding errors from this context to the section's parent composite.
        SectionUtils.bindErrorHandler(parent, dataBindingContext);
    }

    /**
     * 自動パス期限のモデルへの設定後のバリデータ作成
     * 
     * @return CompositeValidator
     */
    private CompositeValidator buildAutoPassTermDateAfterGetValidator()
    {
        // Both checks use the same error message: the value must be numeric and must not be
        // negative.
        CompositeValidator validator = new CompositeValidator();
        validator.add(new NumberValidator(Messages.getString("WorkNodeAutoPassWizardPage.errorMessage")));
        validator.add(new NegativeNumberValidator(Messages.getString("WorkNodeAutoPassWizardPage.errorMessage")));
        return validator;
    }

    /**
     * 自動パス期限Sectionを生成します.
     * 
     * @param parent
     */
    private void createAutoPassLimitSection(Composite parent)
    {
        // The term section fills the width but does not grow vertically, which leaves the
        // remaining height to the target section.
        GridData layoutData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        autoPassLimitSection = getCustomWidgetFactory().createSection(parent, Section.TITLE_BAR);
        autoPassLimitSection.setText(Messages.getString("WorkAutoPassSection.message1"));
        autoPassLimitSection.setLayoutData(layoutData);

        Composite autoPassLimitComposite = createAutoPassLimitComposite(autoPassLimitSection);
        autoPassLimitSection.setClient(autoPassLimitComposite);
    }

    /**
     * 自動パス期限Compositeを生成します.
     * 
     * @param parent
     * @return
     */
    private Composite createAutoPassLimitComposite(Composite parent)
    {
        // The composite is created on the term section, which is the same object the caller passes
        // in.
        Composite autoPassLimitComposite = getCustomWidgetFactory().createComposite(autoPassLimitSection);
        autoPassLimitComposite.setLayout(new GridLayout(3, false));

        getCustomWidgetFactory().createLabel(autoPassLimitComposite, Messages.getString("WorkAutoPassSection.message2"));
        autoPassLimitText = getCustomWidgetFactory().createText(autoPassLimitComposite, "", SWT.RIGHT);
        // Restricts input to numeric text, and the 9-character limit keeps the value at most
        // 999,999,999, below Integer.MAX_VALUE (2,147,483,647), so parseInt in the bind converter
        // cannot overflow.
        TextUtils.toNumeric(autoPassLimitText);
        autoPassLimitText.setTextLimit(9);
        GridData gridData = new GridData();
        gridData.widthHint = 87;
        autoPassLimitText.setLayoutData(gridData);
        getCustomWidgetFactory().createLabel(autoPassLimitComposite, Messages.getString("WorkAutoPassSection.message3"));
        return autoPassLimitComposite;
    }

    /**
     * 自動パス条件:対象Sectionを生成します.
     * 
     * @param parent
     */
    private void createAutoPassTargetSection(Composite parent)
    {
        GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
        autoPassTargetSection = getCustomWidgetFactory().createSection(parent, Section.TITLE_BAR);
        autoPassTargetSection.setText(Messages.getString("WorkAutoPassSection.message4"));
        autoPassTargetSection.setLayoutData(layoutData);

        Composite autoPassTargetComposite = createAutoPassTargetComposite(autoPassTargetSection);
        autoPassTargetSection.setClient(autoPassTargetComposite);
    }

    /**
     * 【自動パス条件：対象】Compositeを生成します.
     * 
     * @param parent
     * @return
     */
    private Composite createAutoPassTargetComposite(Composite parent)
    {
        GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
        Composite autoPassTargetComposite = getCustomWidgetFactory().createComposite(parent);
        autoPassTargetComposite.setLayoutData(layoutData);
        autoPassTargetComposite.setLayout(new GridLayout());
        // Stacks the children in a single column: a label, the checkbox, a second label, the
        // table, and the button row.
        getCustomWidgetFactory().createLabel(autoPassTargetComposite, Messages.getString("WorkAutoPassSection.object"));
        createAutoPassTargetGroup(autoPassTargetComposite);
        getCustomWidgetFactory().createLabel(autoPassTargetComposite, Messages.getString("WorkAutoPassSection.target"));
        createAutoPassTargetSearchTable(autoPassTargetComposite);
        createAutoPassTargetButtonComposite(autoPassTargetComposite);
        return autoPassTargetComposite;
    }

    /**
     * 【自動パス条件：対象】担当者Checkboxを生成します.
     * 
     * @param parent
     */
    private void createAutoPassTargetGroup(Composite parent)
    {
        autoPassTargetButton = getCustomWidgetFactory().createButton(parent, Messages.getString("WorkAutoPassSection.use"), SWT.CHECK);
    }

    /**
     * 【自動パス条件：対象】Tableを生成します.
     * 
     * @param parent
     */
    private void createAutoPassTargetSearchTable(Composite parent)
    {
        // SWT.MULTI allows several rows to be selected at once; deleteAutoPassTargets removes
        // every selected row.
        Table table = getCustomWidgetFactory().createTable(parent, SWT.MULTI);
        @SuppressWarnings("unused")
        TableColumn column = new TableColumn(table, SWT.LEFT);
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        autoPassTargetSearchTableViewer = new ExecutorTableViewer(table);
    }

    /**
     * 【自動パス条件：対象】ButtonペインCompositeを生成します.
     * 
     * @param parent
     */
    private void createAutoPassTargetButtonComposite(Composite parent)
    {
        Composite buttonComposite = getCustomWidgetFactory().createComposite(parent);
        // Two columns place the search and delete buttons side by side.
        buttonComposite.setLayout(new GridLayout(2, false));
        targetSearchButton = getCustomWidgetFactory().createButton(buttonComposite, Messages.getString("WorkAutoPassSection.search"), SWT.PUSH);
        targetDeleteButton = getCustomWidgetFactory().createButton(buttonComposite, Messages.getString("WorkAutoPassSection.delete"), SWT.PUSH);
    }

    /**
     * リスナー登録
     */
    private void setListener()
    {
        targetSearchButton.addSelectionListener(new AutoPassTargetSearchListener());
        targetDeleteButton.addSelectionListener(new AutoPassTargetDeleteListener());
        // Uses a post-selection listener, so the delete button state follows the table selection
        // once it has settled.
        autoPassTargetSearchTableViewer.addPostSelectionChangedListener(new AutoPassTargetSelectionListener());
    }

    /**
     * ドラフト経路の場合はAutoPassTarget部分を破棄 
     */
    private void clearAutoPassTargetSection()
    {
        autoPassTargetSection = null;
    }

    /**
     * 【自動パス条件：対象】の Searchのパラメータを生成
     * 
     * @return
     * @throws ConnectionException 
     */
    private Parameter createAutoPassTargetSearchParameter() throws ConnectionException
    {
        // Reads the effective date and process definition code from the designer model's basic
        // info, then loads that process's role IDs through the connector, which can throw
        // ConnectionException.
        IClientConnectorProvider provider = super.getConnectorProvider();
        BPWDesignerInfoModel designerInfoModel = super.getContext().getModel();
        ProcessBasicModel basicModel = designerInfoModel.getBasicInfo();

        String effectiveDate = basicModel.getEffectiveDate();
        String procDefCd = basicModel.getProcDefCd();

        IProcessAuthorityReader roleReader = new ProcessAuthorityReader(provider);
        String[] roleIds = roleReader.getRoleIds(procDefCd);

        Parameter parameter = new Parameter();
        // Lets the search offer five groupings: department, main department, public, private and
        // role.
        parameter.put(Parameter.Key.GROUPINGS, new Parameter.GroupType[]
        {
                Parameter.GroupType.DEPARTMENT, //
                Parameter.GroupType.DEPARTMENT_MAIN, //
                Parameter.GroupType.PUBLIC, //
                Parameter.GroupType.PRIVATE, //
                Parameter.GroupType.ROLE,//
        });

        // Allows multiple selection, restricts the search to the login user, sets the effective
        // date as the target date, and passes the role IDs fetched above.
        parameter.put(Parameter.Key.MULTIPLE_SELECTION, true);
        parameter.put(Parameter.Key.LOGIN_USER_ONLY, true);
        parameter.put(Parameter.Key.TARGET_DATE, effectiveDate);
        parameter.put(Parameter.Key.ROLE_IDS, roleIds);
        return parameter;
    }

    /**
     * 自動パス条件：対象を検索.
     * 
     * @throws Exception 
     */
    private void searchAutoPassTarget() throws Exception
    {
        // Any widget in this section shares the same shell, so the delete button only supplies the
        // dialog's parent shell.
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(targetDeleteButton.getShell());
        SearchParameterWithProgress runnable = new SearchParameterWithProgress()
        {

            @Override
            protected Parameter getTargetSearchParameter() throws ConnectionException
            {
                return createAutoPassTargetSearchParameter();
            }
        };

        try
        {
            // The parameter, including the role lookup, is built by the runnable under a
            // cancelable progress dialog and is then read back with getParameter. Cancelling
            // raises InterruptedException, which is swallowed so that no wizard opens. A failure
            // inside the runnable arrives as InvocationTargetException and is rethrown to the
            // search listener.
            dialog.run(true, true, runnable);

            ISearchAdapter searchAdapter = new SearchAdapter("bpw.executor.autopasstarget", getConnectorProvider(), runnable.getParameter());

            // Once open returns, the selections are read back from the same adapter.
            SearchWizard.open(new Shell(), searchAdapter);
            setAutoPassTargetSearchResult(searchAdapter);
        }
        catch (InvocationTargetException e)
        {
            throw e;
        }
        catch (InterruptedException e)
        {
            // NOP
        }
    }

    /**
     * 自動パス条件：対象の検索結果を画面に反映また操作ペインを更新します.
     * 
     * @param searchAdapter
     */
    private void setAutoPassTargetSearchResult(ISearchAdapter searchAdapter)
    {
        // Null or empty selections leave the table and the model untouched, and no operation is
        // executed.
        List<ISearchSelection> searchSelections = searchAdapter.getSelections();

        if ((searchSelections != null) && (searchSelections.size() > 0))
        {
            List<ExecutorInfoModel> selections = ExecutorInfoModelCreator.createExecutorInfo(searchSelections);

            // Merges the chosen executors into the model's current target array, not into the
            // table list.
            List<ExecutorInfoModel> appended = ExecutorInfoModelCreator.append(autoPassInfo.getAutoPassTarget(), selections);

            // Refills the existing list in place, so the list object given to the viewer in bind
            // stays the same.
            autoPassTargetItems.clear();
            autoPassTargetItems.addAll(appended);

            // Commits the new list through an undoable operation, so the change can be undone and
            // redone in the editor.
            execute(new SetAutoPassTargetInfoOperation(//
                    Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), //
                    getNodeModel(), //
                    autoPassTargetItems, getEditor()));
        }

    }

    /**
     * 自動パス条件：対象の行削除 
     */
    private void deleteAutoPassTargets()
    {
        Table table = autoPassTargetSearchTableViewer.getTable();

        // Maps each selected row index back to the ExecutorInfoModel stored as that row's data.
        int[] selections = table.getSelectionIndices();

        if ((selections != null) && (selections.length > 0))
        {
            List<ExecutorInfoModel> removeList = new ArrayList<ExecutorInfoModel>();
            for (int index : selections)
            {
                ExecutorInfoModel remove = (ExecutorInfoModel) table.getItem(index).getData();
                removeList.add(remove);
            }

            ExecutorInfoModelCreator.remove(autoPassInfo.getAutoPassTarget(), removeList);

            // Rebuilds the list from the model's current targets and then drops the selected
            // entries. For example, with targets [A, B, C] and rows 0 and 2 selected, the list
            // becomes [B].
            autoPassTargetItems.clear();
            autoPassTargetItems.addAll(Arrays.asList(autoPassInfo.getAutoPassTarget()));
            autoPassTargetItems.removeAll(removeList);

            execute(new SetAutoPassTargetInfoOperation(//
                    Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), //
                    getNodeModel(), //
                    autoPassTargetItems, getEditor()));
        }
    }

    private void changeAutoPassTargetDeletable(boolean isDeletable)
    {
        // Guards against the button having been disposed along with the section.
        if(targetDeleteButton.isDisposed() == false)
        {
            targetDeleteButton.setEnabled(isDeletable);
        }
    }

    /**
     * 自動パス条件：対象の処理選択状態を変更するリスナ 
     */
    private class AutoPassTargetSelectionListener implements ISelectionChangedListener
    {

        @Override
        public void selectionChanged(SelectionChangedEvent evt)
        {
            IStructuredSelection sel = (IStructuredSelection) evt.getSelection();

            // Delete is enabled only while at least one row is selected.
            changeAutoPassTargetDeletable(!sel.isEmpty());
        }

    }

    /**
     * 処理対象の担当検索用リスナ
     */
    private class AutoPassTargetSearchListener extends SelectionAdapter
    {
        /**
         * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        @Override
        public void widgetSelected(SelectionEvent evt)
        {
            try
            {
                searchAutoPassTarget();
            }
            catch (Exception e)
            {
                // Any failure in the search, including connection errors and the rethrown
                // InvocationTargetException, is reported on the workbench window's shell.
                ExceptionHandler.handle(getPart().getSite().getWorkbenchWindow().getShell(), e);
            }
        }
    }

    /**
     * 自動パス条件：対象の削除用リスナ 
     */
    private class AutoPassTargetDeleteListener extends SelectionAdapter
    {

        @Override
        public void widgetSelected(SelectionEvent evt)
        {
            deleteAutoPassTargets();
        }
    }

    /**
     * Undo/Redo用のトランザクションを実行します.
     * 
     * @param operation トランザクション単位となる操作
     */
    private void execute(IUndoableOperation operation)
    {
        try
        {
            // The undo context is attached before execution, so that the operation is recorded
            // under this editor's undo context.
            operation.addContext(getUndoContext());
            getOperationHistory().execute(operation, null, null);
        }
        catch (ExecutionException e)
        {
            // A failed operation is reported to the user instead of propagating out of the
            // handler.
            ExceptionHandler.handle(getPart().getSite().getWorkbenchWindow().getShell(), e);
        }
    }

    /**
     * オブザーバーを解除してセクションを破棄します.
     */
    @Override
    public void dispose()
    {
        // Releases the model listener before the superclass disposes the section.
        observableRegistry.dispose();
        super.dispose();
    }
}
