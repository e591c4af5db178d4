/*
 * Builds a TabFolder inside its own composite that fills its parent, with one tab per name. Each
 * tab label is looked up in Messages under configPrefix plus that name. createTabFolder must run
 * before getMTabFolder can return a folder. An empty prefix or an empty name array makes it build
 * nothing.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.ddf.I18N.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * ドメインビューで使用するタブフォルダを整形するクラス
 * 
 *
 */
public class TabFolderMaker {
	
	private String configPrefix = null;
	private TabFolder mTabFolder = null;
	private String[] tabItemNames = null;
	
	/**
	 * コンストラクタ
	 * 
	 * @param configPrefix
	 *            configPrefix
	 * @param tabItemNames
	 *            tabItemNames
	 */
	public TabFolderMaker(String configPrefix, String[] tabItemNames) {
		this.configPrefix = configPrefix;
		this.tabItemNames = tabItemNames;
	}
	
	/**
	 * タブフォルダを整形するメソッド
	 */
	public void createTabFolder(Composite parent) {
		
		// Both fields are dereferenced here, so the prefix and the name array must be non-null.
		// Returning early leaves mTabFolder null.
		if (configPrefix.equals("")) {
			return ;
		}
		if (tabItemNames.length == 0) {
			return ;
		}
		
		// 以下タブアイテム処理
		Composite tabFolderPanel = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		tabFolderPanel.setLayout(gridLayout);
		tabFolderPanel.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		mTabFolder = new TabFolder(tabFolderPanel, SWT.TOP);
		mTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (int i = 0; i < tabItemNames.length; i ++) {
			TabItem tabItem = new TabItem(mTabFolder, SWT.NONE);
			// The message key is the prefix joined to the name. For example, prefix "P_" and name
			// "Main" give the key "P_Main".
			tabItem.setText(Messages.getString(configPrefix + tabItemNames[i]));
		}
		
		return ;
		
	}
	
	/**
	 * createTabFolderで整形に成功したタブフォルダを返す
	 * 
	 * @return createTabFolderで現時点まで整形に成功したTabFolderを返す。
	 */
	public TabFolder getMTabFolder() {
		
		// Returns null until createTabFolder has built a folder, and otherwise returns the folder
		// from the latest successful call.
		if (mTabFolder == null) {
			return null;
		}
		return mTabFolder;
		
	}
}
