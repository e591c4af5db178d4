package jp.co.eldeto.system.datastore.application.domain.company.post;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.post.PlainCompanyPost;
import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * PlainCompanyPostインターフェース実装クラス
 *
 */
public class PlainCompanyPostImpl implements PlainCompanyPost {

  /** 会社コード */
  private String companyCode = null;

  /** 役職コード */
  private String postCode = null;

  /** 役職名 */
  private String postName = null;

  /** 備考 */
  private String notes = null;

  /** 表示順序ソートキー */
  private int sortKey = 0;

  /** 有効期間 */
  private Term term = null;

  /** ロケールID */
  private Locale locale = null;

  /*#######################
     *  public
     *####################### */

  /**
   * 会社コード
   *
   * @return 会社コード
   */
  public String getCompanyCode() {
    return this.companyCode;
  }

  /**
   * 会社コード
   *
   * @param companyCode 会社コード
   */
  public void setCopmanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  /**
   * 役職コード
   *
   * @return 役職コード
   */
  public String getPostCode() {
    return this.postCode;
  }

  /**
   * 役職コード
   *
   * @param postCode 役職コード
   */
  public void setPostCode(String postCode) {
    this.postCode = postCode;
  }

  /**
   * 役職名
   *
   * @return 役職名
   */
  public String getPostName() {
    return this.postName;
  }

  /**
   * 役職名
   *
   * @param postName 役職名
   */
  public void setPostName(String postName) {
    this.postName = postName;
  }

  /**
   * 備考
   *
   * @return 備考
   */
  public String getNotes() {
    return this.notes;
  }

  /**
   * 備考
   *
   * @param notes 備考
   */
  public void setNotes(String notes) {
    this.notes = notes;
  }

  /**
   * 表示順序ソートキー
   *
   * @return 表示順序ソートキー
   */
  public int getSortKey() {
    return this.sortKey;
  }

  /**
   * 表示順序ソートキー
   *
   * @param sortKey 表示順序ソートキー
   */
  public void setSortKey(int sortKey) {
    // Until this setter is called the sort key stays 0.
    this.sortKey = sortKey;
  }

  /**
   * 有効期間開始日
   * @return 有効期間開始日
   */
  public Date getActivationDate(){
    // The start date is read from the held term on every call, so setTerm must be called before
    // this getter is used. The class keeps no date field of its own.
    return this.term.getActivationDate();
  }

  /**
   * 有効期間終了日
   * @return 有効期間終了日
   */
  public Date getExpirationDate(){
    // Like the start date, the end date is read from the term given to setTerm, at the time of the
    // call.
    return this.term.getExpirationDate();
  }

  /**
   * 有効期間を設定する
   * @param term 有効期間
   */
  public void setTerm(Term term){
    // Both date getters read through this term. Replacing it changes what both of them return from
    // then on.
    this.term = term;
  }

  /**
   * ロケールID
   *
   * @return ロケールID
   */
  public Locale getLocale(){
    return this.locale;

  }

  /**
   * ロケールID
   *
   * @param locale ロケールID
   */
  public void setLocale(Locale locale){
    this.locale = locale;

  }

}
