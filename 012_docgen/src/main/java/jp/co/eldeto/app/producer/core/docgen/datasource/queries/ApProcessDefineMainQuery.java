/*
 * Supplies the main sheet of a process definition: controller ID, name, one description per row,
 * and the flow diagram as an image blob. executeQuery picks its source in a fixed order: the
 * inherited file and controller, then a workspace path in queryText, then an empty result set. The
 * inner result set loads the diagram image and the non-empty descriptions once, at construction.
 * It then answers column reads for the current row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.swt.graphics.Image;

/**
 * 処理定義のメイン情報のデータセットクラス.
 */
public class ApProcessDefineMainQuery extends AbstractApProcessDefineQuery {
	
	/**
	 * The CHAR columns are read through getString and the BLOB column through getBlob, both
	 * dispatching on these 1-based positions.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("処理ID", Types.CHAR),
			new Column("処理名", Types.CHAR),
			new Column("概要", Types.CHAR),
			new Column("処理フロー図", Types.BLOB)
			);
	
	public IResultSet executeQuery() throws OdaException {
		// The file is needed as well as the controller because the constructor loads the diagram
		// image from it.
		if (file != null && ctrComponent != null) {
			return new ApProcessDefineMainResultSet(file, ctrComponent);
		} else if (queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			BizProcessControllerComponent ctr = ComponentUtil.loadController(file);
			return new ApProcessDefineMainResultSet(file, ctr);
		}
		return new ApProcessDefineMainResultSet();
	}
	
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}
	
	/**
	 * Holds one row per non-empty description; the ID, name and image columns repeat the same
	 * values on every row.
	 */
	private static class ApProcessDefineMainResultSet extends AbstractResultSet {
		
		private BizProcessControllerComponent ctr;
		
		/**
		 * Starts as an empty list so that a result set built with the no-argument constructor
		 * still has a list to read.
		 */
		private List<String> descriptions = new ArrayList<>();
		
		private Image image;
		
		ApProcessDefineMainResultSet() {
			super(COLUMNS);
		}
		
		ApProcessDefineMainResultSet(IFile file, BizProcessControllerComponent ctrComponent) throws OdaException {
			super(COLUMNS);
			try {
				// 画像情報の取得.
				image = DiagramUtil.loadAsImage(file);
			} catch (CoreException e) {
				// Wrapping the CoreException lets a diagram load failure reach the caller as the
				// OdaException that executeQuery declares.
				throw new OdaException(e);
			}
			ctr = ctrComponent;
			descriptions = ResultSetUtil.toNotEmptyStringList(ctrComponent.getDescriptions());
			// The row count comes from the filtered list, so with three descriptions of which one
			// is empty there are two rows. With no non-empty descriptions there are no rows, and
			// the ID and image are never shown.
			setMaxRows(descriptions.size());
		}
		
		@Override
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1:
				return ctr.getId();
			case 2:
				return ctr.getName();
			case 3:
				// getRow() is used directly as the list index, so the row cursor must stay within
				// descriptions.size().
				return descriptions.get(getRow());
			default:
				throw new UnsupportedOperationException();
			}
		}
		
		@Override
		public IBlob getBlob(int index) throws OdaException {
			// Only column 4 is a BLOB; reading any other column as a blob throws.
			if (index == 4) {
				return new ImageType(image);
			}
			throw new UnsupportedOperationException();
		}
		
	}
	
}
