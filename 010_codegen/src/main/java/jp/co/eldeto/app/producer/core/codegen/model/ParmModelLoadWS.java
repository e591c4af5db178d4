/*
 * Holds a web service component with its producer ID, component ID and description, and resolves
 * the SOAP services it references. getSoapServices reads the component's referenced services and
 * asks ComponentManager for each one. The component passed to setWebserviceComponent must
 * therefore be a WebserviceComponent.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

/**
 * SOAP参加
 *
 *
 */
public class ParmModelLoadWS {

	/** プロデューサID */
	private String producerId = null;

	/** コンポーネントID */
	private String componentId = null;

	/** ビジネスなどの説明 */
	private String description = null;

	/** コンポーネントGroup */
	private Component component = null;

	/**
	 * コンポーネントを返す
	 * @return コンポーネント
	 */
	public Component getComponent() {
		// Returns the same field as getWebserviceComponent.
		return component;
	}

	/**
	 * RefComponentsから、SOAPのモデルを取得する
	 * @return SOAPのモデル一覧。参照サービスがない場合はnull
	 */
	public List<SoapService> getSoapServices(){
		List<SoapService> list = new ArrayList<SoapService>();
		WebserviceComponent cmp = (WebserviceComponent)component;
		// Returns null rather than an empty list when no component is set or it references no
		// services, so callers must check for null.
		if(cmp == null || cmp.getRefService() == null || cmp.getRefService().size() == 0 )
			return null;

		for(RefComponent refComponent : cmp.getRefService() ) {
			// Each reference is resolved and cast to SoapService, keeping the order of
			// getRefService. A reference that resolves to another type throws ClassCastException.
			list.add((SoapService)ComponentManager.getComponent(refComponent));
		}


		return list;
	}

	/**
	 * @param webserviceComponent
	 *            設定する webserviceComponent
	 */
	public void setWebserviceComponent(Component webserviceComponent) {
		this.component = webserviceComponent;
	}

	/**
	 * コンポーネントを返す
	 * @return コンポーネント
	 */
	public Component getWebserviceComponent() {
		return component;
	}

	public String getProducerId() {
		return producerId;
	}

	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
