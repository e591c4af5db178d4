package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.io.Serializable;

/**
 * 公開グループの内包関係クラス<br>
 * 
 */
public class PublicGroupInclusion implements Serializable{

	/** 公開グループセットコード   */
	private String publicGroupSetCode;
	/** 施行日<ver> */
	private String versionCode;
	/** 親公開グループコード */
	private String parentPublicGroupCode;
	/** 公開グループコード */	
	private String publicGroupCode;
	
	/**
	 * Has no Javadoc; its getter and setter call it the hierarchy level (階層). It is a plain int
	 * with default 0, and nothing here checks its range.
	 */
	private int depth;
	
	/**
	 * The no-argument constructor leaves every String field null and depth at 0 until the setters
	 * are called.
	 */
	public PublicGroupInclusion(){ }
	
	/**
	 * 公開グループセットコードを取得する。<br>
	 * @return 公開グループセットコード
	 */	
	public String getPublicGroupSetCode() {
		return publicGroupSetCode;
	}
	/**
	 * 公開グループセットコードを設定する。<br>
	 * @param publicGroupSetCode 公開グループセットコード
	 */	
	public void setPublicGroupSetCode(String publicGroupSetCode) {
		this.publicGroupSetCode = publicGroupSetCode;
	}
	
	/**
	 * 施行日を取得する。<br>
	 * @return 施行日<ver>
	 */	
	public String getVersionCode() {
		// Called the enforcement date (施行日) but stored as a String code; it is passed through with
		// no date parsing.
		return versionCode;
	}
	/**
	 * 施行日を設定する。<br>
	 * @param versionCode 施行日<ver>
	 */	
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	
	/**
	 * 親公開グループコードを取得する。<br>
	 * @return 親公開グループコード
	 */	
	public String getParentPublicGroupCode() {
		return parentPublicGroupCode;
	}
	/**
	 * 親公開グループコードを設定する。<br>
	 * @param parentPublicGroupCode 親公開グループコード
	 */	
	public void setParentPublicGroupCode(String parentPublicGroupCode) {
		this.parentPublicGroupCode = parentPublicGroupCode;
	}
	
	
	/**
	 * 公開グループコードを取得する。<br>
	 * @return 公開グループコード
	 */	
	public String getPublicGroupCode() {
		return publicGroupCode;
	}
	/**
	 * 公開グループコードを設定する。<br>
	 * @param publicGroupCode 公開グループコード
	 */	
	public void setPublicGroupCode(String publicGroupCode) {
		this.publicGroupCode = publicGroupCode;
	}
	
	/**
	 * 階層を取得する
	 * @return 階層
	 */
	public int getDepth() {
		return depth;
	}
	
	/**
	 * 階層を設定する
	 * @param depth 階層
	 */
	public void setDepth(int depth) {
		this.depth = depth;
	}
	


}
