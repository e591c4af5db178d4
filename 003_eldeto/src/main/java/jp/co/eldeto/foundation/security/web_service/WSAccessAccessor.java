package jp.co.eldeto.foundation.security.web_service;

import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;

/**
 * Ｗｅｂサービスアクセス権限スキーマアクセスインタフェース.<br>
 * 本インターフェースではＷｅｂサービスアクセス権限に関わる
 * データへのアクセス操作を行う機能を提供します。
 */
public interface WSAccessAccessor {

  /**
   * 初期化
   */
  public void init( Map params );

  /**
   * すべてのＷｅｂサービスを取得します。
   */
  public WSAccess[] getWSAccesses( String loginGroupId )
      throws AccessSecurityReadException;

  /**
   * ロールに割り当て可能なＷｅｂサービスを取得します。
   */
  public WSAccess[] getWSAccessesByRole( String loginGroupId, String[] roleIds )
      throws AccessSecurityReadException;
  
  /**
   * 指定したＷｅｂサービスを取得します。
   */
  public WSAccess getWSAccess( String loginGroupId, String wsName, String wsOperation )
      throws AccessSecurityReadException ;

  /**
   * ＷｅｂサービスをＤＢに登録します。なお、すでに同じＷｅｂサービスが登録されている場合エラーが発生します。
   * @param loginGroupId ログイングループID
   * @param wsAccess 登録するＷｅｂサービスアクセス権限
   * @see jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException
   */
  public void insertWSAccess( String loginGroupId, WSAccess wsAccess )
      throws AccessSecurityWriteException ;

  /**
   * ＷｅｂサービスをＤＢで更新します。
   * @param loginGroupId ログイングループID
   * @param wsAccess 更新するＷｅｂサービスアクセス権限
   * @see jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException
   */
  public void updateWSAccess( String loginGroupId, WSAccess wsAccess )
      throws AccessSecurityWriteException ;

  /**
   * 指定したＷｅｂサービス、ロールのマッピングのみを削除します。
   * Ｗｅｂサービスアクセス権限自体の削除は行いません。
   * @param loginGroupId ログイングループID
   * @param wsName Ｗｅｂサービス名
   * @param roleId 対象ロールID
   * @throws AccessSecurityWriteException
   */
  public void deleteWSAccessRole( String loginGroupId, String wsName, String wsOperation, String roleId )
      throws AccessSecurityWriteException;

  /**
   * Ｗｅｂサービスにひも付処理を行います。
   * @param loginGroupId ログイングループID
   * @param wsName Ｗｅｂサービス名
   * @param roleId 対象ロールID
   * @throws AccessSecurityWriteException
   */
  public void insertWSAccessRole( String loginGroupId, String wsName, String wsOperation, String roleId )
      throws AccessSecurityWriteException;

  /**
   * 指定したＷｅｂサービスに割り当てられたロールIDを取得します。
   * @param loginGroupId ログイングループID
   * @param wsName Ｗｅｂサービス名
   * @return 対象ロールID
   * @throws AccessSecurityReadException
   */
  public String[] getWSAccessRoles( String loginGroupId, String wsName, String wsOperation )
      throws AccessSecurityReadException ;

  /**
   * ＷｅｂサービスをＤＢから削除します。
   * @param loginGroupId ログイングループID
   * @param wsName Ｗｅｂサービス名
   * @throws AccessSecurityWriteException
   * @see jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException
   */
  public void deleteWSAccess( String loginGroupId, String wsName, String wsOperation )
      throws AccessSecurityWriteException ;

  /**
   * 指定したＷｅｂサービスのすべてのロールのマッピングを削除します。
   * Ｗｅｂサービスアクセス権限自体の削除は行いません。
   * @param loginGroupId ログイングループID
   * @param wsName Ｗｅｂサービス名
   * @throws AccessSecurityWriteException 
   */
  public void deleteWSAccessRoles( String loginGroupId, String wsName, String wsOperation )
      throws AccessSecurityWriteException;

}
