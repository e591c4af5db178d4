/*
 * Models a reusable column definition made of a data type, column size, decimal digits, default
 * value and a NULL-forbidden flag, plus an ordered list of check constraints that serve as its
 * only children. Each setter swaps the stored value and fires a property change carrying the old
 * and new values, so listeners see every edit. A constraint added through addChild or
 * addConstraint gets a unique CHK_n name if it has none, takes the domain as its parent and has
 * the domain registered as its listener. removeConstraint undoes those links. Setting the type by
 * name resolves it through the SQL dialect from getSQLDialect, so that call needs the domain
 * attached to a model that supplies a dialect.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.sql.Types;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLDialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedDataTypeException;

/**
 * {@link Domain} は、カラムに共通する特性 (型、大きさ、精度)、デフォルト値、NULL 許容/禁止、
 * およびドメイン制約 ({@link CheckConstraint}) のセットを定義します。
 * <ul>
 * <li>データ型</li>
 * <li>カラムサイズ</li>
 * <li>小数点桁数</li>
 * <li>初期値</li>
 * <li>NULL許容/禁止</li>
 * <li>ドメイン制約</li>
 * </ul>
 */
public class Domain extends AbstractModelObject {

    private static final long serialVersionUID = 1L;

    /**
     * データ型のデフォルト定義 (CHAR)
     */
    public static final DataType DEFAULT_DATATYPE =
            new DataType("CHAR", "CHAR(%n)", Types.CHAR, "'", "'",
                    new DataType.Precision("%n", 1L, 254L));

    /**
     * カラムサイズのデフォルト値
     */
    private static final int DEFAULT_LENGTH = 10;

    /**
     * カラムサイズ変更時のプロパティ
     */
    public static final String PROP_COLUMN_SIZE = "columnSize";

    /**
     * ドメイン制約が追加・削除された際のプロパティ
     */
    public static final String PROP_CONSTRAINT = "constraint";

    /**
     * 小数点桁数変更時のプロパティ
     */
    public static final String PROP_DECIMAL_DIGITS = "decimalDigits";

    /**
     * デフォルト値変更時のプロパティ
     */
    public static final String PROP_DEFAULT_VALUE = "defaultValue";

    /**
     * NULL 許容フラグ変更時のプロパティ
     */
    public static final String PROP_MANDATORY = "mandatory";

    /**
     * タイプ変更時のプロパティ
     */
    public static final String PROP_TYPE = "type";

    /**
     * カラムサイズ
     */
    private int mColumnSize;

    /**
     * ドメイン制約
     */
    private ArrayList<CheckConstraint> mConstraints;

    /**
     * データ型
     */
    private DataType mDataType;

    /**
     * 小数点桁数
     */
    private int mDecimalDigits;

    /**
     * デフォルト値
     */
    private String mDefaultValue;

    /**
     * NULLの可否
     */
    private boolean mMandatory;

    /**
     * このドメインが所属するスキーマ
     */
    private Schema mSchema = null;

    /**
     * デフォルトコンストラクタ
     */
    public Domain() {
        // Every constructor builds the same starting state: the CHAR default type, size and
        // decimal digits of 0, an empty default value, NULL allowed and an empty constraint list.
        // Keep all five constructors in step when a field is added.
        mDataType = DEFAULT_DATATYPE;
        mColumnSize = 0;
        mDecimalDigits = 0;
        mDefaultValue = "";
        mMandatory = false;
        mConstraints = new ArrayList<CheckConstraint>();
    }

    /**
     * ドメイン名指定のコンストラクタ
     *
     * @param domainName ドメイン名
     */
    public Domain(String domainName) {
        super(domainName);
        mDataType = DEFAULT_DATATYPE;
        mColumnSize = 0;
        mDecimalDigits = 0;
        mDefaultValue = "";
        mMandatory = false;
        mConstraints = new ArrayList<CheckConstraint>();
    }

    /**
     * ドメイン名、論理ドメイン名指定のコンストラクタ
     *
     * @param domainName        ドメイン名
     * @param domainLogicalName 論理ドメイン名
     */
    public Domain(String domainName, String domainLogicalName) {
        super(domainName, domainLogicalName);
        mDataType = DEFAULT_DATATYPE;
        mColumnSize = 0;
        mDecimalDigits = 0;
        mDefaultValue = "";
        mMandatory = false;
        mConstraints = new ArrayList<CheckConstraint>();
    }

    /**
     * ドメインUID指定のコンストラクタ
     *
     * @param domainUid ドメインUID
     */
    public Domain(UID domainUid) {
        super(domainUid);
        mDataType = DEFAULT_DATATYPE;
        mColumnSize = 0;
        mDecimalDigits = 0;
        mDefaultValue = "";
        mMandatory = false;
        mConstraints = new ArrayList<CheckConstraint>();
    }

    /**
     * ドメインUID、ドメイン名、論理ドメイン名指定のコンストラクタ
     *
     * @param domainUid         ドメインUID
     * @param domainName        ドメイン名
     * @param domainLogicalName 論理ドメイン名
     */
    public Domain(UID domainUid, String domainName, String domainLogicalName) {
        super(domainUid, domainName, domainLogicalName);
        mDataType = DEFAULT_DATATYPE;
        mColumnSize = 0;
        mDecimalDigits = 0;
        mDefaultValue = "";
        mMandatory = false;
        mConstraints = new ArrayList<CheckConstraint>();
    }

    /**
     * {@inheritDoc}
     */
    public void addChild(int index, INamedObject child) {
        // Only CheckConstraint children are accepted. Any other child is refused with an
        // IllegalArgumentException that names its class, so a tree editor cannot place foreign
        // objects under a domain.
        if (!(child instanceof CheckConstraint)) {
            throw new IllegalArgumentException("Can only add CheckConstraint objects, but " + child.getName()
                    + " is a "
                    + child.getClass().getName());
        }
        addConstraint(index, (CheckConstraint) child);
    }

    /**
     * ドメイン制約の追加
     *
     * @param constraint ドメイン制約
     */
    public void addConstraint(CheckConstraint constraint) {
        addConstraint(mConstraints.size(), constraint);
    }

    /**
     * ドメイン制約の追加
     *
     * @param index      挿入インデックス位置
     * @param constraint ドメイン制約
     */
    public void addConstraint(int index, CheckConstraint constraint) {
        // The index may equal the list size, which appends at the end. With two constraints, 0, 1
        // and 2 are valid and 3 throws.
        if ((index < 0) || (index > mConstraints.size())) {
            throw new IndexOutOfBoundsException("Cannot add a CheckConstraint at index " + index + ". (Min=0, Max="
                    + mConstraints.size() + ")");
        }

        // Naming happens before insertion, so initName counts only the existing constraints. With
        // two already present, numbering starts at CHK_3.
        this.initName(constraint);
        constraint.setParent(this);
        constraint.addPropertyChangeListener(this);
        mConstraints.add(index, constraint);
        // A null old value with the constraint as the new value marks an addition.
        // removeConstraint fires the reverse pair for a removal.
        firePropertyChange(PROP_CONSTRAINT, null, constraint);
    }

    /**
     * {@inheritDoc}
     */
    public IModelObject findByUID(UID uid) {
        if (uid == null) {
            return null;
        }

        // The domain's own UID is checked first. After that, each constraint's subtree is searched
        // in list order, and the first non-null hit is returned.
        if (getUID().equals(uid)) {
            return this;
        }

        Iterator<CheckConstraint> iter = mConstraints.iterator();
        while (iter.hasNext()) {
            CheckConstraint constraint = iter.next();
            IModelObject result = constraint.findByUID(uid);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public INamedObject getChildAt(int index) {
        // Relies on ArrayList bounds checking, so an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return mConstraints.get(index);
    }

    /**
     * {@inheritDoc}
     */
    public int getChildCount() {
        return mConstraints.size();
    }

    /**
     * カラムサイズの取得
     *
     * @return カラムサイズ
     */
    public int getColumnSize() {
        return mColumnSize;
    }

    /**
     * 名前 (大文字・小文字を区別しない) でドメイン制約をリストから返します。
     *
     * @param constraintName ドメイン制約名
     * @return 該当するドメイン制約 (見つからない場合、null)
     */
    private CheckConstraint getConstraint(String constraintName) {
        for (int i = 0; i < mConstraints.size(); i++) {
            CheckConstraint constraint = mConstraints.get(i);
            // The comparison ignores case, so an existing constraint named chk_3 also blocks the
            // generated name CHK_3.
            if (constraint.getName().equalsIgnoreCase(constraintName)) {
                return constraint;
            }
        }
        return null;
    }

    /**
     * すべてのこのモデル・オブジェクトの子オブジェクトのドメイン制約をリストにして返します。
     *
     * @return オブジェクトのドメイン制約リスト
     */
    public CheckConstraint[] getConstraints() {
        // Returns a new array on each call. Reordering or clearing the array leaves the domain's
        // list unchanged, although the constraint objects themselves are shared.
        return mConstraints.toArray(new CheckConstraint[mConstraints.size()]);
    }

    /**
     * データ型の取得
     *
     * @return データ型
     */
    public DataType getDataType() {
        return mDataType;
    }

    /**
     * データ型の文字列化
     *
     * @return データ型の文字列表現
     */
    public String getDataTypeAsSQL() {
        // A missing type yields an empty string rather than an exception.
        if (this.getDataType() == null) {
            return "";
        }
        // Formatting is left to the data type, which receives the current size and decimal digits.
        // A change to either setter therefore shows up in the next call.
        return this.getDataType().asSQL(this.getColumnSize(), this.getDecimalDigits());
    }

    /**
     * 小数点桁数の取得
     *
     * @return 小数点桁数
     */
    public int getDecimalDigits() {
        return mDecimalDigits;
    }

    /**
     * デフォルト値
     *
     * @return デフォルト値
     */
    public String getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * 親オブジェクトの取得
     *
     * @return 親オブジェクト
     */
    public INamedObject getParent() {
        // The parent is the owning schema. It stays null until the package-private setSchema is
        // called.
        return getSchema();
    }

    /**
     * このドメインの所属スキーマの取得
     *
     * @return スキーマ
     */
    public Schema getSchema() {
        return mSchema;
    }

    /**
     * 子オブジェクトの対するインデックス値を返します。
     *
     * @param child 子オブジェクト
     * @return リスト内のインデックス (見つからない場合、-1)
     */
    public int indexOf(INamedObject child) {
        // Uses the list's equals-based search and returns -1 when the child is not a constraint of
        // this domain.
        return mConstraints.indexOf(child);
    }

    /**
     * 名前が未設定のドメイン制約に、重複しない CHK_n 形式の名前を付けます。
     * n は制約数 + 1 から始め、使用中であれば +1 していきます。
     *
     * @param constraint ドメイン制約
     */
    private void initName(CheckConstraint constraint) {
        // A constraint that already has a name keeps it, even if that name duplicates another
        // constraint's.
        if (constraint.getName().length() != 0) {
            // The constraint already has a name, don't change it.
            return;
        }

        // start off assuming there's N constraints, try to assign
        // a new-unique name
        for (int i = (mConstraints.size() + 1); true; i++) {
            // if name not in use, construct it
            if (getConstraint("CHK_" + i) == null) {
                // the name is ok, assign it and break outta here!
                constraint.setName("CHK_" + i);
                // The loop ends because only finitely many names are in use. For example, with
                // CHK_1 and CHK_3 present (size 2), CHK_3 is tried first and is taken, so CHK_4 is
                // assigned.
                break;
            }
        }
    }

    /**
     * NULLの可否の取得
     *
     * @return NULL 許容フラグ
     */
    public boolean isMandatory() {
        return mMandatory;
    }

    /**
     * {@inheritDoc}
     */
    public boolean removeChild(INamedObject child) {
        // Unlike addChild, a child of another kind is not an error here. It simply reports false.
        if (child instanceof CheckConstraint) {
            return removeConstraint((CheckConstraint) child);
        } else {
            return false;
        }
    }

    /**
     * ドメイン制約の削除
     *
     * @param constraint ドメイン制約
     * @return 削除に成功した場合、 true
     */
    public boolean removeConstraint(CheckConstraint constraint) {
        // An absent constraint returns false, and in that case no listener is removed and no event
        // is fired.
        if (!mConstraints.contains(constraint)) {
            return false;
        }

        mConstraints.remove(constraint);
        // The listener and parent link are cleared only after the list removal. The event then
        // reports the constraint as the old value and null as the new one.
        constraint.removePropertyChangeListener(this);
        constraint.setParent(null);
        firePropertyChange(PROP_CONSTRAINT, constraint, null);
        return true;
    }

    /**
     * カラムサイズを設定します。
     *
     * @param newColumnSize カラムサイズ
     */
    public void setColumnSize(int newColumnSize) {
        int oldColumnSize = mColumnSize;
        mColumnSize = newColumnSize;
        // Size and digits are stored as given, with no range check against the data type's
        // precision limits.
        firePropertyChange(PROP_COLUMN_SIZE, oldColumnSize, newColumnSize);
    }

    /**
     * データ型を設定します。
     *
     * @param newType データ型
     * @throws NullPointerException 変更しようとしているデータ型が <code>null</code> の場合
     */
    public void setDataType(DataType newType) {
        // Rejecting null keeps the domain typed at all times, since every constructor also starts
        // from a non-null default.
        if (newType == null) {
            throw new NullPointerException("Cannot set this domain type to null");
        }

        DataType oldType = mDataType;
        mDataType = newType;
        firePropertyChange(PROP_TYPE, oldType, mDataType);
    }

    /**
     * SQL 方言で利用可能なデータ型から、名前で指定されたデータ型を設定します。
     *
     * @param newType データ型名
     * @throws UnsupportedDataTypeException 引数として定義されたデータ型がサポートされない場合
     * @throws DisconnectedChildException   SQL 方言を取得できない場合
     * @throws NullPointerException         データ型名が <code>null</code> または空の場合
     */
    public void setDataType(String newType)
            throws UnsupportedDataTypeException {
        // A null or empty name is routed to the DataType overload as null, which throws
        // NullPointerException. Blank input therefore clears nothing.
        if ((newType == null) || "".equals(newType)) {
            setDataType((DataType) null);
        } else {
            ISQLDialect dialect = this.getSQLDialect();
            if (dialect == null) {
                // Thrown when the domain is not connected to anything that supplies a dialect.
                throw new DisconnectedChildException("Cannot obtain SQL dialect.");
            }

            // Types are scanned in the dialect's order. The first type whose findMatchingVariant
            // returns a non-null variant wins, and that variant, not the base type, is stored.
            DataType[] all = dialect.getAvailableDataTypes();
            for (int i = 0; i < all.length; i++) {
                DataType type = all[i];
                DataType found = type.findMatchingVariant(newType);
                if (found != null) {
                    setDataType(found);
                    return;
                }
            }

            // Reached only when no available type matches the name. The message includes both the
            // requested name and the dialect name.
            throw new UnsupportedDataTypeException("Type '" + newType + "' not available in SQL dialect "
                    + dialect.getName());
        }
    }

    /**
     * ドメインの小数点桁位置を設定します。
     *
     * @param newDecimalDigits 小数点桁位置
     */
    public void setDecimalDigits(int newDecimalDigits) {
        int oldDecimalDigits = mDecimalDigits;
        mDecimalDigits = newDecimalDigits;
        firePropertyChange(PROP_DECIMAL_DIGITS, oldDecimalDigits, newDecimalDigits);
    }

    /**
     * ドメインのデフォルト値を設定します。
     *
     * @param newDefaultValue デフォルト値
     */
    public void setDefaultValue(String newDefaultValue) {
        // Null is stored as an empty string, so getDefaultValue never returns null and listeners
        // never see null as the new value.
        newDefaultValue = (newDefaultValue != null ? newDefaultValue : "");
        String oldDefaultValue = mDefaultValue;
        mDefaultValue = newDefaultValue;
        firePropertyChange(PROP_DEFAULT_VALUE, oldDefaultValue, newDefaultValue);
    }

    /**
     * ドメインの NULL 許容/禁止 設定します。
     *
     * @param newMandatory NULL 許容/禁止
     */
    public void setMandatory(boolean newMandatory) {
        boolean oldMandatory = mMandatory;
        mMandatory = newMandatory;
        firePropertyChange(PROP_MANDATORY, oldMandatory, newMandatory);
    }

    /**
     * ドメインの所属スキーマを設定します。
     *
     * @param schema スキーマ
     */
    void setSchema(Schema schema) {
        // Package-private and silent. Assigning the schema fires no property change.
        mSchema = schema;
    }
}
