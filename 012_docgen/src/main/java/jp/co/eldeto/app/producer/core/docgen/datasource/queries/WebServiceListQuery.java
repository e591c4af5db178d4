/*
 * Produces a five-column dataset with one row per operation referenced by each Web service
 * component, for a report data source. executeQuery picks its input the same way as the other list
 * queries. It uses the components held by the query when that list is non-null and non-empty.
 * Otherwise it returns an empty result for null or empty query text, or loads one component from
 * the workspace file the query text names. The result set builds its whole row list in the
 * constructor and then sets the row count from it, and getString later reads columns of the row at
 * the current row number.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 * Web サービスのオペレーション一覧データセットのデータを提供するクラスです。<br>
 * 
 */
public class WebServiceListQuery extends AbstractWebServiceListQuery {
	@SuppressWarnings("nls")
	private static final List<Column> COLUMNS = Arrays.asList(new Column[] {
			new Column("WebサービスＩＤ", Types.CHAR),
			new Column("Webサービス名",  Types.CHAR),
			new Column("オペレーション名(エイリアス)",Types.CHAR),
			new Column("オペレーション名", Types.CHAR),
			new Column("オペレーションの説明",  Types.CHAR)
	});
	
	
	@Override
	public IResultSet executeQuery() throws OdaException {
		if (null != webserviceComponent && webserviceComponent.size() > 0) {
			return new WebServiceListOperationResultSet(webserviceComponent);
		}
		
		if (queryText == null || queryText.length() == 0) {
			return new WebServiceListOperationResultSet();
		}
		
		IFile file = ResourceUtil.getWorkspaceFile(queryText);
		WebserviceComponent soap = ComponentUtil.loadWebServiceFile(file);
		return new WebServiceListOperationResultSet(soap);
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}
	
	/**
	 * オペレーション一覧データセットの内容
	 * 
	 */
	public static class WebServiceListOperationResultSet extends AbstractResultSet {
		/**
		 * オペレーション一覧データセットの 1 行
		 * 
		 */
		private static class OperationList {
			String webServiceID;              	// WebサービスＩＤ
			String webServiceName;            	// Webサービス名
			String logicalOperationName;		// オペレーション名(エイリアス)
			String physicalOperationName;		// オペレーション名
			String remark;       				// オペレーションの説明
			
			OperationList(String webServiceID, String webServiceName, String logicalOperationName, String physicalOperationName, String remark) {
				this.webServiceID = webServiceID;
				this.webServiceName = webServiceName;
				this.logicalOperationName = logicalOperationName;
				this.physicalOperationName = physicalOperationName;
				this.remark = remark;
			}
		}
		private List<OperationList> operationList = new ArrayList<>();
		/**
		 * Holds the single component passed to the one-component constructor, so that both
		 * constructors can share addOperationList.
		 */
		private ArrayList<WebserviceComponent> ws = new ArrayList<>();

		/**
		 * 空です。
		 */
		WebServiceListOperationResultSet() {
			super(COLUMNS);
		}
		
		/**
		 * 新しいインスタンスを生成
		 */
		WebServiceListOperationResultSet(WebserviceComponent webserviceComponent) throws OdaException {
			super(COLUMNS);
			createOperationList(webserviceComponent);
			setMaxRows(operationList.size());
		}
		
		/**
		 * 新しいインスタンスを生成
		 */
		WebServiceListOperationResultSet( ArrayList<WebserviceComponent> webserviceComponents ) throws OdaException {
			super(COLUMNS);
			addOperationList(webserviceComponents);
			setMaxRows( operationList.size() );
		}

		/**
		 * Web サービスコンポーネントを保持します。 
		 * 
		 * @param webserviceComponent Web サービスコンポーネント
		 */
		@SuppressWarnings("nls")
		private void createOperationList(WebserviceComponent webserviceComponent) {
			// Wrapping the component in this list lets one loop handle both the single-component
			// and multi-component cases.
			this.ws.add(webserviceComponent);
			addOperationList(this.ws);
		}
		
		/**
		 * Webサービスの選択が複数の場合に利用する。
		 * @param webserviceComponents Web サービスコンポーネント一覧
		 */
		private void addOperationList(ArrayList<WebserviceComponent> webserviceComponents) {
			
			for (WebserviceComponent webserviceComponent : webserviceComponents) {
				EList<RefComponent> refComponents = webserviceComponent.getRefService();
				
				// Each referenced component becomes one row and must be a SoapService, or the cast
				// below throws ClassCastException; a service with no references adds nothing, and
				// services with two and one operations give three rows.
				for (int i = 0; i < refComponents.size(); i++) {
					String webServiceId = "";
					String webServiceName = "";
					String logicalOperationName = null;
					String physicalOperationName = null;
					String remark = "";
					
					// Only the first operation row of each service shows its ID and name, and the
					// remaining rows keep empty strings for those two columns.
					if (i == 0) {
						webServiceId = webserviceComponent.getId();
						webServiceName = webserviceComponent.getName();
					}
					
					// SOAPサービス（オペレーション）にキャスト
					SoapService operation = (SoapService)refComponents.get(i).getComponent();
					// 論理名称取得
					logicalOperationName = ResultSetUtil.checkString(operation.getName());
					// 物理名称取得
					physicalOperationName = ResultSetUtil.checkString(operation.getService());
					// 説明取得
					if (operation.getDescriptions().size() > 0) {
						// Only the operation's first description is used as its remark, and with
						// no descriptions the remark stays an empty string.
						remark = operation.getDescriptions().get(0).getContents();
					}
					
					operationList.add(new OperationList(webServiceId, webServiceName, logicalOperationName, physicalOperationName, remark));
				}
			}
		}

		@SuppressWarnings("nls")
		@Override
		public String getString(int index) throws OdaException {
			// Indices 1 to 5 follow the COLUMNS order, and any other index throws
			// UnsupportedOperationException.
			switch (index) {
			case 1: 
				return getWsComponent().webServiceID;
			case 2:
				return getWsComponent().webServiceName;
			case 3:
				return getWsComponent().logicalOperationName;
			case 4:
				return getWsComponent().physicalOperationName;
			case 5:
				return getWsComponent().remark;
			default:
				throw new UnsupportedOperationException();
			}
		}
		
		/**
		 * Reads the row at the base class's current row number, used as a zero-based list index.
		 */
		private OperationList getWsComponent() throws OdaException {
			return operationList.get(getRow());
		}
	}
}
