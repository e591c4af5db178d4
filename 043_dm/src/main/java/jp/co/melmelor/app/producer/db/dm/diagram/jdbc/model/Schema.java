/*
 * Groups a schema's tables and domains in two ordered lists and presents them as one child
 * sequence, tables first and then domains. Adding a child sets its schema back-link, gives it a
 * default name when its name is empty, subscribes this schema to it, inserts it and fires
 * PROP_TABLE or PROP_DOMAIN; removal undoes these steps. findByUID searches this schema, then each
 * table, then each domain. Reordering replaces one list with a validated permutation and returns
 * the previous order. The owning Database is set through the package-private setDatabase.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * <p>
 * スキーマクラス
 * </p>
 *
 */
public class Schema extends AbstractModelObject implements IChildrenSortable {

    /**
     * デフォルトスキーマ名
     */
    public static final String DEFAULT_SCHEMA_NAME = "DEFAULT_SCHEMA";

    /**
     * ドメインプロパティ
     */
    public static final String PROP_DOMAIN = "domain"; //$NON-NLS-1$

    /**
     * テーブルプロパティ
     */
    public static final String PROP_TABLE = "table"; //$NON-NLS-1$

    /**
     * このスキーマを含むデータベース
     */
    private Database mDatabase;

    /**
     * ドメインリスト
     */
    private ArrayList mDomainList;

    /**
     * テーブルリスト
     */
    private ArrayList mTableList = new ArrayList();

    /**
     * コンストラクタ
     */
    public Schema() {
        // Every constructor leaves the schema without a database; the table list is created at its
        // field declaration and the domain list here.
        super();
        mDomainList = new ArrayList();
        mDatabase = null;
    }

    /**
     * コンストラクタ
     * @param name String スキーマ名称
     */
    public Schema(String name) {
        super(name);
        mDomainList = new ArrayList();
        mDatabase = null;
    }

    /**
     * コンストラクタ
     * @param name String スキーマ名称
     * @param label String 表示文字列
     */
    public Schema(String name, String label) {
        super(name, label);
        mDomainList = new ArrayList();
        mDatabase = null;
    }

    /**
     * コンストラクタ
     * @param uid UID
     */
    public Schema(UID uid) {
        super(uid);
        mDomainList = new ArrayList();
        mDatabase = null;
    }

    /**
     * コンストラクタ
     * @param uid UID
     * @param name String スキーマ名称
     * @param label String 表示文字列
     */
    public Schema(UID uid, String name, String label) {
        super(uid, name, label);
        mDomainList = new ArrayList();
        mDatabase = null;
    }

    /**
     * 子オブジェクト(テーブルまたはドメイン)追加
     * @param index int
     * @param child INamedObject
     */
    public void addChild(int index, INamedObject child) {
        // Dispatch is by runtime type; a null child fails with a NullPointerException from getName
        // in the error branch.
        if (child instanceof Table) {
            addTable(index, (Table) child);
        } else if (child instanceof Domain) {
            addDomain(index, (Domain) child);
        } else {
            throw new IllegalArgumentException("Can only add Table or Domain objects, but " //$NON-NLS-1$
                    + child.getName() + " is a " + child.getClass().getName()); //$NON-NLS-1$
        }
    }

    /**
     * ドメイン追加
     * @param domain Domain
     */
    public void addDomain(Domain domain) {
        addDomain(mDomainList.size(), domain);
    }

    /**
     * ドメイン追加
     * @param index int
     * @param domain Domain
     */
    public void addDomain(int index, Domain domain) {
        // The position may equal the size to append; e.g. with 3 domains, 3 is valid and 4 throws.
        if (index < 0 || index > mDomainList.size()) {
            throw new IndexOutOfBoundsException(
                    "Cannot add a Domain at index " + index //$NON-NLS-1$
                            + ". (Min=0, Max=" + mDomainList.size() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // The domain is linked and named before insertion, so initName counts only the existing
        // domains; a null domain fails here with a NullPointerException.
        domain.setSchema(this);
        initName(domain);
        domain.addPropertyChangeListener(this);
        mDomainList.add(index, domain);
        firePropertyChange(PROP_DOMAIN, null, domain);
    }

    /**
     * テーブル追加
     * @param index int
     * @param table Table
     */
    private void addTable(int index, Table table) {
        // Same bounds rule as for domains, applied to the table list.
        if (index < 0 || index > mTableList.size()) {
            throw new IndexOutOfBoundsException(
                    "Cannot add a Table at index " + index //$NON-NLS-1$
                            + ". (Min=0, Max=" + mTableList.size() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Same order as addDomain: back-link, default name, subscription, insertion, then an event
        // with the table as the new value.
        table.setSchema(this);
        initName(table);
        table.addPropertyChangeListener(this);
        mTableList.add(index, table);
        firePropertyChange(PROP_TABLE, null, table);
    }

    /**
     * テーブルを追加
     * @param table Table
     */
    public void addTable(Table table) {
        addTable(mTableList.size(), table);
    }

    /**
     * クローン作成
     * @return Object
     */
    protected Object clone() {
        Schema result = (Schema) super.clone();

        // ArrayList.clone gives the copy its own lists that hold the same Table and Domain
        // objects; their schema back-links are not changed here.
        result.mTableList = (ArrayList) mTableList.clone();
        result.mDomainList = (ArrayList) mDomainList.clone();

        return result;
    }

    /**
     * UIDからモデルオブジェクトを取得
     * @param uid UID
     * @return モデルオブジェクト
     */
    public IModelObject findByUID(UID uid) {
        if (uid == null) {
            return null;
        }

        // Searches this schema, then each table's own findByUID, then each domain's; the first
        // non-null result wins.
        if (getUID().equals(uid)) {
            return this;
        } else {
            Iterator iter = mTableList.iterator();
            while (iter.hasNext()) {
                Table table = (Table) iter.next();
                IModelObject result = table.findByUID(uid);
                if (result != null) {
                    return result;
                }
            }

            iter = mDomainList.iterator();
            while (iter.hasNext()) {
                Domain domain = (Domain) iter.next();
                IModelObject result = domain.findByUID(uid);
                if (result != null) {
                    return result;
                }
            }
            return null;
        }
    }

    /**
     * 子オブジェクトを取得
     * @param index 対象子オブジェクトのインデックス
     * @return 子オブジェクト
     */
    public INamedObject getChildAt(int index) {
        // Indexes run over tables first, then domains; e.g. with 3 tables and 2 domains, 2 is the
        // last table, 4 maps to domain 1, and 5 prints a message and returns null.
        if (index < mTableList.size()) {
            return (INamedObject) mTableList.get(index);
        }

        int fkIndex = index - mTableList.size();
        if (fkIndex < mDomainList.size()) {
            return (INamedObject) mDomainList.get(fkIndex);
        }

        System.out.println("Illegal index " + index + " for " + toString() //$NON-NLS-1$ //$NON-NLS-2$
                + " (" + getName() + ").getChildAt()"); //$NON-NLS-1$//$NON-NLS-2$
        return null;
    }

    /**
     * 子要素数を取得
     * @return 子要素数
     */
    public int getChildCount() {
        return mTableList.size() + mDomainList.size();
    }

    /**
     * このスキーマを含むデータベースを取得
     * @return このスキーマを含むデータベース
     */
    public Database getDatabase() {
        return mDatabase;
    }

    /**
     * ドメインリストから、引数nameに一致するドメインを取得
     * @param name ドメイン名称
     * @return ドメイン
     */
    public Domain getDomain(String name) {
        for (int i = 0; i < mDomainList.size(); i++) {
            Domain domain = (Domain) mDomainList.get(i);
            // Matching is case-insensitive and the first hit wins, so names that differ only in
            // case resolve to the earlier domain.
            if (domain.getName().equalsIgnoreCase(name)) {
                return domain;
            }
        }
        return null;
    }

    /**
     * ドメインリストを取得
     * @return ドメインリスト
     */
    public Domain[] getDomains() {
        // Returns a new array rather than the list itself.
        return (Domain[]) mDomainList.toArray(new Domain[mDomainList.size()]);
    }

    /**
     * 親要素を取得
     * @return 親要素
     */
    public INamedObject getParent() {
        return getDatabase();
    }

    /**
     * テーブルリストから、引数の名称に一致したテーブルを取り出す
     * @param name テーブル名称
     * @return 一致したテーブル、存在しない場合はnull
     */
    public Table getTable(String name) {
        for (int i = 0; i < mTableList.size(); i++) {
            Table table = (Table) mTableList.get(i);
            // Case-insensitive like getDomain; the first matching table in list order is returned.
            if (table.getName().equalsIgnoreCase(name)) {
                return table;
            }
        }
        return null;
    }

    /**
     * テーブルリストを取得
     * @return テーブルリスト
     */
    public Table[] getTables() {
        return (Table[]) mTableList.toArray(new Table[mTableList.size()]);
    }

    /**
     * 引数childに一致するindexを取得
     * @param child テーブルまたはドメイン
     * @return テーブルリストまたはドメインリスト内のindex
     */
    public int indexOf(INamedObject child) {
        // A table's result is its position in the table list; a domain's is its position within
        // the domain list alone, not offset by the table count as in getChildAt.
        int result = mTableList.indexOf(child);
        if (result == -1) {
            result = mDomainList.indexOf(child);
        }
        return result;
    }

    /**
     * ドメイン名初期化
     * @param domain ドメイン
     */
    private void initName(Domain domain) {
        // Only an empty name is replaced.
        if (domain.getName().length() != 0) {
            return;
        }

        // Starts at the count plus one and steps past names already taken (case-insensitively,
        // through getDomain); e.g. with 2 domains and DOMAIN_3 present, the new one becomes
        // DOMAIN_4.
        int index = mDomainList.size() + 1;
        while (getDomain("DOMAIN_" + index) != null) { //$NON-NLS-1$
            index++;
        }
        domain.setName("DOMAIN_" + index); //$NON-NLS-1$
    }

    /**
     * テーブル名初期化
     * @param table テーブル
     */
    private void initName(Table table) {
        if (table.getName().length() != 0) {
            return;
        }

        // Same scheme for tables; e.g. with no tables, the first unnamed table becomes TABLE_1.
        int index = mTableList.size() + 1;
        while (getTable("TABLE_" + index) != null) { //$NON-NLS-1$
            index++;
        }
        table.setName("TABLE_" + index); //$NON-NLS-1$
    }

    /**
     * 子オブジェクト削除
     * @param child INamedObject
     * @return true:成功
     */
    public boolean removeChild(INamedObject child) {
        // Other child types return false without an error.
        if (child instanceof Table) {
            return removeTable((Table) child);
        } else if (child instanceof Domain) {
            return removeDomain((Domain) child);
        }
        // child is neither a Table nor a Domain
        return false;
    }

    /**
     * ドメイン削除
     * @param domain
     * @return true:成功
     */
    public boolean removeDomain(Domain domain) {
        // ArrayList.remove matches by equals and removes only the first occurrence; on success the
        // subscription and back-link are undone and the domain is fired as the old value.
        if (mDomainList.remove(domain)) {
            domain.removePropertyChangeListener(this);
            domain.setSchema(null);
            firePropertyChange(PROP_DOMAIN, domain, null);
            return true;
        }

        return false;
    }

    /**
     * テーブル削除
     * @param table
     * @return true:成功
     */
    public boolean removeTable(Table table) {
        // Same steps as removeDomain; a table that is not present returns false and fires no
        // event.
        if (mTableList.remove(table)) {
            table.removePropertyChangeListener(this);
            table.setSchema(null);
            firePropertyChange(PROP_TABLE, table, null);
            return true;
        }

        return false;
    }

    /**
     * ドメイン、テーブルをリオーダーする
     * @param sortedChildren INamedObject[]
     * @return INamedObject[]
     */
    public INamedObject[] reorderChildren(INamedObject[] sortedChildren) {
        // The runtime array type chooses the list; an INamedObject[] that holds tables is
        // rejected.
        if (sortedChildren == null) {
            throw new NullPointerException("Specified array is null"); //$NON-NLS-1$
        } else if (sortedChildren instanceof Table[]) {
            return reorderTables((Table[]) sortedChildren);
        } else if (sortedChildren instanceof Domain[]) {
            return reorderDomains((Domain[]) sortedChildren);
        } else {
            throw new IllegalArgumentException(
                    "Cannot reorder children of type " //$NON-NLS-1$
                            + sortedChildren.getClass().getName());
        }
    }

    /**
     * ドメインをリオーダーする
     * @param domains Domain[]
     * @return Domain[]
     */
    private Domain[] reorderDomains(Domain[] domains) {
        // Same rule as for tables: equal length, and every current domain must appear, checked by
        // removing each given element from a copy.
        if (domains.length != mDomainList.size()) {
            throw new IllegalArgumentException("Length of specified array (" //$NON-NLS-1$
                    + domains.length
                    + ") is not same as the number of Domains in this Schema (" //$NON-NLS-1$
                    + mDomainList.size() + ")"); //$NON-NLS-1$
        }

        @SuppressWarnings("unchecked")
        ArrayList copy = (ArrayList) mDomainList.clone();
        for (int i = 0; i < domains.length; i++) {
            copy.remove(domains[i]);
        }

        if (!copy.isEmpty()) {
            throw new IllegalArgumentException(
                    "Specified array does not contain all Domains in this Schema (" //$NON-NLS-1$
                            + copy + ")"); //$NON-NLS-1$
        }

        // The copy is empty at this point, so it becomes exactly the given order, while result
        // keeps the prior order.
        copy.addAll(Arrays.asList(domains));
        Domain[] result = (Domain[]) mDomainList
                .toArray(new Domain[mDomainList.size()]);
        mDomainList = copy;

        // The reorder is signalled by an event with no property name or values.
        firePropertyChange(null, null, null);

        return result;
    }

    /**
     * テーブルをリオーダーする
     * @param columns Table[]
     * @return Table[]
     */
    private Table[] reorderTables(Table[] columns) {
        // Example: current [T1, T2] with [T2, T2] has equal length but leaves [T1] in the copy and
        // throws; [T2, T1] leaves the copy empty and is accepted.
        if (columns.length != mTableList.size()) {
            throw new IllegalArgumentException("Length of specified array (" //$NON-NLS-1$
                    + columns.length
                    + ") is not same as the number of Tables in this Schema (" //$NON-NLS-1$
                    + mTableList.size() + ")"); //$NON-NLS-1$
        }

        @SuppressWarnings("unchecked")
        ArrayList copy = (ArrayList) mTableList.clone();
        for (int i = 0; i < columns.length; i++) {
            copy.remove(columns[i]);
        }

        if (!copy.isEmpty()) {
            throw new IllegalArgumentException(
                    "Specified array does not contain all Tables in this Schema (" //$NON-NLS-1$
                            + copy + ")"); //$NON-NLS-1$
        }

        // The given order becomes the list, and the previous order is returned.
        copy.addAll(Arrays.asList(columns));
        Table[] result = (Table[]) mTableList.toArray(new Table[mTableList
                .size()]);
        mTableList = copy;

        firePropertyChange(null, null, null);

        return result;
    }

    /**
     * データベースを設定
     * @param newDatabase Database
     */
    void setDatabase(Database newDatabase) {
        // Package-private plain assignment, with no event and no listener change.
        mDatabase = newDatabase;
    }
}
