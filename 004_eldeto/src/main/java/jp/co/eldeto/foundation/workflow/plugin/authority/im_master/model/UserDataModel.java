package jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model;

import java.util.Objects;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * <p><b>ワークフロー</b> ユーザデータモデルクラスです。</p>
 * <p>
 * ユーザのデータを保持するクラスです。
 * </p>
 *
 */
public class UserDataModel {
	
	/**
	 * ロケールIDです。
	 */
	private String localeId;
	
	/**
	 * ユーザコードです。
	 */
	private String userCode;
	
	/**
	 * ユーザ名です。
	 */
	private String userName;
	
	/**
	 * ユーザが所属する組織配列です。
	 */
	private OrgzDataModel[] userOrgzModels;
	
	/**
	 * ロケールIDを取得します。
	 * @return ロケールID
	 */
	public String getLocaleId() {
		return localeId;
	}
	
	/**
	 * ロケールIDを設定します。
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
	
	/**
	 * ユーザコードを取得します。
	 * @return ユーザコード
	 */
	public String getUserCode() {
		return userCode;
	}
	
	/**
	 * ユーザコードを設定します。
	 * @param userCode ユーザコード
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	/**
	 * ユーザ名を取得します。
	 * @return ユーザ名
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * ユーザ名を設定します。
	 * @param userName ユーザ名
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * ユーザが所属する組織配列を取得します。
	 * @return ユーザが所属する組織配列
	 */
	public OrgzDataModel[] getUserOrgzModels() {
		return userOrgzModels;
	}
	
	/**
	 * ユーザが所属する組織配列を設定します。
	 * @param userOrgzModels ユーザが所属する組織配列
	 */
	public void setUserOrgzModels(
			OrgzDataModel[] userOrgzModels) {
		this.userOrgzModels = userOrgzModels;
	}
	
	/**
	 * Users are equal by user code and locale ID only; the name and organizations are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		
		// A model with a null user code is never equal to anything, not even to itself.
		if (this.getUserCode() == null) {
			return false;
		}

		if (!(obj instanceof UserDataModel)) {
			return false;
		}
		
		if (! this.getUserCode().equals(((UserDataModel)obj).getUserCode())) {
			return false;
		}
		
		// Throws NullPointerException when this locale ID is null and the user codes match.
		if (! this.getLocaleId().equals(((UserDataModel)obj).getLocaleId())) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = 17;
		
		// Throws NullPointerException when the user code or locale ID is null.
		result += 31 * this.getUserCode().hashCode();
		result += 31 * this.getLocaleId().hashCode();
		
		return result;
	}


	
	
	/**
	 * 対象ユーザクラスを設定します。<br>
	 * @param localeId ロケールID
	 * @param userCode ユーザコード
	 * @param userName ユーザ名
	 * @return 当インスタンス
	 */
	public UserDataModel setUser(String localeId, String userCode, String userName) {

		// Resets the organization array to empty, so any earlier organizations are dropped and
		// addUserOrgz can read its length.
		userOrgzModels = new OrgzDataModel[0];

		this.localeId = localeId;
		this.userCode = userCode;
		this.userName = userName;

		// Returns this so that calls to addUserOrgz can be chained.
		return this;
	}


	/**
	 * 対象ユーザ所属組織クラスを追加します。<br>
	 * 複数の所属組織をセットする場合は、本メソッド「addUserOrgz」を複数回必要分実行する。<br>
	 * ユーザ自体が指定されていない場合、本メソッドは処理しない。<br>
	 * ロケールが異なる場合、本メソッドは処理しない。
	 * @param localeId ロケールID
	 * @param companyCode 企業コード
	 * @param companyName 企業名
	 * @param orgzSetCode 組織セットコード
	 * @param orgzCode 組織コード
	 * @param orgzName 組織名
	 * @return 当インスタンス
	 * @throws EngineException
	 */
	public UserDataModel addUserOrgz(String localeId, String companyCode, String companyName, String orgzSetCode, String orgzCode, String orgzName) throws EngineException {

		// Returns null, not this, when no user has been set, so a chained call after it throws
		// NullPointerException.
		if (userCode == null) {
			return null;
		}

		// Throws NullPointerException when this.localeId is null. A different locale is ignored
		// without error.
		if (! this.localeId.equals(localeId)) {
			return this;
		}

		// The three codes are required; the names may be null here.
		if (companyCode == null || orgzSetCode == null || orgzCode == null) {
			return this;
		}

		OrgzDataModel authOrg;
		for (int i = 0; i < userOrgzModels.length; i++) {
			authOrg = userOrgzModels[i];

			// A null companyName matches only an existing organization whose company name is
			// also null.
			if (!companyCode.equals(authOrg.getCompanyCode())
					||! Objects.equals(companyName, authOrg.getCompanyName())) {
				continue;
			}

			if (!orgzSetCode.equals(authOrg.getOrgzSetCode())) {
				continue;
			}

			// A null orgzName likewise matches only a null organization name.
			if (!orgzCode.equals(authOrg.getOrgzCode())
					|| !Objects.equals(orgzName, authOrg.getOrgzName())) {
				continue;
			}

			// An organization matching every field is already held, so it is not added twice.
			return this;
		}

		OrgzDataModel addModel = new OrgzDataModel();

		addModel.setCompanyCode(companyCode);
		addModel.setCompanyName(companyName);
		addModel.setOrgzSetCode(orgzSetCode);
		addModel.setOrgzCode(orgzCode);
		addModel.setOrgzName(orgzName);
		
		// Grows the array by one each call, so adding n organizations copies O(n squared)
		// elements; order of addition is kept.
		OrgzDataModel[] newModel = new OrgzDataModel[userOrgzModels.length + 1];
		System.arraycopy(userOrgzModels, 0, newModel, 0, userOrgzModels.length);
		newModel[newModel.length - 1] = addModel;
		
		setUserOrgzModels(newModel);

		return this;
	}
}
