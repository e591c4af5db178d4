/*
 * Describes a view, adding its CHECK OPTION level and whether it has one. CheckOptionLevel is a
 * value class with three predefined levels, whose clause text is CASCADED, LOCAL, or empty for
 * none. lookup maps clause text back to a level and builds a new level for unknown text. Equality
 * and hashing rest only on the clause string, so a built level with the same text equals the
 * constant.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * ビューの{@link IDerivedTableDescriptor}
 */
public interface IViewTableDescriptor extends IDerivedTableDescriptor {

    CheckOptionLevel getCheckOptionLevel();

    /**
     * ビューの CHECK OPTION のレベル
     */
    final class CheckOptionLevel {
        public final static CheckOptionLevel CASCADED = new CheckOptionLevel("CASCADED");
        public final static CheckOptionLevel LOCAL = new CheckOptionLevel("LOCAL");
        /**
         * NONE is the level whose clause is the empty string, and it prints as nothing.
         */
        public final static CheckOptionLevel NONE = new CheckOptionLevel("");

        private final String mClause;

        /**
         * Returns a fresh array on each call. The order NONE, CASCADED, LOCAL is the order lookup
         * tests.
         */
        public static CheckOptionLevel[] all() {
            return new CheckOptionLevel[]{
                NONE,
                CASCADED,
                LOCAL
            };
        }

        /**
         * Matching is exact and case-sensitive. lookup("LOCAL") returns LOCAL, while
         * lookup("local") returns a new level that equals none of the constants. A null argument
         * matches nothing and yields a level with a null clause.
         */
        public static CheckOptionLevel lookup(String levelClause) {
            CheckOptionLevel[] all = all();
            for (int i = 0; i < all.length; i++) {
                CheckOptionLevel level = all[i];
                if (level.getClause().equals(levelClause)) {
                    return level;
                }
            }

            return new CheckOptionLevel(levelClause);
        }

        private CheckOptionLevel(String clause) {
            mClause = clause;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof CheckOptionLevel)) {
                return false;
            }

            CheckOptionLevel other = (CheckOptionLevel) o;
            // Two null clauses count as equal, which keeps levels built by lookup(null)
            // comparable.
            return ((getClause() == null) ? other.getClause() == null : getClause().equals(other.getClause()));
        }

        public String getClause() {
            return mClause;
        }

        @Override
        public int hashCode() {
            int result = 17;
            // Computed as 17 + 37 * the clause's hash, giving 17 for a null clause. This matches
            // equals, because equal clauses give equal hashes.
            result += 37 * ((getClause() == null) ? 0 : getClause().hashCode());
            return result;
        }

        /**
         * Uses equals rather than identity, so any level whose clause is CASCADED qualifies.
         */
        public boolean isCascaded() {
            return CASCADED.equals(this);
        }

        public boolean isLocal() {
            return LOCAL.equals(this);
        }

        public boolean isNone() {
            return NONE.equals(this);
        }

        @Override
        public String toString() {
            return getClause();
        }
    }

    boolean hasCheckOption();
}
