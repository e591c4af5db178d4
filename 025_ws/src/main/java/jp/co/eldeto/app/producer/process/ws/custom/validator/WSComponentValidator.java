/*
 * Validates web service component files (extension ws). The base validator is told to pass
 * WebserviceComponent objects to the annotated validate methods, and the one such method here
 * marks the component when a component it references does not exist.
 */
package jp.co.eldeto.app.producer.process.ws.custom.validator;

import java.text.MessageFormat;

import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.EList;

/**
 * WSComponentValidator
 * 
 * サービスコンポーネントの各項目チェックするためのValidatorクラス
 *
 */
public class WSComponentValidator extends AbstractComponentValidator {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator#getComponentFileExtension()
	 */
	@Override
	public String getComponentFileExtension() {
		return "ws";
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator#getValidateMethodParameterType()
	 */
	@Override
	public Class<? extends Component> getValidateMethodParameterType() {
		return WebserviceComponent.class;
	}
	
	/**
	 * WSコンポーネントから参照されているコンポーネントが存在するかを確認する
	 * <h3>存在しない場合</h3>
	 * <ul>
	 * 	<li>対象のコンポーネントにマーカが付与される
	 * </ul>
	 * @param component 親コンポーネント
	 */
	@IMComponentValidate(defaultSeverity=IMarker.SEVERITY_ERROR, onAdded=true, onChanged=true)
	public void validateCommon_RefComponentExists(Component component) {
		final String VALIDATE_ITEM_ID = "Common_RefComponentExists";

		// The cast relies on getValidateMethodParameterType returning WebserviceComponent; a null
		// list means there is nothing to check.
		EList<RefComponent> refService = ((WebserviceComponent)component).getRefService();
		if ( refService == null ) {
			return ;
		}
		for (RefComponent element : refService) {
			// Creates one error marker per missing reference, all placed on the parent component,
			// with the short service name and the reference in the message.
			if ( !element.exist() ) {
				String serviceName = getServiceName(element);
				createComponentMarker(
						component,
						VALIDATE_ITEM_ID,
						MessageFormat.format("{0} が参照しているコンポーネントが見つかりません。{1}", serviceName , element)
				);
			}
		}
	}
	
	/**
	 * サービス名を返す
	 * @param element
	 * @return
	 */
	private String getServiceName(RefComponent element) {
		// Keeps the part after the last dot: "a.b.OrderService" gives "OrderService", and an id
		// without dots is returned whole.
		String result = element.getId();
		int index = result.lastIndexOf(".");
		if (index!=-1) {
			result = result.substring(index + 1);
		}
		return result;
	}
}
