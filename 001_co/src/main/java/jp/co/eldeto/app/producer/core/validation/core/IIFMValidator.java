package jp.co.eldeto.app.producer.core.validation.core;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;

import org.eclipse.core.runtime.IStatus;

/**
 * Validates a screen transition component tied to a named file; initialize must succeed before
 * validate, which returns a single status.
 */
public interface IIFMValidator {

	
	/**
	 * このバリデーションを使用するための初期化を行う
	 * @param aSTComponent 対象のScreenTransitionComponent
	 * @param aFileName ファイル名
	 * @return boolean 初期化の成功····true 失敗···false
	 */
	
	public boolean initialize(ScreenTransitionComponent aSTComponent, String aFileName);
	
	
	
	/**
	 * バリデーションを開始する
	 * @return IStatus バリデーション結果
	 */
	public IStatus validate();


}
