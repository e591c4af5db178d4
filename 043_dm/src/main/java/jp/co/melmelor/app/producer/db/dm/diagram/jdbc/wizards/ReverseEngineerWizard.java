/*
 * Drives a three-page reverse-engineering wizard (connection, schema choice, table choice) and
 * turns the chosen tables into a command that adds entities, columns and relationships to a data
 * model diagram. The caller sets the diagram, editing domain and edit part beforehand, since table
 * listing and command building read them. performFinish filters the chosen tables by schema and
 * runs reverseSelectedTables in a cancelable progress run. That method reads table and foreign key
 * metadata through JdbcMetaDataDAO into a Database and hands it to createCommand. The command and
 * an error flag are left in fields for the caller to read through getCommand and hasErrors.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.AddColumnListCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.EntityReverseCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship.RelationshipReverseCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.ConnectionDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedJdbcTypeException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.Postgre_7_3_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Schema;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CommandUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DBModelConverter;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.dmFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

public class ReverseEngineerWizard extends Wizard implements IWorkbenchWizard {

    /**
     * Set by reverseSelectedTables; it stays null before finishing, after a cancel, or when no
     * table was read.
     */
    private Command mCommand = null;
    private ReverseEngineerConnectPage mConnectPage = null;
    /**
     * True when the foreign key pass returned errors; a cancel leaves it as it was.
     */
    private boolean mHasErrors = false;
    private ReverseEngineerSelectSchemaPage mSelectSchemasPage = null;
    private ReverseEngineerSelectTablesPage mSelectTablesPage = null;

    private DataModelDiagram mModelDiagram = null;
    private TransactionalEditingDomain mDomain = null;
    private DataModelDiagramEditPart mDiagramEditPart = null;

    private static final String CONNECT_PAGE_NAME = "ReverseEngineerConnectPage";
    private static String lblWindowTitle = ResourceMessages.getString( "ReverseEngineerWizard_WINDOW_TITLE" );
    private static String lblConnectPageTitle = ResourceMessages.getString( "ReverseEngineerWizard_CONNECT_PAGE_TITLE" );

    /**
     * Must be set before the table page is shown and before finishing, because getTableNames and
     * createCommand read the diagram.
     */
    public void setDataModelDiagram( final DataModelDiagram modelDiagram ) {
        mModelDiagram = modelDiagram;
    }

    /**
     * Passed to every command createCommand builds, so it must be set before finishing.
     */
    public void setEditingDomain( TransactionalEditingDomain domain ) {
        mDomain = domain;
    }

    public void setEditPart( DataModelDiagramEditPart diagramEditPart ) {
        mDiagramEditPart = diagramEditPart;
    }

    @Override
    public void addPages() {
        // Page order matters: the tables page gets its names through getTableNames, which reads
        // the schema page, and its status through the connect page.
        mConnectPage = new ReverseEngineerConnectPage( CONNECT_PAGE_NAME, lblConnectPageTitle, null );
        addPage( mConnectPage );

        mSelectSchemasPage = new ReverseEngineerSelectSchemaPage();
        addPage( mSelectSchemasPage );

        mSelectTablesPage = new ReverseEngineerSelectTablesPage();
        addPage( mSelectTablesPage );

    }

    /**
     * Builds one compound command in three passes over the same schemas. The first pass converts
     * every table and column up front, so later passes can find the entity of any reversed table
     * whatever order the tables come in. The second pass adds each entity and then its columns.
     * The third pass adds one relationship per foreign key.
     */
    private Command createCommand( Database newModel ) {
        final CompoundCommand command = new CompoundCommand();

        final Schema[] reversed = newModel.getSchemas();
        // Keyed by the metadata objects, these maps link each read table and column to its diagram
        // counterpart for the later passes.
        final Map<DBColumn, Column> columnMap = new Hashtable<DBColumn, Column>();
        final Map<Table, Entity> tableMap = new Hashtable<Table, Entity>();

        DBModelConverter converter = new DBModelConverter( mModelDiagram );

        // 最初にエンティティを作成
        for ( Schema schema : reversed ) {
            final Table[] tables = schema.getTables();
            for ( Table table : tables ) {
                final Entity entity = converter.table2Entity( table );
                tableMap.put( table, entity );
                final DBColumn[] columns = table.getColumns();
                for ( DBColumn column : columns ) {
                    final Column columnNew = converter.column2Column( column );
                    columnMap.put( column, columnNew );
                }
            }
        }

        // エンティティを登録
        for ( Schema schema : reversed ) {
            final Table[] tables = schema.getTables();
            for ( Table table : tables ) {
                final Entity entity = tableMap.get( table );
                // エンティティを先に追加
                final EntityReverseCreateCommand cmd = new EntityReverseCreateCommand( mDomain, "EntityReverseCreate", null );
                cmd.setEntity( entity );
                cmd.setContainer( mModelDiagram );
                // Each entity's create command precedes its column command within the compound
                // command, which runs its commands in the order added.
                command.add( new ICommandProxy( cmd ) );

                final List<Column> columnList = new ArrayList<Column>();
                final DBColumn[] columns = table.getColumns();
                for ( DBColumn column : columns ) {
                    final Column columnNew = columnMap.get(column);
                    // The flag is reset first and set again only when the column belongs to a
                    // foreign key whose referenced table was also reversed; a reference to a table
                    // outside this run leaves the column unmarked.
                    columnNew.setIsFkColumn(false);
                    // mark the column if it takes part in a foreign key
                    final ForeignKey[] fks = table.getForeignKeys();
                    for ( ForeignKey fk : fks ) {
                        final ForeignKeyColumn[] fkcs = fk.getForeignKeyColumns();
                        for ( ForeignKeyColumn fkc : fkcs ) {
                            if ( fkc.getColumn() == column ) {
                                final DBColumn fkColumn = fkc.getReferencedColumn();
                                if ( fkColumn != null ) {
                                    final Table fkTable = fkColumn.getTable();
                                    // copy entityId from converted tableMap.
                                    if ( fkTable != null && tableMap.containsKey( fkTable ) ) {
                                        // Only referenced tables that were also reversed, which
                                        // means they are in tableMap, are recorded here.
                                        final Entity fkEntity = tableMap.get( fkTable );
                                        final String fkEntityId = fkEntity.getUID();
                                        columnNew.setIsFkColumn(true);
                                        // One entity id is added per matching foreign key column,
                                        // so a column in two foreign keys gets two entries.
                                        columnNew.getFkEntityIdList().add( fkEntityId );
                                    }
                                }
                            }
                        }
                    }
                    columnList.add( columnNew );
                }
                final AddColumnListCommand addCmd = new AddColumnListCommand( mDomain, entity.getName(), null );
                addCmd.setEntity( entity );
                addCmd.setColumnList( columnList );
                command.add( new ICommandProxy( addCmd ) );
            }
        }

        // リレーションシップを登録
        for ( Schema schema : reversed ) {
            final Table[] tables = schema.getTables();
            for ( Table table : tables ) {
                final ForeignKey[] fks = table.getForeignKeys();
                for ( ForeignKey fk : fks ) {
                    // idMap pairs each referenced (parent) column UID with the referencing (child)
                    // column UID; a pair whose columns were not both converted is skipped.
                    final Map<String, String> idMap = new Hashtable<String, String>();
                    Entity source = null;
                    Entity target = null;
                    boolean isToPk = false;
                    final ForeignKeyColumn[] fkcs = fk.getForeignKeyColumns();
                    for ( ForeignKeyColumn fkc : fkcs ) {
                        Column from = columnMap.get( fkc.getReferencedColumn() );
                        Column to = columnMap.get( fkc.getColumn() );
                        if ( from != null && to != null) {
                            idMap.put( from.getUID(), to.getUID() );
                            // The parent and child entities are taken from the first usable column
                            // pair of the key.
                            if ( source == null) {
                                source = tableMap.get( fkc.getReferencedColumn().getTable() );
                                target = tableMap.get( fkc.getColumn().getTable() );
                            }
                            if ( to.isIsPkColumn() ) {
                                isToPk = true;
                            }
                        }
                    }
                    Relationship rel = null;
                    // A key with any child column in the child's primary key yields a dependent
                    // relationship, otherwise an independent one. For example, a foreign key
                    // column that is also part of its table's primary key makes the link
                    // dependent.
                    if ( isToPk) {
                        rel = dmFactory.eINSTANCE.createDependentRelationship();
                    } else {
                        rel = dmFactory.eINSTANCE.createIndependentRelationship();
                    }

                    rel.setParent(source);
                    rel.setChild(target);
                    rel.setColumnIdMap(idMap);

                    final RelationshipReverseCreateCommand relCmd = new RelationshipReverseCreateCommand( mDomain, "RelationshipReverseCreate", null);
                    relCmd.setRelationship(rel);
                    relCmd.setContainer(mModelDiagram);
                    relCmd.setEditPart(mDiagramEditPart);
                    command.add(new ICommandProxy(relCmd));
                }
            }
        }
        // With nothing read there is nothing to run, and getCommand will return null.
        if ( command.isEmpty() ) {
            return null;
        }

        // ダミーコマンドを追加
        command.add( CommandUtil.makeDumyCommand( mDomain, mModelDiagram ) );

        return command;
    }

    /**
     * Returns the command that creates the reverse engineered entities and
     * relationships on the diagram.
     *
     * @return the command that will reverse engineer all of the items in the
     *         tables and columns wizard page.
     */
    public Command getCommand() {
        return mCommand; // null if nothing was reverse engineered
    }

    // accessors queried by the other pages in the wizard
    Connection getConnection() {
        // These accessors forward to the connect page, so every page works with its single
        // connection.
        return mConnectPage.getConnection();
    }

    String getConnectionStatus() {
        return mConnectPage.getConnectionStatus();
    }

    ConnectionDescriptor getSelectedConnectionDescriptor() {
        return mConnectPage.getSelectedConnectionDescriptor();
    }

    public List<?> getSchemaNames() {
        return mConnectPage.getSchemaNames();
    }

    /**
     * Narrows the table page's names to the chosen schemas by the "schema." prefix. For example,
     * with schema sales, "sales.orders" is kept and "sales2.x" is dropped. The break keeps a name
     * that matches several schemas from being added twice. With no schema chosen, the names pass
     * through unchanged.
     */
    private String[] getSelectedTables() {

        // schema フィルター、検索結果のテーブル名を取得
        final String[] workSelectedTables = mSelectTablesPage.getSelectedTables();
        final String[] selectedSchemas = mSelectSchemasPage.getSelectedSchemas();

        // 選択されたスキーマのみ
        if ( selectedSchemas.length > 0 ) {
            final ArrayList<String> list = new ArrayList<String>();
            for ( int i = 0; i < workSelectedTables.length; i++ ) {
                final String tableName = workSelectedTables[ i ];
                for ( int j = 0; j < selectedSchemas.length; j++ ) {
                    if ( tableName.startsWith( selectedSchemas[ j ] + "." ) ) {
                        list.add( tableName );
                        break;
                    }
                }
            }
            return list.toArray( new String[ list.size() ] );
        }

        // 指定なし、スキーマなしの場合
        return workSelectedTables;
    }


    /**
     * Returns the schema page's available names minus those already in use. A name is dropped when
     * its full name already exists as an entity or view in the active project, or when its short
     * name is already in this diagram's name list. For "sales.orders" the diagram check uses
     * "orders", while a name without a dot is checked whole. The removal acts on the list the
     * schema page returned.
     */
    public List<String> getTableNames() {
        final List<String> availableTables = mSelectSchemasPage.getAvailableTables();
        // availableTables からエンティティ、ビュー名が重複するテーブルを省く
        final List<String> existList = new ArrayList<String>();

        final String[] diagramName = ModelUtil.getDiagramNameList(mModelDiagram, false);

        for(String name: availableTables){
            // 処理用
            String shortName = name;
            final int pos = name.indexOf(".");
            if( pos >= 0){
                shortName = name.substring(pos + 1);
            }
            final boolean isExist = ApplicationProducerProjectManager.existsDMEntityOrView(PluginUtil.getActiveProject(), name);
            if( isExist){
                // 他のエンティティ、ビュー等でこのテーブル名が存在
                existList.add(name);
            }else{
                final boolean isRepeat = StringListUtil.findRepeat( shortName, diagramName);
                if( isRepeat){
                    // 既にこのダイアグラムでこのエンティティ名が存在
                    existList.add(name);
                }
            }
        }

        if( existList.size() > 0){
            availableTables.removeAll(existList);
        }

        return availableTables;
    }

    public boolean hasErrors() {
        return mHasErrors;
    }

    /**
     * Only enables the progress monitor and sets the title; the diagram, domain and edit part come
     * from the setters.
     */
    public void init( IWorkbench aWorkbench, IStructuredSelection currentSelection ) {
        setNeedsProgressMonitor( true );
        setWindowTitle( lblWindowTitle );
    }

    /**
     * Always returns true, so the wizard closes even when reading failed. Failures are logged, and
     * the caller learns the outcome from getCommand and hasErrors.
     */
    public boolean performFinish() {

        final String[] selectedTables = getSelectedTables();
        // Sorting reads the tables in name order, with the names of one schema next to each other.
        Arrays.sort( selectedTables );

        try {
            (( WizardDialog )getContainer()).run( false, true, new IRunnableWithProgress() {
                public void run( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException {
                    try {
                        // This runs in the UI thread (fork is false) and can be cancelled. Any
                        // exception, cancellation included, is wrapped so that run reports it, and
                        // the outer catch logs it.
                        reverseSelectedTables( selectedTables, monitor );
                    } catch (Exception ex) {
                        throw new InvocationTargetException( ex );
                    }
                    monitor.done();
                }
            } );
        } catch ( Exception e ) {
            DMDiagramEditorPlugin.logException( e );
        }

        // 既存のDB接続を閉じる
        mConnectPage.closeConnection();
        // The connection is closed after the run whatever its outcome, and the table page shows
        // the resulting status.
        mSelectTablesPage.setMessage( mConnectPage.getConnectionStatus() );

        return true;
    }

    /**
     * Reads metadata in two passes: first each chosen table into a schema of a new Database, then
     * each schema's foreign keys. Only then does it build the command, so keys can refer to any
     * table read in the first pass.
     */
    private void reverseSelectedTables( String[] selectedTables, IProgressMonitor monitor ) throws UnsupportedJdbcTypeException, SQLException, InterruptedException {
        monitor.beginTask( "Reading meta-data... ", selectedTables.length * 2 ); // One
        // step
        // for
        // tables,
        // one
        // for
        // relations

        final JdbcMetaDataDAO dao = new JdbcMetaDataDAO( mConnectPage.getConnection() );

        final Database newDatabase = new Database();
        newDatabase.setSQLDialect( new Postgre_7_3_Dialect() );

        String schemaName = null;
        final Map<Schema, String> schemaNames = new HashMap<Schema, String>();
        for ( int i = 0; i < selectedTables.length; i++ ) {

            final String fullTable = selectedTables[ i ];

            if ( monitor.isCanceled() ) {
                throw new InterruptedException( "Operation was cancelled by user" ); //$NON-NLS-1$
            }

            Schema schema = null;
            // Splits at the first dot. "sales.orders" gives start 6, schema "sales" and table
            // "orders"; an unqualified name gives start 0, the whole name as the table, and the
            // DEFAULT_SCHEMA schema.
            final int start = fullTable.indexOf( '.' ) + 1; // fully qualified
            // table name
            if ( start > 0 ) {
                schemaName = fullTable.substring( 0, start - 1 );
                schema = newDatabase.getSchema( schemaName );
            } else {
                schema = newDatabase.getSchema( "DEFAULT_SCHEMA" );
            }

            // A schema is created on first use and looked up by name after that, so tables of one
            // schema share a Schema object.
            if ( schema == null ) {
                schema = new Schema( schemaName != null ? schemaName : "DEFAULT_SCHEMA" );
                newDatabase.addSchema( schema );
            }

            // Table name without the schema prefix
            final String table = fullTable.substring( start );

            // Reverse engineer the tableName
            schemaNames.put( schema, schemaName );
            // The name passed here is recorded in schemaNames so that the foreign key pass uses
            // the same one.
            dao.reverseEngineerTables( schema, schemaName, table, monitor );
        }

        // Now that we have reverse engineer the selected tables, let's figure
        // out the
        // foreign keys
        final List<Exception> errors = new ArrayList<Exception>();

        final Schema[] reversed = newDatabase.getSchemas();
        for ( int i = 0; i < reversed.length; i++ ) {
            // A failure other than cancellation is logged and skips only that schema's foreign
            // keys; cancellation is rethrown to end the run.
            try {

                if ( monitor.isCanceled() ) {
                    throw new InterruptedException( "Operation was cancelled by user" ); //$NON-NLS-1$
                }

                // The schema name used when reading this schema's tables is passed here.
                errors.addAll( dao.reverseEngineerForeignKeys( reversed[ i ] /* schema */, schemaNames.get( reversed[ i ] ), monitor ) );
            } catch ( InterruptedException e ) {
                throw e;
            } catch ( Exception e ) {
                DMDiagramEditorPlugin.logException( e );
            }
        }

        // A cancel noticed after the last check leaves no command and keeps the error flag
        // unchanged.
        if ( monitor.isCanceled() ) {
            mCommand = null;
            return;
        }

        // Errors returned by the DAO only decide this flag; they are not kept.
        mHasErrors = !errors.isEmpty();
        mCommand = createCommand( newDatabase );
    }

}
