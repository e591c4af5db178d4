package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.beans.PropertyChangeEvent;
import java.sql.DatabaseMetaData;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Represents a foreign key constraint
 */
public class ForeignKey extends Constraint implements IChildrenSortable {

    /**
     * Required serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * the on:delete property changed: (ForeignKey, onDelete, o, n)
     */
    public static final String PROP_ON_DELETE = "onDelete";

    /**
     * the on:update property changed: (ForeignKey, onUpdate, o, n)
     */
    public static final String PROP_ON_UPDATE = "onUpdate";

    /**
     * a bendpoint has changed (add, remove or any property changed): (ForeignKey, bendpoint, null, null)
     */
    public static final String PROP_BENDPOINT = "bendpoint";

    /**
     * the connected state has changed: (ForeignKey, connected, b, b)
     */
    public static final String PROP_CONNECTED = "connected";

    /**
     * One of the {@link ForeignKeyColumn}'s has changed:
     * (ForeignKey, foreignKeyColumnReference, null, ForeignKeyColumn) = added
     * (ForeignKey, foreignKeyColumnReference, ForeignKeyColumn, null) = removed
     * (ForeignKey, foreignKeyColumnReference, ForeignKeyColumn, ForeignKeyColumn) = replaced
     */
    public static final String PROP_FOREIGN_KEY_COLUMN = "foreignKeyColumnReference";

    /**
     * the source terminal has changed: (ForeignKey, sourceTerminal, null, null)
     */
    public static final String PROP_SOURCE_TERMINAL = "sourceTerminal";

    /**
     * the target terminal has changed: (ForeignKey, targetTerminal, null, null)
     */
    public static final String PROP_TARGET_TERMINAL = "targetTerminal";

    /**
     * the source relationship type has changed: (ForeignKey, sourceRelationshipType, o, n)
     */
    public static final String PROP_SOURCE_RELATIONSHIP_TYPE = "sourceRelationshipType";

    /**
     * the target relationship type has changed: (ForeignKey, targetRelationshipType, o, n)
     */
    public static final String PROP_TARGET_RELATIONSHIP_TYPE = "targetRelationshipType";

    /**
     * the source multiplicity has changed: (ForeignKey, sourceMultiplicity, o, n)
     */
    public static final String PROP_SOURCE_MULTIPLICITY = "sourceMultiplicity";

    /**
     * the target multiplicity has changed: (ForeignKey, targetMultiplicity, o, n)
     */
    public static final String PROP_TARGET_MULTIPLICITY = "targetMultiplicity";

    /**
     * the source entity role has changed: (ForeignKey, sourceEntityRole, o, n)
     */
    public static final String PROP_SOURCE_ENTITY_ROLE = "sourceEntityRole";

    /**
     * the target entity role has changed: (ForeignKey, targetEntityRole, o, n)
     */
    public static final String PROP_TARGET_ENTITY_ROLE = "targetEntityRole";

    public static final class Multiplicity implements Comparable {

        // Statically defined instances for each defined multiplicity type
        public static final Multiplicity ONE_ONLY = new Multiplicity("1", "1");
        public static final Multiplicity ONE_OR_MORE = new Multiplicity("1", "*");

        public static final Multiplicity ZERO_OR_MORE = new Multiplicity("0", "*");
        public static final Multiplicity ZERO_OR_ONE  = new Multiplicity("0", "1");

        private final String mLowerBound, mUpperBound;

        /**
         * Returns the Multiplicity object represented by the given String
         * @param text
         * @return Multiplicity the multiplicity object
         * @throws ParseException if the given text can't be parsed correctly,
         * 		 this exception is thrown
         */
        public static Multiplicity parse(String text) throws ParseException {
            // StringTokenizer treats each '.' as a separator and skips empty tokens, so "0..*"
            // yields the two tokens "0" and "*", and "1" yields one token. "1.2.3" yields three
            // and is rejected, and an empty string yields none and is rejected too. A null text
            // throws before any check.
            StringTokenizer tok = new StringTokenizer(text, ".");
            if (tok.countTokens() == 1) {
                // We only got a token, so we parse a Multiplicity with only 1 bound
                return new Multiplicity(tok.nextToken());
            } else if (tok.countTokens() == 2) {
                return new Multiplicity(tok.nextToken(), tok.nextToken());
            } else {
                throw new ParseException("Cannot parse '" + text + "' as a valid multiplicity...", 0);
            }
        }

        public Multiplicity(String bound) {
            this(bound, bound);
        }

        public Multiplicity(String lowerBound, String upperBound) {
            if (lowerBound == null) throw new NullPointerException("Cannot create a Multiplicity with a null lower bound");
            if (upperBound == null) throw new NullPointerException("Cannot create a Multiplicity with a null upper bound");
            mLowerBound = lowerBound;
            mUpperBound = upperBound;
        }

        /**
         * @see java.lang.Comparable#compareTo(java.lang.Object)
         */
        public int compareTo(Object o) {
            // Ordering is lexicographic on the bound strings, first the lower bound and then the
            // upper. For example, "*" sorts before "1", and "10" sorts before "2".
            Multiplicity other = (Multiplicity) o;
            if (this.equals(other)) {
                return 0;
            }

            if (this.getLowerBound().compareTo(other.getLowerBound()) != 0) {
                return this.getLowerBound().compareTo(other.getLowerBound());
            } else {
                return this.getUpperBound().compareTo(other.getUpperBound());
            }
        }

        /**
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object object) {
            if (!(object instanceof Multiplicity))
                return false;

            Multiplicity other = (Multiplicity) object;
            return other.getLowerBound().equals(this.getLowerBound())
                && other.getUpperBound().equals(this.getUpperBound());
        }

        /**
         * @return Returns the lower bound (Minimum).
         */
        public String getLowerBound() {
            return mLowerBound;
        }

        /**
         * @return Returns the upper bound (Maximum).
         */
        public String getUpperBound() {
            return mUpperBound;
        }

        /**
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            // Both bounds contribute to the hash, which is consistent with equals comparing both
            // bounds.
            return 17 + getLowerBound().hashCode() * 37 + getUpperBound().hashCode();
        }

        /**
         * @return Returns true if this is a Multiplicity object equivalent to ONE_ONLY.
         */
        public boolean isOneOnly() {
            return ONE_ONLY.equals(this);
        }

        /**
         * @return Returns true if this is a Multiplicity object equivalent to ONE_OR_MORE.
         */
        public boolean isOneOrMore() {
            return ONE_OR_MORE.equals(this);
        }

        /**
         * @return Returns true if this is a Multiplicity object not equivalent to the
         * 		statically defined Multiplicities.
         */
        public boolean isSpecificRange() {
            // A range is specific when it differs from all four constants. For example, "2..5" is
            // specific, and "1..1" built by hand is not.
            return !isZeroOrMore() && !isZeroOrOne() && !isOneOnly() && !isOneOrMore();
        }

        /**
         * @return Returns true if this is a Multiplicity object equivalent to ZERO_OR_MORE.
         */
        public boolean isZeroOrMore() {
            return ZERO_OR_MORE.equals(this);
        }

        /**
         * @return Returns true if this is a Multiplicity object equivalent to ZERO_OR_ONE.
         */
        public boolean isZeroOrOne() {
            return ZERO_OR_ONE.equals(this);
        }

        /**
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // A single-bound multiplicity prints as one value, for example "1". This is the text
            // parse() turns back into Multiplicity("1","1").
            if (getLowerBound().equals(getUpperBound())) {
                return getLowerBound();
            } else {
                return getLowerBound() + ".." + getUpperBound();
            }
        }

    }

    protected static abstract class OnChange {

        /**
         * The name that has to be used in SQL scripts for this action.
         */
        private final String mAction;

        /**
         * Creates a new OnChange constant object.
         */
        private OnChange(String action) {
            mAction = action;
        }

        /**
         * Returns the name of the action represented by this OnChange.
         * @return String
         */
        public String getAction() {
            return mAction;
        }

        protected boolean isElement(OnChange[] set) {
            for (int i = 0; i < set.length; i++) {
                // Membership is tested by identity. This works because the constructors are
                // private, so the only instances are the declared constants.
                if (this == set[i]) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Returns the name of the action represented by this OnChange.
         * @return String
         */
        @Override
        public String toString() {
            return getAction();
        }

    }

    public static final class OnDelete extends OnChange {

        public static final OnDelete CASCADE = new OnDelete("CASCADE");

        public static final OnDelete UNSPECIFIED = new OnDelete("");

        public static final OnDelete NO_ACTION = new OnDelete("NO ACTION");

        public static final OnDelete RESTRICT = new OnDelete("RESTRICT");

        public static final OnDelete SET_NULL = new OnDelete("SET NULL");

        public static final OnDelete SET_DEFAULT = new OnDelete("SET DEFAULT");

        /**
         * Evaluates the String representation of an OnDelete as in the
         * database model and returns the corresponding OnDelete.
         *
         * @param action
         * @return OnDelete
         */
        public static OnDelete lookup(String action) {
            // Matching ignores case, and any text that matches no constant, including null, falls
            // back to UNSPECIFIED.
            if (UNSPECIFIED.getAction().equalsIgnoreCase(action)) {
                return UNSPECIFIED;
            } else if (NO_ACTION.getAction().equalsIgnoreCase(action)) {
                return NO_ACTION;
            } else if (RESTRICT.getAction().equalsIgnoreCase(action)) {
                return RESTRICT;
            } else if (CASCADE.getAction().equalsIgnoreCase(action)) {
                return CASCADE;
            } else if (SET_NULL.getAction().equalsIgnoreCase(action)) {
                return SET_NULL;
            } else if (SET_DEFAULT.getAction().equalsIgnoreCase(action)) {
                return SET_DEFAULT;
            }

            return UNSPECIFIED;
        }

        /**
         * Evaluates the OnDelete value as specified by JDBC for foreign keys.
         * Use the constants defined in java.sql.DatabaseMetaData.
         */
        public static OnDelete lookupJdbcRule(int jdbcOnDelete) {
            // JDBC codes that are not listed fall back to UNSPECIFIED instead of failing.
            switch (jdbcOnDelete) {
                case DatabaseMetaData.importedKeyCascade: return OnDelete.CASCADE;
                case DatabaseMetaData.importedKeyRestrict: return OnDelete.RESTRICT;
                case DatabaseMetaData.importedKeySetNull: return OnDelete.SET_NULL;
                case DatabaseMetaData.importedKeyNoAction: return OnDelete.NO_ACTION;
                case DatabaseMetaData.importedKeySetDefault: return OnDelete.SET_DEFAULT;
            }

            return UNSPECIFIED;
        }

        private OnDelete(String action) {
            super(action);
        }

        public boolean isElementOf(OnDelete[] actions) {
            return super.isElement(actions);
        }

    }

    public static final class OnUpdate extends OnChange {

        public static final OnUpdate CASCADE = new OnUpdate("CASCADE");

        public static final OnUpdate UNSPECIFIED = new OnUpdate("");

        public static final OnUpdate NO_ACTION = new OnUpdate("NO ACTION");

        public static final OnUpdate RESTRICT = new OnUpdate("RESTRICT");

        public static final OnUpdate SET_NULL = new OnUpdate("SET NULL");

        public static final OnUpdate SET_DEFAULT = new OnUpdate("SET DEFAULT");

        /**
         * Evaluates the String representation of an OnUpdate as in the
         * database model and returns the corresponding OnUpdate.
         *
         * @param action
         * @return OnUpdate
         */
        public static OnUpdate lookup(String action) {
            if (UNSPECIFIED.getAction().equalsIgnoreCase(action)) {
                return UNSPECIFIED;
            } else if (NO_ACTION.getAction().equalsIgnoreCase(action)) {
                return NO_ACTION;
            } else if (RESTRICT.getAction().equalsIgnoreCase(action)) {
                return RESTRICT;
            } else if (CASCADE.getAction().equalsIgnoreCase(action)) {
                return CASCADE;
            } else if (SET_NULL.getAction().equalsIgnoreCase(action)) {
                return SET_NULL;
            } else if (SET_DEFAULT.getAction().equalsIgnoreCase(action)) {
                return SET_DEFAULT;
            }

            return UNSPECIFIED;
        }

        /**
         * Evaluates the OnUpdate value as specified by JDBC for foreign keys.
         * Use the constants defined in java.sql.DatabaseMetaData.
         */
        public static OnUpdate lookupJdbcRule(int jdbcOnUpdate) {
            switch (jdbcOnUpdate) {
                case DatabaseMetaData.importedKeyCascade: return OnUpdate.CASCADE;
                case DatabaseMetaData.importedKeyRestrict: return OnUpdate.RESTRICT;
                case DatabaseMetaData.importedKeySetNull: return OnUpdate.SET_NULL;
                case DatabaseMetaData.importedKeyNoAction: return OnUpdate.NO_ACTION;
                case DatabaseMetaData.importedKeySetDefault: return OnUpdate.SET_DEFAULT;
            }

            return UNSPECIFIED;
        }

        private OnUpdate(String action) {
            super(action);
        }

        public boolean isElementOf(OnUpdate[] actions) {
            return super.isElement(actions);
        }

    }

    /**
     * Represents a relationship type (n-ary relationship). This
     * is actually an enumeration.
     */
    public static final class RelationshipType {

        /**
         * No relationship type has been specified. This means there is a
         * simple connection between the two entity relationship diagram
         * elements.
         */
        public static final RelationshipType UNSPECIFIED = new RelationshipType("");

        /**
         * Should be used to represent super type/subtype relationships,
         * not aggregations, because then the source entity is seen as
         * an aggregation of one or more target entities.
         */
        public static final RelationshipType SUPER_TYPE = new RelationshipType("SuperType");

        /**
         * Represents the UML aggregation, which is a "has-a" relationship.
         */
        public static final RelationshipType AGGREGATION = new RelationshipType("Aggregation");

        /**
         * Represents the UML composition, which is a is-part-of relationship,
         * but also includes a life-cycle dependency: The source entity's instances
         * can only exist when the target entity to which it is part of has an
         * instance too.
         */
        public static final RelationshipType COMPOSITION = new RelationshipType("Composition");

        /**
         * Includes all defined constants for this enumeration and
         * is used by the all() method.
         */
        private static final RelationshipType[] sAll = new RelationshipType[] {
            UNSPECIFIED, SUPER_TYPE, AGGREGATION, COMPOSITION
        };

        /**
         * Returns an array containing all defined relationship
         * type options.
         *
         * @return RelationshipType[]
         */
        public static RelationshipType[] all() {
            // A copy is returned so callers cannot change the shared sAll array.
            RelationshipType[] result = new RelationshipType[sAll.length];
            System.arraycopy(sAll, 0, result, 0, result.length);

            return result;
        }

        /**
         * Returns an array containing strings represening all defined
         * relationship type options. These names corresponds to the
         * names as per the descriptions of the constants, including
         * one empty string (for UNSPECIFIED).
         *
         * @return String[]
         */
        public static String[] allAsString() {
            String[] result = new String[sAll.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = sAll[i].getName();
            }

            return result;
        }

        /**
         * Returns a reference to the defined RelationshipType
         * by the name that is also used by {@link #getName()}.
         *
         * @param name
         * @return RelationshipType
         * @throws IllegalArgumentException if no relationship
         * 		 exists by that name
         */
        public static RelationshipType lookup(String name) {
            for (int i = 0; i < sAll.length; i++) {
                // Unlike the OnDelete and OnUpdate lookups, matching here is case-sensitive, and a
                // name that is not found throws instead of defaulting. A null name never matches
                // and therefore throws.
                if (sAll[i].getName().equals(name)) {
                    return sAll[i];
                }
            }

            throw new IllegalArgumentException("No relationship named '"
                + name + "' is defined.");
        }

        /**
         * The name of this relationship type.
         */
        private final String mName;

        /**
         * Creates a new RelationshipType object.
         */
        protected RelationshipType(String name) {
            mName = name;
        }

        /**
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object object) {
            if (!(object instanceof RelationshipType))
                return false;

            RelationshipType other = (RelationshipType) object;
            return other.getName().equals(this.getName());
        }

        /**
         * Returns the name of this relationship type.
         *
         * @return String
         */
        public String getName() {
            return mName;
        }

        /**
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            return 17 + getName().hashCode() * 37;
        }

        /**
         * @return Returns true if this relationship type object represents the
         * 		aggregation relationship type.
         */
        public boolean isAggregation() {
            return AGGREGATION.equals(this);
        }

        /**
         * @return Returns true if this relationship type object represents the
         * 		composition relationship type.
         */
        public boolean isComposition() {
            return COMPOSITION.equals(this);
        }

        /**
         * @return Returns true if this relationship type object represents the
         * 		super type relationship type.
         */
        public boolean isSuperType() {
            return SUPER_TYPE.equals(this);
        }

        /**
         * @return Returns true if this relationship type object represents the
         * 		unspecified relationship type.
         */
        public boolean isUnspecified() {
            return UNSPECIFIED.equals(this);
        }

        /**
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            return getName();
        }

    }

    /**
     * Defines the behaviour of deleting from the referenced table:
     */
    private OnDelete mOnDelete;

    /**
     * Defines the behaviour of updating the referenced columns (primary key/unique key side):
     */
    private OnUpdate mOnUpdate;

    /**
     * A list of Point objects that define the line bends.
     */
    private List mBendpoints;

    /**
     * Source and target terminal points of the connection; null if not set.
     */
    private org.eclipse.draw2d.geometry.Point mSourceTerminal, mTargetTerminal;

    /**
     * A reference to the parent unique/primary key of this foreign key.
     */
    private UniqueKey mReferencedKey;

    /**
     * A list of {@link jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn} objects:
     */
    private ArrayList mForeignKeyColumnList;

    /**
     * Used to define if new columns are automatically created as their corresponding primary key columns are added.
     */
    private boolean mAutoMigrateForeignKeys;

    /**
     * The list of DBColumn objects that have been automatically migrated into the foreign key's Table.
     */
    private ArrayList mAutoMigratedColumns;

    /**
     * A backup used for reverse migrating the foreign key columns.
     */
    private ArrayList mAutoMigratedColumnsBackup;

    /**
     * Contains a backup of a previously found mForeignKeyColumnList, i.e. the list is backed up when reverse migrating
     * and restored when rebuilding the foreign key columns during migration.
     */
    private ArrayList mForeignKeyColumnListBackup;

    private RelationshipType mSourceRelationshipType;

    private RelationshipType mTargetRelationshipType;

    private Multiplicity mSourceMultiplicity;

    private Multiplicity mTargetMultiplicity;

    private String mSourceEntityRole, mTargetEntityRole;

    /**
     * Creates a new ForeignKey object.
     */
    public ForeignKey() {
        // The defaults are the same in every constructor: source zero or more, target exactly one,
        // empty roles, and auto-migration enabled.
        mOnDelete = OnDelete.UNSPECIFIED;
        mOnUpdate = OnUpdate.UNSPECIFIED;
        mForeignKeyColumnList = new ArrayList();
        mForeignKeyColumnListBackup = null;
        mAutoMigrateForeignKeys = true;
        mAutoMigratedColumns = new ArrayList();
        mAutoMigratedColumnsBackup = null;
        mSourceEntityRole = "";
        mTargetEntityRole = "";
        mSourceMultiplicity = Multiplicity.ZERO_OR_MORE;
        mTargetMultiplicity = Multiplicity.ONE_ONLY;
        mSourceRelationshipType = RelationshipType.UNSPECIFIED;
        mTargetRelationshipType = RelationshipType.UNSPECIFIED;
        mBendpoints = new ArrayList();
        mSourceTerminal = null;
        mTargetTerminal = null;
    }

    /**
     * Creates a new ForeignKey object.
     */
    public ForeignKey(String name) {
        super(name);
        mOnDelete = OnDelete.UNSPECIFIED;
        mOnUpdate = OnUpdate.UNSPECIFIED;
        mForeignKeyColumnList = new ArrayList();
        mForeignKeyColumnListBackup = null;
        mAutoMigrateForeignKeys = true;
        mAutoMigratedColumns = new ArrayList();
        mAutoMigratedColumnsBackup = null;
        mSourceEntityRole = "";
        mTargetEntityRole = "";
        mSourceMultiplicity = Multiplicity.ZERO_OR_MORE;
        mTargetMultiplicity = Multiplicity.ONE_ONLY;
        mSourceRelationshipType = RelationshipType.UNSPECIFIED;
        mTargetRelationshipType = RelationshipType.UNSPECIFIED;
        mBendpoints = new ArrayList();
        mSourceTerminal = null;
        mTargetTerminal = null;
    }

    /**
     * Creates a new ForeignKey object.
     */
    public ForeignKey(String name, String label) {
        super(name, label);
        mOnDelete = OnDelete.UNSPECIFIED;
        mOnUpdate = OnUpdate.UNSPECIFIED;
        mForeignKeyColumnList = new ArrayList();
        mForeignKeyColumnListBackup = null;
        mAutoMigrateForeignKeys = true;
        mAutoMigratedColumns = new ArrayList();
        mAutoMigratedColumnsBackup = null;
        mSourceEntityRole = "";
        mTargetEntityRole = "";
        mSourceMultiplicity = Multiplicity.ZERO_OR_MORE;
        mTargetMultiplicity = Multiplicity.ONE_ONLY;
        mSourceRelationshipType = RelationshipType.UNSPECIFIED;
        mTargetRelationshipType = RelationshipType.UNSPECIFIED;
        mBendpoints = new ArrayList();
        mSourceTerminal = null;
        mTargetTerminal = null;
    }

    /**
     * Creates a new ForeignKey object with the specified UID.
     */
    public ForeignKey(UID uid) {
        super(uid);
        mOnDelete = OnDelete.UNSPECIFIED;
        mOnUpdate = OnUpdate.UNSPECIFIED;
        mForeignKeyColumnList = new ArrayList();
        mForeignKeyColumnListBackup = null;
        mAutoMigrateForeignKeys = true;
        mAutoMigratedColumns = new ArrayList();
        mAutoMigratedColumnsBackup = null;
        mSourceEntityRole = "";
        mTargetEntityRole = "";
        mSourceMultiplicity = Multiplicity.ZERO_OR_MORE;
        mTargetMultiplicity = Multiplicity.ONE_ONLY;
        mSourceRelationshipType = RelationshipType.UNSPECIFIED;
        mTargetRelationshipType = RelationshipType.UNSPECIFIED;
        mBendpoints = new ArrayList();
        mSourceTerminal = null;
        mTargetTerminal = null;
    }

    /**
     * Creates a new ForeignKey object with the specified UID.
     */
    public ForeignKey(UID uid, String name, String label) {
        super(uid, name, label);
        mOnDelete = OnDelete.UNSPECIFIED;
        mOnUpdate = OnUpdate.UNSPECIFIED;
        mForeignKeyColumnList = new ArrayList();
        mForeignKeyColumnListBackup = null;
        mAutoMigrateForeignKeys = true;
        mAutoMigratedColumns = new ArrayList();
        mAutoMigratedColumnsBackup = null;
        mSourceEntityRole = "";
        mTargetEntityRole = "";
        mSourceMultiplicity = Multiplicity.ZERO_OR_MORE;
        mTargetMultiplicity = Multiplicity.ONE_ONLY;
        mSourceRelationshipType = RelationshipType.UNSPECIFIED;
        mTargetRelationshipType = RelationshipType.UNSPECIFIED;
        mBendpoints = new ArrayList();
        mSourceTerminal = null;
        mTargetTerminal = null;
    }

    /**
     * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IModelObject#addChild(int, jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.INamedObject)
     */
    public void addChild(int index, INamedObject child) {
        if (!(child instanceof ForeignKeyColumn)) {
            throw new IllegalArgumentException("Can only add ForeignKeyColumn"
                    + " objects, but " + child.getName() + " is a " + child.getClass().getName());
        }

        addForeignKeyColumn(index, (ForeignKeyColumn) child);
    }

    /**
     * Adds a new foreign key column reference to the end of this foreign key.
     *
     * @param reference
     *            the ForeignKeyColumn reference object. The table of its referenced column must be set.
     */
    public void addForeignKeyColumn(ForeignKeyColumn reference) {
        addForeignKeyColumn(mForeignKeyColumnList.size(), reference);
    }

    /**
     * Adds a new foreign key column reference to this foreign key at the specified index. If this foreign key is
     * connected, the reference is validated against the referenced key and the table.
     *
     * @param index
     *            the index at which the foreign key column reference should be inserted
     * @param reference
     *            the new foreign key column reference
     */
    private void addForeignKeyColumn(int index, ForeignKeyColumn reference) {
        if ((index < 0) || (index > mForeignKeyColumnList.size())) {
            throw new IndexOutOfBoundsException("Cannot add a ForeignKeyColumn"
                    + " at index " + index + ". (Min=0, Max="
                    + mForeignKeyColumnList.size() + ")");
        }

        if (reference == null) {
            throw new NullPointerException("ForeignKeyColumn is null");
        }

        // The table of the referenced column must be set even when this foreign key is
        // disconnected. A null referenced column would throw a NullPointerException here.
        DBColumn referenced = reference.getReferencedColumn();
        if (referenced.getTable() == null) {
            throw new DisconnectedChildException("Referenced column's table is not set");
        }

        // The checks against the key and the table run only for whichever side is already
        // attached, so a disconnected foreign key accepts any columns. connect() checks them
        // later.
        if (this.getReferencedKey() != null) {
            assertValidReference(reference);
        }
        if (this.getTable() != null) {
            assertValidColumn(reference);
        }

        mForeignKeyColumnList.add(index, reference);
        reference.setForeignKey(this);
        firePropertyChange(ForeignKey.PROP_FOREIGN_KEY_COLUMN, null, reference);
    }

    /**
     * Checks whether the column of the specified foreign key column reference belongs to this foreign key's table.
     *
     * @param reference
     *            the reference to the new foreign key column
     * @throws IllegalArgumentException
     *             if the specified foreign key column is NOT valid for this foreign key constraint.
     */
    private void assertValidColumn(ForeignKeyColumn reference) {
        DBColumn column = reference.getColumn();
        if (column.getTable() == null) {
            throw new DisconnectedChildException("Child table column '"
                    + column.getName() + "' has a null table property"
                    + " (parent is not set).");
        } else {
            if (!getTable().equals(column.getTable())) {
                throw new IllegalArgumentException(column.getTable().getName() + "." + column.getName()
                        + " is not in table " + getTable().getName());
            }
        }
    }

    /**
     * Checks whether the referenced column of the specified foreign key column reference is part of the referenced key.
     *
     * @param reference
     *            the reference to the new foreign key column
     * @throws IllegalArgumentException
     *             if the specified foreign key column is NOT valid for this foreign key constraint.
     */
    private void assertValidReference(ForeignKeyColumn reference) {
        DBColumn referenced = reference.getReferencedColumn();

        if (!mReferencedKey.getTable().equals(referenced.getTable())) {
            throw new IllegalArgumentException(referenced.getTable().getName() + "." + referenced.getName()
                    + " is not in referenced table " + mReferencedKey.getTable().getName());
        }

        if (!mReferencedKey.isApplicableTo(referenced)) {
            throw new IllegalArgumentException(referenced.getTable().getName() + "." + referenced.getName()
                    + " is not in unique/primary key " + mReferencedKey.getName());
        }
    }

    /**
     * Automatically adds missing columns to this foreign key's table, for each primary key column in the referenced
     * table. The automatically migrated columns are exactly the same as the corresponding primary key or unique key
     * columns in the primary key/unique key's table, except:
     * <ul>
     * <li>They are NOT auto-incrementing columns, and</li>
     * <li>the SQL data type of the migrated columns is set to this foreign key's {@link SQLDialect}'s foreign key data
     * type, as implemented by {@link SQLDialect#migrateForeignKeyDataType}.</li>
     * </ul>
     */
    private void autoMigrateConnectedColumns() {
        DBColumn[] referenced = getReferencedKey().getColumns();

        // RESTORE A FAILED REVERSE-RE-MIGRATION:
        if (mAutoMigratedColumnsBackup != null) {
            mAutoMigratedColumns = mAutoMigratedColumnsBackup;
            for (int i = 0; i < mAutoMigratedColumns.size(); i++) {
                getTable().addColumn((DBColumn) mAutoMigratedColumns.get(i));
            }
            mAutoMigratedColumnsBackup = null;

            // The restored list replaces any entries added since the reverse migration.
            // mForeignKeyColumnListBackup is set together with mAutoMigratedColumnsBackup, so it
            // is non-null here.
            mForeignKeyColumnList = mForeignKeyColumnListBackup;
            mForeignKeyColumnListBackup = null;
        }

        for (int i = 0; i < referenced.length; i++) {
            DBColumn keyColumn = referenced[i];

            // In case of the weird case that the same column is given
            // multiple times in the key:
            ForeignKeyColumn[] existing = getForeignKeyColumnsFor(keyColumn);
            // This skips key columns that a restored or pre-existing ForeignKeyColumn already
            // covers, which also stops a column listed twice in the key from being migrated twice.
            if (existing.length > 0) {
                continue;
            }

            // An existing table column with the same name is reused instead of cloned. Reused
            // columns are not recorded in mAutoMigratedColumns, so a reverse migration never
            // removes them.
            DBColumn added = getTable().getColumn(keyColumn.getName());
            if (added == null) {
                added = (DBColumn) keyColumn.clone();
                added.setAutoIncrement(false);
                added.setDataType(getSQLDialect().migrateForeignKeyDataType(added.getDataType()));
                getTable().addColumn(added);

                mAutoMigratedColumns.add(added);
            }
            ForeignKeyColumn ref = new ForeignKeyColumn(added, keyColumn);
            addForeignKeyColumn(ref);
        }
    }

    /**
     * Reverses a previous auto-migration of the foreign key's columns. The removed columns and foreign key columns are
     * kept as a backup and restored by the next auto-migration.
     */
    public void autoReverseMigrateConnectedColumns() {
        // In reverse migration, the auto-migrated columns are
        // removed and the foreign key's migration columns
        // are removed. During migration, these are restored, of course:

        for (int i = 0; i < this.mAutoMigratedColumns.size(); i++) {
            DBColumn column = (DBColumn) this.mAutoMigratedColumns.get(i);
            getTable().removeColumn(column);
        }

        // The removed columns and the current column list are kept as backups, so the next
        // autoMigrateConnectedColumns can restore them. The new column list is swapped in without
        // firing a PROP_FOREIGN_KEY_COLUMN event.
        this.mAutoMigratedColumnsBackup = mAutoMigratedColumns;
        this.mAutoMigratedColumns = new ArrayList();

        this.mForeignKeyColumnListBackup = mForeignKeyColumnList;
        this.mForeignKeyColumnList = new ArrayList();
    }

    /**
     * Creates a clone of this foreign key. The list of foreign key columns is copied, the column references in it are
     * shared with the original.
     *
     * @return Object the clone
     */
    @Override
    public Object clone() {
        ForeignKey result = (ForeignKey) super.clone();
        // Only the column list is copied. Bendpoints, backups and the migrated-column list are
        // shared with the original, as far as super.clone copies fields.
        result.mForeignKeyColumnList = (ArrayList) this.mForeignKeyColumnList.clone();

        return result;
    }

    /**
     * Connects this foreign key to a child table and a referenced unique/primary key. The existing foreign key columns
     * are validated and, if enabled, the key columns are auto-migrated. After calling this method, calling
     * {@link #isConnected()} should return true. If validation fails, the foreign key is disconnected again.
     *
     * @param child
     *            The table that this foreign key is part of
     * @param parentKey
     *            The referenced unique/primary key
     */
    public void connect(Table child, UniqueKey parentKey) {
        // Both the table and the referenced key must be null before connecting. Because of this
        // check, the listener removals below never find anything to remove.
        if ((getTable() != null) || (mReferencedKey != null)) {
            throw new IllegalStateException("Already connected. Disconnect first.");
        }

        if (child == null) {
            throw new NullPointerException("Child table is null.");
        }

        if (parentKey == null) {
            throw new NullPointerException("Parent key is null.");
        }

        if (mReferencedKey != null) {
            mReferencedKey.removePropertyChangeListener(this);
        }

        if (getTable() != null) {
            getTable().removePropertyChangeListener(this);
        }

        // The key and table are assigned before validation, because assertValidReference and
        // assertValidColumn read mReferencedKey and getTable().
        this.mReferencedKey = parentKey;
        setTable(child);

        // Only IllegalArgumentException triggers the rollback. A DisconnectedChildException or
        // another runtime exception leaves the table and referenced key set and the key half
        // connected.
        try {
            Iterator iter = mForeignKeyColumnList.iterator();
            while (iter.hasNext()) {
                ForeignKeyColumn columnRef = (ForeignKeyColumn) iter.next();
                assertValidReference(columnRef);
                assertValidColumn(columnRef);
            }

            // Auto-migration runs before the key and table register this foreign key. Columns it
            // adds go through addForeignKeyColumn, which validates them against the key and table
            // that are now set.
            if (isAutoMigrateForeignKeys()) {
                autoMigrateConnectedColumns();
            }

            // Listeners are attached only after validation and migration succeed. This keeps a
            // failed connect from leaving this object subscribed to the key or the table.
            parentKey.addReferringForeignKey(this);
            child.addForeignKey(this);

            parentKey.addPropertyChangeListener(this);
            child.addPropertyChangeListener(this);

            firePropertyChange(PROP_CONNECTED, false, true);
        } catch (IllegalArgumentException ex) {
            // Because of the exception, connection should be undone (for
            // consistency)
            disconnect();

            throw ex;
        }
    }

    /**
     * Disconnects this foreign key constraint from the referenced unique key constraint and removes it from its table.
     * After calling this method, calling {@link #isConnected()} should return false and the parent table should be
     * null. If this foreign key is already disconnected, this method has no effect, i.e. the PROP_CONNECTED event is
     * not sent.
     */
    public void disconnect() {
        // Calling this twice is harmless, because the second call returns before any event is
        // fired.
        if (!isConnected()) {
            return;
        }

        // The steps run in reverse order of connect: listeners are detached first so this object
        // gets no events while the key and table are updated.
        mReferencedKey.removePropertyChangeListener(this);
        mReferencedKey.removeReferringForeignKey(this);
        mReferencedKey = null;

        getTable().removePropertyChangeListener(this);
        getTable().removeForeignKey(this);
        setTable(null);

        firePropertyChange(PROP_CONNECTED, true, false);
    }

    /**
     * Returns this foreign key if it has the specified UID. The specified UID can be null. In this case, the result is
     * always <code>null</code>.
     *
     * @param uid
     *            the UID
     * @return IModelObject the object that was found or <code>null</code> if nothing was found
     */
    public IModelObject findByUID(UID uid) {
        if (uid == null) {
            return null;
        }

        // This is the leaf of any hierarchy
        if (getUID().equals(uid)) {
            return this;
        }

        return null;
    }

    /**
     * @return Returns the line bend points.
     */
    public List getBendpoints() {
        return mBendpoints;
    }

    /**
     * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IModelObject#getChildAt(int)
     */
    public INamedObject getChildAt(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return (INamedObject) mForeignKeyColumnList.get(index);
    }

    /**
     * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IModelObject#getChildCount()
     */
    public int getChildCount() {
        return mForeignKeyColumnList.size();
    }

    /**
     * @return Returns all {@link jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn} objects.
     */
    public ForeignKeyColumn[] getForeignKeyColumns() {
        return (ForeignKeyColumn[]) mForeignKeyColumnList.toArray(new ForeignKeyColumn[mForeignKeyColumnList.size()]);
    }

    /**
     * Returns all {@link jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn} objects in which the
     * specified column is either the foreign key column or the referenced column.
     *
     * @param column The column to look for.
     */
    public ForeignKeyColumn[] getForeignKeyColumnsFor(DBColumn column) {
        ArrayList result = new ArrayList();

        Iterator i = this.mForeignKeyColumnList.iterator();
        while (i.hasNext()) {
            ForeignKeyColumn fkc = (ForeignKeyColumn) i.next();
            // Matching is by equals against either side. For example, a key column matches both a
            // pair it references and a pair where it is the local column.
            if (!fkc.getColumn().equals(column) && !fkc.getReferencedColumn().equals(column)) {
                continue;
            }

            result.add(fkc);
        }

        return (ForeignKeyColumn[]) result.toArray(new ForeignKeyColumn[result.size()]);
    }

    /**
     * @return Returns the value for ON DELETE.
     */
    public OnDelete getOnDelete() {
        return this.mOnDelete;
    }

    /**
     * @return Returns the value for ON UPDATE.
     */
    public OnUpdate getOnUpdate() {
        return this.mOnUpdate;
    }

    /**
     * @return Returns reference to the unique key that this foreign key references.
     */
    public UniqueKey getReferencedKey() {
        return mReferencedKey;
    }

    public String getSourceEntityRole() {
        return mSourceEntityRole;
    }

    public Multiplicity getSourceMultiplicity() {
        return mSourceMultiplicity;
    }

    /**
     * @return Returns the relationship type of the source.
     */
    public RelationshipType getSourceRelationshipType() {
        return mSourceRelationshipType;
    }

    /**
     * @return Returns the source terminal point, or <code>null</code> if it is not set.
     */
    public org.eclipse.draw2d.geometry.Point getSourceTerminal() {
        return mSourceTerminal;
    }

    public Table getTable() {
        return (Table) getParent();
    }

    public String getTargetEntityRole() {
        return mTargetEntityRole;
    }

    public Multiplicity getTargetMultiplicity() {
        return mTargetMultiplicity;
    }

    /**
     * @return Returns the relationship type of the target.
     */
    public RelationshipType getTargetRelationshipType() {
        return mTargetRelationshipType;
    }

    /**
     * @return Returns the target terminal point, or <code>null</code> if it is not set.
     */
    public org.eclipse.draw2d.geometry.Point getTargetTerminal() {
        return mTargetTerminal;
    }

    /**
     * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IModelObject#indexOf(INamedObject)
     */
    public int indexOf(INamedObject child) {
        return mForeignKeyColumnList.indexOf(child);
    }

    /**
     * Inserts the specified point in this connection's list of points.
     *
     * @param index
     *            the index to insert the new point
     * @param point
     *            the new point
     */
    public void insertBendpoint(int index, ForeignKeyBendpoint point) {
        // The index must be between 0 and the size of the list. The list may be any List passed to
        // setBendpoints.
        getBendpoints().add(index, point);

        firePropertyChange(PROP_BENDPOINT, null, null);
    }

    /**
     * @return Returns true if the column is part of the referenced key or is a referring column of this foreign key.
     */
    @Override
    public boolean isApplicableTo(IColumnDescriptor column) {
        // This requires a referenced key, so calling it on a disconnected foreign key throws a
        // NullPointerException.
        return this.getReferencedKey().isApplicableTo(column) || isReferringColumn(column);
    }

    /**
     * @return Returns true if column auto migration is enabled for this foreign key when the referenced primary key
     * changes.
     */
    public boolean isAutoMigrateForeignKeys() {
        return mAutoMigrateForeignKeys;
    }

    /**
     * @return boolean True if this constraint has been connected to a table and a referenced unique key constraint.
     * 		After calling {@link #disconnect()} this method returns false.
     * @throws IllegalStateException if only one of the table and the referenced key is set
     */
    public boolean isConnected() {
        // A partly connected state, with only the table or only the referenced key set, is treated
        // as corrupt rather than as disconnected. Because disconnect() calls this first, a partial
        // state cannot be undone through disconnect().
        if ((getTable() == null) != (getReferencedKey() == null)) {
            throw new IllegalStateException("Only partly connected: Table and"
                    + " referenced key should be both null or both initialized...");
        }

        return getTable() != null;
    }

    /**
     * @return whether the specified source column is already a referring column.
     */
    public boolean isReferringColumn(IColumnDescriptor column) {
        for (int i = 0; i < mForeignKeyColumnList.size(); i++) {
            ForeignKeyColumn ref = (ForeignKeyColumn) mForeignKeyColumnList.get(i);
            if (ref.getColumn().equals(column)) {
                return true;
            }
        }

        return false;
    }

    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Only events from the current table or referenced key are handled. Events whose source is
        // the table pass this check, but no branch below acts on them.
        if ((e.getSource() != getTable()) && (e.getSource() != getReferencedKey())) {
            return // Don't handle irrelevant events (reject all others)
            ;
        }

        if (e.getSource() == getReferencedKey()) {
            if (!isAutoMigrateForeignKeys()) {
                return // Don't do anything when automigration is NOT enabled
                ;
            }

            // new column referenced in the key,
            if (e.getOldValue() == null && e.getNewValue() != null) {
                // Not a column reference: irrelevant, skip
                if (!(e.getNewValue() instanceof DBColumn)) {
                    return;
                }
                DBColumn keyColumn = (DBColumn) e.getNewValue();
                // check to see if there is already a FKColumn for it, skip if yes
                ForeignKeyColumn[] existing = getForeignKeyColumnsFor(keyColumn);
                if (existing.length > 0) {
                    return;
                }

                DBColumn refColumn = getTable().getColumn(keyColumn.getName());
                if (refColumn == null) {
                    // if no column on the referencing table with the same name exists, add a new column (automigration)
                    refColumn = (DBColumn) keyColumn.clone();
                    refColumn.setAutoIncrement(false);
                    refColumn.setDataType(getSQLDialect().migrateForeignKeyDataType(refColumn.getDataType()));
                    // unlink the automigrated column from the source column's table
                    refColumn.removePropertyChangeListener(keyColumn.getTable());
                    getTable().addColumn(refColumn);
                    mAutoMigratedColumns.add(refColumn);
                }
                addForeignKeyColumn(new ForeignKeyColumn(refColumn, keyColumn));

            } else {
                // column reference removed
                // Not a column reference: irrelevant, skip
                if (!(e.getOldValue() instanceof DBColumn)) {
                    return;
                }
                DBColumn removedKey = (DBColumn) e.getOldValue();
                // check if there is a FKColumn for this reference, skip if not
                ForeignKeyColumn[] existing = getForeignKeyColumnsFor(removedKey);
                if (existing.length == 0) {
                    return;
                }

                // remove all FKColumns for this key column
                for (int i = 0; i < existing.length; i++) {
                    removeForeignKeyColumn(existing[i]);
                    // if it is an automigrated column, remove it from the
                    // table, because the referenced col is removed
                    if (mAutoMigratedColumns.contains(existing[i].getColumn())) {
                        getTable().removeColumn(existing[i].getColumn());
                        mAutoMigratedColumns.remove(existing[i].getColumn());
                    }
                }
            }
        }
    }

    /**
     * Removes the specified bend point from this connection's collection of bend points.
     *
     * @param index
     *            the index of the bend point that will be removed
     */
    public void removeBendpoint(int index) {
        getBendpoints().remove(index);

        firePropertyChange(PROP_BENDPOINT, null, null);
    }

    /**
     * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IModelObject#removeChild(INamedObject)
     */
    public boolean removeChild(INamedObject child) {
        if (child instanceof ForeignKeyColumn) {
            return removeForeignKeyColumn((ForeignKeyColumn) child);
        }

        return false;
    }

    /**
     * Removes a foreign key column from this foreign key. This means the column is no longer part of the foreign key
     * constraint.
     *
     * @param columnReference the foreign key column reference
     * @return Returns true if a ForeignKeyColumn was removed successfully.
     */
    public boolean removeForeignKeyColumn(ForeignKeyColumn columnReference) {

        if (mForeignKeyColumnList.remove(columnReference)) {
            columnReference.setForeignKey(null);
            firePropertyChange(PROP_FOREIGN_KEY_COLUMN, columnReference, null);
            return true;
        }

        return false;
    }

    /**
     * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IChildrenSortable#reorderChildren(INamedObject[])
     */
    public INamedObject[] reorderChildren(INamedObject[] sortedChildren) {
        if (sortedChildren == null) {
            throw new NullPointerException("Specified array is null");
        }

        if (sortedChildren instanceof ForeignKeyColumn[]) {
            return reorderColumns((ForeignKeyColumn[]) sortedChildren);
        }

        throw new IllegalArgumentException("Cannot reorder children of type "
                + sortedChildren.getClass().getName());
    }

    /**
     * Re-orders the foreign key columns in this foreign key according to the specified array.
     *
     * @param columns
     *            the new order of all the FK columns in this foreign key
     * @return FK[] the old order of the columns
     */
    private ForeignKeyColumn[] reorderColumns(ForeignKeyColumn[] columns) {
        if (columns.length != mForeignKeyColumnList.size()) {
            throw new IllegalArgumentException("Length of specified array"
                    + " (" + columns.length + ") is not same as the number"
                    + " of ForeignKeyColumns in this ForeignKey"
                    + " (" + mForeignKeyColumnList.size() + ")");
        }

        // Removing every given column from a copy of the list proves that the array covers all
        // current columns. Together with the length check this makes it a permutation, although
        // duplicates in the array could still pass if the list itself holds duplicates.
        ArrayList copy = (ArrayList) mForeignKeyColumnList.clone();
        for (int i = 0; i < columns.length; i++) {
            copy.remove(columns[i]);
        }

        if (!copy.isEmpty()) {
            throw new IllegalArgumentException("Specified array does not"
                    + " contain all ForeignKeyColumns in this ForeignKey"
                    + " (" + copy + ")");
        }

        // The copy is empty here, so after addAll it holds exactly the new order.
        copy.addAll(Arrays.asList(columns));

        ForeignKeyColumn[] result = (ForeignKeyColumn[]) mForeignKeyColumnList.toArray(new ForeignKeyColumn[mForeignKeyColumnList.size()]);
        mForeignKeyColumnList = copy;
        // A null property name is fired to signal that the whole child order changed, rather than
        // a single property.
        firePropertyChange(null, null, null);

        return result;
    }

    /**
     * Replaces the old foreign key column reference with a new one at the same position. The new reference is
     * validated like an added one.
     *
     * @param old the old foreign key column reference
     * @param newReference the new foreign key column reference
     */
    public void replaceForeignKeyColumn(ForeignKeyColumn old, ForeignKeyColumn newReference) {
        if (old == null) {
            throw new NullPointerException("Old ForeignKeyColumn is null");
        }
        if (newReference == null) {
            throw new NullPointerException("New ForeignKeyColumn is null");
        }

        int index = mForeignKeyColumnList.indexOf(old);
        if (index < 0) {
            throw new IllegalArgumentException("Specified old ForeignKeyColumn"
                    + " is not part of this ForeignKey");
        }

        DBColumn referenced = newReference.getReferencedColumn();
        // This check throws IllegalArgumentException, whereas addForeignKeyColumn throws
        // DisconnectedChildException for the same condition.
        if (referenced.getTable() == null) {
            throw new IllegalArgumentException("Referenced column's table is not set");
        }

        if (getReferencedKey() != null) {
            assertValidReference(newReference);
        }
        if (getTable() != null) {
            assertValidColumn(newReference);
        }

        mForeignKeyColumnList.set(index, newReference);
        newReference.setForeignKey(this);

        firePropertyChange(PROP_FOREIGN_KEY_COLUMN, old, newReference);
    }

    /**
     * Allows to enable or disable auto migration of referenced primary key columns when changes in the referenced key
     * occur. An event is not fired for setting this property.
     *
     * @param autoMigrateForeignKeys true to automatically migrate foreign key columns for referenced key changes, false to
     * 		 disable this auto migration
     */
    public void setAutoMigrateForeignKeys(boolean autoMigrateForeignKeys) {
        mAutoMigrateForeignKeys = autoMigrateForeignKeys;
    }

    /**
     * Sets a new bendpoint at the specified index.
     * @param index the index into the bendpoint list where the new point is to be set
     * @param point the new bendpoint
     */
    public void setBendpoint(int index, ForeignKeyBendpoint point) {
        getBendpoints().set(index, point);

        firePropertyChange(PROP_BENDPOINT, null, null);
    }

    /**
     * Sets the list of bend points. The element type of the list is not checked.
     *
     * @param points
     *            The bendpoints to set for this connection
     */
    public void setBendpoints(List points) {
        mBendpoints = points;

        firePropertyChange(PROP_BENDPOINT, null, null);
    }

    /**
     * @param onDelete The ON DELETE action,
     */
    public void setOnDelete(OnDelete onDelete) {
        OnDelete old = this.mOnDelete;
        mOnDelete = onDelete;

        firePropertyChange(PROP_ON_DELETE, old, onDelete);
    }

    /**
     * @param onDeleteAction the ON DELETE action as a String.
     */
    public void setOnDelete(String onDeleteAction) {
        setOnDelete(OnDelete.lookup(onDeleteAction));
    }

    /**
     * @param onUpdate The ON UPDATE option to set.
     */
    public void setOnUpdate(OnUpdate onUpdate) {
        OnUpdate old = this.mOnUpdate;
        mOnUpdate = onUpdate;

        firePropertyChange(PROP_ON_UPDATE, old, onUpdate);
    }

    /**
     * @param onUpdateAction The ON UPDATE option as a String.
     */
    public void setOnUpdate(String onUpdateAction) {
        setOnUpdate(OnUpdate.lookup(onUpdateAction));
    }

    /**
     * Sets the parent, which must be a Table or null.
     */
    @Override
    public void setParent(INamedObject object) {
        // null is allowed so that disconnect can clear the parent.
        if ((object != null) && !(object instanceof Table)) {
            throw new IllegalArgumentException("Foreign keys may only have"
                    + " Table parents, not " + object);
        }

        super.setParent((Table) object);
    }

    /**
     * Sets the source entity role (can be the empty string, ""). Sends a
     * PROP_SOURCE_ENTITY_ROLE event.
     *
     * @param role the role of the source entity
     */
    public void setSourceEntityRole(String role) {
        if (role == null) {
            throw new NullPointerException("Cannot set source entity role to null");
        }

        String old = mSourceEntityRole;
        mSourceEntityRole = role;

        firePropertyChange(ForeignKey.PROP_SOURCE_ENTITY_ROLE, old, role);
    }

    /**
     * Sets the source Multiplicity. This must not be null. Sends a PROP_SOURCE_MULTIPLICITY event.
     *
     * @param multiplicity the multiplicity of the source to set
     */
    public void setSourceMultiplicity(Multiplicity multiplicity) {
        if (multiplicity == null) {
            throw new NullPointerException("Cannot set source Multiplicity to null");
        }

        Multiplicity old = this.mSourceMultiplicity;
        this.mSourceMultiplicity = multiplicity;

        firePropertyChange(ForeignKey.PROP_SOURCE_MULTIPLICITY, old, multiplicity);
    }

    /**
     * Sets the source relationship type of this foreign key relationship/constraint. A
     * {@link #PROP_SOURCE_RELATIONSHIP_TYPE} event is fired for this change.
     *
     * @param type
     *            The type of the source entity.
     */
    public void setSourceRelationshipType(RelationshipType type) {
        if (type == null) {
            throw new NullPointerException("Cannot set source RelationshipType to null");
        }
        RelationshipType old = this.mSourceRelationshipType;
        this.mSourceRelationshipType = type;

        firePropertyChange(ForeignKey.PROP_SOURCE_RELATIONSHIP_TYPE, old, type);
    }

    /**
     * Sets the source terminal point.
     *
     * @param point
     *            the source terminal point
     */
    public void setSourceTerminal(org.eclipse.draw2d.geometry.Point point) {
        this.mSourceTerminal = point;

        firePropertyChange(PROP_SOURCE_TERMINAL, null, null);
    }

    /**
     * Sets the parent table of this foreign key.
     */
    protected void setTable(Table table) {
        setParent(table);
    }

    /**
     * Sets the target entity role. Can be the empty string, "".
     *
     * @param role the target entity role (non-null)
     */
    public void setTargetEntityRole(String role) {
        if (role == null) {
            throw new NullPointerException("Cannot set target entity role to null");
        }

        String old = this.mTargetEntityRole;
        this.mTargetEntityRole = role;

        firePropertyChange(ForeignKey.PROP_TARGET_ENTITY_ROLE, old, role);
    }

    /**
     * Sets the target multiplicity of this foreign key. Cannot be null.
     *
     * @see #setSourceMultiplicity
     * @param multiplicity the multiplicity to set for the target entity
     */
    public void setTargetMultiplicity(Multiplicity multiplicity) {
        if (multiplicity == null) {
            throw new NullPointerException("Cannot set target Multiplicity to null");
        }

        Multiplicity old = this.mTargetMultiplicity;
        this.mTargetMultiplicity = multiplicity;

        firePropertyChange(ForeignKey.PROP_TARGET_MULTIPLICITY, old, multiplicity);
    }

    /**
     * Sets the relationship type of the target entity (foreign key).
     * @see #setSourceRelationshipType
     * @param type the type of the target entity
     */
    public void setTargetRelationshipType(RelationshipType type) {
        if (type == null) {
            throw new NullPointerException("Cannot set target RelationshipType to null");
        }
        RelationshipType old = this.mTargetRelationshipType;
        this.mTargetRelationshipType = type;

        firePropertyChange(ForeignKey.PROP_TARGET_RELATIONSHIP_TYPE, old, type);
    }

    /**
     * Sets the target terminal point.
     *
     * @param point the target terminal point
     */
    public void setTargetTerminal(org.eclipse.draw2d.geometry.Point point) {
        this.mTargetTerminal = point;

        firePropertyChange(ForeignKey.PROP_TARGET_TERMINAL, null, null);
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();

        result.append("ForeignKey[name=").append(getName());
        result.append(", table=");
        if (getTable() == null) {
            result.append("null");
        } else {
            result.append(getTable().getName());
            result.append("(").append(Integer.toHexString(getTable().hashCode())).append(')');
        }
        result.append(", key=");
        if (getReferencedKey() == null) {
            result.append("null");
        } else {
            if (getReferencedKey().getTable() == null) {
                result.append("null");
            } else {
                result.append(getReferencedKey().getTable().getName());
                result.append("(").append(Integer.toHexString(getReferencedKey().getTable().hashCode())).append(')');
            }
            result.append('.').append(getReferencedKey().getName());
            result.append("(").append(Integer.toHexString(getReferencedKey().hashCode())).append(')');
        }
        result.append("]@").append(Integer.toHexString(hashCode()));

        return result.toString();
    }

}
