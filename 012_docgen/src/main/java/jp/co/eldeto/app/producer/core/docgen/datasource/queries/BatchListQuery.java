/*
 * Lists batch definitions, one row per batch with its ID, name and first description as a summary.
 * The list normally comes from the context map under BS_COMPONENT via setupFromContext. Without
 * it, one batch is loaded from the workspace path in queryText, and an empty result set is
 * returned when there is neither. The result set copies each batch's values into row holders at
 * construction.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * バッチ処理一覧.
 */
public class BatchListQuery extends AbstractQuery {
	
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("バッチID", Types.CHAR),
			new Column("バッチ処理名", Types.CHAR),
			new Column("概要", Types.CHAR)
	);
	
	/**
	 * バッチ処理コンポーネントのマップキー.
	 */
	public static final String BS_COMPONENT = BatchListQuery.class.getName() + ".bsComponent";
	
	private ArrayList<BatchComponent> bsComponents = null;

	
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		bsComponents = extracted(context);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<BatchComponent> extracted( Map<String, Object> context) {
		ArrayList<BatchComponent> batchList;
		// The cast is unchecked; an absent key yields null, and a value of another type fails only
		// when its elements are read.
		batchList = (ArrayList<BatchComponent>)context.get(BS_COMPONENT);
		return batchList;
	}

	@Override
	public IResultSet executeQuery() throws OdaException {
		try {
			// Any non-null list is used, including an empty one, which gives zero rows;
			// ApProcessListQuery instead falls through on an empty list.
			if (bsComponents != null) {
				return new BatchListResultSet(bsComponents);
			} else if (queryText == null || queryText.length() == 0) {
				return new BatchListResultSet();
			}else { //単体の場合
				IFile file = ResourceUtil.getWorkspaceFile(queryText);
				BatchComponent component = ComponentUtil.loadBatch(file);
				// Replacing the field makes later executeQuery calls reuse this loaded one-element
				// list.
				bsComponents = new ArrayList<BatchComponent>();
				bsComponents.add(component);
				return new BatchListResultSet(bsComponents);
			}
		} catch(RuntimeException ex) {
			// Printed, then rethrown unchanged so the caller still sees the failure.
			ex.printStackTrace();
			throw ex;
		}

	}
	
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}
	
	private static class BatchListResultSet extends AbstractResultSet {

		private List<bsList> bsList = new ArrayList<bsList>();

		private static class bsList {
			String batchId;
			String batchName;
			String remark;

			bsList(String batchId, String batchName, String remark) {
				this.batchId = batchId;
				this.batchName = batchName;
				this.remark = remark;
			}
		}

		BatchListResultSet() {
			super(COLUMNS);
		}

		BatchListResultSet(ArrayList<BatchComponent> bsComponents) throws OdaException {
			super(COLUMNS);
			// The null guard lets a null list produce zero rows instead of failing.
			if(bsComponents != null) {
				for (BatchComponent bs : bsComponents) {
					String remark = null;
					String batchId = bs.getId();
					String batchName = bs.getName();

					// Only the first description serves as the summary; an empty description list
					// leaves the remark null before checkString.
					if (bs.getDescriptions().size() > 0) {
						remark = bs.getDescriptions().get(0).getContents();
					}

					bsList.add(new bsList(batchId, batchName, ResultSetUtil.checkString(remark)));
				}
			}
			// The row count equals the number of batches copied, for example three batches give
			// rows 0 through 2.
			setMaxRows(bsList.size());
		}

		@Override
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1:
				return getBsComponent().batchId;
			case 2:
				return getBsComponent().batchName;
			case 3:
				return getBsComponent().remark;
			default:
				throw new UnsupportedOperationException();
			}
		}

		private BatchListResultSet.bsList getBsComponent() throws OdaException {
			// getRow() indexes the holder list directly, so every column of one row comes from the
			// same batch.
			return bsList.get(getRow());
		}

	}
	
}
