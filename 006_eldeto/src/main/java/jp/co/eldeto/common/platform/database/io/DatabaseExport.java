package jp.co.eldeto.common.platform.database.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import au.com.bytecode.opencsv.CSVWriter;
import jp.co.eldeto.common.platform.database.io.data.DatabaseColumn;
import jp.co.eldeto.common.platform.database.io.user.ExportOptions;
import jp.co.eldeto.common.platform.database.io.user.ImportOptions;
import jp.co.eldeto.common.platform.database.util.DatabaseUtil;

/**
 * Exports whole tables into one ZIP archive: a CSV file {@code <table>.csv} per table (a header line of
 * the column names, then one line per row in primary key order, values as {@link ColumnValues} writes
 * them), and, when import options were included, {@value #IMPORT_OPTIONS_ENTRY} for the import that
 * reads the archive back ({@link DatabaseImport}).
 */
public class DatabaseExport {

	/** the archive entry holding the import options */
	public static final String IMPORT_OPTIONS_ENTRY = "import-options.xml";

	/**
	 * Shared by all instances; this class only adds or replaces entries, so a reused key shows the
	 * newest export.
	 */
	private static final Map<String, Monitor> monitors = new ConcurrentHashMap<String, Monitor>();

	private final String workPath;
	private final List<String> tableNames = new ArrayList<String>();
	private ExportOptions exportOptions = new ExportOptions();
	private ImportOptions importOptions = null;
	private String monitorKey = null;

	/**
	 * @param workPath the folder a relative destination file is placed in
	 */
	public DatabaseExport(String workPath) {
		this.workPath = workPath;
	}

	/** adds a table to export */
	public void add(String tableName) {
		if (tableName == null || tableName.length() == 0) {
			throw new IllegalArgumentException("no table name");
		}
		tableNames.add(tableName);
	}

	public ExportOptions getExportOptions() {
		return exportOptions;
	}

	public void setExportOptions(ExportOptions exportOptions) {
		this.exportOptions = exportOptions;
	}

	/** puts the import options into the archive, for the import that reads it */
	public void includeImportOptions(ImportOptions importOptions) {
		this.importOptions = importOptions;
	}

	/** the progress of the next exports can be read under this key with {@link #getMonitor(String)} */
	public void setMonitor(String uniqueKey) {
		this.monitorKey = uniqueKey;
	}

	/** the progress of the export run under this key, or null */
	public static Monitor getMonitor(String uniqueKey) {
		return uniqueKey == null ? null : monitors.get(uniqueKey);
	}

	public String getDefaultExportFileName() {
		return "database_export.zip";
	}

	/** exports the tables into the file (a relative file is placed in the work path) */
	public void execute(Connection con, File dest) throws SQLException, IOException {
		if (tableNames.isEmpty()) {
			throw new IllegalStateException("no table to export");
		}
		// A relative destination with no work path stays relative to the process's working
		// directory.
		File file = dest.isAbsolute() || workPath == null ? dest : new File(workPath, dest.getPath());
		if (file.getParentFile() != null) {
			// The result is not checked; a folder that could not be made shows up as a
			// FileOutputStream failure.
			file.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			write(con, out);
		} finally {
			out.close();
		}
	}

	/** the archive of the tables, or null when no table was added */
	public byte[] execute(Connection con) throws SQLException, IOException {
		// Unlike the file variant, no table gives null instead of an exception.
		if (tableNames.isEmpty()) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(con, out);
		return out.toByteArray();
	}

	private void write(Connection con, OutputStream out) throws SQLException, IOException {
		Monitor monitor = new Monitor();
		// Registered before writing, so progress can be read while the export runs.
		if (monitorKey != null) {
			monitors.put(monitorKey, monitor);
		}
		ZipOutputStream zip = new ZipOutputStream(out);
		// One writer for all entries; it must be flushed before each closeEntry or its buffered
		// text lands in the next entry.
		Writer writer = new OutputStreamWriter(zip, exportOptions.getExportEncoding());
		for (String tableName : tableNames) {
			// The name as the database spells it, which also names the CSV entry.
			String table = DatabaseUtil.getTableName(con, tableName);
			if (table == null) {
				throw new IllegalArgumentException("no table " + tableName);
			}
			zip.putNextEntry(new ZipEntry(table + ".csv"));
			writeTable(con, table, writer, monitor.begin(table), monitor);
			writer.flush();
			zip.closeEntry();
		}
		if (importOptions != null) {
			zip.putNextEntry(new ZipEntry(IMPORT_OPTIONS_ENTRY));
			writer.write(importOptions.getXmlString());
			writer.flush();
			zip.closeEntry();
		}
		// finish, not close: the archive is completed but the caller's stream stays open; the file
		// variant closes it itself.
		zip.finish();
		// Reached only on success; a failure leaves the monitor incomplete.
		monitor.complete();
	}

	private static void writeTable(Connection con, String table, Writer writer, MonitorDetail detail, Monitor monitor)
			throws SQLException, IOException {
		DatabaseColumn[] columns = DatabaseUtil.getDatabaseColumns(con, table);
		Set<String> keys = DatabaseUtil.getPKColumnNames(con, table);
		StringBuilder sql = new StringBuilder("SELECT ");
		String[] header = new String[columns.length];
		for (int i = 0; i < columns.length; i++) {
			header[i] = columns[i].getColumnName();
			sql.append(i == 0 ? "" : ", ").append(DatabaseUtil.quote(con, header[i]));
		}
		sql.append(" FROM ").append(DatabaseUtil.quote(con, table));
		// A table without a primary key gets no ORDER BY, so its rows come in database order.
		String separator = " ORDER BY ";
		for (String key : keys) {
			sql.append(separator).append(DatabaseUtil.quote(con, key));
			separator = ", ";
		}
		// Not closed, which would close the shared writer and the archive; flushed at the end
		// instead.
		CSVWriter csv = new CSVWriter(writer);
		csv.writeNext(header);
		PreparedStatement stmt = con.prepareStatement(sql.toString());
		try {
			ResultSet rs = stmt.executeQuery();
			int line = 1;
			while (rs.next()) {
				String[] values = new String[columns.length];
				for (int i = 0; i < columns.length; i++) {
					values[i] = ColumnValues.read(rs, i + 1, columns[i]);
				}
				csv.writeNext(values);
				monitor.line(++line);
				detail.success();
			}
			rs.close();
		} finally {
			stmt.close();
		}
		csv.flush();
		detail.complete();
	}
}
