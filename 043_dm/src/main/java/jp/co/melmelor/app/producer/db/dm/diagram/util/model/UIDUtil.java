/*
 * Works with lists and maps of UID strings and with the column UIDs of an entity. existUID,
 * deleteUID and removeAll test, delete and subtract plain string IDs. getPkIdList and getIdList
 * read column UIDs from an entity in column order, and the array methods turn UID lists back into
 * column names through ColumnUtil.findColumnByUID. getNotIndexListArray combines removeAll with
 * that name lookup.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;

/**
 * [クラス説明] Entity, Column等のUIDを利用する時に使用するユーティリティークラス.
 */
public class UIDUtil {

    /**
     * 指定されたリスト上に指定された文字列が存在するかチェックする
     * 
     * @param list チェック対象リスト
     * @param id チェック対象文字列
     * @return 存在する場合true、しない場合false
     */
    public static boolean existUID(List<String> list, String id) {
        if(list == null || list.size() == 0) {
            return false;
        }
        // An empty id never matches, even if the list holds an empty string.
        if(id == null || id.length() == 0) {
            return false;
        }
        for(String item : list) {
            if(id.equals(item)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 指定されたリストから、指定されたIDを削除する.<br>
     * <br>
     * ※ あくまで、指定されたリストから、指定された文字列を削除する.
     * 
     * @param list IDのリスト
     * @param id 削除対象ID
     */
    public static void deleteUID(List<String> list, String id) {
        if(list == null || list.size() == 0) {
            return;
        }
        if(id == null || id.length() == 0) {
            return;
        }
        // Only the first equal entry is removed. The method returns right after remove, so the
        // for-each never advances over the changed list.
        for(String item : list) {
            if(id.equals(item)) {
                list.remove(item);
                return;
            }
        }
        return;       
    }
    
    /**
     * 指定されたリストから、指定されたIDを削除する.<br>
     * <br>
     * @param map IDのマップ
     * @param id 削除対象ID
     */
    public static void deleteUID(Map<String, String> map, String id) {
        if(map == null || map.size() == 0) {
            return;
        }
        if(id == null || id.length() == 0) {
            return;
        }
        // Returning at once after remove stops the loop from going on over a changed key set; at
        // most the one key equal to id is removed.
        for(String item : map.keySet()) {
            if(id.equals(item)) {
                map.remove(item);
                return;
            }
        }
        return;       
    }
    
    /**
     * 指定されたEntity内でのPKカラムのIDを取得する.<br>
     * <br>
     * @param entity PKを取得する対象のエンティティ
     * @return PKカラムに対応するID一覧、未定義の場合は空のリスト
     */
    public static List<String> getPkIdList(Entity entity) {
        // A null entity gives null rather than an empty list.
        if (entity == null) {
            return null;
        }
        List<String> pkIdList = new ArrayList<String>();

        List<Column> list = entity.getColumnList();
        for (int i = 0; i < list.size(); i++) {
            Column col = list.get(i);
            // UIDs are collected in the entity's column order, so the PK list keeps that order.
            if (col.isIsPkColumn()) {
                pkIdList.add(col.getUID());
            }
        }
        return pkIdList;
    }
    
    
    /**
     * 指定されたEntity内での全カラムのIDを取得する.<br>
     * <br>
     * @param entity カラムIDを取得する対象のエンティティ
     * @return 全カラムのID一覧、未定義の場合は空のリスト
     */
    public static List<String> getIdList(Entity entity) {
        if (entity == null) {
            return null;
        }
        List<String> idList = new ArrayList<String>();

        List<Column> list = entity.getColumnList();
        for (int i = 0; i < list.size(); i++) {
            Column col = list.get(i);
            idList.add(col.getUID());
        }
        return idList;
    }
    
    /**
     * 指定したターゲット内に存在する全カラムのリストを配列として取得する.
     * 
     * @param entity 対象Entity
     * @return 対象のEntity内に存在する全カラムのリスト(存在しない場合もnullではなく空の配列)
     */
    public static String[] getColumnListArray(Entity entity) {
        if (entity == null) {
            return null;
        }
        List<String> list = UIDUtil.getIdList(entity);
        if (list == null) {
            return null;
        }
        String[] idListArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String strUid = list.get(i);
            // The UIDs come from this entity's own columns, and the array holds their names in
            // column order.
            String strPkName = ColumnUtil.findColumnByUID(entity, strUid).getName();
            idListArray[i] = strPkName;
        }
        return idListArray;
    }
    
    /**
     * 指定されたカラムIDに対応するカラム名を配列として引用符付きで取得する.
     * 
     * @param list 対象カラムIDリスト
     * @param entity 対象Entity
     * @param enclose 空でない場合は二重引用符で囲む
     * @return カラム名の配列
     */
    public static String[] getIndexListArray(List<String> list, Entity entity, String enclose) {
        if (list == null) {
            return null;
        }

        String[] IndexList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String strUid = list.get(i);
            // Each UID must match a column of entity, since getName is called directly on the
            // lookup result.
            String strPkName = ColumnUtil.findColumnByUID(entity, strUid).getName();
            // enclose only switches quoting on: whatever its text, the name is wrapped in double
            // quotes, so a column ID becomes "ID".
            if (enclose != null && enclose.length() > 0) {
                strPkName = "\"" + strPkName + "\"";
            }
            IndexList[i] = strPkName;
        }
        return IndexList;
    }
    
    /**
     * 指定したリストに指定したリストのidがある場合、指定したリストからそのidを削除したリストを返す。
     * @param totalList 対象全体のIDリスト
     * @param removeList 消すIDリスト
     * @return totalListからremoveListのIDを削除したリスト　不正な引数の場合は空のリスト
     */
    public static List<String> removeAll(List<String> totalList, List<String> removeList) {
        List<String> resultList = new ArrayList<String>();
        if(totalList == null){
            return resultList;
        }
        if(removeList == null || removeList.size() == 0) {
            // With nothing to remove, the caller gets totalList itself rather than a copy, so
            // changes to the result also change totalList.
            return totalList;
        }
        // The order and duplicates of totalList are kept. Example: totalList [a, b, a, c] and
        // removeList [a] give [b, c].
        for(String id : totalList) {
            if(!existUID(removeList, id)) {
                resultList.add(id);
            }
        }
        return resultList;
    }
    
    /**
     * 指定したリストから指定したidのリストを除いたカラム名の配列を取得する.
     * @param totalList 対象全体のIDリスト
     * @param removeList 消すIDリスト
     * @param entity 対処テーブル
     * @return 指定したリストから消すIDリストを除いたカラム名の配列
     */
    public static String[] getNotIndexListArray(List<String> totalList, List<String> removeList, Entity entity){
        List<String> resultList = new ArrayList<String>();
        if(totalList == null) {
            return null;
        }
        if(removeList == null || removeList.size() == 0) {
            resultList = totalList;
        }
        // removeAll returns totalList itself when removeList is null or empty, so the names come
        // from the same list either way; each remaining UID must match a column of entity.
        resultList = removeAll(totalList, removeList);
        int totalcnt2 = resultList.size();
        String[] NotIndexListArray = new String[totalcnt2];
        for (int i = 0; i < totalcnt2; i++) {
            String strUid = resultList.get(i);
            String strName = ColumnUtil.findColumnByUID(entity, strUid).getName();
            NotIndexListArray[i] = strName;
        }
        return NotIndexListArray;
    }
}
