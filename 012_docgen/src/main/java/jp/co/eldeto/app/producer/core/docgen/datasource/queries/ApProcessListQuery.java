/*
 * Lists business process controllers, one row per controller with its ID, name and first
 * description as a summary. The list normally arrives through the context map under CTR_COMPONENT
 * when setupFromContext runs. A single controller loaded from the workspace path in queryText is
 * used otherwise, and an empty result set when there is neither. setupFromContext must run before
 * executeQuery for the context list to be used.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ApProcessListQuery extends AbstractQuery {
	
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("処理ID", Types.CHAR),
			new Column("処理名", Types.CHAR),
			new Column("概要", Types.CHAR)
	);
	
	/**
	 * ビジネス処理コンポーネントのマップキー.
	 */
	public static final String CTR_COMPONENT = ApProcessListQuery.class.getName() + ".ctrComponent";
	
	private ArrayList<BizProcessControllerComponent> bizComponents;
	
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		// The cast is unchecked; a value of another type under the key fails later when elements
		// are read, and an absent key leaves the field null.
		ArrayList<BizProcessControllerComponent> arrayList = (ArrayList<BizProcessControllerComponent>)context.get(CTR_COMPONENT);
		bizComponents = arrayList;
	}
	
	@Override
	public IResultSet executeQuery() throws OdaException {
		try {
			// An empty list is treated like a missing one and falls through to queryText;
			// BatchListQuery instead accepts an empty list as zero rows.
			if (bizComponents != null && bizComponents.size() > 0) {
				return new ApProcessListResultSet(bizComponents);
			} else if (queryText == null || queryText.length() == 0) {
				return new ApProcessListResultSet();
			}else { //単体の場合
				IFile file = ResourceUtil.getWorkspaceFile(queryText);
				BizProcessControllerComponent component = ComponentUtil.loadController(file);
				// Overwriting the field means a repeated executeQuery reuses this one-element list
				// instead of loading the file again.
				bizComponents = new ArrayList<BizProcessControllerComponent>();
				bizComponents.add(component);
				return new ApProcessListResultSet(bizComponents);
			}
		} catch(RuntimeException ex) {
			// The stack trace is printed before rethrowing, so the exception still propagates
			// unchanged to the caller.
			ex.printStackTrace();
			throw ex;
		}

	}
	
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}
	
	static class DataModelEntity {
		DataModelDiagram dataModelDiagram;
		Entity entity;
		
		DataModelEntity(DataModelDiagram dataModelDiagram,Entity entity) {
			this.dataModelDiagram = dataModelDiagram;
			this.entity = entity;
		}
	}
	
	private static class ApProcessListResultSet extends AbstractResultSet {
		
		private ArrayList<BizProcessControllerComponent> bizComponents;
		
		ApProcessListResultSet() {
			super(COLUMNS);
		}
		
		ApProcessListResultSet(ArrayList<BizProcessControllerComponent> bizComponents) throws OdaException {
			super(COLUMNS);
			this.bizComponents = bizComponents;
			// One row per component, in list order; the list is kept by reference, so later
			// changes to it are seen by the rows.
			setMaxRows(bizComponents.size());
		}
		
		@Override
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1:
				return getCtr().getId();
			case 2:
				return getCtr().getName();
			case 3:
				// Only the first description is summarized here, so a controller with several
				// descriptions still occupies one row.
				return ResultSetUtil.getFirstDescriptionContents(getCtr().getDescriptions());
			default:
				throw new UnsupportedOperationException();
			}
		}
		
		private BizProcessControllerComponent getCtr() throws OdaException {
			return bizComponents.get(getRow());
		}
		
	}
	
}
