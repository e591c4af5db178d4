/*
 * Supplies the ODA query behind the entity definition document, giving one row per column of a
 * single entity with sixteen fields each. setupFromContext reads the diagram, entity, producer ID
 * and file from the context map. executeQuery builds an EntityDefineResultSet from those values,
 * or falls back to queryText when no entity was given. The result set works out type, length,
 * scale and domain name for every column in advance in getColumnData. It reads the remaining
 * fields from the entity and from the column at the current row, and getMetaData describes the
 * same column list.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * エンティティ定義書クエリ
 *
 */
public class EntityDefinitionQuery extends AbstractQuery {

	/**
	 * Field layout of every row. The position in this list is the 1-based index used by getString
	 * and getBoolean, so inserting a column shifts every case label below. Fields 9 and 11 are
	 * BOOLEAN and are also served by getBoolean.
	 */
	private static final List<Column>  COLUMNS = Arrays.asList(
			new Column("ID", Types.CHAR),
			new Column(
					"サブジェクトエリア名", Types.CHAR),
			new Column("エンティティ論理名", Types.CHAR),
			new Column("エンティティ物理名", Types.CHAR),
			new Column("エンティティ種別", Types.CHAR),
			new Column("エンティティ概要", Types.CHAR),
			new Column("論理名", Types.CHAR),
			new Column("物理名", Types.CHAR),
			new Column("必須", Types.BOOLEAN),
			new Column("主キー", Types.CHAR),
			new Column("外部キー", Types.BOOLEAN),
			new Column("データ型", Types.CHAR),
			new Column("精度", Types.CHAR),
			new Column("スケール", Types.CHAR),
			new Column("ドメイン", Types.CHAR),
			new Column("説明", Types.CHAR));

	/**
	 * Context keys under which a caller passes inputs to setupFromContext. Each is prefixed with
	 * the class name so it does not clash with keys of other queries in the same map.
	 */
	public static final String DATA_MODEL_DIAGRAM = EntityDefinitionQuery.class
			.getName() + ".dataModelDiagram";

	public static final String ENTITY = EntityDefinitionQuery.class.getName()
			+ ".entity";

	public static final String PRODUCER_ID = EntityDefinitionQuery.class.getName()
			+ ".id";

	public static final String FILE = EntityDefinitionQuery.class.getName()
			+ ".file";

	private DataModelDiagram dataModelDiagram;

	private Entity entity;

	private String producerId;

	private IFile file;

	/**
	 * 変数のセットアップ
	 *
	 * @param context 変数
	 */
	@Override
	protected void setupFromContext(final Map<String, Object> context) {
		this.dataModelDiagram = (DataModelDiagram) context.get(DATA_MODEL_DIAGRAM);
		this.entity = (Entity) context.get(ENTITY);
		this.producerId = (String) context.get(PRODUCER_ID);
		this.file = (IFile)context.get(FILE);
	}

	/**
	 * When setupFromContext supplied an entity, the result set is built from the four context
	 * values as given. Otherwise queryText is treated as a workspace path from which the file and
	 * diagram are loaded, with the diagram's first entity as the candidate. An empty text or a
	 * diagram that fails to load gives a result set with no data.
	 */
	public IResultSet executeQuery() throws OdaException {
		IResultSet resultSet;
		if (this.entity == null) {
			DataModelDiagram dataModelDM = null;
			Entity aEntity = null;
			String proId = null;
			IFile aFile = null;

			if (queryText != null && queryText.length() != 0) {
				aFile = ResourceUtil.getWorkspaceFile(queryText);
				dataModelDM = ComponentUtil.loadDataModelDiagram(queryText);// 指定されたデータモデルダイアグラムを取得
				if( dataModelDM != null ){
					// This guard keeps get(0) from failing on a diagram with no entities; aEntity
					// then stays null.
					if(dataModelDM.getEntityList().size()>0){
						aEntity = dataModelDM.getEntityList().get(0);
					}
					if( proId == null ){
						resultSet = new EntityDefineResultSet();
					}else{
						resultSet = new EntityDefineResultSet(dataModelDM,aEntity,
									proId, aFile);
					}
				}else{
					resultSet = new EntityDefineResultSet();
				}
			} else {
				resultSet = new EntityDefineResultSet();
			}
		} else {
			resultSet = new EntityDefineResultSet(this.dataModelDiagram, this.entity,
					this.producerId, this.file);
		}
		return resultSet;
	}

	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	/**
	 * エンティティ定義書結果セット
	 *
	 */
	class EntityDefineResultSet extends AbstractResultSet {

		/**
		 * 列情報
		 *
		 */
		private class ColumnItem {
			/**
			 * Values already resolved for one column, taken either from its domain or from the
			 * column's own type and length.
			 */
			String columnType;
			String columnLength;
			String columnScale;
			String domainName;

			public ColumnItem(String columnType, String columnLength, String columnScale, String domainName) {
				this.columnType = columnType;
				this.columnLength = columnLength;
				this.columnScale = columnScale;
				this.domainName = domainName;
			}
		}

		/**
		 * Parallel to entity.getColumnList(): entry n describes column n, so getColumnItem and
		 * getColumn can both be indexed by the same row number.
		 */
		private ArrayList<ColumnItem> columns = new ArrayList<ColumnItem>();

		private Entity entity;

		/**
		 * Running count of primary-key columns returned so far, reset by close.
		 */
		private int pkCount = 0;

		private SubjectAreaDataModel dmModel;

		public EntityDefineResultSet() {
			super(COLUMNS);
		}

		/**
		 * Resolves the subject-area model from the diagram and file, works out the column details,
		 * and sets one row per entity column.
		 */
		public EntityDefineResultSet(DataModelDiagram dataModelDiagram,
				Entity entity, String producerId, IFile file)
				throws OdaException {
			super(COLUMNS);
			SubjectAreaDataModel dmModel = ResultSetUtil.setDataModelDiagram(dataModelDiagram, file);
			this.dmModel = dmModel;
			this.entity = entity;
			this.getColumnData(entity, producerId);
			if (entity == null) {
				this.setMaxRows(0);
			} else {
				this.setMaxRows(entity.getColumnList().size());
			}
		}

		/**
		 * カラムデータ詳細情報取得
		 *
		 */
		private void getColumnData(Entity entity, String producerId) {
			// Walks the columns in list order and adds exactly one ColumnItem per column, so the
			// indices line up with the rows.
			for (jp.co.melmelor.app.producer.db.dm.Column column : entity.getColumnList()) {
				boolean useDomain = ColumnUtil.hasDomain(column);
				String columnType = "";
				String columnLength = "";
				String columnScale = "";
				String domainName = "";

				// ドメイン使用可否チェック
				if (useDomain) {
					//ドメイン
					String domainId = column.getDomainItemId();
					// Domain columns take their type, length and scale from the domain definition
					// looked up by producer ID and the column's domain item ID, not from the
					// column itself.
					IDomain domain = DomainDefComponentManager.getElementByItemId(producerId, domainId);
					columnType = domain.getColumnType();
					columnLength = ResultSetUtil.checkString(String.valueOf(domain.getColumnLength()));
					columnScale = ResultSetUtil.checkString(String.valueOf(domain.getScale()));

					// An attribute-type domain reports the logical name of the domain it belongs
					// to; any other domain reports its own logical name.
					if (domain.isAttribute()) {
						domainName = ((Attribute)domain).getDomain().getLogicalName();
					} else if (!domain.isAttribute()) {
						domainName = domain.getLogicalName();
					}
				} else {
					//非ドメインの場合
					columnType = getTypeName(column.getTypeId()); //データ型
					// Length is stored as "length[,scale]". For example "10,2" gives length "10"
					// and scale "2", while "20" gives length "20" and an empty scale. An empty
					// string leaves both empty.
					if (!column.getLength().equals("")) {
						String[] args = column.getLength().split(",");
						columnLength = ResultSetUtil.checkString(args[0]);
						if (args.length > 1) {
							columnScale = ResultSetUtil.checkString(args[1]); //スケール
						}
					}
					domainName = ""; //ドメイン
				}
				this.columns.add(new ColumnItem(columnType, columnLength, columnScale, domainName));
			}
		}

		/**
		 * Resets pkCount so that a later pass numbers the primary keys from 1 again.
		 */
		public void close() throws OdaException {
			super.close();
			this.pkCount = 0;
		}

		/**
		 * Fields 1-2 come from the subject-area model and fields 3-6 from the entity, so they are
		 * the same on every row. Fields 7-16 come from the column at the current row and its
		 * precomputed ColumnItem.
		 */
		public String getString(int index) throws OdaException {
			switch (index) {
				case 1:
					return this.dmModel.getDataModelId();
				case 2:
					return this.dmModel.getDataModelName();
				case 3:
					return this.entity.getAlias();
				case 4:
					return this.entity.getName();
				case 5:
					return this.entity.getRemarks();
				case 6:
					return this.entity.getDescription();
				case 7:
					return this.getColumn().getAlias();
				case 8:
					return this.getColumn().getName();
				case 9:
					return this.getColumn().isNotNull() ? "Y" : "";
				case 10:
					// Primary-key numbers are given out in call order. If rows 0 and 2 are key
					// columns and field 10 is read once per row, they show "1" and "2". Reading
					// field 10 twice on one row advances the count again.
					if (getColumn().isIsPkColumn()) {
						this.pkCount += 1;
						return Integer.toString(this.pkCount);
					} else {
						return "";
					}
				case 11:
					return this.getColumn().isIsFkColumn() ? "Y" : "";
				case 12:
					return getColumnItem().columnType;
				case 13:
					return getColumnItem().columnLength;
				case 14:
					return getColumnItem().columnScale;
				case 15:
					return getColumnItem().domainName;
				case 16:
					return this.getColumn().getDescription();
				default:
					throw new UnsupportedOperationException();
			}
		}

		/**
		 * Only the two BOOLEAN fields, 9 and 11, have a boolean form; getString returns them as
		 * "Y" or "".
		 */
		public boolean getBoolean(int index) throws OdaException {
			switch (index) {
				case 9:
					return this.getColumn().isNotNull();
				case 11:
					return this.getColumn().isIsFkColumn();
				default:
					throw new UnsupportedOperationException();
			}
		}

		/**
		 * getRow is used as a 0-based index into the entity's column list.
		 */
		private jp.co.melmelor.app.producer.db.dm.Column getColumn() throws OdaException {
			return this.entity.getColumnList().get(this.getRow());
		}

		/**
		 * データ型取得
		 *
		 * @param dataTypeId データ型ID
		 * @return データ型
		 */
		private String getTypeName(String dataTypeId) {
			// producerId here is the enclosing query's field set by setupFromContext, not the
			// argument passed to the constructor. The type ID is resolved to its display name
			// through that producer's data type table.
			return DataTypePropUtil.getInstance(producerId).getDataType(dataTypeId).getName();
		}

		/**
		 * 詳細情報オブジェクト取得
		 *
		 * @return 詳細情報オブジェクト
		 * @throws OdaException 例外
		 */
		private ColumnItem getColumnItem() throws OdaException {
			return columns.get(getRow());
		}

	}

}
