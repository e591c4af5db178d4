package jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean;

/**
 * DAOコンポーネントのコードを生成するためのBean
 * 
 */
public class ParmBeanDAO extends ParmBean {
	// DAOのパッケージ名(作成するDAOコンポーネントがあるパッケージ名)
	private String daoPackagePath = null;
	// DAOコンポーネント名
	private String daoComponentId = null;
	// 対象製品名
	private String producerId = null;
	// DAOインターフェース生成用パラメータ
	private ParmBeanDAOInterface daoInterfaceParm = null;
	// ログインDBを使用するか否か
	private boolean loginDB;
	// システムDBか否か
	private boolean sysDB;
	// DAOキー
	private String daoKey = null;
	// 「部分的なパッケージ名」(ex:xxx.xx  com.mjp.store と fm.store のようなパターンにおける　xxxとfm部分)
	private String partOfDaoPackagePath;

	/** コンストラクタ */
	public ParmBeanDAO() {
		// The interface parameters are never null after construction unless set to null through
		// the setter.
		daoInterfaceParm = new ParmBeanDAOInterface();
	}

	/**
	 * @return the daoPackagePath
	 */
	public String getDaoPackagePath() {
		return daoPackagePath;
	}

	/**
	 * @param daoPackagePath
	 *            the daoPackagePath to set
	 */
	public void setDaoPackagePath(String daoPackagePath) {
		this.daoPackagePath = daoPackagePath;
	}

	/**
	 * @return the daoComponentId
	 */
	public String getDaoComponentId() {
		return daoComponentId;
	}

	/**
	 * @param daoComponentId
	 *            the daoComponentId to set
	 */
	public void setDaoComponentId(String daoComponentId) {
		this.daoComponentId = daoComponentId;
	}

	/**
	 * @return the producerId
	 */
	public String getProducerId() {
		return producerId;
	}

	/**
	 * @param producerId
	 *            the producerId to set
	 */
	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	/**
	 * @return the daoInterfaceParm
	 */
	public ParmBeanDAOInterface getDaoInterfaceParm() {
		return daoInterfaceParm;
	}

	/**
	 * @param daoInterfaceParm
	 *            the daoInterfaceParm to set
	 */
	public void setDaoInterfaceParm(ParmBeanDAOInterface daoInterfaceParm) {
		this.daoInterfaceParm = daoInterfaceParm;
	}

	/**
	 * @return the daoKey
	 */
	public String getDaoKey() {
		return daoKey;
	}

	/**
	 * @param daoKey
	 *            the daoKey to set
	 */
	public void setDaoKey(String daoKey) {
		this.daoKey = daoKey;
	}

	/**
	 * @return the partOfDaoPackagePath
	 */
	public String getPartOfDaoPackagePath() {
		return partOfDaoPackagePath;
	}

	/**
	 * @param partOfDaoPackagePath
	 *            the partOfDaoPackagePath to set
	 */
	public void setPartOfDaoPackagePath(String partOfDaoPackagePath) {
		this.partOfDaoPackagePath = partOfDaoPackagePath;
	}

	/**
	 * @return the loginDB
	 */
	public boolean isLoginDB() {
		return loginDB;
	}

	/**
	 * @param loginDB
	 *            the loginDB to set
	 */
	public void setLoginDB(boolean loginDB) {
		this.loginDB = loginDB;
	}

	/**
	 * @return the sysDB
	 */
	public boolean isSysDB() {
		return sysDB;
	}

	/**
	 * @param sysDB
	 *            the sysDB to set
	 */
	public void setSysDB(boolean sysDB) {
		this.sysDB = sysDB;
	}

}
