/*
 * Plain holder of three display strings for one locale: name, phonetic reading and English name,
 * all null until set.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group.group;

import java.io.Serializable;

/**
 * 共通マスタ／グループクラス系を表すクラス<br>
 */
public class PublicGroupTerminableInternational implements Serializable {
	//==============================================================================
	//	インスタンスフィールド
	//==============================================================================
	/**
	 * 名前
	 */
	private String						name;


	/**
	 * ふりがな（音韻名）
	 */
	private String						nameSyllabary;

	/**
	 * 英字名前
	 */
	private String						nameEnglish;

	//==============================================================================
	//	getter / setter
	//==============================================================================
	/**
	 * 名前を取得します。<br>
	 * @return 名前を返します。<br>
	 */
	public String getName () {
		return this.name;
	}

	/**
	 * 名前を設定します。<br>
	 * @param Name 名前を設定します。<br>
	 */
	public void setName(String Name) {
		// Stored as given; null or empty values are accepted, and nothing ties this field to the
		// other two.
		this.name = Name;
	}


	/**
	 * ふりがな（音韻名）を取得します。<br>
	 * @return ふりがな（音韻名）を返します。<br>
	 */
	public String getNameSyllabary () {
		return this.nameSyllabary;
	}

	/**
	 * ふりがな（音韻名）を設定します。<br>
	 * @param NameSyllabary ふりがな（音韻名）を設定します。<br>
	 */
	public void setNameSyllabary(String NameSyllabary) {
		this.nameSyllabary = NameSyllabary;
	}

	/**
	 * 英字名前を取得します。<br>
	 * @return 英字名前を返します。<br>
	 */
	public String getNameEnglish (){
		// Returns whatever setNameEnglish last stored, or null if it was never called.
		return this.nameEnglish;
	}

	/**
	 * 英字名前を設定します。<br>
	 * @param NameEnglish 英字名前を設定します。<br>
	 */
	public void setNameEnglish (String NameEnglish) {
		this.nameEnglish = NameEnglish;;
	}

}
