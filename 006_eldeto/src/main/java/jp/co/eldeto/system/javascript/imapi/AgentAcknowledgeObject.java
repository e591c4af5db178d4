/*
 * Gives scripts reading, writing and deleting of agent acknowledgement records, bound to the
 * connection id stored in conId. Each call builds a new AckUtil for conId and, when
 * Util.getUsingConnection returns a connection already in use, runs on it. When none is in use,
 * the set and delete functions open their own connection through DbManager and release it in
 * finally, while the get function calls the AckUtil overload that takes no connection. A record is
 * returned as a ValueObject built from a map. Errors are logged through Log and turned into null
 * or false.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.AckTypes;
import jp.co.eldeto.foundation.ackwkf.AckUtil;
import jp.co.eldeto.foundation.ackwkf.DataNotFoundException;
import jp.co.eldeto.foundation.ackwkf.agent.AgentAcknowledge;
import jp.co.eldeto.foundation.ackwkf.block.AckUser;
import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.system.ackwkfimpl.Util;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 代理人マスタの操作 です。
 *
 */
public class AgentAcknowledgeObject extends ScriptableObject implements Serializable {

	private volatile boolean result = false;
	/**
	 * Set only by the one-argument constructor. The no-argument constructor leaves it null, and
	 * that null is then passed to AckUtil and Util.
	 */
	private String conId;

	/**
	 * AgentAcknowledge のコンストラクタです。
	 */
	public AgentAcknowledgeObject() {}

	/**
	 * AgentAcknowledge の文字列表現を表します。
	 * @return [AgentAcknowledgeObject]
	 */
	public String toString() {
		return "[AgentAcknowledgeObject]";
	}

	/**
	 * クラスの名前を取得します。
	 * @return AgentAcknowledge
	 */
	public String getClassName(){
		return "AgentAcknowledge";
	}

	public AgentAcknowledgeObject(String conId){
		this.conId = conId;
	}

	/**
	 * コンストラクタです。
	 * @param cx Context
	 * @param args 引数の配列
	 * @param ctorObj Function オブジェクト
	 * @param inNewExpr new式によるコンストラクタの呼び出し時には true
	 * @return 生成された ScriptableObject のオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A call without new returns null. Only exactly one String argument produces an instance;
		// any other argument list gives null.
		if(!inNewExpr) return null;
		if(args.length == 1){
			if (args[0] instanceof String){
				return new AgentAcknowledgeObject((String)args[0]);
			}
		}
		return null;
	}

	/**
	 * 代理人情報を取得します。<br>
	 * 	ある時点で有効な代理人情報を取得します。
	 * 	代理人情報が存在しない場合は null を返します。
	 *@param user_cd				string		○				ユーザーコード
	 *@param ack_kind_cd		string		○				代理人種別
	 *@return 代理人情報
	 */
	public Object jsFunction_getAgentAcknowledge(String user_cd, String ack_kind_cd) {
		AckUtil ackUtil = new AckUtil(this.conId);
		// If a connection is already in use for conId, the read runs on it; otherwise AckUtil is
		// called without a connection.
		DbsConnection con = Util.getUsingConnection(this.conId);
		AgentAcknowledge agentAck = null;

		try{
			if(con == null){
				agentAck = ackUtil.getAgentAcknowledge(user_cd, ack_kind_cd);
			} else {
				agentAck = ackUtil.getAgentAcknowledge(user_cd, ack_kind_cd, con);
			}
		}catch(DataNotFoundException d){
			//データなし
			return null;
		}catch(Exception e){
			Log.sysErr("AgentAcknowledge.getAgentAcknowledge(): Exception!");
			Log.sysErr(e);
			// DataNotFoundException above returns null without logging, while any other exception
			// is logged first; either way the script receives null.
			return null;
		}

		// The map keys match the ones setAgentAcknowledge reads. Dates are turned into strings by
		// DbManager.dateToString, and the setter parses them back with stringToDate.
		Map ackMap = new HashMap();
		ackMap.put("user_cd", agentAck.getClientCode());
		ackMap.put("ack_kind_cd", agentAck.getKindCode());
		ackMap.put("start_date", DbManager.dateToString(agentAck.getStartDate()));
		ackMap.put("end_date", DbManager.dateToString(agentAck.getEndDate()));
		ackMap.put("ack_type", agentAck.getType());
		ackMap.put("ack_user_cd", agentAck.getAgentCode());
		ackMap.put("orgn_name", agentAck.getOrgnName());
		ackMap.put("orgn_path", agentAck.getOrgnPath());
		ackMap.put("post_name", agentAck.getPostName());

		// agent_users is filled only for the organisation type, compared ignoring case. For every
		// other type the key is present but null.
		if(agentAck.getType().equalsIgnoreCase(AckTypes.IM_ACK_TYPE_ORGN)){
			// 代理ユーザの一覧を設定
			Iterator itr = agentAck.getAgentUsers();
			ArrayList ackObj = new ArrayList();
			while(itr.hasNext()){
				AckUser ackUser = (AckUser)itr.next();
				AckUserObject ackUserObj = new AckUserObject();
				// Each agent user is turned into a script object from its user code and post name.
				ackObj.add(ackUserObj.getAckUser(ackUser.getUserCd(), ackUser.getPostName()));
			}
			ackMap.put("agent_users", RuntimeObject.newArrayInstance(ackObj.toArray()));
		} else {
			ackMap.put("agent_users", null);
		}
		return new ValueObject(ackMap);
	}

	/**
	 * 代理人情報を設定します。<br>
	 * 	設定されているものを上書きします。<br>
	 * 	重複があった場合は設定に失敗します。
	 *@param objAgntAck				代理人情報
	 *@param isTransaction	Boolean			トランザクション制御 true:有効
	 *@return true：正常に設定されました。 false：設定に失敗しました。
	 */
	public Boolean jsFunction_setAgentAcknowledge(Object objAgntAck, Object isTransaction) {

		if (!(objAgntAck instanceof ScriptableObject)) {
			return new Boolean(false);
		}

		// isTransaction must be a Boolean. Otherwise false is returned before any database access.
		if (!(isTransaction instanceof Boolean)) {
			return new Boolean(false);
		}

		boolean isRelease = false;
		ScriptableObject agentObj = (ScriptableObject)objAgntAck;

		// These reads and casts run before the try block, so a property that is not a String
		// throws ClassCastException to the calling script instead of giving false.
		String user_cd = (String)agentObj.get("user_cd", null);
		String ack_kind_cd = (String)agentObj.get("ack_kind_cd", null);
		String ack_type = (String)agentObj.get("ack_type", null);
		String ack_user_cd = (String)agentObj.get("ack_user_cd", null);
		Date start_date = DbManager.stringToDate((String)agentObj.get("start_date", null));
		Date end_date = DbManager.stringToDate((String)agentObj.get("end_date", null));
		Boolean isTran = (Boolean)isTransaction;

		AckUtil ackUtil = new AckUtil(this.conId);
		AgentAcknowledge agentAck = null;
		DbsConnection con = null;

		try{
			con = Util.getUsingConnection(this.conId);

			// A null return from getNewAgentAcknowledge means a duplicate, and the function
			// returns false without writing anything.
			agentAck = ackUtil.getNewAgentAcknowledge(user_cd, ack_kind_cd, start_date, end_date, ack_type, ack_user_cd);

			//重複があった際にはオブジェクトがnullになる
			if(agentAck == null){
				return new Boolean(false);
			}

			// Optional organisation fields are copied only when they are strings. Otherwise the
			// values set by getNewAgentAcknowledge are left as they are.
			if((agentObj.get("orgn_name", null) instanceof String)) agentAck.setOrgnName((String)agentObj.get("orgn_name", null)); //組織名
			if((agentObj.get("orgn_path", null) instanceof String)) agentAck.setOrgnPath((String)agentObj.get("orgn_path", null)); //組織階層
			if((agentObj.get("post_name", null) instanceof String)) agentAck.setPostName((String)agentObj.get("post_name", null)); //職務名

			Object users = agentObj.get("agent_users", null); //代理ユーザ 配列
			ArrayList<AckUser> ackUsers = new ArrayList<AckUser>();
			// Array elements that are not script objects are skipped. Each remaining element
			// becomes one AckUser built from user_cd and post_name.
			if (users != null && users instanceof NativeArray) {
				NativeArray nAry = (NativeArray) users;
				int size = (int) nAry.jsGet_length();
				for (int cnt = 0; cnt < size; cnt++) {
					if(nAry.get(cnt, null) instanceof ScriptableObject){
						ScriptableObject aryObj = (ScriptableObject)nAry.get(cnt, null);
						String user = (String)aryObj.get("user_cd", null); //ユーザーコード
						String post = (String)aryObj.get("post_name", null); //職務名
						AckUser ackUser = new AckUser(user, post);
						agentAck.setAgentUser(ackUser);
					}
				}
			}

			// A new connection is opened only when none is in use. isRelease records that this
			// method owns it, so finally releases this connection and never the shared one.
			if (con == null) {
				con = new DbManager(this.conId).getConnection();
				isRelease = true;
			}
			ackUtil.setAgentAcknowledge(agentAck, con, isTran.booleanValue());
			return new Boolean(true);

		}catch(SQLException se){
			// SQL errors are logged against the connection's own id when a connection exists, and
			// against conId otherwise.
			Log.dbErr(conId, se, "", con != null ? con.getConnectionInfo().getConId() : conId);
			return new Boolean(false);
		}catch(Exception e){
			Log.sysErr("AgentAcknowledge.setAgentAcknowledge(): Exception!");
			Log.sysErr(e);
			return new Boolean(false);
		}finally{
			if(isRelease){
				if (con != null) {
					try {
						con.release();
					} catch (SQLException e) {
						// DB接続の開放処理で発生した例外は、無視する。
					}
				}
			}
		}
	}

	/**
	 * 代理人情報を削除します。<br>
	 * 	ある時刻において、代理人として有効なものを削除します。
	 *@param user_cd				string			○  ユーザーコード
	 *@param ack_kind_cd	string			○  代理人種別
	 *@param isTransaction	Boolean			トランザクション制御 true:有効
	 *@return true：正常に削除されました。 false：削除に失敗しました。
	 */
	public Boolean jsFunction_delAgentAcknowledge(String user_cd, String ack_kind_cd, Object isTransaction) {

		if (!(isTransaction instanceof Boolean)) {
			return new Boolean(false);
		}

		boolean isRelease = false;
		Boolean isTran = (Boolean)isTransaction;

		AckUtil ackUtil = new AckUtil(this.conId);
		DbsConnection con = null;

		try{
			con = Util.getUsingConnection(this.conId);
			// Same ownership rule as in setAgentAcknowledge: only a connection opened here is
			// released in finally.
			if (con == null) {
				con = new DbManager(this.conId).getConnection();
				isRelease = true;
			}
			ackUtil.delAgentAcknowledge(user_cd, ack_kind_cd, con, isTran.booleanValue());
			return new Boolean(true);
		}catch(Exception e){
			Log.sysErr("AgentAcknowledge.delAgentAcknowledge(): Exception!");
			Log.sysErr(e);
			return new Boolean(false);
		}finally{
			if(isRelease){
				if (con != null) {
					try {
						con.release();
					} catch (SQLException e) {
						// DB接続の開放処理で発生した例外は、無視する。
					}
				}
			}
		}
	}
}
