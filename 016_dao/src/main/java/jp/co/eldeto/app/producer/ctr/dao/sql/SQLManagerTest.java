/*
 * Checks SQLManager.parseQuerySql against thirty-five SELECT statements by reading the three lists
 * it exposes afterwards: bind-parameter inputs, select-list outputs and ORDER BY entries. Each
 * test creates its own SQLManager and parses one statement; any exception from the parse ends the
 * test through fail(). The test then builds the expected InputColumn, OutputColumn and
 * OrderByOutputColumn objects with the private create helpers and hands them to the matching check
 * helper. That helper compares sizes first and then the fields of each entry at the same position,
 * so both content and order of every list are asserted. The getters are read only after the parse,
 * and no state is shared between tests.
 */
package jp.co.eldeto.app.producer.ctr.dao.sql;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.NullOrderingOption;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderingType;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;

import junit.framework.TestCase;

import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;

/**
 * クエリ解析テスト
 */
public class SQLManagerTest extends TestCase {

    /**
     * SQL1(where条件にテーブル指定なし)
     */
    public void test1() {
        // Each test uses its own manager, so the lists read below come only from this one parse.
        SQLManager sqlManager = new SQLManager();
        // parseQuerySql has to run before any getter is read; the three lists checked below are
        // what this single call leaves behind.
        try {
            // The WHERE column role_id has no table prefix. With a single table in FROM, the test
            // expects the parser to attribute it to b_m_role_summary_b.
            sqlManager.parseQuerySql("SELECT summary_role_id FROM b_m_role_summary_b WHERE role_id = ?");
        } catch (SQLParserException e) {
            // Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            // ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // The arguments are, in order: schema, table, table alias, column, runtime-option flag and
        // list flag. A plain column = ? comparison is expected to give runtime option true and
        // list false. Empty strings fill the parts the SQL does not name.
        input.add(createInputColumn("", "b_m_role_summary_b", "", "role_id", true, false));
        // Entries are compared by position, so the place of each expected entry matters as much as
        // its fields.
        checkInputTest(input, sqlManager);

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // The arguments are, in order: schema, table, table alias, column, column alias and
        // function name. The select item here has no alias and no function.
        output.add(createOutputColumn("", "b_m_role_summary_b", "", "summary_role_id", "", ""));
        checkOutputTest(output, sqlManager);

        // SQL1では、ORDERの設定はない。
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL2(where条件なし. order byのテスト)
     * 
     */
    public void test2() {
        SQLManager sqlManager = new SQLManager();
        try {
            // There is no WHERE clause, so no bind parameters are expected. The single ORDER BY
            // item names a selected column, which lets it reach the order list; test3 shows that a
            // sort key outside the select list does not.
            sqlManager.parseQuerySql("SELECT batch_id FROM b_m_batch_b ORDER BY batch_id ASC");
        } catch (SQLParserException e) {
            //Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            // ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // SQL2ではINPUTの設定はない。
        assertTrue(sqlManager.getInputList().isEmpty());

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "b_m_batch_b", "", "batch_id", "", ""));
        checkOutputTest(output, sqlManager);

        // orderのチェック
        List<OrderByOutputColumn> order = new ArrayList<OrderByOutputColumn>();
        // The expected order entry wraps an output column equal to the selected one. ASC is
        // written explicitly, and NullOrderingOption.NONE is expected because the statement has no
        // NULLS clause.
        order.add(createOrderColumn(createOutputColumn("", "b_m_batch_b", "", "batch_id", "", ""), OrderingType.ASC,
                NullOrderingOption.NONE));
        // checkOrderTest compares the wrapped column's names and the names of both enums; it does
        // not compare the column alias.
        checkOrderTest(order, sqlManager);
    }

    /**
     * SQL3(INNER JOINとLEFT JOINのテスト)
     * 
     */
    public void test3() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Two joins carry bind parameters inside their ON conditions, and the test expects
            // them as inputs in text order. Literal comparisons such as t3.title_type='portal' and
            // column-to-column equalities are expected to add nothing.
            sqlManager
                    .parseQuerySql("SELECT t1.portal_cd , t1.portal_kind , t1.owner , t1.layout , t1.alignment , t2.rec_date, t2.column_width, t3.value AS title FROM b_m_portal_info t1 INNER JOIN b_m_portal_display_set t2 ON (t1.portal_cd=t2.portal_cd AND t2.user_cd= ? ) LEFT JOIN b_m_portlet_title_info t3 ON (t3.title_type='portal' AND t3.identification_id=t1.portal_cd AND t3.item_type='name' AND t3.locale= ? ) ORDER BY t2.sort_key");
        } catch (SQLParserException e) {
            // Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            // ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // The alias t2 is resolved back to its base table b_m_portal_display_set. The expected
        // input keeps both the base name and the alias.
        input.add(createInputColumn("", "b_m_portal_display_set", "t2", "user_cd", true, false));
        input.add(createInputColumn("", "b_m_portlet_title_info", "t3", "locale", true, false));
        checkInputTest(input, sqlManager);

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // Every t1. prefix maps to b_m_portal_info and keeps the alias t1. Selection order fixes
        // list order, so the eight entries follow the select list from left to right.
        output.add(createOutputColumn("", "b_m_portal_info", "t1", "portal_cd", "", ""));
        output.add(createOutputColumn("", "b_m_portal_info", "t1", "portal_kind", "", ""));
        output.add(createOutputColumn("", "b_m_portal_info", "t1", "owner", "", ""));
        output.add(createOutputColumn("", "b_m_portal_info", "t1", "layout", "", ""));
        output.add(createOutputColumn("", "b_m_portal_info", "t1", "alignment", "", ""));
        output.add(createOutputColumn("", "b_m_portal_display_set", "t2", "rec_date", "", ""));
        output.add(createOutputColumn("", "b_m_portal_display_set", "t2", "column_width", "", ""));
        // For t3.value AS title, the column keeps its real name value and the AS name goes into
        // the column-alias slot.
        output.add(createOutputColumn("", "b_m_portlet_title_info", "t3", "value", "title", ""));
        checkOutputTest(output, sqlManager);

        // orderのチェック
        // 出力列にないsort_keyでの並び替えは、orderListに追加されない。
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL4(テーブル指定のない構文)
     */
    public void test4() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The statement RIGHT JOINs a derived table d. Columns read through d must be traced
            // into the inner SELECT to find their real table. The inner WHERE supplies the only
            // bind parameter.
            sqlManager
                    .parseQuerySql("SELECT DISTINCT c.detail_cd, d.resource_cd, c.access_kind, c.access_role_parent_cd, c.access_role_cd, c.role_post_cd, c.role_post_kind, c.condition_flag, d.owner, d.rec_date, d.edit_flag FROM b_m_portal_access_detail c RIGHT JOIN ( SELECT a.portal_cd as resource_cd, a.owner, a.rec_date, b.edit_flag, b.access_role_parent_cd, b.access_role_cd FROM b_m_portal_info a LEFT JOIN b_m_portal_access_role b ON a.portal_cd = b.portal_cd WHERE a.owner=? OR (a.open_flag='1' AND a.portal_kind IN ('group', 'user')) ) d ON c.portal_cd = d.resource_cd AND c.access_role_cd = d.access_role_cd AND c.access_role_parent_cd = d.access_role_parent_cd ORDER BY d.resource_cd, c.access_kind, c.role_post_kind");
        } catch (SQLParserException e) {
            // Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            // ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // a.owner=? sits inside the derived table. The OR branch compares only against literals,
        // including the IN ('group', 'user') list, so no further input is expected.
        input.add(createInputColumn("", "b_m_portal_info", "a", "owner", true, false));
        checkInputTest(input, sqlManager);

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "b_m_portal_access_detail", "c", "detail_cd", "", ""));
        // d.resource_cd is traced through a.portal_cd as resource_cd. The expected entry therefore
        // carries base column portal_cd and table b_m_portal_info, keeps the outer alias d, and
        // records resource_cd as the column alias.
        output.add(createOutputColumn("", "b_m_portal_info", "d", "portal_cd", "resource_cd", ""));
        output.add(createOutputColumn("", "b_m_portal_access_detail", "c", "access_kind", "", ""));
        output.add(createOutputColumn("", "b_m_portal_access_detail", "c", "access_role_parent_cd", "", ""));
        output.add(createOutputColumn("", "b_m_portal_access_detail", "c", "access_role_cd", "", ""));
        output.add(createOutputColumn("", "b_m_portal_access_detail", "c", "role_post_cd", "", ""));
        output.add(createOutputColumn("", "b_m_portal_access_detail", "c", "role_post_kind", "", ""));
        output.add(createOutputColumn("", "b_m_portal_access_detail", "c", "condition_flag", "", ""));
        output.add(createOutputColumn("", "b_m_portal_info", "d", "owner", "", ""));
        output.add(createOutputColumn("", "b_m_portal_info", "d", "rec_date", "", ""));
        // edit_flag comes from the LEFT JOINed b_m_portal_access_role inside d. Its table
        // therefore differs from the other d columns, even though the alias is still d.
        output.add(createOutputColumn("", "b_m_portal_access_role", "d", "edit_flag", "", ""));
        checkOutputTest(output, sqlManager);

        // orderのチェック
        List<OrderByOutputColumn> order = new ArrayList<OrderByOutputColumn>();
        // All three ORDER BY items name selected columns, so all three are kept in statement
        // order. None of them states a direction, and each is expected as ASC with no NULLS
        // option.
        order.add(createOrderColumn(createOutputColumn("", "b_m_portal_info", "d", "portal_cd", "resource_cd", ""),
                OrderingType.ASC, NullOrderingOption.NONE));
        order.add(createOrderColumn(
                createOutputColumn("", "b_m_portal_access_detail", "c", "access_kind", "", ""),
                OrderingType.ASC, NullOrderingOption.NONE));
        order.add(createOrderColumn(createOutputColumn("", "b_m_portal_access_detail", "c",
                "role_post_kind", "", ""), OrderingType.ASC, NullOrderingOption.NONE));
        checkOrderTest(order, sqlManager);
    }

    /**
     * SQL5(is nullと空文字の比較を含む構文)
     * 
     */
    public void test5() {
        SQLManager sqlManager = new SQLManager();
        try {
            // IS NULL and a comparison with a string literal contain no placeholder, so neither is
            // expected to produce an input entry.
            sqlManager
                    .parseQuerySql("select menu_id from b_m_menu_b where parent_menu_id is null or parent_menu_id = ''");
        } catch (SQLParserException e) {
            // Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            // ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "b_m_menu_b", "", "menu_id", "", ""));
        checkOutputTest(output, sqlManager);

        // SQL5では、INPUT、ORDERの設定はない。
        assertTrue(sqlManager.getInputList().isEmpty());
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL6(unionを使用した構文)
     */
    public void test6() {
        SQLManager sqlManager = new SQLManager();
        try {
            // A UNION of two SELECTs that share column names. Its six placeholders are expected as
            // six inputs, in text order across both branches.
            sqlManager
                    .parseQuerySql("select role_id from b_m_account_role_b where user_id = ? and valid_start_date <= ? and valid_end_date > ? union select rs.summary_role_id as role_id from b_m_role_summary_b rs ,b_m_account_role_b ar where ar.user_id = ? and ar.valid_start_date <= ? and ar.valid_end_date > ? and rs.role_id = ar.role_id");
        } catch (SQLParserException e) {
            // Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            // ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // Only the first branch of the UNION defines the output. The second branch's
        // rs.summary_role_id as role_id is expected to add no entry of its own.
        output.add(createOutputColumn("", "b_m_account_role_b", "", "role_id", "", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        input.add(createInputColumn("", "b_m_account_role_b", "", "user_id", true, false));
        input.add(createInputColumn("", "b_m_account_role_b", "", "valid_start_date", true, false));
        input.add(createInputColumn("", "b_m_account_role_b", "", "valid_end_date", true, false));
        // The second user_id in the statement gets the suffix 2: repeated column names among
        // inputs are numbered from 2 upward over the whole statement. The alias ar is kept while
        // the table resolves to b_m_account_role_b.
        input.add(createInputColumn("", "b_m_account_role_b", "ar", "user_id2", true, false));
        input.add(createInputColumn("", "b_m_account_role_b", "ar", "valid_start_date2", true, false));
        input.add(createInputColumn("", "b_m_account_role_b", "ar", "valid_end_date2", true, false));
        checkInputTest(input, sqlManager);

        // SQL6では、ORDERの設定はない。
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL7(betweenの左辺がパラメータのもの)
     */
    public void test7() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The last condition puts the placeholder on the left of BETWEEN, so no column is
            // there to name the input after.
            sqlManager
                    .parseQuerySql("SELECT user_cd, transfer_start, transfer_end, process_def_cd, version_cd, activity_cd, company_cd, transfer_status, transfer_cd_type, transfer_cd, narrow_post_cd, send_mail_flg, remark, sub_recognition_flag, notice_mail_flg, record_count FROM b_bpw_t_transfer WHERE process_def_cd = ? AND version_cd = ? AND activity_cd = ? AND ? BETWEEN transfer_start AND transfer_end");
        } catch (SQLParserException e) {
            // Failed to parse SQL Statement
            e.printStackTrace();
            // The stack trace is printed before fail() throws, so the parse error shows on the
            // console before the test stops.
            fail();
        } catch (Exception e) {
            // ここがきたら、テストエラーの可能性大
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // Sixteen unqualified columns, each attributed to the single FROM table in selection
        // order.
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "user_cd", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "transfer_start", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "transfer_end", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "process_def_cd", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "version_cd", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "activity_cd", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "company_cd", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "transfer_status", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "transfer_cd_type", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "transfer_cd", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "narrow_post_cd", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "send_mail_flg", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "remark", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "sub_recognition_flag", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "notice_mail_flg", "", ""));
        output.add(createOutputColumn("", "b_bpw_t_transfer", "", "record_count", "", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        input.add(createInputColumn("", "b_bpw_t_transfer", "", "process_def_cd", true, false));
        input.add(createInputColumn("", "b_bpw_t_transfer", "", "version_cd", true, false));
        input.add(createInputColumn("", "b_bpw_t_transfer", "", "activity_cd", true, false));
        // The left-hand placeholder of BETWEEN is expected under the generated name param1, with
        // the runtime option off. Unlike test20, the single table name is still filled in.
        input.add(createInputColumn("", "b_bpw_t_transfer", "", "param1", false, false));
        checkInputTest(input, sqlManager);

        // SQL7では、ORDERの設定はない。
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL8(likeとin句に複数のパラメータがあるもの)
     * 
     */
    public void test8() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The alias AUTH is written in upper case, and the IN list holds six placeholders.
            sqlManager
                    .parseQuerySql("SELECT DISTINCT AUTH.category_cd FROM b_bpw_m_authority AUTH WHERE AUTH.authority_flag LIKE ?  AND AUTH.grouping_cd IN (?,?,?,?,?,?)");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // The expected alias is auth, in lower case. Names are expected lower-cased throughout, as
        // also seen with tableB in test17 and Sales.SalesOrderHeader in test11.
        output.add(createOutputColumn("", "b_bpw_m_authority", "auth", "category_cd", "", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // LIKE ? is expected to behave like an equality: one input with the runtime option on.
        input.add(createInputColumn("", "b_bpw_m_authority", "auth", "authority_flag", true, false));
        // Each placeholder of a multi-value IN list is expected as its own input with both flags
        // off, named grouping_cd through grouping_cd6. In test13, by contrast, a
        // single-placeholder IN yields one entry with the list flag set.
        input.add(createInputColumn("", "b_bpw_m_authority", "auth", "grouping_cd", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "auth", "grouping_cd2", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "auth", "grouping_cd3", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "auth", "grouping_cd4", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "auth", "grouping_cd5", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "auth", "grouping_cd6", false, false));
        checkInputTest(input, sqlManager);

        // SQL8では、ORDERの設定はない。
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL9(unionと副問い合わせで同じテーブル名が重複するもの)
     * 
     */
    public void test9() {
        SQLManager sqlManager = new SQLManager();
        try {
            // A UNION whose second branch holds a NOT EXISTS subquery that repeats the first
            // branch's FROM list and aliases. The test checks that inputs from all three parts are
            // collected, and numbered across the whole statement.
            sqlManager
                    .parseQuerySql("SELECT  dept_t.company_cd ,  dept_t.department_cd ,  dept_ti.department_name ,  '1' as mainflg FROM b_m_department_attach_t att_t  , b_m_department_t dept_t  , b_m_department_t_i dept_ti  , b_m_department_main_t deptm_t  WHERE  att_t.user_cd = ?  AND  att_t.start_date <= ?  AND  att_t.end_date > ?  AND  dept_t.company_cd =  att_t.company_cd AND  dept_t.department_cd =  att_t.department_cd AND  dept_t.start_date <= ?  AND  dept_t.end_date > ?  AND  dept_ti.company_cd =  dept_t.company_cd AND  dept_ti.department_cd =  dept_t.department_cd AND  dept_ti.term_cd =  dept_t.term_cd AND  dept_ti.locale_id = ?  AND  deptm_t.user_cd = att_t.user_cd AND  deptm_t.company_cd =  att_t.company_cd AND  deptm_t.department_cd =  att_t.department_cd AND  deptm_t.start_date <= ?  AND  deptm_t.end_date > ? UNION SELECT  dept_t.company_cd ,  dept_t.department_cd ,  dept_ti.department_name ,  '2' as mainflg FROM b_m_department_attach_t att_t  , b_m_department_t dept_t  , b_m_department_t_i dept_ti  WHERE  att_t.user_cd = ?  AND  att_t.start_date <= ?  AND  att_t.end_date > ?  AND  dept_t.company_cd =  att_t.company_cd AND  dept_t.department_cd =  att_t.department_cd AND  dept_t.start_date <= ?  AND  dept_t.end_date > ?  AND  dept_ti.company_cd =  dept_t.company_cd AND  dept_ti.department_cd =  dept_t.department_cd AND  dept_ti.term_cd =  dept_t.term_cd AND  dept_ti.locale_id = ?  AND NOT EXISTS(   SELECT 'X'  FROM    (SELECT  dept_t.company_cd ,  dept_t.department_cd ,  dept_ti.department_name ,  '1' as mainflg FROM b_m_department_attach_t att_t  , b_m_department_t dept_t  , b_m_department_t_i dept_ti  , b_m_department_main_t deptm_t  WHERE  att_t.user_cd = ?  AND  att_t.start_date <= ?  AND  att_t.end_date > ?  AND  dept_t.company_cd =  att_t.company_cd AND  dept_t.department_cd =  att_t.department_cd AND  dept_t.start_date <= ?  AND  dept_t.end_date > ?  AND  dept_ti.company_cd =  dept_t.company_cd AND  dept_ti.department_cd =  dept_t.department_cd AND  dept_ti.term_cd =  dept_t.term_cd AND  dept_ti.locale_id = ?  AND  deptm_t.user_cd = att_t.user_cd AND  deptm_t.company_cd =  att_t.company_cd AND  deptm_t.department_cd =  att_t.department_cd AND  deptm_t.start_date <= ?  AND  deptm_t.end_date > ?  ) main_t  WHERE  main_t.company_cd =  att_t.company_cd  AND  main_t.department_cd =  att_t.department_cd) ORDER BY mainflg");
        } catch (SQLParserException e) {
            //Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            //ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // Output comes from the first branch only; the second branch's matching columns add no
        // entries.
        output.add(createOutputColumn("", "b_m_department_t", "dept_t", "company_cd", "", ""));
        output.add(createOutputColumn("", "b_m_department_t", "dept_t", "department_cd", "", ""));
        output.add(createOutputColumn("", "b_m_department_t_i", "dept_ti", "department_name", "", ""));
        // A literal selected with an alias ('1' as mainflg) has no table. Only the column name and
        // alias are set, and both are mainflg.
        output.add(createOutputColumn("", "", "", "mainflg", "mainflg", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "user_cd", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "start_date", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "end_date", true, false));
        // start_date already appeared for att_t, so the dept_t occurrence is start_date2 and the
        // later deptm_t one start_date3. The suffix counts every earlier input with that column
        // name, whatever its table.
        input.add(createInputColumn("", "b_m_department_t", "dept_t", "start_date2", true, false));
        input.add(createInputColumn("", "b_m_department_t", "dept_t", "end_date2", true, false));
        input.add(createInputColumn("", "b_m_department_t_i", "dept_ti", "locale_id", true, false));
        input.add(createInputColumn("", "b_m_department_main_t", "deptm_t", "start_date3", true, false));
        input.add(createInputColumn("", "b_m_department_main_t", "deptm_t", "end_date3", true, false));
        // UNION以降
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "user_cd2", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "start_date4", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "end_date4", true, false));
        input.add(createInputColumn("", "b_m_department_t", "dept_t", "start_date5", true, false));
        input.add(createInputColumn("", "b_m_department_t", "dept_t", "end_date5", true, false));
        input.add(createInputColumn("", "b_m_department_t_i", "dept_ti", "locale_id2", true, false));
        // Inputs from the NOT EXISTS derived table main_t come after the second branch's own
        // conditions, because the subquery appears later in the text. Column-to-column joins add
        // nothing.
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "user_cd3", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "start_date6", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att_t", "end_date6", true, false));
        input.add(createInputColumn("", "b_m_department_t", "dept_t", "start_date7", true, false));
        input.add(createInputColumn("", "b_m_department_t", "dept_t", "end_date7", true, false));
        input.add(createInputColumn("", "b_m_department_t_i", "dept_ti", "locale_id3", true, false));
        input.add(createInputColumn("", "b_m_department_main_t", "deptm_t", "start_date8", true, false));
        input.add(createInputColumn("", "b_m_department_main_t", "deptm_t", "end_date8", true, false));
        checkInputTest(input, sqlManager);

        // orderのチェック
        List<OrderByOutputColumn> order = new ArrayList<OrderByOutputColumn>();
        // ORDER BY mainflg names the output alias and matches the literal column, so it is kept
        // with all table fields empty.
        order.add(createOrderColumn(createOutputColumn("", "", "", "mainflg", "mainflg", ""), OrderingType.ASC,
                NullOrderingOption.NONE));
        checkOrderTest(order, sqlManager);
    }

    /**
     * SQL10(複数テーブルを別名付きで指定するもの)
     * 
     */
    public void test10() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Two aliased tables in a comma-separated FROM list. IS NOT NULL and the
            // column-to-column equalities are expected to give no inputs.
            sqlManager
                    .parseQuerySql("select mp.menu_id as menu_id from b_m_menu_post_b mp, b_m_department_attach_t da where da.user_cd = ? and da.start_date <= ? and da.end_date > ? and da.post_cd is not null and mp.company_cd = da.company_cd and mp.post_cd = da.post_cd");
        } catch (SQLParserException e) {
            //Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            //ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // In mp.menu_id as menu_id the alias equals the column name, and it is still recorded in
        // the alias slot.
        output.add(createOutputColumn("", "b_m_menu_post_b", "mp", "menu_id", "menu_id", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        input.add(createInputColumn("", "b_m_department_attach_t", "da", "user_cd", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "da", "start_date", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "da", "end_date", true, false));
        checkInputTest(input, sqlManager);

        // SQL10では、ORDERの設定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL11(ALIASなしの関数のチェック)
     *
     */
    public void test11() {
        SQLManager sqlManager = new SQLManager();
        try {
            // A schema-qualified table in mixed case, an aggregate without an alias in the select
            // list, and a HAVING clause that compares the aggregate with a number literal.
            sqlManager
                    .parseQuerySql("SELECT CustomerID,AVG(TotalDue) FROM Sales.SalesOrderHeader WHERE OrderDate = ? GROUP BY CustomerID HAVING AVG(TotalDue) >= 1000");
        } catch (SQLParserException e) {
            //Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            //ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // outputのチェック
        // ALIASなしの関数の場合、列名にcolumnx(xは連番)が設定される
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // The schema part of Sales.SalesOrderHeader is expected as the schema name, lower-cased
        // like the table.
        output.add(createOutputColumn("sales", "salesorderheader", "", "customerid", "", ""));
        // AVG(TotalDue) has no alias, so it is expected with the generated column name column1 and
        // function name avg. The table is filled in here, but the schema is expected empty.
        output.add(createOutputColumn("", "salesorderheader", "", "column1", "", "avg"));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // The HAVING literal 1000 gives no input, so only OrderDate = ? is expected.
        input.add(createInputColumn("sales", "salesorderheader", "", "orderdate", true, false));
        checkInputTest(input, sqlManager);

        // SQL11では、ORDERの設定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL12(副問い合わせを多数含むSQL)
     *
     */
    public void test12() {
        SQLManager sqlManager = new SQLManager();
        try {
            // A large statement that mixes derived tables, nested IN subqueries, LEFT JOINs with
            // parameters in their ON clauses, EXISTS subqueries, and unqualified columns over a
            // multi-table FROM. It checks input order and suffix numbering at scale.
            sqlManager
                    .parseQuerySql("SELECT category_name, b_bpw_m_process_def.process_def_cd, process_def_name, b_bpw_m_version.version_cd AS a_version_cd, version_name, note, b_bpw_m_version.draft_activity_cd, process_class_code, effective_date, b_bpw_m_version.end_date AS end_date, b_bpw_m_activity.activity_name , transfer_info.sub_recognition_flag FROM b_bpw_m_process_def, b_bpw_m_version, b_bpw_m_category, b_bpw_m_activity , (SELECT tgt_ver.process_def_cd, tgt_ver.category_cd, tgt_ver.version_cd AS version_cd,  tgt_ver.draft_activity_cd, tgt_tra.user_cd, max(tgt_tra.transfer_status) AS transfer_status FROM (SELECT ver.process_def_cd, ver.category_cd, ver.version_cd, ver.draft_activity_cd FROM b_bpw_m_version ver, (SELECT process_def_cd, category_cd, MAX(version_cd) AS version_cd FROM b_bpw_m_version in_ver WHERE in_ver.effective_date <= ? AND in_ver.end_date >= ? AND in_ver.category_cd IN (SELECT cat.category_cd FROM b_bpw_m_category cat ,b_bpw_m_authority aut WHERE cat.category_cd = aut.category_cd AND cat.invalid_flag = '0' AND aut.authority_flag = '0' AND  (aut.grouping_cd IN (?, ?, ?, ?, ?, ?)) ) GROUP BY in_ver.process_def_cd, in_ver.category_cd) max_ver WHERE ver.process_def_cd = max_ver.process_def_cd AND ver.version_cd = max_ver.version_cd) tgt_ver LEFT JOIN b_bpw_t_transfer chk_tra ON chk_tra.user_cd = ? AND chk_tra.process_def_cd = tgt_ver.process_def_cd AND chk_tra.version_cd = tgt_ver.version_cd AND chk_tra.activity_cd = tgt_ver.draft_activity_cd LEFT JOIN b_bpw_t_transfer tgt_tra ON tgt_tra.user_cd = ? AND tgt_tra.process_def_cd = tgt_ver.process_def_cd AND tgt_tra.transfer_start <= ? AND tgt_tra.transfer_end > ? AND (tgt_tra.version_cd = tgt_ver.version_cd OR tgt_tra.version_cd = '00000000000000000000') AND (tgt_tra.activity_cd = tgt_ver.draft_activity_cd OR tgt_tra.activity_cd = '00000000000000000000') GROUP BY tgt_ver.process_def_cd, tgt_ver.category_cd, tgt_ver.version_cd, tgt_ver.draft_activity_cd, tgt_tra.user_cd) effect_info LEFT JOIN b_bpw_t_transfer transfer_info ON transfer_info.user_cd = ? AND transfer_info.transfer_start <= ? AND transfer_info.transfer_end > ? AND transfer_info.process_def_cd = effect_info.process_def_cd AND transfer_info.transfer_status = effect_info.transfer_status AND ((transfer_info.transfer_status= '0' AND transfer_info.version_cd = '00000000000000000000' AND transfer_info.activity_cd = '00000000000000000000') OR (transfer_info.transfer_status= '1' AND transfer_info.version_cd = effect_info.version_cd AND transfer_info.activity_cd = '00000000000000000000') OR (transfer_info.transfer_status= '2' AND transfer_info.version_cd = effect_info.version_cd AND transfer_info.activity_cd = effect_info.draft_activity_cd)) WHERE effect_info.process_def_cd = b_bpw_m_process_def.process_def_cd AND effect_info.process_def_cd = b_bpw_m_version.process_def_cd AND effect_info.version_cd = b_bpw_m_version.version_cd AND effect_info.category_cd = b_bpw_m_category.category_cd AND b_bpw_m_version.process_def_cd = b_bpw_m_activity.process_def_cd AND b_bpw_m_version.version_cd = b_bpw_m_activity.version_cd AND b_bpw_m_version.draft_activity_cd = b_bpw_m_activity.activity_cd AND  ((EXISTS (SELECT b_bpw_m_run_user.user_cd FROM b_bpw_m_run_user, b_m_user_t WHERE b_bpw_m_activity.process_def_cd = b_bpw_m_run_user.process_def_cd AND b_bpw_m_activity.version_cd = b_bpw_m_run_user.version_cd AND b_bpw_m_activity.activity_cd = b_bpw_m_run_user.activity_cd AND b_bpw_m_run_user.user_cd = ? AND b_bpw_m_run_user.user_cd = b_m_user_t.user_cd AND b_m_user_t.start_date <= ? AND b_m_user_t.end_date > ?)) OR  (EXISTS (SELECT group_inf.process_def_cd FROM (SELECT par.process_def_cd, par.version_cd, par.activity_cd, par.company_cd AS company_cd, par.cd_kind AS parent_kind, par.post_cd AS parent_post, par.pair_no AS parent_no, cld.cd_kind AS child_kind, cld.post_cd AS child_post, cld.pair_no AS child_no FROM (SELECT run_exec.process_def_cd, run_exec.version_cd, run_exec.activity_cd, run_exec.company_cd, run_exec.cd_kind, run_exec.post_cd, run_exec.pair_no FROM b_bpw_m_run_executive run_exec, b_bpw_m_version ver,  (SELECT process_def_cd, MAX(ver.version_cd) AS version_cd FROM b_bpw_m_version ver WHERE ver.effective_date <= ? AND ver.end_date >= ? GROUP BY process_def_cd) max_ver WHERE max_ver.process_def_cd = ver.process_def_cd AND max_ver.version_cd = ver.version_cd AND ver.process_def_cd = run_exec.process_def_cd AND ver.version_cd = run_exec.version_cd AND ver.draft_activity_cd = run_exec.activity_cd AND run_exec.cd_kind IN ('01', '02', '03')) par LEFT JOIN b_bpw_m_run_executive cld ON (cld.process_def_cd = par.process_def_cd AND cld.version_cd = par.version_cd AND cld.activity_cd = par.activity_cd AND cld.pair_no = par.pair_no AND cld.cd_kind IN ('13', '14'))) group_inf WHERE group_inf.process_def_cd = b_bpw_m_activity.process_def_cd AND group_inf.version_cd = b_bpw_m_activity.version_cd AND group_inf.activity_cd = b_bpw_m_activity.activity_cd AND ((group_inf.parent_kind = '01' AND (((group_inf.parent_no = 'no_pair' AND EXISTS (SELECT att.user_cd FROM b_m_department_attach_t att WHERE group_inf.company_cd = att.company_cd AND group_inf.parent_post = att.department_cd AND att.user_cd = ? AND att.start_date <= ? AND att.end_date > ?)) OR (group_inf.child_kind = '14' AND EXISTS (SELECT att.user_cd FROM b_m_department_attach_t att WHERE group_inf.company_cd = att.company_cd AND group_inf.parent_post = att.department_cd AND group_inf.child_post = att.post_cd AND att.user_cd = ? AND att.start_date <= ? AND att.end_date > ?))) OR (group_inf.child_kind = '13' AND EXISTS (SELECT att.user_cd FROM b_m_department_attach_t att WHERE group_inf.company_cd = att.company_cd AND group_inf.parent_post = att.department_cd AND  (group_inf.child_post IN (?, ?, ?, ?, ?, ?))  AND att.user_cd = ? AND att.start_date <= ? AND att.end_date > ?)))) OR (group_inf.parent_kind = '02' AND ((group_inf.parent_no = 'no_pair' AND EXISTS (SELECT att.user_cd FROM b_m_public_group_attach_t att WHERE group_inf.company_cd = att.public_group_set_cd AND group_inf.parent_post = att.public_group_cd AND att.user_cd = ? AND att.start_date <= ? AND att.end_date > ?)) OR (group_inf.child_kind = '13' AND EXISTS (SELECT att.user_cd FROM b_m_public_group_attach_t att WHERE group_inf.company_cd = att.public_group_set_cd AND group_inf.parent_post = att.public_group_cd AND  (group_inf.child_post IN (?, ?, ?, ?, ?, ?))  AND att.user_cd = ? AND att.start_date <= ? AND att.end_date > ?)))) OR  (group_inf.parent_kind = '03' AND EXISTS (SELECT att.user_cd FROM b_m_user_t att WHERE  (group_inf.parent_post IN (?, ?, ?, ?, ?, ?))  AND att.user_cd = ? AND att.start_date <= ? AND att.end_date > ?)))))) AND b_bpw_m_process_def.invalid_flag = ?  AND sub_process_flag = ?  AND effective_date <= ?  AND b_bpw_m_version.end_date >= ?  AND b_bpw_m_activity.activity_type_cd = ?  ORDER BY process_def_name ASC");
        } catch (SQLParserException e) {
            //Failed to parse SQL Statement
            fail();
            e.printStackTrace();
        } catch (Exception e) {
            //ここがきたら、テストエラーの可能性大
            fail();
            e.printStackTrace();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // category_name is unqualified while FROM lists several tables and a derived table, so no
        // table is resolved and every table field stays empty.
        output.add(createOutputColumn("", "", "", "category_name", "", ""));
        // A column qualified by the table name itself fills the table name and leaves the table
        // alias empty.
        output.add(createOutputColumn("", "b_bpw_m_process_def", "", "process_def_cd", "", ""));
        output.add(createOutputColumn("", "", "", "process_def_name", "", ""));
        output.add(createOutputColumn("", "b_bpw_m_version", "", "version_cd", "a_version_cd", ""));
        output.add(createOutputColumn("", "", "", "version_name", "", ""));
        output.add(createOutputColumn("", "", "", "note", "", ""));
        output.add(createOutputColumn("", "b_bpw_m_version", "", "draft_activity_cd", "", ""));
        output.add(createOutputColumn("", "", "", "process_class_code", "", ""));
        output.add(createOutputColumn("", "", "", "effective_date", "", ""));
        output.add(createOutputColumn("", "b_bpw_m_version", "", "end_date", "end_date", ""));
        output.add(createOutputColumn("", "b_bpw_m_activity", "", "activity_name", "", ""));
        // transfer_info is the alias of a LEFT JOINed b_bpw_t_transfer, so both table name and
        // alias are filled.
        output.add(createOutputColumn("", "b_bpw_t_transfer", "transfer_info", "sub_recognition_flag", "", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // The first placeholders in the text belong to in_ver, a table inside the derived table
        // effect_info, so they lead the list.
        input.add(createInputColumn("", "b_bpw_m_version", "in_ver", "effective_date", true, false));
        input.add(createInputColumn("", "b_bpw_m_version", "in_ver", "end_date", true, false));

        // The six-placeholder IN list sits inside a nested IN subquery and is numbered grouping_cd
        // through grouping_cd6, with both flags off.
        input.add(createInputColumn("", "b_bpw_m_authority", "aut", "grouping_cd", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "aut", "grouping_cd2", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "aut", "grouping_cd3", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "aut", "grouping_cd4", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "aut", "grouping_cd5", false, false));
        input.add(createInputColumn("", "b_bpw_m_authority", "aut", "grouping_cd6", false, false));

        // chk_tra and tgt_tra alias the same table. chk_tra's user_cd is the first occurrence, so
        // tgt_tra's becomes user_cd2.
        input.add(createInputColumn("", "b_bpw_t_transfer", "chk_tra", "user_cd", true, false));

        input.add(createInputColumn("", "b_bpw_t_transfer", "tgt_tra", "user_cd2", true, false));
        input.add(createInputColumn("", "b_bpw_t_transfer", "tgt_tra", "transfer_start", true, false));
        input.add(createInputColumn("", "b_bpw_t_transfer", "tgt_tra", "transfer_end", true, false));

        // transfer_info's placeholders repeat names already used by tgt_tra, hence user_cd3,
        // transfer_start2 and transfer_end2.
        input.add(createInputColumn("", "b_bpw_t_transfer", "transfer_info", "user_cd3", true, false));
        input.add(createInputColumn("", "b_bpw_t_transfer", "transfer_info", "transfer_start2", true, false));
        input.add(createInputColumn("", "b_bpw_t_transfer", "transfer_info", "transfer_end2", true, false));

        // b_m_run_user is unaliased inside EXISTS, so it gets a table name only and an empty
        // alias.
        input.add(createInputColumn("", "b_bpw_m_run_user", "", "user_cd4", true, false));

        // b_m_user_t.start_date is the first start_date input in the statement, so it has no
        // suffix. end_date already occurred for in_ver, so this one becomes end_date2.
        input.add(createInputColumn("", "b_m_user_t", "", "start_date", true, false));
        input.add(createInputColumn("", "b_m_user_t", "", "end_date2", true, false));

        // ver.effective_date is the second effective_date input and ver.end_date the third
        // end_date, in the innermost max_ver subquery.
        input.add(createInputColumn("", "b_bpw_m_version", "ver", "effective_date2", true, false));
        input.add(createInputColumn("", "b_bpw_m_version", "ver", "end_date3", true, false));

        // Each att EXISTS branch adds user_cd, start_date and end_date with the running suffixes.
        // This start_date is the second overall, after b_m_user_t's.
        input.add(createInputColumn("", "b_m_department_attach_t", "att", "user_cd5", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att", "start_date2", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att", "end_date4", true, false));

        input.add(createInputColumn("", "b_m_department_attach_t", "att", "user_cd6", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att", "start_date3", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att", "end_date5", true, false));

        // group_inf is a derived table, so IN lists against its columns have no base table and
        // keep only the alias. The child_post numbering continues in the later block as
        // child_post7 onward.
        input.add(createInputColumn("", "", "group_inf", "child_post", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post2", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post3", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post4", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post5", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post6", false, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att", "user_cd7", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att", "start_date4", true, false));
        input.add(createInputColumn("", "b_m_department_attach_t", "att", "end_date6", true, false));

        // The b_m_public_group_attach_t branches reuse the alias att from the department branches.
        // The table is resolved per subquery, while the suffix counters run on regardless.
        input.add(createInputColumn("", "b_m_public_group_attach_t", "att", "user_cd8", true, false));
        input.add(createInputColumn("", "b_m_public_group_attach_t", "att", "start_date5", true, false));
        input.add(createInputColumn("", "b_m_public_group_attach_t", "att", "end_date7", true, false));

        input.add(createInputColumn("", "", "group_inf", "child_post7", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post8", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post9", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post10", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post11", false, false));
        input.add(createInputColumn("", "", "group_inf", "child_post12", false, false));
        input.add(createInputColumn("", "b_m_public_group_attach_t", "att", "user_cd9", true, false));
        input.add(createInputColumn("", "b_m_public_group_attach_t", "att", "start_date6", true, false));
        input.add(createInputColumn("", "b_m_public_group_attach_t", "att", "end_date8", true, false));

        // The third EXISTS branch follows the same pattern with parent_post: six IN placeholders
        // against group_inf, with both flags off.
        input.add(createInputColumn("", "", "group_inf", "parent_post", false, false));
        input.add(createInputColumn("", "", "group_inf", "parent_post2", false, false));
        input.add(createInputColumn("", "", "group_inf", "parent_post3", false, false));
        input.add(createInputColumn("", "", "group_inf", "parent_post4", false, false));
        input.add(createInputColumn("", "", "group_inf", "parent_post5", false, false));
        input.add(createInputColumn("", "", "group_inf", "parent_post6", false, false));
        // The final EXISTS reuses att for b_m_user_t, which brings user_cd to user_cd10.
        input.add(createInputColumn("", "b_m_user_t", "att", "user_cd10", true, false));
        input.add(createInputColumn("", "b_m_user_t", "att", "start_date7", true, false));
        input.add(createInputColumn("", "b_m_user_t", "att", "end_date9", true, false));

        // These are the trailing top-level conditions. Qualified columns get their table, while
        // unqualified sub_process_flag and effective_date stay tableless; effective_date is the
        // third occurrence, hence effective_date3.
        input.add(createInputColumn("", "b_bpw_m_process_def", "", "invalid_flag", true, false));
        input.add(createInputColumn("", "", "", "sub_process_flag", true, false));
        input.add(createInputColumn("", "", "", "effective_date3", true, false));

        // end_date10 is the tenth end_date input in the statement.
        input.add(createInputColumn("", "b_bpw_m_version", "", "end_date10", true, false));

        // The last top-level placeholder. Its column name appears nowhere earlier, so it has no
        // suffix.
        input.add(createInputColumn("", "b_bpw_m_activity", "", "activity_type_cd", true, false));
        checkInputTest(input, sqlManager);

        // orderのチェック
        List<OrderByOutputColumn> order = new ArrayList<OrderByOutputColumn>();
        // process_def_name is selected, so the ORDER BY entry is kept. Being unqualified, it
        // carries no table.
        order.add(createOrderColumn(createOutputColumn("", "", "", "process_def_name", "", ""), OrderingType.ASC,
                NullOrderingOption.NONE));
        checkOrderTest(order, sqlManager);
    }

    /**
     * SQL13(in句のパラメータが1つのもの)
     * 
     */
    public void test13() {
        SQLManager sqlManager = new SQLManager();
        try {
            // An IN list that holds exactly one placeholder.
            sqlManager.parseQuerySql("SELECT aa, bb FROM in_test WHERE aa IN(?)");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "in_test", "", "aa", "", ""));
        output.add(createOutputColumn("", "in_test", "", "bb", "", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // This and test25's a in(?) are the only cases with the list flag set: a
        // single-placeholder IN yields one input with both flags on. The multi-placeholder lists
        // in test8 and test25 behave differently.
        input.add(createInputColumn("", "in_test", "", "aa", true, true));
        checkInputTest(input, sqlManager);

        // SQL13では、ORDERの設定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL14(in句にsubquery)
     * </br>小文字で記述
     */
    public void test14() {
        SQLManager sqlManager = new SQLManager();
        try {
            // IN with a subquery instead of a value list. The outer aa is not expected as an
            // input; only the subquery's LIKE parameter is.
            sqlManager.parseQuerySql("SELECT aa, bb FROM in_test WHERE aa IN(select xx from bb_tbl where xx like ?)");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "in_test", "", "aa", "", ""));
        output.add(createOutputColumn("", "in_test", "", "bb", "", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // The input takes its table from the subquery's own FROM (bb_tbl), not from the outer
        // in_test.
        input.add(createInputColumn("", "bb_tbl", "", "xx", true, false));
        checkInputTest(input, sqlManager);

        // SQL14では、ORDERの設定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL15(ORDER BYのテーブル指定なし)
     */
    public void test15() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The ORDER BY column is unqualified. It is expected to resolve to in_test, like the
            // matching output column.
            sqlManager.parseQuerySql("SELECT aa, bb FROM in_test ORDER BY aa ASC");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "in_test", "", "aa", "", ""));
        output.add(createOutputColumn("", "in_test", "", "bb", "", ""));
        checkOutputTest(output, sqlManager);

        // SQL15では、INPUTの設定はない
        assertTrue(sqlManager.getInputList().isEmpty());

        // orderのチェック
        List<OrderByOutputColumn> order = new ArrayList<OrderByOutputColumn>();
        order.add(createOrderColumn(createOutputColumn("", "in_test", "", "aa", "", ""), OrderingType.ASC,
                NullOrderingOption.NONE));
        checkOrderTest(order, sqlManager);
    }

    /**
     * SQL16(whereの後に、テーブル名付きで指定する構文)
     */
    public void test16() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The placeholder is on the left and a table-qualified column on the right. The input
            // is still named after the column, and the table alias stays empty because the
            // qualifier is the table name itself.
            sqlManager.parseQuerySql("SELECT aa, bb FROM in_test where ? = in_test.aa");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "in_test", "", "aa", "", ""));
        output.add(createOutputColumn("", "in_test", "", "bb", "", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        input.add(createInputColumn("", "in_test", "", "aa", true, false));
        checkInputTest(input, sqlManager);

        // SQL16では、ORDERの設定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL17(in句の中に副問い合わせあり)
     */
    public void test17() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The table is literally named table. Inputs are expected in text order, so the
            // subquery's parameter comes before the outer c = ?.
            sqlManager.parseQuerySql("select a, b from table where a in(select a from tableB where b = ?) and c = ?");
        } catch (SQLParserException e) {
            //Failed to parse SQL Statement
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            //ここがきたら、テストエラーの可能性大
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "table", "", "a", "", ""));
        output.add(createOutputColumn("", "table", "", "b", "", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // tableB is expected lower-cased to tableb.
        input.add(createInputColumn("", "tableb", "", "b", true, false));
        input.add(createInputColumn("", "table", "", "c", true, false));
        checkInputTest(input, sqlManager);

        // SQL17ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL18(order byのNULLS指定)
     */
    public void test18() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Two ORDER BY items with different directions; only the second carries a NULLS
            // clause.
            sqlManager.parseQuerySql("SELECT aa, bb FROM in_test ORDER BY aa ASC, bb DESC NULLS LAST");
        } catch (SQLParserException e) {
            //Failed to parse SQL Statement
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            //ここがきたら、テストエラーの可能性大
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "in_test", "", "aa", "", ""));
        output.add(createOutputColumn("", "in_test", "", "bb", "", ""));
        checkOutputTest(output, sqlManager);

        // SQL18ではinputの設定はない
        assertTrue(sqlManager.getInputList().isEmpty());

        // orderのチェック
        List<OrderByOutputColumn> order = new ArrayList<OrderByOutputColumn>();
        order.add(createOrderColumn(createOutputColumn("", "in_test", "", "aa", "", ""), OrderingType.ASC,
                NullOrderingOption.NONE));
        // DESC NULLS LAST maps to OrderingType.DESC and NullOrderingOption.NULLS_LAST. The first
        // item has no NULLS clause and keeps NONE.
        order.add(createOrderColumn(createOutputColumn("", "in_test", "", "bb", "", ""), OrderingType.DESC,
                NullOrderingOption.NULLS_LAST));
        checkOrderTest(order, sqlManager);
    }

    /**
     * SQL19(テーブル名指定のない"*")
     */
    public void test19() {
        SQLManager sqlManager = new SQLManager();
        try {
            // SELECT * gives no output entries. Placeholders on either side of = are named after
            // the compared column, and c = 1 has no placeholder.
            sqlManager.parseQuerySql("SELECT * FROM in_test where a = ? and ? = b and c = 1 ");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL19ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        input.add(createInputColumn("", "in_test", "", "a", true, false));
        input.add(createInputColumn("", "in_test", "", "b", true, false));
        checkInputTest(input, sqlManager);

        // SQL19ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL20(betweenの対象がカラム指定のないもの)
     */
    public void test20() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The placeholder is compared only against number literals, so there is no column to
            // name it after.
            sqlManager.parseQuerySql("SELECT * FROM in_test where ? between 1 and 10");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL20ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // The generated name is param1, with both flags off and every table field empty.
        input.add(createInputColumn("", "", "", "param1", false, false));
        checkInputTest(input, sqlManager);

        // SQL20ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL21(betweenの範囲がパラメータのもの)
     */
    public void test21() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Both bounds of BETWEEN are placeholders.
            sqlManager.parseQuerySql("SELECT * FROM in_test where a between ? and ?");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL21ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // The lower bound is expected as morethan_a and the upper as lessthan_a, each a prefix
        // added to the column name. Both have the runtime option off.
        input.add(createInputColumn("", "in_test", "", "morethan_a", false, false));
        input.add(createInputColumn("", "in_test", "", "lessthan_a", false, false));
        checkInputTest(input, sqlManager);

        // SQL21ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL22("*"の対象がスキーマ指定ありのもの)
     */
    public void test22() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The same as test21, except the table carries a schema, which is expected on both
            // inputs.
            sqlManager.parseQuerySql("SELECT * FROM sample.in_test where a between ? and ?");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL22ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        input.add(createInputColumn("sample", "in_test", "", "morethan_a", false, false));
        input.add(createInputColumn("sample", "in_test", "", "lessthan_a", false, false));
        checkInputTest(input, sqlManager);

        // SQL22ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL23(likeの後にescapeがあるものは除外する)
     */
    public void test23() {
        SQLManager sqlManager = new SQLManager();
        try {
            // LIKE with an ESCAPE clause. The escape character is a literal and is not expected to
            // yield an input, while the LIKE placeholder still does, with the runtime option on.
            sqlManager.parseQuerySql("SELECT * FROM sample.in_test where a like ? escape '$'");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL23ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        input.add(createInputColumn("sample", "in_test", "", "a", true, false));
        checkInputTest(input, sqlManager);

        // SQL23ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL24("*"の対象がスキーマ指定ありで、カラム指定なし)
     */
    public void test24() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The statement names no select columns and has no WHERE and no ORDER BY, so all three
            // lists are expected empty.
            sqlManager.parseQuerySql("SELECT * FROM sample.in_test");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL24ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());
        // SQL24ではinputの指定はない
        assertTrue(sqlManager.getInputList().isEmpty());

        // SQL24ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL25(in句のパラメータが複数のもの)
     * 
     */
    public void test25() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Three IN lists: one placeholder, three placeholders, and placeholders mixed with
            // literals.
            sqlManager.parseQuerySql("SELECT * FROM sample.in_test where a in(?) and b in(?,?,?) and c in(?,'a','b',?)");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL25ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // a in(?) has a single placeholder, so both flags are set, as in test13.
        input.add(createInputColumn("sample", "in_test", "", "a", true, true));
        // b's three placeholders become b, b2 and b3, each with both flags off.
        input.add(createInputColumn("sample", "in_test", "", "b", false, false));
        input.add(createInputColumn("sample", "in_test", "", "b2", false, false));
        input.add(createInputColumn("sample", "in_test", "", "b3", false, false));
        // c in(?,'a','b',?) has two placeholders among literals. Only the placeholders count,
        // giving c and c2, and the list flag stays off.
        input.add(createInputColumn("sample", "in_test", "", "c", false, false));
        input.add(createInputColumn("sample", "in_test", "", "c2", false, false));
        checkInputTest(input, sqlManager);

        // SQL25ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL26(aliasがついたものがあるSQL)
     * 
     */
    public void test26() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Mixes schema-qualified tables with an AS alias and a bare alias, a column alias, an
            // aliased literal and an unaliased aggregate. The join condition a.id = b.id holds no
            // placeholder.
            sqlManager
                    .parseQuerySql("SELECT a.id, a.name, b.category_id, b.category as category_name, '1' as number, AVG(total) FROM sample.in_test as a, sample.in_table b where a.id = b.id");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // The schema sample and the aliases a and b are expected on every column read through a
        // table.
        output.add(createOutputColumn("sample", "in_test", "a", "id", "", ""));
        output.add(createOutputColumn("sample", "in_test", "a", "name", "", ""));
        output.add(createOutputColumn("sample", "in_table", "b", "category_id", "", ""));
        output.add(createOutputColumn("sample", "in_table", "b", "category", "category_name", ""));
        // number : '1' as numberでカラム名とカラム別名が違う。この場合は、カラムの別名をとる。
        // カラム別名が"number"、それ以外の項目は空文字で保持する。
        output.add(createOutputColumn("", "", "", "number", "number", ""));
        // ALIASなしの関数は、列名がcolumnxになる。
        output.add(createOutputColumn("", "", "", "column1", "", "avg"));
        // The aggregate entry has an empty table because total is unqualified over two tables,
        // unlike test11's single-table case.
        checkOutputTest(output, sqlManager);

        // SQL26では、inputの変数はない
        assertTrue(sqlManager.getInputList().isEmpty());

        // SQL26では、orderの指定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL27
     * 
     */
    public void test27() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Two scalar subqueries in the select list, each with a placeholder, plus a
            // parenthesised LEFT JOIN, GROUP BY, and four ORDER BY items of which only two are
            // selected columns.
            sqlManager
                    .parseQuerySql("SELECT b.url,b.link_cd, a.category_cd, b.page_setting, COUNT(c.sequence) as status,(SELECT value FROM b_m_portlet_title_info WHERE title_type = 'link_category' AND identification_id = a.category_cd AND item_type = 'name' AND locale = ? ) AS category_name, (SELECT value FROM b_m_portlet_title_info WHERE title_type = 'link_info' AND identification_id = b.link_cd AND item_type = 'name' AND locale = ? ) AS link_name FROM (b_m_link_category a  LEFT JOIN  b_m_link_info b  ON  a.category_cd = b.category_cd  )  LEFT JOIN  b_m_sso_setting c ON  b.link_cd=c.link_cd WHERE a.link_group_cd = ? AND b.link_group_cd = ? GROUP BY b.url,b.link_cd,a.category_cd ,b.page_setting, a.sort_key, b.sort_key ORDER BY a.sort_key, a.category_cd, b.sort_key, b.link_cd");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "b_m_link_info", "b", "url", "", ""));
        output.add(createOutputColumn("", "b_m_link_info", "b", "link_cd", "", ""));
        output.add(createOutputColumn("", "b_m_link_category", "a", "category_cd", "", ""));
        output.add(createOutputColumn("", "b_m_link_info", "b", "page_setting", "", ""));
        // COUNT(c.sequence) as status is expected with column and alias status and function count.
        // Its table is not resolved, although c is qualified.
        output.add(createOutputColumn("", "", "", "status", "status", "count"));
        // An aliased scalar subquery is recorded as its inner selected column value, with the
        // subquery's table and the outer alias. The next line repeats this for link_name.
        output.add(createOutputColumn("", "b_m_portlet_title_info", "", "value", "category_name", ""));
        output.add(createOutputColumn("", "b_m_portlet_title_info", "", "value", "link_name", ""));
        checkOutputTest(output, sqlManager);

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // The scalar-subquery placeholders come first because they precede WHERE in the text, and
        // the second locale becomes locale2.
        input.add(createInputColumn("", "b_m_portlet_title_info", "", "locale", true, false));
        input.add(createInputColumn("", "b_m_portlet_title_info", "", "locale2", true, false));
        input.add(createInputColumn("", "b_m_link_category", "a", "link_group_cd", true, false));
        // b.link_group_cd follows a.link_group_cd, so it gets suffix 2 even though its table
        // differs.
        input.add(createInputColumn("", "b_m_link_info", "b", "link_group_cd2", true, false));
        checkInputTest(input, sqlManager);

        // orderのチェック
        List<OrderByOutputColumn> order = new ArrayList<OrderByOutputColumn>();
        // a.sort_key and b.sort_key are not selected, so they are not added. That leaves
        // a.category_cd and b.link_cd in their original relative order.
        order.add(createOrderColumn(createOutputColumn("", "b_m_link_category", "a", "category_cd", "",
                ""), OrderingType.ASC, NullOrderingOption.NONE));
        order.add(createOrderColumn(createOutputColumn("", "b_m_link_info", "b", "link_cd", "", ""),
                OrderingType.ASC, NullOrderingOption.NONE));
        checkOrderTest(order, sqlManager);
    }

    /**
     * SQL28
     */
    public void test28() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Star selections over a derived table and over two plain tables.
            sqlManager.parseQuerySql("select a.*, b.*, cc.* from (select aa, bb from sample) a, b, c cc");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // a.* expands to the derived table's columns aa and bb, attributed to its inner table
        // sample with alias a. b.* and cc.* are expected to add nothing, since no columns are
        // known for those tables.
        output.add(createOutputColumn("", "sample", "a", "aa", "", ""));
        output.add(createOutputColumn("", "sample", "a", "bb", "", ""));
        checkOutputTest(output, sqlManager);

        // SQL28では、inputの変数はない
        assertTrue(sqlManager.getInputList().isEmpty());

        // SQL28では、orderの指定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL29
     */
    public void test29() {
        SQLManager sqlManager = new SQLManager();
        try {
            sqlManager.parseQuerySql("select a.*, b.*, cc.col from (select aa, bb from sample) a, b, c cc");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        output.add(createOutputColumn("", "sample", "a", "aa", "", ""));
        output.add(createOutputColumn("", "sample", "a", "bb", "", ""));
        // The explicit column read through alias cc resolves to table c; this third entry is the
        // only difference from test28.
        output.add(createOutputColumn("", "c", "cc", "col", "", ""));
        checkOutputTest(output, sqlManager);

        // SQL29では、inputの変数はない
        assertTrue(sqlManager.getInputList().isEmpty());

        // SQL29では、orderの指定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL30 where句で"val1" = "val2"の形式をもつもの
     * 
     */
    public void test30() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Both sides of = are placeholders, so neither can be named after a column.
            sqlManager.parseQuerySql("select * from table where ? = ?");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL30ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // 無名列名になっている
        input.add(createInputColumn("", "", "", "param1", false, false));
        // Generated names are numbered in text order: param1, then param2.
        input.add(createInputColumn("", "", "", "param2", false, false));
        checkInputTest(input, sqlManager);

        // SQL30ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL31 where句で"val1" like 列名の形式をもつもの
     */
    public void test31() {
        SQLManager sqlManager = new SQLManager();
        try {
            // The placeholder sits on the left of LIKE and a bare column on the right.
            sqlManager.parseQuerySql("select * from table where ? like hoge");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // SQL31ではoutputの指定はない
        assertTrue(sqlManager.getOutputList().isEmpty());

        // inputのチェック
        List<InputColumn> input = new ArrayList<InputColumn>();
        // 無名列名になっている
        input.add(createInputColumn("", "", "", "param1", false, false));
        // Unlike ? = b in test19, the input is not named after hoge: it gets the generated name
        // param1, with no table and the runtime option off.
        checkInputTest(input, sqlManager);

        // SQL31ではorderの指定はない
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL32 四則演算の計算(足し算)
     * 
     */
    public void test32() {
        SQLManager sqlManager = new SQLManager();
        try {
            // Arithmetic over two columns, with an alias.
            sqlManager.parseQuerySql("select aa + bb as cc from sample_tbl");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // The expression is recorded under its alias as both column and alias name, with table
        // sample_tbl and the operator as function name add. The operands aa and bb are not listed
        // separately.
        output.add(createOutputColumn("", "sample_tbl", "", "cc", "cc", "add"));
        checkOutputTest(output, sqlManager);

        // SQL32ではinputの指定はない
        assertTrue(sqlManager.getInputList().isEmpty());
        // SQL32ではorderの指定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL33 四則演算の計算(引き算)
     * 
     */
    public void test33() {
        SQLManager sqlManager = new SQLManager();
        try {
            sqlManager.parseQuerySql("select aa - bb as cc from sample_tbl");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // Minus maps to function name subtract; everything else matches test32.
        output.add(createOutputColumn("", "sample_tbl", "", "cc", "cc", "subtract"));
        checkOutputTest(output, sqlManager);

        // SQL33ではinputの指定はない
        assertTrue(sqlManager.getInputList().isEmpty());
        // SQL33ではorderの指定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL34 四則演算の計算(掛け算)
     * 
     */
    public void test34() {
        SQLManager sqlManager = new SQLManager();
        try {
            sqlManager.parseQuerySql("select aa * bb as cc from sample_tbl");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // Multiplication maps to function name multiply.
        output.add(createOutputColumn("", "sample_tbl", "", "cc", "cc", "multiply"));
        checkOutputTest(output, sqlManager);

        // SQL34ではinputの指定はない
        assertTrue(sqlManager.getInputList().isEmpty());
        // SQL34ではorderの指定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * SQL35 四則演算の計算(割り算)
     * 
     */
    public void test35() {
        SQLManager sqlManager = new SQLManager();
        try {
            sqlManager.parseQuerySql("select aa / bb as cc from sample_tbl");
        } catch (SQLParserException e) {
            e.printStackTrace();
            fail();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }

        // outputのチェック
        List<OutputColumn> output = new ArrayList<OutputColumn>();
        // Division maps to function name divide.
        output.add(createOutputColumn("", "sample_tbl", "", "cc", "cc", "divide"));
        checkOutputTest(output, sqlManager);

        // SQL35ではinputの指定はない
        assertTrue(sqlManager.getInputList().isEmpty());
        // SQL35ではorderの指定なし
        assertTrue(sqlManager.getOrderList().isEmpty());
    }

    /**
     * InputColumn用のテストデータを作成する。
     * @param schemaName
     *            スキーマ名
     * @param tableName
     *            テーブル名
     * @param tableAliasName
     *            テーブル別名
     * @param columnName
     *            列名
     * @param enableRuntimeOption
     *            実行時オプションの有効フラグ
     * @param list
     *            リストフラグ
     * @return InputColumn
     */
    private InputColumn createInputColumn(String schemaName, String tableName, String tableAliasName, String columnName,
            boolean enableRuntimeOption, boolean list) {
        // Builds an expected InputColumn through the static factory eINSTANCE; the remaining lines
        // only set fields.
        InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
        inputColumn.setColumnName(columnName);
        inputColumn.setSchemaName(schemaName);
        inputColumn.setTableName(tableName);
        inputColumn.setTableAliasName(tableAliasName);
        // The column alias is null on every expected input, so checkInputTest requires the manager
        // to leave it null as well.
        inputColumn.setColumnAliasName(null);
        inputColumn.setEnableRuntimeOption(enableRuntimeOption);
        // The list flag is set only for single-placeholder IN lists (test13 and test25's a); every
        // other call passes false.
        inputColumn.setList(list);
        return inputColumn;
    }

    /**
     * OutputColumn用のテストデータを作成する。
     * @param schemaName
     *            スキーマ名
     * @param tableName
     *            テーブル名
     * @param tableAliasName
     *            テーブル別名
     * @param columnName
     *            列名
     * @param columnAliasName
     *            列別名
     * @param functionName
     *            関数名
     * @return OutputColumn
     */
    private OutputColumn createOutputColumn(String schemaName, String tableName, String tableAliasName,
            String columnName, String columnAliasName, String functionName) {
        // Builds an expected OutputColumn through the same factory. It serves both checkOutputTest
        // and, wrapped, checkOrderTest.
        OutputColumn outputColumn = DaoFactory.eINSTANCE.createOutputColumn();
        outputColumn.setColumnName(columnName);
        outputColumn.setColumnAliasName(columnAliasName);
        outputColumn.setTableAliasName(tableAliasName);
        outputColumn.setTableName(tableName);
        outputColumn.setSchemaName(schemaName);
        outputColumn.setFunctionName(functionName);
        return outputColumn;
    }

    /**
     * OrderColumn用のテストデータを作成する。
     * @param column
     *            OutputColumn
     * @param orderType
     *            並び順
     * @param nullOption
     *            Null時の順序
     * @return OrderByOutputColumn
     */
    private OrderByOutputColumn createOrderColumn(OutputColumn column, OrderingType orderType,
            NullOrderingOption nullOption) {
        // Wraps an expected output column with a direction and a null-ordering option. Later, only
        // the wrapped column's names and the enums' names are compared.
        OrderByOutputColumn orderColumn = DaoFactory.eINSTANCE.createOrderByOutputColumn();
        orderColumn.setOutputColumn(column);
        orderColumn.setOrderingType(orderType);
        orderColumn.setNullOrderingOption(nullOption);

        return orderColumn;
    }

    /**
     * InputList用のテストチェック
     * 
     * @param inputList
     *            チェック用リスト
     * @param sqlManager
     *            テスト結果
     */
    private void checkInputTest(List<InputColumn> inputList, SQLManager sqlManager) {
        // Reads the list left in the manager by the last parseQuerySql call.
        List<InputColumn> list = sqlManager.getInputList();
        // Size is checked first, so a missing or extra entry fails here before any field
        // comparison, and the loop below can index both lists with the same i.
        assertEquals(inputList.size(), list.size());
        for (int i = 0; i < list.size(); i++) {
            assertEquals(inputList.get(i).getSchemaName(), list.get(i).getSchemaName());
            assertEquals(inputList.get(i).getTableName(), list.get(i).getTableName());
            assertEquals(inputList.get(i).getTableAliasName(), list.get(i).getTableAliasName());
            assertEquals(inputList.get(i).getColumnName(), list.get(i).getColumnName());
            // The expected value is null from createInputColumn; assertEquals treats two nulls as
            // equal.
            assertEquals(inputList.get(i).getColumnAliasName(), list.get(i).getColumnAliasName());
            assertEquals(inputList.get(i).isEnableRuntimeOption(), list.get(i).isEnableRuntimeOption());
            // The list flag is compared after the runtime option. Together they separate
            // single-placeholder IN inputs from plain comparisons and from multi-value IN entries.
            assertEquals(inputList.get(i).isList(), list.get(i).isList());
        }
    }

    /**
     * OutputList用のテストチェック
     * 
     * @param outputList
     *            チェック用リスト
     * @param sqlManager
     *            テスト結果
     */
    private void checkOutputTest(List<OutputColumn> outputList, SQLManager sqlManager) {
        // Reads the output list produced by the parse; a SELECT * statement is expected to leave
        // it empty.
        List<OutputColumn> list = sqlManager.getOutputList();
        // The size check makes the loop below safe to index both lists by i.
        assertEquals(outputList.size(), list.size());
        for (int i = 0; i < list.size(); i++) {
            assertEquals(outputList.get(i).getSchemaName(), list.get(i).getSchemaName());
            assertEquals(outputList.get(i).getTableName(), list.get(i).getTableName());
            assertEquals(outputList.get(i).getTableAliasName(), list.get(i).getTableAliasName());
            assertEquals(outputList.get(i).getColumnName(), list.get(i).getColumnName());
            assertEquals(outputList.get(i).getColumnAliasName(), list.get(i).getColumnAliasName());
            // The function name is compared only for outputs. It holds an aggregate such as avg or
            // count, or an operator name such as add.
            assertEquals(outputList.get(i).getFunctionName(), list.get(i).getFunctionName());
        }
    }

    /**
     * OrderList用のテストチェック
     * 
     * @param orderList
     *            チェック用リスト
     * @param sqlManager
     *            テスト結果
     */
    private void checkOrderTest(List<OrderByOutputColumn> orderList, SQLManager sqlManager) {
        List<OrderByOutputColumn> list = sqlManager.getOrderList();
        // The size check catches ORDER BY items that should have been skipped because their column
        // is not selected.
        assertEquals(orderList.size(), list.size());
        for (int i = 0; i < list.size(); i++) {
            // Each order entry is checked through its wrapped OutputColumn, starting with the
            // column name.
            assertEquals(orderList.get(i).getOutputColumn().getColumnName(), list.get(i).getOutputColumn()
                    .getColumnName());
            // Enum values are compared through getName().
            assertEquals(orderList.get(i).getOrderingType().getName(), list.get(i).getOrderingType().getName());
            assertEquals(orderList.get(i).getNullOrderingOption().getName(), list.get(i).getNullOrderingOption()
                    .getName());

            // The wrapped column's alias is not among the compared fields. An ORDER BY entry
            // reached through an output alias, as in test4, is therefore checked by its base
            // column and table.
            assertEquals(orderList.get(i).getOutputColumn().getTableName(), list.get(i).getOutputColumn()
                    .getTableName());
            assertEquals(orderList.get(i).getOutputColumn().getTableAliasName(), list.get(i).getOutputColumn()
                    .getTableAliasName());
            assertEquals(orderList.get(i).getOutputColumn().getSchemaName(), list.get(i).getOutputColumn()
                    .getSchemaName());
            assertEquals(orderList.get(i).getOutputColumn().getFunctionName(), list.get(i).getOutputColumn()
                    .getFunctionName());
        }
    }
}
