/*
 * Holds a record's four string codes (set code, group code, category class code and category code)
 * along with data objects stored per period. Periods are Term keys in a TreeMap, so getTerms
 * returns them and the date lookup scans them in the keys' natural order. Entries are added or
 * replaced through put, dropped through remove, and read back by an exact Term or by a date that a
 * Term contains. The default date is set at construction, either from the argument or from the
 * current time.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group.category;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 共通マスタ／カテゴリクラスDtoクラス<br>
 */
public class PublicGroupCategory implements Serializable {

	/**
	 * デフォルト基準日<br>
	 * 期間を指定せず引数で基準日が指定されない場合この基準日を有効とする<br>
	 */
	private Date defaultDate	= null;

	//==============================================================================
	//	コンストラクタ
	//==============================================================================
	/**
	 * デフォルトコンストラクタ<br>
	 */
	public PublicGroupCategory(){
		//基準日を設定
		this.setDefaultDate(Calendar.getInstance().getTime());
	}

	/**
	 * コンストラクタ<br>
	 * @param DefaultDate 基準日
	 */
	public PublicGroupCategory(Date DefaultDate){
		// The passed Date is kept as the same reference; null is accepted and stored unchanged.
		this.setDefaultDate(DefaultDate);
	}

	//==============================================================================
	//	getter / setter
	//==============================================================================
	/**
	 * 基準日を取得します。<br>
	 * @return	基準日を返します。<br>
	 */
	public Date getDefaultDate ( ) {
		return defaultDate;
	}

	/**
	 * 基準日を設定します。<br>
	 * @param defaultDate 基準日を defaultDate に設定します。<br>
	 */
	public void setDefaultDate(Date defaultDate) {
		this.defaultDate = defaultDate;
	}

	//==============================================================================
	//	Public
	//==============================================================================
	// ソート済み Term リストソート済みPublicGroupTerms
	private SortedMap	terminables = new TreeMap();

	/**
	 * 期間のリストを返します。<br>
	 * @return 期間のリストを返します。<br>
	 */
	public Term[] getTerms() {
		// The array is sized from the map once and filled by walking the sorted key set, so the
		// order matches the TreeMap's ascending keys and an empty map gives an empty array.
		int num		= terminables.size();
		Term[] result	= new Term[num];
		Iterator terms	= terminables.keySet().iterator();
		for (int i = 0; i < num; i++) {
			Term t = (Term) terms.next();
			result[i] = t;
		}

		return result;
	}

	/**
	 * 期間に対するデータを返します。<br>
	 * @param term 取得対象の期間<br>
	 * @return	期間に対するデータを返します。<br>
	 */
	public PublicGroupCategoryTerminable getPublicGroupCategoryTerminable(Term term ){
		try {
			// The lookup compares keys with compareTo, so a different Term instance that compares
			// as zero still finds the stored data; a missing key gives null.
			return (PublicGroupCategoryTerminable) terminables.get(term );
		} catch (IllegalArgumentException e) {
			// Only an IllegalArgumentException raised during the lookup becomes null; other
			// exceptions propagate.
			return null;
		}
	}

	/**
	 * 基準日が包含される期間に対するデータを返します。<br>
	 * @param date 基準日<br>
	 * @return	期間に対するデータを返します。<br>
	 */
	public PublicGroupCategoryTerminable getPublicGroupCategoryTerminable( Date date ){
		// Walks the keys from lowest to highest and returns the data of the first Term that
		// contains the date. With periods P1 < P2 that both contain the date, P1's data is
		// returned; if no period matches or the map is empty, the method falls through to null.
		Iterator terminableKeys	= terminables.keySet().iterator();
		while (terminableKeys.hasNext()) {
			Term term = (Term) terminableKeys.next();
			if( term.containsDate(date) ){
				return (PublicGroupCategoryTerminable ) terminables.get( term );
			}
		}

		//見つからなくても例外は出さない
		return null;
	}

	/**
	 * 期間に対するデータを設定します
	 * @param term 対象の期間
	 * @param data 設定するデータ
	 */
	public void putPublicGroupCategoryTerminable( Term term , PublicGroupCategoryTerminable data ){
		// Putting under a key that compares equal to an existing one overwrites that data; a null
		// value can be stored and later reads back as null.
		terminables.put(term , data);
	}

	/**
	 * 対象の期間に対するデータを削除します。<br>
	 * @param term 対象の期間
	 */
	public void removePublicGroupCategoryTerminable(Term term ){
		// Has no effect when the term is not a key.
		terminables.remove(term );
	}

	//==============================================================================
	//	共通カラムgetter / setter
	//==============================================================================
	private String publicGroupSetCode;
	private String publicGroupCode;
	private String categoryClassCode;
	/**
	 * All four codes start as null and are not validated by their setters.
	 */
	private String categoryCode;

	/**
	 * 共通マスタ情報のIDを取得します。<br>
	 * @return 共通マスタ情報のIDを返します。<br>
	 */
	public String getPublicGroupSetCode() {
		return this.publicGroupSetCode;
	}

	/**
	 * 共通マスタ情報のIDを設定します。<br>
	 * @param PublicGroupSetCode 共通マスタ情報のIDを設定します。<br>
	 */
	public void setPublicGroupSetCode(String PublicGroupSetCode) {
		this.publicGroupSetCode = PublicGroupSetCode;
	}

	/**
	 * 共通マスタコードを取得します。<br>
	 * @return 共通マスタコードを返します。<br>
	 */
	public String getPublicGroupCode() {
		return this.publicGroupCode;
	}

	/**
	 * 共通マスタコードを設定します。<br>
	 * @param PublicGroupCode 共通マスタコードを設定します。<br>
	 */
	public void setPublicGroupCode(String PublicGroupCode) {
		this.publicGroupCode = PublicGroupCode;
	}

	/**
	 * カテゴリクラスコードを取得します。<br>
	 * @return カテゴリクラスコードを返します。<br>
	 */
	public String getCategoryClassCode() {
		return this.categoryClassCode;
	}

	/**
	 * カテゴリクラスコードを設定します。<br>
	 * @param CategoryClassCode カテゴリクラスコードを設定します。<br>
	 */
	public void setCategoryClassCode(String CategoryClassCode) {
		this.categoryClassCode = CategoryClassCode;
	}

	/**
	 * 種別コードを取得します。<br>
	 * @return 種別コードを返します。<br>
	 */
	public String getCategoryCode() {
		return this.categoryCode;
	}

	/**
	 * 種別コードを設定します。<br>
	 * @param CategoryCode 種別コードを設定します。<br>
	 */
	public void setCategoryCode(String CategoryCode) {
		this.categoryCode = CategoryCode;
	}

}
