/*
 * Builds a result set of a SOAP service's descriptions, leaving out the first one. The service is
 * the inherited soapService when set; otherwise it is the first referenced component of the web
 * service file named by queryText. With neither, or with no referenced component, the list stays
 * null and the result is empty.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 *
 * Webサービス定義 記述内容
 *
 */
public class WebServiceDefineDescriptionsQuery extends AbstractWebServiceDefineQuery {

	/**
	 * 記述内容クエリ結果を取得します。
	 *
	 */
	@Override
	public IResultSet executeQuery() throws OdaException {

		List<Description> descriptions = null;
		if (soapService != null) {
			descriptions = soapService.getDescriptions();
		} else {
			// 引数が空の場合
			if (queryText == null || queryText.length() == 0) {
				// no procedure needed.
			} else {
				// ワークスペース内のファイルを取得
				IFile file = ResourceUtil.getWorkspaceFile(queryText);
				WebserviceComponent component = ComponentUtil.loadWebServiceFile(file);

				SoapService operation = null;
				if (component.getRefService().size() > 0) {
					EList<RefComponent> refComponents = component.getRefService();
					if (refComponents.size() > 0) {
						// The first reference's component must be a SoapService, or the cast
						// throws ClassCastException.
						operation = (SoapService) refComponents.get(0).getComponent();
					}
				}

				if (operation != null) {
					descriptions = operation.getDescriptions();
				}
			}
		}

		return new DescriptionsResultSet(subList(descriptions));
	}

	/** 先頭行は除いて取得 */
	private List<Description> subList(List<Description> descriptions) {
		if (descriptions == null || descriptions.isEmpty()) {
			return Collections.emptyList();
		}

		// Returns a view backed by the original list: five descriptions give the four at indexes 1
		// to 4, and a single description gives an empty list.
		return descriptions.subList(1, descriptions.size());
	}

	/**
	 * メタデータを取得します。
	 *
	 */
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		// The metadata columns come from the same result set class that builds the rows, so the
		// two stay in step.
		return new ResultSetMetaData(DescriptionsResultSet.COLUMNS);
	}

}
