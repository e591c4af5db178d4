/*
 * After a login group is created, loads an XML file of main-page definitions and registers each
 * entry that has both an ID and a URL for the new group through LoginGroupManager. The other hooks
 * do nothing. init sets the file path, so it must run before postCreateLoginGroup.
 */
package jp.co.eldeto.foundation.security.group;

import java.io.ByteArrayInputStream;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;

public class MainPageImportLoginGroupPostWriterListener
	implements LoginGroupPostWriterListener {

	/**
	 * Used when the init parameters carry no "main-page-file" entry.
	 */
	private static final String INIT_MAIN_PAGE_FILE
		= "system/basic/init-main-page.xml";
	
	private static final String PARAM_INIT_MAIN_PAGE_FILE = "main-page-file";
	/**
	 * Each "main-page" element under the root supplies one pattern from its "main-page-id",
	 * "main-page-url" and "main-page-image" children.
	 */
	private static final String PAGE_NODE = "main-page"; 
	private static final String PAGE_ID_NODE = "main-page-id";
	private static final String PAGE_URL_NODE = "main-page-url";
	private static final String PAGE_IMAGE_NODE = "main-page-image";

	private String initMainPageFile = null;

	/**
	 * <span lang="ja">
	 * MainPage定義ファイル(init-main-page.xml)を取り込むオブジェクト
	 * を生成する。<br>
	 * </span>
	 */
	public MainPageImportLoginGroupPostWriterListener() {
		super();
	}
	
	public void init(Map params) {
		initMainPageFile = (String)params.get(PARAM_INIT_MAIN_PAGE_FILE);
		if(initMainPageFile == null){
			initMainPageFile = INIT_MAIN_PAGE_FILE;
		}
	}
	
	public void postCreateLoginGroup(LoginGroup loginGroup)
		throws AccessSecurityListenerExcpetion {

		// The NetworkFile is created outside the try, so a failure here reaches the caller.
		NetworkFile file = new NetworkFile(initMainPageFile);
		
		try{
			// The whole file is loaded into memory and parsed before any element is read.
			XmlNode node = new XmlNode(
					DOMBuilder.newInstance(new ByteArrayInputStream(file.load())).getRootNode());
			
			XmlNode[] pages = node.select(PAGE_NODE);
			for(int i = 0; i < pages.length; i++){
				MainPagePatternInfo info = new MainPagePatternInfo(
					pages[i].getString(PAGE_ID_NODE));
				info.setMainPagePatternUrl(pages[i].getString(PAGE_URL_NODE));
				info.setMainPagePatternImageUrl(pages[i].getString(PAGE_IMAGE_NODE));
				
				// Entries missing an ID or a URL are skipped; an empty image URL is allowed.
				if((info.getMainPagePatternId().length() > 0)
					&& (info.getMainPagePatternUrl().length() > 0)){
					// Patterns are added one at a time, so a failure partway leaves the earlier
					// ones registered while the catch ends the loop.
					LoginGroupManager.getInstance().addMainPagePattern(
						loginGroup.getLoginGroupId(), info);
				}
			}
			
		}catch(Exception e){
			// 定義ファイルを取り込めない場合は何もしない
		}
	}

	/**
	 * The remaining hooks have empty bodies, so the file is read only on creation of a login
	 * group.
	 */
	public void postCreateMainPagePattern(
		String groupId,
		MainPagePatternInfo mainPagePatternInfo)
		throws AccessSecurityListenerExcpetion {

	}

	public void postDeleteLoginGroup(String groupId)
		throws AccessSecurityListenerExcpetion {

	}
	
	public void postDeleteMainPagePattern(
		String groupId,
		String mainPagePatternId)
		throws AccessSecurityListenerExcpetion {

	}
	
	public void postUpdateLoginGroup(LoginGroup loginGroup)
		throws AccessSecurityListenerExcpetion {

	}

	public void postUpdateMainPagePattern(
		String groupId,
		MainPagePatternInfo mainPagePatternInfo)
		throws AccessSecurityListenerExcpetion {

	}
	
}
