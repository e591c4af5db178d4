package jp.co.eldeto.extension.maskat.service.controller;

import jp.co.eldeto.framework.base.service.controller.ControllerObject;

/**
 * Maskat 画面からのリクエストを受けるコントローラオブジェクトの基底クラス。<br>
 * 生成されるリクエストモデルはこのクラスを継承する。
 * リクエストヘッダ maskat_layoutID / maskat_componentID / maskat_eventID の値を保持する。
 */
public class MKControllerObject implements ControllerObject {

	/** レイアウトID */
	private String layoutId;

	/** コンポーネントID */
	private String componentId;

	/** イベントID */
	private String eventId;

	/**
	 * レイアウトIDを設定する。
	 * @param layoutId レイアウトID
	 */
	public void setLayoutId(String layoutId) {
		// Values are stored as given, null included; nothing is checked or trimmed.
		this.layoutId = layoutId;
	}

	/**
	 * コンポーネントIDを設定する。
	 * @param componentId コンポーネントID
	 */
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	/**
	 * イベントIDを設定する。
	 * @param eventId イベントID
	 */
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
}
