package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jp.co.eldeto.foundation.service.client.information.PermanentDirectory;
import jp.co.eldeto.foundation.service.client.information.PermanentFile;

/**
 * データオブジェクトの情報管理装置です。
 * キーにグループを使用して、その中のキーにデータオブジェクトを格納すること
 * ができます。
 */
public final class TreasureData
{
    /** グループ */
    private String group;

    /** 親 */
    private PermanentDirectory parent;

    /** ファイル */
    private PermanentFile item;

    /**
     * 全ての永続レコードを取得します。
     *
     * @param domain ドメイン
     * @return キーリスト
     */
    public static Vector entries(String domain)
                    throws IOException, ClassNotFoundException, OptionalDataException
    {
        // The domain's entries are copied into a new Vector, so changes to the result do not reach
        // the directory.
        return new Vector(PermanentDirectory.getInstance(domain).entries());
    }

    /**
     * コンストラクタ
     *
     * @param domain ドメイン
     * @param group レコードグループ
     * @throws NullPointerException ID が null の場合
     */
    public TreasureData(String domain, String group)
                throws NullPointerException
    {
        this.group = group;
        this.parent = PermanentDirectory.getInstance(domain);
        // The file handle is taken once here; after remove() or move() this object still refers to
        // the same handle.
        this.item = (PermanentFile)this.parent.getFile(group);
    }

    /**
     * 永続レコードを作成します。
     *
     * @throws IOException 入出力例外が発生した場合
     */
    public void entry() throws IOException
    {
        this.parent.entry(this.group);
    }

    /**
     * 1 レコードに対して、永続化したい情報を key-value の形式で
     * 個数無制限に登録可能です。
     *
     * @param key キー
     * @param value 関連付けるバリュー
     * @return この搭乗で関連付けられている値
     *         なければ null
     * @throws IOException 入出力例外が発生した場合
     * @throws ClassNotFoundException ファイル内容をロードしたときにカレントライブラリではサポートされていないクラスの
     *         インスタンスが復元された場合
     * @throws OptionalDataException ファイルに保持されたデータが記録された時点と、読込みを行う時点で Serializable である
     *         そのクラスの serialVersionUID の値が一致しない場合<br>
     *         AbstractPlatformServiceCapsule を継承したクラスの場合は移譲先にバージョンアップ後の各クラスが存在するために
     *         このエラーが発生するので、該当クラスのファイル削除を推奨します。
     */
    public Object set(String key, Object value)
                throws IOException, ClassNotFoundException, OptionalDataException
    {
        // A null value means delete: the key is removed and its old value returned, since the
        // store itself does not hold null values.
        if(value != null) {
            return this.item.put(key, value);
        } else {
            return remove(key);
        }
    }

    /**
     * 1 レコードに対する情報を key-value の形式で設定します。
     *
     * @param list 関連付けるbackup情報
     * @throws IOException 入出力例外が発生した場合
     * @throws NullPointerException list が null の場合
     */
    public void set(Map list) throws IOException
    {
        this.item.putAll(list);
    }

    /**
     * 1 レコードに対する情報を取得します。
     *
     * @return この搭乗に関連付けられている情報
     *         なければ空の Hashtable
     * @throws IOException 入出力例外が発生した場合
     * @throws ClassNotFoundException ファイル内容をロードしたときにカレントライブラリではサポートされていないクラスの
     *         インスタンスが復元された場合
     * @throws OptionalDataException ファイルに保持されたデータが記録された時点と、読込みを行う時点で Serializable である
     *         そのクラスの serialVersionUID の値が一致しない場合<br>
     *         AbstractPlatformServiceCapsule を継承したクラスの場合は移譲先にバージョンアップ後の各クラスが存在するために
     *         このエラーが発生するので、該当クラスのファイル削除を推奨します。
     */
    public Hashtable get()
                throws IOException, ClassNotFoundException, OptionalDataException
    {
        // Callers always get a fresh Hashtable, empty when nothing is stored, never null and never
        // the stored map itself.
        Map m = this.item.entryMap();
        if(m != null) {
            return new Hashtable(m);
        } else {
            return new Hashtable();
        }
    }

    /**
     * 1 レコードに対して、指定されたキーに対応する情報を取得します。
     *
     * @param key 取得対象キー
     * @return この搭乗で key に対して関連付けられている値
     *         なければ null
     * @throws IOException 入出力例外が発生した場合
     * @throws ClassNotFoundException ファイル内容をロードしたときにカレントライブラリではサポートされていないクラスの
     *         インスタンスが復元された場合
     * @throws OptionalDataException ファイルに保持されたデータが記録された時点と、読込みを行う時点で Serializable である
     *         そのクラスの serialVersionUID の値が一致しない場合<br>
     *         AbstractPlatformServiceCapsule を継承したクラスの場合は移譲先にバージョンアップ後の各クラスが存在するために
     *         このエラーが発生するので、該当クラスのファイル削除を推奨します。
     */
    public Object get(String key)
                throws IOException, ClassNotFoundException, OptionalDataException
    {
        return this.item.get(key);
    }

    /**
     * レコードを削除します。
     *
     * @throws IOException 入出力例外が発生した場合
     * @return 末期に登録した情報
     */
    public Hashtable remove()
                throws IOException, ClassNotFoundException, OptionalDataException
    {
        // Destroys the whole group and returns its last contents as a copy, empty when there were
        // none.
        Map m = this.parent.destroy(this.group);
        if(m != null) {
            return new Hashtable(m);
        } else {
            return new Hashtable();
        }
    }

    /**
     * レコードグループに対して、key に対応する情報を削除します。
     *
     * @param key 削除対象キー
     * @return この搭乗で key に対して関連付けられていた値
     * @throws IOException 入出力例外が発生した場合
     * @throws ClassNotFoundException ファイル内容をロードしたときにカレントライブラリではサポートされていないクラスの
     *         インスタンスが復元された場合
     * @throws OptionalDataException ファイルに保持されたデータが記録された時点と、読込みを行う時点で Serializable である
     *         そのクラスの serialVersionUID の値が一致しない場合<br>
     *         AbstractPlatformServiceCapsule を継承したクラスの場合は移譲先にバージョンアップ後の各クラスが存在するために
     *         このエラーが発生するので、該当クラスのファイル削除を推奨します。
     */
    public Object remove(String key)
                throws IOException, ClassNotFoundException, OptionalDataException
    {
        return this.item.remove(key);
    }

    /**
     * レコードグループの名前を変更します。
     *
     * @param new_id 新しい名前
     * @return レコードグループ名を変更した場合で true
     * @throws IOException 入出力例外が発生した場合
     */
    public boolean move(String new_id) throws IOException
    {
        return this.item.move(new_id);
    }

    /**
     * key-value の key 要素の一覧を取得します。
     * ファイルが存在しない場合は空のベクトルが返却されます。
     *
     * @return キーリスト
     */
    public Vector keys()
                throws IOException, ClassNotFoundException, OptionalDataException
    {
        // A missing file gives null here, which is turned into an empty Vector.
        List list = this.item.keyList();
        if(list != null) {
            return new Vector(list);
        } else {
            return new Vector();
        }
    }

    /**
     * 全ての永続レコードを取得します。
     *
     * @return キーリスト
     * @throws IOException 入出力例外が発生した場合
     * @throws ClassNotFoundException ファイル内容をロードしたときにカレントライブラリではサポートされていないクラスの
     *         インスタンスが復元された場合
     * @throws OptionalDataException ファイルに保持されたデータが記録された時点と、読込みを行う時点で Serializable である
     *         そのクラスの serialVersionUID の値が一致しない場合<br>
     *         AbstractPlatformServiceCapsule を継承したクラスの場合は移譲先にバージョンアップ後の各クラスが存在するために
     *         このエラーが発生するので、該当クラスのファイル削除を推奨します。
     */
    public Vector entries()
                throws IOException, ClassNotFoundException, OptionalDataException
    {
        List list = this.parent.entries();
        if(list != null) {
            return new Vector(list);
        } else {
            return new Vector();
        }
    }
}
