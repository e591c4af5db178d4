/*
 * Lists the controller steps of a batch definition: one row per controller element with its name,
 * its component ID and a remark. The result set walks the batch's elements once at construction
 * and copies the values into small row holders. getString then reads the holder at the current
 * row. executeQuery takes the inherited batch component, else one loaded from queryText, else
 * returns an empty result set.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * バッチ処理定義単位からの処理クラスのデータセットクラス.
 */
public class BatchDefineEventsQuery extends AbstractBatchDefineQuery {
	
	/**
	 * The order here is name, ID, remark, and getString must keep the same positions.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("処理名", Types.CHAR),
			new Column("処理ID", Types.CHAR),
			new Column("アクション説明", Types.CHAR)
			);
	
	public IResultSet executeQuery() throws OdaException {
		// Only the component is required; no file is read for this sheet.
		if (bsComponent != null) {
			return new BatchDefineEventsResultSet(bsComponent);
		} else if (queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			BatchComponent bs = ComponentUtil.loadBatch(file);
			return new BatchDefineEventsResultSet(bs);
		}
		return new BatchDefineEventsResultSet();
	}
	
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}
	
	private static class BatchDefineEventsResultSet extends AbstractResultSet {

		/**
		 * Filled in the constructor and never changed afterwards, so the row count fixed by
		 * setMaxRows stays valid.
		 */
		private ArrayList<bsCtr> bsCtrList = new ArrayList<bsCtr>();
		
		/**
		 * One row's values, captured at construction so that later reads do not walk the element
		 * list again.
		 */
		private static class bsCtr {
			String ctrId;
			String ctrName;
			String remark;

			bsCtr(String ctrId, String ctrName, String remark) {
				this.ctrId = ctrId;
				this.ctrName = ctrName;
				this.remark = remark;
			}
		}

		public BatchDefineEventsResultSet() {
			super(COLUMNS);
		}

		public BatchDefineEventsResultSet(BatchComponent bs) throws OdaException {
			super(COLUMNS);

			for (AbstractElement element : bs.getElements()) {
				String ctrId = null;
				String remark = null;
				// Elements that are not CtrElement produce no row, so the row count can be smaller
				// than the number of elements.
				if(element instanceof CtrElement) {
					CtrElement ctr = (CtrElement)element;
					// A controller element with no linked component still yields a row, with a
					// null ID and with checkString applied to a null remark.
					if(ctr.getComponent() != null) {
						ctrId = ctr.getComponent().getId();
						remark = ResultSetUtil.getRemark((CtrElement)element);
					} else {
						ctrId = null;
					}
					String ctrName = ctr.getName();
					bsCtrList.add(new bsCtr(ctrId, ctrName, ResultSetUtil.checkString(remark)));
				}
			}

			setMaxRows(bsCtrList.size());
		}

		@Override
		public String getString(int index) throws OdaException {
			// The holder is fetched before the column switch, so every column of a row comes from
			// the same holder.
			bsCtr bs = bsCtrList.get(getRow());
			switch (index) {
			case 1:
				return bs.ctrName;
			case 2:
				return bs.ctrId;
			case 3:
				return bs.remark;
			default:
				throw new UnsupportedOperationException();
			}
		}
		
	}
	
}
