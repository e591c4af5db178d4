/*
 * Produces the main section of a web service definition. Its one row carries the web service id
 * and name, the operation's alias and name, its description and request URL, plus the
 * processing-flow diagram as an image blob. executeQuery selects the operation the same way the
 * inputs and outputs queries do. The nested result set gathers every value in its constructor, and
 * getString and getBlob only read them back.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.graphics.Image;

public class WebServiceDefineMainQuery extends AbstractWebServiceDefineQuery {
	
	/**
	 * Columns 1 to 6 are read through getString and column 7, the diagram, through getBlob.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
		new Column("WebサービスID", Types.CHAR),
		new Column("Webサービス名", Types.CHAR),
		new Column("オペレーション名(エイリアス)", Types.CHAR),
		new Column("オペレーション名", Types.CHAR),
		new Column("概要", Types.CHAR),
		new Column("リクエストURL", Types.CHAR),
		new Column("処理フロー図", Types.BLOB)
	);
	
	public IResultSet executeQuery () throws OdaException {

		if (file != null && soapService != null && webServiceComponent != null) {
			return new WebServiceDefineMainResultSet(file, soapService, webServiceComponent);
		}

		//引数の取得。
		if(queryText == null || queryText.length() == 0) return new WebServiceDefineMainResultSet();
		IFile file = ResourceUtil.getWorkspaceFile(queryText);
		WebserviceComponent component = ComponentUtil.loadWebServiceFile(file);

		SoapService operation = null;
		if(component.getRefService().size() > 0){
			// The operation is the first referenced service, as in the other web service queries.
			EList<RefComponent> refComponents = component.getRefService();
			if(refComponents.size()>0){
				operation = (SoapService)refComponents.get(0).getComponent();
				// The diagram is later loaded from this file, so in the queryText path it comes
				// from the operation's component file, not from the web service file named by
				// queryText.
				file = ComponentManager.getComponentFile(operation);
			}
		}

		if(operation != null)
			return new WebServiceDefineMainResultSet(file, operation, component);
		else
			return new WebServiceDefineMainResultSet();

	}


	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}
	
	/**
	 * Holds the values of one operation, its descriptions and its diagram; the no-argument form
	 * has no rows and a null image.
	 */
	private static class WebServiceDefineMainResultSet extends AbstractResultSet {
		
		private static class OperationList {
			String webServiceId;
			String webServiceName;
			String logicalOperationName;
			String physicalOperationName;
			String requestURL;
			
			OperationList(
					final String webServiceId,
					final String webServiceName,
					final String logicalOperationName,
					final String physicalOperationName,
					final String requestURL){
				
				this.webServiceId = webServiceId;
				this.webServiceName = webServiceName;
				this.logicalOperationName = logicalOperationName;
				this.physicalOperationName = physicalOperationName;
				this.requestURL = requestURL;
			}

		}
		
		/**
		 * addOperationList adds at most one entry, so the result set has zero or one row.
		 */
		private ArrayList<OperationList> operationList = new ArrayList<OperationList>();

		/**
		 * Descriptions read by getString at the current row's index.
		 */
		private List<String> descriptions = new ArrayList<String>();
		
		private Image image;
		
		WebServiceDefineMainResultSet(){
			super(COLUMNS);
		}
		
		WebServiceDefineMainResultSet(final IFile file, SoapService soapComponent, WebserviceComponent webServiceComponent) throws OdaException{
			super(COLUMNS);

			// Fills the operation row and descriptions before the row count is taken from the list
			// size below.
			addOperationList(file, soapComponent,webServiceComponent);

			try {
				// A CoreException raised while loading the diagram is rethrown wrapped in
				// OdaException.
				image = DiagramUtil.loadAsImage(file);
			} catch (CoreException e) {
				throw new OdaException(e);
			}

			setMaxRows(operationList.size());
		}
		
		private void addOperationList(IFile file, SoapService soap, WebserviceComponent webService){
			// If any argument is null, the list stays empty and the result set has no rows.
			if(soap == null || file == null || webService == null) return;
			
			String requestURL = ApplicationProducerProjectManager.getProperty(file.getProject(), "docgen.systemURL");
			// The request URL comes from the project property docgen.systemURL; a null or empty
			// value falls back to a fixed local default.
			if(requestURL == null || "".equals(requestURL)) requestURL = "http://localhost/imart/";
			
			operationList.add(new OperationList(
					webService.getId(),
					webService.getName(),
					soap.getName(),
					soap.getService(),
					requestURL
					));
			// Assigned rather than appended, so each call replaces earlier descriptions.
			descriptions = ResultSetUtil.toNotEmptyStringList(soap.getDescriptions());
		}
		
		@Override
		public String getString(final int index) throws OdaException {
			
			// Column 7 is not served here; it and any index outside 1 to 6 throw
			// UnsupportedOperationException.
			switch(index){
				default: throw new UnsupportedOperationException();
				case 1: return getWsComponent().webServiceId;
				case 2: return getWsComponent().webServiceName;
				case 3: return getWsComponent().logicalOperationName;
				case 4: return getWsComponent().physicalOperationName;
				// This is null when there are no non-empty descriptions.
				case 5: return getRow() < descriptions.size() ? descriptions.get(getRow()) : null;
				case 6: return getWsComponent().requestURL;
			}
			
		}
		
		@Override
		public IBlob getBlob(final int index) throws OdaException {
			
			switch(index){
				default: throw new UnsupportedOperationException();
				// Wraps the loaded diagram; in the no-argument form the image field is still null.
				case 7: return new ImageType(image);
			}
			
		}

		/**
		 * Entry for the current row; since the list holds at most one entry, only row 0 resolves.
		 */
		private OperationList getWsComponent() throws OdaException{
			return operationList.get(getRow());
		}

	}
	
}
