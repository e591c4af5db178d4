package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.foundation.page.TreeNodeProvider;

/**
 * doStartTag()コールを実行すると、ページ内にツリーメニューを出力します。
 * <br><br>
 * [仕 様]<br>
 * typeに対応したツリー出力クラスを取得し、HEAD、ツリー要素、TAILの順にHTMLを出力します。<br>
 *
 * <p>パラメータ</p>
 * <table border=1>
 *	<tr>
 *		<td>clickHome</td><td>String</td>
 *		<td>NO ルートのクリックアクション名</td>
 *	</tr>
 *	<tr>
 *		<td>clickFolder</td><td>String</td>
 *		<td>NO フォルダのクリックアクション名</td>
 *	</tr>
 *	<tr>
 *		<td>clickItem</td><td>String</td>
 *		<td>NO アイテムのクリックアクション名</td>
 *	</tr>
 *	<tr>
 *		<td>list</td><td>TreeNodeProvider</td>
 *		<td>YES ツリーのノード</td>
 *	</tr>
 *	<tr>
 *		<td>type</td><td>String</td>
 *		<td>NO ツリーの種別(default = @TREE_VIEW)</td>
 *	</tr>
 *	<tr>
 *		<td>rootName</td><td>String</td>
 *		<td>NO ルート名</td>
 *	</tr>
 *	<tr>
 *		<td>rootNote</td><td>String</td>
 *		<td>NO ルートノードの補足説明</td>
 *	</tr>
 *	<tr>
 *		<td>highlight</td><td>String</td>
 *		<td>NO ハイライト色</td>
 *	</tr>
 * </table>
 */
public class TreeTag extends TagSupport{
	//--- private field
	//--- setter資源
	//コンポーネントのボタンアクション
	private String				clickHome			= null;
	
	//コンポーネントのボタンアクション
	private String				clickFolder			= null;
	
	//コンポーネントのボタンアクション
	private String				clickItem			= null;
	
	//メニューリスト
	private TreeNodeProvider	list				= null;
	
	//ツリーの種別
	private String				type				= "@TREE_VIEW";
	
	//ルート名
	private String				rootName			= null;
	
	//ルート説明
	private String				rootNote			= null;
	
	//コンテキストパス
	@SuppressWarnings("unused")
	private String				currentContextPath	= null;
	
	//対象データのhighlight
	private String				highlight			= null;
	
	//--- property
	public void setClickHome(String s){clickHome = s;}
	public String getClickHome(){return clickHome;}
	
	public void setClickFolder(String s){clickFolder = s;}
	public String getClickFolder(){return clickFolder;}
	
	public void setClickItem(String s){clickItem = s;}
	public String getClickItem(){return clickItem;}
	
	public void setList(TreeNodeProvider nodeProvider){
		// Rejects null on setting, so the writer can count on a provider being present.
		if(nodeProvider == null){
			throw new NullPointerException("List is null");
		}
		list = nodeProvider;
	}
	public TreeNodeProvider getList(){return list;}
	
	/***
	 * ComponentのTypeのgetter/setterメソッド
	 */
	public void setType(String s){type = s;}
	public String getType(){return type;}
	
	public void setRootName(String s){rootName = s;}
	public String getRootName(){return rootName;}
	
	public void setRootNote(String s){rootNote = s;}
	public String getRootNote(){return rootNote;}
	
	public void setHighlight(String str) {
		 this.highlight = str;
	 }
	 
	 public String getHighlight() {
		 return highlight;
	 }
	
	public int doStartTag() throws JspException {
		// 準備
		JspWriter writer = pageContext.getOut();
		
		StringBuffer htmlBuffer = new StringBuffer();
		
		// TreeWriterを取得
		AbstractTreeWriter treeWriter = AbstractTreeWriter.getWriter(type);
		
		// 初期化
		treeWriter.init(pageContext);
		
		// TreeWriterにパラメータを設定
		treeWriter.setClickHome(clickHome);
		treeWriter.setClickFolder(clickFolder);
		treeWriter.setClickItem(clickItem);
		treeWriter.setRootName(rootName);
		treeWriter.setRootNote(rootNote);
		treeWriter.setHighlight(highlight);
		// All parameters are set before writing starts, because head, body and tail read them
		// through the writer.
		treeWriter.setList(list);
		
		// HEADの出力
		htmlBuffer = treeWriter.writeHead(htmlBuffer);
		
		// TREE要素の出力
		htmlBuffer = treeWriter.writeBody(htmlBuffer);
		
		// TAIL部の出力
		htmlBuffer = treeWriter.writeTail(htmlBuffer);
		
		// ブラウザへHTMLを出力
		try{
			// The whole tree is built in memory first and printed once, so a failure before this
			// writes no partial tree.
			writer.print(htmlBuffer.toString());
		}catch(IOException e){
			throw new JspException(e.getMessage());
		}
		
		return SKIP_BODY;
	}
	
	public void release(){
		super.release();
		
		clickHome				= null;
		clickFolder				= null;
		clickItem				= null;
		list					= null;
		// type becomes null here rather than back to @TREE_VIEW, so reuse without setting type
		// passes null to getWriter.
		type					= null;
		rootName				= null;
		rootNote				= null;
		currentContextPath		= null;
		highlight				= null;
	}
}
