/*
 * Manages unit records, each pairing a unit code with a unit name, through a UnitDtoMapper, and
 * keeps unit names unique on add and update. init must run first because it builds the mapper that
 * every other method uses; before that, unitMapper is null and calls fail with
 * NullPointerException. Name lookups read the whole unit table through getUnits and scan it in
 * memory, so addUnit and updateUnit each do one full read before writing. Checked mapper errors
 * are rethrown as DataStoreSystemException or passed through ManagerErrorUtil.
 */
package jp.co.eldeto.system.datastore.application.domain.unit;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class ItemUnitManagerUtil {

    private String user = null;

    private String group = null;

    /**
     * Package-visible mapper created by init and shared by all later calls on this instance.
     */
    UnitDtoMapper unitMapper = null;

    /**
     * Managerの初期化を行います。
     * 
     * @param user ユーザ
     * @param group グループ
     */
    public void init(String user, String group) throws ManagerException {

        this.user = user;

        this.group = group;

        try {

            // Each init builds a fresh mapper, so calling init again replaces the old mapper along
            // with its user and group.
            unitMapper = new UnitDtoMapper();
            unitMapper.init(user, group);

        } catch (MapperException e) {
            String message = SystemExceptionUtil.getMessage("manager.initialize.error");
            // When mapper setup fails, the error uses the message looked up under
            // "manager.initialize.error" and keeps the cause.
            throw new DataStoreSystemException(message, e);
        }

    }

    /**
     * ユニット一覧を取得します。
     * 
     * @return ユニット一覧
     * @throws ManagerException
     */
    public Map getUnits() throws ManagerException {
        try {
            // Returns a map from unit code to unit name built from every row of the unit table. An
            // empty table gives an empty map.
            return unitMapper.getUnitMap();
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }

    /**
     * ユニット名を取得します。
     * 
     * @param unitCode ユニットコード
     * @return ユニット名
     * @throws ManagerException
     */
    public String getUnitName(String unitCode) throws ManagerException {

        try {

            // A null code is rejected before it reaches the mapper. An unknown code makes the
            // mapper return null rather than throw.
            if (unitCode == null) {
                throw new DataStoreSystemException("unitCode is null");
            }
            return unitMapper.getUnitName(unitCode);

        } catch (DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        }
    }

    private void checkNull(String propertyName, String value) {
        if (value == null) {
            throw new DataStoreSystemException(propertyName + " is null");
        }
    }

    /**
     * ユニットを追加します。
     * 
     * @param unitCode ユニットコード
     * @param unitName ユニット名
     * @return ユニット名の重複がない場合はtrue その他の場合はfalse
     * @throws ManagerException
     */
    public boolean addUnit(String unitCode, String unitName) throws ManagerException {

        try {

            checkNull("unitCode", unitCode);

            checkNull("unitName", unitName);

            // Only the name is checked for duplicates here. A second unit with a code that is
            // already used is left to the mapper's insert.
            if (existUnitName(unitName)) {
                return false;
            }

            Unit unit = new Unit();

            unit.setUnitCode(unitCode);

            unit.setUnitName(unitName);

            unitMapper.insert(unit);

        } catch (DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        } catch (DataStoreSystemException e) {
            throw ManagerErrorUtil.handleDataStoreSystemException(e);
        }

        // Reached only after a successful insert. False is returned earlier when the name is
        // already taken.
        return true;
    }

    private boolean existUnitName(String unitName) throws ManagerException {

        String unitCode = getUnitCode(unitName);

        if (unitCode != null) {
            return true;
        }

        return false;

    }

    /**
     * Unlike the one-argument form, a name held by the same code does not count as a duplicate.
     * Example: with {"U1":"kg","U2":"m"}, ("U2","m") gives false and ("U1","m") gives true.
     */
    private boolean existUnitName(String unitCode, String unitName) throws ManagerException {

        String existUnitCode = getUnitCode(unitName);

        if (existUnitCode != null) {

            if (!unitCode.equals(existUnitCode)) {
                return true;
            }
        }

        return false;

    }

    /**
     * 単位を更新します。
     * 
     * @param unitCode ユニットコード
     * @param unitName ユニット名
     * @return ユニット名の重複がない場合はtrue その他の場合はfalse
     * @throws ManagerException
     */
    public boolean updateUnit(String unitCode, String unitName) throws ManagerException {

        try {

            checkNull("unitCode", unitCode);

            checkNull("unitName", unitName);

            // Lets a unit keep or re-save its own name, but blocks a rename to a name that another
            // code already uses.
            if (existUnitName(unitCode, unitName)) {
                return false;
            }

            Unit unit = new Unit();

            unit.setUnitCode(unitCode);

            unit.setUnitName(unitName);

            unitMapper.update(unit);

        } catch (DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        } catch (DataStoreSystemException e) {
            throw ManagerErrorUtil.handleDataStoreSystemException(e);
        }

        return true;

    }

    /**
     * 単位を削除します。
     * 
     * @param unitCode ユニットコード
     * @throws ManagerException
     */
    public void deleteUnit(String unitCode) throws ManagerException {

        // unitCode is not null-checked here. The mapper checks only that the Unit object is
        // non-null, and it raises a MapperException when no row matches the code.
        try {

            Unit unit = new Unit();

            unit.setUnitCode(unitCode);

            unitMapper.delete(unit);

        } catch (DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        }

    }

    /**
     * 単位コードを取得します。
     * 
     * @param unitName ユニット名
     * @return ユニットコード
     * @throws ManagerException
     */
    public String getUnitCode(String unitName) throws ManagerException {

        checkNull("unitName", unitName);

        // Loads the full code-to-name map on every call, so each lookup reads the database.
        Map maps = getUnits();

        Iterator ite = maps.keySet().iterator();

        while (ite.hasNext()) {

            String existUnitCode = (String)ite.next();

            String existUnitName = (String)maps.get(existUnitCode);

            // Names are compared exactly, including case. If several codes share the name, HashMap
            // iteration order decides which code is returned.
            if (unitName.equals(existUnitName)) {
                return existUnitCode;
            }

        }

        // No unit has this name.
        return null;

    }

}
