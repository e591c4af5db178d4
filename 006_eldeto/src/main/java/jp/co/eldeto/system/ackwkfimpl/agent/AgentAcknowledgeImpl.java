/*
 * Holds one acting-approver setting for a client user and approval kind, either filled straight
 * from constructor arguments or loaded from the b_m_ack_agent table through the given connection.
 * When loaded and the setting's type is the organization type, a second query on
 * b_m_ack_agent_cnddt fills a list of AckUser candidates that getAgentUsers exposes and
 * setAgentUser extends. Both queries build SQL text by quoting values with escapeSql, and any
 * SQLException is logged with the statement and connection id before being rethrown.
 */
package jp.co.eldeto.system.ackwkfimpl.agent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckTypes;
import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.agent.AgentAcknowledge;
import jp.co.eldeto.foundation.ackwkf.block.AckUser;
import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.common.Log;

/***************************************************/
// エージェント承認者実装クラス
/***************************************************/
public class AgentAcknowledgeImpl implements AgentAcknowledge
{
	private String client_user_cd = "";
	private String kind_cd = "";
	private Date start_date = null;
	private Date end_date = null;
	private String agent_type = "";
	private String agent_user_cd = "";
	private String grouping_name = "";
	private String orgn_path = "";
	private String post_name = "";
	private ArrayList ackUsers = null;
	private String connectID = null;

	/**
	 * Builds the object with no database access; grouping name, path and post name stay empty and
	 * the candidate list stays null until setAgentUser is called.
	 */
	public AgentAcknowledgeImpl(
		String client_user_cd, String kind_cd, Date start_date, Date end_date, String agent_type,
		String agent_user_cd,String connectID)
	{
		this.client_user_cd = client_user_cd;
		this.kind_cd = kind_cd;
		this.start_date = start_date;
		this.end_date = end_date;
		this.agent_type = agent_type;
		this.agent_user_cd = agent_user_cd;
		this.connectID = connectID;
	}

	/**
	 * Loads the setting at once, so the connection must be open; an SQLException or a missing row
	 * escapes the constructor and no object is returned.
	 */
	public AgentAcknowledgeImpl(String client_user_cd, String kind_cd, DbsConnection con,String connectID)
		throws SQLException, DataNotFoundException
	{
		this.client_user_cd = client_user_cd;
		this.kind_cd = kind_cd;
		this.connectID = connectID;

		getAgentAcknowledge(client_user_cd, kind_cd, con);
	}

	// SQL文字列リテラル用にシングルクォートをエスケープする
	private static String escapeSql(String value) {

		// Doubles each single quote so the value stays inside its quoted literal, e.g. O'Hara
		// becomes O''Hara; null is returned as null.
		return (value == null) ? null : value.replace("'", "''");
	}

	private void getAgentAcknowledge(String user_cd, String kind_cd, DbsConnection con)
		throws SQLException, DataNotFoundException {

		DbsConnection connect = con;
		List listAck = null;
		String strSql = null;

		// ベース情報の取得
		try {

			strSql = "SELECT * FROM b_m_ack_agent";
			strSql = strSql + " WHERE user_cd='" + escapeSql(user_cd);
			strSql = strSql + "' AND ack_kind_cd='" + escapeSql(kind_cd) + "'";

			listAck = connect.select(strSql);

		} catch(SQLException se){

			Log.dbErr(connectID,se,strSql,connect.getConnectionInfo().getConId());
			throw se;
		}

		// データ構造チェック
		if(listAck.isEmpty()){

			throw new DataNotFoundException();
		}

		// Only the first row is used if several match the user and kind.
		Map map = (Map)listAck.get(0);

		// A column read as anything other than a String, including a missing one, leaves the date
		// null and the text fields empty rather than failing.
		start_date = (map.get("start_date") instanceof String)
				? DbManager.stringToDate((String)map.get("start_date")) : null;
		end_date = (map.get("end_date") instanceof String)
				? DbManager.stringToDate((String)map.get("end_date")) : null;
		agent_type = (map.get("ack_type") instanceof String)
						? (String)map.get("ack_type") : "";
		agent_user_cd = (map.get("ack_user_cd") instanceof String)
						? (String)map.get("ack_user_cd") : "";
		grouping_name = (map.get("grouping_name") instanceof String)
						? (String)map.get("grouping_name") : "";
		orgn_path = (map.get("orgn_path") instanceof String)
						? (String)map.get("orgn_path") : "";
		post_name = (map.get("post_name") instanceof String)
						? (String)map.get("post_name") : "";

		// 所属コード設定時にユーザコードも保存
		if( agent_type.equalsIgnoreCase(AckTypes.IM_ACK_TYPE_ORGN) ){

			List listUser = null;
			String strSql2 = null;
			// 所属コード設定時に、ユーザコードを読込む。
			try{
				strSql2 = "SELECT * FROM b_m_ack_agent_cnddt";
				strSql2 = strSql2 + " WHERE user_cd='" + escapeSql(client_user_cd) + "'";
				strSql2 = strSql2 + " AND   ack_kind_cd='" + escapeSql(this.kind_cd) + "'";

				listUser = connect.select(strSql2);

			} catch(SQLException se){

				Log.dbErr(connectID,se,strSql2,connect.getConnectionInfo().getConId());
				throw se;
			}

			Iterator itr = listUser.iterator();
			// A fresh list replaces any earlier one, and each candidate row becomes one AckUser,
			// in the order the select returns them.
			ackUsers = new ArrayList();

			while(itr.hasNext()) {

				Map userRow = (Map)itr.next();

				String user = (userRow.get("user_cd") instanceof String)
								? (String)userRow.get("ack_user_cd") : "";
				String post = (userRow.get("post_name") instanceof String)
								? (String)userRow.get("post_name") : "";
				ackUsers.add(new AckUser(user, post));
			}
		}
	}


	@Override
	public String getClientCode() {

		return client_user_cd;
	}

	@Override
	public String getType() {

		return agent_type;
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

		return grouping_name;
	}

	@Override
	public void setOrgnName(String orgn_name) {

		this.grouping_name = orgn_name;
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

	@Override
	public Iterator getAgentUsers() {

		// Callers must handle null: it means no candidate list was ever built, whereas an empty
		// iterator means the list exists but has no rows.
		if (ackUsers != null) {

			return ackUsers.iterator();
		}
		return null;
	}

	@Override
	public void setAgentUser(AckUser ackUser) {

		// Creates the list on first use so entries can be added to an object built without the
		// database.
		if(ackUsers == null) {

			ackUsers = new ArrayList();
		}

		ackUsers.add(ackUser);
	}
}
