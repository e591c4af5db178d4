/*
 * Produces a three-column dataset with one row per Web service component, giving its ID, name and
 * a summary, for a report data source. executeQuery chooses its input as the sibling list queries
 * do. It uses the components held by the query when that list is non-null and non-empty. Otherwise
 * it returns an empty result when the query text is null or empty, or loads one component from the
 * workspace file the query text names. Rows are built in the constructor before the row count is
 * set, and getString reads the row at the current row number.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * Web サービス一覧データセットのデータを提供するクラスです。
 * 
 */
public class WebServiceListWebServiceQuery extends AbstractWebServiceListQuery {
	/**
	 * getString's indices 1 to 3 map to these columns in this order, and other indices throw
	 * UnsupportedOperationException.
	 */
	@SuppressWarnings("nls")
	private static final List<Column> COLUMNS = Arrays.asList(new Column[] {
			
			new Column("WebサービスＩＤ", Types.CHAR),
			new Column("Webサービス名", Types.CHAR),
			new Column("概要", Types.CHAR)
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
	 * Web サービス一覧データセットの内容
	 * 
	 */
	public static class WebServiceListOperationResultSet extends AbstractResultSet {
		/**
		 * Web サービス一覧データセットの 1 行
		 * 
		 */
		private static class WebServiceList {
			String webServiceID;              	// WebサービスＩＤ
			String webServiceName;            	// Webサービス名
			String remark;       				// 概要
			
			WebServiceList(String webServiceID, String webServiceName, String remark) {
				this.webServiceID = webServiceID;
				this.webServiceName = webServiceName;
				this.remark = remark;
			}
		}
		private List<WebServiceList> webServiceList = new ArrayList<>();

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
			addOperationList(webserviceComponent);
			// The count is set after the row is added, and since addOperationList always adds
			// exactly one row, a single component gives a row count of one.
			setMaxRows(webServiceList.size());
		}
		
		/**
		 * 新しいインスタンスを生成
		 */
		WebServiceListOperationResultSet( ArrayList<WebserviceComponent> webserviceComponents ) throws OdaException {
			super(COLUMNS);
			getWebServiceaComponent( webserviceComponents );
			setMaxRows( webServiceList.size() );
		}

		/**
		 * 各 Web サービスコンポーネントをデータセットに追加します。 
		 * 
		 * @param webserviceComponents Web サービスコンポーネント一覧
		 */
		private void getWebServiceaComponent(ArrayList<WebserviceComponent> webserviceComponents) {
			// Adds rows in the list's order, one per component, so three components give three
			// rows.
			for (WebserviceComponent ws : webserviceComponents) {
				addOperationList(ws);
			}
		}
		
		/**
		 * Web サービスコンポーネントの行をデータセットに追加します。 
		 * 
		 * @param webserviceComponent Web サービスコンポーネント
		 */
		private void addOperationList(WebserviceComponent webserviceComponent) {
			String remark = "";
			
			// The summary is the description at index 0, which the descriptions dataset skips; a
			// component with no descriptions gets an empty string.
			if (webserviceComponent.getDescriptions().size() > 0) {
				remark = webserviceComponent.getDescriptions().get(0).getContents();
			}
			
			webServiceList.add(new WebServiceList(webserviceComponent.getId(), webserviceComponent.getName(), remark));
		}

		@SuppressWarnings("nls")
		@Override
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1: 
				return getWsComponent().webServiceID;
			case 2:
				return getWsComponent().webServiceName;
			case 3:
				return getWsComponent().remark;
			default:
				throw new UnsupportedOperationException();
			}
		}
		
		/**
		 * Uses the current row number from the base class as a zero-based index into
		 * webServiceList.
		 */
		private WebServiceList getWsComponent() throws OdaException {
			return webServiceList.get(getRow());
		}
	}
}
