/*
 * Builds a three-column result set listing the control elements of a SOAP service: each one's
 * name, the ID of the component it refers to, and a remark from ResultSetUtil. The service comes
 * from the inherited fields when file, soapService and webServiceComponent are all set. Otherwise
 * it is the first referenced component of the web service file named by queryText. Rows are built
 * in the result set's constructor and read by getString at the inherited current row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 *
 * Webサービス定義 イベント一覧
 *
 */
public class WebServiceDefineEventsQuery extends AbstractWebServiceDefineQuery {

	/** カラムの定義。 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("処理名", Types.CHAR),
			new Column("処理ID", Types.CHAR),
			new Column("アクション説明", Types.CHAR)
			);

	@Override
	public IResultSet executeQuery() throws OdaException {
		// Webサービスファイル と SoapService が設定済みの場合はそれを使用し、無い場合はクエリ文字列を解析する
		if (this.file != null && soapService != null && webServiceComponent != null) {
			return new WebServiceDefineEventsResultSet(soapService);
		}

		// 引数が空の場合
		if (queryText == null || queryText.length() == 0) {
			return new WebServiceDefineEventsResultSet();
		}
		// ワークスペース内のファイルを取得
		IFile file = ResourceUtil.getWorkspaceFile(queryText);
		WebserviceComponent component = ComponentUtil.loadWebServiceFile(file);

		SoapService operation = null;
		// With no referenced service, operation stays null and the result is empty.
		if (component.getRefService().size() > 0) {
			EList<RefComponent> refComponents = component.getRefService();
			if (refComponents.size() > 0) {
				operation = (SoapService) refComponents.get(0).getComponent();
	            file = ComponentManager.getComponentFile(operation);
			}
		}

		if (operation != null) {
			return new WebServiceDefineEventsResultSet(operation);
		}
		return new WebServiceDefineEventsResultSet();
	}

	/**
	 * イベント一覧のメタデータを取得します。
	 *
	 */
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	private static class WebServiceDefineEventsResultSet extends AbstractResultSet {
		/** イベント一覧リスト */
		private ArrayList<OperationCtrList> operationList = new ArrayList<>();

		/* 行数分の情報を保持するためのクラス */
		private static class OperationCtrList {
			/** 処理ID */
			String ctrId;
			/** 処理名 */
			String ctrName;
			/** アクション説明 */
			String remark;

			OperationCtrList(String ctrId, String ctrName, String remark) {
				this.ctrId = ctrId;
				this.ctrName = ctrName;
				this.remark = remark;
			}
		}

		public WebServiceDefineEventsResultSet() {
			super(COLUMNS);
		}

		public WebServiceDefineEventsResultSet(SoapService soap) throws OdaException {
			super(COLUMNS);
			for (AbstractElement element : soap.getElements()) {
				String id = null;
				String remark = null;
				// Elements that are not CtrElement instances are skipped, so there can be fewer
				// rows than elements.
				if (element instanceof CtrElement) {
					CtrElement ctr = (CtrElement) element;
					// A control without a component gets a null ID and a null remark before
					// ResultSetUtil.checkString.
					if (ctr.getComponent() != null) {
						id = ctr.getComponent().getId();
						remark = ResultSetUtil.getRemark(ctr);
					} else {
						id = null;
					}
					operationList.add(new OperationCtrList(id, ctr.getName(), ResultSetUtil.checkString(remark)));
				}
			}
			setMaxRows(operationList.size());
		}

		@Override
		public String getString(int index) throws OdaException {
			OperationCtrList bs = operationList.get(getRow());
			// Column order is name, ID, remark, as in COLUMNS, unlike the constructor's argument
			// order of ID, name, remark.
			switch(index) {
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
