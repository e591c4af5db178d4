/*
 * An Eclipse workbench action that, once a project is selected, builds seven sample DAO component
 * models in memory and saves each one through ComponentManager. selectionChanged keeps the latest
 * structured selection. run continues only when that selection's first element is an IProject, and
 * then calls the seven generators one after another. Each generator starts from newDaoComponent,
 * which fills in producer id, id, the "dao" extension, an empty Interfaces container and a Java
 * method name. It then adds the CRUD type, the SQL text, input and output column descriptions and
 * sometimes a default ORDER BY, and saves with false as the last argument. The insert sample asks
 * the shared model operator for its two implementation flags, while the other samples set both
 * flags to true.
 */
package jp.co.eldeto.app.producer.core.component.actions;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.NullOrderingOption;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderingType;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * サンプル種別API コンポーネントファイルを生成するアクション
 */
public class GenerateSampleComponentFiles implements IWorkbenchWindowActionDelegate {
    /** 現在選択されているオブジェクト */
    private IStructuredSelection selection = null;

    /** Model操作インターフェイス */
    private ICoreModelOperator impl;

    /**
     * コンストラクタ
     */
    public GenerateSampleComponentFiles() {
        // One model operator is created per action instance and kept for its lifetime. In the
        // shown code only the insert sample reads it, to decide the login-group and system DAO
        // implementation flags.
        impl = new CoreModelOperatorImpl();
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    @Override
    public void dispose() {}

    /* (非 Javadoc)
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    @Override
    public void init(IWorkbenchWindow window) {}

    /* (非 Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    @Override
    public void run(IAction action) {
        // 選択前にコレを選択しそうなんだもの！！
        if(selection == null || !(selection.getFirstElement() instanceof IProject)) {
            // ダメ
            return;
        }

        // The cast cannot fail because the guard above returns unless the first element is an
        // IProject. Only the first element is used, so any further selected items are ignored.
        IProject selectedProject = (IProject)selection.getFirstElement();

        // The generators run in sequence with no error handling, so an exception from one stops
        // every generator after it. Each one saves under its own component id, and apart from the
        // project they share no state.
        genSelectDaoComponentSampleFiles(selectedProject);

        // The insert, update and delete samples cover the remaining CRUD types. The three calls
        // after them add further READ variants: one returning a list, one without an order clause,
        // and one using aliases.
        genInsertDaoComponentSampleFiles(selectedProject);
        genUpdateDaoComponentSampleFiles(selectedProject);
        genDeleteDaoComponentSampleFiles(selectedProject);
        genDaoComponentSampleFiles(selectedProject);
        genDaoComponentSampleNonOrder(selectedProject);
        genDaoComponentSampleFiles2(selectedProject);
    }

    /**
     * サンプル用のselect発行DAOコンポーネントを生成する。
     * @param project プロジェクト情報
     */
    @SuppressWarnings("null")
    private void genSelectDaoComponentSampleFiles(IProject project) {
        // The producer id is read here as well as inside newDaoComponent, so that the output model
        // reference below carries the same producer id as the component itself.
        String producerId = ProjectUtil.getProducerId(project);
        DAOComponent component = newDaoComponent(project, "aaa.bbb.ccc.sampleSelect");
        component.setCrudType(CrudType.READ);
        // The SQL has one placeholder, which matches the single input interface and the single
        // input column user_cd built below. The ORDER BY text matches the default order clause
        // assembled at the end of this method.
        component.setSqlStatement("SELECT user_cd, account_flag, notes FROM b_m_user_b WHERE user_cd like ? ORDER BY user_cd ASC, account_flag DESC");

        {
            // This Interface describes the DAO method parameter: a single, non-list, nillable
            // primitive string named userCd.
            Interface input = ModelFactory.eINSTANCE.createInterface();

            input.setIsList(false);
            // The primitive "string" type is looked up in the platform model and turned into a
            // RefModel reference, instead of being built by hand like the output reference below.
            input.setModel(PlatformModelUtil.getPrimitiveType("string").toRefModel());
            input.setNillable(Boolean.valueOf(true));
            input.setType(InterfaceType.TYPE_PRIMITIVE);
            input.setVariableName("userCd");

            component.getInputs().add(input);
        }

        {
            // The output Interface points at the XSD model "dm.sample.BMUserB". The reference is
            // built directly from producer id, extension and id without any lookup, so that model
            // must exist under those exact values for the reference to match.
            Interface output = ModelFactory.eINSTANCE.createInterface();
            output.setIsList(false);
            RefModel refOutputModel = ModelFactory.eINSTANCE.createRefModel();
            refOutputModel.setProducerId(producerId);
            refOutputModel.setFileExtension("xsd");
            refOutputModel.setId("dm.sample.BMUserB");
            output.setModel(refOutputModel);
            // The output is marked non-nillable, while the input above is nillable. A lookup by a
            // LIKE pattern may therefore be called with a null user code.
            output.setNillable(Boolean.valueOf(false));
            output.setType(InterfaceType.TYPE_XSD);
            output.setVariableName("BMUserBDTO");
            component.getOutputs().add(output);
        }

        // A single result matches the non-list output Interface. sampleSelectAll uses the same SQL
        // but sets this to false.
        component.setSingleResult(true);
        // Both implementation flags are fixed to true here. The insert sample instead derives them
        // from the project's data source settings.
        component.setGenLoginGroupDBDAOImpl(true);
        component.setGenSystemDBDAOImpl(true);

        {
            // The input column ties the SQL placeholder to column user_cd of b_m_user_b. Its
            // variable name is derived from the column name by ModelUtil.cuttingUnderbar, as for
            // every input column in this file.
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("user_cd");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            // The runtime option is enabled with type OPTIONAL and no fixed value, unlike the
            // insert and update SET columns, which keep it disabled.
            inputColumn.setEnableRuntimeOption(true);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            // Null table alias, column alias and schema mean the column is described by its plain
            // table and column names only.
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("b_m_user_b");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }

        {
            // The order of this array fixes the list indices that the ORDER BY entries below pick
            // with get(0) and get(1). Reordering or removing names changes which output columns
            // are sorted, or makes get(1) throw once fewer than two columns exist.
            for (String cName : new String[]{ "user_cd", "account_flag" , "notes" }) {
                // Each pass creates a separate OutputColumn for b_m_user_b with no aliases, and
                // takes its variable name from the column name itself.
                OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();
                outputColumn.setColumnAliasName(null);
                outputColumn.setColumnName(cName);
                outputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(cName));
                outputColumn.setTableAliasName(null);
                outputColumn.setTableName("b_m_user_b");
                outputColumn.setSchemaName(null);
                component.getOutputColumns().add(outputColumn);
            }
        }

        {
            // The order clause holds references to the OutputColumn objects already added to the
            // component, not column names. Changing the output list therefore changes what the
            // clause points at.
            OrderByClause orderByClause = DaoFactory.eINSTANCE.createOrderByClause();
            OrderByOutputColumn orderByOutputColumn;

            orderByOutputColumn = DaoFactory.eINSTANCE.createOrderByOutputColumn();
            // NullOrderingOption.NONE is set on both entries, so neither one adds a null-placement
            // choice.
            orderByOutputColumn.setNullOrderingOption(NullOrderingOption.NONE);
            orderByOutputColumn.setOrderingType(OrderingType.ASC);
            // Index 0 is user_cd, sorted ascending, which matches "ORDER BY user_cd ASC" in the
            // SQL text.
            orderByOutputColumn.setOutputColumn(component.getOutputColumns().get(0));
            orderByClause.getOrderByOutputColumns().add(orderByOutputColumn);

            orderByOutputColumn = DaoFactory.eINSTANCE.createOrderByOutputColumn();
            orderByOutputColumn.setNullOrderingOption(NullOrderingOption.NONE);
            orderByOutputColumn.setOrderingType(OrderingType.DESC);
            // Index 1 is the second output column added by the loop above. Which column that is
            // depends entirely on the order of the name array.
            orderByOutputColumn.setOutputColumn(component.getOutputColumns().get(1));
            orderByClause.getOrderByOutputColumns().add(orderByOutputColumn);

            // Only two of the three output columns are in the clause. notes is selected but takes
            // no part in the default ordering.
            component.setDefaultOrderByClause(orderByClause);
        }

        // 作成したコンポーネントの保存を行う
        ComponentManager.saveComponent(ComponentManager.getComponentFile(component), component, false);
    }
    /**
     * サンプル用のinsert処理DAOコンポーネントを生成する。
     * @param project プロジェクト情報
     */
    private void genInsertDaoComponentSampleFiles(IProject project) {
        // The insert sample shows a CREATE component with two positional parameters and no
        // selected result columns.
        DAOComponent component = newDaoComponent(project, "aaa.bbb.ccc.sampleInsert");
        component.setCrudType(CrudType.CREATE);
        // The two placeholders are matched by position to the two input columns added below,
        // column_a first and column_b second. Swapping the blocks would swap the bound values.
        component.setSqlStatement("insert into table_a(column_a, column_b) values (?, ?)");

        // A row-changing statement returns no row, so single result stays false here, as in the
        // update and delete samples.
        component.setSingleResult(false);
        // getComponentFile is called on the not-yet-saved component, after newDaoComponent has set
        // its producer id, id and extension. The operator's answer for that file decides whether a
        // login-group DAO implementation is generated.
        component.setGenLoginGroupDBDAOImpl(impl.isLoginDataSourceGroupSetting(ComponentManager.getComponentFile(component)));
        // The same component file is passed again to decide the system data source implementation
        // flag.
        component.setGenSystemDBDAOImpl(impl.isSystemDataSourceGroupSetting(ComponentManager.getComponentFile(component)));

        {
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("column_a");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            // The runtime option is disabled, yet an OPTIONAL option object with no fixed value is
            // still attached. Each input column in these samples carries such an object.
            inputColumn.setEnableRuntimeOption(false);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("table_a");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }
        {
            // This second input column binds the second placeholder, column_b of table_a, with the
            // same settings as column_a.
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("column_b");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            inputColumn.setEnableRuntimeOption(false);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("table_a");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }

        {
            // The array holds a single element, so exactly one output column is added, with an
            // empty column name and table_a. No default order clause is set for this component.
            for (String cName : new String[]{ "" }) {
                OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();
                outputColumn.setColumnAliasName(null);
                outputColumn.setColumnName(cName);
                outputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(cName));
                outputColumn.setTableAliasName(null);
                outputColumn.setTableName("table_a");
                outputColumn.setSchemaName(null);
                component.getOutputColumns().add(outputColumn);
            }
        }

        // 作成したコンポーネントの保存を行う
        ComponentManager.saveComponent(ComponentManager.getComponentFile(component), component, false);
    }
    /**
     * サンプル用のupdate処理DAOコンポーネントを生成する。
     * @param project プロジェクト情報
     */
    private void genUpdateDaoComponentSampleFiles(IProject project) {
        // The update sample has three placeholders: two SET values followed by the WHERE key. The
        // three input columns below are added in that same order.
        DAOComponent component = newDaoComponent(project, "aaa.bbb.ccc.sampleUpdate");
        component.setCrudType(CrudType.UPDATE);
        component.setSqlStatement("update table_a set column_a = ?, column_b = ? where column_id = ?");

        component.setSingleResult(false);
        // Unlike the insert sample, both implementation flags are set to true directly, without
        // asking the model operator.
        component.setGenLoginGroupDBDAOImpl(true);
        component.setGenSystemDBDAOImpl(true);

        {
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("column_a");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            // The SET columns keep the runtime option disabled, so only the key column below gets
            // an active runtime option.
            inputColumn.setEnableRuntimeOption(false);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("table_a");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }
        {
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("column_b");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            inputColumn.setEnableRuntimeOption(false);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("table_a");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }
        {
            // column_id binds the third placeholder, the one in the WHERE clause. It is added last
            // so that its position matches the SQL.
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("column_id");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            // The key column enables its runtime option with type REQURIED, as the enum constant
            // is spelled. This differs from the OPTIONAL type used by the select samples.
            inputColumn.setEnableRuntimeOption(true);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.REQURIED);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("table_a");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }

        {
            // As in the insert sample, one output column with an empty name is added for table_a,
            // and no order clause is set.
            for (String cName : new String[]{ "" }) {
                OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();
                outputColumn.setColumnAliasName(null);
                outputColumn.setColumnName(cName);
                outputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(cName));
                outputColumn.setTableAliasName(null);
                outputColumn.setTableName("table_a");
                outputColumn.setSchemaName(null);
                component.getOutputColumns().add(outputColumn);
            }
        }

        // 作成したコンポーネントの保存を行う
        ComponentManager.saveComponent(ComponentManager.getComponentFile(component), component, false);
    }
    /**
     * サンプル用のdelete処理DAOコンポーネントを生成する。
     * @param project プロジェクト情報
     */
    private void genDeleteDaoComponentSampleFiles(IProject project) {
        // The delete sample has a single WHERE placeholder on column_id and no other inputs.
        DAOComponent component = newDaoComponent(project, "aaa.bbb.ccc.sampleDelete");
        component.setCrudType(CrudType.DELETE);
        component.setSqlStatement("delete from table_a where column_id = ?");

        component.setSingleResult(false);
        component.setGenLoginGroupDBDAOImpl(true);
        component.setGenSystemDBDAOImpl(true);

        {
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("column_id");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            // The key column uses the same enabled REQURIED runtime option as the update key, so
            // both samples describe the key in the same way.
            inputColumn.setEnableRuntimeOption(true);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.REQURIED);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("table_a");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }

        {
            // One output column with an empty name is added for table_a, matching the insert and
            // update samples.
            for (String cName : new String[]{ "" }) {
                OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();
                outputColumn.setColumnAliasName(null);
                outputColumn.setColumnName(cName);
                outputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(cName));
                outputColumn.setTableAliasName(null);
                outputColumn.setTableName("table_a");
                outputColumn.setSchemaName(null);
                component.getOutputColumns().add(outputColumn);
            }
        }

        // 作成したコンポーネントの保存を行う
        ComponentManager.saveComponent(ComponentManager.getComponentFile(component), component, false);
    }
    /**
     * サンプル用のselect発行DAOコンポーネントを生成する。
     * @param project プロジェクト情報
     */
    @SuppressWarnings("null")
    private void genDaoComponentSampleFiles(IProject project) {
        // This READ sample repeats the SQL, input column, output columns and order clause of
        // sampleSelect, with single result set to false. Unlike sampleSelect, it adds no input or
        // output Interface entries.
        DAOComponent component = newDaoComponent(project, "aaa.bbb.ccc.sampleSelectAll");
        component.setCrudType(CrudType.READ);
        component.setSqlStatement("SELECT user_cd, account_flag, notes FROM b_m_user_b WHERE user_cd like ? ORDER BY user_cd ASC, account_flag DESC");

        component.setSingleResult(false);
        component.setGenLoginGroupDBDAOImpl(true);
        component.setGenSystemDBDAOImpl(true);

        {
            // The one input column binds the LIKE placeholder on user_cd with an OPTIONAL runtime
            // option, the same as in sampleSelect.
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("user_cd");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            inputColumn.setEnableRuntimeOption(true);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("b_m_user_b");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }

        {
            // The output columns are added in the order user_cd, account_flag, notes. The order
            // clause below depends on that order.
            for (String cName : new String[]{ "user_cd", "account_flag" , "notes" }) {
                OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();
                outputColumn.setColumnAliasName(null);
                outputColumn.setColumnName(cName);
                outputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(cName));
                outputColumn.setTableAliasName(null);
                outputColumn.setTableName("b_m_user_b");
                outputColumn.setSchemaName(null);
                component.getOutputColumns().add(outputColumn);
            }
        }

        {
            // The clause rebuilds the ASC and DESC pair from sampleSelect against this component's
            // own OutputColumn objects. The objects of the other component are not reused.
            OrderByClause orderByClause = DaoFactory.eINSTANCE.createOrderByClause();
            OrderByOutputColumn orderByOutputColumn;

            orderByOutputColumn = DaoFactory.eINSTANCE.createOrderByOutputColumn();
            orderByOutputColumn.setNullOrderingOption(NullOrderingOption.NONE);
            orderByOutputColumn.setOrderingType(OrderingType.ASC);
            // As in the single-result sample, index 0 and index 1 refer back to the output columns
            // in the order the loop added them.
            orderByOutputColumn.setOutputColumn(component.getOutputColumns().get(0));
            orderByClause.getOrderByOutputColumns().add(orderByOutputColumn);

            orderByOutputColumn = DaoFactory.eINSTANCE.createOrderByOutputColumn();
            orderByOutputColumn.setNullOrderingOption(NullOrderingOption.NONE);
            orderByOutputColumn.setOrderingType(OrderingType.DESC);
            orderByOutputColumn.setOutputColumn(component.getOutputColumns().get(1));
            orderByClause.getOrderByOutputColumns().add(orderByOutputColumn);

            // The clause is attached as this component's default ordering, matching the ORDER BY
            // text in its SQL.
            component.setDefaultOrderByClause(orderByClause);
        }

        // 作成したコンポーネントの保存を行う
        ComponentManager.saveComponent(ComponentManager.getComponentFile(component), component, false);
    }
    /**
     * サンプル用のselect発行DAOコンポーネントを生成する。(順序なし)
     * @param project プロジェクト情報
     */
    private void genDaoComponentSampleNonOrder(IProject project) {
        // This READ variant has no ORDER BY in its SQL and sets no default order clause. It shows
        // an IN list with several placeholders.
        DAOComponent component = newDaoComponent(project, "aaa.bbb.ccc.sampleSelectNonOrder");
        component.setCrudType(CrudType.READ);
        // The SQL has four placeholders: the LIKE on user_cd, then three inside IN(...). The input
        // columns below follow exactly that order, one user_cd and then three sample_column
        // entries.
        component.setSqlStatement("SELECT user_cd, account_flag, notes FROM b_m_user_b WHERE user_cd like ? and sample_column IN( ?,?,?)");

        component.setSingleResult(false);
        component.setGenLoginGroupDBDAOImpl(true);
        component.setGenSystemDBDAOImpl(true);

        {
            // The user_cd input is added first because it binds the first placeholder, ahead of
            // the IN list.
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("user_cd");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            inputColumn.setEnableRuntimeOption(true);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("b_m_user_b");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }
        {
            // IN句の3つのパラメータ分のカラムを追加する
            for (int i = 0; i < 3; i++) {
                // Each pass creates a separate InputColumn with the same column name
                // sample_column. After the loop there are three entries with identical names and
                // variable names. The loop count of 3 must equal the number of ? inside IN(...),
                // otherwise the positions no longer line up.
                InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
                inputColumn.setColumnAliasName(null);
                inputColumn.setColumnName("sample_column");
                inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
                // IN-list entries keep the runtime option disabled, while user_cd above enables it
                // as OPTIONAL.
                inputColumn.setEnableRuntimeOption(false);
                inputColumn.setList(false);
                {
                    RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                    runtimeInputOption.setFixedValue(null);
                    runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                    inputColumn.setRuntimeInputOption(runtimeInputOption);
                }
                inputColumn.setTableAliasName(null);
                inputColumn.setTableName("b_m_user_b");
                inputColumn.setSchemaName(null);
                component.getInputColumns().add(inputColumn);
            }
        }

        {
            // The three output columns have no aliases. Because no order clause is built, their
            // order matters only for the output itself.
            for (String cName : new String[]{ "user_cd", "account_flag" , "notes" }) {
                OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();
                outputColumn.setColumnAliasName(null);
                outputColumn.setColumnName(cName);
                outputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(cName));
                outputColumn.setTableAliasName(null);
                outputColumn.setTableName("b_m_user_b");
                outputColumn.setSchemaName(null);
                component.getOutputColumns().add(outputColumn);
            }
        }

        // 作成したコンポーネントの保存を行う
        ComponentManager.saveComponent(ComponentManager.getComponentFile(component), component, false);
    }
    /**
     * サンプル用のselect発行DAOコンポーネントを生成する。
     * カラムにエイリアスが指定されている場合のsettingに注力
     * @param project プロジェクト情報
     */
    private void genDaoComponentSampleFiles2(IProject project) {
        // This READ sample shows aliased columns. The SQL gives table b_m_user_b the alias
        // "tables", and the output columns below carry both a table alias and column aliases.
        DAOComponent component = newDaoComponent(project, "aaa.bbb.ccc.sampleSelects");
        component.setCrudType(CrudType.READ);
        component.setSqlStatement("SELECT user_cd, account_flag, notes FROM b_m_user_b tables WHERE user_cd like ? ORDER BY user_cd ASC, account_flag DESC");

        component.setSingleResult(false);
        component.setGenLoginGroupDBDAOImpl(true);
        component.setGenSystemDBDAOImpl(true);

        {
            InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
            // The input column uses neither a table alias nor a column alias, even though the SQL
            // aliases the table. Only the output columns are described with aliases.
            inputColumn.setColumnAliasName(null);
            inputColumn.setColumnName("user_cd");
            inputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(inputColumn.getColumnName()));
            inputColumn.setEnableRuntimeOption(true);
            inputColumn.setList(false);
            {
                RuntimeInputOption runtimeInputOption = DaoFactory.eINSTANCE.createRuntimeInputOption();
                runtimeInputOption.setFixedValue(null);
                runtimeInputOption.setOptionType(PreparedStatementRuntimeOptionType.OPTIONAL);
                inputColumn.setRuntimeInputOption(runtimeInputOption);
            }
            inputColumn.setTableAliasName(null);
            inputColumn.setTableName("b_m_user_b");
            inputColumn.setSchemaName(null);
            component.getInputColumns().add(inputColumn);
        }

        {
            // num starts at 1 and is post-incremented for each name. user_cd gets column1,
            // account_flag gets column2 and notes gets column3.
            int num=1;
            for (String cName : new String[]{ "user_cd", "account_flag" , "notes" }) {
                OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();
                outputColumn.setColumnAliasName("column"+Integer.toString(num++));
                outputColumn.setColumnName(cName);
                // The variable name is derived from the column alias here, not from the column
                // name as in the other samples. So these columns get variable names based on
                // column1 to column3.
                outputColumn.setColumnValiableName(ModelUtil.cuttingUnderbar(outputColumn.getColumnAliasName()));
                // The table alias "tables" matches the alias written after the table name in the
                // SQL text.
                outputColumn.setTableAliasName("tables");
                outputColumn.setTableName("b_m_user_b");
                outputColumn.setSchemaName(null);
                component.getOutputColumns().add(outputColumn);
            }
        }

        {
            // The default ordering is again ASC on the first output column and DESC on the second,
            // which here are user_cd aliased column1 and account_flag aliased column2.
            OrderByClause orderByClause = DaoFactory.eINSTANCE.createOrderByClause();
            OrderByOutputColumn orderByOutputColumn;

            orderByOutputColumn = DaoFactory.eINSTANCE.createOrderByOutputColumn();
            orderByOutputColumn.setNullOrderingOption(NullOrderingOption.NONE);
            orderByOutputColumn.setOrderingType(OrderingType.ASC);
            // Index 0 and index 1 select output columns by insertion order. Here those columns
            // also carry the aliases column1 and column2.
            orderByOutputColumn.setOutputColumn(component.getOutputColumns().get(0));
            orderByClause.getOrderByOutputColumns().add(orderByOutputColumn);

            orderByOutputColumn = DaoFactory.eINSTANCE.createOrderByOutputColumn();
            orderByOutputColumn.setNullOrderingOption(NullOrderingOption.NONE);
            orderByOutputColumn.setOrderingType(OrderingType.DESC);
            orderByOutputColumn.setOutputColumn(component.getOutputColumns().get(1));
            orderByClause.getOrderByOutputColumns().add(orderByOutputColumn);

            // The clause refers to the aliased OutputColumn objects, so any later change to their
            // aliases also shows in what this ordering points at.
            component.setDefaultOrderByClause(orderByClause);
        }

        // 作成したコンポーネントの保存を行う
        ComponentManager.saveComponent(ComponentManager.getComponentFile(component), component, false);
    }

    /**
     * DAOコンポーネントの作成を行う
     * @param project DAOコンポーネントを保持させるプロジェクト
     * @param id コンポーネントID
     * @return コンポーネント。ファイルの保存は行われていないため、別途保存が必要。
     */
    private DAOComponent newDaoComponent(IProject project, String id) {
        // Builds only the shared header of a component. Callers add CRUD type, SQL and columns,
        // then save it themselves with ComponentManager.saveComponent.
        DAOComponent component = DaoFactory.eINSTANCE.createDAOComponent();

        // The producer id comes from the project. Together with id and extension it is what
        // ComponentManager.getComponentFile is later called with to locate the file.
        component.setProducerId(ProjectUtil.getProducerId(project));
        component.setId(id);
        component.setFileExtension("dao");
        // Each component gets its own fresh Interfaces container. sampleSelect adds its input and
        // output Interface entries through the component after this point.
        component.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
        // The Java method name is read from component.getId(), so this call depends on setId
        // having run on the line above.
        component.setJavaMethodName(ModelUtil.getSimpleName(component.getId()));

        return component;
    }

    /**
     * プロジェクト情報インターフェイスのインスタンスを取得する。
     * @param project プロジェクトオブジェクト
     * @return プロジェクト情報インターフェイス
     */
    private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project) {
        // A new ApplicationProducerProjectInfoImpl is built for the given project on every call.
        // Nothing is cached in a field.
        return new ApplicationProducerProjectInfoImpl(project);
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // A selection that is not structured is ignored and leaves the previously stored selection
        // in place. run may therefore act on a project that was selected earlier.
        if (!(selection instanceof IStructuredSelection)) {
            return;
        }

        // Every structured selection is stored, even an empty one or one that is not a project.
        // The check that the first element is an IProject happens only in run.
        this.selection = (IStructuredSelection)selection;
    }
}
