/*
 * Carries a VC component and the settings a generator uses with it: the root folder for content
 * paths, and whether resource files must be copied. When no component has been set, getVcComponent
 * resolves it through ComponentManager from the producer ID and vcComponentId, so both IDs must be
 * set before reading it.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.core.runtime.IPath;

/**
 * VC読み込み情報
 *
 *
 */
public class ParmModelLoadVC {

	/** VC */
	private Component vcComponent = null;

	/** VCのコンポーネントID */
	private String vcComponentId = null;

	/** プロデューサID */
	private String producerId = null;

	/** contPathのルートフォルダ */
	private IPath contPathFolder = null;

	/** リソースファイルのコピーが必要かどうか */
	private boolean isNeedCopyResourceFiles = false;

	/**
	 * VCコンポーネントを返す
	 * @return コンポーネント
	 */
	public Component getVcComponent() {
		// The lookup result is not cached in vcComponent, so each call repeats the lookup until
		// setVcComponent supplies a component.
		if(vcComponent == null){
			return ComponentManager.getComponent(this.producerId, "vc", vcComponentId);
		}
		return vcComponent;
	}

	/**
	 * @param vcComponent
	 *            設定する vcComponent
	 */
	public void setVcComponent(Component vcComponent) {
		this.vcComponent = vcComponent;
	}

	/**
	 * @return 取得した vcComponentId
	 */
	public String getVcComponentId() {
		return vcComponentId;
	}

	/**
	 * @param vcComponentId
	 */
	public void setVcComponentId(String vcComponentId) {
		this.vcComponentId = vcComponentId;
	}

	public String getProducerId() {
		return producerId;
	}

	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	public void setContPathFolder(IPath contPathFolder){
		this.contPathFolder = contPathFolder;
	}

	public IPath getContPathFolder(){
		return this.contPathFolder;
	}

	/**
	 * Defaults to false, so resource files are not copied unless setNeedCopyResourceFiles(true) is
	 * called.
	 */
	public boolean isNeedCopyResourceFiles() {
		return isNeedCopyResourceFiles;
	}

	public void setNeedCopyResourceFiles(boolean isNeedCopyResourceFiles) {
		this.isNeedCopyResourceFiles = isNeedCopyResourceFiles;
	}
}
