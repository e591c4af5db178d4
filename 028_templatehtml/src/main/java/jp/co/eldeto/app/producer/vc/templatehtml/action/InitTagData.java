package jp.co.eldeto.app.producer.vc.templatehtml.action;
import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.PreviewTagRule;
import jp.co.eldeto.app.producer.core.model.vc.SampleCode;
import jp.co.eldeto.app.producer.core.model.vc.TagDescription;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;

/**
 * Builds the definition data for TemplateHTML tags from factory-created model objects; nothing
 * here reads external state, so each call returns a fresh set of objects.
 */
public class InitTagData {

	/**
	 * imListControl
	 * <p>一覧情報のコントロールとして画面に表示する。</p>
	 * @return imListControl タグの定義
	 */
	public static TemplateHTMLTag createImListControlTag(){
		// 属性
		TemplateHTMLTagAttr attr_maxRecord = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_maxRecord.setName("maxRecord");
		// maxRecord is the only attribute marked required; all the others may be omitted by the
		// page author.
		attr_maxRecord.setRequired(true);
		attr_maxRecord.setType("String");
		attr_maxRecord.setDescription("全件数");

		TemplateHTMLTagAttr attr_currentPage = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_currentPage.setName("currentPage");
		attr_currentPage.setType("String");
		// The default page of 1 exists only in this description text. No default value is set on
		// the attribute here.
		attr_currentPage.setDescription("表示するページ番号 (未指定の場合：1)");

		TemplateHTMLTagAttr attr_pageLine = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_pageLine.setName("pageLine");
		attr_pageLine.setType("String");
		// As with currentPage, the default of 10 lines per page is stated only in the description
		// text.
		attr_pageLine.setDescription("1 ページの表示数 (未指定の場合：10)");

		TemplateHTMLTagAttr attr_sortDisplay = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_sortDisplay.setName("sortDisplay");
		attr_sortDisplay.setType("String");
		// The leading tab and the `[[br/]]` markup are part of the stored description text and are
		// shown as written.
		attr_sortDisplay.setDescription("\t「昇順／降順」の有無[[br/]](true：表示／false：非表示) ");
		
		TemplateHTMLTagAttr attr_sortOrder = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_sortOrder.setName("sortOrder");
		attr_sortOrder.setType("String");
		attr_sortOrder.setDescription("ソート基準方向[[br/]](asc：昇順／desc：降順) ");
		
		TemplateHTMLTagAttr attr_prevPageFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_prevPageFunc.setName("prevPageFunc");
		attr_prevPageFunc.setType("String");
		attr_prevPageFunc.setDescription("前ページ選択時の js 関数");

		TemplateHTMLTagAttr attr_nextPageFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_nextPageFunc.setName("nextPageFunc");
		attr_nextPageFunc.setType("String");
		attr_nextPageFunc.setDescription("次ページ選択時の js 関数");

		TemplateHTMLTagAttr attr_firstPageFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_firstPageFunc.setName("firstPageFunc");
		attr_firstPageFunc.setType("String");
		attr_firstPageFunc.setDescription("最初ページ選択時の js 関数");

		TemplateHTMLTagAttr attr_lastPageFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_lastPageFunc.setName("lastPageFunc");
		attr_lastPageFunc.setType("String");
		attr_lastPageFunc.setDescription("最終ページ選択時の js 関数");

		TemplateHTMLTagAttr attr_ascSortFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_ascSortFunc.setName("ascSortFunc");
		attr_ascSortFunc.setType("String");
		attr_ascSortFunc.setDescription("昇順ソート選択時の js 関数");

		TemplateHTMLTagAttr attr_descSortFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_descSortFunc.setName("descSortFunc");
		attr_descSortFunc.setType("String");
		// The leading tab and the trailing whitespace after the statement are kept exactly as in
		// the other descriptions.
		attr_descSortFunc.setDescription("\t降順ソート選択時の js 関数");		
		
		// タグライブラリ
		TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
		tagLib.setPrefix("imarttag");
		tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
		
		// 変換ルール
		JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// Every `$name` placeholder must match an attribute name given to `setName` above, because
		// the rule is filled from the tag's attribute values. All eleven attributes are written
		// out even when the page author leaves them unset.
		jspCustomTagRule.setRule("<imarttag:imartListControl " +
				"maxRecord=\"$maxRecord\" " +
				"currentPage=\"$currentPage\" " +
				"pageLine=\"$pageLine\" " +
				"sortDisplay=\"$sortDisplay\" " +
				"sortOrder=\"$sortOrder\" " +
				"prevPageFunc=\"$prevPageFunc\" " +
				"nextPageFunc=\"$nextPageFunc\" " +
				"firstPageFunc=\"$firstPageFunc\" " +
				"lastPageFunc=\"$lastPageFunc\" " +
				"ascSortFunc=\"$ascSortFunc\" " +
				"descSortFunc=\"$descSortFunc\" " +
				"/>");
		// The prefix `imarttag` must equal the prefix used in the JSP rule string; otherwise the
		// generated `<imarttag:imartListControl>` element has no matching taglib import.
		jspCustomTagRule.getTagLibImports().add(tagLib);
		
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// This keeps the same attribute list and order as the JSP rule, so a change to one rule
		// should be made in the other as well. The `type` value repeats the tag id set further
		// down.
		imartTagRule.setRule("<IMART type=\"imListControl\" " +
				"maxRecord=\"$maxRecord\" " +
				"currentPage=\"$currentPage\" " +
				"pageLine=\"$pageLine\" " +
				"sortDisplay=\"$sortDisplay\" " +
				"sortOrder=\"$sortOrder\" " +
				"prevPageFunc=\"$prevPageFunc\" " +
				"nextPageFunc=\"$nextPageFunc\" " +
				"firstPageFunc=\"$firstPageFunc\" " +
				"lastPageFunc=\"$lastPageFunc\" " +
				"ascSortFunc=\"$ascSortFunc\" " +
				"descSortFunc=\"$descSortFunc\" " +
				"></IMART>");
		
		// 「詳しく見る」用データを作成
		// 概要説明
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		// The anchor target `#必須JavaScript関数` in this text must match the `[[a name=...]]` further
		// down in the same string, or the in-page link breaks. The `[[...]]` bracket notation is
		// the markup form used in every description in this file.
		tagDescription.setDescription(""
				+ "<im:div tag=\"imListControl\"> タグ。"
				+ "[[br/]][[br/]]"
				+ "各種一覧に対する ソート切り替えコントロールと、"
				+ "ページ切り替えコントロールを表示します。"
				+ "[[br/]]"
				+ "ソート および、ページ切り替えコントロールはリンク表示となっています。"	
				+ "[[br/]]"
				+ "各コントロールのリンクがクリックされると、JavaScript 関数が呼び出されるため、"
				+ "本タグを使用した場合は、各コントロールに対して JavaScript 関数の処理を記述する必要があります。"
				+ "[[br/]]"
				+ "(詳細は [[a href=\"#必須JavaScript関数\"]]デフォルトの必須 JavaScript 関数[[/a]] を参照)"
				+ "[[br/]]"
				+ "ソート切り替えコントロールには、昇順ソート(有効／無効)、 降順ソート(有効／無効)の矢印リンクが用意されています。"
				+ "[[br/]]"
				+ "ソート切り替えコントロールは、属性の指定により、表示、および非表示を設定できます。"
				+ "[[br/]]"
				+ "一覧で表示しているページによって、矢印アイコンの表示、および非表示を切り替えることができます。"	
				+ "[[br/]]"
				+ "一覧の表示件数が［全件数 < １ページの表示数］の場合は、"
				+ "ページ切り替えコントロールは表示されません。(ページ件数のみ表示)"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "[[strong]][[i]]制約[[/i]][[/strong]]"
				+ "[[br/]]"
				+ "[[blockquote]]"
				+ "本タグは、html の <table> タグとして作成されます。"
				+ "[[/blockquote]]"
				+ "[[br/]]"
				+ "[[a name=\"必須JavaScript関数\"]][[strong]]デフォルトの必須 JavaScript 関数[[/strong]][[/a]]"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "ソート切り替えコントロール、ページ切り替えコントロールのリンクをクリックした際に"
				+ "呼び出される、デフォルト JavaScript 関数の詳細を以下に示します。"
				+ "[[br/]]"
				+ "本タグを使用する際に、下記の属性を未指定にした場合は、"
				+ "各自で必ずデフォルト JavaScript 関数の処理を記述してください。"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "　・ 属性 prevPageFunc"
				+ "[[br/]]"
				+ "　・ 属性 nextPageFunc"
				+ "[[br/]]"
				+ "　・ 属性 firstPageFunc"
				+ "[[br/]]"
				+ "　・ 属性 lastPageFunc"
				+ "[[br/]]"
				+ "　・ 属性 ascSortFunc"
				+ "[[br/]]"
				+ "　・ 属性 descSortFunc"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "必須の JavaScript 関数を記述しない場合の動作については、保証外とします。"	
				+ "[[br/]]"
				+ "コーディング方法などの詳細については、使用例を参照してください。"
				+ "[[br/]]"
				+ "上記の属性を指定した場合は、"
				+ "デフォルト JavaScript 関数の処理を記述する必要はありません。"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "ソート切り替え"
				+ "[[br/]]"
				+ "[[blockquote]]"
				+ "属性 ascSortFunc および属性 descSortFunc のいずれかを未指定にした場合、"
				+ "[[br/]]"
				+ "ソート切り替えコントロールで "
				+ "「昇順」および「降順」のリンクをクリックすると、"
				+ "JavaScript 関数の onSortLinkFunc() が呼び出されます。"
				+ "[[br/]]"				
				+ "[[br/]]"
				+ "■関数名[[br/]]"
				+ "onSortLinkFunc(mode)"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "■概要[[br/]]"
				+ "ソート切り替えコントロール(昇順／降順) が"
				+ "クリックされた際に、呼び出される関数です。"
				+ "[[br/]]"
				+ "引数 mode の値により、昇順／降順のどちらが選択されたかの情報を取得することができます。"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "■引数"
				+ "[[table border=\"1\" width=\"80%\"]]"
				+ "[[tr]]"
				+ "\t[[td width=\"80px\" bgcolor=\"#CCCCCC\"]][[strong]]変数[[/strong]][[/td]]"
				+ "[[td width=\"100px\" bgcolor=\"#CCCCCC\"]][[strong]]内容[[/strong]][[/td]]"
				+ "[[td width=\"100px\" bgcolor=\"#CCCCCC\"]][[strong]]値[[/strong]][[/td]]"
				+ "[[td bgcolor=\"#CCCCCC\"]][[strong]]条件[[/strong]][[/td]]"
				+ "[[/tr]]"
				+ "[[tr]]"
				+ "[[td rowspan=\"2\"]] mode [[/td]]"
				+ "[[td rowspan=\"2\"]] ソート基準方向 [[/td]]"
				+ "[[td]] asc [[/td]]"
				+ "[[td]]「昇順」リンクが選択された場合[[/td]]"
				+ "[[/tr]]"
				+ "[[tr]]"
				+ "[[td]] desc [[/td]]"
				+ "[[td]]「降順」リンクが選択された場合[[/td]]"
				+ "[[/tr]]"
				+ "[[/table]]"
				+ ""
				+ "[[br/]]"
				+ "[[/blockquote]]"
				+ "[[br/]]"
				+ "ページ切り替え"
				+ "[[br/]]"
				+ "[[blockquote]]"
				+ "属性 prevPageFunc、nextPageFunc、firstPageFunc、lastPageFunc のいずれかを未指定にした場合、"
				+ "[[br/]]"
				+ "ページ切り替えコントロールで各矢印のリンクがクリックされると、"
				+ "JavaScript 関数の onPageLinkFunc() が呼び出されます。"
				+ "[[br/]]"				
				+ "[[br/]]"
				+ "■関数名[[br/]]"
				+ "onPageLinkFunc(num)"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "■概要[[br/]]"
				+ "ページ切り替えコントロールの各矢印リンクがクリックされた際に、呼び出される関数です。"
				+ "[[br/]]"
				+ "引数 num の値により、次に表示するページ番号の情報を取得することができます。"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "■引数"
				+ "[[table border=\"1\" width=\"80%\"]]"
				+ "[[tr]]"
				+ "[[td width=\"80px\" bgcolor=\"#CCCCCC\"]][[strong]]変数[[/strong]][[/td]]"
				+ "[[td width=\"100px\" bgcolor=\"#CCCCCC\"]][[strong]]内容[[/strong]][[/td]]"
				+ "[[td width=\"100px\" bgcolor=\"#CCCCCC\"]][[strong]]値[[/strong]][[/td]]"
				+ "[[td bgcolor=\"#CCCCCC\"]][[strong]]条件[[/strong]][[/td]]"
				+ "[[/tr]]"
				+ "[[tr]]"
				+ "[[td]] num [[/td]]"
				+ "[[td]] ページ番号 [[/td]]"
				+ "[[td]] 1 ～ n [[/td]]"
				+ "[[td]]各矢印リンクが選択された場合[[/td]]"
				+ "[[/tr]]"
				+ "[[/table]]"
				+ ""
				+ "[[/blockquote]]"
				);

		// サンプルコード
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		sampleCode.setDescription(""
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">"
				+ "[[br/]]"
				+ "\u3000\u3000<head>"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000<im:div tag=\"imDesignCss\"/>"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000<script language=\"JavaScript\">"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000// ページ切り替え＜＞がクリックされた時の処理"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000function onPageLinkFunc(num) {"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000:"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000// 各自で処理を記述"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000:"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000}"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000// 昇順／降順（ソート条件）をクリックした時の処理"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000function onSortLinkFunc(mode) {"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000:"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000// 各自で処理を記述"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000:"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000}"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000</script>"
				+ "[[br/]]"
				+ "\u3000\u3000</head>"
				+ "[[br/]]"
				+ "\u3000\u3000<body>"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000<table width=\"100%\">"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000<tr>"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<td>"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<!-- リストコントロール表示 -->"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imListControl\""
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000maxRecord=\"20\""
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000currentPage=\"1\""
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000pageLine=\"5\""
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000sortOrder=\"asc\">"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000</im:div>"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000</td>"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000</tr>"
				+ "[[br/]]"
				+ "\u3000\u3000\u3000\u3000</table>"
				+ "[[br/]]"
				+ "\u3000\u3000</body>"
				+ "[[br/]]"
				+ "</html>");
		
		//　ルールの説明
		TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		// This text repeats the JSP conversion rule for display, so it has to be edited together
		// with `jspCustomTagRule`. The conversion example sets only four attributes, while the
		// rule above still lists every placeholder.
		tagRuleDescription.setDescription( 
                  "[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]]" +
                  " <imarttag:imartListControl maxRecord=\"$maxRecord\" [[br/]] "
                  + "\u3000\u3000\u3000\u3000\u3000currentPage=\"$currentPage\" [[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000pageLine=\"$pageLine\" [[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000sortDisplay=\"$sortDisplay\" [[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000sortOrder=\"$sortOrder\"[[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000prevPageFunc=\"$prevPageFunc\" [[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000nextPageFunc=\"$nextPageFunc\" [[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000firstPageFunc=\"$firstPageFunc\" [[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000lastPageFunc=\"$lastPageFunc\" [[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000ascSortFunc=\"$ascSortFunc\" [[br/]]"
                  + "\u3000\u3000\u3000\u3000\u3000descSortFunc=\"$descSortFunc\" />[[br/]][[br/]]"
		          + "TemplateHTMLエディター側で記述した<im:div tag=\"imListControl\">タグは上記のルールに従ってJSPに変換されます。[[br/]]"
		          + "$maxRecordには、imListControlタグのmaxRecord属性に設定された値に変換されます。[[br/]]"
		          + "$currentPageには、imListControlタグのcurrentPage属性に設定された値に変換されます。[[br/]]"
		          + "$pageLineには、imListControlタグのpageLine属性に設定された値に変換されます。[[br/]]"
		          + "$sortDisplayには、imListControlタグのsortDisplay属性に設定された値に変換されます。[[br/]]"
		          + "$sortOrderには、imListControlタグのsortOrder属性に設定された値に変換されます。[[br/]]"
		          + "$prevPageFuncには、imListControlタグのprevPageFunc属性に設定された値に変換されます。[[br/]]"
		          + "$nextPageFuncには、imListControlタグのnextPageFunc属性に設定された値に変換されます。[[br/]]"
		          + "$firstPageFuncには、imListControlタグのfirstPageFunc属性に設定された値に変換されます。[[br/]]"
		          + "$lastPageFuncには、imListControlタグのlastPageFunc属性に設定された値に変換されます。[[br/]]"
		          + "$ascSortFuncには、imListControlタグのascSortFunc属性に設定された値に変換されます。[[br/]]"
		          + "$descSortFuncには、imListControlタグのdescSortFunc属性に設定された値に変換されます。[[br/]][[br/]]"
				  + "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]"
                + "<imarttag:imartListControl maxRecord=\"20\"[[br/]]"
                + "\u3000\u3000\u3000\u3000currentPage=\"1\"[[br/]]"
                + "\u3000\u3000\u3000\u3000pageLine=\"5\"[[br/]]"
                + "\u3000\u3000\u3000\u3000sortOrder=\"asc\" />"
                );
		
		// プレビュー表示ルール
		PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// The preview uses `${...}` placeholders rather than the `$name` form used by the
		// conversion rules. `${DebugServerPath}` prefixes every image path. The page-link
		// arguments '2' and '4' and the asc/desc arrow states are fixed text, so the preview does
		// not follow the actual `currentPage` or `maxRecord` values. For example, maxRecord 20
		// with pageLine 5 still shows a link to page 4 only because the text says so.
		previewTagRule.setRule("<table border=\"0\" width=\"100%\" cellpadding=\"5\" cellspacing=\"0\">  <tr>    <td width=\"40%\" nowrap=\"nowrap\">      <a href=\"javascript:onSortLinkFunc('asc')\">         <img src=\"${DebugServerPath}/images/standard/up.gif\" border=\"0\" align=\"absmiddle\" alt=\"昇順\">           <strong> 昇順</strong>         </img></a>      <a href=\"javascript:onSortLinkFunc('desc')\"><img src=\"${DebugServerPath}/images/standard/down_none.gif\" border=\"0\" align=\"absmiddle\" alt=\"降順\">降順</img></a>    </td>    <td align=\"right\" nowrap=\"nowrap\">      <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">        <tr>          <td border=\"0\" width=\"13\" nowrap=\"nowrap\"></td>          <td border=\"0\" width=\"13\" nowrap=\"nowrap\"></td>          <td border=\"0\" nowrap=\"nowrap\"><strong>${currentPage}-${pageLine}/${maxRecord} 表示中</strong></td>          <td border=\"0\" width=\"13\" nowrap=\"nowrap\"><a href=\"javascript:onPageLinkFunc('2')\">             <img src=\"${DebugServerPath}/images/standard/next.gif\" border=\"0\" align=\"absmiddle\" alt=\"次のページ\" /></a></td>          <td border=\"0\" width=\"13\" nowrap=\"nowrap\">            <a href=\"javascript:onPageLinkFunc('4')\">              <img src=\"${DebugServerPath}/images/standard/arrow_right.gif\" border=\"0\" align=\"absmiddle\" alt=\"最後のページ\"></img></a></td>        </tr>      </table>   </td> </tr></table>");
		
		// タグ本体
		TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		// This id is the value that page authors write in `<im:div tag="...">`, and it is the same
		// string used in the IMART rule's `type`.
		tag.setId("imListControl");
		tag.setFormTag(false);
		// An empty body matches the self-closing JSP output `/>` and the empty IMART element.
		tag.setEmptyBody(true);
		// Marking the tag as not editable and not a form tag keeps it out of form-field handling
		// in the editor.
		tag.setEditable(false);
		tag.setPreviewTagRule(previewTagRule);
		tag.setDeprecated(false);
		// The scope and since values are plain strings stored on the tag model as given.
		tag.setScope("public");
		tag.setSince("7.1.2");
		
		// The description, sample code and rule description make up the "詳しく見る" data assembled
		// above; each is attached to this tag instance alone.
		tag.setDescription(tagDescription);
		tag.setSampleCode(sampleCode);
		tag.setRuleDescription(tagRuleDescription);
		tag.setImartTagRule(imartTagRule);
		tag.setJspCustomTagRule(jspCustomTagRule);
		// Attributes are appended in the same order in which they are declared above.
		tag.getAttrs().add(attr_maxRecord);
		tag.getAttrs().add(attr_currentPage);
		tag.getAttrs().add(attr_pageLine);
		tag.getAttrs().add(attr_sortDisplay);
		tag.getAttrs().add(attr_sortOrder);
		tag.getAttrs().add(attr_prevPageFunc);
		tag.getAttrs().add(attr_nextPageFunc);
		tag.getAttrs().add(attr_firstPageFunc);
		tag.getAttrs().add(attr_lastPageFunc);
		tag.getAttrs().add(attr_ascSortFunc);
		return tag;
	}

}
