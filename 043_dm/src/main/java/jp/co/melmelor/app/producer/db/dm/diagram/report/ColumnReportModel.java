/*
 * Turns one entity's columns into report rows, one Object array per column, for the report engine
 * that reads it through ContextModel. setData must be called before getData. getData finds the
 * entity's diagram and project, then gets the producer's data-type and domain helpers. Each row
 * repeats the diagram header and entity fields, then adds the column's own values. Those values
 * come from the column's domain when one resolves, and from the column itself otherwise.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.report;

import java.util.Vector;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.report.ContextModel;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.core.resources.IProject;

public class ColumnReportModel implements ContextModel {

// カラム情報テーブルのインデックス
	private static final int COL_DIAGRAM_TITLE = 0;
	private static final int COL_DIAGRAM_ID = 1;
	private static final int COL_DATABASE_TYPE = 2;
	private static final int COL_AUTHOR = 3;
	private static final int COL_VERSION = 4;
	private static final int COL_DESCRIPTION = 5;

	private static final int COL_ENTITY_NAME = 6;
	private static final int COL_TABLE_NAME = 7;
	private static final int COL_ENTITY_DES = 8;
	private static final int COL_PRE_SQL = 9;
	private static final int COL_POST_SQL = 10;
	private static final int COL_ENTITY_REMARKS = 11;

	private static final int COL_COLUMN_NO = 12;
	private static final int COL_PROPERTY = 13;
	private static final int COL_COLUMN_NAME = 14;
	private static final int COL_PK = 15;
	private static final int COL_FK = 16;
	private static final int COL_TYPE = 17;
	private static final int COL_LENGTH = 18;
	private static final int COL_NOT_NULL = 19;
	private static final int COL_COLUMN_DES = 20;
	private static final int COL_COLUMN_DEF = 21;
	private static final int COL_COLUMN_REMARKS = 22;

	/**
	 * Row width. Each COL_ index above must be unique and below this value, or the array store
	 * fails.
	 */
	private static final int COL_NUM = 23;

	/**
	 * The same Vector is returned on every call. A caller that keeps an earlier result sees it
	 * refilled by the next getData.
	 */
	private Vector<Object[]> result = new Vector<Object[]>();

	private Entity entity;

	public void setData(Entity entity) {
		this.entity = entity;
	}

	public Vector<Object[]> getData() {
		// Without the clear, repeated calls would add the rows again.
		result.clear();
		// Per-call counters. They restart at zero each time, so the numbering does not carry over
		// between calls.
		int count = 0;
		int countFK = 0;
		// The diagram's project picks the producer, and that producer decides how type ids and
		// domain ids resolve.
		DataModelDiagram diagram = ModelUtil.getDataModelDiagram(entity);
		IProject project = PluginUtil.getProjectByResource(diagram.eResource());
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		DataTypePropUtil propUtil = DataTypePropUtil.getInstance(producerId);
		DomainUtil domainUtil = DomainUtil.getInstance(producerId);
		for (Column column : entity.getColumnList()) {
			Object[] objList = new Object[COL_NUM];
			objList[COL_DIAGRAM_TITLE] = diagram.getDbName();
			objList[COL_DIAGRAM_ID] = diagram.getDbID();
			objList[COL_DATABASE_TYPE] = diagram.getDbType().getName();
			objList[COL_AUTHOR] = diagram.getAuthor();
			objList[COL_VERSION] = diagram.getVersion();
			objList[COL_DESCRIPTION] = diagram.getDescription();

			objList[COL_ENTITY_NAME] = entity.getAlias();
			objList[COL_TABLE_NAME] = entity.getName();
			objList[COL_ENTITY_DES] = entity.getDescription();
			objList[COL_PRE_SQL] = entity.getPreSql();
			objList[COL_POST_SQL] = entity.getPostSql();
			objList[COL_ENTITY_REMARKS] = entity.getRemarks();

			// The pre-increment makes column numbers start at 1 and follow the order of
			// getColumnList.
			objList[COL_COLUMN_NO] = ++count;
			//　ドメイン
			IDomain domain = null;
			if (DomainUtil.hasDomain(column)) {
				domain = domainUtil.getDomainById(column.getDomainItemId());
			}
			// This branch also covers a column that claims a domain whose id does not resolve, so
			// the row uses the column's own values.
			if (domain == null) {
				objList[COL_PROPERTY] = column.getAlias();
				objList[COL_COLUMN_NAME] = column.getName();
				objList[COL_TYPE] = propUtil.getDataTypeName(column.getTypeId());
				objList[COL_LENGTH] = column.getLength();
				objList[COL_COLUMN_REMARKS] = column.getRemarks();
				objList[COL_COLUMN_DEF] = column.getDefaultVal();

			} else {
				objList[COL_PROPERTY] = domain.getLogicalName();
				objList[COL_COLUMN_NAME] = domain.getColumnName();
				// The type name is worked out from the column, the helper and the domain together.
				// The DataType looked up by that name is then used for the domain's length.
				String typeName = ColumnUtil.getColumnTypeName(column, propUtil, domain);
				DataType dataType = propUtil.getDataTypeByName(typeName);
				objList[COL_TYPE] = typeName;
				objList[COL_LENGTH] = DomainUtil.getColumnLength(domain, dataType);
				objList[COL_COLUMN_REMARKS] = domain.getRemark();
				objList[COL_COLUMN_DEF] = domain.getDefaultVal();

			}
			objList[COL_PK] = column.isIsPkColumn() ? "PK" : "";
			// Only FK columns use up a number, so columns A(FK), B, C(FK) give "FK1", "", "FK2".
			objList[COL_FK] = column.isIsFkColumn() ? "FK" + (++countFK) : "";
			// A not-null column is shown as "NG" and a nullable one as "OK".
			objList[COL_NOT_NULL] = column.isNotNull() ? "NG" : "OK";
			objList[COL_COLUMN_DES] = column.getDescription();
			result.add(objList);
		}
		return result;
	}
}
