/*
 * Supplies the ODA query for the entity list document, giving one row per entity across one or
 * more data model diagrams with six fields each. setupFromContext takes a list of diagrams and a
 * list of files from the context map. When neither is given, executeQuery loads a single diagram
 * and file from the path in queryText. EntityListResultSet pairs each entity with its diagram's
 * subject-area model, sorts the pairs, and serves fields from the pair at the current row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
*
* エンティティ一覧クエリ
*
*/
public class EntityListQuery extends AbstractQuery {

	/**
	 * Row layout; the position in this list is the 1-based index handled in getString.
	 */
	private static List<Column> COLUMNS = Arrays.asList(
			new Column("ID", Types.CHAR),
			new Column("サブジェクトエリア名",Types.CHAR),
			new Column("エンティティ論理名", Types.CHAR),
			new Column("エンティティ物理名", Types.CHAR),
			new Column("エンティティ種別", Types.CHAR),
			new Column("概要", Types.CHAR));

	/**
	 * Context key for the diagram list. The file list is read under FILE and is matched to the
	 * diagrams by position.
	 */
	public static final String DATA_MODEL_DIAGRAMS = EntityListQuery.class
			.getName() + ".dataModelDiagrams";

	public static final String FILE = EntityDefinitionQuery.class.getName()
			+ ".file";

	private Collection<DataModelDiagram> dataModelDiagrams;

	private List<IFile> files;

	/**
	 * 変数のセットアップ
	 *
	 * @param context 変数
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void setupFromContext(final Map<String, Object> context) {
		List<DataModelDiagram> dataModelDiagrams = (List<DataModelDiagram>) context.get(DATA_MODEL_DIAGRAMS);
		List<IFile> files = (List<IFile>)context.get(FILE);
		this.dataModelDiagrams = dataModelDiagrams;
		this.files = files;
	}

	/**
	 * The context values are used when at least one of the two lists is present. With neither, a
	 * non-empty queryText yields one file and one diagram loaded from that path. An empty
	 * queryText passes an empty diagram list, which gives zero rows.
	 */
	public IResultSet executeQuery() throws OdaException {
		IResultSet resultSet;
		if (this.dataModelDiagrams == null && this.files ==null) {
			List<DataModelDiagram> dataModelDiagrams = new ArrayList<DataModelDiagram>();
			if (queryText != null && queryText.length() > 0) {
				IFile file = ResourceUtil.getWorkspaceFile(queryText);
				files = new ArrayList<IFile>();
				files.add(file);
				DataModelDiagram dataModelDiagram = ComponentUtil.loadDataModelDiagram(queryText);
				dataModelDiagrams = new ArrayList<DataModelDiagram>();
				dataModelDiagrams.add(dataModelDiagram);
			}
			resultSet = new EntityListResultSet(dataModelDiagrams, files);
		} else {
			resultSet = new EntityListResultSet(this.dataModelDiagrams, this.files);
		}
		return resultSet;
	}

	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	/**
	 * データーモデルとエンティティ
	 * エンティティのソートを行うためのデータ
	 *
	 */
	static class DataModelEntity implements Comparable<DataModelEntity> {

		SubjectAreaDataModel dataModelDiagram;

		Entity entity;

		DataModelEntity(SubjectAreaDataModel dataModelDiagram, Entity entity) {
			this.dataModelDiagram = dataModelDiagram;
			this.entity = entity;
		}

		/**
		 * Orders by data model ID first, then by entity alias, both through
		 * ComponentUtil.strCompare. Every entity of one model therefore stays together, in alias
		 * order.
		 */
		public int compareTo(DataModelEntity o) {
			int dmCompare = ComponentUtil.strCompare(this.dataModelDiagram
					.getDataModelId(), o.dataModelDiagram
					.getDataModelId());
			if (dmCompare != 0) {
				return dmCompare;
			}

			return ComponentUtil.strCompare(this.entity.getAlias(),
					o.entity.getAlias());

		}

	}

	class EntityListResultSet extends AbstractResultSet {

		private List<DataModelEntity> dataModelEntities;

		/**
		 * The i-th diagram is paired with the i-th entry of the query's files list to build its
		 * subject-area model. Both lists must therefore be in the same order, and the files list
		 * must have at least as many entries as there are diagrams.
		 */
		public EntityListResultSet(
				Collection<DataModelDiagram> dataModelDiagrams,List<IFile> file) throws OdaException {
			super(COLUMNS);

			List<DataModelEntity> dataModelEntities = new ArrayList<DataModelEntity>();
			if (dataModelDiagrams != null && dataModelDiagrams.size() > 0) {
				int i = 0;
				for (DataModelDiagram dataModelDiagram : dataModelDiagrams) {
					SubjectAreaDataModel dmModel = ResultSetUtil.setDataModelDiagram(dataModelDiagram, files.get(i));
					for (Entity entity : dataModelDiagram.getEntityList()) {
						DataModelEntity dataModelEntity = new DataModelEntity(
								dmModel, entity);
						dataModelEntities.add(dataModelEntity);
					}
					i++;
				}
			}
			// Because the pairs are sorted after collection, row order depends only on model ID
			// and alias, not on the order of the diagrams or their entity lists.
			Collections.sort(dataModelEntities);
			this.dataModelEntities = dataModelEntities;
			setMaxRows(dataModelEntities.size());
		}

		/**
		 * Fields 1-2 come from the model and fields 3-6 from the entity of the sorted pair at the
		 * current row.
		 */
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1:
				return this.current().dataModelDiagram.getDataModelId();
			case 2:
				return this.current().dataModelDiagram.getDataModelName();
			case 3:
				return this.current().entity.getAlias();
			case 4:
				return this.current().entity.getName();
			case 5:
				return this.current().entity.getRemarks();
			case 6:
				return this.current().entity.getDescription();
			default:
				throw new UnsupportedOperationException();
			}
		}

		private DataModelEntity current() throws OdaException {
			return dataModelEntities.get(getRow());
		}

	}

}
