/*
 * Static helpers that pick the NamedItem elements out of mixed lists. They filter those elements
 * into typed lists, look them up by UID, turn them into display names and find the next free
 * number for generated names. Elements that are not NamedItem are skipped by each list method, so
 * callers can pass raw model lists. The display-name helpers choose the alias in logical mode and
 * the name otherwise, and turn a null into an empty string. The two numbering methods scan names
 * that start with or equal a prefix and return one more than the highest number found, with 1 as
 * the floor.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.NamedItem;

/**
 * [クラス説明] 名前付きオブジェクトのユーティリティクラス.
 */
public class NamedItemUtil {

    /**
     * NamedItemのリストへのダウンキャストを行う.
     * 
     * @param list 対象となるリスト.
     * @return NamedItem要素のリスト
     */
    public static List<NamedItem> convert2NamedItemList(List<?> list) {
        if (list != null) {
            // Builds a new list holding only the NamedItem elements, in their original order;
            // other elements and nulls are dropped, so the result may be shorter than the input.
            List<NamedItem> listNew = new ArrayList<NamedItem>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i) instanceof NamedItem) {
                    NamedItem item = (NamedItem) list.get(i);
                    listNew.add(item);
                }
            }
            return listNew;
        }
        // A null input gives null, not an empty list; joinList passes this null through when both
        // of its lists are null.
        return null;
    }
    
    /**
     * リスト要素の中から指定されたUIDを持つオブジェクトを返す.
     * 
     * @param list 対象のリスト
     * @param uid 対象となるUID
     * @return オブジェクト(存在しない場合はnull)
     */
    public static NamedItem findItemByUID(List<?> list, String uid) {
        // Returns the first NamedItem whose UID equals uid, scanning from the front; a null list
        // or null uid gives null without scanning. Each NamedItem reached must have a non-null
        // UID, since equals is called on it.
        if (list != null && uid != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i) instanceof NamedItem) {
                    NamedItem item = (NamedItem) list.get(i);
                    if (item.getUID().equals(uid)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * UIDリストで指定されたIDを持つItemを、idListの順番で取得する.<br>
     * 
     * ex) findItemListByUIDList(primitiveList, basetypes) => [baseTypeItem1, baseTypeItem2,...]
     * <br>
     * 
     * @param itemList アイテムのリスト
     * @param idList IDリスト
     * @return idを持つアイテムリスト
     */
    public static List<NamedItem> findItemListByUIDList(List<?> itemList, List<String> idList) {
        // The result is never null: a null argument gives an empty list.
        List<NamedItem> findList = new ArrayList<NamedItem>();
        if (itemList != null && idList != null) {
            // Results follow idList's order, not itemList's. Ids that are null or match nothing
            // are skipped, and an id listed twice yields its item twice. Each id rescans itemList,
            // so cost grows with both sizes.
            for (int i = 0; i < idList.size(); i++) {
                String id = idList.get(i);
                if (id != null) {
                    NamedItem item = NamedItemUtil.findItemByUID(itemList, id);
                    if (item != null) {
                        findList.add(item);
                    }
                }
            }
        }
        return findList;
    }
    
    /**
     * 表示用の名前を取得する.<br>
     * <br>
     * (ロジック編集時はalias、物理編集時はnameを返します)
     * 
     * @param item 対象オブジェクト
     * @return 表示名
     */
    public static String getDisplayName(NamedItem item) {
        // ModelUtil.isLogicalEditType decides the mode from the item itself, then the two-argument
        // overload picks alias or name.
        return getDisplayName(item, ModelUtil.isLogicalEditType(item));
    }

    /**
     * 表示用の名前を取得する.<br>
     * <br>
     * (ロジック編集時はalias、物理編集時はnameを返します)<br>
     * ※ コンストラクタ等で、showLogicalを算出するときに、有効です。
     * 
     * @param item 対象オブジェクト
     * @param isLogical ロジック編集ならtrue
     * @return 表示名
     */
    public static String getDisplayName(NamedItem item, boolean isLogical) {
        String name = null;
        if (isLogical) {
            name = item.getAlias();
        } else {
            name = item.getName();
        }
        // A missing alias or name becomes an empty string, so callers can display or concatenate
        // the result without a null check.
        if (name == null) {
            name = "";
        }
        return name;
    }

    /**
     * 名前付き要素のリストを、表示用の文字配列として取得する.
     * 
     * @param list 対象となるリスト
     * @param showLogical ロジック名を表示させる場合はtrue
     * @return 文字列配列
     */
    public static String[] getDisplayNameList(List<?> list, boolean showLogical) {
        if (list != null) {
            // The array has one slot per list element so indexes line up with the list; slots for
            // elements that are not NamedItem stay null.
            String[] names = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof NamedItem) {
                    NamedItem item = (NamedItem) list.get(i);
                    String name = NamedItemUtil.getDisplayName(item, showLogical);
                    names[i] = name;
                }
            }
            return names;
        }
        return null;
    }
    
    /**
     * 名前付き要素のリストを、表示用の文字列として取得する.
     * 
     * @param list 対象となるリスト
     * @param showLogical ロジック名を表示させる場合はtrue
     * @param enclose 囲う文字
     * @return 文字列
     */
    public static String getDisplayNameString(List<?> list, boolean showLogical, String enclose) {
        String output = "";
        if (list != null) {
            
            String[] names = getDisplayNameList(list, showLogical);
            // An empty list gives a zero-length array and the output stays empty. A non-empty
            // enclose is passed as both the opening and the closing text, and the names are then
            // joined with ", " as separator.
            if (names.length > 0) {
                if (enclose != null && enclose.length() > 0) {
                    names = StringListUtil.encloseList(names, enclose, enclose);
                }
                output = StringListUtil.join(names, ", ");
            }
        }
        return output;
    }

    /**
     * 指定された名前の最大値を取得する.<br>
     * <br>
     * (既に指定された命名規則になっているリスト要素から、数字部分だけ抜き出して、その最大値に1を足す。)
     * 
     * @param list リスト
     * @param prefix 名前(Entity, etc)
     * @param findAlias エイリアスで比較する場合はtrue
     * @return 指定された名前に数字を付加した場合に使用可能な、最大の数
     */
    public static int getMaxNameNo(List<?> list, String prefix, boolean findAlias) {
        // Without a list or a non-empty prefix there is nothing to compare, so 1, the first number
        // to use, is returned.
        if (list == null || prefix == null || prefix.length() <= 0 ) {
            return 1;
        }
        int maxNo = 1;
        
        // 現在のリストから、指定された名前の最大値を求める
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i) == null || !(list.get(i) instanceof NamedItem)){
                continue;
            }
            
            NamedItem item = (NamedItem) list.get(i);
            String name = null;
            if (findAlias) {
                name = item.getAlias();
            } else {
                name = item.getName();
            }
            // Only names that start with the prefix count, and only when the rest passes
            // StringUtil.isNumber. Example: prefix Entity with names Entity3, Entity7 and EntityX
            // gives 8, and EntityX is ignored.
            if (name != null && name.startsWith(prefix)) {
                String no = name.substring(prefix.length());
                if (StringUtil.isNumber(no)) {
                    // If a bare prefix name passes the number check, it is treated as holding
                    // number 1, so the next free number is at least 2.
                    if (no.length() == 0 && maxNo < 2) {
                        maxNo = 2;
                    }
                    int num = StringUtil.toInt(no);
                    // maxNo stays one above the largest number seen, so the order of the list
                    // elements does not change the result.
                    if (num >= maxNo) {
                        maxNo = num + 1;
                    }
                }
            }
        }
        
        // 使用可能な番号を返す
        return maxNo;
    }
    
    /**
     * 指定されたテーブルに付与する番号の最大値と自動命名を返す.
     * 
     * @param list リスト
     * @param prefix 当該テーブルのエイリアスのプレフィクス
     * @param findAlias エイリアスか物理名か
     * @return 最大値
     */
    public static int getMaxDBNameNo(List<?> list, String prefix, boolean findAlias) {
        // Unlike getMaxNameNo, a name matches only when its part before "~" equals the prefix
        // exactly, and the number is read from the text after "~".
        int maxNo = 1;
        
        if (list == null || prefix == null || prefix.length() <= 0) {
            return maxNo;
        }
        
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i) == null || !(list.get(i) instanceof NamedItem)){
                continue;
            }
            
            NamedItem item = (NamedItem) list.get(i);
            String fullName = null;
            if (findAlias) {
                fullName = item.getAlias();
            } else {
                fullName = item.getName();
            }

            if (fullName != null ) {
                // "~"以降を番号として扱う
                int index = fullName.indexOf("~");
                String name = fullName;
                // index > 0 requires at least one character before "~"; a name that starts with
                // "~" is compared whole against the prefix.
                if (index > 0) {
                    name = fullName.substring(0, index);
                }
                if (name.equals(prefix)) {
                    // Example: prefix T and name T~4 give index 1 and name T, so no becomes 4 and
                    // maxNo becomes 5. Without "~" the name must equal the prefix, and no is the
                    // empty remainder.
                    String no = fullName.substring(prefix.length());
                    if (index > 0) {
                        no = fullName.substring(prefix.length() + 1);
                    }
                    int num = StringUtil.toInt(no);
                    // This takes the largest matching item's number plus one.
                    if (num >= maxNo) {
                        maxNo = num + 1;
                    }
                    
                }
            }
        }
        return maxNo;
    }
    
    /**
     * 指定されたIDのアイテムが、指定されたリストに含まれるかどうか.<br>
     * <br>
     * ex) find(entityList, <EntityUID>) => true or false
     * <br>
     * 
     * @param list リスト
     * @param uid 判定対象のUID
     * @return 存在する場合はtrue、存在しない場合はfalse
     */
    public static boolean isExistIn(List<?> list, String uid) {
        // Same search as findItemByUID, but it reports only whether a match exists; null arguments
        // give false.
        if (list != null && uid != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof NamedItem) {
                    NamedItem item = (NamedItem) list.get(i);
                    if (item.getUID().equals(uid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
    * 二つのリストを結合したリストを取得する.<br>
    * ex) primitiveTypeList + baseTypeList
    * <br>
    * 
    * @param listAddFrom 加える側のリスト
    * @param listAddTo 加えられる側のリスト(ベースのリスト)
    * @return 結合されたリスト
    */
   public static List<NamedItem> joinList(List<?> listAddFrom, List<?> listAddTo) {
       // When one list is null, the other is converted on its own; when both are null, the result
       // is null.
       if (listAddFrom == null) {
           return convert2NamedItemList(listAddTo);
       }
       if (listAddTo == null) {
           return convert2NamedItemList(listAddFrom);
       }
       List<NamedItem> ListAddFromNew = convert2NamedItemList(listAddFrom);
       List<NamedItem> ListAddToNew = convert2NamedItemList(listAddTo);
       // The result is a new list with listAddTo's NamedItems first, then listAddFrom's; neither
       // argument list is changed.
       ListAddToNew.addAll(ListAddFromNew);
       return ListAddToNew;
   }
}
