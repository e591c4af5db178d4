/*
 * Holds whether the wizard's create action was chosen and the resulting CTR component reference.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard;

import jp.co.eldeto.app.producer.core.model.RefComponent;

public class CTRSettingWizardResult {
	
	/**
	 * wizard上で、ctr create操作を押したの
	 */
	private boolean isCreate;
	
	/**
	 * ctrコンポーネント
	 */
	private RefComponent refComponent;
	
}
