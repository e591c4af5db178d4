package jp.co.eldeto.foundation.database;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.commons.ParameterManager;
import jp.co.eldeto.foundation.database.exception.DatabaseExportException;
import jp.co.eldeto.foundation.http.FileSender;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;

/**
 * <p>
 * カラム情報にもとづいてデータベースからデータをCSV形式でエクスポート(ダウンロード/ファイル出力)します。
 * </p>
 * 
 */
public class DatabaseExport {

	/**
	 * エクスポート時に使用するロガー
	 */
	private static final Logger logger = Logger.getLogger();

	/**
	 * CRLF
	 */
	private static final String CRLF = "\r\n";

	/**
	 * 最大同時実行数(-1は未初期化)
	 */
	private static int MAX_SIM_EXEC_NUMBER = -1;
	/**
	 * 最大同時実行数を取得するシステムパラメータのキー
	 */
	private static final String PARAM_4_MAX_SIM_EXEC_NUMBER = "vc.output.simultaneous.max.count";

	/**
	 * 同時実行数のカウント用リスト
	 */
	private static List threads = new ArrayList();

	/**
	 * インターマート日付型フォーマット
	 */
	private final static String IM_DATE_FORMAT = "yyyy/MM/dd|HH:mm:ss";
	/**
	 * インターマート日付型フォーマット２
	 */
	private final static String IM_DATE_FORMAT2 = "yyyyMMdd";
	/**
	 * ファイル更新検知のデフォルトタイムアウト(60000msec)
	 */
	private static final int DETECTION_TIMEOUT_DEFAULT = 60000;

	/**
	 * ファイル更新検知のためのタイムアウト時間
	 */
	private Integer detectionTimeOutSecond = null;

	/**
	 * データベースタイプ(Oracle)
	 */
	public static final int DBTYPE_ORACLE = 1;

	/**
	 * データベースタイプ(DB2)
	 */
	public static final int DBTYPE_DB2 = 2;

	/**
	 * データベースタイプ(postgreSQL)
	 */
	public static final int DBTYPE_POSTGRESQL = 3;

	/**
	 * データベースタイプ(SQLServer)
	 */
	public static final int DBTYPE_SQLSERVER = 4;

	/**
	 * カンマを区切り文字とする
	 */
	private static final String SEPARATOR = ",";

	/**
	 * NULL値の表示<br>
	 * NULL_VALUEフィールドには、ヌル値として表示したい文字列を設定すること。<br>
	 * {@link #setNullValue(String)} メソッドで指定することが可能。
	 */
	private String NULL_VALUE = "";

	/**
	 * セッションIDが取得できない場合(スケジュールなど)のデフォルトセッションID
	 */
	private static final String DEFAULT_SESSION_ID = "$$im_default_session_id$$";

	/**
	 * 置換用に、ダブルクォーテーションをエスケープします。
	 */
	private static Pattern[] patterns = new Pattern[1];

	/**
	 * 置換文字
	 */
	private static String[] replacementChars;

	/**
	 * ダブルクォーテーションで囲む必要がある文字のパターン
	 */
	private static Pattern[] stringEscapePatterns;

	/**
	 * セッションIDごとのインスタンスを格納するマップ
	 */
	private static Map databaseExports;

	private boolean interruptFlg;

	/**
	 * ヘッダテキスト
	 */
	private String headerText;

	/**
	 * カラム情報
	 */
	private DatabaseColumn[] columns;

	/**
	 * 実効中の行番号
	 */
	private int executingLineNumber = 0;

	/**
	 * Sleepを有効にする単位レコード数
	 */
	private int sleepRecordCount;

	/**
	 * Sleepを行う時間（msec）
	 */
	private int sleepTime;

	/**
	 * CSVエクスポート時のエンコード
	 */
	private String exportEncoding;

	static {
		patterns[0] = Pattern.compile("\"");
		replacementChars = new String[] { "\"\"" };

		stringEscapePatterns = new Pattern[3];
		stringEscapePatterns[0] = Pattern.compile("\"");
		stringEscapePatterns[1] = Pattern.compile(",");
		stringEscapePatterns[2] = Pattern.compile("\r\n|\r|\n");

		databaseExports = new HashMap();
		threads = new ArrayList();
	}

	/**
	 * <p>
	 * 新しく作成された <var>DatabaseExport</var> インスタンスを返します。<br>
	 * <br>
	 * </p>
	 * 
	 */
	private DatabaseExport() {
		super();
		detectionTimeOutSecond = null;
		setInterruptFlg(false);

		// カラム情報
		columns = new DatabaseColumn[0];
		// ヌル値はなし
		NULL_VALUE = "";

		// sleep はデフォルトで100行出力ごとに40msec
		setSleepInterval(100, 40);
	}

	/**
	 * 中断フラグを取得する。
	 * 
	 * @return 中断フラグ
	 */
	private boolean getInterruptFlg() {
		return interruptFlg;
	}

	/**
	 * 中断フラグを設定する。
	 * 
	 * @param flg
	 *        中断フラグ
	 */
	private void setInterruptFlg(boolean flg) {
		interruptFlg = flg;
	}

	/**
	 * 出力処理中にSleepを入れるためのレコード単位およびSleep時間を設定します。<br>
	 * sleepTime と sleepRecordCount が共に0より大きい場合には、 sleepRecordCountレコードを超えて出力するごとに
	 * sleepTime (msec) Sleep を行います。<br>
	 * 負の値は無視されます。
	 * 
	 * @param sleepRecordCount
	 *        sleepを有効にする単位レコード数
	 * @param sleepTime
	 *        単位レコード数出力時の sleep 時間（msec）
	 */
	public void setSleepInterval(int sleepRecordCount, int sleepTime) {
		if (sleepRecordCount >= 0) {
			this.sleepRecordCount = sleepRecordCount;
		}
		if (sleepTime >= 0) {
			this.sleepTime = sleepTime;
		}
	}

	/**
	 * CSVエクスポート処理の際に、フィールドのヌル値として表示する文字列を設定します。
	 * 
	 * @param nullValue
	 *        ヌル値として表示したい文字列
	 */
	public void setNullValue(String nullValue) {
		NULL_VALUE = nullValue;
	}

	/**
	 * ファイル更新検知のためのタイムアウトタイムを指定します。<br>
	 * このメソッドを使用しない場合はデフォルトのタイムアウトタイムは {@link #DETECTION_TIMEOUT_DEFAULT} が設定されます。<br>
	 * 
	 * @param detectionTimeOutSecond
	 *        タイムアウトタイム(msec)
	 */
	public void setDetectionTimeOut(Integer detectionTimeOutSecond) {
		this.detectionTimeOutSecond = detectionTimeOutSecond;
	}

	/**
	 * CSVエクスポート時のエンコードを指定します。
	 * 
	 * @param encoding
	 *        エンコード<br>
	 *        サポートされていないエンコードの場合は null が設定されます。
	 */
	public void setExportEncoding(String encoding) {
		try {
			" ".getBytes(encoding);
			exportEncoding = encoding;
		} catch (UnsupportedEncodingException e) {
			exportEncoding = null;
		}

	}

	/**
	 * エクスポート処理で実効中の行数を取得します。
	 * 
	 * @return 実効行数(0の場合は実効中ではない。)
	 */
	public int getExecutingLineNumber() {
		return executingLineNumber;
	}

	/**
	 * 実行中のエクスポート処理を中断します。
	 */
	public void discontinue() {

		setInterruptFlg(true);
	}

	/**
	 * セッションIDを取得します。<br>
	 * 
	 * @return セッションID
	 */
	private static String getSessionId() {
		try {
			return getRequest().getSession().getId();
		} catch (Exception e) {
			// Requests without a session, such as scheduled jobs, all share one instance under
			// this key, and so share its columns and settings.
			return DEFAULT_SESSION_ID;
		}
	}

	/**
	 * <p>
	 * このオブジェクトに関連付けられたインスタンスを返します。
	 * </p>
	 * 
	 * @return DatabaseExport このオブジェクトに関連付けられたインスタンス
	 */
	public synchronized static DatabaseExport getInstance() {

		String sessionId = getSessionId();
		// The map is never emptied automatically; instances stay until clearInstance is called
		// from the same session.
		DatabaseExport databaseExport = (DatabaseExport) databaseExports.get(sessionId);

		if (databaseExport == null) {
			databaseExport = new DatabaseExport();
			databaseExports.put(sessionId, databaseExport);
		}

		return databaseExport;
	}

	/**
	 * {@link #getInstance()}メソッドを使用して取得したインスタンスを、クリアします。
	 * 
	 */
	public synchronized static void clearInstance() {
		String sessionId = null;
		try {
			sessionId = getRequest().getSession().getId();
		} catch (Exception e) {
			// セッションIDが取得できない場合(スケジュールなど)のため、
			// デフォルトのセッションIDを利用する
			sessionId = DEFAULT_SESSION_ID;
		}

		if (databaseExports.containsKey(sessionId)) {
			databaseExports.remove(sessionId);
		}
	}

	/**
	 * <p>
	 * CSVファイルをダウンロードします。
	 * </p>
	 * 
	 * @param sql
	 *        SQL
	 * @param fileName
	 *        ダウンロード時に指定するファイル名
	 * @param startIndex
	 *        エクスポート対象の抽出データ開始行番号
	 * @param maxRow
	 *        エクスポート対象となるデータレコードの開始行番号からの最大数
	 * @param connectId
	 *        接続先情報
	 * @param isGroup
	 *        データソースグループの場合は true、データソースIDの場合は false
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @throws IOException
	 *         IO処理例外
	 * @throws SQLException
	 *         SQL処理例外
	 * @throws ServletException
	 *         servlet例外
	 * @throws DatabaseExportException
	 *         エクスポート処理例外
	 */
	public void downloadCSV(String sql, String fileName, int startIndex, int maxRow, String connectId, boolean isGroup, boolean title)
	        throws IOException, SQLException, ServletException, DatabaseExportException {

		Connection con = null;

		try {
			con = getConnection(connectId, isGroup);
			PreparedStatement stmt = con.prepareStatement(sql);
			downloadCSV(stmt, fileName, startIndex, maxRow, title);
			// The statement is closed only on success; the connection is closed in finally either
			// way.
			stmt.close();
		} finally {
			close(con, null);
		}
	}

	/**
	 * <p>
	 * CSVファイルをダウンロードします。
	 * </p>
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param fileName
	 *        ダウンロード時に指定するファイル名
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @throws IOException
	 *         IO処理例外
	 * @throws SQLException
	 *         SQL処理例外
	 * @throws ServletException
	 *         servlet例外
	 * @throws DatabaseExportException
	 *         エクスポート処理例外
	 */
	public void downloadCSV(PreparedStatement stmt, String fileName, boolean title)
	        throws IOException, SQLException, ServletException, DatabaseExportException {

		downloadCSV(stmt, fileName, 0, 0, title);
	}

	/**
	 * <p>
	 * CSVファイルをダウンロードします。
	 * </p>
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param fileName
	 *        ダウンロード時に指定するファイル名
	 * @param startIndex
	 *        エクスポート対象の抽出データ開始行番号
	 * @param maxRow
	 *        エクスポート対象となるデータレコードの開始行番号からの最大数
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @throws IOException
	 *         IO処理例外
	 * @throws SQLException
	 *         SQL処理例外
	 * @throws ServletException
	 *         servlet例外
	 * @throws DatabaseExportException
	 *         エクスポート処理例外
	 */
	public void downloadCSV(PreparedStatement stmt, String fileName, int startIndex, int maxRow, boolean title)
	        throws IOException, SQLException, ServletException, DatabaseExportException {

		OutputStream out = null;
		HttpServletResponse response = null;
		HTTPContext context = null;

		try {
			context = getContext();
			response = context.getResponse();

			// レスポンスをダウンロードするように設定する
			response.setContentType("application/octet-stream");
			// The file name is encoded as FileSender encodes it.
			response.setHeader("Content-Disposition", FileSender.contentDisposition(fileName));

			out = response.getOutputStream();
			exportExecuteSync(stmt, out, startIndex, maxRow, title);

			out.flush();
		} finally {
			if (out != null) {

				out.flush();
				out.close();
				out = null;
			}
		}
	}

	/**
	 * ヘッダテキストを設定します。
	 * 
	 * @param value
	 *        設定したい文字列
	 */
	public void addCSVHeaderText(String value) {
		headerText = value;
	}

	/**
	 * フィールド名の数と同数のカラム情報を、インデックス順に設定します。
	 * 
	 * @param fieldNames
	 *        フィールド名の配列
	 */
	public void setFieldNames(String[] fieldNames) {
		DatabaseColumn[] columns = new DatabaseColumn[fieldNames.length];
		for (int i = 0; i < fieldNames.length; i++) {
			columns[i] = new DatabaseColumn(i);
		}
		setColumnsInfo(columns);
	}

	/**
	 * <p>
	 * このポインタに関連付けられたカラムのフィールド情報配列を設定します。 フィールド情報はインデックス順に並べ替えられます。
	 * インデックスが未設定のフィールドには配列内の位置がインデックスとして設定されます。
	 * </p>
	 * 
	 * @param columns
	 *        フィールド情報配列
	 */
	public void setColumnsInfo(DatabaseColumn[] columns) {

		if (columns == null) {
			this.columns = new DatabaseColumn[0];
			return;
		}

		DatabaseColumn[] sortedColumns = new DatabaseColumn[columns.length];
		for (int i = 0; i < columns.length; i++) {
			// A column with no index set takes its position in the given array.
			// Explicit indexes must lie within 0..length-1 or the store below fails; two columns
			// with the same index leave only the later one.
			if (columns[i].getIndex() == DatabaseColumn.INDEX_UNDEFINED) {
				columns[i].setIndex(i);
			}

			sortedColumns[columns[i].getIndex()] = columns[i];
		}

		this.columns = sortedColumns;
	}

	/**
	 * <p>
	 * このポインタに関連付けられたカラムのフィールド情報配列を返します。
	 * </p>
	 * 
	 * @return フィールド情報配列
	 */
	public DatabaseColumn[] getColumnsInfo() {
		return columns;
	}

	/**
	 * <p>
	 * データベースから得られた情報をCSV形式にフォーマットしてストリームに出力します。
	 * </p>
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param out
	 *        出力するストリーム
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @return 出力バイト数
	 * @exception IOException
	 *            IO処理例外
	 * @exception SQLException
	 *            SQL処理例外
	 * @exception DatabaseExportException
	 *            エクスポート処理例外
	 */
	public int exportCSV(PreparedStatement stmt, OutputStream out, boolean title)
	        throws java.io.IOException, java.sql.SQLException, DatabaseExportException {
		Integer dataSize = (Integer) exportExecuteSync(stmt, out, 0, 0, title);
		return dataSize.intValue();
	}

	/**
	 * <p>
	 * データベースから得られた情報をCSV形式にフォーマットしてストリームに出力します。
	 * </p>
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param out
	 *        出力するストリーム
	 * @param startIndex
	 *        エクスポート対象の抽出データ開始行番号
	 * @param maxRow
	 *        エクスポート対象となるデータレコードの開始行番号からの最大数
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @return 出力バイト数
	 * @exception IOException
	 *            IO処理例外
	 * @exception SQLException
	 *            SQL処理例外
	 * @exception DatabaseExportException
	 *            エクスポート処理例外
	 */
	public int exportCSV(PreparedStatement stmt, OutputStream out, int startIndex, int maxRow, boolean title)
	        throws IOException, SQLException, DatabaseExportException {

		// カラム情報を指定しない場合、全部をエクスポートする
		Integer dataSize = (Integer) exportExecuteSync(stmt, out, startIndex, maxRow, title);
		return dataSize.intValue();
	}

	/**
	 * <p>
	 * データベースから得られた情報をCSV形式にフォーマットしてファイルに追記します。
	 * </p>
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param file
	 *        出力するファイル
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @return 0
	 * @exception IOException
	 *            IO処理例外
	 * @exception SQLException
	 *            SQL処理例外
	 * @exception DatabaseExportException
	 *            エクスポート処理例外
	 */
	public int exportCSV(PreparedStatement stmt, NetworkFile file, boolean title)
	        throws java.io.IOException, java.sql.SQLException, DatabaseExportException {
		Integer dataSize = (Integer) exportExecuteSync(stmt, file, 0, 0, title);
		return dataSize.intValue();
	}

	/**
	 * <p>
	 * データベースから得られた情報をCSV形式にフォーマットしてファイルを作成します。ディレクトリが存在しない場合は自動で作成され、既存のファイルは削除されます。<br>
	 * </p>
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param file
	 *        出力するファイル
	 * @param startIndex
	 *        エクスポート対象の抽出データ開始行番号
	 * @param maxRow
	 *        エクスポート対象となるデータレコードの開始行番号からの最大数
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @return 0
	 * @exception IOException
	 *            IO処理例外
	 * @exception SQLException
	 *            SQL処理例外
	 * @exception DatabaseExportException
	 *            エクスポート処理例外
	 */
	public int exportCSV(PreparedStatement stmt, NetworkFile file, int startIndex, int maxRow, boolean title)
	        throws IOException, SQLException, DatabaseExportException {

		file.makeDirectories();
		file.remove();
		Integer dataSize = (Integer) exportExecuteSync(stmt, file, startIndex, maxRow, title);
		return dataSize.intValue();
	}

	/**
	 * <p>
	 * データベースから得られた情報をCSV形式にフォーマットし、文字列配列に格納します。
	 * </p>
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @return CSV形式にフォーマットされた文字列配列
	 * @exception IOException
	 *            IO処理例外
	 * @exception SQLException
	 *            SQL処理例外
	 * @exception DatabaseExportException
	 *            エクスポート処理例外
	 */
	public String[] getCSVStrings(PreparedStatement stmt, boolean title)
	        throws java.io.IOException, java.sql.SQLException, DatabaseExportException {
		return getCSVStrings(stmt, 0, 0, title);
	}

	/**
	 * <p>
	 * データベースから得られた情報をCSV形式にフォーマットし、文字列配列に格納します。
	 * </p>
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param startIndex
	 *        エクスポート対象の抽出データ開始行番号
	 * @param maxRow
	 *        エクスポート対象となるデータレコードの開始行番号からの最大数
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @return CSV形式にフォーマットされた文字列配列
	 * @exception IOException
	 *            IO処理例外
	 * @exception SQLException
	 *            SQL処理例外
	 * @exception DatabaseExportException
	 *            エクスポート処理例外
	 */
	public String[] getCSVStrings(PreparedStatement stmt, int startIndex, int maxRow, boolean title)
	        throws IOException, SQLException, DatabaseExportException {

		List list = (List) exportExecuteSync(stmt, new ArrayList(), startIndex, maxRow, title);

		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * データベースからのエクスポート処理同期制御
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param out
	 *        出力先
	 * @param startIndex
	 *        エクスポート対象の抽出データ開始行番号
	 * @param maxRow
	 *        エクスポート対象となるデータレコードの開始行番号からの最大数
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @return 出力バイト数(Integer)、または出力先が List の場合はそのリスト
	 */
	private synchronized Object exportExecuteSync(PreparedStatement stmt, Object out, int startIndex, int maxRow,
	        boolean title) throws IOException, SQLException, DatabaseExportException {

		String sessionId = null;
		if (logger.isTraceEnabled()) {
			sessionId = getSessionId();
			logger.trace(" IN: [{}] {}/{}", new Object[] { sessionId, threads.size(), MAX_SIM_EXEC_NUMBER });
		}

		// 最大同時実行ユーザ数のチェック
		initializeMaxSimExecNumber();
		// The limit counts exports across all sessions because the counter list is static, so the
		// check and the count are done while holding the list's lock.
		synchronized (threads) {
			if (threads.size() >= MAX_SIM_EXEC_NUMBER) {

				String message = "The number of simultaneous executions of export processing was exceeded." + " (sessionId: "
				        + getSessionId() + ", '" + PARAM_4_MAX_SIM_EXEC_NUMBER + "': " + MAX_SIM_EXEC_NUMBER + ")";
				logger.warn(message);
				throw new DatabaseExportException(DatabaseExportException.PROCESS_BUSY);
			}

			// 個別実行カウント
			threads.add(new Object());
		}

		Object result;
		try {
			result = exportExecute(stmt, out, startIndex, maxRow, title);
		} finally {
			// 個別実行カウントを減らす
			synchronized (threads) {
				if (!threads.isEmpty()) {

					// Which entry is removed does not matter: the list is only a counter, so removing
					// the head keeps the size equal to the number of exports still running.
					threads.remove(0);
				}
			}
		}
		if (logger.isTraceEnabled()) {
			logger.trace("OUT: [{}] {}/{}", new Object[] { sessionId, threads.size(), MAX_SIM_EXEC_NUMBER });
		}
		return result;
	}

	/**
	 * 最大同時実行数を初期化します。<br>
	 * <br>
	 * システムパラメータ内の{@link #PARAM_4_MAX_SIM_EXEC_NUMBER}に対応するパラメータ値を取得します。<br>
	 * パラメータがない場合は5になります。
	 * 
	 */
	private void initializeMaxSimExecNumber() {

		// The limit is read once per JVM; a parameter changed later is not seen. A value that
		// fails to parse leaves the default of 5, and a value of 0 or less makes every export fail
		// the check above.
		if (MAX_SIM_EXEC_NUMBER == -1) {
			MAX_SIM_EXEC_NUMBER = 5;
			String maxSimExecNumber = ParameterManager.getInstance().getParameter(PARAM_4_MAX_SIM_EXEC_NUMBER);
			if (maxSimExecNumber != null) {
				try {
					MAX_SIM_EXEC_NUMBER = Integer.parseInt(maxSimExecNumber);
				} catch (NumberFormatException e) {
					logger.warn(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * データベースからのエクスポート処理
	 * 
	 * @param stmt
	 *        ステートメント
	 * @param out
	 *        出力先
	 * @param startIndex
	 *        エクスポート対象の抽出データ開始行番号
	 * @param maxRow
	 *        エクスポート対象となるデータレコードの開始行番号からの最大数
	 * @param title
	 *        タイトルをエクスポートする場合は true、エクスポートしない場合は false
	 * @return 出力バイト数(Integer)、または出力先が List の場合はそのリスト
	 */
	private Object exportExecute(PreparedStatement stmt, Object out, int startIndex, int maxRow, boolean title)
	        throws IOException, SQLException, DatabaseExportException {

		logger.trace("#exportExecute(): {}", new Object[] { out.getClass() });

		setInterruptFlg(false);

		ResultSet rs = null;
		// 出力バイト数の合計値
		// (ヘッダを含む)
		int dataSize = 0;

		String headerText = null;
		try {
			// Copying a null header throws, which is how a header that was never set becomes null
			// and is skipped.
			headerText = new String(this.headerText);
		} catch (Exception e) {
			headerText = null;
		}

		int detectionTimeOut = 0;
		if (detectionTimeOutSecond == null) {
			detectionTimeOut = DETECTION_TIMEOUT_DEFAULT;
		} else {
			detectionTimeOut = detectionTimeOutSecond.intValue();
		}

		String sessionId = getSessionId();

		try {
			// ヘッダテキストを出力の先頭に書き込む
			if (headerText != null && headerText.length() != 0) {
				dataSize += write(out, headerText, detectionTimeOut, sessionId, exportEncoding);
			}

			// データの最大値が設定されていた場合、ここで設定する
			if (maxRow > 0) {
				// maxRows limits the rows fetched from the start of the result, so the rows
				// skipped before startIndex are added to maxRow.
				stmt.setMaxRows(startIndex > 0 ? startIndex + maxRow : maxRow);
			}
			// Select文を実行する
			rs = stmt.executeQuery();

			// ResultSetの開始行番号が設定されていた場合はスキップ
			if (startIndex > 0) {
				if (rs.next()) {
					// After next() the cursor sits on row 1, so the loop below moves it on to row
					// startIndex, and the loop's first next() returns row startIndex + 1.
					// For example, startIndex 3 skips rows 1 to 3 and the output starts at row 4.
					// An empty result skips nothing.
					for (int i = 1; i < startIndex && rs.next(); i++) {
						// skip to the start row
					}
				}
			}
			// ResultSet からカラム情報を得る
			ResultSetMetaData meta = rs.getMetaData();
			int columnCount = meta.getColumnCount();

			DatabaseColumn[] columns = this.columns;
			// 出力 Columnに型を設定する
			if (columns == null || columns.length == 0) {
				// With no column info, every result column is exported as a string in result
				// order; the generated columns are used for this export only.
				columns = setDefaultColumnType(meta);
			} else {
				setColumnType(meta, columns);
			}

			// nullパターンの設定
			String nullValue = NULL_VALUE;

			// カラム名
			if (title) {
				List titleColumnNames = new ArrayList();
				for (int i = 0; i < columns.length; i++) {
					titleColumnNames.add(escapeString(meta.getColumnLabel(columns[i].getIndex() + 1), nullValue));
				}
				dataSize += write(out, joinStringList(titleColumnNames, SEPARATOR), detectionTimeOut, sessionId, exportEncoding);
			}

			// sleepパラメータ用の出力カウンタ
			int outputCount = 0;

			// レコードに一致した行をCSV出力
			executingLineNumber = 0;
			while (rs.next()) {
				// 実効行数を加算
				executingLineNumber++;

				List recordValues = new ArrayList();

				// カラムごとに書式に合わせて設定
				for (int i = 0; i < columns.length; i++) {
					recordValues.add(getFormatedValue(rs, columns[i], nullValue));
				}

				// 一行ごとに追記書きする
				dataSize += write(out, joinStringList(recordValues, SEPARATOR), detectionTimeOut, sessionId, exportEncoding);

				// 中断フラグが立っていた場合、データダウンロードを中断する。
				if (getInterruptFlg()) {
					// The flag is checked only after a row is written, so a stop request still
					// lets the current row out; it is also reset at the start of every export.
					break;
				}

				// sleepパラメータが有効の場合、sleepRecordCountのレコード数出力ごとにsleep を行う
				if (sleepTime > 0 && sleepRecordCount > 0) {
					outputCount++;
					// The counter must exceed sleepRecordCount, so with the default 100/40 the
					// sleep comes after every 101 rows, not every 100.
					if (outputCount > sleepRecordCount) {
						outputCount = 0;

						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException e) {
							// ignore
						}
					}
				}
			}

		} catch (SQLException e) {
			// エラーをストリームに書き込む
			if (out instanceof OutputStream) {
				OutputStream os = (OutputStream) out;
				String message = e.getClass().toString();
				if (e.getMessage() != null) {
					message = message + e.getMessage();
				}
				// The error text is written with the platform default charset, not exportEncoding,
				// and goes after any rows already sent.
				os.write(message.getBytes());

			} else if (out instanceof PrintWriter) {
				e.printStackTrace((PrintWriter) out);
			}

			// 例外を上に投げなおす。
			throw e;
		} finally {
			executingLineNumber = 0;
			if (rs != null) {
				rs.close();
			}
		}

		if (out instanceof OutputStream) {
			// Streams and writers return the byte count, a list returns itself, and a NetworkFile
			// returns 0 even though bytes were written.
			return new Integer(dataSize);
		} else if (out instanceof PrintWriter) {
			return new Integer(dataSize);
		} else if (out instanceof List) {
			return (List) out;
		}

		return new Integer(0);
	}

	/**
	 * 出力先に渡された文字列を出力する
	 * 
	 * @param out
	 *        出力先
	 * @param record
	 *        出力したい文字列
	 * @return 出力バイト数
	 */
	private static int write(final Object out, String record, int detectionTimeOut, String sessionId, String exportEncoding)
	        throws IOException, DatabaseExportException {
		int lineSize = 0;
		if (exportEncoding == null) {
			exportEncoding = Charset.defaultCharset().name();
		}

		if (record != null && record.length() != 0) {
			try {
				if (out instanceof NetworkFile) {
					// Byte counts include the CRLF for file, writer and stream outputs but not for
					// list entries. A null exportEncoding falls back to the platform default charset.
					lineSize = (record + CRLF).getBytes(exportEncoding).length;
					((NetworkFile) out).append(record + CRLF);
				} else if (out instanceof PrintWriter) {
					lineSize = (record + CRLF).getBytes(exportEncoding).length;
					((PrintWriter) out).println(record);
				} else if (out instanceof OutputStream) {
					byte[] lineData = null;

					lineData = (record + CRLF).getBytes(exportEncoding);
					lineSize = lineData.length;
					((OutputStream) out).write(lineData);
				} else if (out instanceof List) {
					lineSize = record.getBytes(exportEncoding).length;
					((List) out).add(record);
				}
			} catch (IOException ioe) {
				try {
					if (out instanceof NetworkFile) {
						((NetworkFile) out).close();
					} else if (out instanceof PrintWriter) {
						((PrintWriter) out).close();
					} else if (out instanceof OutputStream) {
						((OutputStream) out).close();
					}
				} catch (Exception e) {
					// close処理の失敗は無視して発生した例外をそのまま投げる。。
				} finally {
					// Throwing from finally rethrows the original IOException, and any failure
					// during close is dropped.
					throw ioe;
				}
			}
		}

		return lineSize;
	}

	/**
	 * カラム配列を初期化する<br>
	 * メタ情報のカラム数分のDatabaseColumn配列を、文字列型で作成します。
	 * 
	 * @exception SQLException
	 *            SQLの例外処理
	 */
	static DatabaseColumn[] setDefaultColumnType(ResultSetMetaData meta) throws SQLException {

		int columnCount = meta.getColumnCount();
		DatabaseColumn[] columns = new DatabaseColumn[columnCount];
		for (int i = 0; i < columnCount; i++) {
			columns[i] = new DatabaseColumn(DatabaseColumn.TYPE_STRING, i);
		}
		return columns;
	}

	/**
	 * 渡されたカラム配列の型を設定する
	 * 
	 * @param meta
	 *        カラム情報を持つメタ情報
	 * @param columns
	 *        カラム配列
	 */
	static DatabaseColumn[] setColumnType(ResultSetMetaData meta, DatabaseColumn[] columns) throws SQLException {

		Map columnNames = getColumnNames(meta);
		for (int i = 0; i < columns.length; i++) {

			if (columns[i] == null) {
				continue;
			}
			// Only columns whose lower-cased name matches a result column get their index and type
			// updated here; the others keep their previous index and type.
			String key = columns[i].getColumnName().toLowerCase();
			if (columnNames.containsKey(key)) {
				int index = ((Integer) columnNames.get(key)).intValue();
				Integer type = new Integer(meta.getColumnType(index));
				// Metadata indexes are 1-based and DatabaseColumn indexes are 0-based;
				// getFormatedValue adds the 1 back when reading the row.
				columns[i].setIndex(index - 1);
				// 型が未指定の場合はSQL型から決める
				if (columns[i].getColumnType() == DatabaseColumn.TYPE_UNDEFINED) {
					if (DatabaseColumn.typesNumbers.contains(type)) {
						columns[i].setColumnType(DatabaseColumn.TYPE_NUMBER);
					} else if (DatabaseColumn.typesDates.contains(type)) {
						columns[i].setColumnType(DatabaseColumn.TYPE_DATE);
					} else {
						columns[i].setColumnType(DatabaseColumn.TYPE_STRING);
					}
				}
			}
		}
		return columns;
	}

	/**
	 * カラム名の一覧を取得する
	 * 
	 * @param meta
	 *        カラム情報を持つメタ情報
	 * @return カラム名一覧を持つハッシュテーブル
	 */
	static Map getColumnNames(ResultSetMetaData meta) throws SQLException {

		int columnCount = meta.getColumnCount();

		Map columnNames = new HashMap();

		for (int i = 0; i < columnCount; i++) {
			try {
				int index = i + 1;
				// Keys are trimmed and lower-cased so lookups ignore case. With duplicate names
				// the later column wins, and names that cannot be read are skipped.
				columnNames.put(meta.getColumnName(index).trim().toLowerCase(), new Integer(index));
			} catch (Exception e) {
				continue;
			}
		}
		return columnNames;
	}

	/**
	 * カラム名の一覧を取得する
	 * 
	 * @param columns
	 *        カラム配列
	 * @return カラム名一覧を持つハッシュテーブル
	 */
	static Map getColumnNames(DatabaseColumn[] columns) {
		Map columnNames = new HashMap();

		for (int i = 0; i < columns.length; i++) {
			try {
				columnNames.put(columns[i].getColumnName().trim().toLowerCase(), new Integer(columns[i].getIndex()));
			} catch (Exception e) {
				continue;
			}
		}
		return columnNames;
	}

	/**
	 * DatabaseColumnの情報に基づいて、文字列をフォーマットします。
	 * 
	 * @param rs
	 *        Result set
	 * @param columnInfo
	 *        カラム情報
	 * @param nullValue
	 *        ヌル値として表示する文字列
	 * @return フォーマットされた表示文字列
	 * @exception SQLException
	 *            SQLの例外処理
	 */
	static String getFormatedValue(ResultSet rs, DatabaseColumn columnInfo, String nullValue) throws SQLException {
		int targetColumnIndex = columnInfo.getIndex() + 1;

		if (columnInfo.getColumnType() == DatabaseColumn.TYPE_NUMBER) {
			/* 数値フォーマットの場合 */
			try {
				DecimalFormat decimalFormat = new DecimalFormat(columnInfo.getFormat());
				// A null numeric cell comes out as nullValue. A bad format pattern falls back to
				// the raw string.
				double value = rs.getDouble(targetColumnIndex);
				if (rs.wasNull()) {
					return nullValue;
				}
				return escapeString(decimalFormat.format(value), nullValue);
			}
			/*
			 * フォーマットに失敗したら値をそのまま返却する。<br>例外処理は上位に投げない
			 */
			catch (Exception e) {
				return escapeString(rs.getString(targetColumnIndex), nullValue);
			}

		} else if (columnInfo.getColumnType() == DatabaseColumn.TYPE_DATE) {
			/* 日付フォーマットの場合 */
			SimpleDateFormat dateFormat = new SimpleDateFormat(columnInfo.getFormat());

			Date date = null;
			try {
				// Any failure reading a DATE falls back to parsing the string in the two fixed
				// formats. If both fail the cell becomes nullValue; a null string throws out of
				// this method.
				date = rs.getDate(targetColumnIndex);
			} catch (Throwable sqle) {
				/*
				 * 日付として取得できない場合は、文字列を
				 * yyyy/MM/dd|HH:mm:ss または yyyyMMdd 形式として解析する。
				 */
				try {
					date = parseToDate(rs.getString(targetColumnIndex));
				} catch (ParseException pe) {
					return nullValue;
				}
			}

			// 日付がない場合はヌル値を返す
			if (date == null) {
				return nullValue;
			}

			return escapeString(dateFormat.format(date), nullValue);
		}

		return escapeString(rs.getString(targetColumnIndex), nullValue);
	}

	/**
	 * インターマート日付型フォーマットの文字列を日付に変換する。
	 * 
	 * @param target
	 *        変換対象の文字列
	 * @return 変換した日付
	 */
	private static Date parseToDate(String target) throws ParseException {
		try {
			SimpleDateFormat imDateFormat = new SimpleDateFormat(IM_DATE_FORMAT);
			// A string that only begins with a valid date still parses, because
			// SimpleDateFormat.parse stops at the end of its match.
			return imDateFormat.parse(target);
		} catch (ParseException pe) {
			// 2つ目のフォーマットで再試行する
		}

		SimpleDateFormat imDateFormat = new SimpleDateFormat(IM_DATE_FORMAT2);
		return imDateFormat.parse(target);
	}

	/**
	 * 渡された文字列をエスケープ処理する。<br>
	 * 処理内容は以下のとおりとする
	 * <p>
	 * ①null の場合はヌル値として表示する文字列を返す<br>
	 * ②ダブルクォーテーションを二重化する<br>
	 * ③ダブルクォーテーション、カンマまたは改行を含む場合はダブルクォーテーションで囲む
	 * </p>
	 * 
	 * @param target
	 *        エスケープ対象の文字列
	 * @return エスケープ処理した文字列
	 */
	private static String escapeString(String target, String nullValue) {
		String targetValue;
		try {
			// Copying a null string throws, which turns a SQL NULL into nullValue. nullValue
			// itself is returned without escaping.
			targetValue = new String(target);
		} catch (Exception e) {
			return nullValue;
		}

		// ダブルクォーテーション
		for (int i = 0; i < patterns.length; i++) {
			Matcher matcher = patterns[i].matcher(targetValue);
			// Quotes are doubled before the quoting check, so a value like a"b becomes "a""b"
			// after wrapping.
			targetValue = matcher.replaceAll(replacementChars[i]);
		}

		// ダブルクォーテーション、カンマ、改行
		for (int i = 0; i < stringEscapePatterns.length; i++) {

			Matcher matcher = stringEscapePatterns[i].matcher(targetValue);
			// One match of any pattern is enough to wrap the whole value in quotes; the value is
			// wrapped only once.
			if (matcher.find()) {
				return "\"" + targetValue + "\"";
			}
		}

		return targetValue;
	}

	/**
	 * 文字列(List)をセパレータを使って区切った文字列として連結します。
	 * 
	 * @param stringList
	 *        連結対象の文字列(List)
	 * @param separator
	 *        セパレータ
	 * @return セパレータを使って区切った文字列として連結した文字列
	 */
	private static String joinStringList(List stringList, String separator) {

		StringBuffer buf = new StringBuffer("");
		for (int i = 0; i < stringList.size(); i++) {
			if (i != 0) {
				buf.append(separator);
			}
			buf.append((String) stringList.get(i));
		}
		return buf.toString();
	}

	public static Connection getConnection(String connectId, boolean isGroup) throws SQLException {
		Connection con = null;

		try {
			if (isGroup) {
				// データソースグループ
				con = DatabaseManager.getInstance().getLoginGroupConnection(connectId);
			} else {
				// データソースID
				con = DatabaseManager.getInstance().getSystemConnection(connectId);
			}

		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			// Any failure other than SQLException returns null, so callers get a
			// NullPointerException at their first use.
			return null;
		}
		// Auto-commit is turned off on every connection returned from here.
		con.setAutoCommit(false);
		return con;
	}

	/**
	 * Connection,PreparedStatement クローズ
	 * 
	 * @param con
	 *        コネクション
	 * @param stmt
	 *        ステートメント
	 */
	public static void close(Connection con, PreparedStatement stmt) {
		try {
			if (stmt != null) {
				stmt.close();
				stmt = null;
			}

			if (con != null && !con.isClosed()) {
				con.close();
				con = null;
			}

		} catch (SQLException e) {
			// 無視する
		}
	}

	/**
	 * {@link HTTPContext} を取得します。
	 * 
	 */
	private static HTTPContext getContext() {
		return HTTPContextManager.getInstance().getCurrentContext();
	}

	/**
	 * <p>
	 * リクエストを呼び出します。
	 * </p>
	 * 
	 * @return HttpServletRequest
	 *         リクエスト
	 */
	public static synchronized HttpServletRequest getRequest() {

		return getContext().getRequest();
	}

	/**
	 * <p>
	 * レスポンスを呼び出します。
	 * </p>
	 * 
	 * @return HttpServletResponse
	 *         レスポンス
	 */
	public static synchronized HttpServletResponse getResponse() {
		return getContext().getResponse();
	}

	/**
	 * DbTypeを取得する
	 * 
	 * @param con
	 *        コネクションインスタンス
	 * @return データベースタイプ
	 * @throws SQLException
	 *         SQL処理例外
	 */
	public static int getDbType(Connection con) throws SQLException {
		String dbName = con.getMetaData().getDatabaseProductName().toLowerCase();

		// Only exact names match Oracle and PostgreSQL; any unrecognised product, including one
		// containing those words, is reported as SQL Server.
		if (dbName.equals("oracle")) {
			return DBTYPE_ORACLE;
		} else if (dbName.indexOf("db2") != -1) {
			return DBTYPE_DB2;
		} else if (dbName.equals("postgresql")) {
			return DBTYPE_POSTGRESQL;
		}
		return DBTYPE_SQLSERVER;
	}
}
