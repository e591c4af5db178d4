/*
 * Helper bean that, in init, reads the view model and the view-component submit information from
 * request attributes named by IViewModel constants, and exposes them through getters. Both fields
 * stay null until init runs, and are null when the attributes are absent. The submit information
 * can later be replaced through its setter. The two next-page constants name the attributes that
 * the transition classes' setRequestedPageInfo writes with the application and service IDs.
 */
package jp.co.eldeto.product.eb.javaee.extension;

import jp.co.eldeto.framework.base.web.bean.HelperBean;
import jp.co.eldeto.framework.base.web.bean.HelperBeanException;

/**
 * IMBoxプロダクトを利用するための EプロダクトのHelperBean
 *
 */
public class EHelperBean extends HelperBean {
	/** 次ページのアプリケーションID(遷移時に設定) */
	public static final String ATTR_NAME_NEXT_PAGE_APPLICATION_ID = "nextPageApplicationId";

	/** 次ページのサービスID(遷移時に設定) */
	public static final String ATTR_NAME_NEXT_PAGE_SERVICE_ID = "nextPageServiceId";

	/** <code>serialVersionUID</code> フィールド */
	private static final long serialVersionUID = 1L;

	/** ViewModel */
	private IViewModel viewModel;

	/** ViewComponent用サブミット情報 */
	private String viewComponentSubmitInfo;

	/**
	 * コンストラクタ
	 * 
	 * @throws HelperBeanException
	 */
	public EHelperBean() throws HelperBeanException {
		super();
	}

	/** 
	 * {@inheritDoc}
	 * 
	 * @see jp.co.eldeto.framework.base.web.bean.HelperBean#init()
	 */
	@Override
	public void init() throws HelperBeanException {
		// viewModelの取得
		this.viewModel = (IViewModel) getRequest().getAttribute(IViewModel.ATTR_NAME);
		// The attribute is cast to String, so any other value type stored under this name fails
		// here with ClassCastException.
		this.viewComponentSubmitInfo = (String) getRequest().getAttribute(IViewModel.VIEW_COMPONENT_SUBMIT_INFO);
	}

	/**
	 * ViewModelを返します。
	 * 
	 * @return ViewModel
	 */
	public IViewModel getViewModel() {
		return this.viewModel;
	}

	/**
	 * ViewComponent用サブミット情報を取得します。
	 *   例：{"TagID":{"key":"Value"}, "TagID":{"key":"Value"}, ...}
	 * 
	 * @return ViewComponent用サブミット情報
	 */
	public String getViewComponentSubmitInfo() {
		return this.viewComponentSubmitInfo;
	}

	/**
	 * ViewComponent用サブミット情報を設定します。
	 * 
	 * @param viewComponentSubmitInfo ViewComponent用サブミット情報
	 */
	public void setViewComponentSubmitInfo(String viewComponentSubmitInfo) {
		this.viewComponentSubmitInfo = viewComponentSubmitInfo;
	}
}
