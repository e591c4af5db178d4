/*
 * Builds the rows of a four-column dataset listing the descriptions of Web service components for
 * a report data source. executeQuery takes the components already held by the query when there are
 * any. Otherwise it returns an empty result when the query text is null or empty, or loads one
 * component from the workspace file the query text names. The result set flattens each component's
 * descriptions into rows up front and fixes the row count with setMaxRows. getString then reads
 * fields of the row selected by the current row number.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * Web サービス設計書の「説明」データセットのデータを提供するクラスです。 
 */
public class WebServiceListDescriptionsQuery extends AbstractWebServiceListQuery {

	/**
	 * The order of these columns fixes the 1-based indices that getString switches on, so adding
	 * or reordering a column needs a matching change there.
	 */
	@SuppressWarnings("nls")
	public static final List<Column> COLUMNS = Arrays.asList(new Column[] {
			new Column("WebサービスID", Types.CHAR),
			new Column("Webサービス名", Types.CHAR),
			new Column("セクション", Types.CHAR),
			new Column("セクションの内容", Types.CHAR)
	});
	
	public IResultSet executeQuery() throws OdaException {
		if (webserviceComponent.size() > 0) {
			return new WebServiceListDescriptionsResultSet( webserviceComponent );
		}
		
		if (queryText == null || queryText.length() == 0) {
			return new WebServiceListDescriptionsResultSet();
		}
		
		IFile file = ResourceUtil.getWorkspaceFile(queryText);
		WebserviceComponent ws = ComponentUtil.loadWebServiceFile( file );
		return new WebServiceListDescriptionsResultSet( ws );
	}

	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	public static class WebServiceListDescriptionsResultSet extends AbstractResultSet {
		private static class DescriotionList {
				
			String webServiceId;
			String webServiceName;
			String section;
			String sectionContents;
			
			/**
			 * 説明データセットの行のコンストラクタです。 
			 * @param webServiceId   webサービスID
			 * @param webServiceName webサービス名
			 * @param section 	     セクション
			 * @param sectionContents セクション内容
			 */
			public DescriotionList (String webServiceId , String webServiceName, String section,String sectionContents) {
				this.webServiceId = webServiceId;
				this.webServiceName = webServiceName;
				this.section = section;
				this.sectionContents = sectionContents;
			}
		}
		
		private ArrayList<DescriotionList> descriptions = new ArrayList<>();

		/**
		 * 空です。
		 */
		WebServiceListDescriptionsResultSet() {
			super(COLUMNS);
		}
		
		/**
		 * 新しいインスタンスを生成
		 */
		WebServiceListDescriptionsResultSet( WebserviceComponent webServiceComponent ) throws OdaException {
			super(COLUMNS);
			addDescriptionList(webServiceComponent);
			// The row count is set only after the list is fully built, so it equals the number of
			// description rows gathered.
			setMaxRows( descriptions.size() );
		}
		
		/**
		 * 新しいインスタンスを生成
		 */
		WebServiceListDescriptionsResultSet( ArrayList<WebserviceComponent> webServiceComponents ) throws OdaException {
			super(COLUMNS);
			for(WebserviceComponent ws : webServiceComponents){
				addDescriptionList(ws);
			}
			setMaxRows( descriptions.size() );		
		}
		
		/**
		 * 指定した Web サービスコンポーネントの 2 番目以降の説明をデータセットに追加します。 
		 * 
		 * @param webServiceComponent Web サービスコンポーネント
		 */
		private void addDescriptionList(WebserviceComponent webServiceComponent) {
		    List<Description> desc = webServiceComponent.getDescriptions();
		    
        
			// The loop starts at index 1, so the first description of each component is never
			// emitted, and a component with zero or one description adds no rows; for example,
			// three descriptions give two rows.
			for (int i=1; i < desc.size(); i++) {	
				String webServiceId = "";
				String webServiceName = "";
				
				// Only the first emitted row of a component carries its ID and name, and later
				// rows keep empty strings; with three descriptions, the second row has blank ID
				// and name columns.
				if (i == 1) {
					webServiceId = webServiceComponent.getId();
					webServiceName = webServiceComponent.getName();
				}
				
				descriptions.add( new DescriotionList( webServiceId , webServiceName, desc.get(i).getSection(),desc.get(i).getContents()) );
			}
		}
		
		public String getString(int index) throws OdaException {
			switch (index) {
			case 1: 
				return current().webServiceId;
			case 2:
				return current().webServiceName;
			case 3:
				return current().section;
			case 4:
				return current().sectionContents;
			default:
				throw new UnsupportedOperationException();
			}
		}

		
		/**
		 * Uses the base class's current row number directly as a zero-based index into
		 * descriptions.
		 */
		private DescriotionList current() throws OdaException {
			return descriptions.get( getRow() );
		}	
	}
}
