/*
 * Supplies the table rows. For a WebserviceComponent input, the rows are its referenced services
 * as an array; any other input, including null, yields an empty array.
 */
package jp.co.eldeto.app.producer.process.ws.custom.part;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Table用 実データを立てるとこ<br>
 *
 */
public class WebserviceContentProvider extends ArrayContentProvider {
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof WebserviceComponent) {
			WebserviceComponent ws = (WebserviceComponent)inputElement;
			EList<RefComponent> refService = ws.getRefService();
			return refService.toArray();
		}
		else {
			return new Object[0];
		}
	}
}
