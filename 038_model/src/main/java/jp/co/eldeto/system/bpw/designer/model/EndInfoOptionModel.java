package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 終端ノードのオプション情報です。
 */
public class EndInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 実行先パス */
	private String executoPath;


	/**
	 * コンストラクタです。
	 */
	public EndInfoOptionModel() {
		// The execution path starts as null until it is set.
		super();
	}


	/**
	 * 実行先パスを取得します。
	 * @return 実行先パス
	 */
	public String getExecutoPath() {
		return executoPath;
	}


	/**
	 * 実行先パスを設定します。
	 * @param executoPath 実行先パス
	 */
	public void setExecutoPath(String executoPath) {
		// The old value is captured before the assignment for the change event.
		String oldVal = this.executoPath;
		this.executoPath = executoPath;
		String newVal = executoPath;
		// The event is published under the property name "executoPath", spelled like the getter and setter.
		support.firePropertyChange("executoPath", oldVal, newVal);
	}

}
