/*
 * Supplies the single-row main sheet of a batch definition: ID, name, first description, flow
 * diagram image and a generated source class name. executeQuery uses the inherited file and batch
 * component, else loads both from the workspace path in queryText, else returns an empty result
 * set. The result set loads the image and computes the class name once in its constructor.
 * getString and getBlob then serve the columns by position.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.swt.graphics.Image;

/**
 * バッチ処理定義のメイン情報のデータセットクラス.
 */
public class BatchDefineMainQuery extends AbstractBatchDefineQuery {
	
	/**
	 * Column 4 is read through getBlob and the CHAR columns through getString.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("バッチID", Types.CHAR),
			new Column("バッチ処理名", Types.CHAR),
			new Column("概要", Types.CHAR),
			new Column("処理フロー図", Types.BLOB),
			new Column("生成されるソースコード", Types.CHAR)
			);
	
	public IResultSet executeQuery() throws OdaException {
		if (file != null && bsComponent != null) {
			return new BatchDefineMainResultSet(file, bsComponent);
		} else if (queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			BatchComponent bs = ComponentUtil.loadBatch(file);
			return new BatchDefineMainResultSet(file, bs);
		}
		return new BatchDefineMainResultSet();
	}
	
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}
	
	private static class BatchDefineMainResultSet extends AbstractResultSet {
		
		private BatchComponent bsComponent;
		
		private Image image;
		
		/**
		 * Computed once per result set from the component's producer id and batch id.
		 */
		private String sourceClassNeme;
		
		BatchDefineMainResultSet() {
			super(COLUMNS);
		}
		
		BatchDefineMainResultSet(IFile file, BatchComponent bs) throws OdaException {
			super(COLUMNS);
			try {
				// 画像情報の取得.
				image = DiagramUtil.loadAsImage(file);
			} catch (CoreException e) {
				throw new OdaException(e);
			}
			bsComponent = bs;
			
			sourceClassNeme = get(bsComponent);
			
			// Always one row, whatever the number of descriptions; only the first description
			// appears in column 3.
			setMaxRows(1);
		}
		
		@Override
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1:
				return bsComponent.getId();
			case 2:
				return bsComponent.getName();
			case 3:
				String section = null;
				// With no descriptions, section stays null and checkString decides what is
				// returned for the summary.
				if(bsComponent.getDescriptions().size()>0){
					section = bsComponent.getDescriptions().get(0).getContents();
				}
				return ResultSetUtil.checkString(section);
			case 5:
				return sourceClassNeme;
			default:
				throw new UnsupportedOperationException();
			}
		}
		
		@Override
		public IBlob getBlob(int index) throws OdaException {
			if (index == 4) {
				return new ImageType(image);
			}
			throw new UnsupportedOperationException();
		}

		
		/**
		 * Builds the class name from the producer id, a dot, the project's batch sub-package, and
		 * another dot. Then come ModelUtil's package part of the id and the capitalized simple
		 * name, joined directly with no separator added here. The project is found from the
		 * producer id, so a producer id with no registered project affects this lookup.
		 */
		private String get(BatchComponent component) {
			String producerId = component.getProducerId();
			String subPackageName = new ApplicationProducerProjectInfoImpl(
					ApplicationProducerProjectManager.getProjectByProducerId(producerId))
					.getBatchSubPackageName();

			String id = component.getId();
			return producerId + "." + subPackageName + "." + ModelUtil.getPackageName(id)
					+ ModelUtil.capitalize(ModelUtil.getSimpleName(id));
		}
	}
}
