/*
 * Holds one web-service access entry: a service name, an operation and a free-text description,
 * all starting as StringUtil.EMPTY_STRING unless the two-argument constructor sets name and
 * operation. Equality, hashing and ordering use only name and operation, so sets of these objects
 * keep one entry per pair regardless of description.
 */
package jp.co.eldeto.foundation.security.web_service;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * Ｗｅｂサービスアクセス権限情報クラス.<br>
 */
public class WSAccess implements Serializable, Comparable {

  /** SerialVersionID */
  private static final long serialVersionUID = -9100538098841093886L;

  /** Ｗｅｂサービス名 */
  private String wsName = StringUtil.EMPTY_STRING;

  /** Ｗｅｂサービスオペレーション */
  private String wsOperation = StringUtil.EMPTY_STRING;

  /** 説明 */
  private String description = StringUtil.EMPTY_STRING;

  /**
   * コンストラクタ
   */
  public WSAccess( String wsName, String wsOperation ){
    super();
    this.wsName = wsName;
    this.wsOperation = wsOperation;
  }

  /**
   * コンストラクタ
   */
  public WSAccess(){
    super();
  }

  /**
   * Ｗｅｂサービス名を取得します.<br>
   */
  public String getWSName(){ return this.wsName; }

  /**
   * Ｗｅｂサービス名を設定します.<br>
   */
  public void setWSName( String wsName ){ this.wsName = wsName; }

  /**
   * Ｗｅｂサービスオペレーションを取得します.<br>
   */
  public String getWSOperation(){ return this.wsOperation; }

  /**
   * Ｗｅｂサービスオペレーションを設定します.<br>
   */
  public void setWSOperation( String wsOperation ){ this.wsOperation = wsOperation; }

  /**
   * 説明を取得します.<br>
   */
  public String getDescription(){ return this.description; }

  /**
   * 説明を設定します.<br>
   */
  public void setDescription( String description ){ this.description = description; }


  /*
   * @see java.lang.Object#hashCode()
   */
  public int hashCode(){
    // Hashes the joined text, e.g. name "Order" and operation "get" hash as "Order-get"; pairs
    // that join to the same text only share a hash, since equals compares the fields separately.
    return ( this.wsName + "-" + this.wsOperation ).hashCode();
  }

  /*
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals( Object obj ){
    if( obj instanceof WSAccess ){
      WSAccess wsAccess = ( WSAccess ) obj;
      if( wsAccess.getWSName().equals( this.wsName )
          && wsAccess.getWSOperation().equals( this.wsOperation ) ){
        return true;
      }
    }
    return false;
  }

  /*
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  public int compareTo( Object obj ){
    // Orders by name, then by operation: ("A","z") sorts before ("B","a"), and ("A","get") before
    // ("A","put"); a non-WSAccess argument fails equals and then throws ClassCastException at the
    // cast.
    if( this.equals( obj ) ){
      return 0;
    }
    WSAccess a = ( WSAccess ) obj;
    if( this.wsName.equals( a.getWSName() ) ){
      return this.wsOperation.compareTo( a.getWSOperation() );
    } else {
      return this.wsName.compareTo( a.getWSName() );
    }
  }

}
