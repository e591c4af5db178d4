/*
 * Wizard page for choosing the preview file of a web service process list data set. It supplies
 * its prompt text and a fixed list of viewer filters to AbstractDataSetWizardPage, which holds the
 * rest of the page's behaviour.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.ui;

import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.ui.FileExtensionViewerFilter;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ViewerFilter;

public class WebServiceListDataSetWizardPage extends AbstractDataSetWizardPage {
	
	/**
	 * Built once and shared by every instance. Arrays.asList gives a fixed-size list, so callers
	 * of getViewerFilters cannot add or remove filters.
	 */
	private static final List<ViewerFilter> VIEWER_FILTERS = Arrays.asList(new ViewerFilter[] {
			new FileExtensionViewerFilter("ws")
	});
	
	public WebServiceListDataSetWizardPage(String pageName) {
		super(pageName);
	}
	
	public WebServiceListDataSetWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.docgen.datasource.ui.AbstractDataSetWizardPage#getDefaultMessage()
	 */
	@Override
	protected String getDefaultMessage() {
		return "Webサービス処理一覧のプレビュー用ファイルを選択してください";
	}
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.docgen.datasource.ui.AbstractDataSetWizardPage#getViewerFilters()
	 */
	@Override
	protected List<ViewerFilter> getViewerFilters() {
		return VIEWER_FILTERS;
	}
	
}
