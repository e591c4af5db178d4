package jp.co.eldeto.common.platform.database.io.listener;

import java.sql.Connection;
import java.util.Properties;

import jp.co.eldeto.common.platform.database.io.data.Line;
import jp.co.eldeto.common.platform.database.io.exception.ListenerDataDeleteException;
import jp.co.eldeto.common.platform.database.io.exception.ListenerDataErrorException;
import jp.co.eldeto.common.platform.database.io.exception.ListenerDataSkipException;
import jp.co.eldeto.common.platform.database.io.exception.TerminateException;

/**
 * Called by the database import for each table it imports: init first, then per line beforeRegist and
 * beforeInsert/afterInsert or beforeUpdate/afterUpdate, then beforeCommit or beforeRollback, then destroy.
 * A before-callback may change the line's values or throw to skip, delete, reject the line or end the import.
 */
public interface ImportListener {

	/**
	 * Called once per table before its first line; throwing TerminateException here ends the whole
	 * import.
	 */
	void init(Connection con, String tableName, Properties props) throws TerminateException;

	/**
	 * Called before the table's rows are deleted, which happens only when the options ask for
	 * delete-all.
	 */
	void beforeAllDelete();

	void beforeRegist(Line line) throws ListenerDataErrorException, ListenerDataSkipException, ListenerDataDeleteException, TerminateException;

	void beforeInsert(Line line) throws ListenerDataErrorException, ListenerDataSkipException, ListenerDataDeleteException, TerminateException;

	/**
	 * After-callbacks throw no checked exceptions, so they cannot reject a line already stored.
	 */
	void afterInsert(Line line);

	void beforeUpdate(Line line) throws ListenerDataErrorException, ListenerDataSkipException, ListenerDataDeleteException, TerminateException;

	void afterUpdate(Line line);

	void beforeCommit();

	void beforeRollback();

	void destroy();
}
