/*
 * Builds a single report row from a diagram image and the diagram's header properties for the
 * ContextModel report engine. setData must be called before getData. Each getData call clears the
 * shared Vector and adds exactly one seven-cell row. The image goes into cell 0 as JPEG-encoded
 * bytes through FigureUtil.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.report;

import java.util.Vector;

import jp.co.eldeto.app.producer.core.report.ContextModel;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

public class ERDiagramReportModel implements ContextModel {

// ER図情報テーブルのインデックス
	// ER図概要
	private static final int COL_DIAGRAM_IMAGE = 0;
	private static final int COL_DIAGRAM_TITLE = 1;
	private static final int COL_DIAGRAM_ID = 2;
	private static final int COL_DATABASE_TYPE = 3;
	private static final int COL_AUTHOR = 4;
	private static final int COL_VERSION = 5;
	private static final int COL_DESCRIPTION = 6;
	/**
	 * Row width. The seven indices above, 0 to 6, must stay below it.
	 */
	private static final int COL_NUM = 7;

	private Vector<Object[]> result = new Vector<Object[]>();

	private Image image;
	private DataModelDiagram diagram;

	public void setData(Image image, DataModelDiagram diagram) {
		this.image = image;
		this.diagram = diagram;
	}
	@Override
	public Vector<Object[]> getData() {
		// The Vector is reused, so it always holds one row, and earlier returned references see
		// the refill.
		result.clear();
		Object[] objList = new Object[COL_NUM];
		objList[COL_DIAGRAM_IMAGE] = FigureUtil.image2bytes(image, SWT.IMAGE_JPEG);
		objList[COL_DIAGRAM_TITLE] = diagram.getDbName();
		objList[COL_DIAGRAM_ID] = diagram.getDbID();
		objList[COL_DATABASE_TYPE] = diagram.getDbType().getName();
		objList[COL_AUTHOR] = diagram.getAuthor();
		objList[COL_VERSION] = diagram.getVersion();
		objList[COL_DESCRIPTION] = diagram.getDescription();
		result.add(objList);

		return result;
	}

}
