/*
 * Writes a single SQL list report covering every input file. toContext loads each file as a DAO
 * component into one list, in input order, and stores that list under the SqlListQuery key.
 * generate then adds the project defaults and renders the report to a path that depends only on
 * the destination and the output format.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlListQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SQL定義一覧のドキュメント生成.
 */
public class SqlListDesignDocument extends AbstractDesignDocument {
	@Override
	public String getName() {
		return "SQL定義一覧 (DAO)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "sqlListReportDesign";
	}
	
	@Override
	public String[] getSupportExtensions() {
		return new String[] {"dao"};
	}
	
	@Override
	protected void generate(IProgressMonitor monitor, IProject project,
			IApplicationProducerProjectInfo applicationProducerProjectInfo, IReportEngine reportEngine,
			IReportRunnable reportRunnable, List<IFile> files, String outputFormat, String destination)
			throws CoreException, BirtException {
		
			// There is no empty check here: with no files the list is empty and a report is still
			// written.
			Map<String, Object> context = toContext(files);
			setupDefaultValuesToContext(context, project);
			
			File dest = DestinationFileUtil.generateSqlListFile(destination, outputFormat);
			outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
	}

	private Map<String, Object> toContext(List<IFile> files) {
		// No state or extension filter is applied, so DAOs in any state are listed, whereas the
		// SQL definition document keeps only complete ones.
		ArrayList<DAOComponent> components = new ArrayList<>();
		
		for (IFile file : files) {
			components.add(ComponentUtil.loadDaoFile(file));
		}
		
		Map<String, Object> context = new HashMap<>();
		context.put(SqlListQuery.DAO_COMPONENT, components);
		return context;
	}

}
