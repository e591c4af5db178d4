package jp.co.eldeto.foundation.master.company;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMainTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.PlainCompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.MasterContext;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.common.search.AppCmnSearchCondition;
import jp.co.eldeto.foundation.master.company.model.AttachedUserListNode;
import jp.co.eldeto.foundation.master.company.model.CompanyPost;
import jp.co.eldeto.foundation.master.company.model.CompanyPostBizKey;
import jp.co.eldeto.foundation.master.company.model.CompanyPostListNode;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.DepartmentListNode;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.master.user.model.UserListNode;

/**
 * Companies, their departments and posts, and the users attached to them, as the data store of the
 * session's login group keeps them (the data store's company manager, and its tables where that
 * manager has no query for it). A company holds one department set, coded as the company itself, and
 * is its own root department. The search conditions carry no filter the data store knows; the lists
 * come in the data store's order.
 */
public class CompanyManager {

    /**
     * All lookups go through this manager, except the table queries run by select.
     */
    private final jp.co.eldeto.foundation.datastore.application.domain.company.CompanyManager manager;

    /** The manager of the user on the data store of the session's login group. */
    public CompanyManager(String userId, Locale locale) throws BizApiException {
        try {
            this.manager = jp.co.eldeto.foundation.datastore.application.domain.company.CompanyManager
                    .getCompanyManager(userId, MasterContext.getLoginGroupId());
        } catch (ManagerException e) {
            throw new BizApiException(e);
        }
    }

    /** The department valid on the date; null when it is not stored or has no term on the date. */
    public jp.co.eldeto.foundation.master.company.model.Department getDepartment(DepartmentBizKey bizKey, Date date,
            Locale locale, boolean withExtension) throws BizApiException {
        Department department = find(bizKey);
        // A department that is stored but has no term covering the date gives null, the same as
        // one that is not stored.
        if (department == null || department.getDepartmentTerminable(date) == null) {
            return null;
        }
        // The model keeps the date, so its later locale lookups read the names valid on that day.
        return new jp.co.eldeto.foundation.master.company.model.Department(department, date);
    }

    /** The terms of the department. */
    public ITerm[] getDepartmentTermList(DepartmentBizKey bizKey) throws BizApiException {
        Department department = find(bizKey);
        // An unknown department gives an empty array, not null.
        return department == null ? new ITerm[0] : MasterContext.toTerms(department.getTerms());
    }

    /** The terms in which the user is attached to the department. */
    public ITerm[] getUserAttachTermList(DepartmentBizKey bizKey, UserBizKey userBizKey) throws BizApiException {
        try {
            // the data store's manager takes the user first, then the company and the department
            DepartmentAttach attach = manager.getDepartmentAttach(userBizKey.getUserCd(), bizKey.getCompanyCd(),
                    bizKey.getDepartmentCd());
            // With no attachment this gives null rather than an empty array, so callers must check
            // for it.
            return attach == null ? null : MasterContext.toTerms(attach.getTerms());
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /**
     * The users attached to the department on the date; with mainOnly, only those whose main
     * department it is.
     */
    public AttachedUserListNode[] listUserWithDepartment(DepartmentBizKey bizKey, AppCmnSearchCondition condition,
            boolean mainOnly, Date date, Locale locale) throws BizApiException {
        try {
            List<AttachedUserListNode> list = new ArrayList<AttachedUserListNode>();
            // With mainOnly, each member costs one more data store lookup of the user's main
            // department (see isMain).
            for (User user : manager.getMember(bizKey.getCompanyCd(), bizKey.getDepartmentCd(), date)) {
                if (!mainOnly || isMain(user.getUserCode(), bizKey.getCompanyCd(), bizKey.getDepartmentCd(), date)) {
                    list.add(new AttachedUserListNode(user.getUserCode()));
                }
            }
            return list.toArray(new AttachedUserListNode[0]);
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /** The departments the user is attached to on the date; with mainOnly, the main one only. */
    public DepartmentListNode[] listDepartmentWithUser(UserBizKey userBizKey, AppCmnSearchCondition condition,
            boolean mainOnly, Date date, Locale locale) throws BizApiException {
        try {
            List<DepartmentListNode> list = new ArrayList<DepartmentListNode>();
            for (Department department : manager.getAttachedDepartments(userBizKey.getUserCd(), date)) {
                if (!mainOnly || isMain(userBizKey.getUserCd(), department.getCompanyCode(),
                        department.getDepartmentCode(), date)) {
                    // The company code also fills the department set code, since a company holds
                    // one set coded as itself.
                    list.add(new DepartmentListNode(department.getCompanyCode(), department.getCompanyCode(),
                            department.getDepartmentCode()));
                }
            }
            return list.toArray(new DepartmentListNode[0]);
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /** The departments right below the department in the company's version valid on the date. */
    public DepartmentListNode[] getChildren(DepartmentBizKey bizKey, Date date, Locale locale) throws BizApiException {
        String day = DateUtil.dateToString(date);
        List<DepartmentListNode> list = new ArrayList<DepartmentListNode>();
        // Only inclusion rows of depth 1 are taken, so departments further down stay out. The
        // company version must cover the day: it starts on or before the day and ends after it. A
        // version ending on that day is left out.
        for (String[] row : select("SELECT i.company_code, i.department_code FROM b_m_department_inclusion i"
                + " JOIN b_m_company_version v ON v.company_code = i.company_code AND v.version_code = i.version_code"
                + " WHERE i.company_code = ? AND i.parent_department_code = ? AND i.depth = 1"
                + " AND v.start_date <= ? AND v.end_date > ? ORDER BY i.department_code",
                bizKey.getCompanyCd(), bizKey.getDepartmentCd(), day, day)) {
            // row[0] is used twice: the company code is also the department set code.
            list.add(new DepartmentListNode(row[0], row[0], row[1]));
        }
        return list.toArray(new DepartmentListNode[0]);
    }

    /** The company post stored for the company on the date; null when there is none. */
    public CompanyPost getCompanyPost(CompanyPostBizKey bizKey, Date date, Locale locale, boolean withExtension)
            throws BizApiException {
        try {
            // The post counts as stored only if it is in the company's post list for the date. A
            // post not valid on the date gives null.
            for (PlainCompanyPost post : manager.getPostsInCompany(bizKey.getCompanyCd(), date)) {
                if (post.getPostCode().equals(bizKey.getPostCd())) {
                    // The returned post keeps the manager and reads the company's posts again on
                    // each locale lookup.
                    return new CompanyPost(manager, bizKey.getCompanyCd(), bizKey.getPostCd(), date);
                }
            }
            return null;
        } catch (DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /** The terms of the company post. */
    public ITerm[] getCompanyPostTermList(CompanyPostBizKey bizKey) throws BizApiException {
        List<Term> terms = new ArrayList<Term>();
        for (String[] row : select("SELECT start_date, end_date FROM b_m_company_post_t"
                + " WHERE company_code = ? AND post_code = ? ORDER BY start_date",
                bizKey.getCompanyCd(), bizKey.getPostCd())) {
            // Dates come back as text and are parsed with DateUtil. Rows come by start date, so
            // the terms are in ascending order.
            terms.add(new Term(DateUtil.stringToDate(row[0]), DateUtil.stringToDate(row[1])));
        }
        return MasterContext.toTerms(terms.toArray(new Term[0]));
    }

    /** The users holding the post in a department of the company on the date. */
    public UserListNode[] searchUserWithCompanyPost(CompanyPostBizKey bizKey, AppCmnSearchCondition condition,
            Date date, Locale locale) throws BizApiException {
        // The date is bound as text in DateUtil's form and compared against start_date and
        // end_date. An attachment ending on the day is left out.
        String day = DateUtil.dateToString(date);
        List<UserListNode> list = new ArrayList<UserListNode>();
        // DISTINCT lists a user who holds the post in several departments only once.
        for (String[] row : select("SELECT DISTINCT user_code FROM b_m_department_attach_t"
                + " WHERE company_code = ? AND post_code = ? AND start_date <= ? AND end_date > ? ORDER BY user_code",
                bizKey.getCompanyCd(), bizKey.getPostCd(), day, day)) {
            list.add(new UserListNode(row[0]));
        }
        return list.toArray(new UserListNode[0]);
    }

    /**
     * The users holding the post in the department on the date; with mainOnly, only those whose main
     * department it is.
     */
    public UserListNode[] searchUserWithCompanyPostOnDepartment(CompanyPostBizKey bizKey,
            DepartmentBizKey departmentBizKey, AppCmnSearchCondition condition, boolean mainOnly, Date date,
            Locale locale) throws BizApiException {
        String day = DateUtil.dateToString(date);
        List<UserListNode> list = new ArrayList<UserListNode>();
        // DISTINCT lists a user with several matching attachment rows only once.
        for (String[] row : select("SELECT DISTINCT user_code FROM b_m_department_attach_t"
                + " WHERE company_code = ? AND department_code = ? AND post_code = ? AND start_date <= ? AND end_date > ?"
                + " ORDER BY user_code",
                bizKey.getCompanyCd(), departmentBizKey.getDepartmentCd(), bizKey.getPostCd(), day, day)) {
            // The main-department check runs per user row, one data store call each, and only with
            // mainOnly.
            if (!mainOnly || isMain(row[0], bizKey.getCompanyCd(), departmentBizKey.getDepartmentCd(), date)) {
                list.add(new UserListNode(row[0]));
            }
        }
        return list.toArray(new UserListNode[0]);
    }

    /** The company posts the user holds on the date. */
    public CompanyPostListNode[] listCompanyPostWithUser(UserBizKey userBizKey, AppCmnSearchCondition condition,
            Date date, Locale locale) throws BizApiException {
        String day = DateUtil.dateToString(date);
        List<CompanyPostListNode> list = new ArrayList<CompanyPostListNode>();
        // Attachments without a post are left out. DISTINCT lists each company and post once, even
        // when the user holds it in several departments.
        for (String[] row : select("SELECT DISTINCT company_code, post_code FROM b_m_department_attach_t"
                + " WHERE user_code = ? AND post_code IS NOT NULL AND start_date <= ? AND end_date > ?"
                + " ORDER BY company_code, post_code",
                userBizKey.getUserCd(), day, day)) {
            // The company code fills both the company and the department set code.
            list.add(new CompanyPostListNode(row[0], row[0], row[1]));
        }
        return list.toArray(new CompanyPostListNode[0]);
    }

    private Department find(DepartmentBizKey bizKey) throws BizApiException {
        try {
            return manager.getDepartment(bizKey.getCompanyCd(), bizKey.getDepartmentCd());
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /** whether the user's main department on the date is the one given */
    private boolean isMain(String userCode, String companyCode, String departmentCode, Date date) throws BizApiException {
        try {
            DepartmentMain main = manager.getDepartmentMain(userCode);
            DepartmentMainTerminable term = main == null ? null : main.getDepartmentMainTerminable(date);
            // A user with no main department, or none on the date, is never main. A null
            // companyCode or departmentCode argument throws NullPointerException here.
            return term != null && companyCode.equals(term.getCompanyCode())
                    && departmentCode.equals(term.getDepartmentCode());
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /** the rows of the query on the login group's database, each column as text */
    private static List<String[]> select(String sql, String... parameters) throws BizApiException {
        // Each query opens its own connection to the login group's database. Try-with-resources
        // closes it with the statement.
        try (Connection connection = DatabaseManager.getInstance().getLoginGroupConnection(MasterContext.getLoginGroupId());
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                // Every parameter is bound as a string, dates included, in DateUtil's text form.
                statement.setString(i + 1, parameters[i]);
            }
            List<String[]> rows = new ArrayList<String[]>();
            try (ResultSet resultSet = statement.executeQuery()) {
                int columns = resultSet.getMetaData().getColumnCount();
                while (resultSet.next()) {
                    String[] row = new String[columns];
                    for (int i = 0; i < columns; i++) {
                        // Every column is read as text; SQL NULL becomes null in the row.
                        row[i] = resultSet.getString(i + 1);
                    }
                    rows.add(row);
                }
            }
            return rows;
        } catch (BizApiException e) {
            throw e;
        } catch (Exception e) {
            throw new BizApiException(e);
        }
    }
}
