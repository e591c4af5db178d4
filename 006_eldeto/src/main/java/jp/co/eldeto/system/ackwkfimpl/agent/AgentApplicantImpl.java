/*
 * Holds one acting-applicant setting for a client user and approval kind, taken from constructor
 * arguments or read from the first matching row of b_m_ack_aply_agnt. The loading path quotes
 * values with escapeSql, logs and rethrows any SQLException, and throws DataNotFoundException when
 * no row matches; the organization name, path and post name can be changed afterwards through
 * their setters.
 */
package jp.co.eldeto.system.ackwkfimpl.agent;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.agent.AgentApplicant;
import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.common.Log;

/***************************************************/
// エージェント申請者実装クラス
/***************************************************/
public class AgentApplicantImpl implements AgentApplicant {

	private String client_user_cd = "";
	private String kind_cd = "";
	private Date start_date = null;
	private Date end_date = null;
	private String agent_user_cd = "";
	private String orgn_name = "";
	private String orgn_path = "";
	private String post_name = "";
	private String connectID = null;

	/**
	 * No database access; organization name, path and post name start empty.
	 */
	public AgentApplicantImpl(
			String client_user_cd, String kind_cd,
			Date start_date, Date end_date, String agent_user_cd,String connectID)	{

		this.client_user_cd = client_user_cd;
		this.kind_cd = kind_cd;
		this.start_date = start_date;
		this.end_date = end_date;
		this.agent_user_cd = agent_user_cd;
		this.connectID = connectID;
	}

	/**
	 * Runs the query during construction, so a failed query or missing row leaves no object for
	 * the caller.
	 */
	public AgentApplicantImpl(
			String client_user_cd, String kind_cd, DbsConnection con,String connectID)
		throws SQLException, DataNotFoundException {

		this.client_user_cd = client_user_cd;
		this.kind_cd = kind_cd;
		this.connectID = connectID;

		getAgentApplicant(client_user_cd, kind_cd, con);
	}

	// SQL文字列リテラル用にシングルクォートをエスケープする
	private static String escapeSql(String value) {

		// Turns each ' into '' so a code such as A'B is sent as 'A''B'; null passes through
		// unchanged.
		return (value == null) ? null : value.replace("'", "''");
	}

	private void getAgentApplicant(String user_cd, String kind_cd, DbsConnection con)
		throws SQLException, DataNotFoundException {

		DbsConnection connect = con;
		List listApp = null;
		String strSql = null;

		// ベース情報の取得
		try{

			strSql = "SELECT * FROM b_m_ack_aply_agnt";
			strSql = strSql + " WHERE user_cd='" + escapeSql(user_cd);
			strSql = strSql + "' AND ack_kind_cd='" + escapeSql(kind_cd) + "'";

			listApp =  connect.select(strSql);

		} catch(SQLException se) {

			// The statement text is logged with the connection id so the failing query can be
			// traced, then the original exception is rethrown unchanged.
			Log.dbErr(connectID,se,strSql,connect.getConnectionInfo().getConId());
			throw se;
		}

		// データ構造チェック
		if( listApp.isEmpty() ){

			throw new DataNotFoundException();
		}

		Map map = (Map)listApp.get(0);
		// Dates are parsed only when the column comes back as a String; otherwise they stay null.
		// Text columns fall back to the empty string the same way.
		start_date = (map.get("start_date") instanceof String)
			 ? DbManager.stringToDate((String)map.get("start_date")) : null;
		end_date = (map.get("end_date") instanceof String)
			 ? DbManager.stringToDate((String)map.get("end_date")) : null;

		agent_user_cd = (map.get("ack_user_cd") instanceof String)
							? (String)map.get("ack_user_cd") : "";
		orgn_name = (map.get("grouping_name") instanceof String)
							? (String)map.get("grouping_name") : "";
		orgn_path = (map.get("orgn_path") instanceof String)
							? (String)map.get("orgn_path") : "";
		post_name = (map.get("post_name") instanceof String)
							? (String)map.get("post_name") : "";
	}


	@Override
	public String getClientCode() {

		return client_user_cd;
	}

	@Override
	public String getAgentCode() {

		return agent_user_cd;
	}

	@Override
	public String getKindCode() {

		return kind_cd;
	}

	@Override
	public Date getStartDate() {

		return start_date;
	}

	@Override
	public Date getEndDate() {

		return end_date;
	}

	@Override
	public String getOrgnName() {

		return orgn_name;
	}

	@Override
	public void setOrgnName(String orgn_name) {

		this.orgn_name = orgn_name;
	}

	@Override
	public String getOrgnPath() {

		return orgn_path;
	}

	@Override
	public void setOrgnPath(String orgn_path) {

		this.orgn_path = orgn_path;
	}

	@Override
	public String getPostName() {

		return post_name;
	}

	@Override
	public void setPostName(String post_name) {

		this.post_name = post_name;
	}
}
