package jp.co.eldeto.foundation.datastore.application.domain.public_group.group;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 共通マスタ／グループクラスDtoクラス<br>
 */
public class PublicGroup implements Serializable {

	/**
	 * デフォルトLocale<br>
	 * ロケール指定をしなかった際にはこの値が優先される<br>
	 */
	private Locale	defaultLocale= null;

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
	public PublicGroup(){
		// Every constructor ends in the two-argument one, so locale and date are set in one place;
		// the no-argument form uses the JVM default locale and the current time.
		this(Locale.getDefault());
	}

	/**
	 * コンストラクタ<br>
	 * @param defaultLocale デフォルトロケール
	 */
	public PublicGroup(Locale defaultLocale){
		// The base date is captured once at construction, so a long-lived instance keeps resolving
		// names against that moment, not the current time.
		this(defaultLocale , Calendar.getInstance().getTime());
	}

	/**
	 * コンストラクタ<br>
	 * @param defaultDate デフォルト基準日
	 */
	public PublicGroup(Date defaultDate) {
		this(Locale.getDefault() , defaultDate);
	}

	/**
	 * コンストラクタ<br>
	 * @param defaultLocale デフォルトロケール
	 * @param defaultDate デフォルト基準日
	 */
	public PublicGroup(Locale defaultLocale , Date defaultDate) {
		//Localeを設定
		this.setDefaultLocale(defaultLocale);

		//基準日を設定
		this.setDefaultDate(defaultDate);
	}

	//==============================================================================
	//	getter / setter
	//==============================================================================
	/**
	 * デフォルトロケールを取得します。<br>
	 * @return	デフォルトロケールを返します。<br>
	 */
	public Locale getDefaultLocale ( ) {
		return defaultLocale;
	}

	/**
	 * デフォルトロケールを設定します。<br>
	 * @param defaultLocale デフォルトロケールを defaultLocale に設定します。<br>
	 */
	public void setDefaultLocale(Locale defaultLocale) {
		this.defaultLocale = defaultLocale;
	}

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
		// Terms come back in the map's ascending key order, so index 0 is the lowest-sorting term;
		// an empty map gives an empty array, never null.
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
	public PublicGroupTerminable getPublicGroupTerminable(Term term ){
		// Only IllegalArgumentException is turned into null; any other exception from the lookup
		// reaches the caller, and an unknown term also yields null.
		try {
			return (PublicGroupTerminable) terminables.get(term );
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * 基準日が包含される期間に対するデータを返します。<br>
	 * @param date 基準日<br>
	 * @return	期間に対するデータを返します。<br>
	 */
	public PublicGroupTerminable getPublicGroupTerminable( Date date ){
		// Keys are visited in ascending order and the first term whose containsDate accepts the
		// date wins, so with overlapping terms the lowest-sorting one is used; the name getters
		// below depend on this choice.
		Iterator terminableKeys	= terminables.keySet().iterator();
		while (terminableKeys.hasNext()) {
			Term term = (Term) terminableKeys.next();
			if( term.containsDate(date) ){
				return (PublicGroupTerminable ) terminables.get( term );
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
	public void putPublicGroupTerminable( Term term , PublicGroupTerminable data ){
		// The TreeMap has no comparator, so Term's own ordering places the key; a term comparing
		// equal to an existing one replaces that entry's data.
		terminables.put(term , data);
	}

	/**
	 * 対象の期間に対するデータを削除します。<br>
	 * @param term 対象の期間
	 */
	public void removePublicGroupTerminable(Term term ){
		// Removing a term that is not present leaves the map unchanged.
		terminables.remove(term );
	}

	//==============================================================================
	//	共通カラムgetter / setter
	//==============================================================================
	private String publicGroupSetCode;
	private String publicGroupCode;
	private String notes;
	private int sortKey;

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
	 * 参考情報を取得します。<br>
	 * @return 参考情報を返します。<br>
	 */
	public String getNotes() {
		return this.notes;
	}

	/**
	 * 参考情報を設定します。<br>
	 * @param Notes　参考情報を設定します。<br>
	 */
	public void setNotes(String Notes) {
		this.notes = Notes;
	}

	/**
	 * ソート対象のキーを取得します。<br>
	 * @return ソート対象のキーを返します。<br>
	 */
	public int getSortKey() {
		return this.sortKey;
	}

	/**
	 * ソート対象のキーを設定します。<br>
	 * @param Sort ソート対象のキーを設定します。<br>
	 */
	public void setSortKey(int Sort) {
		this.sortKey = Sort;
	}

	//==============================================================================
	//	共通カラムgetter / setter(基準日=名前)
	//==============================================================================
	/**
	 * [基準日]=[基準日]、[ロケール]=[デフォルトロケール](フィールド「defaultLocale」)の
	 * 共通マスタ・グループテーブルの名前を取得します。<br>
	 * @return 名前（デフォルトロケールでの）
	 */
	public String getName ( ) {
		// Both defaults are read at call time, so changing them through the setters changes what
		// this returns.
		return getName(this.getDefaultDate() , this.getDefaultLocale());
	}
	/**
	 * [基準日]=[日付オブジェクト]、[ロケール]=[デフォルトロケール](フィールド「defaultLocale」)の
	 * 共通マスタ・グループテーブルの名前を取得します。<br>
	 * @param date 基準日
	 * @return 名前
	 */
	public String getName ( Date date ) {
		return getName(date , this.getDefaultLocale());
	}
	/**
	 * [基準日]=[基準日](フィールド「defaultDate」)、[ロケール]=[ロケールオブジェクト]の
	 * 共通マスタ・グループテーブルの名前を取得します。<br>
	 * @param locale ロケール
	 * @return 名前
	 */
	public String getName ( Locale locale ) {
		return getName(this.getDefaultDate() , locale);
	}
	/**
	 * [基準日]=[基準日オブジェクト],[ロケール]=[ロケールオブジェクト]の
	 * 共通マスタ・グループテーブルの名前を取得します。<br>
	 * @param date 基準日
	 * @param locale ロケール
	 * @return 名前
	 */
	public String getName( Date date , Locale locale ) {
		// Two lookups must both succeed: a term containing the date, then an entry for exactly
		// this locale. Either miss yields null, with no fallback to another locale or term.
		PublicGroupTerminable	dtoT	= getPublicGroupTerminable(date);
		if ( dtoT != null ) {
			PublicGroupTerminableInternational dtoTI = dtoT.getPublicGroupTerminableInternational(locale);
			if ( dtoTI != null ) {
				return dtoTI.getName();
			}
		}
		return null;
	}

	//==============================================================================
	//	共通カラムgetter / setter(基準日=音韻名前)
	//==============================================================================
	/**
	 * [基準日]=[基準日]、[ロケール]=[デフォルトロケール](フィールド「defaultLocale」)の
	 * 共通マスタ・グループテーブルの音韻名前を取得します。<br>
	 * @return 名前（デフォルトロケールでの）
	 */
	public String getNameSyllabary ( ) {
		return getNameSyllabary(this.getDefaultDate() , this.getDefaultLocale());
	}

	/**
	 * [基準日]=[日付オブジェクト]、[ロケール]=[デフォルトロケール](フィールド「defaultLocale」)の
	 * 共通マスタ・グループテーブルの音韻名前を取得します。<br>
	 * @param date 基準日
	 * @return 名前
	 */
	public String getNameSyllabary ( Date date ) {
		return getNameSyllabary(date , this.getDefaultLocale());
	}

	/**
	 * [基準日]=[基準日](フィールド「defaultDate」)、[ロケール]=[ロケールオブジェクト]の
	 * 共通マスタ・グループテーブルの音韻名前を取得します。<br>
	 * @param locale ロケール
	 * @return 名前
	 */
	public String getNameSyllabary ( Locale locale ) {
		return getNameSyllabary(this.getDefaultDate() , locale);
	}

	/**
	 * [基準日]=[基準日オブジェクト]、[ロケール]=[ロケールオブジェクト]の
	 * 共通マスタ・グループテーブルの音韻名前を取得します。<br>
	 * @param date 基準日
	 * @param locale ロケール
	 * @return 名前
	 */
	public String getNameSyllabary( Date date , Locale locale ) {
		// Same two-step lookup as getName; null when no term contains the date or the term has no
		// entry for this locale.
		PublicGroupTerminable	dtoT	= getPublicGroupTerminable(date);
		if ( dtoT != null ) {
			PublicGroupTerminableInternational dtoTI = dtoT.getPublicGroupTerminableInternational(locale);
			if ( dtoTI != null ) {
				return dtoTI.getNameSyllabary();
			}
		}
		return null;
	}

	//==============================================================================
	//	共通カラムgetter / setter(基準日=英字名前)
	//==============================================================================
	/**
	 * [基準日]=[基準日]、[ロケール]=[デフォルトロケール](フィールド「defaultLocale」)の
	 * 共通マスタ・グループテーブルの英字名前を取得します。<br>
	 * @return 名前（デフォルトロケールでの）
	 */
	public String getNameEnglish ( ) {
		return getNameEnglish(this.getDefaultDate() , this.getDefaultLocale());
	}

	/**
	 * [基準日]=[日付オブジェクト]、[ロケール]=[デフォルトロケール](フィールド「defaultLocale」)の
	 * 共通マスタ・グループテーブルの英字名前を取得します。<br>
	 * @param date 基準日
	 * @return 名前
	 */
	public String getNameEnglish ( Date date ) {
		return getNameEnglish(date , this.getDefaultLocale());
	}

	/**
	 * [基準日]=[基準日](フィールド「defaultDate」)、[ロケール]=[ロケールオブジェクト]の
	 * 共通マスタ・グループテーブルの英字名前を取得します。<br>
	 * @param locale ロケール
	 * @return 名前
	 */
	public String getNameEnglish ( Locale locale ) {
		return getNameEnglish(this.getDefaultDate() , locale);
	}

	/**
	 * [基準日]=[基準日オブジェクト]、[ロケール]=[ロケールオブジェクト]の
	 * 共通マスタ・グループテーブルの英字名前を取得します。<br>
	 * @param date 基準日
	 * @param locale ロケール
	 * @return 名前
	 */
	public String getNameEnglish( Date date , Locale locale ) {
		// Same two-step lookup as getName; null when no term contains the date or the term has no
		// entry for this locale.
		PublicGroupTerminable	dtoT	= getPublicGroupTerminable(date);
		if ( dtoT != null ) {
			PublicGroupTerminableInternational dtoTI = dtoT.getPublicGroupTerminableInternational(locale);
			if ( dtoTI != null ) {
				return dtoTI.getNameEnglish();
			}
		}
		return null;
	}

}
