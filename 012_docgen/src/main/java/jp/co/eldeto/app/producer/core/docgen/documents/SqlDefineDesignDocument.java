/*
 * Writes one SQL definition report per DAO file whose state is complete. Each file is loaded as a
 * DAO component and its state value is compared with COMPLETE_VALUE. Only matching components get
 * a context with project defaults and the DAO, a destination path from DestinationFileUtil and a
 * rendered file. DAOs in other states are passed over without output.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.AbstractSqlDefineQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SQL定義書のドキュメント生成.
 */
public class SqlDefineDesignDocument extends AbstractDesignDocument {
	@Override
	public String getName() {
		return "SQL定義書 (DAO)";
	}
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "sqlDefinitionReportDesign";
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
		
		for(IFile file : files) {
			// Every file is loaded as a DAO, with no extension check.
			DAOComponent dao = ComponentUtil.loadDaoFile(file);
			// 状態が COMPLETE のコンポーネントのみ出力する
			if(DAOComponentState.COMPLETE_VALUE == dao.getState().getValue()) {
				Map<String, Object> context = new HashMap<>();
				setupDefaultValuesToContext(context, project);
				// The DAO is put after the defaults, so this key holds the DAO even if the
				// defaults wrote the same key.
				context.put(AbstractSqlDefineQuery.DAO_COMPONENT, dao);
				// The output path is taken from the DAO itself, so each complete DAO gets its own
				// file.
				File dest = DestinationFileUtil.generateSqlDefinitionFile(dao, destination, outputFormat);
				outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
			}
		}
	}

}
