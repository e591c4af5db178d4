/*
 * Answers the outputs section of a web service definition by building WebServiceDefineIOResultSet
 * with false, so its rows describe the operation's output interfaces. When file, soapService and
 * webServiceComponent are all set, soapService is used directly. Otherwise queryText names a web
 * service file in the workspace, and its first referenced service, cast to SoapService, is the
 * operation. An empty queryText, or a web service with no referenced service, returns a result set
 * with no items.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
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

public class WebServiceDefineOutputsQuery extends AbstractWebServiceDefineQuery {
	
	public IResultSet executeQuery () throws OdaException {

		if (file != null && soapService != null && webServiceComponent != null) {
			// False makes the result set walk getOutputs instead of getInputs.
			return new WebServiceDefineIOResultSet(soapService, false);
		}

		//引数の取得。
		if(queryText == null || queryText.length() == 0) return new WebServiceDefineIOResultSet();
		IFile file = ResourceUtil.getWorkspaceFile(queryText);
		WebserviceComponent component = ComponentUtil.loadWebServiceFile(file);

		SoapService operation = null;
		if(component.getRefService().size() > 0){
			EList<RefComponent> refComponents = component.getRefService();
			if(refComponents.size()>0){
				operation = (SoapService)refComponents.get(0).getComponent();
				file = ComponentManager.getComponentFile(operation);
			}
		}

		if(operation != null)
			return new WebServiceDefineIOResultSet(operation, false);
		else
			return new WebServiceDefineIOResultSet();

	}


	public IResultSetMetaData getMetaData() throws OdaException {
		// Shares the input-output column list, so this metadata matches the result set returned
		// above.
		return new ResultSetMetaData(WebServiceDefineIOResultSet.COLUMNS);
	}
	
}
