/*
 * Converts the template HTML open in an editor into a standalone HTML string for previewing.
 * convertHTML writes the editor text to a temporary file in the project's work folder, adding a
 * charset meta tag if none is present. It parses that file into a DOM, points resource paths at
 * local files, and then keeps replacing namespaced div tags with plain HTML until none remain.
 * That HTML comes from each tag's preview rule or from a tag-specific builder. The result is
 * turned back into a string, gets script variables and design CSS links from the debug server's
 * system.xml, and the temporary file is deleted. The private helpers read fields that convertHTML
 * sets first: debugServerPath, producerInPageLayoutFolder, namespace and previewDocument.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.templatehtml.core.TemplateHTMLTagManager;
import jp.co.eldeto.app.producer.vc.util.ConvertUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Each instance holds the state of one conversion, and getHtmlContent overwrites templateHtml in
 * place, so a second convertHTML call starts from text that may already carry the added meta tag.
 */
public class TemplateHTMLPreviewConvertor {

	/** DebugServer上のdoc/imartディレクトリ */
	private static final String DOC_IMART = "/doc/imart/";

    /** エンコーディングを確認するための正規表現(HTML用) */
    private static  Pattern patternEncoding = Pattern.compile("<[mM][eE][tT][aA]\\s+[^>]*?charset\\s*=\\s*([^\"]+)[^>]*?>");

    /** 一時保存用ファイルを作成するための改行コード */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /** system.xmlのパス */
	private static final String SYSTEM_XML_PATH = "/conf/system.xml";

    /** プレビューを表示させたいTemplateHTML(+Maskat)のViewComponent */
    private ViewComponent     viewComponent        = null;

    /** プレビューを表示させたいTemplateHTML(+Maskat)のファイル */
    private IFileEditorInput    editorInput         = null;

    /** プレビューを表示させたいTemplateHTML(+Maskat)の内容 */
    private String              templateHtml        = null;

    /** imTagの名前空間のプレフィックス */
    private String              namespace           = null;

    /** DebugServerのパス */
    private String              debugServerPath     = null;

    /** プロデューサプロジェクト内(PageLayoutフォルダ)のイメージファイルを表示用 */
    private IFolder producerInPageLayoutFolder = null;

    /** プレビューを表示させたいTemplateHTML(+Maskat)ののDocument */
    private Document previewDocument = null;


    /**
     * コンストラクタ
     */
    public TemplateHTMLPreviewConvertor( IFileEditorInput input, String templateHtml, ViewComponent viewComponent ) {
        editorInput  = input;
        this.templateHtml = templateHtml;
        this.viewComponent = viewComponent;
    }


    /**
     * プレビュー用に変換する。
     */
    public String convertHTML() throws IOException, CoreException {

    	// Declared outside the try so the finally block can delete the temporary file even when a
    	// later step throws.
    	IFile previewFile = null;
    	String htmlString = "";

    	// The order of steps matters. debugServerPath and producerInPageLayoutFolder must be set
    	// before processHref, because path rewriting reads both. namespace must be set before
    	// processHref and the tag loop, because both look up namespace + ":div". The while loop
    	// repeats until no such div is left. One pass can skip elements, since the element list is
    	// live, and copying a tag's body can bring nested divs into the document.
    	try {
    		// 編集中のファイル
    		IFile contentFile = this.editorInput.getFile();

    		// AppProProjectInfo取得
            IApplicationProducerProjectInfo appProducerProjectInfo = new ApplicationProducerProjectInfoImpl(contentFile.getProject());

            // DebugServerPath取得
            debugServerPath = getDebugServerPath(appProducerProjectInfo);

            // プロデューサプロジェクトのPageLayoutフォルダを取得
            producerInPageLayoutFolder = getTemplateHtmlFolder(appProducerProjectInfo);

            //preview用一時ファイルの作成
            previewFile = createIFileForPreview(contentFile,appProducerProjectInfo);

            // ドキュメントの取得(Preview用ファイルからDocumentの取得)
            previewDocument = UtilMaskatAndTemplateHTML.getDocumentFormIFile(previewFile);

            // 名前空間を取得
            namespace = UtilMaskatAndTemplateHTML.getPrefixName(previewDocument);

            // 画像の絶対パス変換
            processHref(appProducerProjectInfo, previewDocument);

            // imTagの変換処理
            // 対象無しになるまで処理する
            while(previewDocument.getElementsByTagName(namespace + ":div").getLength() > 0){
                // imDivタグ(タグの種類の情報)をpreviewDocumentから取得
                convertorImDivTag();
            }

            // Documentを文字列に変換
            htmlString = UtilMaskatAndTemplateHTML.convertToString(previewDocument);

            // css文の作成
            String designCssPath = getCssLinkString(getDesignCsspath(debugServerPath));

            // 変数宣言用スクリプトとデザインのcssを追加しておく
            htmlString = addCommonScriptAndImportHTC(htmlString, contentFile, designCssPath,debugServerPath);

    	}finally{
            // 一時ファイルを削除する
            if (previewFile != null && previewFile.exists()) {
                // Deletion is forced, and a failure is only printed, so a cleanup problem neither
                // replaces the conversion's own exception nor discards its result.
                try {
                    previewFile.delete(Boolean.TRUE, null);
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }
    	}
        return htmlString;
    }

    /**
     * previewDocumentのimDivタグの情報を変換する
     */
    private void convertorImDivTag() {
        // imDivタグ(タグの種類の情報)をpreviewDocumentから取得
        String imTagName = namespace + ":div";
        // getElementsByTagName returns a live list. Removing or replacing an element shifts the
        // later items down by one, so the index then skips the element that followed.
        // convertHTML's outer while loop converts any skipped element on a later pass.
        NodeList imTagList = previewDocument.getElementsByTagName(imTagName);

        // imTagの変換処理
        for (int index = 0; index < imTagList.getLength(); index++) {
            Element imTagElement = (Element)imTagList.item(index);
            String attrName = "tag";
            String tagName = imTagElement.getAttribute(attrName);
            // タグの種類の属性を持つ物の場合
            if (tagName != null) {
                if ("imDesignCss".equals(tagName)) {
                    // imDesignCssはプレビューには表示されないのでタグを削除
                    imTagElement.getParentNode().removeChild(imTagElement);
                } else if("imListHeader".equals(tagName)){
                    // A header is paired with the next namespaced div in document order. If the
                    // header is the last one, nextIndex stays at index and the header is passed as
                    // its own "repeat", which has no imRepeat tag, so only a single header cell is
                    // built.
                    int nextIndex = index;
                    if ((index + 1) < imTagList.getLength()) {
                        // Repeatの取得を可能にする
                        nextIndex = index + 1;
                    }
                    // Replacing the header shifts the repeat down to the current index, so this
                    // pass's index + 1 skips it. The repeat is expanded on the next while pass,
                    // after its columns have already been counted here.
                    convertListHeader4Preview(imTagElement, (Element)imTagList.item(nextIndex));
                } else if("imRepeat".equals(tagName)){
                    // Expands the repeat into five copies of its element children. Namespaced divs
                    // inside those copies are converted on later passes, each copy separately.
                    convertRepeat4Preview(imTagElement);
                } else {
                    // そのタグに対応したpreviewRuleがあればその情報を使用して変換
                    convert4Preview(imTagElement, tagName);
                }
            }
        }
    }

    /**
     * previewRule.xmlの情報を変換する
     * @param imTagElement タグ要素
     * @param tagName タグ名
     */
    private void convert4Preview(Element imTagElement, String tagName) {
        // previewRuleの取得
        Element ruleElement = getPreviewRuleElement(imTagElement, tagName);
        // previewRule.xmlに存在しないタグの場合
        if (ruleElement == null) {
            // 親タグから子タグ(現在のタグ)を削除
            imTagElement.getParentNode().removeChild(imTagElement);
            // No replacement is built, so the tag disappears together with all its children,
            // including any nested namespaced divs.
            return;
        }

        // previewRuleのルートタグを新規作成
        Element newPreviewElement = previewDocument.createElement(ruleElement.getNodeName());
        // previewルールの属性をコピー
        copyAllAttribute(ruleElement, newPreviewElement);
        // ruleElementをルートとしたElementコピー用の再帰処理
        cloneRuleElement(newPreviewElement, ruleElement, imTagElement);
        // previewDocumentのタグをpreviewルールで乗せ変え
        imTagElement.getParentNode().replaceChild(newPreviewElement, imTagElement);
    }


    /**
     * previewRule.xmlの情報を取得し、置換された状態で返す
     * @param imTagElement タグ要素
     * @param tagName タグ名
     */
    private Element getPreviewRuleElement(Element imTagElement, String tagName) {
        // previewデータのルール
        String previewHtml = null;

        // The rule text loaded for the tag is only the starting point. The tag-specific builders
        // below may replace it or ignore it altogether.
        TemplateHTMLTag templateHtmlTag = TemplateHTMLTagManager.load(tagName);
        // previewRuleの取得
        if (templateHtmlTag.getPreviewTagRule() != null) {
            // previewHtml stays null when the tag has no preview rule. Unless a special builder
            // below supplies HTML, a null result makes convert4Preview remove the tag.
            previewHtml = templateHtmlTag.getPreviewTagRule().getRule();
        }

        // ${}が含まれる場合だけその情報をpreviewHtmlに変換
        if (previewHtml != null && ConvertUtil.getVariableNames(previewHtml).size() != 0) {
            // previewHtmlドキュメントに置換する${}の情報
            List<String> convertTargetVariables = ConvertUtil.getVariableNames(previewHtml);
            // Each variable token in the rule is resolved in a fixed priority. First comes a
            // same-named attribute on the tag, then the imTitleBar icon default, then the
            // imListControl paging defaults. Any other token is blanked, except BODY and
            // DebugServerPath. For imListControl, a token that is neither pageLine nor currentPage
            // and has no attribute is left in the text unchanged.
            for (String variable : convertTargetVariables) {
                // Attribute values are put in with the literal replace, so a "$" or "\" in a value
                // is copied as is. The defaults below go through replaceAll with an escaped token
                // as the pattern.
                String variableName = ConvertUtil.getVariableName(variable);
                // previewHtml中の${}を置換するか判断する
                if (imTagElement.hasAttribute(variableName)) {
                    // htmlファイル内タグの属性値を取得(previewrule.xml内に存在しているもののみ)
                    String attrValue = imTagElement.getAttribute(variableName);
                    // ${}を値に置換したものをpreview用のhtmlタグとする
                    previewHtml = previewHtml.replace(variable, attrValue);
                } else if ("imTitleBar".equals(tagName) && "icon".equalsIgnoreCase(variableName)){
                    // iconのデフォルト画像を設定する
                    previewHtml = previewHtml.replaceAll(ConvertUtil.getEscapeVariable(variable), debugServerPath + DOC_IMART + "/images/standard/title.gif");
                }else if("imListControl".equals(tagName)){
                    if("pageLine".equalsIgnoreCase(variableName)) {
                        // Fixed sample paging values, so the list control preview shows page 1
                        // with 10 lines.
                        previewHtml = previewHtml.replaceAll(ConvertUtil.getEscapeVariable(variable), "10");
                    } else if("currentPage".equalsIgnoreCase(variableName)){
                        previewHtml = previewHtml.replaceAll(ConvertUtil.getEscapeVariable(variable), "1");
                    }
                } else if (!"BODY".equals(variableName) && !"DebugServerPath".equals(variableName)) {
                    // 値が存在しない変数を削除(タグ内にDebugServerPath、BODYは置換自体は行わない)
                    previewHtml = previewHtml.replaceAll(ConvertUtil.getEscapeVariable(variable), "");
                }
            }

            // debugServerPathを置換
            if (previewHtml.indexOf("${DebugServerPath}") != -1) {
                // debugServerPath already has its backslashes turned into slashes, which matters
                // here because a backslash in a replaceAll replacement string would be treated as
                // an escape. For example, "C:/srv" turns the token into "C:/srv/doc/imart/".
                previewHtml = previewHtml.replaceAll(ConvertUtil.getEscapeVariable("${DebugServerPath}"), debugServerPath + DOC_IMART);
            }
        }

        // タグごとの特殊な処理
        if ("imInputTd".equalsIgnoreCase(tagName)) {
            // These builders overwrite the substituted rule text. convert4imInputTd is the only
            // one that can fall back to that text, which it does for styles it does not handle.
            previewHtml = convert4imInputTd(imTagElement,
                    previewHtml);
        } else if ("imItemNameTd".equalsIgnoreCase(tagName)) {
            previewHtml = convert4imItemNameTd(imTagElement);
        } else if ("imSelectTd".equalsIgnoreCase(tagName) || "imSelect".equalsIgnoreCase(tagName)) {
            previewHtml = convert4imSelect(imTagElement);
        } else if ("imCondition".equalsIgnoreCase(tagName)) {
            previewHtml = convert4imCondition(imTagElement);
        } else if ("imDecision".equalsIgnoreCase(tagName)) {
            previewHtml = convert4imDecision(imTagElement);
        } else if ("imIcon".equalsIgnoreCase(tagName)){
            previewHtml = convert4imIcon(imTagElement);
        }

        // Reached when the tag has no rule and no builder produced HTML.
        if(previewHtml == null){
            return null;
        }

        // Document取得
        Document previewRuleDocument = createPreviewRuleDocument(previewHtml);
        // The rule is wrapped in a <preview> root, so only its first child is returned; text or
        // elements after that are dropped. An empty rule gives null, and a rule that fails to
        // parse also gives null, so the tag is removed.
        if (previewRuleDocument == null) {
            return null;
        }
        Element previewTargetElement = previewRuleDocument.getDocumentElement();
        // The returned element belongs to the rule document, not to previewDocument. That is why
        // convert4Preview rebuilds it node by node instead of inserting it directly.
        return (Element) previewTargetElement.getChildNodes().item(0);
    }

    /**
     * <p> imIcon属性の変換 </p>
     * @param imTagElement タグ情報
     */
    private String convert4imIcon(Element imTagElement) {

        StringBuffer rebuf = new StringBuffer();


        // Only whether each attribute is present decides the shape of the output. An empty
        // attribute value still counts as present.
        boolean existsHref = imTagElement.hasAttribute("href");
        boolean existsIcon = imTagElement.hasAttribute("icon");
        boolean existsName = imTagElement.hasAttribute("name");
        boolean existsTarget = imTagElement.hasAttribute("target");


        // For example, href="a.html", an icon and name="Go" give <a href="a.html" ><img border="0"
        // align="absmiddle" src="ICON">Go</img></a>. The explicit </img> keeps the output
        // well-formed XML, which createPreviewRuleDocument needs to parse it. The icon path was
        // already rewritten by processHref.
        if (existsHref) {
            // hrefもしくはtargetが存在した場合
            rebuf.append("<a href=\"").append(imTagElement.getAttribute("href")).append("\" ").append((existsTarget ? ("target=\"" + imTagElement.getAttribute("target") + "\"") : "")).append(">");
            if (existsIcon) {
                //画像を存在するか存在しないかの分岐
                rebuf.append("<img border=\"0\" align=\"absmiddle\" src=\"").append(imTagElement.getAttribute("icon")).append("\">").append((existsName ? imTagElement.getAttribute("name") + "</img>" : "</img>")).append(existsHref ? "</a>" : "");

            } else {
                //画像が存在しない場合
                rebuf.append(existsHref ? (existsName ? imTagElement.getAttribute("name") + "</a>" : "</a>") : "");
            }

        } else {
            // The existsHref tests in this branch are always false, so without an icon the result
            // is an empty string, and the tag is then removed.
            if (existsIcon) {
                //画像を存在するか存在しないかの分岐
                rebuf.append("<img border=\"0\" align=\"absmiddle\" src=\"").append(imTagElement.getAttribute("icon")).append("\">").append((existsName ? imTagElement.getAttribute("name") + "</img>" : "</img>")).append(existsHref ? "</a>" : "");

            } else {
                //画像が存在しない場合
                rebuf.append(existsHref ? (existsName ? imTagElement.getAttribute("name") + "</a>" : "</a>") : "");
            }
        }
        // 変換したhtml文を返す
        return rebuf.toString();
    }

    /**
     * <p> imDecision属性の変換 </p>
     * @param imTagElement タグ情報
     */
    private String convert4imDecision(Element imTagElement) {
        // 変換したhtml文
        StringBuffer rebuf = new StringBuffer();

        // タグの属性値(判断結果を移す変数) xml文中でvalue属性は必須
        String valueAttr = imTagElement.getAttribute("value");
        // タグの属性値(判断する値をしている変数) xml文中でcase属性は必須
        String caseAttr = imTagElement.getAttribute("case");
        // A "$" anywhere in value or case marks it as a bound value whose result cannot be known
        // at design time.
        boolean isBindCase = caseAttr.indexOf("$") != -1;
        boolean isBindValue = valueAttr.indexOf("$") != -1;
        // Equal values, ignoring case, show the body. Two differing literals hide it. Otherwise
        // the body is framed with a legend: value="$x" with case="1" gives "decision($x == 1)".
        // The "$BODY" text is later replaced with the tag's children by cloneRuleElement.
        if (caseAttr.equalsIgnoreCase(valueAttr)) {
            rebuf.append("<div>$BODY</div>");
        } else if (!isBindValue && !isBindCase) {
            rebuf.append("<div style=\"display: none;\">$BODY</div>");
        } else {
            String legend = "decision(";
            legend+= valueAttr;
            legend+= " == " + caseAttr;
            rebuf.append("<fieldset><legend>").append(legend).append(")").append("</legend>");
            rebuf.append("<div style=\"display:block; width:100%; padding:5px; \">$BODY</div></fieldset>");
        }
        return rebuf.toString();
    }

    /**
     * <p> imCondition属性の変換 </p>
     * @param imTagElement タグ情報
     */
    private String convert4imCondition(Element imTagElement) {
        // 変換したhtml文
        StringBuffer rebuf = new StringBuffer();

        // タグの属性値(判断結果をしている変数) xml文中でvalidity属性は必須
        boolean isBindValidity = imTagElement.getAttribute("validity").indexOf("$") != -1;
        // タグの属性値(判断結果をしている変数) xml文中でnegative属性は非必須
        boolean hasNegative = imTagElement.hasAttribute("negative");
        // A missing attribute reads as "", so it counts as unbound. The same "" parses to false in
        // the lines below.
        boolean isBindNegative = hasNegative ? imTagElement.getAttribute("negative").indexOf("$") != -1 : Boolean.FALSE.booleanValue();


        // A bound value such as "$flag" also parses to false, but the bound flags keep those cases
        // out of the two literal branches.
        boolean validity = Boolean.parseBoolean(imTagElement.getAttribute("validity"));
        boolean negative = Boolean.parseBoolean(imTagElement.getAttribute("negative"));

        // When both values are literal, the four outcomes are fixed. validity true without
        // negative shows the body, and validity false without negative hides it. validity
        // differing from negative shows it, and validity equal to negative hides it (e.g.
        // "true"/"true"). Only a bound value reaches the legend branch.
        if ((validity && !hasNegative) || (!isBindValidity && !isBindNegative && hasNegative && validity != negative)) {
            // 条件判断される中身を表示
            rebuf.append("<div>$BODY</div>");
        } else if ((!isBindValidity && !isBindNegative && !validity && !hasNegative) || (!isBindValidity && !isBindNegative && (!validity != negative))) {
            // 条件判断される中身が非表示
            rebuf.append("<div style=\"display: none;\">$BODY</div>");
        } else {
            String legend = "condition(";

            if(isBindValidity){
                // validityが$始まりの場合は見える状態のデザインとする
                legend+= imTagElement.getAttribute("validity");

                // For example, validity="$flag" gives "condition($flag == true)". Adding
                // negative="true" gives "condition($flag == false)", and negative="$n" gives
                // "condition($flag != $n)".
                if(hasNegative && isBindNegative){
                    // negativeが$始まりの場合はnegativeがfalseの時表示されるとする
                    legend+= " != ";
                    legend+= imTagElement.getAttribute("negative");
                }else{
                    // negativeが$始まりの場合以外は実際の値と合わせる
                    legend+= " == ";
                    legend+= negative ? "false" : "true"; // 初期値がfalseでnegativ属性がnullの場合はtrueに
                }
            }else if(hasNegative && isBindNegative){
                // validityの属性が無くnegativeが$始まりの場合は見える状態のデザインとする
                legend+= imTagElement.getAttribute("negative");
                // Here validity is literal and negative is bound. For example, validity="true" and
                // negative="$n" give "condition($n == false)".
                legend+= " == ";
                legend+= validity ? "false" : "true"; // 初期値がfalseでnegativ属性がnullの場合はtrueに
            }

            rebuf.append("<fieldset><legend>").append(legend).append(")").append("</legend>");
            rebuf.append("<div style=\"display:block; width:100%; padding:5px; \">$BODY</div></fieldset>");
        }
        return rebuf.toString();
    }

    /**
     * <p> imSelectTd属性とimSelect属性の変換 </p>
     * @param imTagElement タグ情報
     */
    private String convert4imSelect(Element imTagElement) {
        StringBuffer rebuf = new StringBuffer();


        // コンボボックスの大きさ(初期値は1)
        String size = "1";

        // This reads the tag's own tag attribute, so imSelectTd is the only case that gets the
        // table-cell wrapper and the default class.
        String tagName = imTagElement.getAttribute("tag");
        String nameAttr = imTagElement.hasAttribute("name") ? imTagElement.getAttribute("name") : "";

        boolean isSelectTd = Boolean.FALSE;
        if("imSelectTd".equalsIgnoreCase(tagName)){
          isSelectTd = Boolean.TRUE;
          rebuf.append("<td class=\"list_data_bg\" style=\"width: 150px; height: 20px; text-align: left;\" colspan=\"2\" rowspan=\"1\">");
        }
        // size defaults to 1, which renders as a drop-down. An explicit size attribute is copied
        // as is.
        rebuf.append("<select name=\"" + nameAttr  + "\" size=\"" + (imTagElement.hasAttribute("size") ? imTagElement.getAttribute("size") : size) + "\" ");

        if(isSelectTd){
            // select形成
            rebuf.append("class=\"default\" ");
        }

        // multiple is output as multiple="true" whenever the attribute exists, whatever its value.
        if (imTagElement.hasAttribute("multiple")) {
            // 複数選択可能かく判断
            rebuf.append("multiple=\"true\"");
        }
        rebuf.append(">");

        // コンボボックスの値は各リストの値を表示
        for (int index = 0; index < 5; index++) {
            // Five identical sample options, each using the raw list attribute text as both value
            // and label. For example, list="$items" gives five options reading "$items".
            rebuf.append("<option value=\"").append(imTagElement.getAttribute("list"));
            rebuf.append("\">").append(imTagElement.getAttribute("list")).append("</option>");
        }

        rebuf.append("</select>");
        if(isSelectTd){
            rebuf.append("</td>");
        }
        return rebuf.toString();
    }

    /**
     * <p> imItemNameTd属性の変換 </p>
     * @param imTagElement タグ情報
     */
    private String convert4imItemNameTd(Element imTagElement) {
        // 変換したhtml文
        StringBuffer rebuf = new StringBuffer();

        // 置換および追記処理
        rebuf.append("<TD class=\"bottom\" nowrap=\"nowrap\">");


        // require and i18n act on presence alone, so require="false" still marks the item as
        // required.
        if (imTagElement.hasAttribute("require")) {
            // 必須項目の場合
            rebuf.append("<STRONG>").append(imTagElement.getAttribute("name")).append("</STRONG><FONT class=\"attention\">（必須）</FONT>");
        } else {
            rebuf.append(imTagElement.getAttribute("name"));
        }

        if (imTagElement.hasAttribute("i18n")) {
            // 国際化項目の場合
            rebuf.append("<span class=\"i18n_strong\">（国際）</span>");
        }

        // 終了タグ
        rebuf.append("</TD>");

        //変換したhtml文を返す
        return rebuf.toString();
    }

    /**
     * <p> imInputTd属性の変換 </p>
     * @param imTagElement タグ情報
     * @param preview previewRuleのhtml文
     */
    private String convert4imInputTd(Element imTagElement, String preview) {
        // 変換したhtml文、置換をしていない場合はnull
        StringBuffer buf = null;

        // Only textarea, text with readonly true, radio and checkbox are built here. Every other
        // style, including text that is not readonly, returns the rule text unchanged.
        String style = imTagElement.getAttribute("style");

        if("textarea".equalsIgnoreCase(style)){
            // 各属性を付加したデザイン取得用 置換処理
            NamedNodeMap imInputTdTagAttr = imTagElement.getAttributes();

            // 変換したhtml文
            buf = new StringBuffer("<TD class=\"bottom\"><TEXTAREA type=\"textarea\"");

            // タグの属性をコピー
            for (int index = 0; index < imInputTdTagAttr.getLength(); index++) {
                Node attr = imInputTdTagAttr.item(index);

                // previewタグに不要な属性(style、value)を格納しない
                if(!"style".equalsIgnoreCase(attr.getNodeName()) && !"value".equalsIgnoreCase(attr.getNodeName())){
                    // All the tag's other attributes, including its tag attribute, are copied in
                    // the order the attribute map gives them. The value goes inside the element
                    // instead.
                    buf.append(" ").append(attr.getNodeName()).append("=\"").append(attr.getNodeValue()).append("\"");
                }
            }

            // readonly counts only when its value parses as true (case-insensitive), so
            // readonly="yes" gives the normal class.
            if(imTagElement.hasAttribute("readonly") && Boolean.parseBoolean(imTagElement.getAttribute("readonly"))){
                // 使用不可のデザイン(背景色表示)
                buf.append(" class=\"output\"");
            }else{
                // 通常時のデザイン
                buf.append(" class=\"default\"");
            }
            buf.append(" >").append(imTagElement.hasAttribute("value") ? imTagElement.getAttribute("value") : "").append("</TEXTAREA></TD>");

        }else if("text".equalsIgnoreCase(style) && (imTagElement.hasAttribute("readonly") && Boolean.parseBoolean(imTagElement.getAttribute("readonly")))){
            // 各属性を付加したデザイン取得用 置換処理
            NamedNodeMap imInputTdTagAttr = imTagElement.getAttributes();

            // 変換したhtml文
            buf = new StringBuffer("<TD class=\"bottom\"><INPUT type=\"text\"");
            buf.append(" class=\"output\" ");

            // タグの属性をコピー
            for (int index = 0; index < imInputTdTagAttr.getLength(); index++) {
                Node attr = imInputTdTagAttr.item(index);

                // previewタグに不要な属性を格納しない
                if("style".equalsIgnoreCase(attr.getNodeName())){
                    // do nothing
                }else{
                    // For the read-only text input, value is kept as an attribute. Only style is
                    // left out, because type is fixed to text.
                    buf.append(" ").append(attr.getNodeName()).append("=\"").append(attr.getNodeValue()).append("\"");
                }
            }
            buf.append(" /></TD>");
        }else if("radio".equalsIgnoreCase(style) || "checkbox".equalsIgnoreCase(style)){
            // 各属性を付加したデザイン取得用 置換処理
            NamedNodeMap imInputTdTagAttr = imTagElement.getAttributes();

            // 変換したhtml文
            buf = new StringBuffer("<TD class=\"bottom\"><INPUT ");

            // タグの属性をコピー
            for (int index = 0; index < imInputTdTagAttr.getLength(); index++) {
                Node attr = imInputTdTagAttr.item(index);

                // previewタグに不要な属性(value)を格納しない
                if(!"value".equalsIgnoreCase(attr.getNodeName())){
                    // style属性はtype属性としても出力する
                    if("style".equalsIgnoreCase(attr.getNodeName())){
                        // style serves as the input type and is also copied as a style attribute.
                        // For example, style="radio" gives type="radio" style="radio". The caption
                        // attribute becomes the text after the input.
                        buf.append(" type=\"").append(attr.getNodeValue()).append("\"");
                    }
                    buf.append(" ").append(attr.getNodeName()).append("=\"").append(attr.getNodeValue()).append("\"");
                }
            }

            if(imTagElement.hasAttribute("readonly") && Boolean.parseBoolean(imTagElement.getAttribute("readonly"))){
                // 使用不可のデザイン(背景色表示)
                buf.append(" class=\"output\"");
            }else{
                // 通常時のデザイン
                buf.append(" class=\"default\"");
            }
            buf.append(" />").append(imTagElement.hasAttribute("caption") ? imTagElement.getAttribute("caption") : "").append("</TD>");
        }
        // 変換したhtml文を返す
        return buf != null ? buf.toString() : preview;
    }

    /**
     * newPreviewElementの子ノードにruleElementの子ノードをコピー
     * @param newPreviewElement コピー先の要素
     * @param ruleElement コピー元の要素
     * @param imTagElement $BODYがコピー元にあった場合に属性やタグに代入されていた値だけコピー元から取得する要素
     */
    private void cloneRuleElement(Element newPreviewElement, Element ruleElement, Element imTagElement) {
        // 親を指定する要素(previewruleタグ)の子ノードを取得
        NodeList nodes = ruleElement.getChildNodes();

        // previewRule.xmlのタグの子要素を上書き
        for (int i = 0; i < nodes.getLength(); i++) {
            // The rule's child list is live. When a text node that is exactly "$BODY" is found,
            // the tag's children are first copied into the rule element itself, after its existing
            // children. The loop then reaches those copies and copies them into newPreviewElement.
            // So body content ends up after any rule nodes that follow $BODY.
            Node node = nodes.item(i);
            if(Node.TEXT_NODE == node.getNodeType()){
                // The text node must be exactly "$BODY". Text such as "x $BODY" does not match and
                // is copied as plain text.
                if("$BODY".equals(node.getNodeValue())){
                    // preview用タグ中に挿入するタグの下に子タグが存在した場合はrecursiveに探索
                    cloneRuleElement((Element)node.getParentNode(), imTagElement, imTagElement);
                }else{
                    // $BODY以外の文字はそのまま追加
                    newPreviewElement.appendChild(newPreviewElement.getOwnerDocument().createTextNode(node.getNodeValue()));
                }
            }else if(Node.ELEMENT_NODE == node.getNodeType()){
                //htmlタグを付加
                Element element = newPreviewElement.getOwnerDocument().createElement(node.getNodeName());
                // Elements are recreated by name, so namespaced divs keep their "ns:div" name and
                // are converted by a later pass of convertHTML's loop.
                newPreviewElement.appendChild(element);

                // 属性をコピー
                copyAllAttribute((Element)node, element);

                // $BODY要素に処理を移す(htmlなどの子ノードにも$BODY用のタグが存在する場合を想定)
                cloneRuleElement(element, (Element)node,imTagElement);
            }
        }
    }

    /**
     * imRepeatタグの変換をする
     * @param imTagElement タグ情報
     */
    private void convertRepeat4Preview(Element imTagElement) {
        // imRepeatの子ノードを取得
        NodeList repeatChildes = imTagElement.getChildNodes();

        // Only element children are copied. Whitespace and other text between them is dropped.
        List<Element> cloneElements = new ArrayList<Element>();
        Element element = null;

        // ELEMENT_NODEタグのみ取得
        for (int index = 0; index < repeatChildes.getLength(); index++) {
            if(Node.ELEMENT_NODE == repeatChildes.item(index).getNodeType()){
                element = (Element)repeatChildes.item(index);
                cloneElements.add(element);
            }
        }

        // 子要素を5回分複製する
        for (int cnt = 0; cnt <= 4; cnt++) {
            // imRepeat_part分クローン
            for (Element ele : cloneElements) {
                // imRepeatの前に追加する
                imTagElement.getParentNode().insertBefore(ele.cloneNode(true), imTagElement);
            }
        }
        // Five deep copies go before the repeat, and then it is removed. For example, a repeat
        // holding one tr leaves five trs in its place.
        imTagElement.getParentNode().removeChild(imTagElement);
    }

    /**
     * imListHeaderタグの変換をする
     * @param imTagElement タグ情報
     * @param repeartElement リストヘッダが関連するリピート
     */
    private Element convertListHeader4Preview(Element imTagElement, Element repeartElement) {
        // 項目数を取得(項目の数＝：imTDタグの数)
        int tdCnt = 0;

        // Counts the td elements that are direct children of each tr that is a direct child of the
        // repeat. Cells still written as namespaced divs have the name "ns:div" and are not
        // counted.
        if(repeartElement.hasAttribute("tag") && "imRepeat".equals(repeartElement.getAttribute("tag"))){

            // imRepeatの子ノードを取得
            NodeList childNodeList = repeartElement.getChildNodes();
            for (int index = 0; index < childNodeList.getLength(); index++) {
                if(Node.ELEMENT_NODE == childNodeList.item(index).getNodeType()){
                    Element child = (Element)childNodeList.item(index);
                    if("tr".equalsIgnoreCase(child.getTagName())){
                        NodeList nodes = child.getChildNodes();
                        for (int cnt = 0; cnt < nodes.getLength(); cnt++) {
                            if(Node.TEXT_NODE != nodes.item(cnt).getNodeType()){
                                if(nodes.item(cnt).getNodeType() == Node.ELEMENT_NODE){
                                    Element tdEle = (Element)nodes.item(cnt);

                                    if("td".equalsIgnoreCase(tdEle.getNodeName())){
                                        tdCnt++;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

        // trタグを作成
        Element trElement = previewDocument.createElement("tr");
        trElement.setAttribute("height", "20");

        // Every header cell gets the same headerData text. For example, three td in the repeat's
        // row give one tr with three identical strong titles. With no td found, a single cell is
        // built.
        if(tdCnt != 0){
            for(int index = 0; index < tdCnt; index++){
                Element tdElement = previewDocument.createElement("td");
                trElement.appendChild(tdElement);

                // tdタグに属性を属性を付加
                tdElement.setAttribute("align", "center");
                tdElement.setAttribute("class", "list_title_bg");

                // 子タグとしてstrongタグを作成
                Element strongElement = previewDocument.createElement("strong");
                tdElement.appendChild(strongElement);

                // headerDataの内容をstrongタグの子要素とする
                strongElement.appendChild(previewDocument.createTextNode(imTagElement.getAttribute("headerData")));
            }
        }else{
            Element tdElement = previewDocument.createElement("td");
            trElement.appendChild(tdElement);

            // tdタグに属性を属性を付加
            tdElement.setAttribute("align", "center");
            tdElement.setAttribute("class", "list_title_bg");

            // 子タグとしてstrongタグを作成
            Element strongElement = previewDocument.createElement("strong");
            tdElement.appendChild(strongElement);

            // headerDataの内容をstrongタグの子要素とする
            strongElement.appendChild(previewDocument.createTextNode(imTagElement.getAttribute("headerData")));
        }
        // The header is replaced in place, so the new row sits where the header was.
        imTagElement.getParentNode().replaceChild(trElement, imTagElement);
        return trElement;
    }

    /**
     * 全属性をコピーする
     * @param refElement コピー元のElement
     * @param cloneElement コピー先のElement
     */
    private Element copyAllAttribute(Element refElement, Element cloneElement) {
        NamedNodeMap refAttrMap = refElement.getAttributes();
        for (int index = 0; index < refAttrMap.getLength(); index++) {
            Node refNode = refAttrMap.item(index);
            // Attributes are set by qualified name, overwriting any attribute of the same name
            // already on the target.
            cloneElement.setAttribute(refNode.getNodeName(), refNode.getNodeValue());
        }
        return cloneElement;
    }

    /**
     * DebugServerPathを取得する
     * @param appProducerProjectInfo IApplicationProducerProjectInfo
     * @return DebugServerPath
     */
    private String getDebugServerPath(IApplicationProducerProjectInfo appProducerProjectInfo) {
        String debugServerPath = appProducerProjectInfo.getDebugServerPath();
        // An empty path becomes null. getDesignCsspath then returns null, so no CSS is linked, and
        // convertImegePath skips the debug-server fallback.
        if(debugServerPath == null || debugServerPath.length() == 0){
            // デバッグサーバーのパスが取得できなかった場合
            debugServerPath = null;
        } else {
            // デバッグサーバーのパスを取得できた場合
            debugServerPath = debugServerPath.replaceAll("\\\\", "\\/");
        }
        return debugServerPath;
    }

    /**
     * Preview用一時ファイルの作成
     * @param contentFile IFile
     * @param appProducerProjectInfo IApplicationProducerProjectInfo
     * @return Preview用一時ファイル
     * @throws CoreException IFileを取得するのに失敗
     * @throws UnsupportedEncodingException
     */
    private IFile createIFileForPreview(IFile contentFile, IApplicationProducerProjectInfo appProducerProjectInfo) throws CoreException, UnsupportedEncodingException {
        // プロジェクトのworkディレクトリを取得し、その中に.previewファイルを作成する
        IFolder workRootFolder = appProducerProjectInfo.getWorkRootFolder();
        // The temporary file always has the same name in the work root. An existing one is deleted
        // first because Eclipse's IFile.create fails when the resource already exists.
        IFile previewFile = workRootFolder.getFile(new Path(".preview"));
        if(previewFile.exists()){
            previewFile.delete(Boolean.TRUE, null);
        }
        // 一時保存ファイルの作成
        previewFile.create(getHtmlContent(contentFile), Boolean.TRUE.booleanValue(), null);
        return previewFile;
    }

    /**
     * HTMLコンテンツをセットしたストリームの生成
     * @throws UnsupportedEncodingException
     */
    private InputStream getHtmlContent(IFile contentFile) throws UnsupportedEncodingException, CoreException {
        // エンコーディング指定がない場合、HTMLファイルに追記する
        Matcher matcher = patternEncoding.matcher( templateHtml );
        // The pattern looks for a meta tag carrying charset=. Without one, a meta tag using the
        // file's charset (or the platform default if that cannot be read) is inserted after each
        // bare <head> in any letter case. A head tag with attributes does not match, and the text
        // is then left unchanged.
        if( ! matcher.find() )
        {
            String charset = null;
            try {
                charset = contentFile.getCharset();

            } catch (CoreException ex) {
                charset = System.getProperty("file.encoding");
            }
            String metaTagForEncoding = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset="+charset+"\"/>" + LINE_SEPARATOR;
            templateHtml = templateHtml.replaceAll( "<[hH][eE][aA][dD]>", "$0" + LINE_SEPARATOR + metaTagForEncoding);
        }
        // The bytes are encoded with the file's charset. Unlike the fallback above, a failure to
        // read that charset propagates to the caller.
        return new ByteArrayInputStream(templateHtml.getBytes(contentFile.getCharset()));
    }

    /**
     * 処理対象箇所の相対パスから絶対パスに変換
     * @param appProducerProjectInfo IApplicationProducerProjectInfo
     * @param previewDocument プレビュー表示用Document
     */
    private void processHref(IApplicationProducerProjectInfo appProducerProjectInfo, Document previewDocument) {
        // イメージの絶対パス表記変換
        convertImagePath(previewDocument,"img", "src",          false);

        // input要素のsrc属性(タグ名がinput、属性がsrcの場合)
        convertImagePath(previewDocument,"input", "src",        false);
        // These rewrites run before the tag loop, so only paths already in the template are
        // changed. Paths inside HTML produced later from preview rules are not rewritten.
        convertImagePath(previewDocument,"link", "href",        false);
        convertImagePath(previewDocument,"script", "src",       false);

        // ページを表示させるための処理
        convertImagePath(previewDocument,"iframe", "src",       false);

        // imTagについても絶対パス取得のためのパス置換
        convertImagePath(previewDocument,"imIcon", "icon",      true);
        // Icons on these two tags are rewritten here so that the rule substitution later inserts
        // the absolute path.
        convertImagePath(previewDocument,"imTitleBar", "icon",  true);
    }

    /**
     * CSS文作成
     */
    private String getCssLinkString(List<String> designCssPath) {
        // A null list comes from a missing debug server path and yields no links.
        if(designCssPath == null){
            return "";
        }

        String cssLink = "";
        // デザインcss文作成
        for (String designCss : designCssPath) {
            // The link is not self-closed because it is added to the already serialized string and
            // is never parsed as XML.
            cssLink += ("<link rel=\"stylesheet\" type=\"text/css\" href=\"file://" + designCss + "\">" + LINE_SEPARATOR);
        }
        return cssLink;
    }

    /**
     * htmlにcssなどの共通処理の追記を行う
     * @param designCssPath デザインcss
     */
    private String addCommonScriptAndImportHTC(String html, IFile contentFile, String designCssPath, String debugServerPath) throws IOException {
        StringBuffer buffer = new StringBuffer();

        // スクリプト方式
        buffer.append("<script type=\"text/javascript\">var debugServerPath =\"file://" + debugServerPath + "\";</script>" + LINE_SEPARATOR);

        // For Maskat content, transition.xml is looked up in the same directory as the content
        // path. "a/b/page.html" gives "a/b/transition.xml", while "page.html" or "/page.html" give
        // just "transition.xml".
        if(ViewContentType.TEMPLATE_HTML_WITH_MASKAT.equals(viewComponent.getContentType())){
          String transitionXmlPath = "";
          String contentPath = viewComponent.getContentPath();

          // transition.xml のパスを取得
          int endIndex = contentPath.lastIndexOf("/");
          if( endIndex <= 0)
          {
            transitionXmlPath = ("transition.xml");
          }
          else
          {
            transitionXmlPath = contentPath.subSequence(0, endIndex) + "/"  + "transition.xml";
          }
          buffer.append("<script type=\"text/javascript\">var dynamic_transition_url =\"" + transitionXmlPath + "\";</script>" + LINE_SEPARATOR);
        }

        buffer.append(designCssPath);

        // htmlにcssとscriptタグを挟む
        html = html.replaceAll( "<[hH][tT][mM][lL].*>", "<html>");

        // The scripts and CSS links are inserted right after each bare <head> tag.
        return html = html.replaceAll( "<[hH][eE][aA][dD]>", "$0" + LINE_SEPARATOR + buffer.toString());
    }

    /**
     * DebugServerPath(system.xmlの格納場所)からシステムで使用するデザインcssファイルの取得
     */
    private List<String> getDesignCsspath(String debugServerPath) {
        if(debugServerPath == null){
            return null;
        }
        List<String> cssPathList = new ArrayList<String>();

        // system.xmlを読み取る
        String systemXmlPath = debugServerPath + SYSTEM_XML_PATH;
        Document systemInfo = getDocument(systemXmlPath);

        NodeList defaultColorNodes = systemInfo.getElementsByTagName("default-color-pattern-id");
        // The default pattern id is the text of the first default-color-pattern-id element.
        String defaultColor = defaultColorNodes.item(0).getFirstChild().getNodeValue();

        // defaultColorが指定しているデザインcssの場所を取得
        NodeList colorNodes = systemInfo.getElementsByTagName("color-pattern");
        for (int i = 0; i < colorNodes.getLength(); i++) {
            Element colorNode = (Element) colorNodes.item(i);
            NodeList colorpatternList = colorNode.getElementsByTagName("color-pattern-id");
            String colorPattern = colorpatternList.item(0).getFirstChild().getNodeValue();

            // The ids are compared ignoring case, and only the first matching pattern is used. All
            // of its color-css-file entries are prefixed with the server's doc path. If nothing
            // matches, the list is empty.
            if(colorPattern.equalsIgnoreCase(defaultColor)){
                // defaultColorと同じだった場合
                NodeList cssNodeList = colorNode.getElementsByTagName("color-css-file");
                for (int j = 0; j < cssNodeList.getLength(); j++) {
                    cssPathList.add(debugServerPath + DOC_IMART + cssNodeList.item(j).getFirstChild().getNodeValue());
                }
                break;
            }
        }
        return cssPathList;
    }

    /**
     * ドキュメント取得
     * @return 読み込んだドキュメント、失敗した場合はnull
     */
    private Document getDocument(String systemXmlPath) {
        Document document = null;

        // ファイルからドキュメントの取得
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // The string is treated as a URI by DocumentBuilder.parse. Parse and I/O failures are
            // only printed, and null is returned.
            document = db.parse(systemXmlPath);
        }catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return document;
    }

    /**
     * previewHtmlドキュメント上の絶対パスが設定されるタグと絶対パスの内容を置換し、Documentを作成しなおす
     * @param previewDocument ドキュメント
     * @param tagName タグ名
     * @param attributeName 属性名
     * @param isImDivTag imTagタグの場合か
     */
    private void convertImagePath(Document previewDocument, String tagName, String attributeName, boolean isImDivTag) {
        String imDivTagName = "";
        boolean isScriptTag = Boolean.FALSE;

        if (isImDivTag) {
            imDivTagName = namespace + ":div";
        }

        if("script".equals(tagName)){
            isScriptTag = Boolean.TRUE;
        }

        // For namespaced tags, the list holds all namespaced divs, and the tag attribute then
        // picks out the requested kind, ignoring case.
        NodeList targetNodeList = previewDocument.getElementsByTagName(isImDivTag ? imDivTagName : tagName);

        if (isImDivTag) {
            String imagePath = "";

            // imTagタグの場合は キー属性 = targetAttrと同じタグ(htmlタグ)の値(targetValue)が一致する
            // 属性値があった場合のみ絶対パスに置換
            for (int index = 0; index < targetNodeList.getLength(); index++) {
                Element targetElement = (Element)targetNodeList.item(index);
                // For example, tagName "imIcon" matches a div with tag="imicon" and rewrites its
                // icon attribute.
                if(targetElement.hasAttribute("tag") && tagName.equalsIgnoreCase(targetElement.getAttributeNode("tag").getNodeValue())){
                    if(targetElement.hasAttribute(attributeName)){
                        imagePath = targetElement.getAttributeNode(attributeName).getNodeValue();
                        // 画像パス絶対パス変換
                        convertImegePath(attributeName, targetElement, imagePath, isScriptTag );
                    }
                }
            }
        } else {
            String imagePath = "";
            // セレクタ内で指定したタグ名全てが置換対象のタグ
            for (int index = 0; index < targetNodeList.getLength(); index++) {
                Element targetElement = (Element)targetNodeList.item(index);
                // 指定属性を保持している場合のみ絶対パスに置換
                if (targetElement.hasAttribute(attributeName)) {
                    imagePath = targetElement.getAttributeNode(attributeName).getNodeValue();

                    // 画像パス絶対パス変換
                    convertImegePath(attributeName, targetElement, imagePath, isScriptTag);
                }
            }
        }
    }

    /**
     * imagepathの中身を絶対パスを取得して変換
     * @param attributeName
     * @param targetElement
     * @param imagePath
     * @param isScriptTag
     */
    private void convertImegePath(String attributeName, Element targetElement, String imagePath, boolean isScriptTag) {
        String fullPath;
        if (imagePath != null) {

            // img要素のpreviewタグのサブタグとなる相対パス
            String subPath = imagePath;

            //  相対パスの場合はファイルを探して絶対パスを取得する
            fullPath = getImageFilePath(subPath);
            if (fullPath == null && debugServerPath != null) {
                // プロジェクト内に見つからない場合はDebugServer上のパスとする
                fullPath = debugServerPath + DOC_IMART + subPath;
            }

            // 中身も変換
            targetElement.getAttributeNode(attributeName).setNodeValue("file:///" + fullPath);

            if (isScriptTag) {
                // Gives the script element a blank text child, so it is not an empty element when
                // the document is turned back into a string.
                targetElement.appendChild(previewDocument.createTextNode(""));
            }
        }
    }

    /**
     * ドキュメントの取得
     * @param previewHtml preview用のhtml文
     * @return preview用rule情報を格納するドキュメント
     */
    private Document createPreviewRuleDocument(String previewHtml){
        Document document = null;

        // 文字列からドキュメントの取得
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // The rule must be well-formed XML. An unclosed tag such as <br> fails to parse, and
            // the tag is then dropped.
            document = db.parse(new InputSource(new StringReader("<preview>" + previewHtml + "</preview>")));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        return document;
    }

    /**
     * PageLayoutフォルダの取得
     * @param appProducerProjectInfo IApplicationProducerProjectInfo
     * @return PageLayoutフォルダ
     */
    private IFolder getTemplateHtmlFolder(IApplicationProducerProjectInfo appProducerProjectInfo) {
        // Called both for this project and for each referenced project in getImageFilePath.
        return (IFolder) appProducerProjectInfo.getApplicaitonProjectDirectoryByID("page-layout");
    }


    /**
     * 指定した画像ファイルのフルパスを取得する
     *
     * @param subPath サブフォルダパス
     * @return 画像ファイルのPath
     */
    private String getImageFilePath(String subPath) {
        IFile file = this.producerInPageLayoutFolder.getFile(subPath);
        if(!file.exists()){
            // Referenced projects are tried in the order returned, and the first whose PageLayout
            // folder holds the file wins. If none has it, null is returned.
            List<IProject> refProjects = ProjectUtil.getReferencedProjects(this.producerInPageLayoutFolder.getProject());

            for (IProject refProject : refProjects) {
                IApplicationProducerProjectInfo appProducerProjectInfo = new ApplicationProducerProjectInfoImpl(refProject);
                IFolder layoutFolder = getTemplateHtmlFolder(appProducerProjectInfo);

                file = layoutFolder.getFile(subPath);
                if(file.exists()){
                    return file.getLocation().toOSString();
                }
            }
            return null;
        }
        return file.getLocation().toOSString();
    }
}
