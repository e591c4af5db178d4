/*
 * Builds an SWT tab folder inside its own grid-layout panel and adds one tab per configured name,
 * with each tab's text looked up in the resource messages under the prefix given at construction.
 * createTabFolder must run before getMTabFolder returns anything but null, and it builds nothing
 * when the prefix is empty or no names are given.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * <p>
 * タブフォルダーを作成するクラス
 * </p>
 *
 */
public class TabFolderMaker {

	/** 画面項目リソースファイルのプレフィックス */
	private String configPrefix = null;

	/** タブアイテムの名称定義配列 */
	private String[] tabItemNames = null;

	/** タブフォルダー */
	private TabFolder mTabFolder = null;

	/**
	 * コンストラクタ
	 * @param configPrefix 画面項目リソースファイルのプレフィックス
	 * @param tabItemNames タブ名称定数配列
	 */
	public TabFolderMaker(String configPrefix, String[] tabItemNames) {
		this.configPrefix = configPrefix;
		this.tabItemNames = tabItemNames;
	}

	/**
	 * タブフォルダーを作成します.
	 * @param parent 親要素
	 */
	public void createTabFolder(Composite parent) {
		// Either guard returns before any widget is made, leaving mTabFolder null, so callers of
		// getMTabFolder must handle null.
		if (configPrefix.equals("")) {
			return;
		}
		if (tabItemNames.length == 0) { return; }

		// コンテナとタブフォルダーの定義
		Composite tabFolderPanel = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		tabFolderPanel.setLayout(gridLayout);
		tabFolderPanel.setLayoutData(new GridData(GridData.FILL_BOTH));

		mTabFolder = new TabFolder(tabFolderPanel, SWT.TOP);
		mTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// タブアイテムの定義
		for (int i = 0; i < tabItemNames.length; i++) {
			TabItem tabItem = new TabItem(mTabFolder, SWT.NONE);
			// The lookup key is the prefix followed directly by the tab name, so prefix "P_" and
			// name "General" read the key "P_General".
			tabItem.setText(ResourceMessages.getString(configPrefix +  tabItemNames[i]));
		}
	}
	/**
	 * タブフォルダーを取得します
	 * @return タブフォルダー
	 */
	public TabFolder getMTabFolder() {
		if (null == mTabFolder)
			return null;
		return mTabFolder;
	}
}
