/*
 * Stores login groups and, per group, their main page patterns in two TreasureData stores in the
 * system folder. One store is keyed by group id; the other maps each group id to a map from
 * pattern id to MainPagePatternInfo. Each private helper opens a new TreasureData for a single
 * read or write, so the accessor keeps no state between calls. The public write methods read first
 * to check existence and then write. Any failure other than that check is wrapped in an
 * AccessSecurity exception that carries the kind constant and the ids.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.exception.AccessSecurityCreateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityDeleteException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityUpdateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupAccessor;
import jp.co.eldeto.foundation.security.group.MainPagePatternInfo;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * LoginGroupAccessor(Permanent Ver)
 *
 *
 */
public class PermanentLoginGroupAccessor implements LoginGroupAccessor, INonTransaction
{
  /**
   * Kind labels passed to every exception this class throws, so callers can tell which record type
   * failed.
   */
  private static final String KIND_LOGIN_GROUP        = "LoginGroup";
  private static final String KIND_MAIN_PAGE_PATTERN = "MainPagePattern";


  /**
   * Folder and file names handed to TreasureData; the group file and the pattern file are separate
   * stores in one folder.
   */
  private static String SYSTEM_FOLDER = "system";
  private static String GROUP_FILE    = "loginGroup";
  private static String PATTERN_FILE  = "mainPagePattern";


  /**
   * The TreeSet sorts the keys in natural order, so ids come back ascending: stored keys "b" and
   * "a" give ["a", "b"]. An empty store gives an empty array.
   */
  private String[] getLoginGroupIdsFromPermanent() throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,GROUP_FILE);
    TreeSet treeset = new TreeSet(td.keys());
    return (String[])treeset.toArray(new String[treeset.size()]);
  }
  /**
   * Returns null when no group is stored under the id; the public methods treat that null as the
   * does-not-exist case.
   */
  private LoginGroup getLoginGroupFromPermanent(String id) throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,GROUP_FILE);
    return (LoginGroup)td.get(id);
  }
  /**
   * The group's own id is the key, so writing a group whose id is already stored replaces the
   * earlier one.
   */
  private void setLoginGroupToPermanent(LoginGroup group) throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,GROUP_FILE);
    td.set(group.getLoginGroupId(),group);
  }
  private void deleteLoginGroupToPermanent(String id) throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,GROUP_FILE);
    td.remove(id);
  }

  /**
   * Ids come from the stored map's key set, in that map's order and not sorted; a group with no
   * stored map gives an empty array rather than null.
   */
  private String[] getMainPagePatternIdsFromPermanent(String id) throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,PATTERN_FILE);
    Map map = (Map)td.get(id);
    if(map != null){
      return (String[])map.keySet().toArray(new String[map.size()]);
    }
    return new String[0];
  }
  /**
   * Null means either that the group has no pattern map or that its map has no entry for pid.
   */
  private MainPagePatternInfo getMainPagePatternFromPermanent(String gid,String pid) throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,PATTERN_FILE);
    Map map = (Map)td.get(gid);
    if(map != null){
      return (MainPagePatternInfo)map.get(pid);
    }
    return null;
  }
  /**
   * Reads the group's whole map, adds or replaces the pattern under its own id, and writes the
   * whole map back; a group with no map yet starts from a new HashMap.
   */
  private void setMainPagePatternToPermanent(String gid,MainPagePatternInfo pattern) throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,PATTERN_FILE);
    Map map = (Map)td.get(gid);
    if(map == null){
      map = new HashMap();
    }
    map.put(pattern.getMainPagePatternId(),pattern);
    td.set(gid,map);
  }
  /**
   * Removes pid from the group's map and writes the map back; if the group has no map, an empty
   * map is stored under gid.
   */
  private void deleteMainPagePatternToPermanent(String gid,String pid) throws OptionalDataException,IOException,ClassNotFoundException{
    TreasureData td = new TreasureData(SYSTEM_FOLDER,PATTERN_FILE);
    Map map = (Map)td.get(gid);
    if(map == null){
      map = new HashMap();
    }
    map.remove(pid);
    td.set(gid,map);
  }

  /**
   * Needs an existing group: a missing one raises NotExistException, and read or write failures
   * become AccessSecurityDeleteException. Only the group file entry is removed; patterns stored
   * under the same id in the pattern file are left as they are.
   */
  public void deleteLoginGroup(String loginGroupId) throws AccessSecurityWriteException,NotExistException{
    LoginGroup oldLoginGroup = null;
    try{
      // LoginGroup情報取得
      oldLoginGroup = this.getLoginGroupFromPermanent(loginGroupId);
      if(oldLoginGroup == null){
        // 存在しない場合は例外を投げる
        throw new NotExistException(loginGroupId,KIND_LOGIN_GROUP);
      }
      // LoginGroup削除
      this.deleteLoginGroupToPermanent(loginGroupId);
    }catch(NotExistException e){
      // This clause comes before the general Exception clause, so the not-exists case reaches the
      // caller unwrapped.
      throw e;
    }catch(Exception e){
      throw new AccessSecurityDeleteException(loginGroupId,KIND_LOGIN_GROUP,e);
    }

  }

  /**
   * Checks existence through the public getMainPagePattern. A read failure therefore arrives as
   * AccessSecurityReadException and is wrapped again in AccessSecurityDeleteException by the
   * clause below.
   */
  public void deleteMainPagePattern(String loginGroupId,String mainPagePatternId) throws AccessSecurityWriteException,NotExistException{
    MainPagePatternInfo oldPattern = null;
    try{
      // MainPagePattern情報取得
      oldPattern = this.getMainPagePattern(loginGroupId,mainPagePatternId);
      if(oldPattern == null){
        // 存在しない場合は例外を投げる
        throw new NotExistException(mainPagePatternId,KIND_MAIN_PAGE_PATTERN,loginGroupId);
      }
      // MainPagePattern削除
      this.deleteMainPagePatternToPermanent(loginGroupId,mainPagePatternId);
    }catch(NotExistException e){
      throw e;
    }catch(Exception e){
      throw new AccessSecurityDeleteException(mainPagePatternId,KIND_MAIN_PAGE_PATTERN,loginGroupId,e);

    }

  }

  /**
   * Returns null for an unknown id instead of throwing; only failures from the store raise
   * AccessSecurityReadException.
   */
  public LoginGroup getLoginGroup(String loginGroupId) throws AccessSecurityReadException{
    LoginGroup loginGroup = null;

    try{
      loginGroup = this.getLoginGroupFromPermanent(loginGroupId);
    }catch(Exception e){
      throw new AccessSecurityReadException("getLoginGroup()",KIND_LOGIN_GROUP,loginGroupId,e);
    }

    return loginGroup;
  }

  public String[] getLoginGroupIds() throws AccessSecurityReadException{
    try{
      return this.getLoginGroupIdsFromPermanent();
    }catch(Exception e){
      throw new AccessSecurityReadException("getLoginGroupIds()",KIND_LOGIN_GROUP,e);
    }
  }

  /**
   * Null when the group has no patterns or has no pattern with this id.
   */
  public MainPagePatternInfo getMainPagePattern(String loginGroupId,String mainPagePatternId) throws AccessSecurityReadException{
    MainPagePatternInfo info = null;
    try{
      info = this.getMainPagePatternFromPermanent(loginGroupId,mainPagePatternId);
    }catch(Exception e){
      throw new AccessSecurityReadException("getMainPagePattern()",KIND_MAIN_PAGE_PATTERN,loginGroupId,e);
    }

    return info;
  }

  public String[] getMainPagePatternIds(String loginGroupId) throws AccessSecurityReadException{
    try{
      return this.getMainPagePatternIdsFromPermanent(loginGroupId);
    }catch(Exception e){
      throw new AccessSecurityReadException("getMainPagePatternIds()",KIND_MAIN_PAGE_PATTERN,loginGroupId,e);
    }
  }

  /**
   * The map is ignored; this accessor needs no setup before use.
   */
  public void init(Map map){
    // 処理無し
  }

  /**
   * Reads by the new group's id first and raises DuplicateException if anything is found there.
   * Other failures become AccessSecurityCreateException.
   */
  public void insertLoginGroup(LoginGroup loginGroup) throws AccessSecurityWriteException,DuplicateException{
    LoginGroup oldLoginGroup = null;
    try{
      // LoginGroup情報取得(内部メソッド)
      oldLoginGroup = this.getLoginGroupFromPermanent(loginGroup.getLoginGroupId());
      if(oldLoginGroup != null){
        // 存在する場合は例外を投げる
        throw new DuplicateException(loginGroup.getLoginGroupId(),KIND_LOGIN_GROUP);
      }
      // LoginGroup登録
      this.setLoginGroupToPermanent(loginGroup);
    }catch(DuplicateException e){
      throw e;
    }catch(Exception e){
      throw new AccessSecurityCreateException(loginGroup.getLoginGroupId(),KIND_LOGIN_GROUP,e);
    }

  }

  /**
   * The duplicate check is scoped to the group, because each group has its own map and the same
   * pattern id may be stored under different group ids.
   */
  public void insertMainPagePattern(String loginGroupId,MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityWriteException,DuplicateException{
    MainPagePatternInfo oldPattern= null;
    try{
      // MainPagePattern情報取得
      oldPattern= this.getMainPagePatternFromPermanent(loginGroupId,mainPagePatternInfo.getMainPagePatternId());
      if(oldPattern != null){
        // 存在する場合は例外を投げる
        throw new DuplicateException(mainPagePatternInfo.getMainPagePatternId(),KIND_MAIN_PAGE_PATTERN,loginGroupId);
      }
      //  MainPagePattern登録
      this.setMainPagePatternToPermanent(loginGroupId,mainPagePatternInfo);
    }catch(DuplicateException e){
      throw e;
    }catch(Exception e){
      throw new AccessSecurityCreateException(mainPagePatternInfo.getMainPagePatternId(),KIND_MAIN_PAGE_PATTERN,loginGroupId,e);
    }
  }

  /**
   * Mirror of insertLoginGroup: it needs a stored group with the same id, then overwrites it.
   */
  public void updateLoginGroup(LoginGroup loginGroup) throws AccessSecurityWriteException,NotExistException{
    LoginGroup oldLoginGroup = null;
    try{
      // LoginGroup情報取得
      oldLoginGroup = this.getLoginGroupFromPermanent(loginGroup.getLoginGroupId());
      if(oldLoginGroup == null){
        // 存在しない場合は例外を投げる
        throw new NotExistException(loginGroup.getLoginGroupId(),KIND_LOGIN_GROUP);
      }
      // LoginGroup更新
      this.setLoginGroupToPermanent(loginGroup);
    }catch(NotExistException e){
      throw e;
    }catch(Exception e){
      throw new AccessSecurityUpdateException(loginGroup.getLoginGroupId(),KIND_LOGIN_GROUP,e);
    }
  }

  /**
   * Like updateLoginGroup, except that both the existence check and the replacing write go through
   * loginGroupId's pattern map. A pattern is therefore found only under that group.
   */
  public void updateMainPagePattern(String loginGroupId,MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityWriteException,NotExistException{
    MainPagePatternInfo oldPattern= null;
    try{
      // MainPagePattern情報取得
      oldPattern= this.getMainPagePatternFromPermanent(loginGroupId,mainPagePatternInfo.getMainPagePatternId());
      if(oldPattern == null){
        // 存在しない場合例外を投げる
        throw new NotExistException(mainPagePatternInfo.getMainPagePatternId(),KIND_MAIN_PAGE_PATTERN,loginGroupId);
      }
      this.setMainPagePatternToPermanent(loginGroupId,mainPagePatternInfo);
    }catch(NotExistException e){
      throw e;
    }catch(Exception e){
      throw new AccessSecurityUpdateException(mainPagePatternInfo.getMainPagePatternId(),KIND_MAIN_PAGE_PATTERN,loginGroupId,e);
    }
  }
}
