/*
 * Authenticates a user from the grp, usr and pwd request parameters and answers with a
 * java.util.Properties stream. On success the stream holds the user's name, mail address, mobile
 * mail address and role list; on failure it holds the certification status under the reason key.
 * GET and POST both go through doPost into check, which has AccessSecurityManager certify a
 * LoginRequestInfo built with the system default client type and locale. Each profile lookup opens
 * its own connection for the login group, reads the user row valid at the current date, and falls
 * back to an empty string on no row or on error, so a successful login always gets all its keys.
 */
package jp.co.eldeto.system.servlet;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.system.Report;

public class CertServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	//property key for return group/user info 
	private static final String ATTR_ADDR = "madrs";
	/**
	 * Keys of the success response body; renaming them changes what the response contains.
	 */
	private static final String ATTR_MOB_ADDRNAME = "mbladrs";
	private static final String ATTR_NAME = "name";
	private static final String ATTR_ROLES = "roles";
	//property key for error
	private static final String ATTR_REASON = "reason";
	//DB-Column
	private static final String COLUMN_MAIL_ADDRESS = "email_address1";
	private static final String COLUMN_MOBILE_MAIL_ADDRESS = "mobile_email_address";
	private static final String COLUMN_USER_NAME = "user_name";
	//DB-Table
	private static final String TABLE_USER_T = "b_m_user_t";
	/**
	 * Each query binds the same current-date string twice, so a row counts only while start_date
	 * <= now < end_date; the name query also joins the second table on term_cd and filters on
	 * locale_id.
	 */
	private static final String TABLE_USER_TI = "b_m_user_t_i";

	//SQL
	//mail address
	private static final String SQL_SELECT_MAIL_ADDRESS = "SELECT " + COLUMN_MAIL_ADDRESS + " FROM " + TABLE_USER_T + " WHERE user_cd = ? AND start_date <= ? AND end_date > ?";
	//mobile mail address
	private static final String SQL_SELECT_MOBILE_MAIL_ADDRESS = "SELECT " + COLUMN_MOBILE_MAIL_ADDRESS + " FROM " + TABLE_USER_T + " WHERE user_cd = ? AND start_date <= ? AND end_date > ?";
	//user name
	private static final String SQL_SELECT_USER_NAME = "SELECT usr_ti." + COLUMN_USER_NAME + " as user_name "
														+ "FROM " + TABLE_USER_T + " usr_t," + TABLE_USER_TI + " usr_ti "
														+ "WHERE usr_t.term_cd = usr_ti.term_cd AND "
														+ "usr_t.user_cd = ? AND usr_t.start_date <= ? AND usr_t.end_date > ? AND "
														+ "usr_ti.locale_id = ?";

	/*
	 * check user and password.
	 */
	private void check(HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// The parameters are read as sent; grp goes into the login info even when it is null.
		String grp = request.getParameter("grp");
		String usr = request.getParameter("usr");
		String pwd = request.getParameter("pwd");
		// Starts at 404, so a request with no usr, or an empty one, ends with this status and an
		// empty body.
		int res = HttpServletResponse.SC_NOT_FOUND;

		AccessSecurityManager securityManager = AccessSecurityManager.getInstance();
		if (usr != null && usr.length() != 0) {
			// id specified

			if (pwd == null || pwd.length() == 0)
				pwd = "";

			// The default locale set here later picks the locale_id row in the user name query.
			LoginRequestInfo loginInfo = securityManager.createLoginRequestInfo("user");
			loginInfo.setClientType( SystemManager.getInstance().getDefaultClientType() );
			loginInfo.setLoginGroup( grp );
			loginInfo.setUser( usr );
			loginInfo.setPassword( pwd );
			loginInfo.setLocale( SystemManager.getInstance().getDefaultLocale() );
			try {
				// Any status other than CR_OK counts as a failure and its number is sent back to
				// the caller.
				int status = securityManager.certification(loginInfo, request, response );
				if (status == SecurityConstraint.CR_OK) {
					res = HttpServletResponse.SC_OK;
					// getUserInfo runs all the database and role lookups before any byte is
					// written, then stores the properties under the header comment "user info".
					getUserInfo(loginInfo).store(response.getOutputStream(),
							"user info");
					response.getOutputStream().flush();
				} else {
					res = HttpServletResponse.SC_NOT_FOUND;
					Properties prop = new Properties();
					// The reason is the status in decimal, e.g. a status of 3 is written as
					// reason=3.
					prop.setProperty(ATTR_REASON, Integer.toString(status));
					response.setStatus(res);
					prop.store(response.getOutputStream(), "error info");
					response.getOutputStream().flush();
				}
			} catch (Exception ex) {
				throw ex;
			}
		}
		// Final status is 200 only after CR_OK, and 404 in every other case.
		response.setStatus(res);
	}

	/**
	 * Get mail address for user name accessing
	 * @param loginInfo LoginInfo the information for accessing
	 * @return mail address
	 */
	private String getMailAddress(LoginInfo loginInfo) {

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String mailAddress = null;

		try {
			//Date type Date of current
			String date =  DatabaseManager.getInstance().dateToString(new java.util.Date());

			// Connection for database getting
			connection = DatabaseManager.getInstance().getLoginGroupConnection(loginInfo.getLoginGroup());

			//Create PrepareStatement
			statement = connection.prepareStatement(SQL_SELECT_MAIL_ADDRESS);
			// Parameter 1 is the user code; 2 and 3 both take the current date string for the
			// validity window.
			statement.setString(1, loginInfo.getUser());
			statement.setString(2, date);
			statement.setString(3, date);

			//Execute SQL
			resultSet = statement.executeQuery();
			// If several rows match, the value of the last row read is kept; with none,
			// mailAddress stays null.
			while (resultSet.next()){
				mailAddress = resultSet.getString(COLUMN_MAIL_ADDRESS);
			}
		}
		catch (Exception e) {
			// Errors are logged and swallowed, so a failed lookup yields the empty string instead
			// of aborting the response.
			Report.error.write(e.getMessage(), e);
		}
		finally{
			try {
				//Resource release
				if(resultSet != null)resultSet.close();
				if(statement != null)statement.close();
				// Resources are closed in the reverse order of opening.
				if(connection != null)connection.close();
			} catch (SQLException e) {}
		}

		// Null becomes the empty string because Properties.setProperty rejects null values.
		return (mailAddress != null)?mailAddress:StringUtil.EMPTY_STRING;
	}

	/**
	 * Get mobile mail address for user name accessing
	 * @param loginInfo LoginInfo the information for accessing
	 * @return mobile mail address
	 */
	private String getMobileMailAddress(LoginInfo loginInfo) {

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String mailAddress = null;

		try {
			//Date type Date of current
			String date =  DatabaseManager.getInstance().dateToString(new java.util.Date());

			// Connection for database getting
			connection = DatabaseManager.getInstance().getLoginGroupConnection(loginInfo.getLoginGroup());

			//Create PrepareStatement
			statement = connection.prepareStatement(SQL_SELECT_MOBILE_MAIL_ADDRESS);
			statement.setString(1, loginInfo.getUser());
			statement.setString(2, date);
			statement.setString(3, date);

			//Execute SQL
			resultSet = statement.executeQuery();
			// Same binding, last-row rule and error handling as getMailAddress, on the mobile
			// address column.
			while (resultSet.next()){
				mailAddress = resultSet.getString(COLUMN_MOBILE_MAIL_ADDRESS);
			}
		}
		catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		finally{
			try {
				//Resource release
				if(resultSet != null)resultSet.close();
				if(statement != null)statement.close();
				if(connection != null)connection.close();
			} catch (SQLException e) {}
		}

		return (mailAddress != null)?mailAddress:StringUtil.EMPTY_STRING;
	}


	/**
	 * Get user name for user name accessing
	 * @param loginInfo LoginInfo the information for accessing
	 * @return user username
	 */
	private String getUserName(LoginInfo loginInfo) {

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String userName = null;

		try {
			//Date type Date of current
			String date =  DatabaseManager.getInstance().dateToString(new java.util.Date());

			// Connection for database getting
			connection = DatabaseManager.getInstance().getLoginGroupConnection(loginInfo.getLoginGroup());

			//Create PrepareStatement
			statement = connection.prepareStatement( SQL_SELECT_USER_NAME );
			statement.setString(1, loginInfo.getUser());
			statement.setString(2, date);
			statement.setString(3, date);
			// Fourth parameter is the locale's toString form, e.g. a Japanese-in-Japan locale
			// gives ja_JP.
			statement.setString(4, loginInfo.getLocale().toString());

			//Execute SQL
			resultSet = statement.executeQuery();
			while (resultSet.next()){
				// Read by the alias user_name given in the select list.
				userName = resultSet.getString(COLUMN_USER_NAME);
			}
		}
		catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		finally{
			try {
				if(resultSet != null)resultSet.close();
				if(statement != null)statement.close();
				if(connection != null)connection.close();
			} catch (SQLException e) {}
		}

		return (userName != null)?userName:StringUtil.EMPTY_STRING;
	}

	/* (non Javadoc)
	 * Override.
	 */
	 protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

		 // GET delegates to POST, so both methods behave the same.
		 this.doPost(request, response);
	 }

	/* (non Javadoc)
	 * Override.
	 */
	 protected void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {

		try {
			this.check(request, response);
		} catch (Exception ex) {

			// Any exception from check, database or output alike, is logged and rethrown as
			// ServletException with the same message and cause.
			Report.error.write("Data read error: " + ex.getMessage(), ex);
			throw new ServletException("Data read error: " + ex.getMessage(),
					ex);
		}
	 }

	 /**
	 * Extract userinfo of login-info as property.
	 */
	 public Properties getUserInfo(LoginInfo loginInfo) throws Exception {
	    Properties prop = new Properties();

	    prop.setProperty(ATTR_NAME,getUserName(loginInfo));
	    prop.setProperty(ATTR_ADDR,getMailAddress(loginInfo));
	    prop.setProperty(ATTR_MOB_ADDRNAME,getMobileMailAddress(loginInfo));

	    // create string of role
	    AccountManager actMgr = new AccountManager(loginInfo.getLoginGroup());
	    // Role ids valid for the user in this login group at the current time.
	    String[] roles = actMgr.getRoleIds(loginInfo.getUser(), new java.util.Date());

	    // Roles are joined with a leading and a trailing pipe, so every id sits between two pipes:
	    // roles A and B give |A|B|, and no roles give |.
	    StringBuffer buf = new StringBuffer("|");
	    for (int i = 0; i < roles.length; i++) {
	      buf.append(roles[i]).append("|");
	    }
	    prop.setProperty(ATTR_ROLES, buf.toString());

	    return prop;
	 }
}
