/*
 * Event listener whose handleEvent stops the ViewController given at construction; passing null
 * makes handleEvent throw NullPointerException.
 */
package jp.co.eldeto.tools.admin.util;

import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * イベント受信時にViewControllerを停止するリスナークラス。<br/>
 */
public class ConnectListener implements EventListener {
	/** ViewController */
	private ViewController vController = null;

	/**
	 * コンストラクタ<br/>
	 * @param vController ViewController
	 */
	public ConnectListener(ViewController vController) {
		this.vController = vController;
	}
	
	/**
	 * イベントを受け取ったら<br/>
	 * ViewControllerを停止する<br/>
	 */
	public void handleEvent() {
		this.vController.stop();
	}
}
