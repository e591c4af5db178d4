/*
 * Builds a CRUD matrix report data set: one row per pair of business process controller and table,
 * with Create/Read/Update/Delete flags. executeQuery takes the controllers from the context map
 * set by setupFromContext, or else loads one controller from the workspace path in the query text.
 * CRUDDefinitionResultSet first makes a union of schema-qualified table names over all
 * controllers, including each controller's project entity and view names. It then asks
 * CRUDsBuilder for each controller's rows against that union. Each CRUD merges the flags of every
 * Table entry that shares a name.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class CRUDDefinitionQuery extends AbstractQuery {
	/**
	 * Key under which setupFromContext expects the controller collection; putting a value there
	 * makes executeQuery skip loading from the query text.
	 */
	public static final String BIZ_PROCESS_CONTROLLERS = CRUDDefinitionQuery.class
			.getName() + ".bizProcessControllers";

	/**
	 * Null when the context held nothing under the key; when non-null, executeQuery passes it to
	 * the result set as is.
	 */
	private Collection<BizProcessControllerComponent> bizProcessControllers;

	@Override
	protected void setupFromContext(Map<String, Object> context) {
		@SuppressWarnings("unchecked")
		Collection<BizProcessControllerComponent> bizProcessControllers = (Collection<BizProcessControllerComponent>) context
				.get(BIZ_PROCESS_CONTROLLERS);
		this.bizProcessControllers = bizProcessControllers;
	}

	public IResultSet executeQuery() throws OdaException {
		final IResultSet resultSet;
		// With no controllers from the context, the query text is read as the workspace path of a
		// single controller file; null or empty text builds the result set from an empty list,
		// which gives zero rows.
		if (bizProcessControllers == null) {
			Collection<BizProcessControllerComponent> bizProcessControllers = new ArrayList<BizProcessControllerComponent>();
			if (queryText != null && queryText.length() > 0) {
				IFile file = ResourceUtil.getWorkspaceFile(queryText);
				BizProcessControllerComponent bizProcessController = ComponentUtil
						.loadController(file);
				// The loaded controller is added even if null, because the result set constructor
				// skips null entries in both passes.
				bizProcessControllers.add(bizProcessController);
			}
			resultSet = new CRUDDefinitionResultSet(bizProcessControllers);
		} else {
			resultSet = new CRUDDefinitionResultSet(bizProcessControllers);
		}
		return resultSet;
	}

	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(CRUDDefinitionResultSet.COLUMNS);
	}

	static class CRUDDefinitionResultSet extends AbstractResultSet {
		/**
		 * The column order here fixes the indices that getString (1-4) and getBoolean (5-8) answer
		 * to.
		 */
		private static final List<Column> COLUMNS = Arrays.asList(//
				new Column("プロデューサーID", Types.CHAR), //
				new Column("ID", Types.CHAR), //
				new Column("処理名", Types.CHAR), //
				new Column("テーブル名", Types.CHAR), //
				new Column("C", Types.BOOLEAN), //
				new Column("R", Types.BOOLEAN), //
				new Column("U", Types.BOOLEAN), //
				new Column("D", Types.BOOLEAN)//
				);

		private final List<CRUD> cruds;

		public CRUDDefinitionResultSet(
				Collection<BizProcessControllerComponent> bizProcessControllers)
				throws OdaException {
			super(COLUMNS);

			// TreeSet keeps the union sorted and free of duplicates across all controllers, so
			// every controller gets a row for every table known to any of them.
			Set<String> tableNames = new TreeSet<String>();
			// DMテーブル名のリスト
			Set<String> dmTableNames = new TreeSet<String>();

			// This first pass only gathers names; rows are built in a second pass because each
			// controller's rows need the complete union.
			for (BizProcessControllerComponent bizProcessController : bizProcessControllers) {
				if (bizProcessController != null) {

					// BizProcessControllerElementを辿って関連する全FunctionComponentを収集する
					final ResultSetUtil.FunctionComponentCollector functionComponentCollector = new ResultSetUtil.FunctionComponentCollector();
					final Collection<FunctionComponent> functionComponents = functionComponentCollector
							.collect(bizProcessController);
					// テーブル名を収集
					for (FunctionComponent functionComponent : functionComponents) {
						CRUDDescription crudDescription = functionComponent
								.getCurdDescription();
						if (crudDescription != null) {
							for (Table table : crudDescription.getTables()) {
								// Names carry their schema through ResultSetUtil, the same key
								// CRUDsBuilder groups by, so a referenced table and a listed name
								// end up in one row.
								String tableName = ResultSetUtil.getTableNameWithSchema(table);
								tableNames.add(tableName);
							}
						}
					}

					// DMテーブル名のリストを収集する
					final String producerId = bizProcessController
							.getProducerId();
					// Adds the project's entity and view names, so tables that no process touches
					// still appear, with all four flags false.
					final List<String> tables = ApplicationProducerProjectManager
							.getDMEntityNameListAndViewList(ApplicationProducerProjectManager
									.getProjectByProducerId(producerId));
					for (String tableName : tables) {
						tableNames.add(tableName);
						dmTableNames.add(tableName);
					}
				}
			}

			List<CRUD> allCruds = new ArrayList<CRUD>();

			CRUDsBuilder crudsBuilder = new CRUDsBuilder();
			// テーブルを処理毎にまとめる
			for (BizProcessControllerComponent bizProcessController : bizProcessControllers) {
				if (bizProcessController != null) {

					// BizProcessControllerElementを辿って関連する全FunctionComponentを収集する
					final ResultSetUtil.FunctionComponentCollector functionComponentCollector = new ResultSetUtil.FunctionComponentCollector();
					final Collection<FunctionComponent> functionComponents = functionComponentCollector
							.collect(bizProcessController);

					// A controller with no function components adds no rows at all, even though
					// the table set is not empty.
					if (functionComponents.size() > 0) {
						Collection<CRUD> cruds = crudsBuilder.build(
								bizProcessController, functionComponents,
								tableNames);
						allCruds.addAll(cruds);
					}
				}
			}

			this.cruds = allCruds;
			// The row count equals the number of controller and table pairs that were built.
			setMaxRows(cruds.size());
		}

		@Override
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1:
				// プロデューサーID
				return current().getProducerId();
			case 2:
				// ID
				return current().getId();
			case 3:
				// 処理名
				return current().getName();
			case 4:
				// テーブル名
				return current().getTableName();
			default:
			}
			// Any index outside 1-4 ends here and throws.
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean getBoolean(int index) throws OdaException {
			switch (index) {
			case 5:
				// Create
				return current().isCreate();
			case 6:
				// Read
				return current().isRead();
			case 7:
				// Update
				return current().isUpdate();
			case 8:
				// Delete
				return current().isDelete();
			default:
			}
			throw new UnsupportedOperationException();
		}

		private CRUD current() throws OdaException {
			// The row position kept by the base class indexes the list built in the constructor.
			return cruds.get(getRow());
		}
	}

	/**
	 * Holds no state, so the result set reuses one instance for every controller.
	 */
	private static class CRUDsBuilder {

		/**
		 * Returns one CRUD per table name: first the tables this controller's function components
		 * describe, in order of first reference, then the rest of tableNames in sorted order. For
		 * example, a controller using B then A with tableNames {A, B, C} gives rows B, A, C.
		 */
		public Collection<CRUD> build(
				BizProcessControllerComponent bizProcessController,
				Collection<FunctionComponent> functionComponents,
				Set<String> tableNames) {
			// テーブルを処理毎にまとめる
			Map<String, Collection<Table>> tablesGroupByName = new LinkedHashMap<String, Collection<Table>>();
			for (FunctionComponent functionComponent : functionComponents) {
				CRUDDescription crudDescription = functionComponent
						.getCurdDescription();
				if (crudDescription == null) {
					continue;
				}
				for (Table table : crudDescription.getTables()) {
					final String tableNameWithSchema = ResultSetUtil.getTableNameWithSchema(table);
					// Several Table entries with one name are grouped, so the CRUD constructor can
					// combine their flags into one row.
					if (tablesGroupByName.containsKey(tableNameWithSchema)) {
						final Collection<Table> tables = tablesGroupByName
								.get(tableNameWithSchema);
						tables.add(table);
					} else {
						final Collection<Table> tables = new ArrayList<Table>();
						tables.add(table);
						tablesGroupByName.put(tableNameWithSchema, tables);
					}
				}
			}
			// テーブル一覧にのみ含まれるテーブルも空の操作で追加する
			for (String tableName : tableNames) {
				// A name not referenced by this controller gets an empty list, which yields a row
				// with every flag false.
				if (!tablesGroupByName.containsKey(tableName)) {
					tablesGroupByName.put(tableName,
							new ArrayList<Table>());
				}
			}

			List<CRUD> cruds = new ArrayList<CRUD>();
			for (Map.Entry<String,Collection<Table>> entry : tablesGroupByName
					.entrySet()) {
				String tableName = entry.getKey();
				Collection<Table> tables = entry.getValue();
				CRUD crud = new CRUD(bizProcessController, tableName, tables);
				cruds.add(crud);
			}
			return cruds;
		}
	}

	/**
	 * One matrix row; producer ID, ID and name are read from the controller on each call rather
	 * than copied.
	 */
	private static class CRUD {

		private BizProcessControllerComponent bizProcessController;

		private String tableName;

		private boolean create;

		private boolean read;

		private boolean update;

		private boolean delete;

		private static final Collection<Table> EMPTY_TABLES = Collections
				.emptyList();

		CRUD(BizProcessControllerComponent bizProcessController) {
			// Empty table name and no tables, so all four flags stay false.
			this(bizProcessController, "", EMPTY_TABLES);
		}

		CRUD(BizProcessControllerComponent bizProcessController,
				String tableName, Collection<Table> tables) {
			this.bizProcessController = bizProcessController;
			this.tableName = tableName;
			this.create = false;
			this.read = false;
			this.update = false;
			this.delete = false;
			// Flags are OR-ed over the grouped entries: for two entries of S.T, one insert and one
			// select, C and R become true while U and D stay false.
			for (Table table : tables) {
				create |= table.isInsert();
				read |= table.isSelect();
				update |= table.isUpdate();
				delete |= table.isDelete();
			}
		}

		public String getTableName() {
			return tableName;
		}

		public String getProducerId() {
			return bizProcessController.getProducerId();
		}

		public String getId() {
			return bizProcessController.getId();
		}

		public String getName() {
			return bizProcessController.getName();
		}

		public boolean isCreate() {
			return create;
		}

		public boolean isRead() {
			return read;
		}

		public boolean isUpdate() {
			return update;
		}

		public boolean isDelete() {
			return delete;
		}
	}
}
