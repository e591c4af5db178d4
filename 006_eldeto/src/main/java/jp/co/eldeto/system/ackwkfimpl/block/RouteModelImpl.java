/*
 * Models an approval route and its blocks, reading from and querying the database through a
 * DbsConnection with SQL strings. RouteModelImpl either loads a route and its history row from the
 * database or is built in memory from given codes. In both cases it creates an apply block as the
 * route's first block. All block classes share RouteBlockModelImpl, which holds the route and
 * history codes, grid position and block attributes. It also loads successor blocks lazily from
 * the route table, building the subclass that matches each row's ack type. The block classes are
 * non-static inner classes, so each block belongs to a RouteModelImpl instance and receives the
 * connection and connect ID passed down from the route.
 */
package jp.co.eldeto.system.ackwkfimpl.block;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jp.co.eldeto.foundation.ackwkf.AckConst;
import jp.co.eldeto.foundation.ackwkf.AckOthers;
import jp.co.eldeto.foundation.ackwkf.AckTypes;
import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.block.AckUser;
import jp.co.eldeto.foundation.ackwkf.block.AcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.ApplyBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.AttachedAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.CandidateType;
import jp.co.eldeto.foundation.ackwkf.block.ChoiceAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.EveryoneCandidateType;
import jp.co.eldeto.foundation.ackwkf.block.GroupingAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.PostCandidateType;
import jp.co.eldeto.foundation.ackwkf.block.RoleCandidateType;
import jp.co.eldeto.foundation.ackwkf.block.RouteBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.RouteModel;
import jp.co.eldeto.foundation.ackwkf.block.UpperAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.UserAcknowledgeBlockModel;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.common.Log;

/**
 * Implements RouteModel by holding the route code, history code, name and category code, plus the
 * apply block that starts the route's chain of blocks. The create methods build unsaved blocks
 * stamped with this route's codes.
 */
public class RouteModelImpl implements RouteModel {

    private String routeCode;
    private String routeHistoryCode;
    public String name;
    /**
     * Defaults to the sentinel AckConst.IM_ACK_CD_NOTHING rather than null. setCategoryCode keeps
     * it non-null, which getCategoryCode relies on when it calls equalsIgnoreCase on it.
     */
    private String catCode = AckConst.IM_ACK_CD_NOTHING;
    private ApplyBlockModel applyBlock = null;
    private String currentHistoryCd = null;
    private DbsConnection dbsConnection = null;
    /**
     * Connection identifier handed to every block created here and used when logging database
     * errors.
     */
    private String connectID;

    /**
     * Loads the route from the database; a null rt_history_cd selects the history that the route
     * info row points to. Throws DataNotFoundException when no row matches. Throws
     * IllegalArgumentException when the row's name is null or empty, because setName rejects
     * those.
     */
    public RouteModelImpl(
            String routeCode,
            String rt_history_cd,
            DbsConnection con,
            String connectID) throws SQLException, DataNotFoundException {
        this.connectID = connectID;
        setRouteCode(routeCode);
        routeHistoryCode = rt_history_cd;
        dbsConnection = con;
        // Must run before the apply block is built. When rt_history_cd was null it replaces
        // routeHistoryCode with the code read from the row, and the apply block then queries its
        // first block with that code.
        createRouteModel();
        // Uses the four-argument overload, which reads the first block's row from the database. A
        // database failure there is logged, not thrown to this constructor.
        applyBlock = new ApplyBlockModelImpl(
                this.routeCode,
                this.routeHistoryCode,
                this.connectID,
                dbsConnection);
    }

    /**
     * Builds a route in memory without any query: the history code is null, the category is the
     * sentinel and the name is assigned without setName's check. The apply block comes from the
     * five-argument overload with the default after program; that overload takes the after code,
     * connection and connect ID in a different order from the loading one.
     */
    public RouteModelImpl(
            String routeCode,
            String route_name,
            String connectID,
            DbsConnection con) {

        name = route_name;
        this.routeCode = routeCode;
        routeHistoryCode = null;
        catCode = AckConst.IM_ACK_CD_NOTHING;
        this.connectID = connectID;
        dbsConnection = con;

        applyBlock = new ApplyBlockModelImpl(
                this.routeCode,
                this.routeHistoryCode,
                AckOthers.IM_ACK_DSP_ST_DEF,
                con,
                connectID);
    }

    /**
     * Same as the previous constructor but keeps the given history code, which the apply block and
     * every block created from this route then carry.
     */
    public RouteModelImpl(
            String routeCode,
            String route_name,
            String rt_history_cd,
            String connectID,
            DbsConnection con) {
        name = route_name;
        this.routeCode = routeCode;
        routeHistoryCode = rt_history_cd;
        catCode = AckConst.IM_ACK_CD_NOTHING;
        this.connectID = connectID;
        dbsConnection = con;

        applyBlock = new ApplyBlockModelImpl(
                this.routeCode,
                this.routeHistoryCode,
                AckOthers.IM_ACK_DSP_ST_DEF,
                con,
                connectID);
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Joins the route info and history tables on the route code. Without a history code the join
     * also requires the history to be the one recorded on the info row; with one, that history row
     * is selected by its code. Only the first returned row is used.
     */
    private void createRouteModel() throws SQLException, DataNotFoundException {

        DbsConnection connect = dbsConnection;
        List listRoute = null;
        String strSql = null;

        strSql = "SELECT info.ack_route_cd, info.cat_cd, hist.rt_history_cd, hist.name";
        strSql = strSql + " FROM b_m_ack_rt_info info, b_m_ack_rt_hist hist";
        strSql = strSql + " WHERE info.ack_route_cd=hist.ack_route_cd";
        strSql = strSql + " and   info.ack_route_cd='" + escapeSql(this.routeCode) + "'";
        if (this.routeHistoryCode == null) {
            strSql = strSql + " and   info.rt_history_cd=hist.rt_history_cd";
        } else {
            strSql = strSql + " and hist.rt_history_cd='" + escapeSql(this.routeHistoryCode) + "'";
        }
        listRoute = connect.select(strSql);
        // An unknown route code, or a history code that does not belong to the route, ends
        // construction here.
        if (listRoute.isEmpty()) {
            throw new DataNotFoundException();
        }

        Map map = (Map) listRoute.get(0);

        // Column values that are not strings, SQL NULL included, become null.
        String routeHistoryCode =
                (map.get("rt_history_cd") instanceof String) ? (String) map.get("rt_history_cd")
                                                            : null;
        String routeName = (map.get("name") instanceof String) ? (String) map.get("name") : null;
        String catCode = (map.get("cat_cd") instanceof String) ? (String) map.get("cat_cd") : null;

        // setName runs first and throws for a null or empty name. setCategoryCode turns a null or
        // empty category into the sentinel.
        setName(routeName);
        setRouteCode(routeCode);
        setRouteHistoryCode(routeHistoryCode);
        setCategoryCode(catCode);
    }

    public String getRouteCode() {
        return routeCode;
    }

    private void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteHistoryCode() {
        return routeHistoryCode;
    }

    private void setRouteHistoryCode(String routeHistoryCode) {
        this.routeHistoryCode = routeHistoryCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Rejects null and empty names with IllegalArgumentException. The loading constructor depends
     * on this check, while the in-memory constructors assign the field directly.
     */
    public void setName(String name) throws IllegalArgumentException {
        if ((name == null) || (name.length() == 0)) {
            throw new IllegalArgumentException();
        }
        this.name = name;
    }

    /**
     * Hides the sentinel from callers: a stored IM_ACK_CD_NOTHING, compared ignoring case, is
     * reported as null. getRealCategoryCode returns the stored value with the sentinel included.
     */
    public String getCategoryCode() {
        if (catCode.equalsIgnoreCase(AckConst.IM_ACK_CD_NOTHING)) {
            return null;
        } else {
            return catCode;
        }
    }

    public String getRealCategoryCode() {
        return catCode;
    }

    /**
     * Maps null and empty input to the sentinel, so catCode is never null after this call. For
     * example, setCategoryCode("") followed by getCategoryCode() yields null, while
     * getRealCategoryCode() yields the sentinel.
     */
    public void setCategoryCode(String catCode) {
        if (catCode == null || catCode.length() <= 0) {
            this.catCode = AckConst.IM_ACK_CD_NOTHING;
        } else {
            this.catCode = catCode;
        }
    }

    /**
     * Replaces the apply block built by the constructor. The given block is stored as is, and no
     * route codes are copied into it.
     */
    public void setApplyBlock(ApplyBlockModel applyBlockModel) {
        applyBlock = applyBlockModel;
    }

    public ApplyBlockModel getApplyBlock() {
        return applyBlock;
    }

    /**
     * Shorthand that uses the sentinel as before program and IM_ACK_DSP_ST_DEF as after program.
     */
    public UserAcknowledgeBlockModel createUserAcknowledgeBlock(
            String ack_user_cd,
            String grouping_name,
            String orgn_path,
            String post_name) {

        return createUserAcknowledgeBlock(
                ack_user_cd,
                grouping_name,
                orgn_path,
                post_name,
                AckConst.IM_ACK_CD_NOTHING,
                AckOthers.IM_ACK_DSP_ST_DEF);
    }

    /**
     * Builds an unsaved user block with a null block code, term 0 and the sentinel ack path, so
     * getBlockCodeForSet later derives its code from the grid position. Nothing here links it to
     * another block; addNextBlock does that.
     */
    public UserAcknowledgeBlockModel createUserAcknowledgeBlock(
            String ack_user_cd,
            String grouping_name,
            String orgn_path,
            String post_name,
            String before_cd,
            String after_cd) {

        UserAckBlockModelImpl userAcknowledge = null;

        userAcknowledge = new UserAckBlockModelImpl(
                null,
                AckTypes.IM_ACK_TYPE_USER,
                ack_user_cd,
                grouping_name,
                orgn_path,
                post_name,
                before_cd,
                0,
                AckConst.IM_ACK_CD_NOTHING,
                connectID,
                dbsConnection);

        // The block constructors leave route and history codes unset, so they are copied from this
        // route here. Without them the block's own queries would filter on null codes.
        userAcknowledge.setRouteCode(this.routeCode);
        userAcknowledge.setRouteHistoryCode(this.routeHistoryCode);
        // The after program is not a constructor argument of the block classes, so it is set
        // afterwards.
        userAcknowledge.setAfterProgram(after_cd);

        return userAcknowledge;
    }

    /**
     * Shorthand with the sentinel before program and the default after program.
     */
    public GroupingAcknowledgeBlockModel createGroupingAcknowledgeBlock(
            String ack_user_cd,
            String grouping_name,
            String orgn_path,
            CandidateType candidate_type) {

        return createGroupingAcknowledgeBlock(
                ack_user_cd,
                grouping_name,
                orgn_path,
                candidate_type,
                AckConst.IM_ACK_CD_NOTHING,
                AckOthers.IM_ACK_DSP_ST_DEF);
    }

    /**
     * Builds an unsaved grouping block whose grouping code is ack_user_cd and whose candidate type
     * is stored as given. Route codes and after program are copied in the same way as for user
     * blocks.
     */
    public GroupingAcknowledgeBlockModel createGroupingAcknowledgeBlock(
            String ack_user_cd,
            String grouping_name,
            String orgn_path,
            CandidateType candidate_type,
            String before_cd,
            String after_cd) {

        GroupingAckBlockModelImpl groupAcknowledge = null;

        groupAcknowledge = new GroupingAckBlockModelImpl(
                null,
                AckTypes.IM_ACK_TYPE_ORGN,
                ack_user_cd,
                grouping_name,
                orgn_path,
                before_cd,
                0,
                AckConst.IM_ACK_CD_NOTHING,
                candidate_type,
                connectID,
                dbsConnection);

        groupAcknowledge.setRouteCode(this.routeCode);
        groupAcknowledge.setRouteHistoryCode(this.routeHistoryCode);
        groupAcknowledge.setAfterProgram(after_cd);

        return groupAcknowledge;
    }

    /**
     * Shorthand with the sentinel before program and the default after program.
     */
    public ChoiceAcknowledgeBlockModel createChoiceAcknowledgeBlock(boolean endable) {
        return createChoiceAcknowledgeBlock(
                endable,
                AckConst.IM_ACK_CD_NOTHING,
                AckOthers.IM_ACK_DSP_ST_DEF);
    }

    /**
     * Builds an unsaved choice block carrying only the endable flag beyond the common fields, then
     * copies route codes and after program.
     */
    public ChoiceAcknowledgeBlockModel createChoiceAcknowledgeBlock(
            boolean endable,
            String before_cd,
            String after_cd) {

        ChoiceAckBlockModelImpl choiceAcknowledge = null;

        choiceAcknowledge = new ChoiceAckBlockModelImpl(
                null,
                AckTypes.IM_ACK_TYPE_CHOICE,
                before_cd,
                0,
                AckConst.IM_ACK_CD_NOTHING,
                endable,
                connectID,
                dbsConnection);

        choiceAcknowledge.setRouteCode(this.routeCode);
        choiceAcknowledge.setRouteHistoryCode(this.routeHistoryCode);
        choiceAcknowledge.setAfterProgram(after_cd);

        return choiceAcknowledge;
    }

    /**
     * Shorthand with the sentinel before program and the default after program.
     */
    public AttachedAcknowledgeBlockModel createAttachedAcknowledgeBlock(
            boolean endable,
            CandidateType candidate_type) {

        return createAttachedAcknowledgeBlock(
                endable,
                candidate_type,
                AckConst.IM_ACK_CD_NOTHING,
                AckOthers.IM_ACK_DSP_ST_DEF);
    }

    /**
     * Builds an unsaved attached block with endable flag and candidate type, then copies route
     * codes and after program.
     */
    public AttachedAcknowledgeBlockModel createAttachedAcknowledgeBlock(
            boolean endable,
            CandidateType candidate_type,
            String before_cd,
            String after_cd) {

        AttachedAckBlockModelImpl attachAcknowledge = null;

        attachAcknowledge = new AttachedAckBlockModelImpl(
                null,
                AckTypes.IM_ACK_TYPE_ACK,
                before_cd,
                0,
                AckConst.IM_ACK_CD_NOTHING,
                endable,
                candidate_type,
                connectID,
                dbsConnection);

        attachAcknowledge.setRouteCode(this.routeCode);
        attachAcknowledge.setRouteHistoryCode(this.routeHistoryCode);
        attachAcknowledge.setAfterProgram(after_cd);

        return attachAcknowledge;
    }

    /**
     * Shorthand with the sentinel before program and the default after program.
     */
    public UpperAcknowledgeBlockModel createUpperAcknowledgeBlock(
            boolean endable,
            CandidateType candidate_type) {

        return createUpperAcknowledgeBlock(
                endable,
                candidate_type,
                AckConst.IM_ACK_CD_NOTHING,
                AckOthers.IM_ACK_DSP_ST_DEF);
    }

    /**
     * Builds an unsaved upper block with endable flag and candidate type, then copies route codes
     * and after program.
     */
    public UpperAcknowledgeBlockModel createUpperAcknowledgeBlock(
            boolean endable,
            CandidateType candidate_type,
            String before_cd,
            String after_cd) {

        UpperAckBlockModelImpl upperAcknowledge = null;

        upperAcknowledge = new UpperAckBlockModelImpl(
                null,
                AckTypes.IM_ACK_TYPE_UPPER,
                before_cd,
                0,
                AckConst.IM_ACK_CD_NOTHING,
                endable,
                candidate_type,
                connectID,
                dbsConnection);

        upperAcknowledge.setRouteCode(this.routeCode);
        upperAcknowledge.setRouteHistoryCode(this.routeHistoryCode);
        upperAcknowledge.setAfterProgram(after_cd);

        return upperAcknowledge;
    }


    /**
     * Base for every block type: carries route and history codes, block code, grid position and
     * the attributes read from b_m_ack_block, and caches successor blocks in nextBlocks.
     * Subclasses add typed accessors over these fields.
     */
    public class RouteBlockModelImpl implements RouteBlockModel {
        /**
         * Grid position, -1 until set. getBlockCodeForSet turns myY and myX into a block code, and
         * the apply block fixes both at 0.
         */
        public int myX = -1;
        public int myY = -1;
        public int bX = -1;
        public int bY = -1;

        protected String routeCode;
        protected String routeHistoryCode;
        protected String blockCode = null;
        /**
         * Successor cache. An empty cache counts as not loaded, so getNextBlocks queries the
         * database whenever it is empty, including for blocks that have no successors.
         */
        protected Vector nextBlocks;
        protected String connectID;
        protected DbsConnection dbsConnection = null;

        protected String ackType;
        protected String afterProgram;
        protected String beforeProgram;
        protected int ackTerm = 0;

        /**
         * Starts as the sentinel; reading a block row may replace it.
         */
        protected String ackPath = AckConst.IM_ACK_CD_NOTHING;
        protected boolean endable = false;
        /**
         * These attribute fields are filled only by getAcknowledgeBlock. Several subclasses
         * declare private fields with the same names, and their getters read those instead.
         */
        protected String ackUserCode;
        protected String groupingName;
        protected String candidateType;
        protected String candidateCode;
        protected String orgnPath;
        protected String postName;
        protected String userCode;

        /**
         * Leaves route and history codes null, so whoever uses this constructor must set them
         * before any query, as getNextBlocks and the create methods do.
         */
        public RouteBlockModelImpl(
                String blockCode,
                String connectID,
                DbsConnection con) {
            this.connectID = connectID;
            this.blockCode = blockCode;
            dbsConnection = con;
            nextBlocks = new Vector();
        }

        public RouteBlockModelImpl(
                String routeCode,
                String routeHistoryCode,
                String blockCode,
                String connectID,
                DbsConnection con) {
            this.connectID = connectID;
            this.blockCode = blockCode;
            dbsConnection = con;
            setRouteCode(routeCode);
            setRouteHistoryCode(routeHistoryCode);
            nextBlocks = new Vector();
        }

        /**
         * Reads the block row for this route, history and the given block code into this object's
         * fields and returns ackType. With no matching row the fields keep their values and the
         * current ackType is returned. Non-string columns become null, and a non-string ack_path
         * leaves ackPath null.
         */
        protected String getAcknowledgeBlock(String blockCode) throws SQLException {

            DbsConnection connect = dbsConnection;
            List listBlock = null;
            String strSql = null;

            strSql = "SELECT * FROM b_m_ack_block";
            strSql = strSql + " WHERE ack_route_cd='" + escapeSql(this.routeCode);
            strSql = strSql + "' and rt_history_cd='" + escapeSql(this.routeHistoryCode);
            strSql = strSql + "' and blk_cd='" + escapeSql(blockCode) + "'";

            listBlock = connect.select(strSql);

            AcknowledgeBlockModel ackBlockModel = null;

            if (!listBlock.isEmpty()) {
                Map map = (Map) listBlock.get(0);

                ackType = ((map.get("ack_type") instanceof String) ? (String) map.get("ack_type")
                                                                   : null);
                afterProgram = ((map.get("after_cd") instanceof String) ? (String) map.get(
                        "after_cd")
                                                                        : null);
                beforeProgram = ((map.get("before_cd") instanceof String) ? (String) map.get(
                        "before_cd")
                                                                          : null);
                ackPath = ((map.get("ack_path") instanceof String) ? (String) map.get("ack_path")
                                                                   : null);
                ackUserCode = ((map.get("ack_user_cd") instanceof String) ? (String) map.get(
                        "ack_user_cd")
                                                                          : null);
                groupingName = ((map.get("grouping_name") instanceof String) ? (String) map.get(
                        "grouping_name")
                                                                             : null);
                candidateType = ((map.get("candidate_type") instanceof String) ? (String) map.get(
                        "candidate_type")
                                                                               : null);

                // A non-numeric or NULL ack_term leaves the previous term, which is 0 by default.
                if (map.get("ack_term") instanceof Number) {
                    Number nAckTerm = (Number) map.get("ack_term");
                    ackTerm = nAckTerm.intValue();
                }

                // Any string other than "0" means endable: "1" gives true, "0" gives false, and a
                // NULL flag leaves the previous value.
                if (map.get("end_flg") instanceof String) {
                    endable = !((String) map.get("end_flg")).equals("0");
                }

                candidateCode = ((map.get("candidate_cd") instanceof String) ? (String) map.get(
                        "candidate_cd")
                                                                             : null);
                orgnPath = ((map.get("orgn_path") instanceof String) ? (String) map.get("orgn_path")
                                                                     : null);
                postName = ((map.get("post_name") instanceof String) ? (String) map.get("post_name")
                                                                     : null);
                userCode =
                        ((map.get("record_user_cd") instanceof String) ? (String) map.get("record_user_cd")
                                                                       : null);

            }

            return ackType;
        }

        private String getPostName(String post_cd) throws SQLException {

            DbsConnection connect = dbsConnection;
            List listRoute = null;
            String strSql = null;

            strSql = "SELECT pst.post_cd, pst.post_name";
            strSql = strSql + " FROM b_m_inclusion inc";
            strSql = strSql + ", b_m_grouping grp";
            strSql = strSql + ", b_m_post pst";
            strSql = strSql + " WHERE inc.grouping_cd = '" + escapeSql(this.ackUserCode) + "'";
            strSql = strSql + " and grp.grouping_cd = inc.parent_grouping_cd";
            strSql = strSql + " and grp.grouping_cls_cd = 'comp'";
            strSql = strSql + " and pst.grouping_cd = grp.grouping_cd";
            strSql = strSql + " and pst.post_cd = '" + escapeSql(post_cd) + "'";

            listRoute = connect.select(strSql);

            Iterator itr = listRoute.iterator();
            String postName = "";

            if (!listRoute.isEmpty()) {
                Map map = (Map) listRoute.get(0);
                postName =
                        ((map.get("post_name") instanceof String) ? (String) map.get("post_name") : null);
            }

            return postName;
        }

        public String getRouteCode() {
            return this.routeCode;
        }

        public void setRouteCode(String routeCode) {
            this.routeCode = routeCode;
        }

        public String getRouteHistoryCode() {
            return this.routeHistoryCode;
        }

        public void setRouteHistoryCode(String routeHistoryCode) {
            this.routeHistoryCode = routeHistoryCode;
        }

        public String getBlockCode() {
            return this.blockCode;
        }

        // Without an assigned block code, derives one from the grid position as two-digit Y then X.
        public String getBlockCodeForSet() {
            // Pads each coordinate below 10 with one zero, so myY=3 and myX=12 give "03" + "12" =
            // "0312". Coordinates of 100 or more give longer codes, since 4 is only the buffer's
            // initial capacity.
            if (this.blockCode == null) {
                StringBuffer sb = new StringBuffer(4);
                if (myY < 10) {
                    sb.append("0");
                }
                sb.append(myY);

                if (myX < 10) {
                    sb.append("0");
                }
                sb.append(myX);

                return sb.toString();
            }
            return this.blockCode;
        }

        /**
         * Returns cached successors when present. Otherwise it reads this block's successor codes,
         * loads each successor's block row and builds the subclass matching its ack_type. Each new
         * block gets route codes and the after program and is appended to the cache. Returns null
         * on a database error or when a successor code has no block row; successors appended
         * before that stay cached, and a later call returns only them.
         */
        public Iterator getNextBlocks() {
            if (this.nextBlocks.size() != 0) {
                return this.nextBlocks.iterator();
            }
            try {
                List strBlocks = getNextBlockCode(this.blockCode);
                // No successor rows: an empty iterator is returned and the cache stays empty, so
                // the next call queries again.
                if (strBlocks.isEmpty()) {
                    return strBlocks.iterator();
                }

                Iterator itr = strBlocks.iterator();
                // Each successor code costs one query, and blocks are appended in the order the
                // codes were returned.
                while (itr.hasNext()) {
                    String next_blk_cd = (String) itr.next();

                    DbsConnection connect = dbsConnection;
                    List listBlock = null;
                    String strSql = null;

                    strSql = "SELECT * FROM b_m_ack_block";
                    strSql = strSql + " WHERE ack_route_cd='" + escapeSql(this.routeCode);
                    strSql =
                            strSql + "' and rt_history_cd='" + escapeSql(this.routeHistoryCode);
                    strSql = strSql + "' and blk_cd='" + escapeSql(next_blk_cd) + "'";

                    listBlock = connect.select(strSql);
                    if (listBlock.isEmpty()) {
                        return null;
                    }

                    int ackTerm = 0;
                    boolean endable = false;
                    Map map = (Map) listBlock.get(0);

                    // Cast without a type check. ack_type must be a non-null string, otherwise the
                    // cast or equalsIgnoreCase below throws, and only SQLException is caught.
                    String ackType = (String) map.get("ack_type");
                    String afterProgram =
                            ((map.get("after_cd") instanceof String) ? (String) map.get("after_cd")
                                                                     : null);
                    String beforeProgram =
                            ((map.get("before_cd") instanceof String) ? (String) map.get(
                                    "before_cd") : null);
                    // Here a missing or non-string ack_path becomes the sentinel, whereas
                    // getAcknowledgeBlock stores null.
                    String ackPath =
                            ((map.get("ack_path") instanceof String) ? (String) map.get("ack_path")
                                                                     : AckConst.IM_ACK_CD_NOTHING);
                    String ackUserCode =
                            ((map.get("ack_user_cd") instanceof String) ? (String) map.get(
                                    "ack_user_cd") : null);
                    String groupingName =
                            ((map.get("grouping_name") instanceof String) ? (String) map.get(
                                    "grouping_name") : null);
                    String candidateType =
                            ((map.get("candidate_type") instanceof String) ? (String) map.get(
                                    "candidate_type") : null);

                    if (map.get("ack_term") instanceof Number) {
                        Number nAckTerm = (Number) map.get("ack_term");
                        ackTerm = nAckTerm.intValue();
                    }

                    if (map.get("end_flg") instanceof String) {
                        endable = !((String) map.get("end_flg")).equals("0");
                    }
                    String candidateCode =
                            ((map.get("candidate_cd") instanceof String) ? (String) map.get(
                                    "candidate_cd") : null);
                    String orgnPath =
                            ((map.get("orgn_path") instanceof String) ? (String) map.get(
                                    "orgn_path") : null);
                    String postName =
                            ((map.get("post_name") instanceof String) ? (String) map.get("post_name")
                                                                      : null);

                    RouteBlockModel ackBlockModel = null;
                    // Chooses the subclass by ack_type, ignoring case. A type matching none of the
                    // five leaves ackBlockModel null, and that row is skipped.
                    if (ackType.equalsIgnoreCase(AckTypes.IM_ACK_TYPE_USER)) {
                        ackBlockModel =
                                new UserAckBlockModelImpl(
                                        next_blk_cd,
                                        AckTypes.IM_ACK_TYPE_USER,
                                        ackUserCode,
                                        groupingName,
                                        orgnPath,
                                        postName,
                                        beforeProgram,
                                        ackTerm,
                                        ackPath,
                                        connectID,
                                        dbsConnection);
                    } else if (ackType.equalsIgnoreCase(AckTypes.IM_ACK_TYPE_ORGN)) {
                        // Grouping, attached and upper blocks also get a candidate type built from
                        // candidate_type and candidate_cd.
                        ackBlockModel =
                                new GroupingAckBlockModelImpl(
                                        next_blk_cd,
                                        AckTypes.IM_ACK_TYPE_ORGN,
                                        ackUserCode,
                                        groupingName,
                                        orgnPath,
                                        beforeProgram,
                                        ackTerm,
                                        ackPath,
                                        getCadidateType(candidateType, candidateCode),
                                        this.connectID,
                                        dbsConnection);
                    } else if (ackType.equalsIgnoreCase(AckTypes.IM_ACK_TYPE_CHOICE)) {
                        ackBlockModel =
                                new ChoiceAckBlockModelImpl(
                                        next_blk_cd,
                                        AckTypes.IM_ACK_TYPE_CHOICE,
                                        beforeProgram,
                                        ackTerm,
                                        ackPath,
                                        endable,
                                        this.connectID,
                                        dbsConnection);
                    } else if (ackType.equalsIgnoreCase(AckTypes.IM_ACK_TYPE_ACK)) {
                        ackBlockModel =
                                new AttachedAckBlockModelImpl(
                                        next_blk_cd,
                                        AckTypes.IM_ACK_TYPE_ACK,
                                        beforeProgram,
                                        ackTerm,
                                        ackPath,
                                        endable,
                                        getCadidateType(candidateType, candidateCode),
                                        this.connectID,
                                        dbsConnection);
                    } else if (ackType.equalsIgnoreCase(AckTypes.IM_ACK_TYPE_UPPER)) {
                        ackBlockModel =
                                new UpperAckBlockModelImpl(
                                        next_blk_cd,
                                        AckTypes.IM_ACK_TYPE_UPPER,
                                        beforeProgram,
                                        ackTerm,
                                        ackPath,
                                        endable,
                                        getCadidateType(candidateType, candidateCode),
                                        this.connectID,
                                        dbsConnection);
                    }

                    // Each new block came from the constructor without route codes, so its route
                    // and history codes are null until copied from this block; its own
                    // getNextBlocks needs them. Every built class extends AckBlockModelImpl, so
                    // the cast holds.
                    if (ackBlockModel != null) {
                        ((RouteModelImpl.AckBlockModelImpl) ackBlockModel).setRouteCode(
                                this.routeCode);
                        ((RouteModelImpl.AckBlockModelImpl) ackBlockModel).setRouteHistoryCode(
                                this.routeHistoryCode);
                        ((RouteModelImpl.AckBlockModelImpl) ackBlockModel).setAfterProgram(afterProgram);
                        this.nextBlocks.add(ackBlockModel);
                    }

                }
            } catch (SQLException e) {
                // Logs with this block's connect ID and the connection's ID; the null return tells
                // the caller that loading failed.
                Log.dbErr(this.connectID, e, "", this.dbsConnection.getConnectionInfo().getConId());
                return null;
            }

            return this.nextBlocks.iterator();
        }

        /**
         * Maps candidate_type to a candidate object. IM_ACK_TYPE_EVERY needs no code, POST and
         * ROLE wrap candidate_cd, and any other value gives null. A null type throws
         * NullPointerException, because equals is called on it.
         */
        private CandidateType getCadidateType(String type, String code) {
            if (type.equals(AckTypes.IM_ACK_TYPE_EVERY)) {
                return new EveryoneCandidateType();
            } else if (type.equals(AckTypes.IM_ACK_TYPE_POST)) {
                return new PostCandidateType(code);
            } else if (type.equals(AckTypes.IM_ACK_TYPE_ROLE)) {
                return new RoleCandidateType(code);
            } else {
                return null;
            }
        }

        public void addNextBlock(AcknowledgeBlockModel nextBlock) {
            // Existing successors are loaded first so the new block is added to the full list.
            // Without this, a later getNextBlocks would see a non-empty list and never read the
            // stored successors. A failed load throws and nothing is added.
            if (this.nextBlocks.size() == 0) {
                if (getNextBlocks() == null) {
                    throw new IllegalStateException("next blocks could not be loaded");
                }
            }
            this.nextBlocks.add(nextBlock);
        }

        /**
         * Loads stored successors before removing, so the removal works on the full list. If
         * loading fails the cache stays empty and nothing is removed. removeElement matches with
         * equals and removes only the first match.
         */
        public void removeNextBlock(AcknowledgeBlockModel nextBlock) {
            if (this.nextBlocks.size() == 0) {
                getNextBlocks();
            }
            this.nextBlocks.removeElement(nextBlock);
        }

        /**
         * Returns next_blk_cd from every route row whose blk_cd equals block_cd, one entry per
         * row. A row with a non-string next_blk_cd contributes null, and no rows give an empty
         * list.
         */
        private List getNextBlockCode(String block_cd) throws SQLException {
            DbsConnection connect = dbsConnection;
            List listBlock = null;
            String strSql = null;

            strSql =
                    "SELECT ack_route_cd,blk_cd,rt_history_cd,next_blk_cd,record_user_cd,record_date FROM b_m_ack_route";
            strSql = strSql + " WHERE ack_route_cd='" + escapeSql(this.routeCode);
            strSql = strSql + "' AND rt_history_cd='" + escapeSql(this.routeHistoryCode);
            strSql = strSql + "' AND blk_cd='" + escapeSql(block_cd) + "' order by blk_cd asc";

            listBlock = connect.select(strSql);
            ArrayList blockCodes = new ArrayList();

            if (!listBlock.isEmpty()) {
                for (int i = 0; i < listBlock.size(); i++) {
                    Map map = (Map) listBlock.get(i);
                    String next_blk_cd =
                            ((map.get("next_blk_cd")) instanceof String) ? (String) map.get(
                                    "next_blk_cd") : null;
                    blockCodes.add(next_blk_cd);
                }
            }

            return blockCodes;
        }

        public String getAfterProgram() {
            return this.afterProgram;
        }

        public void setAfterProgram(String afterProgram) {
            this.afterProgram = afterProgram;
        }

        public String getBeforeProgram() {
            return this.beforeProgram;
        }

        public String getAcknowledgeType() {
            return this.ackType;
        }
    }

    /**
     * First block of a route, with block code IM_ACK_CD_FIRST_BLK at grid position 0,0. Route and
     * history codes go to the base constructor, so getNextBlocks can query right away.
     */
    private class ApplyBlockModelImpl extends RouteBlockModelImpl
            implements ApplyBlockModel {

        /**
         * In-memory form with no database access: ack type EMPTY, the given after program, and
         * sentinels for before program and ack path.
         */
        public ApplyBlockModelImpl(
                String routeCode,
                String routeHistoryCode,
                String after_cd,
                DbsConnection con,
                String connectID) {
            super(routeCode, routeHistoryCode, AckConst.IM_ACK_CD_FIRST_BLK, connectID, con);

            myX = 0;
            myY = 0;
            bX = 0;
            bY = 0;

            ackType = AckTypes.IM_ACK_TYPE_EMPTY;
            afterProgram = after_cd;
            beforeProgram = AckConst.IM_ACK_CD_NOTHING;
            ackPath = AckConst.IM_ACK_CD_NOTHING;
            ackTerm = 0;
            endable = false;
        }

        /**
         * Loading form that reads the first block's row into the inherited fields. A SQLException
         * is logged, and the block keeps null type and programs, the sentinel ack path and term 0.
         */
        public ApplyBlockModelImpl(
                String routeCode,
                String routeHistoryCode,
                String connectID,
                DbsConnection con) {
            super(routeCode, routeHistoryCode, AckConst.IM_ACK_CD_FIRST_BLK, connectID, con);
            try {
                super.getAcknowledgeBlock(AckConst.IM_ACK_CD_FIRST_BLK);
            } catch (SQLException e) {
                Log.dbErr(connectID, e, "", con.getConnectionInfo().getConId());
            }

            // Grid position is set after loading, since getAcknowledgeBlock does not touch it.
            myX = 0;
            myY = 0;
            bX = 0;
            bY = 0;
        }

    }

    /**
     * Common base for the five approval block types, adding setters for block code, type, before
     * program, term and contents path. It uses the base constructor without route codes, so
     * whoever builds one copies them in afterwards.
     */
    private class AckBlockModelImpl extends RouteBlockModelImpl
            implements AcknowledgeBlockModel {

        public AckBlockModelImpl(
                String blk_cd,
                String ack_type,
                String before_cd,
                int ack_term,
                String ack_path,
                String connectID,
                DbsConnection con) {

            super(blk_cd, connectID, con);
            // Repeats the assignment the base constructor already made.
            setBlockCode(blk_cd);
            setAcknowledgeType(ack_type);
            setBeforeProgram(before_cd);
            setAcknowledgeTerm(ack_term);
            setAcknowledgeContentsPath(ack_path);
        }

        public String getBlockCode() {
            return this.blockCode;
        }

        public void setBlockCode(String blockCode) {
            this.blockCode = blockCode;
        }

        public void setAcknowledgeType(String ackType) {
            this.ackType = ackType;
        }

        public void setBeforeProgram(String beforeProgram) {
            this.beforeProgram = beforeProgram;
        }

        public int getAcknowledgeTerm() {
            return this.ackTerm;
        }

        public void setAcknowledgeTerm(int acknowledgeTerm) {
            this.ackTerm = acknowledgeTerm;
        }

        public String getAcknowledgeContentsPath() {
            return this.ackPath;
        }

        public void setAcknowledgeContentsPath(String acknowledgeContentsPath) {
            this.ackPath = acknowledgeContentsPath;
        }
    }

    /**
     * User approval block. Its private userCode, groupingName, orgnPath and postName hide the
     * inherited fields of the same names. Its getters therefore return what the constructor or
     * setters stored, not values loaded by getAcknowledgeBlock.
     */
    private class UserAckBlockModelImpl extends AckBlockModelImpl
            implements UserAcknowledgeBlockModel {
        private String userCode;
        private String groupingName;
        private String orgnPath;
        private String postName;

        public UserAckBlockModelImpl(
                String blk_cd,
                String ack_type,
                String ack_user_cd,
                String grouping_name,
                String orgn_path,
                String post_name,
                String before_cd,
                int ack_term,
                String ack_path,
                String connectID,
                DbsConnection con) {
            super(blk_cd, ack_type, before_cd, ack_term, ack_path, connectID, con);

            setUserCode(ack_user_cd);
            setGroupingName(grouping_name);
            setOrgnPath(orgn_path);
            setPostName(post_name);
        }

        /**
         * The display code is the user code.
         */
        public String getDisplayCode() {
            return getUserCode();
        }

        public String getUserCode() {
            return this.userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getGroupingName() {
            return this.groupingName;
        }

        public void setGroupingName(String grouping_name) {
            this.groupingName = grouping_name;
        }

        public String getOrgnPath() {
            return this.orgnPath;
        }

        public void setOrgnPath(String orgn_path) {
            this.orgnPath = orgn_path;
        }

        public String getPostName() {
            return this.postName;
        }

        public void setPostName(String post_name) {
            this.postName = post_name;
        }
    }

    /**
     * Grouping approval block whose grouping code is the block's ack_user_cd. groupingName and
     * orgnPath hide the inherited fields, and ackUsers caches the candidate users.
     */
    private class GroupingAckBlockModelImpl extends AckBlockModelImpl
            implements GroupingAcknowledgeBlockModel {

        private String groupingCode;
        private String groupingName;
        private CandidateType candidate;
        private String orgnPath;
        /**
         * Null means candidates are not loaded yet. getCandidateUsers fills it once; if
         * setCandidateUser creates it first, the database is never read for this block.
         */
        private java.util.ArrayList ackUsers = null;

        public GroupingAckBlockModelImpl(
                String blk_cd,
                String ack_type,
                String ack_user_cd,
                String grouping_name,
                String orgn_path,
                String before_cd,
                int ack_term,
                String ack_path,
                CandidateType candidate,
                String connectID,
                DbsConnection dbsConnection) {
            super(blk_cd, ack_type, before_cd, ack_term, ack_path, connectID, dbsConnection);

            setGroupingCode(ack_user_cd);
            setGroupingName(grouping_name);
            setOrgnPath(orgn_path);
            setCandidateType(candidate);
            // Assigns the same connection the base constructor already stored.
            this.dbsConnection = dbsConnection;
        }

        public String getGroupingCode() {
            return this.groupingCode;
        }

        public void setGroupingCode(String groupingCode) {
            this.groupingCode = groupingCode;
        }

        public String getGroupingName() {
            return this.groupingName;
        }

        public void setGroupingName(String groupingName) {
            this.groupingName = groupingName;
        }

        public String getOrgnPath() {
            return this.orgnPath;
        }

        public void setOrgnPath(String orgn_path) {
            this.orgnPath = orgn_path;
        }

        public CandidateType getCandidateType() {
            return this.candidate;
        }

        public void setCandidateType(CandidateType candidate) {
            this.candidate = candidate;
        }

        /**
         * The display code is the grouping code.
         */
        public String getDisplayCode() {
            return getGroupingCode();
        }

        /**
         * Returns cached candidates if the list exists. Otherwise it reads b_m_ack_candidate rows
         * for this route, history and block code and wraps each row as an AckUser of user_cd and
         * post_name. On SQLException it logs and returns null, leaving the cache null so the next
         * call retries.
         */
        public Iterator getCandidateUsers() {

            if (ackUsers != null) {
                return ackUsers.iterator();
            }
            List listKind = null;
            DbsConnection connect = this.dbsConnection;

            try {
                String strSql = "SELECT * FROM b_m_ack_candidate ";
                strSql = strSql + "WHERE ack_route_cd='" + escapeSql(getRouteCode()) + "'";
                strSql =
                        strSql + " AND  rt_history_cd='" + escapeSql(getRouteHistoryCode()) + "'";
                strSql = strSql + " AND  blk_cd='" + escapeSql(getBlockCode()) + "'";

                listKind = connect.select(strSql);
            } catch (SQLException e) {
                Log.dbErr(this.connectID, e, "", connect.getConnectionInfo().getConId());
                return null;
            }

            Iterator itr = listKind.iterator();
            ackUsers = new java.util.ArrayList();
            while (itr.hasNext()) {
                Map map = (Map) itr.next();
                // Direct casts: NULL columns pass as null, but a non-string value throws
                // ClassCastException.
                ackUsers.add(new AckUser((String) map.get("user_cd"), (String) map.get("post_name")));
            }

            return ackUsers.iterator();
        }

        /**
         * Adds to the cache, creating it when needed. Once the cache is created this way,
         * getCandidateUsers returns only added users and never reads stored candidates.
         */
        public void setCandidateUser(AckUser ackUser) {
            if (ackUsers == null) {
                ackUsers = new java.util.ArrayList();
            }
            ackUsers.add(ackUser);
        }
    }

    /**
     * Choice block without candidates; it adds only the endable flag, kept in the inherited field.
     */
    private class ChoiceAckBlockModelImpl extends AckBlockModelImpl
            implements ChoiceAcknowledgeBlockModel {

        public ChoiceAckBlockModelImpl(
                String blk_cd,
                String ack_type,
                String befoer_cd,
                int ack_term,
                String ack_path,
                boolean endable,
                String connectID,
                DbsConnection con) {
            super(blk_cd, ack_type, befoer_cd, ack_term, ack_path, connectID, con);

            // The base constructor leaves endable false, so the flag is set here.
            setEndable(endable);
        }

        public boolean isEndable() {
            return this.endable;
        }

        public void setEndable(boolean endable) {
            this.endable = endable;
        }
    }

    /**
     * Attached block with endable flag and candidate type. Its private CandidateType field hides
     * the inherited String candidateType that getAcknowledgeBlock fills.
     */
    private class AttachedAckBlockModelImpl extends AckBlockModelImpl
            implements AttachedAcknowledgeBlockModel {
        private CandidateType candidateType;

        public AttachedAckBlockModelImpl(
                String blk_cd,
                String ack_type,
                String befoer_cd,
                int ack_term,
                String ack_path,
                boolean endable,
                CandidateType candidate,
                String connectID,
                DbsConnection con) {
            super(blk_cd, ack_type, befoer_cd, ack_term, ack_path, connectID, con);

            setEndable(endable);
            setCandidateType(candidate);
        }

        public CandidateType getCandidateType() {
            return this.candidateType;
        }

        public void setCandidateType(CandidateType candidateType) {
            this.candidateType = candidateType;
        }

        public boolean isEndable() {
            return this.endable;
        }

        public void setEndable(boolean endable) {
            this.endable = endable;
        }
    }

    /**
     * Upper block built the same way as the attached block: the endable flag sits in the inherited
     * field, and a private CandidateType hides the inherited string of the same name.
     */
    private class UpperAckBlockModelImpl extends AckBlockModelImpl
            implements UpperAcknowledgeBlockModel {
        private CandidateType candidateType;

        public UpperAckBlockModelImpl(
                String blk_cd,
                String ack_type,
                String befoer_cd,
                int ack_term,
                String ack_path,
                boolean endable,
                CandidateType candidate,
                String connectID,
                DbsConnection con) {
            super(blk_cd, ack_type, befoer_cd, ack_term, ack_path, connectID, con);

            setEndable(endable);
            setCandidateType(candidate);
        }

        public CandidateType getCandidateType() {
            return this.candidateType;
        }

        public void setCandidateType(CandidateType candidateType) {
            this.candidateType = candidateType;
        }

        public boolean isEndable() {
            return this.endable;
        }

        public void setEndable(boolean endable) {
            this.endable = endable;
        }
    }
}
