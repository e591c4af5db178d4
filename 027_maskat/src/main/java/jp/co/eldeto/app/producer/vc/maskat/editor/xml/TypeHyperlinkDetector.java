/*
 * Detects hyperlinks in an XML editor. The word under the cursor, delimited by quotes or spaces
 * inside an attribute value, becomes a link to a file in the project's "page-layout" application
 * directory. getWordRegion finds the bounds of the word, and detectHyperlinks turns the folder's
 * full path into a project-relative path. A link is returned only when that member exists. init
 * must be called with a project first, otherwise no link is ever produced.
 */
package jp.co.eldeto.app.producer.vc.maskat.editor.xml;

import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;

public class TypeHyperlinkDetector implements IHyperlinkDetector {

	/** プロジェクト */
	private IProject project;
	
	/**
	 * プロジェクトを設定します。
	 * 
	 * @param prj プロジェクト
	 */
	public void init(IProject prj){
		this.project = prj;
	}

	@Override
	public IHyperlink[] detectHyperlinks(ITextViewer textViewer, IRegion region, boolean canShowMultipleHyperlinks) {
		
		// プロジェクトなしの場合
		if (project == null){
			// init has not been called, so no folder can be resolved.
			return null;
		}
		
		// 全てのテキスト
		String source = textViewer.getDocument().get();
		
		// マウスによるカーソルの位置
		int offset = region.getOffset();
		
		// 単語領域の取得
		IRegion wordRegion = getWordRegion(source, offset);
		
		// 単語が取得できない場合
		if(wordRegion == null){
			return null;
		}
		String word = source.substring(wordRegion.getOffset(), wordRegion.getOffset() + wordRegion.getLength());
		
		// IApplicationProducerのProject情報の取得
		IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(this.project);
		
		// リソースの取得
		IResource iResource = applicationProducerProjectInfo.getApplicaitonProjectDirectoryByID("page-layout");
		String prjName = project.getName();
		String folderPath = iResource.getFullPath().toString();
		// A full path starts with the project segment, so "/demo/src/page-layout" becomes
		// "/src/page-layout", a path that findMember resolves relative to the project.
		if(folderPath.indexOf(prjName) >= 0){
			folderPath = folderPath.replace("/" + prjName, "");
		}
		IResource resource = this.project.findMember(folderPath + "/" + word);
		
		// 「<」が見つかるか、最初の文字まで判定
		int index = wordRegion.getOffset();
		String tag = null;
		// Collects the text from the start of the word back to the nearest '<', or to the start of
		// the document, so the enclosing tag name can be checked.
		for (; index >= 0; index--) {
			char c = source.charAt(index);
			if (c == '<') {
				break;
			}
			tag = c + tag;
		}
		// JSファイルのチェック
		if (tag != null && tag.contains("loadJS")) {
			String jsFileName = folderPath + "/"+ word;
			resource = this.project.findMember(jsFileName);
		}
		// CSSファイルのチェック
		if (tag != null && tag.contains("loadCSS")) {
			String cssFileName = folderPath + "/"+ word;
			resource = this.project.findMember(cssFileName);
		}
		
		// No link is returned when the named file is missing.
		if(resource == null || !resource.exists()){
			return null;
		}
		
		return new IHyperlink[] { new TypeHyperlink(resource, wordRegion)};
	}
	
	/**
	 * IRegionを返します。
	 * 
	 * @param source 全テキスト
	 * @param offset マウスの位置
	 * @return IRegion
	 */
	private IRegion getWordRegion(String source, int offset){
		// 選択した文字を取得
		String word = String.valueOf(source.charAt(offset));
		// Stays true only while the cursor appears to be inside an attribute value.
		boolean valueFlg = true; 
		
		// 「"」または「 」が見つかるか、最初の文字まで判定
		for (int index = offset - 1; index >= 0; index--) {
			char c = source.charAt(index);
			// Reaching '<' or '>' before a quote or space means the cursor is in a tag name or in
			// element text, so no word is taken.
			if(c == '>' || c == '<'){
				// value判定は行わない
				valueFlg = false;
				// 検索文字はなしへ
				word = null;
				break;
			}
			if (c == '"' || c == ' ') {
				break;
			}
			word = c + word;
		}
		
		// 単語の開始位置の設定
		int start = offset;
		if (word != null) {
			// For src="a.js" with the cursor on 'j' at offset 7, the backward scan gives "a.j", so
			// start = 7 - 3 + 1 = 5, the position of 'a'.
			start = offset - word.length() + 1;
		}
		
		// 「"」または「 」が見つかるか、ファイルの最後まで判定
		if (valueFlg) {
			for (int index = offset + 1; source.length() > index; index++) {
				char c = source.charAt(index);
				// An '=' before a delimiter means the cursor is on an attribute name, such as src
				// in src=.
				if(c == '='){
					// value判定は行わない
					valueFlg = false;
					// 検索文字はなしへ
					word = null;
					break;
				}
				if (c == '"' || c == ' ') {
					break;
				}
				word = word + c;
			}
		}
		
		// 単語が取得できない場合
		if(word == null || word.length() < 1){
			return null;
		}

		// In the example above, the forward scan appends 's' and stops at the closing quote,
		// giving Region(5, 4).
		return new Region(start, word.length());
	}
}
