package jp.co.eldeto.system.datastore.application.domain.item_template;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.ItemTemplateManager;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * 品目テンプレートマネージャの実装です（ManagerFactory が manager_config のキー "item_template" で生成）。処理は ItemTemplateManagerUtil に委譲します。
 */
public class ItemTemplateManagerImpl extends ItemTemplateManager {

	/**
	 * Stays null until init runs, and every method below dereferences it, so a call made before
	 * init throws NullPointerException.
	 */
	private ItemTemplateManagerUtil managerUtil = null;

	/**
	 * Each call builds a new helper and hands it the user and group given here.
	 */
	protected void init(final String user, final String group) throws ManagerException {
		managerUtil = new ItemTemplateManagerUtil();
		managerUtil.init(user, group);
	}

	public void addTemplate(final ItemTemplate dto) throws ManagerException {
		managerUtil.addTemplate(dto);
	}

	public void updateTemplate(final ItemTemplate dto) throws ManagerException {
		managerUtil.updateTemplate(dto);
	}

	public void deleteTemplate(final ItemTemplate dto) throws ManagerException {
		managerUtil.deleteTemplate(dto);
	}

	public void setTemplateDetail(final ItemTemplateDetail dto) throws ManagerException {
		managerUtil.setTemplateDetail(dto);
	}

	public void deleteTemplateDetail(final ItemTemplateDetail dto) throws ManagerException {
		managerUtil.deleteTemplateDetail(dto);
	}

	public ItemTemplate[] getTemplates(final String templateCode) throws ManagerException {
		return managerUtil.getTemplates(templateCode);
	}

	public ItemTemplate getTemplate(final String templateCode) throws ManagerException {
		return managerUtil.getTemplate(templateCode);
	}

	public ItemTemplateDetail[] getTemplateDetail(final String templateCode) throws ManagerException {
		return managerUtil.getTemplateDetail(templateCode);
	}
}
