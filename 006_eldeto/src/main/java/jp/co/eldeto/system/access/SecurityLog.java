/*
 * A report record for the security log whose constructors chain, each adding one more id key to
 * the record: session, then group, then account.
 */
package jp.co.eldeto.system.access;

import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SystemLogReporter;

public class SecurityLog extends ReportRecord {

	/**
	 * One reporter for the security log, created when the class loads and shared by all instances.
	 */
	public static SystemLogReporter reporter = Report.createReporter(Report.LOG_SECURITY);

	public SecurityLog(){
		super();
	}

	public SecurityLog(java.lang.String sessionID){
		this();
		put("security.id.session", sessionID);
	}

	public SecurityLog(java.lang.String sessionID, java.lang.String groupID){
		this(sessionID);
		put("security.id.group", groupID);
	}

	public SecurityLog(java.lang.String sessionID, java.lang.String groupID, java.lang.String accountID){
		this(sessionID, groupID);
		put("security.id.account", accountID);
	}

}
