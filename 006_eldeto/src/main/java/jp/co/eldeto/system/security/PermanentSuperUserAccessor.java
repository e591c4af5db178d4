/*
 * Keeps a single SuperUser in a TreasureData store in the system folder, under one fixed key.
 * Reads fall back to a SuperUser built from the default id and password constants when nothing is
 * stored. Insert and update both write through the same helper.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.Map;

import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.admin.SuperUserAccessor;
import jp.co.eldeto.foundation.security.exception.AccessSecurityCreateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityUpdateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * {@link jp.co.eldeto.foundation.security.admin.SuperUserAccessor}の永続ファイルバージョン
 *
 *
 *
 */
public class PermanentSuperUserAccessor implements SuperUserAccessor, INonTransaction
{
  private static final String KIND_SUPER_USER        = "SuperUser";

  private static String SYSTEM_FOLDER = "system";
  private static String SUPER_FILE    = "super";
  /**
   * The one key used for every read and write, so at most one SuperUser is stored.
   */
  private static String SUPER_KEY     = "superUser";

  private static String DEFAULT_USER_ID  = "system";
  private static String DEFAULT_PASSWORD = "manager";


  private SuperUser getSuperUserFromPermanent()throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,SUPER_FILE);
    return (SuperUser)td.get(SUPER_KEY);
  }
  private void setSuperUserToPermanent(SuperUser su) throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,SUPER_FILE);
    td.set(SUPER_KEY,su);
  }

  /**
   * The fallback SuperUser is built only in memory and is not written to the store. Each call
   * therefore returns a new default object until insert or update stores one.
   */
  public SuperUser getSuperUser()throws AccessSecurityReadException{
    SuperUser superUser;
    try{
      superUser = this.getSuperUserFromPermanent();
    }catch(Exception e){
      throw new AccessSecurityReadException("getSuperUser()",KIND_SUPER_USER,e);
    }
    // null の場合、初期ID,初期パスワードを作成
    if(superUser == null){
      superUser = new SuperUser(DEFAULT_USER_ID);
      superUser.setPassword(DEFAULT_PASSWORD);
    }
    return superUser;
  }

  public void init(Map map){
    // 処理無し
  }

  /**
   * Writes obj under the fixed key without reading first, replacing any stored SuperUser; failures
   * become AccessSecurityCreateException with the user id.
   */
  public void insertSuperUser(SuperUser obj)throws AccessSecurityWriteException,DuplicateException{
    try{
      this.setSuperUserToPermanent(obj);
    }catch(Exception e){
      throw new AccessSecurityCreateException(obj.getUserId(),KIND_SUPER_USER,e);
    }

  }

  /**
   * Same write as insertSuperUser; only the type of the wrapping exception differs.
   */
  public void updateSuperUser(SuperUser su)throws AccessSecurityWriteException,NotExistException{
    try{
      this.setSuperUserToPermanent(su);
    }catch(Exception e){
      throw new AccessSecurityUpdateException(su.getUserId(),KIND_SUPER_USER,e);
    }
  }
}
