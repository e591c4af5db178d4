/*
 * Supplies the ODA query for the logical ER diagram document: a single row holding the subject
 * area ID, name, description and the diagram rendered as an image. Inputs come from the context
 * map or, failing that, are loaded from the path in queryText. LogicalERDResultSet resolves the ID
 * and name, falling back to the data model ID where they are empty. It renders the diagram file in
 * the logical view and serves the image as a blob through ImageType.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Image;

/**
 * 論理ERD図クエリ
 *
 */
public class LogicalERDQuery extends AbstractQuery {

	/**
	 * Row layout: index 4 is the BLOB served by getBlob, and indices 1-3 are served by getString.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("ID", Types.CHAR),
			new Column("サブジェクトエリア名", Types.CHAR),
			new Column("概要", Types.CHAR),
			new Column("ER図", Types.BLOB));

	public static final String FILE = LogicalERDQuery.class.getName()
			+ ".file";

	public static final String DATA_MODEL_DIAGRAM = LogicalERDQuery.class.getName()
			+ ".dataModelDiagram";

	private IFile file;

	private DataModelDiagram dataModelDiagram;

	/**
	 * 変数のセットアップ
	 *
	 * @param context 変数
	 */
	@Override
	protected void setupFromContext(final Map<String, Object> context) {
		this.file = (IFile) context.get(FILE);
		this.dataModelDiagram = (DataModelDiagram) context.get(DATA_MODEL_DIAGRAM);
	}

	/**
	 * A context diagram is used together with the context file. Without one, both are loaded from
	 * queryText, or left null when it is empty, which gives zero rows.
	 */
	public IResultSet executeQuery() throws OdaException {
		IResultSet resultSet;

		if (this.dataModelDiagram == null) {
			IFile iFile;
			DataModelDiagram dataModelDiagram;
			if (queryText == null || queryText.length() == 0) {
				iFile = null;
				dataModelDiagram = null;
			} else {
				iFile = ResourceUtil.getWorkspaceFile(queryText);
				dataModelDiagram = ComponentUtil.loadDataModelDiagram(queryText);
				// This result set is built and dropped at once, its image disposed; only the one on
				// the next line is returned.
				LogicalERDResultSet dummyResultSet = new LogicalERDResultSet(iFile, dataModelDiagram);
				if (dummyResultSet.image != null) {
					dummyResultSet.image.dispose();
				}
			}
			resultSet = new LogicalERDResultSet(iFile, dataModelDiagram);
		} else {
			resultSet = new LogicalERDResultSet(this.file, this.dataModelDiagram);
		}

		return resultSet;
	}

	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	static class LogicalERDResultSet extends AbstractResultSet {

		/**
		 * The rendered diagram; null when no file was given, in which case getBlob wraps a null
		 * image.
		 */
		private final Image image;

		private final DataModelDiagram dataModelDiagram;

		private String dbId;

		private String dbName;


		LogicalERDResultSet(IFile file, DataModelDiagram dataModelDiagram)
				throws OdaException {
			super(COLUMNS);

			this.dataModelDiagram = dataModelDiagram;
			// A null diagram leaves the IDs unset and is given zero rows by setMaxRows(0) below.
			SubjectAreaDataModel dataModel = dataModelDiagram == null ? null
					: ResultSetUtil.setDataModelDiagram(dataModelDiagram, file);

			// The ID and name fall back to the data model ID when the diagram leaves them empty.
			// For example, DbID "" with DbName "Sales" gives the model ID as ID and "Sales" as
			// name. When both are empty, the model ID is used for both.
			if (dataModelDiagram == null) {
				// No diagram, so there are no IDs to set.
			} else if ("".equals(dataModelDiagram.getDbID())) {
				if ("".equals(dataModelDiagram.getDbName())) {//dbIDもdbNameも無い場合
					dataModel = ResultSetUtil.setDataModelDiagram(dataModelDiagram, file);
					this.dbId = dataModel.getDataModelId();
					this.dbName = dataModel.getDataModelId();
				} else {
					this.dbId = dataModel.getDataModelId();
					this.dbName = dataModelDiagram.getDbName();
				}
			} else  {
				if ("".equals(dataModelDiagram.getDbName())) {
					this.dbId = dataModelDiagram.getDbID();
					this.dbName = dataModel.getDataModelId();
				} else {
					this.dbId = dataModelDiagram.getDbID();
					this.dbName = dataModelDiagram.getDbName();
				}
			}

			// A failure to render the image is rethrown as OdaException.
			if (file == null) {
				this.image = null;
			} else {
				try {
					this.image = loadImage(file);
				} catch (CoreException e) {
					throw new OdaException(e);
				}
			}

			// There is one row whenever a diagram exists, whether or not an image was loaded.
			if (dataModelDiagram == null) {
				setMaxRows(0);
			} else {
				setMaxRows(1);
			}

		}

		/**
		 * Turns on showLogicalView and setLogicalOutside in the diagram editor's shared preference
		 * store around rendering, then turns setLogicalOutside off again. showLogicalView stays
		 * true afterwards.
		 */
		private Image loadImage(IFile file) throws CoreException {
			IPreferenceStore store = DMDiagramEditorPlugin.getInstance()
					.getPreferenceStore();
			store.setValue("showLogicalView", true);
			store.setValue("setLogicalOutside", true);
			Image image = DiagramUtil.loadAsImage(file);
			store.setValue("setLogicalOutside", false);
			return image;
		}

		/**
		 * Fields 1 and 2 return the values resolved in the constructor; field 3 reads the diagram
		 * description on each call.
		 */
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1:
				return this.dbId;
			case 2:
				return this.dbName;
			case 3:
				return this.dataModelDiagram.getDescription();
			default:
				throw new UnsupportedOperationException();
			}
		}

		/**
		 * Each call wraps the same image in a new ImageType, which encodes it as PNG bytes.
		 */
		public IBlob getBlob(int index) throws OdaException {
			switch (index) {
			case 4:
				return new ImageType(this.image);
			default:
				throw new UnsupportedOperationException();
			}
		}

	}

}
