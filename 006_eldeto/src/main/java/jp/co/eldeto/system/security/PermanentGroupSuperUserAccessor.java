/*
 * Keeps at most one SuperUser per group ID in the SUPER_FILE store under SYSTEM_FOLDER. Each write
 * first reads the group's current entry: insert refuses when one exists, while update and delete
 * require one. DuplicateException and NotExistException pass through unchanged, and any other
 * failure is wrapped in a create, update, delete or read exception tagged with
 * KIND_GROUP_SUPER_USER.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.Map;

import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.exception.AccessSecurityCreateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityDeleteException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityUpdateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.group.GroupSuperUserAccessor;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;

/**
 * グループスーパーユーザの永続ハッシュット情報を操作するアクセサ実装。
 */
public class PermanentGroupSuperUserAccessor implements GroupSuperUserAccessor,INonTransaction{
    
    /** スーパーユーザ */
    private static final String KIND_GROUP_SUPER_USER = "GroupSuperUser";   
    /** グループスーパー管理者ファイル名 */
    private static String SUPER_FILE = "groupSuper";
    /** システムフォルダ */
    private static String SYSTEM_FOLDER = "system";
    /**
     * スーパーユーザを永続ハッシュットから削除する。
     * @param groupId ユーザ所属グループ
     * @throws OptionalDataException 抽出例外
     * @throws IOException IO例外
     * @throws ClassNotFoundException クラス未検出例外
     */
    private void deleteGroupSuperUserToPermanent(String groupId) throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,SUPER_FILE);
        // This removes the entry unconditionally. The existence check is done by deleteSuperUser
        // before calling it.
        treasureData.remove(groupId);
    }
    /**
     * スーパーユーザを永続ハッシュットから取得する
     * @param groupId ユーザ所属グループ
     * @return　スーパーユーザ
     * @throws OptionalDataException 抽出例外
     * @throws IOException IO例外
     * @throws ClassNotFoundException クラス未検出例外
     */
    private SuperUser getGroupSuperUserFromPermanent(String groupId) throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,SUPER_FILE);
        // A stored value that is not a SuperUser fails with ClassCastException, which callers
        // wrap.
        return (SuperUser)treasureData.get(groupId);
    }   
    /**
     * スーパーユーザを永続ハッシュットに設定する。
     * @param  groupId ユーザ所属グループ
     * @param  superUser スーパーユーザ
     * @exception OptionalDataException 抽出例外
     * @exception IOException IO例外
     * @exception ClassNotFoundException クラス未検出例外
     */
    private void setGroupSuperUserToPermanent(String groupId,SuperUser superUser) throws OptionalDataException,IOException,ClassNotFoundException
    {
        TreasureData treasureData = new TreasureData(SYSTEM_FOLDER,SUPER_FILE);
        treasureData.set(groupId,superUser);
    }
    
    /**
     * {@inheritDoc}
     */
    public void deleteSuperUser(String groupId) throws AccessSecurityWriteException,NotExistException
    {
        SuperUser oldSuperUser = null;
        try {
            oldSuperUser = getGroupSuperUserFromPermanent(groupId);
            // A null read means the group has no super user. The group ID fills both the key and
            // the group arguments of the exception.
            if (oldSuperUser == null){
                throw new NotExistException(groupId,KIND_GROUP_SUPER_USER,groupId);
            }

            deleteGroupSuperUserToPermanent(groupId);
        } catch (NotExistException e){
            throw e;
        } catch (Exception e){
            // 取得前に失敗した場合はユーザIDが無いためグループIDを使う
            String userId = (oldSuperUser != null) ? oldSuperUser.getUserId() : groupId;
            throw new AccessSecurityDeleteException(userId,KIND_GROUP_SUPER_USER,groupId,e);
        }
    }    
    /**
     * {@inheritDoc}
     */
    public SuperUser getSuperUser(String groupId) throws AccessSecurityReadException
    {
        SuperUser superUser = null;
        try {
            // A group with no entry returns whatever the store gives for a missing key. The other
            // methods here treat that result as null.
            superUser = getGroupSuperUserFromPermanent(groupId);
            return superUser;
        } catch (Exception e){
            throw new AccessSecurityReadException(groupId,KIND_GROUP_SUPER_USER,groupId,e);
        }
    }
    /**
     * {@inheritDoc}
     */
    public void init(Map params) 
    {
    }
    /**
     * {@inheritDoc}
     */
    public void insertSuperUser(String groupId,SuperUser superUser) throws AccessSecurityWriteException,DuplicateException
    {
        SuperUser oldSuperUser = null;
        try {
            oldSuperUser = getGroupSuperUserFromPermanent(groupId);
            if (oldSuperUser != null){
                // The exception names the user who already holds the group, not the one being
                // inserted.
                throw new DuplicateException(oldSuperUser.getUserId(),KIND_GROUP_SUPER_USER,groupId);
            }
            
            setGroupSuperUserToPermanent(groupId,superUser);
        } catch (DuplicateException e){
            // DuplicateException is rethrown unchanged so callers can tell an existing record from a
            // store failure.
            throw e;
        } catch (Exception e){
            // Store failures are reported under the new user's ID.
            throw new AccessSecurityCreateException(superUser.getUserId(),KIND_GROUP_SUPER_USER,groupId,e);
        }
    }
    /**
     * {@inheritDoc}
     */
    public void updateSuperUser(String groupId, SuperUser superUser) throws AccessSecurityWriteException,NotExistException
    {
        SuperUser oldSuperUser = null;
        try {
            oldSuperUser = getGroupSuperUserFromPermanent(groupId);
            if (oldSuperUser == null){
                throw new NotExistException(groupId,KIND_GROUP_SUPER_USER,groupId);
            }
            
            // The whole record is replaced, and the key stays the group ID whatever the new
            // SuperUser contains.
            setGroupSuperUserToPermanent(groupId,superUser);
        } catch (NotExistException e){
            // Like the duplicate case, NotExistException is rethrown unchanged.
            throw e;
        } catch (Exception e) {
            // Failures are reported under the replacement user's ID.
            throw new AccessSecurityUpdateException(superUser.getUserId(),KIND_GROUP_SUPER_USER,groupId,e);
        }        
    }
}
