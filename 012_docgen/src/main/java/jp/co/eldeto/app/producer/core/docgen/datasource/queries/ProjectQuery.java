/*
 * Supplies a report data source with a single row of project facts: producer ID, system name,
 * document author and document creation date. setupFromContext takes the IProject from the context
 * map under PROJECT, and executeQuery wraps it in ProjectResultSet. The result set reads the
 * author and date from project properties once, in its constructor, while the producer ID and name
 * are looked up on every getString call.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ProjectQuery extends AbstractQuery {

	/**
	 * Order defines the getString indexes 1 to 4: producer ID, system name, author and creation
	 * date.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("プロデューサーID",Types.CHAR),
			new Column("システム名",Types.CHAR),
			new Column("作成者",Types.CHAR),
			new Column("作成日",Types.CHAR));

	public static final String PROJECT = ProjectQuery.class.getName() + ".project";

	private IProject project;

	@Override
	protected void setupFromContext(Map<String, Object> context) {
		// A missing entry leaves project null, which columns 1 and 2 then report as empty strings.
		this.project = (IProject) context.get(PROJECT);
	}

	@Override
	public IResultSet executeQuery() throws OdaException {
		return new ProjectResultSet(this.project);
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	private static class ProjectResultSet extends AbstractResultSet {

		private static final String EMPTY_STRING = "";

		private IProject project;
		
		private String documentAuthor;

		private String documentCreateDate;

		public ProjectResultSet(IProject project) throws OdaException {
			super(ProjectQuery.COLUMNS);
			this.project = project;
			
			// checkString turns a missing property, or one stored as the text null, into an empty
			// string.
			documentAuthor = ResultSetUtil.checkString(
					ApplicationProducerProjectManager.getProperty(project, "docgen.documentAuthor"));
			documentCreateDate = ResultSetUtil.checkString(
					ApplicationProducerProjectManager.getProperty(project, "docgen.documentCreateDate"));
			// An empty creation date falls back to the current date in yyyy/MM/dd form, fixed at
			// the moment the result set is built.
			if ("".equals(documentCreateDate)) {
				// デフォルト値
				SimpleDateFormat	sdf		= new SimpleDateFormat("yyyy/MM/dd");
				Calendar			cal		= Calendar.getInstance();
				Date today = cal.getTime();
				documentCreateDate = sdf.format(today);
			}

			// One row is always reported, even when the project is null.
			setMaxRows(1);
		}

		@Override
		public String getString(int index) throws OdaException {
			switch(index) {
			case 1:
				return this.project == null ? EMPTY_STRING :
				ApplicationProducerProjectManager.getProducerId(project);
						
			case 2: {
					if (this.project == null) {
						return EMPTY_STRING;
					}
					String projectName = ApplicationProducerProjectManager.getProducerName(project);
					// An empty producer name falls back to the project name found through the
					// producer ID.
					if ("".equals(projectName)) {
						projectName = ApplicationProducerProjectManager.getProjectNameByProducerId(
								ApplicationProducerProjectManager.getProducerId(project));
					}
					return projectName;
				}
			case 3:
				return documentAuthor;
			case 4:
				return documentCreateDate;
			default:
				throw new UnsupportedOperationException();
			}
		}
	}
}
