package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * プールのオプション情報です。
 */
public class PoolInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** プール名 */
	private String poolName = "";

	/**
	 * コンストラクタです。
	 */
	public PoolInfoOptionModel() {
		super();
	}

	/**
	 * プール名を取得します。
	 * @return プール名
	 */
	public String getPoolName() {
		return poolName;
	}

	/**
	 * プール名を設定します。
	 * @param poolName プール名
	 */
	public void setPoolName(String poolName) {
		// The old value is read before the field changes, so listeners get both names; swapping
		// the lines would report the new name twice.
		String oldVal = this.poolName;
		this.poolName = poolName;
		String newVal = poolName;
		support.firePropertyChange("poolName", oldVal, newVal);
	}


}
