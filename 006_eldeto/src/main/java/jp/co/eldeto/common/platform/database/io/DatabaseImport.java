package jp.co.eldeto.common.platform.database.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import au.com.bytecode.opencsv.CSVReader;
import jp.co.eldeto.common.platform.database.io.config.ImportConfig;
import jp.co.eldeto.common.platform.database.io.data.DatabaseColumn;
import jp.co.eldeto.common.platform.database.io.data.Line;
import jp.co.eldeto.common.platform.database.io.exception.LineRegistError;
import jp.co.eldeto.common.platform.database.io.exception.ListenerDataDeleteException;
import jp.co.eldeto.common.platform.database.io.exception.ListenerDataSkipException;
import jp.co.eldeto.common.platform.database.io.exception.TerminateException;
import jp.co.eldeto.common.platform.database.io.listener.ImportListener;
import jp.co.eldeto.common.platform.database.io.user.ImportListenerModel;
import jp.co.eldeto.common.platform.database.io.user.ImportOptions;
import jp.co.eldeto.common.platform.database.util.DatabaseUtil;

/**
 * Imports CSV files into tables: {@code <table>.csv} (a header line of column names, then one line per
 * row) or ZIP archives of them, as {@link DatabaseExport} writes them. A line whose primary key is in the
 * table updates that row, any other is inserted; an empty field is NULL. Data handed over as text or a
 * stream is placed in the work path until the import has run. All tables are imported in one transaction:
 * a failing line is left out (and reported), a listener's terminate or more failing lines than the
 * options allow roll everything back.
 */
public class DatabaseImport {

	/**
	 * Shared by all instances and separate from the export's; a reused key shows the newest
	 * import.
	 */
	private static final Map<String, Monitor> monitors = new ConcurrentHashMap<String, Monitor>();

	private final String workPath;
	private final List<File> files = new ArrayList<File>();
	/**
	 * Files this object wrote into the work path; execute deletes them and their folders.
	 */
	private final List<File> placed = new ArrayList<File>();
	private ImportConfig importConfig = new ImportConfig();
	private ImportOptions importOptions = new ImportOptions();
	private boolean optionsGiven = false;
	private boolean explicitFile = false;
	private String monitorKey = null;

	/**
	 * @param workPath the folder where data handed over as text or stream is placed (and where a relative
	 *        file is looked for)
	 */
	public DatabaseImport(String workPath) {
		this.workPath = workPath;
	}

	/** adds CSV text (its name ends with .csv and names the table) */
	public void add(String contents, String fileName) throws IOException {
		// Encoded with the encoding of the options set now; the import reads it back with the
		// options in force then.
		add(new ByteArrayInputStream(contents.getBytes(importOptions.getEncoding())), fileName);
	}

	/** adds the data of the stream: a ZIP stream entry by entry, any other as the file named fileName */
	public void add(InputStream in, String fileName) throws IOException {
		// A new folder per call, so files of the same name from different calls don't overwrite
		// each other.
		File folder = new File(workPath, "import-" + UUID.randomUUID());
		// Recognized by type only: a ZIP passed as a plain stream is placed as one file, opened as
		// an archive later only if fileName ends with .zip.
		if (in instanceof ZipInputStream) {
			ZipInputStream zip = (ZipInputStream) in;
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (!entry.isDirectory()) {
					// Only the last path element is kept; two entries of the same name overwrite
					// one file, which is then listed twice.
					files.add(place(zip, folder, new File(entry.getName()).getName()));
				}
			}
		} else {
			files.add(place(in, folder, new File(fileName).getName()));
		}
	}

	/** adds a CSV or ZIP file (a relative one is looked for in the work path) */
	public void add(File file) {
		files.add(file.isAbsolute() || workPath == null ? file : new File(workPath, file.getPath()));
	}

	/** true: a named file that does not exist is passed over; false: it makes the import fail */
	public void setExplicitFile(boolean explicitFile) {
		this.explicitFile = explicitFile;
	}

	public ImportConfig getImportConfig() {
		return importConfig;
	}

	public void setImportConfig(ImportConfig importConfig) {
		this.importConfig = importConfig;
	}

	public ImportOptions getImportOptions() {
		return importOptions;
	}

	/** sets the options; options set here win over those an archive carries */
	public void setImportOptions(ImportOptions importOptions) {
		this.importOptions = importOptions;
		this.optionsGiven = true;
	}

	/** the progress of the next imports can be read under this key with {@link #getMonitor(String)} */
	public void setMonitor(String uniqueKey) {
		this.monitorKey = uniqueKey;
	}

	/** the progress of the import run under this key, or null */
	public static Monitor getMonitor(String uniqueKey) {
		return uniqueKey == null ? null : monitors.get(uniqueKey);
	}

	/** imports every file added, one result per table */
	public ImportResult[] execute(Connection con) throws Exception {
		Monitor monitor = new Monitor();
		if (monitorKey != null) {
			monitors.put(monitorKey, monitor);
		}
		List<ImportListener> listeners = new ArrayList<ImportListener>();
		List<ImportResult> results = new ArrayList<ImportResult>();
		List<ZipFile> zips = new ArrayList<ZipFile>();
		boolean commit = false;
		try {
			// All files are checked and listed first, so a missing or unsupported file fails
			// before any table changes.
			List<Part> parts = parts(zips);
			for (Part part : parts) {
				if (part.name.equalsIgnoreCase(DatabaseExport.IMPORT_OPTIONS_ENTRY) && !optionsGiven) {
					// Applied before any table, whatever the order of the parts; with several
					// options entries the last one wins.
					importOptions.setXmlString(new String(part.bytes(), StandardCharsets.UTF_8));
				}
			}
			boolean proceed = true;
			for (Part part : parts) {
				if (!part.name.toLowerCase().endsWith(".csv")) {
					continue;
				}
				// The file name less its extension names the table: "Users.CSV" gives "Users".
				String tableName = part.name.substring(0, part.name.length() - 4);
				ImportResult result = new ImportResult(tableName);
				results.add(result);
				if (!importTable(con, tableName, part, result, listeners, monitor)) {
					proceed = false;
					// Stops every remaining table; with proceed false the finally block rolls
					// everything back.
					break;
				}
			}
			if (proceed) {
				for (ImportListener listener : listeners) {
					listener.beforeCommit();
				}
				// Under auto-commit each statement is already committed, so there is nothing to
				// commit or roll back.
				if (!con.getAutoCommit()) {
					con.commit();
				}
				commit = true;
			}
			monitor.complete();
			// Results come back also after a rollback, so the caller sees each table's counts and
			// errors.
			return results.toArray(new ImportResult[results.size()]);
		} finally {
			try {
				// Also reached by an exception, so any failure rolls back.
				if (!commit) {
					for (ImportListener listener : listeners) {
						listener.beforeRollback();
					}
					if (!con.getAutoCommit()) {
						con.rollback();
					}
				}
			} finally {
				// In its own finally, so a failing rollback still destroys listeners, closes
				// archives and deletes placed files.
				for (ImportListener listener : listeners) {
					listener.destroy();
				}
				for (ZipFile zip : zips) {
					zip.close();
				}
				for (File file : placed) {
					file.delete();
					// Succeeds only once the folder is empty, so a shared folder goes with its
					// last file.
					file.getParentFile().delete();
				}
				placed.clear();
				// Added files are used up: the next execute needs new adds.
				files.clear();
			}
		}
	}

	/** imports one file into its table; false when the import must stop (terminate, too many errors) */
	private boolean importTable(Connection con, String fileTable, Part part, ImportResult result,
			List<ImportListener> listeners, Monitor monitor) throws Exception {
		String table = DatabaseUtil.getTableName(con, fileTable);
		if (table == null) {
			throw new IllegalArgumentException("no table " + fileTable);
		}
		MonitorDetail detail = monitor.begin(table);
		DatabaseColumn[] tableColumns = DatabaseUtil.getDatabaseColumns(con, table);
		Set<String> keys = DatabaseUtil.getPKColumnNames(con, table);

		ImportListener listener = null;
		// Looked up by the file's spelling of the table first, then by the database's.
		ImportListenerModel model = importOptions.getListener(fileTable);
		if (model == null) {
			model = importOptions.getListener(table);
		}
		if (model != null) {
			Class<?> type = importConfig.getListener(model.getName());
			if (type == null) {
				throw new IllegalArgumentException("no import listener named " + model.getName());
			}
			// The listener type needs an accessible constructor without arguments.
			listener = (ImportListener) type.getDeclaredConstructor().newInstance();
			// Listed before init, so a listener whose init terminates still gets beforeRollback
			// and destroy.
			listeners.add(listener);
			try {
				listener.init(con, table, model.getProperties());
			} catch (TerminateException e) {
				return false;
			}
		}

		// Inside the transaction, so a rollback brings the deleted rows back.
		if (importOptions.isDeleteAll()) {
			if (listener != null) {
				listener.beforeAllDelete();
			}
			PreparedStatement delete = con.prepareStatement("DELETE FROM " + DatabaseUtil.quote(con, table));
			try {
				result.deleted(delete.executeUpdate());
			} finally {
				delete.close();
			}
		}

		CSVReader reader = new CSVReader(new InputStreamReader(part.open(), importOptions.getEncoding()));
		try {
			String[] header = reader.readNext();
			// An empty file imports nothing, though delete-all has already run.
			if (header == null) {
				detail.complete();
				return true;
			}
			DatabaseColumn[] columns = new DatabaseColumn[header.length];
			for (int i = 0; i < header.length; i++) {
				// Matched ignoring case; an unknown column fails the whole import.
				columns[i] = column(tableColumns, header[i].trim());
				if (columns[i] == null) {
					throw new IllegalArgumentException("no column " + header[i] + " in table " + table);
				}
				// Uses the table's spelling, so values are looked up under the database's column
				// names.
				header[i] = columns[i].getColumnName();
			}
			int lineNumber = 1;
			for (String[] values = reader.readNext(); values != null; values = reader.readNext()) {
				lineNumber++;
				monitor.line(lineNumber);
				// A blank line reads as one empty field; in a one-column table it stands for a
				// NULL row and is imported.
				if (values.length == 1 && values[0].length() == 0 && header.length > 1) {
					continue; // an empty line
				}
				String[] texts = new String[header.length];
				// Fields beyond the header are ignored; missing fields stay null.
				for (int i = 0; i < header.length && i < values.length; i++) {
					texts[i] = values[i].length() == 0 ? null : values[i];
				}
				Line line = new Line(lineNumber, header, texts);
				// Undoes a failing line without losing earlier ones; under auto-commit each
				// statement commits itself and there is none.
				Savepoint savepoint = con.getAutoCommit() ? null : con.setSavepoint();
				try {
					registLine(con, table, columns, keys, line, listener, result);
					detail.success();
					release(con, savepoint);
				} catch (ListenerDataSkipException e) {
					detail.success();
					release(con, savepoint);
				} catch (TerminateException e) {
					detail.error(lineNumber, e.getMessage());
					return false;
				} catch (Exception e) {
					if (savepoint != null) {
						con.rollback(savepoint);
					}
					result.error(new LineRegistError(table, lineNumber, line.toTextValues(), e));
					detail.error(lineNumber, e.getMessage());
					// maxError 0 or less means no limit; with 3, the fourth failing line stops the
					// import.
					if (importOptions.getMaxError() > 0 && result.getLineErrorCount() > importOptions.getMaxError()) {
						result.overMaxError();
						return false;
					}
				}
			}
		} finally {
			reader.close();
		}
		detail.complete();
		return true;
	}

	private static void registLine(Connection con, String table, DatabaseColumn[] columns, Set<String> keys, Line line,
			ImportListener listener, ImportResult result) throws Exception {
		try {
			if (listener != null) {
				listener.beforeRegist(line);
			}
			// Depends on the key's row being present: update when it is, insert otherwise.
			if (exists(con, table, columns, keys, line)) {
				if (listener != null) {
					listener.beforeUpdate(line);
				}
				update(con, table, columns, keys, line);
				result.updated();
				if (listener != null) {
					listener.afterUpdate(line);
				}
			} else {
				if (listener != null) {
					listener.beforeInsert(line);
				}
				insert(con, table, columns, line);
				result.inserted();
				if (listener != null) {
					listener.afterInsert(line);
				}
			}
		} catch (ListenerDataDeleteException e) {
			// A listener may throw it from any callback, even after the insert or update was
			// counted; the row of the line's key is then deleted.
			result.deleted(delete(con, table, columns, keys, line));
		}
	}

	/** whether the row of the line's primary key is in the table; false when the line has no whole key */
	private static boolean exists(Connection con, String table, DatabaseColumn[] columns, Set<String> keys, Line line)
			throws SQLException {
		// A line without a whole key is always inserted.
		if (!hasKey(columns, keys, line)) {
			return false;
		}
		StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(DatabaseUtil.quote(con, table));
		PreparedStatement stmt = con.prepareStatement(where(con, sql, keys).toString());
		try {
			bindKeys(stmt, 1, columns, keys, line);
			ResultSet rs = stmt.executeQuery();
			rs.next();
			return rs.getInt(1) > 0;
		} finally {
			stmt.close();
		}
	}

	private static void insert(Connection con, String table, DatabaseColumn[] columns, Line line) throws SQLException {
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(DatabaseUtil.quote(con, table)).append(" (");
		StringBuilder marks = new StringBuilder();
		// Every column of the file's header; table columns not in the file get their defaults.
		for (int i = 0; i < columns.length; i++) {
			sql.append(i == 0 ? "" : ", ").append(DatabaseUtil.quote(con, columns[i].getColumnName()));
			marks.append(i == 0 ? "?" : ", ?");
		}
		sql.append(") VALUES (").append(marks).append(")");
		PreparedStatement stmt = con.prepareStatement(sql.toString());
		try {
			for (int i = 0; i < columns.length; i++) {
				ColumnValues.bind(stmt, i + 1, columns[i], line.getValue(columns[i].getColumnName()));
			}
			stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}

	private static void update(Connection con, String table, DatabaseColumn[] columns, Set<String> keys, Line line)
			throws SQLException {
		StringBuilder sql = new StringBuilder("UPDATE ").append(DatabaseUtil.quote(con, table)).append(" SET ");
		List<DatabaseColumn> set = new ArrayList<DatabaseColumn>();
		for (DatabaseColumn column : columns) {
			// Key columns go into WHERE only, never into SET.
			if (!keys.contains(column.getColumnName())) {
				sql.append(set.isEmpty() ? "" : ", ").append(DatabaseUtil.quote(con, column.getColumnName())).append(" = ?");
				set.add(column);
			}
		}
		if (set.isEmpty()) {
			return; // the key is the whole row: nothing to change
		}
		PreparedStatement stmt = con.prepareStatement(where(con, sql, keys).toString());
		try {
			int index = 1;
			for (DatabaseColumn column : set) {
				ColumnValues.bind(stmt, index++, column, line.getValue(column.getColumnName()));
			}
			// Key parameters follow the SET parameters, in the same order where wrote them.
			bindKeys(stmt, index, columns, keys, line);
			stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}

	private static int delete(Connection con, String table, DatabaseColumn[] columns, Set<String> keys, Line line)
			throws SQLException {
		if (!hasKey(columns, keys, line)) {
			throw new IllegalArgumentException("the row cannot be deleted: the line has no primary key of " + table);
		}
		StringBuilder sql = new StringBuilder("DELETE FROM ").append(DatabaseUtil.quote(con, table));
		PreparedStatement stmt = con.prepareStatement(where(con, sql, keys).toString());
		try {
			bindKeys(stmt, 1, columns, keys, line);
			return stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}

	private static boolean hasKey(DatabaseColumn[] columns, Set<String> keys, Line line) {
		// A table without a primary key is never updated or deleted by line, only inserted into.
		if (keys.isEmpty()) {
			return false;
		}
		for (String key : keys) {
			DatabaseColumn column = column(columns, key);
			// A key column missing from the file or empty on the line means no whole key.
			if (column == null || line.getValue(key) == null) {
				return false;
			}
		}
		return true;
	}

	private static StringBuilder where(Connection con, StringBuilder sql, Set<String> keys) throws SQLException {
		String separator = " WHERE ";
		// bindKeys walks the same set, so the marks and bound values stay in the same order.
		for (String key : keys) {
			sql.append(separator).append(DatabaseUtil.quote(con, key)).append(" = ?");
			separator = " AND ";
		}
		return sql;
	}

	private static void bindKeys(PreparedStatement stmt, int index, DatabaseColumn[] columns, Set<String> keys, Line line)
			throws SQLException {
		for (String key : keys) {
			// Called only after hasKey, so every key column is in the file here.
			ColumnValues.bind(stmt, index++, column(columns, key), line.getValue(key));
		}
	}

	private static DatabaseColumn column(DatabaseColumn[] columns, String name) {
		for (DatabaseColumn column : columns) {
			if (column.getColumnName().equalsIgnoreCase(name)) {
				return column;
			}
		}
		return null;
	}

	private static void release(Connection con, Savepoint savepoint) {
		if (savepoint != null) {
			try {
				con.releaseSavepoint(savepoint);
			} catch (SQLException e) {
				// a driver without release keeps the savepoint until the transaction ends
			}
		}
	}

	private File place(InputStream in, File folder, String name) throws IOException {
		folder.mkdirs();
		File file = new File(folder, name);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			// Copied to the end; the stream is not closed here, as it belongs to the caller.
			for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
		}
		// Recorded so execute deletes it afterwards.
		placed.add(file);
		return file;
	}

	/** every CSV file and options entry to read: files as they are, archives entry by entry */
	private List<Part> parts(List<ZipFile> zips) throws IOException {
		List<Part> parts = new ArrayList<Part>();
		for (File file : files) {
			if (!file.exists()) {
				if (explicitFile) {
					continue;
				}
				throw new FileNotFoundException(file.getPath());
			}
			if (file.getName().toLowerCase().endsWith(".zip")) {
				ZipFile zip = new ZipFile(file);
				// Kept open until execute ends, because entries are read only when their table is
				// imported.
				zips.add(zip);
				for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
					ZipEntry entry = e.nextElement();
					if (!entry.isDirectory()) {
						// Folders inside the archive are dropped; only the entry's file name
						// counts.
						parts.add(new Part(new File(entry.getName()).getName(), null, zip, entry));
					}
				}
			} else if (file.getName().toLowerCase().endsWith(".csv")
					|| file.getName().equalsIgnoreCase(DatabaseExport.IMPORT_OPTIONS_ENTRY)) {
				parts.add(new Part(file.getName(), file, null, null));
			} else {
				throw new IllegalArgumentException("not a CSV or ZIP file: " + file.getName());
			}
		}
		return parts;
	}

	/** a file, or an entry of an archive */
	private static final class Part {
		final String name;
		final File file;
		final ZipFile zip;
		final ZipEntry entry;

		Part(String name, File file, ZipFile zip, ZipEntry entry) {
			this.name = name;
			this.file = file;
			this.zip = zip;
			this.entry = entry;
		}

		InputStream open() throws IOException {
			// A new stream each time; the caller must close it.
			return file != null ? new FileInputStream(file) : zip.getInputStream(entry);
		}

		byte[] bytes() throws IOException {
			InputStream in = open();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		}
	}
}
