/*
 * Supplies a report data source with one row describing a physical ER diagram: its ID, subject
 * area name, description text and a rendered image of the diagram file. The diagram and file come
 * from the context map given to setupFromContext or, when no diagram was put there, from the
 * workspace path held in the query text. PhysicalERDResultSet does its work in its constructor. It
 * derives the ID and name through ResultSetUtil.setDataModelDiagram, renders the image with editor
 * preference flags set, and then serves the values by 1-based column index.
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

public class PhysicalERDQuery extends AbstractQuery {

	/**
	 * Column order fixes the indexes read by getString (1 to 3) and getBlob (4): ID, subject area
	 * name, summary text and the ER diagram image.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("ID", Types.CHAR),
			new Column("サブジェクトエリア名", Types.CHAR),
			new Column("概要", Types.CHAR),
			new Column("ER図", Types.BLOB));

	/**
	 * Context key for the IFile; the class-name prefix keeps it distinct from other keys in the
	 * same context map.
	 */
	public static final String FILE = PhysicalERDQuery.class.getName() + ".file";

	public static final String DATA_MODEL_DIAGRAM =
		PhysicalERDQuery.class.getName() + ".dataModelDiagram";

	private IFile file;

	private DataModelDiagram dataModelDiagram;

	@Override
	protected void setupFromContext(Map<String, Object> context) {
		// Both values are cast directly, so a value of another type under either key fails here
		// with a ClassCastException; a missing key leaves the field null.
		this.file = (IFile) context.get(FILE);
		this.dataModelDiagram = (DataModelDiagram) context.get(DATA_MODEL_DIAGRAM);
	}

	@Override
	public IResultSet executeQuery() throws OdaException {
		IResultSet resultSet;
		// A diagram in the context takes precedence; the query text is used as a workspace path
		// only when it is absent.
		if ( this.dataModelDiagram == null )
		{
			IFile file;
			DataModelDiagram dataModelDiagram;
			// An empty or null query text leaves both file and diagram null, which the constructor
			// turns into zero rows.
			if ( this.queryText == null || this.queryText.length() == 0) {
				file = null;
				dataModelDiagram = null;
			} else {
				file = ResourceUtil.getWorkspaceFile(this.queryText);
				dataModelDiagram = ComponentUtil.loadDataModelDiagram(this.queryText);
				// A first result set is built and only its image is released; the result set
				// returned is built afresh below, so the diagram file is rendered twice.
				PhysicalERDResultSet dummyResultSet = new PhysicalERDResultSet(file, dataModelDiagram);
				if (dummyResultSet.image != null) {
					dummyResultSet.image.dispose();
				}
			}
			resultSet = new PhysicalERDResultSet(file, dataModelDiagram);
		} else {
			resultSet = new PhysicalERDResultSet(this.file, this.dataModelDiagram);
		}
		return resultSet;
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	static class PhysicalERDResultSet extends AbstractResultSet {

		private final DataModelDiagram dataModelDiagram;

		private final Image image;
		
		private String dbId;
		private String dbName;

		PhysicalERDResultSet(
			IFile file, DataModelDiagram dataModelDiagram) throws OdaException {
			super(PhysicalERDQuery.COLUMNS);
			this.dataModelDiagram = dataModelDiagram;
			if (dataModelDiagram != null) {
				// dataModel holds the stored ID and name or, where either is empty or null, the
				// file base name. When the stored ID is empty, dataModel decides the ID, and if
				// the stored name is empty too it supplies both; for example, order.dm with an
				// empty ID and name gives order for each.
				SubjectAreaDataModel dataModel = ResultSetUtil.setDataModelDiagram(dataModelDiagram, file);
				// IDに指定がない場合はファイル名を設定する
				if(("").equals(dataModelDiagram.getDbID())) {
					if(("").equals(dataModelDiagram.getDbName())) {
						dataModel = ResultSetUtil.setDataModelDiagram(dataModelDiagram, file);
						dbId = dataModel.getDataModelId();
						dbName = dataModel.getDataModelId();
					} else {
						dbId = dataModel.getDataModelId();
						dbName = dataModelDiagram.getDbName();
					}
				} else {
					if(("").equals(dataModelDiagram.getDbID())) {
						dbId = dataModelDiagram.getDbID();
						dbName = dataModel.getDataModelId();				
					} else {
						// Otherwise the diagram's stored ID and name are used as they are, so a
						// null stored ID stays null here.
						dbId = dataModelDiagram.getDbID();
						dbName = dataModelDiagram.getDbName();
					}
				}
			}
			
			// A missing file leaves image null, so column 4 then wraps a null image; a
			// CoreException while rendering is rethrown as an OdaException.
			if(file == null) {
				this.image = null;
			} else {
				try {
					this.image = loadImage(file);
				} catch ( CoreException e) {
					throw new OdaException(e);
				}
			}
			// One row is reported only when both the file and the diagram are present, otherwise
			// zero rows.
			if ( file == null || dataModelDiagram == null) {
				setMaxRows(0);
			} else {
				setMaxRows(1);
			}
		}

		private Image loadImage(IFile file) throws CoreException {
			// Rendering depends on the shared diagram editor preferences: the logical view is
			// turned off and setLogicalOutside is on just for the render, then set off again,
			// while showLogicalView stays false afterwards.
			IPreferenceStore store = DMDiagramEditorPlugin.getInstance().getPreferenceStore();
			store.setValue("showLogicalView", false);
			store.setValue("setLogicalOutside", true);
			Image image = DiagramUtil.loadAsImage(file);
			store.setValue("setLogicalOutside", false);
			return image;
		}

		@Override
		public String getString(int index) throws OdaException {
			switch(index) {
			case 1:
				return dbId;
			case 2:
				return dbName;
			case 3:
				// The description is read from the diagram at call time rather than cached in the
				// constructor.
				return this.dataModelDiagram.getDescription();
			default:
				throw new UnsupportedOperationException();
			}
		}

		@Override
		public IBlob getBlob(int index) throws OdaException {
			switch (index) {
			case 4:
				// Each call wraps the same Image in a new ImageType; this class does not dispose
				// that Image.
				return new ImageType(this.image);
			default:
				throw new UnsupportedOperationException();
			}
		}
	}
}
