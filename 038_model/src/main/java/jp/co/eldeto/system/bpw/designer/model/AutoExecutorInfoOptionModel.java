/*
 * Holds one path string for automatic execution in a serializable, observable model; the path
 * starts null and each set publishes an executoPath change event.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * <p>自動実行のオプション情報です。自動実行のクラス。</p>
 */
public class AutoExecutorInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 実行先パス */
	private String executoPath;


	/**
	 * コンストラクタです。
	 */
	public AutoExecutorInfoOptionModel() {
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
		// The prior value is read before the assignment so that the event can carry both the old
		// and the new value.
		String oldVal = this.executoPath;
		this.executoPath = executoPath;
		String newVal = executoPath;
		support.firePropertyChange("executoPath", oldVal, newVal);
	}

}
