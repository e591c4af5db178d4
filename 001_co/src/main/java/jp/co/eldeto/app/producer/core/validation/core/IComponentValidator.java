package jp.co.eldeto.app.producer.core.validation.core;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.validation.util.IStatusMap;

import org.eclipse.core.runtime.IStatus;

/**
 * Contract: call initialize with the target Component first, and only run validate if it returned
 * true.
 */
public interface IComponentValidator {

	/**
	 * バリデーションを開始する
	 * @return IStatusMap バリデーション結果
	 */
	public IStatusMap<String, IStatus> validate();
	
	/**
	 * このバリデーションを使用するための初期化を行う
	 * @param aComponent ここではComponentを指定すること
	 * @return boolean 初期化の成功····true 失敗···false
	 */
	public boolean initialize(Component aComponent);

}
