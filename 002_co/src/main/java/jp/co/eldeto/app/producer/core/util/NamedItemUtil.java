/*
 * Helpers over lists of NamedItem: filtering mixed lists down to NamedItem, looking items up by
 * UID, reading display names (the alias when the logical flag is set, the name otherwise) and
 * choosing the next free number for a new name. Lists are typed List<?>, and the list methods pass
 * over entries that are not NamedItem. UID lookups call equals on getUID(), so each item scanned
 * before a match must have a non-null UID. findItemListByUIDList and joinList build on
 * findItemByUID and convert2NamedItemList.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.NamedItem;

/**
 * NamedItemUtil
 * 名前付けアイテムのユーティリティクラスです。
 * intra-mart アプリケーション開発時のアプリケーションの画面作成時に
 * 編集するモデルクラスで使用されるメゾットを集めたクラスです。
 */
public class NamedItemUtil {

    /**
     *
     * 名前付けアイテムの型に変換します。
     *
     * @param list NamedItem型に変換したいリスト
     * @return NamedItem型のリスト
     */
    public static List<NamedItem> convert2NamedItemList(List<?> list){
        // Returns a new list holding the NamedItem entries in their original order, with nulls and
        // other types dropped; a null list gives null, not an empty list.
        if(list!=null){
            List<NamedItem> listNew = new ArrayList<NamedItem>();
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i)!=null&&list.get(i) instanceof NamedItem){
                    NamedItem item = (NamedItem)list.get(i);
                    listNew.add(item);
                }
            }
            return listNew;
        }
        return null;
    }

    /**
     * IDからオブジェクトを取得します。
     *
     * @param list NamedItem型のリスト
     * @param uid 探索ID
     * @return ID一致の名前つけアイテム
     */
    public static NamedItem findItemByUID(List<?> list,String uid){
        // A linear scan that returns the first item whose UID equals uid; a null list or null uid
        // gives null.
        if(list!=null&&uid!=null){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i)!=null&&list.get(i) instanceof NamedItem){
                    NamedItem item = (NamedItem)list.get(i);
                    if(item.getUID().equals(uid)){
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * ID群からオブジェクトを取得します。
     *
     * @param itemList NamedItem型のリスト
     * @param idList 探索IDリスト
     * @return ID一致の名前つけアイテムリスト
     */
    public static List<NamedItem> findItemListByUIDList(List<?> itemList,List<String> idList){
        List<NamedItem> findList = new ArrayList<NamedItem>();
        if(itemList!=null&&idList!=null){
            // Results follow the order of idList. Ids with no match are skipped, and a repeated id
            // adds the same item again. Never returns null.
            for (int i = 0; i < idList.size(); i++) {
                String id = idList.get(i);
                if(id!=null){
                    NamedItem item = findItemByUID(itemList,id);
                    if(item!=null){
                        findList.add(item);
                    }
                }
            }
        }
        return findList;
    }

    /**
     * 表示名を取得します。
     * ※DB項目クラスだけはこのメゾットを利用しないでください。
     *
     * @param item NamedItem型のアイテム
     * @param isLogical 表示区分
     * @return 表示名
     */
    public static String getDisplayName(NamedItem item,boolean isLogical){
        String name = null;
        // item must not be null; a missing alias or name comes back as an empty string.
        if (isLogical) {
            name = item.getAlias();
        }else{
            name = item.getName();
        }
        if(name==null) {
            name = "";
        }
        return name;
    }

    /**
     * 表示名の配列を取得します。
     *
     * @param list 表示名を取得したいNamedItem型のリスト
     * @param isLogical 表示区分
     * @return 表示名配列
     */
    public static String[] getDisplayNameList(List<?> list,boolean isLogical){
        if(list!=null){
            // The array has one slot per list entry, so a slot whose entry is not a NamedItem
            // stays null.
            String[] names = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i) instanceof NamedItem){
                    NamedItem item = (NamedItem)list.get(i);
                    String name = getDisplayName(item, isLogical);
                    names[i] = name;
                }
            }
            return names;
        }
        return null;
    }

    /**
     * 表示名の文字列を取得します。
     * 表示名が無い場合は空の文字列を返します。
     *
     * @param list 表示名の文字列を取得したいNamedItem型リスト
     * @param isLogical 表示区分
     * @param enclose 囲い文字
     * @return 表示名の文字列
     */
    public static String getDisplayNameString(List<?> list,boolean isLogical,String enclose){
        String output = "";
        if(list!=null){
            String names[] = getDisplayNameList(list, isLogical);
            // Enclosing applies only when enclose is non-empty, and the names are then joined with
            // ", "; a null or empty list gives an empty string.
            if(names.length>0){
                if(enclose!=null&&enclose.length()>0){
                    names = StringListUtil.encloseList(names, enclose, enclose);
                }
                output = StringListUtil.join(names, ", ");
            }
        }
        return output;
    }

    /**
     * 現在利用されている空いている番号を取得します。
     * @param list 作成する前にスキャンを行う対象のリスト
     * @param prefix 番号の接頭文字
     * @param isLogical 表示区分
     * @return 現在使われていない空いている番号
     */
    public static int getMaxNameNo(List<?> list,String prefix,boolean isLogical){
        // Starts at 1 and raises maxNo above each number found after the prefix. With prefix
        // "Item", a bare "Item" lifts it to at least 2, and if the suffix of "Item3" converts to 3
        // it becomes 4. A null list or an empty prefix gives 1.
        int maxNo = 1;
        if(list!=null&&prefix!=null&&prefix.length()>0){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i)!=null&&list.get(i) instanceof NamedItem){
                    NamedItem item = (NamedItem)list.get(i);
                    String name;
                    if (isLogical) {
                        name = item.getAlias();
                    }else{
                        name = item.getName();
                    }
                    if(name!=null&&name.startsWith(prefix)){
                        String no = name.substring(prefix.length());
                        // A name equal to the prefix alone is treated as number 1, so the next
                        // number is at least 2.
                        if(no.length()==0&& maxNo < 2){
                            maxNo = 2;
                        }
                        int num = StringUtil.toInt(no);
                        if (num >= maxNo) {
                            maxNo = num + 1;
                        }
                    }
                }
            }
        }
        return maxNo;
    }

    /**
     * 現在利用されている空いている番号を取得します。
     * DB項目クラス用のメゾットです。
     * @param list 作成する前にスキャンを行う対象のリスト
     * @param prefix 番号の接頭文字
     * @param isLogical 表示区分
     * @return 現在使われていない空いている番号
     */
    public static int getMaxDBNameNo(List<?> list,String prefix,boolean isLogical){
        int maxNo = 1;
        if(list!=null&&prefix!=null&&prefix.length()>0){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i)!=null&&list.get(i) instanceof NamedItem){
                    NamedItem item = (NamedItem)list.get(i);
                    String fullName;
                    if (isLogical) {
                        fullName = item.getAlias();
                    }else{
                        fullName = item.getName();
                    }
                    if(fullName!=null){

                        //~マークが付く場合のみ特殊対応を行う
                        int index = fullName.indexOf("~");
                        // With prefix "COL", "COL~5" splits into name "COL" and number text "5",
                        // the +1 skipping the tilde. A name without a tilde must equal the prefix
                        // exactly, which leaves an empty number text. A tilde at index 0 is
                        // treated as no tilde.
                        String name;
                        if(index>0){
                            name = fullName.substring(0, index);
                        }else{
                            name = fullName;
                        }

                        if(name.equals(prefix)){
                            String no = fullName.substring(prefix.length());

                            if(index>0){
                                no = fullName.substring (prefix.length()+1);
                            }
                            int num = StringUtil.toInt(no);
                            if (num >= maxNo) {
                                maxNo = num + 1;
                            }
                        }
                    }
                }
            }
        }

        return maxNo;
    }

    /**
     * ID一致のアイテムが存在するかを返します。
     *
     * @param list 探索を行いたいNamedItem型のリスト
     * @param uid 探索ID
     * @return 存在フラグ
     */
    public static boolean isExistIn(List<?> list,String uid){
        // The same scan as findItemByUID, but it answers only whether a match exists.
        if(list!=null&&uid!=null){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i) instanceof NamedItem){
                    NamedItem item = (NamedItem)list.get(i);
                    if(item.getUID().equals(uid)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     *  2つのリストを引数にし、一つのリストにしてまとめます。
     *
     * @param listAddFrom 末尾に追加するリスト
     * @param listAddTo 追加先のリスト
     * @return まとめられたNamedItem型のリスト
     */
    public static List<NamedItem> joinList(List<?> listAddFrom,List<?> listAddTo){
        // Items of listAddTo come first, then those of listAddFrom. Both are filtered through
        // convert2NamedItemList, so neither input is modified, and null comes back only when both
        // are null.
        if(listAddFrom==null){
            return convert2NamedItemList(listAddTo);
        }
        if(listAddTo==null){
            return convert2NamedItemList(listAddFrom);
        }

        List<NamedItem> ListAddFromNew = convert2NamedItemList(listAddFrom);
        List<NamedItem> ListAddToNew = convert2NamedItemList(listAddTo);
        ListAddToNew.addAll(ListAddFromNew);
        return ListAddToNew;
    }

}
