/*
 * Builds the HTML of a static tree menu into a StringBuffer that is passed along and returned by
 * each writer method, as the AbstractTreeWriter subclass that supplies the head, body and tail.
 * writeBody writes the home root and then walks the provider's child nodes with makeData. makeData
 * recurses into containers and picks a T or an L connector image depending on whether a node is
 * the last of its siblings. Item and folder names are HTML-escaped, and click arguments are
 * escaped for a JavaScript string inside an onClick attribute. writeHead and writeTail append
 * classpath resources, and writeTail also adds a form of hidden fields.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.InputStream;
import java.util.Collection;

import javax.servlet.jsp.JspException;

import jp.co.eldeto.foundation.page.TreeNode;
import jp.co.eldeto.foundation.page.TreeNodeContainer;
import jp.co.eldeto.foundation.page.TreeNodeProvider;

/**
 * [概 要] 静的ツリーHTMLの生成を担当するクラス。 <br>
 */
public class StaticTreeWriter extends AbstractTreeWriter {
	
	/**
	 * @core.t3
	 */
	@Override
	StringBuffer writeBody(StringBuffer htmlBuffer) {
		// コレクションの取得
		TreeNodeProvider list = getList();
		
		// ルート構築
		htmlBuffer = writeRoot(htmlBuffer);
		
		// リスト生成
		Collection nodes = list.getChildNodes();
		// makeData must never get an empty collection, because it always reads nodes[max] for the
		// last element. This check, and the ones before each recursive call, keep that
		// precondition.
		if(nodes.size() != 0) {
			htmlBuffer = makeData(nodes, "", htmlBuffer);
		}
		
		return htmlBuffer;
	}
	
	// ツリーリスト作成メソッド
	private StringBuffer makeData(Collection nodeCollection, String indent, StringBuffer htmlBuffer) {
		// Sizing the array to the collection lets toArray fill this array in place.
		TreeNode []nodes = new TreeNode[nodeCollection.size()];
		
		// max is the index of the last node. The loop writes nodes 0 to max-1 with T connectors,
		// and the code after the loop writes nodes[max] with an L connector.
		int max = nodes.length - 1;
		
		// ツリーLeafListをArrayへ格納
		nodes = (TreeNode [])nodeCollection.toArray(nodes);
		
		// List生成
		if(max >= 0) { // 要素が1つでもあるか？
			// For three siblings A, B and C, this loop writes A and B; C is written below as the
			// last one.
			for(int i=0; i<max;i ++) { //最後の一つ前まで生成
				TreeNode node = nodes[i];
				if(node instanceof TreeNodeContainer) { // Branchを含むか
					TreeNodeContainer container = (TreeNodeContainer)node;
					Collection children = null;
					// フォルダ出力
					htmlBuffer = writeFolder(container, indent, htmlBuffer);
					children = container.getChildNodes();
					if(children.size() != 0) {
						// 下位要素を再帰処理
						String imageTagString = getImageTagString("images/tree/conct_I.gif", 0, 19, 16);
						// Children of a folder that is not last get a vertical line image added to
						// the indent, so the line runs on past them down to the folder's next
						// sibling.
						htmlBuffer = makeData(children, indent + imageTagString, htmlBuffer);
					}
				}else{	// 最下層
					htmlBuffer = writeItem(node, indent, htmlBuffer);
				}
			}
		}
		// 最後のをつける(T -> L)
		TreeNode node = nodes[max];
		if(node instanceof TreeNodeContainer) { // Branchを含むか
			TreeNodeContainer container = (TreeNodeContainer)node;
			Collection children = null;
			// フォルダ出力(end)
			htmlBuffer = writeEndFolder(container, indent, htmlBuffer);
			children = container.getChildNodes();
			if(children.size() != 0) {
				// 下位要素を再帰処理
				String imageTagString = getImageTagString("images/tree/space.gif", 0, 19, 16);
				// Children of the last folder get a spacer image instead, since no sibling follows
				// below. For example, a child of a non-last folder that sits under the last
				// top-level folder gets the indent spacer then line.
				htmlBuffer = makeData(children, indent + imageTagString, htmlBuffer);
			}
		}else{ // 最下層の最後
			htmlBuffer = writeEndItem(node, indent, htmlBuffer);
		}
		return htmlBuffer;
	}
	
	//--- 出力
	
	/**
	 * [機 能] ツリーのルートを出力する <br>
	 * @param htmlBuffer HTML更新管理用StringBuffer
	 * @return HTML更新Bufferを返す
	 * @core.t3
	 */
	StringBuffer writeRoot(StringBuffer htmlBuffer) {
		// パラメータの取得
		String rootNote = getRootNote();
		String rootName = getRootName();
		String clickHome = getClickHome();
		
		// Root出力(HOME画像 + Rootname)
		if(clickHome != null) {
			// When clickHome is set, the home image and the root name are wrapped in one link that
			// calls tree_click_home.
			htmlBuffer.append("<A href=\"JavaScript:tree_click_home();\">");
		}
		
		// Rootのプロパティ作成
		String imageTag = getImageTagString("images/tree/home.gif", 0, 22, 20, rootNote);
		
		// HTML作成(Root)
		htmlBuffer.append(imageTag); // HomeIMG
		if(rootName != null) { // rootNameも出力
			htmlBuffer.append(rootName);
		}
		
		if(clickHome != null) {
			htmlBuffer.append("</A>");
		}
		htmlBuffer.append("<BR>");
		
		return htmlBuffer;
	}
	
	/**
	 * [機 能] 末端でない末端コンポーネントを出力する <br>
	 * @param leaf 末端Node
	 * @param indent 字下げ文字列
	 * @param htmlBuffer HTML更新管理用StringBuffer
	 * @return HTML更新Bufferを返す
	 * @core.t3
	 */
	StringBuffer writeItem(TreeNode leaf, String indent, StringBuffer htmlBuffer) {
		// writeItem and writeEndItem, like writeFolder and writeEndFolder, differ only in the end
		// flag they pass to the private writer.
		return writeItem(leaf, indent, htmlBuffer, false);
	}
	
	/**
	 * [機 能] 末端ページコンポーネントを出力する <br>
	 * @param leaf 末端Node
	 * @param indent 字下げ文字列
	 * @param htmlBuffer HTML更新管理用StringBuffer
	 * @return HTML更新Bufferを返す
	 * @core.t3
	 */
	StringBuffer writeEndItem(TreeNode leaf, String indent, StringBuffer htmlBuffer) {
		return writeItem(leaf, indent, htmlBuffer, true);
	}
	
	/**
	 * [機 能] 末端でないフォルダコンポーネントを出力する <br>
	 * @param branch フォルダNode
	 * @param indent 字下げ文字列
	 * @param htmlBuffer HTML更新管理用StringBuffer
	 * @return HTML更新Bufferを返す
	 * @core.t3
	 */
	StringBuffer writeFolder(TreeNodeContainer branch, String indent, StringBuffer htmlBuffer) {
		return writeFolder(branch, indent, htmlBuffer, false);
	}
	
	/**
	 * [機 能] 末端のフォルダコンポーネントを出力する <br>
	 * @param branch フォルダNode
	 * @param indent 字下げ文字列
	 * @param htmlBuffer HTML更新管理用StringBuffer
	 * @return HTML更新Bufferを返す
	 * @core.t3
	 */
	StringBuffer writeEndFolder(TreeNodeContainer branch, String indent, StringBuffer htmlBuffer) {
		return writeFolder(branch, indent, htmlBuffer, true);
	}
	
	// 末端コンポーネント出力メソッド
	private StringBuffer writeItem(TreeNode leaf, String indent, StringBuffer htmlBuffer, boolean end) {
		String conctImageTag = null;
		String prePageImageTag = null;
		
		// コネクタ
		htmlBuffer.append(indent);
		// The indent is written before the connector so that connectors line up under their
		// ancestors. The end flag picks the L image for the last sibling and the T image
		// otherwise.
		if(!end) {
			conctImageTag = getImageTagString("images/tree/conct_T.gif", 0, 19, 16);
		} else {
			conctImageTag = getImageTagString("images/tree/conct_L.gif", 0, 19, 16);
		}
		htmlBuffer.append(conctImageTag);
		
		// リンク開始(アクション) + ページアイコン
		if((leaf.getArgument() != null) && (getClickItem() != null)) {
			// The link is opened only when the node has an argument and a click-item action is
			// set. The same test at the closing tag keeps the A element balanced.
			htmlBuffer.append("<A href=\"JavaScript:void(0);\" onClick=\"return tree_click_item('");
			// The argument is turned to text and then JavaScript-escaped, since it ends up inside
			// single quotes within a double-quoted onClick attribute.
			htmlBuffer.append(encodeJsString(String.valueOf(leaf.getArgument())));
			htmlBuffer.append("');\">");
		}
		// ページアイコンタグ作成
		prePageImageTag = getImageTagString("images/tree/pre_page.gif", 0, 22, 16, leaf.getNote());
		// HTML作成(pre-page)
		htmlBuffer.append(prePageImageTag);
		
		// 名称
		if(leaf.getName() != null) {
			// encodeHtmlText has no null check, so the getName test above is what keeps a null
			// name away from it.
			htmlBuffer.append(encodeHtmlText(String.valueOf(leaf.getName())));
		}
		
		// リンク終了
		if((leaf.getArgument() != null) && (getClickItem() != null)) {
			htmlBuffer.append("</A>");
		}
		
		htmlBuffer.append("<BR>");
		
		return htmlBuffer;
	}
	
	// フォルダ出力メソッド
	private StringBuffer writeFolder(TreeNodeContainer container, String indent, StringBuffer htmlBuffer, boolean end) {
		String conctImageTag = null;
		
		// TreeNode型に変換
		TreeNode branch = (TreeNode)container;
		
		String folderImageTag = null;
		
		// コネクタ出力
		htmlBuffer.append(indent);
		if(!end) {
			conctImageTag = getImageTagString("images/tree/conct_T.gif", 0, 19, 16);
		} else {
			conctImageTag = getImageTagString("images/tree/conct_L.gif", 0, 19, 16);
		}
		htmlBuffer.append(conctImageTag);
		
		// フォルダアイコン作成
		folderImageTag = getImageTagString("images/tree/folder.gif", 0, 22, 16, branch.getNote());
		// HTML作成(フォルダ)
		htmlBuffer.append(folderImageTag);
		
		// リンク開始(フォルダ)
		// リンク先が設定されていればリンクとしてタグ生成
		if((branch.getArgument() != null) && (getClickFolder() != null)) {
			htmlBuffer.append("<A href=\"JavaScript:void(0);\" onClick=\"return tree_click_folder('");
			htmlBuffer.append(encodeJsString(String.valueOf(branch.getArgument())));
			htmlBuffer.append("');\">");
		}
		
		// フォルダ名
		if(branch.getName() != null) {
			htmlBuffer.append(encodeHtmlText(String.valueOf(branch.getName())));
		}
		
		// リンク終了
		if((branch.getArgument() != null) && (getClickFolder() != null)) {
			htmlBuffer.append("</A>");
		}
		
		htmlBuffer.append("<BR>");
		
		return htmlBuffer;
	}
	
	// HTMLテキスト用の文字変換
	private static String encodeHtmlText(String s) {
		// Same five-entity escaping as used for option texts; s must not be null, since its length
		// is read at once.
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
				case '&':  sb.append("&amp;");  break;
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '"':  sb.append("&quot;"); break;
				case '\'': sb.append("&#39;");  break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}
	
	// 属性内のJavaScript文字列リテラル用の文字変換
	private static String encodeJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(c == '\\') {
				sb.append("\\\\");
			} else if(c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
					|| c < 0x20 || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04X", (int)c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * レスポンスHTMLのHEADを出力します。
	 * @core.ja-t3
	 */
	@Override
	StringBuffer writeHead(StringBuffer htmlBuffer) throws JspException {
		final String RESOURCE_NAME = "jp/co/eldeto/resources/tree/static/StaticHead.html";
		
		// HTMLヘッダーの読み出し
		InputStream inputStream = getResourceAsStream(RESOURCE_NAME);
		// The head comes only from this classpath resource, which readResource appends to the
		// buffer.
		htmlBuffer = readResource(inputStream, htmlBuffer);
		
		return htmlBuffer;
	}
	
	/**
	 * レスポンスHTMLのTAILを出力します。
	 * @core.ja-t3
	 */
	@Override
	StringBuffer writeTail(StringBuffer htmlBuffer) throws JspException {
		final String RESOURCE_NAME = "jp/co/eldeto/resources/tree/static/StaticTail.html";
		
		// 終了処理
		htmlBuffer.append("</TD></TR>");
		htmlBuffer.append("</TABLE>");
		// イベント用フォームの開始
		htmlBuffer.append("<FORM name=\"tree_event\">");
		// Hiddenフォームを作成
		String itemHiddenTag = getHiddenTagString("item_action", getClickItem());
		htmlBuffer.append(itemHiddenTag);
		String folderHiddenTag = getHiddenTagString("folder_action", getClickFolder());
		htmlBuffer.append(folderHiddenTag);
		String homeHiddenTag = getHiddenTagString("home_action", getClickHome());
		htmlBuffer.append(homeHiddenTag);
		String hightHiddenTag = getHiddenTagString("highlight_color", getHighlight());
		htmlBuffer.append(hightHiddenTag);
		
		// Formの終了
		htmlBuffer.append("</FORM>");
		
		// Tailの作成
		InputStream tailStream = getResourceAsStream(RESOURCE_NAME);
		// The tail resource is appended after the form, so the form sits between the closed table
		// and the tail markup.
		htmlBuffer = readResource(tailStream, htmlBuffer);
		
		return htmlBuffer;
	}
}
