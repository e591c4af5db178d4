/*
 * Loads password reminder settings for a login group from that group's database: the base mail
 * settings, and the mail template for a given locale. Each public method creates a private nested
 * DAO, and any exception the DAO raises comes back wrapped in AccessSecurityReadException. Each
 * DAO builds its SELECT once in a static initializer, opens a connection through DatabaseManager
 * for the group id, copies the result columns into a bean through its setters, and closes the
 * result set, statement and connection in a finally block. The nested DAOs have no per-instance
 * state, so the static fields only keep the last DAO created.
 */
package jp.co.eldeto.foundation.security.reminder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;

/**
 * パスワードリマインダ設定情報アクセサです。
 */
public class PasswordReminderAccessorImpl
	implements PasswordReminderAccessor {

	/**
	 * パスワードリマインダメール設定の取得に使用フィールド
	 */
	private static PasswordReminderMailBaseDao passwordReminderMailBaseDao = null;

	/**
	 * パスワードリマインダメールテンプレート設定の取得に使用フィールド
	 */
	private static PasswordReminderMailTemplateDao passwordReminderMailTemplateDao = null;


	/**
	 * メールの基本設定を取得します。<br>
	 *
	 * @param groupId グループID
	 *
	 * @return メール設定情報
	 */
	public PasswordReminderMailBaseInfo getMailBaseInfo(final String groupId)
	throws AccessSecurityException{

		// A new DAO is created and stored on every call; its SQL is static, so the stored instance
		// carries nothing between calls.
		passwordReminderMailBaseDao = new PasswordReminderMailBaseDao();

		PasswordReminderMailBaseInfo model = new PasswordReminderMailBaseInfo();

		try{
			model = passwordReminderMailBaseDao.select(groupId);
		}catch(Exception e){
			// Catching Exception also rewraps AccessSecurityException and runtime exceptions, so
			// callers see only AccessSecurityReadException from this method.
			throw new AccessSecurityReadException(e);
		}

		return model;

	}

	/**
	 * メールテンプレート情報を取得します。<br>
	 *
	 * @param groupId  グループID
	 * @param locale ロケール
	 *
	 * @return メールテンプレート情報
	 */
	public PasswordReminderMailTemplateInfo getMailTemplateInfo(final String groupId, final Locale locale)
	throws AccessSecurityException{

		// Same pattern as getMailBaseInfo, with its own DAO and template bean.
		passwordReminderMailTemplateDao = new PasswordReminderMailTemplateDao();

		PasswordReminderMailTemplateInfo model = new PasswordReminderMailTemplateInfo();

		try{
			// A null locale makes locale.toString() inside select throw NullPointerException,
			// which reaches the caller as AccessSecurityReadException.
			model = passwordReminderMailTemplateDao.select(groupId, locale);
		}catch(Exception e){
			throw new AccessSecurityReadException(e);
		}

		return model;

	}


	/**
	 * パスワードリマインダメール設定アクセス用のＤＡＯです。<br>
	 *
	 */
	private static final class PasswordReminderMailBaseDao {

		/** DB:パスワードリマインダ基本設定テーブル名 */
		private static String TABLE_NAME = "b_m_password_reminder_info";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:ID */
		private static String COLUMN_ID = "id";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:有効フラグ */
		private static String COLUMN_ENABLE_FLAG = "enable_flag";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:URLの有効期間 */
		private static String COLUMN_URL_LIMIT_DAYS = "url_limit_days";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:URL有効期間の日付書式 */
		private static String COLUMN_URL_LIMIT_DATE_FORMAT = "url_limit_date_format";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:プログラム名 */
		private static String COLUMN_PROGRAM_PATH = "program_path";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:Fromアドレス */
		private static String COLUMN_MAIL_FROM = "mail_from";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:Reply-Toアドレス */
		private static String COLUMN_MAIL_REPLY_TO = "mail_reply_to";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:CCアドレス */
		private static String COLUMN_MAIL_CC = "mail_cc";
		/** DB:パスワードリマインダ基本設定テーブルのカラム:BCCアドレス */
		private static String COLUMN_MAIL_BCC = "mail_bcc";


		/** SELECT処理SQL */
		private static String SQL_SELECT_MAIL_BASE_INFOS = null;

		//SQLステートメントの初期化
		static {
			// The column and table fields are declared before this block, so their values are
			// already set when the block runs.
			StringBuffer temporaryStringBuffer = null;
			String concatenatedAllColumns = null;

			/* SELECT */
			temporaryStringBuffer = new StringBuffer();
			// Builds "SELECT id, enable_flag, url_limit_days, url_limit_date_format, program_path,
			// mail_from, mail_reply_to, mail_cc, mail_bcc FROM b_m_password_reminder_info"; the
			// names must match the labels read back in select.
			temporaryStringBuffer.append(COLUMN_ID)
								.append(", ")
								.append(COLUMN_ENABLE_FLAG)
								.append(", ")
								.append(COLUMN_URL_LIMIT_DAYS)
								.append(", ")
								.append(COLUMN_URL_LIMIT_DATE_FORMAT)
								.append(", ")
								.append(COLUMN_PROGRAM_PATH)
								.append(", ")
								.append(COLUMN_MAIL_FROM)
								.append(", ")
								.append(COLUMN_MAIL_REPLY_TO)
								.append(", ")
								.append(COLUMN_MAIL_CC)
								.append(", ")
								.append(COLUMN_MAIL_BCC);
			concatenatedAllColumns = temporaryStringBuffer.toString();

			temporaryStringBuffer = new StringBuffer();
			temporaryStringBuffer.append("SELECT ")
								.append(concatenatedAllColumns)
								.append(" FROM ")
								.append(TABLE_NAME);

			SQL_SELECT_MAIL_BASE_INFOS = temporaryStringBuffer.toString();
		}


		/**
		 * パラメータ無しコンストラクタ<br>
		 */
		public PasswordReminderMailBaseDao() {
			super();
		}

		/**
		 * パスワードリマインダメール基本設定を取得します。<br>
		 *
		 * @return パスワードリマインダメール基本設定
		 */
		public PasswordReminderMailBaseInfo select( final String groupId )
		throws 	SQLException, AccessSecurityException, NamingException {

			Connection connection = null;
			PreparedStatement statement = null;
			ResultSet resultSet = null;

			PasswordReminderMailBaseInfo model =
				new PasswordReminderMailBaseInfo();

			try {

				// The group id only chooses which database to connect to; the query has no group
				// condition.
				connection = DatabaseManager.getInstance()
									.getLoginGroupConnection( groupId );

				statement =
					connection.prepareStatement( SQL_SELECT_MAIL_BASE_INFOS );

				resultSet = statement.executeQuery();

				// Each row overwrites the same bean, so with several rows the last one read wins,
				// and row order is unspecified without ORDER BY; with no rows every field is left
				// null.
				while ( resultSet.next() ) {

					model.setId( resultSet.getString( COLUMN_ID ) );
					model.setEnableFlag( resultSet.getString( COLUMN_ENABLE_FLAG ) );
					model.setUrlLimitDays( resultSet.getString( COLUMN_URL_LIMIT_DAYS ) );
					model.setUrlLimitDateFormat( resultSet.getString( COLUMN_URL_LIMIT_DATE_FORMAT ) );
					model.setProgramPath( resultSet.getString( COLUMN_PROGRAM_PATH ) );
					model.setMailFrom( resultSet.getString( COLUMN_MAIL_FROM ) );
					model.setMailReplyTo( resultSet.getString( COLUMN_MAIL_REPLY_TO ) );
					model.setMailCc( resultSet.getString( COLUMN_MAIL_CC ) );
					model.setMailBcc( resultSet.getString( COLUMN_MAIL_BCC ) );

				}

			} catch (SQLException e) {
				// The three checked types are rethrown unchanged so the declared exceptions reach
				// the caller, while finally still closes resources.
				throw e;
			} catch (AccessSecurityException e) {
				throw e;
			} catch (NamingException e) {
				throw e;
			} finally {
				// A failure while closing is dropped so it never replaces the query result or an
				// exception already on its way out.
				try {
					closeConnection(connection, statement, resultSet);
				} catch (SQLException e) {
					//クローズのSQLExceptionはここでは捨てます。
				}
			}

			return model;

		}

		/**
		 * JDBC関連オブジェクトをクローズします。<br>
		 *
		 * @param connection コネクション
		 * @param statement プリペアドステートメント
		 * @param resultSet リザートセット
		 *
		 * @throws SQLException クローズに失敗した場合
		 */
		private void closeConnection(Connection connection, Statement statement, ResultSet resultSet) throws SQLException {

			// Closes in reverse order of opening and tries every object even after an earlier one
			// fails; fields still null, e.g. when getting the connection failed, are skipped.
			SQLException cause = null;

			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					cause = e;
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					// Only the first failure is kept: if both the statement and the connection
					// fail to close, the statement's exception is the one thrown.
					if (cause == null) {
						cause = e;
					}
				}
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					if (cause == null) {
						cause = e;
					}
				}
			}

			if (cause != null) {
				throw cause;
			}
		}

	}

	/**
	 * パスワードリマインダメールテンプレートを取得するＤＡＯです。<br>
	 *
	 */
	private static final class PasswordReminderMailTemplateDao {

		/** DB:パスワードリマインダメールテンプレートテーブル名 */
		private static String TABLE_NAME = "b_m_password_reminder_mail";
		/** DB:パスワードリマインダメールテンプレートテーブルのカラム:ロケールID */
		private static String COLUMN_LOCALE_ID = "locale_id";
		/** DB:パスワードリマインダメールテンプレートテーブルのカラム:メールタイトル */
		private static String COLUMN_MAIL_TITLE = "mail_title";
		/** DB:パスワードリマインダメールテンプレートテーブルのカラム:メールテンプレート */
		private static String COLUMN_MAIL_TEMPLATE = "mail_template";


		/** SELECT処理SQL */
		private static String SQL_SELECT_MAIL_TEMPLATE_INFOS = null;

		//SQLステートメントの初期化
		static {
			StringBuffer temporaryStringBuffer = null;
			String concatenatedAllColumns = null;

			/* SELECT */
			temporaryStringBuffer = new StringBuffer();
			// Builds "SELECT locale_id, mail_title, mail_template FROM b_m_password_reminder_mail
			// WHERE locale_id = ?" with one bind parameter.
			temporaryStringBuffer.append(COLUMN_LOCALE_ID)
								.append(", ")
								.append(COLUMN_MAIL_TITLE)
								.append(", ")
								.append(COLUMN_MAIL_TEMPLATE);
			concatenatedAllColumns = temporaryStringBuffer.toString();

			temporaryStringBuffer = new StringBuffer();
			temporaryStringBuffer.append("SELECT ")
								.append(concatenatedAllColumns)
								.append(" FROM ")
								.append(TABLE_NAME)
								.append(" WHERE ")
								.append(COLUMN_LOCALE_ID).append(" = ?");

			SQL_SELECT_MAIL_TEMPLATE_INFOS = temporaryStringBuffer.toString();
		}


		/**
		 * パラメータ無しコンストラクタ<br>
		 */
		public PasswordReminderMailTemplateDao() {
			super();
		}

		/**
		 * Locale毎のメールテンプレート情報を取得します。<br>
		 *
		 * @return メールテンプレート情報
		 */
		public PasswordReminderMailTemplateInfo select(
				final String groupId, final Locale locale )
		throws 	SQLException, AccessSecurityException, NamingException {

			Connection connection = null;
			PreparedStatement statement = null;
			ResultSet resultSet = null;

			PasswordReminderMailTemplateInfo model =
				new PasswordReminderMailTemplateInfo();

			try {

				connection = DatabaseManager.getInstance()
									.getLoginGroupConnection( groupId );

				statement =
					connection.prepareStatement( SQL_SELECT_MAIL_TEMPLATE_INFOS );

				// Matches on Locale.toString(), e.g. Locale.JAPAN gives "ja_JP" and
				// Locale.JAPANESE gives "ja"; the match is exact, so "ja_JP" does not find a row
				// stored as "ja".
				statement.setString(1, locale.toString());

				resultSet = statement.executeQuery();

				// As in the base DAO, the last matching row wins, and no match leaves a bean with
				// all fields null.
				while ( resultSet.next() ) {

					model.setLocaleId( resultSet.getString( COLUMN_LOCALE_ID ) );
					model.setMailTitle( resultSet.getString( COLUMN_MAIL_TITLE ) );
					model.setMailTemplate( resultSet.getString( COLUMN_MAIL_TEMPLATE ) );

				}

			} catch (SQLException e) {
				throw e;
			} catch (AccessSecurityException e) {
				throw e;
			} catch (NamingException e) {
				throw e;
			} finally {
				try {
					closeConnection(connection, statement, resultSet);
				} catch (SQLException e) {
					//クローズのSQLExceptionはここでは捨てます。
				}
			}

			return model;

		}

		/**
		 * JDBC関連オブジェクトをクローズします。<br>
		 *
		 * @param connection コネクション
		 * @param statement プリペアドステートメント
		 * @param resultSet リザートセット
		 *
		 * @throws SQLException クローズに失敗した場合
		 */
		private void closeConnection(Connection connection, Statement statement, ResultSet resultSet) throws SQLException {

			// Same close order and first-failure rule as
			// PasswordReminderMailBaseDao.closeConnection.
			SQLException cause = null;

			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					cause = e;
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					if (cause == null) {
						cause = e;
					}
				}
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					if (cause == null) {
						cause = e;
					}
				}
			}

			if (cause != null) {
				throw cause;
			}
		}

	}

}
