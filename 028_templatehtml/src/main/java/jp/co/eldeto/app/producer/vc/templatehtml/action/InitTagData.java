/*
 * Builds the catalogue of TemplateHTML tag definitions, one static method per im:div tag id, each
 * returning a fully wired TemplateHTMLTag model object. Every method follows the same path. It
 * creates attribute objects, a tag-library import, a JSP custom-tag rule and an IMART rule written
 * as strings with placeholders named after the attributes, and help texts (description, sample
 * code, rule description). Some methods also add a preview rule and data types, and the method
 * then attaches all of these to the tag. The methods share no state and read no input, so callers
 * may invoke them in any order and as often as they like; each call creates its objects again
 * through VcFactory.eINSTANCE. Only the strings tie the parts together, so an attribute name, its
 * rule placeholder and the tag-library prefix must be edited together.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.action;
import jp.co.eldeto.app.producer.core.model.vc.DataType;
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
 * Has no fields and no declared constructor; every member is a public static method. Several rules
 * hold across all methods and should be kept when adding a tag. Each tag whose emptyBody flag is
 * false puts $BODY into its JSP rule, and each tag whose flag is true uses a JSP rule without
 * $BODY. Only imForm and imFileDownloadForm set formTag to true. The element names imListHeader
 * and ImSelectOptionObject used inside List<...> attribute types each have a DataType of that same
 * name registered on the same tag.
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
		// maxRecord is the only one of the eleven attributes here that calls setRequired(true);
		// the other ten keep whatever default the model gives the flag. All eleven use the type
		// name String, including currentPage and pageLine, which hold page numbers.
		attr_maxRecord.setName("maxRecord");
		attr_maxRecord.setRequired(true);
		attr_maxRecord.setType("String");
		attr_maxRecord.setDescription("全件数");

		// The default page of 1 in this description is help text only: nothing in this method
		// fills in a value when currentPage is left out, and the JSP and IMART rules still contain
		// the $currentPage placeholder.
		TemplateHTMLTagAttr attr_currentPage = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_currentPage.setName("currentPage");
		attr_currentPage.setType("String");
		attr_currentPage.setDescription("表示するページ番号 (未指定の場合：1)");

		// The preview rule below prints pageLine as the upper bound of the range shown. With the
		// sample's pageLine 5 and maxRecord 20 there are 20 / 5 = 4 pages, which is the page
		// number the preview's last-page link uses.
		TemplateHTMLTagAttr attr_pageLine = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_pageLine.setName("pageLine");
		attr_pageLine.setType("String");
		attr_pageLine.setDescription("1 ページの表示数 (未指定の場合：10)");

		// Attribute help strings use the same double-bracket markers as the long descriptions, so
		// [[br/]] here splits the true/false explanation onto a second line in the help text.
		TemplateHTMLTagAttr attr_sortDisplay = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_sortDisplay.setName("sortDisplay");
		attr_sortDisplay.setType("String");
		attr_sortDisplay.setDescription("\t「昇順／降順」の有無[[br/]](true：表示／false：非表示) ");
		
		// The two values asc and desc named in this help text are the same words that the preview
		// rule passes to onSortLinkFunc for its up and down arrows.
		TemplateHTMLTagAttr attr_sortOrder = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_sortOrder.setName("sortOrder");
		attr_sortOrder.setType("String");
		attr_sortOrder.setDescription("ソート基準方向[[br/]](asc：昇順／desc：降順) ");
		
		// The six *Func attributes that follow each name a JavaScript function. According to the
		// tag description, leaving one of them out makes the control call onPageLinkFunc(num) or
		// onSortLinkFunc(mode) instead, so the page must then define those functions.
		TemplateHTMLTagAttr attr_prevPageFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_prevPageFunc.setName("prevPageFunc");
		attr_prevPageFunc.setType("String");
		attr_prevPageFunc.setDescription("前ページ選択時の js 関数");

		TemplateHTMLTagAttr attr_nextPageFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_nextPageFunc.setName("nextPageFunc");
		attr_nextPageFunc.setType("String");
		attr_nextPageFunc.setDescription("次ページ選択時の js 関数");

		// firstPageFunc and lastPageFunc have no matching link in the preview rule's first cells;
		// the preview fills those two cells as empty 13-pixel columns.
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

		// ascSortFunc and descSortFunc are the last two attributes both in the rule strings and in
		// the getAttrs list, so all three orderings stay the same for this tag.
		TemplateHTMLTagAttr attr_descSortFunc = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr_descSortFunc.setName("descSortFunc");
		attr_descSortFunc.setType("String");
		attr_descSortFunc.setDescription("\t降順ソート選択時の js 関数");		
		
		// タグライブラリ
		TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
		// The prefix must equal the element prefix written into the JSP rule below
		// (imarttag:imartListControl). The URI identifies which tag library that prefix refers to
		// when the rule is imported.
		tagLib.setPrefix("imarttag");
		tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
		
		// 変換ルール
		JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// Each placeholder has exactly the attribute's name after a dollar sign, e.g.
		// maxRecord="$maxRecord", so renaming an attribute means editing this string, the IMART
		// rule, the rule description and the preview together. The element closes itself with "/>"
		// and has no $BODY, which agrees with setEmptyBody(true) further down.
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
		// The import travels with the rule object. Without this add, the rule would use the
		// imarttag prefix with no TagLib attached to say which library it means.
		jspCustomTagRule.getTagLibImports().add(tagLib);
		
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// Carries the same eleven placeholders as the JSP rule, but in an <IMART
		// type="imListControl"> element that is closed with an explicit end tag instead of "/>".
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
		// The text starts from an empty string so that every following line can begin with "+".
		// Formatting uses double-bracket markers such as [[br/]], [[table]] and [[a ...]], while
		// the literal angle-bracket tags in the text are quoted examples. The [[a href="#...]]
		// link and the [[a name="...]] anchor further down use the same Japanese anchor text, so
		// changing one without the other breaks the in-page jump.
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
		// Repeats the JSP rule from above in readable form, one attribute per line. Nothing
		// derives this text from the rule string, so any change to the rule at the top of the
		// method has to be copied here by hand.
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
		// Preview placeholders use the ${name} brace form, unlike the $name form of the conversion
		// rules. ${DebugServerPath} prefixes each image path. With the sample's values the status
		// cell reads 1-5/20. The next and last links pass the fixed pages '2' and '4' rather than
		// computed ones, which fit 20 records at 5 per page (4 pages). The preview therefore stays
		// a static mock-up whatever values are entered.
		previewTagRule.setRule("<table border=\"0\" width=\"100%\" cellpadding=\"5\" cellspacing=\"0\">  <tr>    <td width=\"40%\" nowrap=\"nowrap\">      <a href=\"javascript:onSortLinkFunc('asc')\">         <img src=\"${DebugServerPath}/images/standard/up.gif\" border=\"0\" align=\"absmiddle\" alt=\"昇順\">           <strong> 昇順</strong>         </img></a>      <a href=\"javascript:onSortLinkFunc('desc')\"><img src=\"${DebugServerPath}/images/standard/down_none.gif\" border=\"0\" align=\"absmiddle\" alt=\"降順\">降順</img></a>    </td>    <td align=\"right\" nowrap=\"nowrap\">      <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">        <tr>          <td border=\"0\" width=\"13\" nowrap=\"nowrap\"></td>          <td border=\"0\" width=\"13\" nowrap=\"nowrap\"></td>          <td border=\"0\" nowrap=\"nowrap\"><strong>${currentPage}-${pageLine}/${maxRecord} 表示中</strong></td>          <td border=\"0\" width=\"13\" nowrap=\"nowrap\"><a href=\"javascript:onPageLinkFunc('2')\">             <img src=\"${DebugServerPath}/images/standard/next.gif\" border=\"0\" align=\"absmiddle\" alt=\"次のページ\" /></a></td>          <td border=\"0\" width=\"13\" nowrap=\"nowrap\">            <a href=\"javascript:onPageLinkFunc('4')\">              <img src=\"${DebugServerPath}/images/standard/arrow_right.gif\" border=\"0\" align=\"absmiddle\" alt=\"最後のページ\"></img></a></td>        </tr>      </table>   </td> </tr></table>");
		
		// タグ本体
		TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		// The id is the value written as tag="imListControl" on an im:div in a template, and it
		// differs from the JSP element name imartListControl used in the rules.
		tag.setId("imListControl");
		tag.setFormTag(false);
		// emptyBody true agrees with both rules closing without a $BODY placeholder.
		tag.setEmptyBody(true);
		// editable and formTag are both false here, as in most tags of this class; only the two
		// form tags turn formTag on.
		tag.setEditable(false);
		tag.setPreviewTagRule(previewTagRule);
		tag.setDeprecated(false);
		// scope, since and deprecated are plain metadata strings and flags copied onto the tag as
		// given; several other methods in this class leave some of them unset.
		tag.setScope("public");
		tag.setSince("7.1.2");
		
		// The three help texts are attached separately: the description, the sample code and the
		// rule description each have their own setter and model type.
		tag.setDescription(tagDescription);
		tag.setSampleCode(sampleCode);
		tag.setRuleDescription(tagRuleDescription);
		tag.setImartTagRule(imartTagRule);
		tag.setJspCustomTagRule(jspCustomTagRule);
		// Attributes are added in the same order in which they appear in the JSP and IMART rule
		// strings.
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
		tag.getAttrs().add(attr_descSortFunc);
		return tag;
	}

    /**
	 * TemplateHTMLタグデータを構築します。
	 *
	 * @return TemplateHTMLタグ
	 */
    public static TemplateHTMLTag createImInputTdTag(){
		// Unlike imListControl, this method creates the tag first and attaches each part right
		// after building it. The finished object has the same shape either way, since the tag is
		// only returned at the end.
		TemplateHTMLTag data = VcFactory.eINSTANCE.createTemplateHTMLTag();
		data.setId("imInputTd");				// ID
		data.setFormTag(false);					// フォーム配下のタグ
		data.setEmptyBody(true);				// 開始・終了タグの定義
		data.setEditable(false);				// 編集可否
		data.setDeprecated(false);				// 廃止予定
		data.setScope("public");				// スコープ
		data.setSince("7.1.2");					// サポートバージョン

		// 説明
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		// According to this help text, the style attribute chooses the control: text, password,
		// file, checkbox and radio are produced as <input>, and textarea as <textarea>. The tag
		// becomes a <td>, so it must sit inside a table row; the sample shows that layout.
		tagDescription.setDescription("<im:div tag=\"imInputTd\"> タグ。[[br/]][[br/]]入力項目の入力フィールドを表示します。[[br/]]登録系画面や更新・削除系画面で、入力項目の入力フィールドを記述する際に使用します。[[br/]]属性 style に指定した値によって、異なる入力フィールドを表示することができます。[[br/]]属性 style=\"text\" を指定した場合は、テキスト入力フィールドが表示されます。[[br/]]属性 style=\"password\" を指定した場合は、パスワード入力フィールドが表示されます。[[br/]]属性 style=\"file\" を指定した場合は、ファイル入力フィールドが表示されます。[[br/]]属性 style=\"checkbox\" を指定した場合は、チェックボックスが表示されます。[[br/]]属性 style=\"radio\" を指定した場合は、ラジオボタンが表示されます。[[br/]]属性 style=\"textarea\" を指定した場合は、テキストエリア入力フィールドが表示されます。(html の <textarea> タグとして作成)[[br/]]属性 style=\"textarea\" 以外は、html の <input> タグとして作成されます。[[br/]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]][[blockquote]]html の <td> タグとして作成されるため、<table><tr> \u301c </tr></table> 内に記述してください。[[br/]]また、デザインを統一するために本タグを使用する際には、必ずに使用例に示す <table><tr> \u301c </tr></table>の中に記述してください。 [[/blockquote]]");
		// Each help object is attached immediately after its text is set, so the order of these
		// blocks inside the method can change without affecting the result.
		data.setDescription(tagDescription);

		// サンプル
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		// In the sample, the two radio entries share name="radioButton", so by HTML rules they
		// form one group in which only the second (checked) option starts selected.
		sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<table class=\"edit\">[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\" style=\"text\" name=\"text_1\" size=\"30\" value=\"リードオンリー\" readonly=\"true\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\" style=\"text\" name=\"text_2\" size=\"50\" value=\"テキスト\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\" style=\"password\" name=\"password_1\" value=\"パスワード\" size=\"40\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"file\" name=\"file_1\" size=\"50\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"textarea\" name=\"textarea_1\" cols=\"40\" rows=\"5\" value=\"テキストエリア\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"checkbox\" name=\"checkbox_1\" caption=\"チェックボックス\" checked=\"true\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"radio\" name=\"radioButton\" caption=\"ラジオ１\" />[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"radio\" name=\"radioButton\" caption=\"ラジオ２\" checked=\"true\" />[[br/]]　　　　　　</tr>[[br/]]　　　　</table>[[br/]]　　</body>[[br/]]</html>");
		data.setSampleCode(sampleCode);

		// タグルール説明
		TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
    	// JEE版
    	StringBuilder builder = new StringBuilder();
    	// Appending to a StringBuilder gives the same result as concatenating literals. The first
    	// chunk shows that the editor attribute style is written to the JSP attribute type.
    	builder.append("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartInputTd type=\"$style\" [[br/]]　　name=\"$name\" [[br/]]　　value=\"$value\" [[br/]]　　size=\"$size\" [[br/]]　　caption=\"$caption\" [[br/]]　　readonly=\"$readonly\" [[br/]]　　checked=\"$checked\" [[br/]]　　cols=\"$cols\" [[br/]]　　rows=\"$rows\" [[br/]]　　attr=\"$ATTR\" />[[br/]][[br/]]");
    	builder.append("TemplateHTMLエディター側で記述した<im:div tag=\"imInputTd\">タグは上記のルールに従ってJSPに変換されます。[[br/]]");
    	builder.append("$styleには、imInputTdタグのstyle属性に設定された値に変換されます。[[br/]]");
    	builder.append("$nameには、imInputTdタグのname属性に設定された値に変換されます。[[br/]]");
    	builder.append("$valueには、imInputTdタグのvalue属性に設定された値に変換されます。[[br/]]");
    	builder.append("$sizeには、imInputTdタグのsize属性に設定された値に変換されます。[[br/]]");
    	builder.append("$captionには、imInputTdタグのcaption属性に設定された値に変換されます。[[br/]]");
    	builder.append("$checkedには、imInputTdタグのchecked属性に設定された値に変換されます。[[br/]]");
    	builder.append("$colsには、imInputTdタグのcols属性に設定された値に変換されます。[[br/]]");
    	builder.append("$rowsには、imInputTdタグのrows属性に設定された値に変換されます。[[br/]]");
    	// The text refers to the "other" attribute, while both rules write its placeholder in
    	// upper case as $ATTR or $ATTRS. The attribute object created at the end of the method is
    	// named attr in lower case.
    	builder.append("$attrには、imInputTdタグの「その他」属性に設定された値に変換されます。[[br/]]");
    	ruleDescription.setDescription(builder.toString());
		data.setRuleDescription(ruleDescription);

		// imartタグルール
		ImartTagRule izpTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// The IMART rule keeps the editor's own names (style="$style", attrs="$ATTRS"), while the
		// JSP rule below writes type="$style" and attr="$ATTR". Each rule keeps its own spelling
		// when edited.
		izpTagRule.setRule("<IMART type=\"imInputTd\" style=\"$style\" name=\"$name\" value=\"$value\" size=\"$size\" readonly=\"$readonly\" checked=\"$checked\" cols=\"$cols\" rows=\"$rows\" attrs=\"$ATTRS\" ></IMART>");
		data.setImartTagRule(izpTagRule);

		// JSPカスタムタグルール
		JSPCustomTagRule jspTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// The editor attribute style becomes the JSP attribute type. For example, style="password"
		// fills type="password".
		jspTagRule.setRule("<imarttag:imartInputTd type=\"$style\" name=\"$name\" value=\"$value\" size=\"$size\" caption=\"$caption\" readonly=\"$readonly\" checked=\"$checked\" cols=\"$cols\" rows=\"$rows\" attr=\"$ATTR\" />");
		// The TagLib is created after the rule that uses it; it only needs to exist before the add
		// call on the next lines.
		TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
			tagLib.setPrefix("imarttag");
			tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
			jspTagRule.getTagLibImports().add(tagLib);
		data.setJspCustomTagRule(jspTagRule);

		// プレビュールール
		PreviewTagRule previewRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// Only four placeholders are used in the preview, and ${style} lands in the input's type.
		// For example, the sample's first row (style text, name text_1, size 30, value shown)
		// previews as <INPUT type="text" name="text_1" ... size="30" />. caption, readonly,
		// checked, cols and rows do not affect the preview.
		previewRule.setRule("<TD class=\"bottom\"><INPUT type=\"${style}\" name=\"${name}\" class=\"default\" value=\"${value}\" size=\"${size}\" /></td>");
		data.setPreviewTagRule(previewRule);


		// 属性
		TemplateHTMLTagAttr style = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			// style and name are the two attributes marked required for imInputTd.
			style.setName("style");
			style.setRequired(true);
			style.setType("String");
			style.setDescription("部品の種類[[br/]]・text　　：テキスト入力フィールド[[br/]]・password：パスワード入力フィールド[[br/]]・file　　：ファイル入力フィールド[[br/]]・checkbox：チェックボックス[[br/]]・radio　 ：ラジオボタン[[br/]]・textarea：テキストエリア入力フィールド ");
		data.getAttrs().add(style);

		TemplateHTMLTagAttr name = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			name.setName("name");
			name.setRequired(true);
			name.setType("String");
			name.setDescription("名前");
		data.getAttrs().add(name);

		TemplateHTMLTagAttr value = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			value.setName("value");
			value.setType("String");
			value.setDescription("初期値");
		data.getAttrs().add(value);

		TemplateHTMLTagAttr size = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			size.setName("size");
			size.setType("String");
			size.setDescription("入力フィールドの大きさ");
		data.getAttrs().add(size);

		TemplateHTMLTagAttr caption = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			caption.setName("caption");
			caption.setType("String");
			// The help text limits caption to checkbox and radio controls, the two kinds that show
			// a label next to the box.
			caption.setDescription("部品の名称[[br/]]　(style=\"checkbox\"/type=\"radio\" の場合)");
		data.getAttrs().add(caption);

		TemplateHTMLTagAttr readonly = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			readonly.setName("readonly");
			readonly.setType("String");
			readonly.setDescription("入力不可の指定");
		data.getAttrs().add(readonly);

		// cols and rows only concern the textarea style, as their help texts point to the
		// <TEXTAREA> attributes of the same names.
		TemplateHTMLTagAttr cols = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		cols.setName("cols");
		cols.setType("String");
		cols.setDescription("テキストエリアの横幅 (<TEXTAREA> の cols 属性)");
		data.getAttrs().add(cols);

		TemplateHTMLTagAttr rows = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		rows.setName("rows");
		rows.setType("String");
		rows.setDescription("テキストエリアの縦幅(行数) (<TEXTAREA> の rows 属性)");
		data.getAttrs().add(rows);

		TemplateHTMLTagAttr checked = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			checked.setName("checked");
			checked.setType("String");
			checked.setDescription("チェック状態の指定[[br/]]　(<input type=\"checkbox\"/\"radio\"> の checked 属性)");
		data.getAttrs().add(checked);

		// This attribute's name is attr, while the rules use the upper-case placeholders $ATTR and
		// $ATTRS for it.
		TemplateHTMLTagAttr attr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr.setName("attr");
		attr.setType("String");
		attr.setDescription("<td> タグに設定する各属性値");
		data.getAttrs().add(attr);

		// The getAttrs order here (checked after cols and rows) differs from the placeholder order
		// in the rules; nothing in this method ties the two orders together.
		return data;
    }

    /**
     * Builds the imItemNameTd tag, which shows the label cell for an input item. It follows the
     * create-parts-then-attach pattern, uses the imarttag library, and adds no preview rule.
     */
    public static TemplateHTMLTag createImItemNameTdTag() {

        // 属性：name
        TemplateHTMLTagAttr imItemNameTdAttrName = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        imItemNameTdAttrName.setName("name");
        // name is the only required attribute of the four; its value is the label text shown in
        // the cell.
        imItemNameTdAttrName.setRequired(true);
        imItemNameTdAttrName.setType("String");
        imItemNameTdAttrName.setDescription("項目名称");
        // 属性：require
        TemplateHTMLTagAttr imItemNameTdAttrRequire = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        // According to the tag description, setting require shows the label as a required item
        // (bold with a red marker); leaving it out shows a normal item.
        imItemNameTdAttrRequire.setName("require");
        imItemNameTdAttrRequire.setType("String");
        imItemNameTdAttrRequire.setDescription("必須項目の指定");
        // 属性：i18n
        TemplateHTMLTagAttr imItemNameTdAttrI18n = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        imItemNameTdAttrI18n.setName("i18n");
        imItemNameTdAttrI18n.setType("String");
        imItemNameTdAttrI18n.setDescription("国際化項目の指定");
        // 属性：attr
        TemplateHTMLTagAttr imItemNameTdAttrAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        imItemNameTdAttrAttr.setName("attr");
        imItemNameTdAttrAttr.setType("String");
        imItemNameTdAttrAttr.setDescription("<td> タグに設定する各属性値");

        // JSPカスタムタグにおけるTag Lib定義
        TagLib jspCustomTagTagLib = VcFactory.eINSTANCE.createTagLib();
        // The prefix matches imarttag:imartItemNameTd in the JSP rule on the following lines.
        jspCustomTagTagLib.setPrefix("imarttag");
        jspCustomTagTagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        // JSPカスタムタグのルール
        JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // All four placeholders are written as name="$name" pairs in a self-closing element, which
        // agrees with setEmptyBody(true) below.
        jspCustomTagRule.setRule("<imarttag:imartItemNameTd name=\"$name\" require=\"$require\" i18n=\"$i18n\" attr=\"$ATTR\" />");
        jspCustomTagRule.getTagLibImports().add(jspCustomTagTagLib);

        // <IMART>タグによる記述のルール
        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // The IMART rule's type value is imItemName, not the tag id imItemNameTd, and it uses
        // attrs="$ATTRS" where the JSP rule uses attr="$ATTR".
        imartTagRule.setRule("<IMART type=\"imItemName\" name=\"$name\" require=\"$require\" i18n=\"$i18n\" attrs=\"$ATTRS\" ></IMART>");

        // タグ説明
        TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
        // The chained .setDescription call on the next line only wraps the long literal; the call
        // target is still tagDescription.
        tagDescription
                .setDescription("<im:div tag=\"imItemNameTd\"> タグ。[[br/]][[br/]]入力項目の「項目名称」を表示します。[[br/]]登録系画面や更新・削除系画面で、入力項目の項目名称を記述する際に使用します。[[br/]]属性 name に指定した値が、項目名称として表示されます。[[br/]]属性 require を指定すると、「必須項目」として表示されます。[[br/]]「必須項目」の場合は、項目名称が太字で表示され、赤色で「（必須）」の文字が記述されます。[[br/]]属性 require が未指定の場合は、「通常項目」として表示されます。[[br/]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]][[blockquote]]html の <td> タグとして作成されるため、<table><tr> 〜 </tr></table> 内に記述してください。[[br/]]また、デザインを統一するために本タグを使用する際には、必ずに使用例に示す <table><tr> 〜 </tr></table>の中に記述してください。 [[/blockquote]]");

        // サンプルコード
        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // The first row of the sample passes width="150", which is not one of the four declared
        // attributes. The rule description's conversion example shows it kept on the JSP element
        // as is.
        sampleCode
                .setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<table class=\"edit\">[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<!-- 通常表示 -->[[br/]]　　　　　　　　<im:div tag=\"imItemNameTd\" name=\"ユーザID\" width=\"150\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<!-- 必須表示 -->[[br/]]　　　　　　　　<im:div tag=\"imItemNameTd\" name=\"ユーザ名\" require=\"true\" />[[br/]]　　　　　　</tr>[[br/]]　　　　</table>[[br/]]　　</body>[[br/]]</html>");

        // ルール説明
        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // Keep this text in step with the JSP rule by hand; it lists the same four placeholders in
        // the same order.
        tagRuleDescription
                .setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartItemNameTd name=\"$name\" [[br/]]　　　require=\"$require\" [[br/]]　　　i18n=\"$i18n\" [[br/]]　　　attr=\"$ATTR\" />[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imItemNameTd\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$nameには、imItemNameTdタグのname属性に設定された値に変換されます。[[br/]]$requireには、imItemNameTdタグのrequire属性に設定された値に変換されます。[[br/]]$i18nには、imItemNameTdタグのi18n属性に設定された値に変換されます。[[br/]]$attrには、imItemNameTdタグの「その他」属性に設定された値に変換されます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]<imarttag:imartItemNameTd name=\"ユーザID\" width=\"150\" />[[br/]]<imarttag:imartItemNameTd name=\"ユーザ名\" require=\"true\" />");

        // テンプレートHTMLタグの作成
        TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();

        // テンプレートHTMLタグの基本情報登録
        tag.setId("imItemNameTd");
        // Same flag set as the other non-form, empty-body tags: no body, not editable, not
        // deprecated, public scope.
        tag.setFormTag(false);
        tag.setEmptyBody(true);
        tag.setEditable(false);
        tag.setDeprecated(false);
        tag.setScope("public");
        tag.setSince("7.1.2");

        // 説明やサンプルコードの登録
        tag.setDescription(tagDescription);
        tag.setSampleCode(sampleCode);
        tag.setRuleDescription(tagRuleDescription);

        // ルールの登録
        tag.setImartTagRule(imartTagRule);
        tag.setJspCustomTagRule(jspCustomTagRule);

        // 属性の登録
        tag.getAttrs().add(imItemNameTdAttrName);
        // Attributes are added in rule order: name, require, i18n, attr.
        tag.getAttrs().add(imItemNameTdAttrRequire);
        tag.getAttrs().add(imItemNameTdAttrI18n);
        tag.getAttrs().add(imItemNameTdAttrAttr);

        return tag;
    }

  /**
   * 一覧ヘッダ
   */
  public static TemplateHTMLTag createImListHeaderTag() {
    // ***** 属性 *****
    // 一覧ヘッダ情報
    TemplateHTMLTagAttr headerDataAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
    // headerData is declared with the type name List<imListHeader>. The element name imListHeader
    // must equal the typeName of the DataType registered further down, so renaming one requires
    // renaming the other.
    headerDataAttr.setName("headerData");
    headerDataAttr.setRequired(true);
    headerDataAttr.setType("List<imListHeader>");
    headerDataAttr
        .setDescription("一覧ヘッダ情報");

    // ソートキーとする項目ID
    TemplateHTMLTagAttr sortKeyAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
    // sortKey is required too. The tag description says the header item whose id equals the sort
    // key is shown emphasized.
    sortKeyAttr.setName("sortKey");
    sortKeyAttr.setRequired(true);
    sortKeyAttr.setType("String");
    sortKeyAttr
        .setDescription("ソートキーとする項目ID");

    // According to this help text, nowrap behaves as on when it is left out or set to "true", and
    // only "false" turns it off.
    TemplateHTMLTagAttr nowrapAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
    nowrapAttr.setName("nowrap");
    nowrapAttr.setType("String");
    nowrapAttr
        .setDescription("nowrapオプションの有無を決定するキーの情報[[br/]]　"
            + "・属性 nowrap に指定した値が、未指定、または nowrap=\"true\" の場合、"
            + "nowrapオプションを付加します。[[br/]]　"
            + "・属性 nowrap に指定した値が、nowrap=\"false\" の場合、nowrapオプションを付加しません。");

    // ***** タグ定義 *****
    // TagLib
    TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
    tagLib.setPrefix("imarttag");
    tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");

    // JSP タグ変換ルール
    JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
    // headerData is not passed through unchanged. The placeholder is wrapped in a "#" expression
    // that calls a converter's convertListHeaderData. The rule description's example shows this
    // ending up as a <%= ... %> expression, so the list is converted when the JSP runs.
    jspRule.setRule("<imarttag:imartListHeader "
        + "headerData=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter"
        + ".convertListHeaderData($headerData))\" "
        + "sortKey=\"$sortKey\" nowrap=\"$nowrap\" />");
    jspRule.getTagLibImports().add(tagLib);

    ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
    // The IMART rule carries only headerData and nowrap; sortKey appears in the JSP rule alone.
    imartRule.setRule("<IMART type=\"imListHeader\" headerData=\"$headerData\" nowrap=\"$nowrap\" ></IMART>");

    TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
    // The blank lines inside this concatenation only group the text in the source; they add
    // nothing to the resulting string.
    tagRuleDescription
        .setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]]"
            + "[[br/]] <imarttag:imartListHeader "
            + "headerData=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter"
            + ".convertListHeaderData($headerData))\" sortKey=\"$sortKey\" nowrap=\"$nowrap\" />"

            + "[[br/]][[br/]]TemplateHTMLエディター側で記述した"
            + "<im:div tag=\"imListHeader\">タグは上記のルールに従ってJSPに変換されます。"

            + "[[br/]]$headerDataには、imListHeaderタグのheaderData属性に設定された値に変換されます。"
            + "[[br/]]$sortKeyには、imListHeaderタグのsortKey属性に設定された値に変換されます。"
            + "[[br/]]$nowrapには、imListHeaderタグのnowrap属性に設定された値に変換されます。"

            + "[[br/]]※ headerData属性の値にはiwpのimartListHeaderタグの仕様に合わせた"
            + "データ型にコンバーターされます。"

            + "[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]]"
            + "[[br/]]<imarttag:imartListHeader "
            + "headerData=\"<%=jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter"
            + ".convertListHeaderData(helperBean.getSampleHeaderData())%>\" "
            + "[[br/]]　　　sortKey=\"<%=helpaerBean.getSampleSortKey()%>\"/>");

    // タグ説明
    TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
    // Besides the usage text, this description documents the header information object passed in
    // headerData, its six fields and the default onSortHeadClick(key) handler. As in
    // imListControl, the [[a href="#...]] link and the [[a name="...]] anchor must keep the same
    // anchor text.
    tagDescription.setDescription("<im:div tag=\"imListHeader\"> タグ。[[br/]][[br/]]"
        + "各種一覧(リスト)に対するヘッダを表示します。[[br/]][[br/]]"
        + "<im:div tag=\"imListHeader\"> により、"
        + "各種一覧(リスト)に対するヘッダを表示します。"

        + "[[br/]]本タグで生成された一覧のヘッダ項目名は、リンク表示となっています。"
        + "[[br/]]各項目のリンクがクリックされると、JavaScript 関数が呼び出されるため、"
        + "本タグを使用した場合は、各項目リンクに対して JavaScript 関数の処理を記述する必要があります。"
        + "[[br/]]（詳細は [[a href=\"#必須JavaScript関数\"]]必須の JavaScript 関数[[/a]] を参照) "

        + "[[br/]]ヘッダの項目名は、属性の指定によりリンク表示と、通常表示 (ただの文字列) を設定できます。"
        + "[[br/]]ソートキーになっている項目は、ヘッダ項目名を強調して表示します。"

        + "[[br/]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]]"
        + "[[blockquote]]本タグは HTML の <tr> タグとして作成されるため、"
        + "<table> ～ </table> 内に記述してください。[[br/]]"
        + "その際、<table> タグには class=\"list_border_bg\" "
        + "または class=\"table_border_bg\" を指定してください。"
        + "[[br/]][[br/]][[table border=\"1\" width=\"80%\"]]"
        + "[[tr]][[td width=\"200px\" align=\"center\"]]表全体の枠 (横幅100%固定) "
        + "[[/td]][[td]] <table class=\"list_border_bg\">[[/td]][[/tr]]"
        + "[[tr]][[td width=\"200px\" align=\"center\"]]表全体の枠 (横幅任意指定) "
        + "[[/td]][[td]] <table class=\"table_border_bg\">[[/td]][[/tr]]"
        + "[[/table]]"
        + "[[/blockquote]]"

        + "[[strong]]ヘッダ情報オブジェクト[[/strong]]"
        + "[[br/]]<im:div tag=\"imListHeader\"> を使用してリストヘッダを作成する際に、"
        + "属性 headerData に指定するオブジェクトです。"
        + "[[br/]][[br/]]ヘッダ情報オブジェクト構成"
        + "[[br/]][[table width=\"90%\" border=\"1\"]]"
        + "[[tbody]][[tr]]"
        + "[[td width=\"120px\" bgcolor=\"#cccccc\"]][[strong]]設定内容[[/strong]]"
        + "[[/td]][[td width=\"120px\" bgcolor=\"#cccccc\"]][[strong]]型[[/strong]][[/td]]"
        + "[[td bgcolor=\"#cccccc\"]][[strong]]説明[[/strong]][[/td]][[/tr]]"

        + "[[tr]][[td]]項目ID[[/td]][[td]]String[[/td]]"
        + "[[td]]項目ID[[br/]]"
        + "\"checkbox\" を指定した場合、ヘッダ内にチェックボックスが表示されます。"
        + "[[/td]][[/tr]]"

        + "[[tr]][[td]]項目名[[/td]][[td]]String[[/td]]"
        + "[[td]]ヘッダに表示する項目名[[br/]]"
        + "項目ID = \"checkbox\" の場合は、"
        + "[[br/]] <INPUT type=\"checkbox\"> タグの name 属性となります。"
        + "[[/td]][[/tr]]"

        + "[[tr]][[td]]ソート表示状態[[/td]][[td]]boolean[[/td]]"
        + "[[td]]項目名の表示状態"
        + "[[br/]]　・true ： リンク表示(未指定の場合)"
        + "[[br/]]　・false： 通常表示"
        + "[[br/]]項目ID = \"checkbox\" の場合は、false が設定されます。"
        + "[[/td]][[/tr]]"

        + "[[tr]][[td]]項目名選択時の js 関数[[/td]][[td]]String[[/td]]"
        + "[[td]]項目名がリンク表示の場合、リンクが選択された時のjs関数を指定"
        + "[[br/]]未指定の場合、onSortHeadClick(項目ID); が設定され、"
        + "[[br/]]項目ID = \"checkbox\" の場合は、「onClock イベントハンドラ」"
        + "に設定する js 関数を指定します。"
        + "[[/td]][[/tr]]"

        + "[[tr]][[td]]表示位置[[/td]][[td]]String[[/td]]"
        + "[[td]]項目名の表示位置"
        + "[[br/]]　・center ： 中央表示(未指定の場合)"
        + "[[br/]]　・left　 ： 左寄せ"
        + "[[br/]]　・right　： 右寄せ"
        + "[[/td]][[/tr]]"

        + "[[tr]][[td]]項目の属性[[/td]][[td]]String[[/td]]"
        + "[[td]]項目に設定する任意の属性(項目の<td>タグの属性値)"
        + "[[br/]]複数の任意の属性を指定することも可能。"
        + "[[/td]][[/tr]]"
        + "[[/tbody]][[/table]]"

        + "[[br/]][[br/]][[a name=\"必須JavaScript関数\"]]"
        + "[[strong]]デフォルトの必須 JavaScript 関数[[/strong]]"
        + "[[/a]][[br/]]"
        + "リストヘッダの項目名リンクがクリックされた際に呼び出される、"
        + "デフォルトの JavaScript 関数の詳細を以下に示します。"
        + "[[br/]]本タグを使用する場合は、各自で必ず JavaScript 関数の処理を記述してください。"
        + "[[br/]]必須の JavaScript 関数を記述しない場合の動作については、"
        + "保証外とします。"
        + "[[br/]]コーディング方法などの詳細については、サンプルを参照してください。"
        + "[[br/]][[br/]]ソートの項目切り替え"
        + "[[blockquote]]リストヘッダの項目名リンクがクリックされた場合、"
        + "JavaScript 関数の onSortHeadClick() が呼び出されます。"
        + "[[br/]][[br/]]"
        + "[[br/]]■関数名"
        + "[[br/]]onSortHeadClick(key)"
        + "[[br/]][[br/]]■概要"
        + "[[br/]]リストヘッダの項目名リンクがクリックされた際に、"
        + "呼び出される関数です。"
        + "[[br/]]引数 key の値により、どのヘッダ項目が選択されたかの情報を"
        + "取得することができます。"
        + "[[br/]][[br/]]■引数"
        + "[[br/]][[table border=\"1\" width=\"80%\"]][[tr]]"
        + "[[td width=\"80px\" bgcolor=\"#CCCCCC\"]][[strong]]変数[[/strong]]"
        + "[[/td]][[td width=\"110px\" bgcolor=\"#CCCCCC\"]][[strong]]内容[[/strong]]"
        + "[[/td]][[td width=\"110px\" bgcolor=\"#CCCCCC\"]][[strong]]値[[/strong]]"
        + "[[/td]][[td bgcolor=\"#CCCCCC\"]][[strong]]条件[[/strong]]"
        + "[[/td]][[/tr]][[tr]]"
        + "[[td]] key [[/td]]"
        + "[[td]]ヘッダの項目ID[[/td]][[td]] (例) userName [[/td]]"
        + "[[td]]リストヘッダの項目名リンクが選択された場合[[/td]][[/tr]]"
        + "[[/table]][[/blockquote]]" + "");

    // サンプルコード
    SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
    // The sample binds headerData and sortKey with $-prefixed names and places the tag inside a
    // table with class table_border_bg, one of the two classes that the constraint in the
    // description allows.
    sampleCode
        .setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\""
            + "\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">"
            + "[[br/]]　　<head>"
            + "[[br/]]　　　　<im:div tag=\"imDesignCss\"/>"
            + "[[br/]]　　　　<script language=\"JavaScript\">"
            + "[[br/]]　　　　　　// 一覧の項目名リンクがクリックされた時の処理"
            + "[[br/]]　　　　　　function onSortHeadClick(key) {"
            + "[[br/]]　　　　　　　　　　:"
            + "[[br/]]　　　　　　　　// 各自で処理を記述"
            + "[[br/]]　　　　　　　　　　:"
            + "[[br/]]　　　　　　}"
            + "[[br/]]　　　　　　// 指定したJavaScript 関数の処理"
            + "[[br/]]　　　　　　function onCheckBox() {"
            + "[[br/]]　　　　　　　　　　:"
            + "[[br/]]　　　　　　　　// 各自で処理を記述"
            + "[[br/]]　　　　　　　　　　:"
            + "[[br/]]　　　　　　}"
            + "[[br/]]　　　　</script>"
            + "[[br/]]　　</head>"
            + "[[br/]]　　<body>"
            + "[[br/]]　　　　<table class=\"table_border_bg\">"
            + "[[br/]]　　　　　　<!-- リストヘッダ -->"
            + "[[br/]]　　　　　　<im:div tag=\"imListHeader\" headerData=\"$sampleHeaderData\" sortKey=\"$sampleSortKey\" />"
            + "[[br/]]　　　　</table>"
            + "[[br/]]　　</body>"
            + "[[br/]]</html>");

    // ***** TagData *****
    TemplateHTMLTag imListHeader = VcFactory.eINSTANCE.createTemplateHTMLTag();
    imListHeader.setId("imListHeader");
    // Same base flags as the other single-element tags: not a form tag, no body, not editable.
    imListHeader.setFormTag(false);
    imListHeader.setEmptyBody(true);
    imListHeader.setEditable(false);
    // This DataType gives the editor a named type for the header entries. Its typeName must match
    // the element name in headerData's List<imListHeader> type, and xsdModelId holds the fully
    // qualified model id for it.
    DataType dataType = VcFactory.eINSTANCE.createDataType();
    dataType.setTypeName("imListHeader");
    dataType.setXsdModelId("jp.co.eldeto.product.eb.model.template_html_tag.ImListHeaderObject");
    // getDefineTypes is the list where a tag registers the element types its attributes refer to.
    // imSelectTd and imSelect use it the same way.
    imListHeader.getDefineTypes().add(dataType);
    imListHeader.setDeprecated(false);
    imListHeader.setScope("public");
    imListHeader.setSince("7.1.2");
    // ヘルプ
    imListHeader.setDescription(tagDescription);
    imListHeader.setSampleCode(sampleCode);
    imListHeader.setRuleDescription(tagRuleDescription);
    imListHeader.setImartTagRule(imartRule);
    imListHeader.setJspCustomTagRule(jspRule);

    // Attributes are added in declaration order: headerData, sortKey, nowrap.
    imListHeader.getAttrs().add(headerDataAttr);
    imListHeader.getAttrs().add(sortKeyAttr);
    imListHeader.getAttrs().add(nowrapAttr);

    return imListHeader;
  }

/**
 * Builds imLoginUser, which shows information about the logged-in user. Unlike the imarttag-based
 * tags, its rules use the imart prefix of the core standard library, and it adds an attribute that
 * exists only for the editor preview.
 */
public static TemplateHTMLTag createImLoginUserTag(){
	//属性を作成
	TemplateHTMLTagAttr attr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	// style is the only required attribute. Its four documented values (name, code, kana, attach)
	// choose which piece of user information is shown.
	attr1.setName("style");
	attr1.setType("String");
	attr1.setRequired(true);
	attr1.setDescription("表示タイプ。[[br/]]（\"name\":ユーザ名）[[br/]]（\"code\":ユーザID）[[br/]]（\"kana\":ユーザカナ表記）[[br/]]（\"attach\":主所属）");

	TemplateHTMLTagAttr attr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr2.setName("locale");
	attr2.setType("String");
	// According to the help text, locale and date only matter for the name, kana and attach
	// styles; the code style ignores them.
	attr2.setDescription("表示ロケール。[[br/]]省略した場合は、ログインしているロケールが設定されます。[[br/]]この属性は表示する情報が、ユーザ名、ユーザカナ表記、主所属の場合は、有効となります。");

	TemplateHTMLTagAttr attr3 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr3.setName("date");
	// date is the only attribute in this class declared with the type name Date rather than String
	// or a list type.
	attr3.setType("Date");
	attr3.setDescription("情報を取得する対象の日付。[[br/]]省略した場合は、現在の日付が設定されます。[[br/]]この属性は表示する情報が、ユーザ名、ユーザカナ表記、主所属の場合は、有効となります。");

	TemplateHTMLTagAttr attr4 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr4.setName("separator");
	attr4.setType("String");
	// The help text gives "/" as the default separator between the parts of the main affiliation,
	// used only with style="attach".
	attr4.setDescription("主所属情報の区切り文字。(String)[[br/]]この属性は表示する情報が主所属の場合、有効となります。[[br/]]省略した場合は、\"/\"が設定されます。");

	TemplateHTMLTagAttr attr5 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr5.setName("cache");
	attr5.setType("String");
	// cache takes "true" or "false"; the help text says "true" keeps the result in the session and
	// reads it from there on later calls.
	attr5.setDescription("取得した情報をセッションに保管します。(\"true\" または \"false\")[[br/]]２回目以降セッションより情報を取得するようになります。[[br/]]省略した場合は、\"false\"が設定されます。");

	TemplateHTMLTagAttr attr6 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	// previewValue appears only in the preview rule below, not in the JSP or IMART rule, so it
	// affects the editor preview and never the generated page.
	attr6.setName("previewValue");
	attr6.setType("String");
	attr6.setDescription("プレビュー用のサンプルデータを設定します。[[br/]]この属性が未設定の場合、プレビュー画面には値が表示されません。");

	//TagLib(タグライブラリ)を作成
	TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
	// The imart prefix and core standard URI are the same pair used by imSelect, imRepeat,
	// imCondition, imDecision and imFloatingCalendar.
	tagLib.setPrefix("imart");
	tagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");

	//JSPRuleを作成
	JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
	// Five placeholders, one per attribute except previewValue, in a self-closing element that
	// agrees with setEmptyBody(true).
	jspRule.setRule("<imart:loginUser style=\"$style\" locale=\"$locale\" date=\"$date\" separator=\"$separator\" cache=\"$cache\" />");
	jspRule.getTagLibImports().add(tagLib);

	//ImartRuleを作成
	ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
	imartRule.setRule("<IMART type=\"loginUser\" style=\"$style\" locale=\"$locale\" date=\"$date\" separator=\"$separator\" cache=\"$cache\"></IMART>");

	//説明を作成
	TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
	tagDescription.setDescription("<im:div tag=\"imLoginUser\"> タグ。[[br/]][[br/]]ログインしているユーザの情報を表示します。[[br/]]表示できる情報は、ユーザID、ユーザ名、ユーザカナ表記、主所属です。[[br/]]ユーザ名、ユーザカナ表記、主所属は属性(locale)にロケールを指定することで、指定したロケールで表示することができます。");

	//サンプルコードを作成
	SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
	sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<!-- このタグの位置にログインしているユーザのユーザ名を表示します。 -->[[br/]]　　　　<im:div tag=\"imLoginUser\" style=\"name\"/>[[br/]][[br/]]　　　　<!-- このタグの位置にログインしているユーザのユーザIDを表示します。 -->[[br/]]　　　　<im:div tag=\"imLoginUser\" style=\"code\"/>[[br/]][[br/]]　　　　<!-- このタグの位置にログインしているユーザのカナ表記を表示します。 -->[[br/]]　　　　<im:div tag=\"imLoginUser\" style=\"kana\"/>[[br/]][[br/]]　　　　<!-- このタグの位置にログインしているユーザの主所属を表示します。 -->[[br/]]　　　　<im:div tag=\"imLoginUser\" style=\"attach\"/>[[br/]]　　</body>[[br/]]</html>");

	//タグのルールの説明を作成
	TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
	// The conversion example lists only style, the single required attribute, once for each of its
	// four values.
	tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imart:loginUser style=\"$style\" [[br/]]　　　　locale=\"$locale\" [[br/]]　　　　date=\"$date\" [[br/]]　　　　separator=\"$separator\" [[br/]]　　　　cache=\"$cache\" />[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imLoginUser\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$styleには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]]$localeには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]]$dateには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]]$separatorには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]]$cacheには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]<imart:loginUser style=\"name\"/>[[br/]]<imart:loginUser style=\"code\"/>[[br/]]<imart:loginUser style=\"kana\"/>[[br/]]<imart:loginUser style=\"attach\"/>[[br/]]");

	//プレビュー用のタグのルールを作成
	PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
	// The preview shows previewValue inside a label. According to its help text, leaving
	// previewValue unset shows nothing in the preview.
	previewTagRule.setRule("<label>${previewValue}</label>");

	//タグ定義を作成
	TemplateHTMLTag imLoginUserTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
	imLoginUserTag.setId("imLoginUser");
	imLoginUserTag.setFormTag(false);
	imLoginUserTag.setEmptyBody(true);
	imLoginUserTag.setEditable(false);
	// The preview rule is attached together with the flags; the help texts and rules follow. The
	// setter order does not change the returned object.
	imLoginUserTag.setPreviewTagRule(previewTagRule);
	imLoginUserTag.setScope("public");
	imLoginUserTag.setDeprecated(false);
	imLoginUserTag.setSince("7.1.2");
	imLoginUserTag.setDescription(tagDescription);
	imLoginUserTag.setRuleDescription(tagRuleDescription);
	imLoginUserTag.setSampleCode(sampleCode);
	imLoginUserTag.setImartTagRule(imartRule);
	imLoginUserTag.setJspCustomTagRule(jspRule);

	//属性をタグ定義にセット
	imLoginUserTag.getAttrs().add(attr1);
	imLoginUserTag.getAttrs().add(attr2);
	imLoginUserTag.getAttrs().add(attr3);
	imLoginUserTag.getAttrs().add(attr4);
	imLoginUserTag.getAttrs().add(attr5);
	imLoginUserTag.getAttrs().add(attr6);

	return imLoginUserTag;
}

	/**
	 * Builds the definition of the imSelectTd template tag, with its attributes,
	 * tag library, rules, description and sample code.
	 */
	public static TemplateHTMLTag createImSelectTdTag() {
		//imSelectTd
		{
			//----------attr--------------//
			TemplateHTMLTagAttr attr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			// The method body sits in a bare block that only limits the scope of its local
			// variables, and the method returns from inside it. list is required and declared as
			// List<ImSelectOptionObject>, whose element name matches the DataType registered
			// further down.
			attr1.setName("list");
			attr1.setRequired(true);
			attr1.setType("List<ImSelectOptionObject>");
			attr1.setDescription("表示リスト");
			
			TemplateHTMLTagAttr attr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			// selected is typed List<String>, so several initial selections can be given.
			attr2.setName("selected");
			attr2.setType("List<String>");
			attr2.setDescription("初期選択値の設定");
			
			TemplateHTMLTagAttr attr3 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr3.setName("blank");
			attr3.setType("String");
			// According to the help text, blank takes top or bottom to place an empty entry first
			// or last in the options.
			attr3.setDescription("空データを表示する位置[[br/]]　・ top　 ：先頭位置に空データ[[br/]]　・ bottom：最後尾位置に空データ");
			
			TemplateHTMLTagAttr attr4 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr4.setName("name");
			attr4.setType("String");
			attr4.setDescription("名前");
			
			TemplateHTMLTagAttr attr5 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr5.setName("size");
			attr5.setType("String");
			// The help text gives a default of 1 row for size, which shows the select as a
			// drop-down.
			attr5.setDescription("表示する行数 (未指定の場合：1) ");
			
			TemplateHTMLTagAttr attr6 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr6.setName("multiple");
			attr6.setType("String");
			// multiple maps to the <SELECT> element's multiple attribute.
			attr6.setDescription("複数行選択の可否 (<SELECT> タグの multiple 属性)");

			TemplateHTMLTagAttr attr7 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr7.setName("attr");
			attr7.setType("String");
			// attr holds the extra attributes for the surrounding <td>; the rules write it as
			// $ATTR and $ATTRS.
			attr7.setDescription("<td> タグに設定する各属性値");
			
			//----------sample code--------------//
			SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
			// The sample puts an imItemNameTd label cell and this select cell in the same <tr>,
			// which is the row layout that the constraint in the description asks for.
			sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<table class=\"edit\">[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imItemNameTd\" name=\"出身地\" />[[br/]]　　　　　　　　<im:div tag=\"imSelectTd\" list=\"${listData}\" [[br/]]　　　　　　　　　　　name=\"hometown\"[[br/]]　　　　　　　　　　　size=\"1\"/>[[br/]]　　　　　　</tr>[[br/]]　　　　</table>[[br/]]　　</body>[[br/]]</html>");
		
			//----------rule description--------------//
			TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
			// The text explains that $list receives a bound variable and goes through a converter
			// before it reaches the JSP tag. In the example, ${listData} becomes a converter call
			// around a getter.
			tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartSelectTd list=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData($list))\" [[br/]]　　　　selected=\"$selected\" [[br/]]　　　　blank=\"$blank\" [[br/]]　　　　name=\"$name\" [[br/]]　　　　size=\"$size\" [[br/]]　　　　multiple=\"$multiple\" [[br/]]　　　　optionValue=\"value\" [[br/]]　　　　optionText=\"text\" [[br/]]　　　　attr=\"$ATTR\" />[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imSelectTd\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$listには、imSelectTdタグのlist属性に設定されたバインド変数が設定され、生成されたHelperBeanクラスからデータを取得するように変換されます。[[br/]]$selectedには、imSelectTdタグのselected属性に設定された値に変換されます。[[br/]]$blankには、imSelectTdタグのblank属性に設定された値に変換されます。[[br/]]$nameには、imSelectTdタグのname属性に設定された値に変換されます。[[br/]]$sizeには、imSelectTdタグのsize属性に設定された値に変換されます。[[br/]]$multipleには、imSelectTdタグのsize属性に設定された値に変換されます。[[br/]]$ATTRには、imSelectTdタグの「その他」属性が設定されます。[[br/]][[br/]]※ list属性の値にはiwpのimartSelectTdタグの仕様に合わせたデータ型にコンバーターされます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]<imarttag:imartSelectTd list=\"<%=jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData(helperBean.getListData())%>\" [[br/]]　　　　name=\"hometown\" [[br/]]　　　　size=\"1\" [[br/]]　　　　optionValue=\"value\" [[br/]]　　　　optionText=\"text\" [[br/]]</imarttag:imartSelectTd>[[br/]][[br/]]");
			
			//----------taglib--------------//
			TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
			// The TagLib is created here but attached to the JSP rule a few lines below; only that
			// attach links it to the rule.
			tagLib.setPrefix("imarttag");
			tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");

			//----------readerTag--------------//
			ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
			// The IMART rule has no optionValue or optionText literals and no $BODY; it closes
			// right after the attribute list.
			imartTagRule.setRule("<IMART type=\"imSelectTd\" list=\"$list\" selected=\"$selected\" blank=\"$blank\" name=\"$name\" size=\"$size\" multiple=\"$multiple\" attrs=\"$ATTRS\" ></IMART>");
			
			//----------xtagTag--------------//
			JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
			// optionValue="value" and optionText="text" are fixed literals, not placeholders. They
			// name the value and text properties listed in the description's option object table.
			// $BODY inside the element agrees with setEmptyBody(false) below.
			jspCustomTagRule.setRule("<imarttag:imartSelectTd list=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData($list))\" selected=\"$selected\" blank=\"$blank\" name=\"$name\" size=\"$size\" multiple=\"$multiple\" optionValue=\"value\" optionText=\"text\" attr=\"$ATTR\">$BODY</imarttag:imartSelectTd>");
			jspCustomTagRule.getTagLibImports().add(tagLib);
			
			//----------description--------------//
			TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
			// The description states that imSelectTd has the same function as imSelect, only laid
			// out as a table cell. It documents the option object's value and text properties.
			tagDescription.setDescription("<im:div tag=\"imSelectTd\"> タグ。[[br/]][[br/]]入力項目の選択ボックスを表示します。[[br/]]<im:div tag=\"imSelectTd\"> により、入力項目の選択ボックスを表示します。[[br/]]登録系画面や、更新・削除系画面で、入力項目の選択ボックスを記述する際に使用します。[[br/]][[br/]]<im:div tag=\"imSelect\"> と同じ機能であり、画面デザインを統一するためにデザインが変更されています。[[br/]][[br/]][[strong]]リスト情報オブジェクト[[/strong]][[br/]]<im:div tag=\"imSelectTd\"> を使用して入力項目の選択ボックスを作成する際に、属性 lsit に指定するオブジェクトです。[[br/]]※このオブジェクトの配列型をlist属性の値として設定する必要があります。[[br/]][[br/]]リスト情報オブジェクト構成[[br/]][[table width=\"90%\" border=\"1\"]][[tbody]][[tr]][[td width=\"120px\" bgcolor=\"#cccccc\"]][[strong]]プロパティ[[/strong]][[/td]][[td width=\"120px\" bgcolor=\"#cccccc\"]][[strong]]設定内容[[/strong]][[/td]][[td bgcolor=\"#cccccc\"]][[strong]]説明[[/strong]][[/td]][[/tr]][[tr]][[td]]value[[/td]][[td]]値[[/td]][[td]]<OPTION> タグの value 値に対応するキー名[[/td]][[/tr]][[tr]][[td]]text[[/td]][[td]]テキスト[[/td]][[td]]<OPTION> タグの text 値に対応するキー名(任意)[[/td]][[/tr]][[/tbody]][[/table]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]][[blockquote]]HTML の <td> タグとして作成されるため、<table><tr> 〜 </tr></table> 内に記述してください。[[br/]]また、デザインを統一するために本タグを使用する際には、必ずに使用例に示す <table><tr> 〜 </tr></table>の中に記述してください。 [[/blockquote]]");
	
			TemplateHTMLTag e = VcFactory.eINSTANCE.createTemplateHTMLTag();
			e.setId("imSelectTd");
			e.setFormTag(false);
			// emptyBody is false, so the tag keeps child content, which the JSP rule places at
			// $BODY.
			e.setEmptyBody(false);
			e.setEditable(false);
			{//  define type 
				// The inner block again only limits the scope of the define variable. The
				// DataType's typeName matches the element name in list's type.
				DataType define = VcFactory.eINSTANCE.createDataType();
				define.setTypeName("ImSelectOptionObject");
				define.setXsdModelId("jp.co.eldeto.product.eb.model.template_html_tag.ImSelectOptionObject");
				e.getDefineTypes().add(define);
			}
			e.setDeprecated(false);
			e.setScope("public");
			e.setSince("7.1.2");
			e.setDescription(tagDescription);
			e.setSampleCode(sampleCode);
			e.setRuleDescription(tagRuleDescription);
			e.setImartTagRule(imartTagRule);
			e.setJspCustomTagRule(jspCustomTagRule);
			//attr
			e.getAttrs().add(attr1);
			e.getAttrs().add(attr2);
			e.getAttrs().add(attr3);
			e.getAttrs().add(attr4);
			e.getAttrs().add(attr5);
			e.getAttrs().add(attr6);
			e.getAttrs().add(attr7);
			
			return e;
		}
	}

    //------------------------------------------------------------
    // タグ定義
    //------------------------------------------------------------

    /**
     * コンボボックス、リストボックスを表すimSelect型タグを作成します。
     * @return TemplateHTMLTag SelectTag
     */
    public static TemplateHTMLTag createImSelectTag(){

        //---------------------------------------------
        // 属性
        //---------------------------------------------
        TemplateHTMLTagAttr listAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        // Same name and type as imSelectTd's list attribute, with the same ImSelectOptionObject
        // element name registered as a DataType below.
        listAttr.setName("list");
        listAttr.setRequired(true);
        listAttr.setType("List<ImSelectOptionObject>");
        listAttr.setDescription("表示リストの配列");

        TemplateHTMLTagAttr selectedAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        selectedAttr.setName("selected");
        selectedAttr.setType("List<String>");
        selectedAttr.setDescription("初期選択値の設定");

        TemplateHTMLTagAttr blankAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        blankAttr.setName("blank");
        blankAttr.setType("String");
        // Unlike imSelectTd, the help text here does not name the accepted position keywords.
        blankAttr.setDescription("キーワードの示す位置へブランクデータを挿入");

        TemplateHTMLTagAttr attrAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        attrAttr.setName("attr");
        attrAttr.setType("String");
        // Here attr goes onto the <SELECT> element itself, not onto a surrounding <td> as in
        // imSelectTd.
        attrAttr.setDescription("<SELECT>タグ内に指定する各属性値");

        //---------------------------------------------
        // JSPタグルール定義
        //---------------------------------------------
        TagLib jspTagLib = VcFactory.eINSTANCE.createTagLib();
        // The imart prefix and core standard URI match the imart:select element in the rule below,
        // not the imarttag library that imSelectTd uses.
        jspTagLib.setPrefix("imart");
        jspTagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");

        JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // Like imSelectTd, list goes through the convertSelectData expression. The option property
        // names are fixed literals here too, but spelled option_value and option_text, with
        // underscores, where imSelectTd writes optionValue and optionText. Keep each rule's
        // spelling as written.
        jspRule.setRule("<imart:select " +
                            "list=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData($list))\" " +
                            "selected=\"$selected\" " +
                            "blank=\"$blank\" " +
                            "option_value=\"value\" " +
                            "option_text=\"text\" " +
                            "attr=\"$ATTR\">" +
                        "$BODY" +
                        "</imart:select>"
                        );
        jspRule.getTagLibImports().add(jspTagLib);

        ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
        // The IMART rule uses type="select" and closes right after the attributes, without $BODY.
        imartRule.setRule("<IMART "  +
                            "type=\"select\" " +
                            "list=\"$list\" " +
                            "selected=\"$selected\" " +
                            "blank=\"$blank\" " +
                            "attrs=\"$ATTRS\" " +
                          ">" +
                          "</IMART>" );

        //---------------------------------------------
        // タグ説明
        //---------------------------------------------
        TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
        // The help text says every value in the list object becomes an option, and that values
        // other than strings are not supported.
        tagDescription.setDescription(
            "<im:div tag=\"imSelect\"> タグ。[[br/]][[br/]]" +
            "フォーム内にコンボボックス（またはリストボックス）を表示します。[[br/]]" +
            "属性 list に対しては、オブジェクトを指定して下さい。[[br/]]" +
            "属性 list に指定したオブジェクトに格納されているすべての値が、コンボボックス内の表示要素になります。[[br/]][[br/]]" +
            "[[strong]]リスト情報オブジェクト[[/strong]][[br/]]" +
            "<im:div tag=\"imSelect\"> を使用して入力項目の選択ボックスを作成する際に、属性 lsit に指定するオブジェクトです。[[br/]]" +
            "※このオブジェクトの配列型をlist属性の値として設定する必要があります。[[br/]]" +
            "(オブジェクトに格納されている値が文字列以外の場合の動作は保証外。)[[br/]]" +
            "リスト情報オブジェクト構成[[br/]]" +
            "[[table width=\"90%\" border=\"1\"]][[tbody]]" +
            "[[tr]][[td width=\"120px\" bgcolor=\"#cccccc\"]][[strong]]プロパティ[[/strong]][[/td]]" +
                    "[[td width=\"120px\" bgcolor=\"#cccccc\"]][[strong]]設定内容[[/strong]][[/td]]" +
                    "[[td bgcolor=\"#cccccc\"]][[strong]]説明[[/strong]][[/td]][[/tr]]" +
            "[[tr]][[td]]value[[/td]][[td]]値[[/td]][[td]]<OPTION> タグの value 値に対応するキー名[[/td]][[/tr]]" +
            "[[tr]][[td]]text[[/td]][[td]]テキスト[[/td]][[td]]<OPTION> タグの text 値に対応するキー名(任意)[[/td]][[/tr]]" +
            "[[/tbody]][[/table]]");

        //------------------------------------------------------------
        // 利用例
        //------------------------------------------------------------
        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // The sample places both selects inside an imForm. The second adds size="4", an attribute
        // that is not declared on this tag; the rule description's example shows it kept on the
        // JSP element, where it turns the combo box into a list box.
        sampleCode.setDescription(
            "<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]" +
            "　　<head>[[br/]]" +
            "　　　　<im:div tag=\"imDesignCss\"/>[[br/]]" +
            "　　</head>[[br/]]" +
            "　　<body>[[br/]]" +
            "　　　　<im:div tag=\"imForm\">[[br/]]" +
            "　　　　　　<im:div tag=\"imSelect\" list=\"${listObject}\"></im:div>[[br/]]" +
            "　　　　　　<im:div tag=\"imSelect\" list=\"${listObject}\" size=\"4\"></im:div>[[br/]]" +
            "　　　　</im:div>[[br/]]" +
            "　　</body>[[br/]]" +
            "</html>[[br/]][[br/]]" +
            "画面には、コンボボックスとリストボックスが表示されます。[[br/]]" +
            "ボックス内には、バインド変数 ${listObject}オブジェクト内のデータが表示されます。");

        //------------------------------------------------------------
        // 規約・ルール
        //------------------------------------------------------------
        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // Keep this text in step with the JSP rule above by hand, including the underscore option
        // attribute names.
        tagRuleDescription.setDescription(
            "[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]]" +
            " <imart:select 　　　list=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData($list))\" [[br/]]" +
            "　　　selected=\"$selected\" [[br/]]" +
            "　　　blank=\"$blank\" [[br/]]" +
            "　　　option_value=\"value\" [[br/]]" +
            "　　　option_text=\"text\" [[br/]]" +
            "　　　attr=\"$ATTR\">$BODY</imart:select>[[br/]][[br/]]" +
            "TemplateHTMLエディター側で記述した<im:div tag=\"imSelect\">タグは上記のルールに従ってJSPに変換されます。[[br/]]" +
            "$listには、imSelectタグのlist属性に設定されたバインド変数が設定され、生成されたHelperBeanクラスからデータを取得するように変換されます。[[br/]]" +
            "$selectedには、imSelectTdタグのselected属性に設定された値に変換されます。[[br/]]" +
            "$blankには、imSelectタグのblank属性に設定された値に変換されます。[[br/]]" +
            "$attrには、その他の属性が設定されます。[[br/]][[br/]]" +
            "※ リスト属性の値にはiwpのselectタグの仕様に合わせたデータ型にコンバーターされます。[[br/]][[br/]]" +
            "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]" +
            "<imart:select list=\"<%=jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData(helperBean.getListObject())%>\" [[br/]]" +
            "　　　size=\"4\" [[br/]]" +
            "</imart:select>[[br/]][[br/]]"
                );

        //------------------------------------------------------------
        // タグをモデルにセット
        //------------------------------------------------------------
        TemplateHTMLTag imSelectTag = VcFactory.eINSTANCE.createTemplateHTMLTag();

        imSelectTag.setId("imSelect");
        // formTag is false even though the sample nests this tag inside imForm; that flag is set
        // only on the form tags themselves.
        imSelectTag.setFormTag(false);
        imSelectTag.setEmptyBody(false);
        imSelectTag.setEditable(false);

        // imSelect registers its own DataType object with the same name and model id as
        // imSelectTd's, rather than sharing one instance between the two tags.
        DataType dataType = VcFactory.eINSTANCE.createDataType();
        dataType.setTypeName("ImSelectOptionObject");
        dataType.setXsdModelId("jp.co.eldeto.product.eb.model.template_html_tag.ImSelectOptionObject");
        imSelectTag.getDefineTypes().add(dataType);

        imSelectTag.setDeprecated(false);
        imSelectTag.setScope("public");
        imSelectTag.setSince("7.1.2");
        imSelectTag.setDescription(tagDescription);
        imSelectTag.setSampleCode(sampleCode);
        imSelectTag.setRuleDescription(tagRuleDescription);
        imSelectTag.setImartTagRule(imartRule);
        imSelectTag.setJspCustomTagRule(jspRule);

        // Attributes are added in declaration order: list, selected, blank, attr.
        imSelectTag.getAttrs().add(listAttr);
        imSelectTag.getAttrs().add(selectedAttr);
        imSelectTag.getAttrs().add(blankAttr);
        imSelectTag.getAttrs().add(attrAttr);

        return imSelectTag;
    }
    
    /**
     * デザインスタイルシート読み込みタグを作成します。
     * @return ImDesignCssTag
     */
    public static TemplateHTMLTag createImDesignCssTag(){
        //---------------------------------------------
        // JSPタグルール定義
        //---------------------------------------------
        TagLib jspTagLib = VcFactory.eINSTANCE.createTagLib();
        // The prefix matches the imarttag:imartDesignCss element in the JSP rule below.
        jspTagLib.setPrefix("imarttag");
        jspTagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        
        JSPCustomTagRule javaEERule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // The JSP rule has no placeholders at all, since this tag declares no attributes.
        javaEERule.setRule(
            "<imarttag:imartDesignCss />"
            );
        javaEERule.getTagLibImports().add(jspTagLib);
        
        ImartTagRule imartScriptRule = VcFactory.eINSTANCE.createImartTagRule();
        // The IMART rule is an empty element with only its type.
        imartScriptRule.setRule(
            "<IMART type=\"imDesignCss\">" +
            "</IMART>" );
        
        //---------------------------------------------
        // タグをモデルにセット
        //---------------------------------------------
        TemplateHTMLTag ImDesignCssTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
        // The tag object is created before its help texts exist and is filled in later in the
        // method. Since nothing sees it until the return, that order does not matter.
        ImDesignCssTag.setId("imDesignCss");
        ImDesignCssTag.setFormTag(false);
        ImDesignCssTag.setEmptyBody(true);
        ImDesignCssTag.setEditable(false);
        
        //---------------------------------------------
        // タグ説明
        //---------------------------------------------
        TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
        // According to the constraint in this text, the tag belongs inside <HEAD>, and every
        // sample in this class starts its head with it.
        tagDescription.setDescription(
            "<im:div tag=\"imDesignCss\"> タグ。[[br/]][[br/]]" +
            "デザインスタイルシートの宣言を行います。[[br/]]" +
            "<im:div tag=\"imDesignCss\"> により、現在指定されているテーマ（色）のスタイルシートを設定します。[[br/]]" +
            "ServerManager 配下の conf/system.xml ファイルの system/color-config/color-pattern タグ内で 設定したＣＳＳファイルが利用可能になります。[[br/]]" +
            "system/color-config/color-pattern に複数のＣＳＳファイルを設定することも可能です。[[br/]]" +
            "[[strong]][[i]]制約[[/i]][[/strong]][[br/]]" +
            "[[blockquote]]本タグを配置する場所は、HTML の <HEAD> タグ内です。[[/blockquote]]" +
            "[[strong]][[i]]注意点[[/i]][[/strong]][[br/]]" +
            "[[blockquote]]各画面（ページ）を作成するTemplateHTMLファイルの <HEAD> タグ内には、" +
            "必ず デザインスタイルシート <im:div tag=\"imDesignCss\"> を記述してください。[[/blockquote]]");
        
        //------------------------------------------------------------
        // 利用例
        //------------------------------------------------------------
        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // The sample's body is only placeholder lines; the sample exists to show where the tag
        // goes.
        sampleCode.setDescription(
            "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]" +
            "　　　<head>[[br/]]" +
            " 　　　　　<im:div tag=\"imDesignCss\"/>[[br/]]" +
            "　　　</head>[[br/]]" +
            "　　　<boby>[[br/]]" +
            "　　　　：[[br/]]" +
            "　　　　：[[br/]]" +
            "　　　</body>[[br/]]" +
            "</html>");
        
        //------------------------------------------------------------
        // 規約・ルール
        //------------------------------------------------------------
        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // Unlike the other tags, the rule description is just the JSP rule itself, with no
        // explanation of placeholders, because there are none.
        tagRuleDescription.setDescription(
            "<imarttag:imartDesignCss />");
        
        //------------------------------------------------------------
        // タグをセット
        //------------------------------------------------------------
        ImDesignCssTag.setSince("7.1.0");
        ImDesignCssTag.setDescription(tagDescription);
        ImDesignCssTag.setRuleDescription(tagRuleDescription);
        ImDesignCssTag.setSampleCode(sampleCode);
        ImDesignCssTag.setJspCustomTagRule(javaEERule);
        ImDesignCssTag.setImartTagRule(imartScriptRule);
        
        return ImDesignCssTag;
    }

	
	/**
	 * imForm タグモデルを作成。
	 * @return imFormタグモデル
	 */
	public static TemplateHTMLTag createFormTag() {
		
		// =========================
		// Attr
		// =========================
		
		// name
		TemplateHTMLTagAttr attrName = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// name is the only required attribute; the rules write it into the form's name.
		attrName.setName("name");
		attrName.setType("String");
		attrName.setRequired(true);
		attrName.setDescription("Formタグの名称を指定します。");
		
		// attr
		TemplateHTMLTagAttr attrAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// attr carries additional form attributes, written into both rules as attrs="$ATTRS".
		attrAttr.setName("attr");
		attrAttr.setType("String");
		attrAttr.setDescription("タグ属性と属性値");
		
		
		// =========================
		// TagLib
		// =========================
		TagLib taglibJsp = VcFactory.eINSTANCE.createTagLib();
		// imartj2ee and the framework URI are used only by the two form tags in this class.
		taglibJsp.setPrefix("imartj2ee");
		taglibJsp.setUri("http://www.intra-mart.co.jp/taglib/core/framework");
		
		// =========================
		// JSPカスタムタグ
		// =========================
		JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// The prefix is spliced in from separate literals, but the result must still equal the
		// TagLib prefix above. $IM_JAVAEE_APPLICATION_ID and $IM_JAVAEE_SERVICE_ID are not
		// attributes of the tag; the rule description says their values are generated along with
		// the source code. $BODY holds the form's contents.
		jspRule.setRule(
				"<" + "imartj2ee" + ":Form"
						+   " application=\"$IM_JAVAEE_APPLICATION_ID\""
						+   " service=\"$IM_JAVAEE_SERVICE_ID\""
						+   " name=\"$name\""
						+   " attrs=\"$ATTRS\""
						+ ">$BODY"
				+ "</" + "imartj2ee" + ":Form>"
		);
		jspRule.getTagLibImports().add(taglibJsp);
		
		// =========================
		// imartタグ
		// =========================
		ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
		// The IMART rule uses page="$IM_SCRIPT_PAGE_PATH", another placeholder that does not come
		// from the tag's own attributes, and action="$action", which is not declared as an
		// attribute here.
		imartRule.setRule(
				"<IMART"
						+ " type=\"form\""
						+ " page=\"$IM_SCRIPT_PAGE_PATH\""
						+ " name=\"$name\""
						+ " action=\"$action\""
						+ " attrs=\"$ATTRS\""
						+ ">$BODY"
					+ "</IMART>"
		);
		
		// =========================
		// タグの説明(サンプルコード以外)
		// =========================
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		// The description sets where the tag may appear by pointing to the rules for an HTML form
		// element.
		tagDescription.setDescription(	"<im:div tag=\"imForm\">タグ。[[br/]][[br/]]"
									+	"HTMLのFORMタグに変換されます。[[br/]]"
									+	"セッション情報を引き渡すために利用します。[[br/]]" 
									+	"[[strong]][[i]]注意事項[[/i]][[/strong]][[br/]]"
									+	"[[blockquote]]"
									+	"本タグを配置する場所は、HTMLのFORMタグに準じます。[[/blockquote]]");
		
		// =========================
		// サンプルコード
		// =========================
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		sampleCode.setDescription(
				"<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]"
			+	"　　<head>[[br/]]"
			+	"　　　　<im:div tag=\"imDesignCss\"/>[[br/]]"
			+	"　　</head>[[br/]]"
			+	"　　<body>[[br/]]"
			+	"　　　　<im:div tag=\"imForm\" name=\"sample\">[[br/]]"
			+	"　　　　　　　<input type=\"text\" name=\"column1\" size=\"20\">[[br/]]"
			+	"　　　　　　　<input type=\"submit\" value=\" O K \">[[br/]]"
			+	"　　　　</im:div>[[br/]]"
			+	"　　</body>[[br/]]"
			+	"</html>"
		);
		
		// =========================
		// タグのルールの説明
		// =========================
		TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		// The conversion example shows the two generated ids filled in next to the user's
		// name="sample", with the body's inputs copied inside the form.
		tagRuleDescription.setDescription(
				  "[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] " 
				+ "<imartj2ee:Form application=\"$IM_JAVAEE_APPLICATION_ID\" [[br/]]"   
				+ "　　　service=\"$IM_JAVAEE_SERVICE_ID\" [[br/]]" 
				+ "　　　name=\"$name\" [[br/]]"  
				+ "　　　attrs=\"$ATTRS\">$BODY</imartj2ee:Form>"  
				+ "[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imForm\">タグは上記のルールに従ってJSPに変換されます。[[br/]]" 
				+ "$IM_JAVAEE_APPLICATION_IDの値は、ソースコード生成時に自動生成されます。[[br/]]" 
				+ "$IM_JAVAEE_SERVICE_IDの値は、ソースコード生成時に自動生成されます。[[br/]]"
				+ "$nameには、imFormタグのname属性に設定された値に変換されます。[[br/]][[br/]]" 
				+ "※ $ATTRSには通常HTMLのFORMタグの属性が配置されます。[[br/]][[br/]]"
				+ "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]"
				+ "<imartj2ee:Form application=\"jp.co.imart.sample.conf.template\" [[br/]]"
				+ "　　　name=\"sample\"[[br/]]" 
				+ "　　　service=\"st.sampleST_vc.sampleVC1_sample\"> [[br/]]" 
				+ "　　　<input type=\"text\" name=\"column1\" size=\"20\">[[br/]]" 
				+ "　　　<input type=\"submit\" value=\" O K \">[[br/]]" 
				+ "</imartj2ee:Form>" 
				+ "[[br/]][[br/]]"
		);
		
		
		// =========================
		// TemplateHTMLエディタ プレビュー用ルール
		// =========================
		// imFormタグはプレビューエディタ上でFormタグとして配置したい
		PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// The preview fills ${accept}, ${class}, ${dir}, ${id} and ${style}, none of which are
		// declared attributes here. onsubmit="return false" stops the browser from submitting the
		// preview form, so clicking a submit button in the preview does not leave the page.
		previewTagRule.setRule(
				"<form"
						+ " name=\"${name}\""
						+ " accept=\"${accept}\""
						+ " class=\"${class}\""
						+ " dir=\"${dir}\""
						+ " id=\"${id}\""
						+ " style=\"${style}\""
						+ " onsubmit=\"return false\""
						+ " >$BODY"
				+ "</form>"
		);

		// =========================
		// TemplateHTMLタグ
		// =========================
		TemplateHTMLTag retTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		retTag.setId("imForm");
		// formTag true marks this as one of the two form tags; the other is imFileDownloadForm.
		retTag.setFormTag(true);
		retTag.setEmptyBody(false);
		retTag.setEditable(false);
		// The preview rule is attached together with the flags. Scope and deprecated are not set
		// for this tag.
		retTag.setPreviewTagRule(previewTagRule);
		retTag.setDescription(tagDescription);
		retTag.setRuleDescription(tagRuleDescription);
		retTag.setSampleCode(sampleCode);
		retTag.setImartTagRule(imartRule);
		retTag.setJspCustomTagRule(jspRule);
		retTag.setSince("7.1.0");
		
		// Only name and attr are declared; the extra names used by the preview and IMART rules
		// have no attribute objects.
		retTag.getAttrs().add(attrName);
		retTag.getAttrs().add(attrAttr);
		
		return retTag;
	}

    /**
     * Builds imRepeat, which repeats its body once for each element of a list. The name Item links
     * three places: list's List<Item> type, item's LocalVariable<Item> type and the $Item.TYPE
     * placeholder in the JSP rule. Unlike most tags here it adds no DataType, no preview and no
     * since or scope value.
     */
    public static TemplateHTMLTag createRepeatTag() {
        // 属性 設定
        TemplateHTMLTagAttr listAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        // list is required and holds the collection to repeat over. Its element name Item matches
        // the one in item's LocalVariable<Item> type.
        listAttr.setName("list");
        listAttr.setType("List<Item>");
        listAttr.setDescription(
        	"繰り返し処理をする配列 " +
        	"[[br/]]" +
        	"Itemオブジェクトはitem属性に設定された変数名とマッピングします。");
        listAttr.setRequired(true);

        TemplateHTMLTagAttr itemAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        // item names a variable, not a value: its LocalVariable type and the description say the
        // given name becomes the variable that holds the current element. That is why it must
        // follow Java naming rules.
        itemAttr.setName("item");
        itemAttr.setType("LocalVariable<Item>");
        itemAttr.setDescription(
        	"繰り返し処理中の配列内該当要素取得変数名"
        );
        itemAttr.setRequired(true);

        TemplateHTMLTagAttr indexAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        // index is optional and also names a variable, which receives the element number on each
        // pass.
        indexAttr.setName("index");
        indexAttr.setType("LocalVariable<String>");
        indexAttr.setDescription(
        	"繰り返し処理中の配列要素番号取得変数名"
        );
        indexAttr.setRequired(false);

        // According to the tag description, min and max bound the pass: min keeps elements from
        // that index on and defaults to 0, and max keeps only the elements before that index. For
        // example, min 1 and max 3 on a five-element list process elements 1 and 2.
        TemplateHTMLTagAttr minAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        minAttr.setName("min");
        minAttr.setType("String");
        minAttr.setRequired(false);
        minAttr.setDescription(
        	"繰り返し処理対象の最小要素番号"
        );

        TemplateHTMLTagAttr maxAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        maxAttr.setName("max");
        maxAttr.setType("String");
        maxAttr.setRequired(false);
        maxAttr.setDescription(
        	"繰り返し処理対象の最大要素番号"
        );

        // 使用するTagLib 設定
        TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
        // The imart prefix matches the imart:repeat element in the JSP rule below.
        tagLib.setPrefix("imart");
        tagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");

        // タグ説明 設定
        TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
        tagDescription.setDescription(
        	"<im:div tag=\"imRepeat\">タグ。[[br/]][[br/]] " +
			"タグに挟まれた範囲内（ネスト部分）を指定の回数だけ繰り返し処理します。[[br/]][[br/]]" +
			"属性 list に指定されたリストに対して、そのリスト内の要素数に " +
			"等しい回数だけ繰り返し処理を実行します。[[br/]]" +
			"属性 item に指定された変数名に該当するスクリプティング変数に対して、 " +
			"繰り返し毎にlist から順次取得したデータを代入します。[[br/]]" +
			"また、属性 item は内部変数として扱われますので、JAVA変数の命名 " +
			"規則に従った名前を指定してください。[[br/]]" +
			"属性 index に指定された変数名に該当する変数に対して、繰り返し毎に " +
			"list から順次取得した要素番号(int)を代入します。[[br/]]" +
			"属性 min に動作開始インデックスを指定した場合、それ以前に取得できた値は " +
			"無視されて、指定インデックス以降のデータのみを繰り返し処理の対象とします。[[br/]]" +
			"属性 min を未指定にした場合のデフォルト動作は、0 を指定した場合と同様です。[[br/]]" +
			"属性 max に動作終了インデックスを指定した場合、それ以後に取得できた値は " +
			"無視されて、指定インデックスより前のデータのみを繰り返し処理の対象とします。[[br/]]" +
			"属性 max を未指定にした場合のデフォルト動作は、list に渡されたオブジェクト " +
			"内に格納されているデータのうち、順次取得可能な最終データまでが処理対象となります。[[br/]]");

        // サンプルコード 設定
        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // The sample's body uses $idx and $record.name, the variable names given in index and
        // item, so one line is printed for each list element.
        sampleCode.setDescription(
			"<html xmlns=\"http://www.w3.org/1999/xhtml\"\t" +
				"xmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]" +
			"　　<head>[[br/]]" +
			"　　　　<im:div tag=\"imDesignCss\"/>[[br/]]" +
			"　　</head>[[br/]]" +
			"　　<body>[[br/]]" +
			"　　　　<im:div tag=\"imRepeat\" list=\"${list}\" item=\"record\" index=\"idx\"> [[br/]]" +
			"　　　　　　　　　$idx : $record.name [[br/]]" +
			"　　　　</im:div>[[br/]]" +
			"　　</body>[[br/]]" +
			"</html>[[br/]][[br/]]" +
			"バインド変数 ${list} によりバインドされたオブジェクトの中身を表示します。[[br/]]" +
			"画面上では『要素番号：要素の名称』がリストの要素数に等しい行数分、表示されます。");

        /*
         * タグルール説明 設定
         */
        TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // The text notes that attributes left unset are not written into the JSP. $Item.TYPE
        // becomes the full type name of item's variable, which the repeat tag uses as the cast
        // type.
        ruleDescription.setDescription(

        	"[[strong]]JavaEE開発モデルの場合[[/strong]]：[[br/]] " +
        	"<imart:repeat list=\"$list\"[[br/]] " +
        	"　　　　　item=\"$item\" [[br/]]" +
        	"　　　　　index=\"$index\" [[br/]]" +
        	"　　　　　min=\"$min\" [[br/]]" +
        	"　　　　　max=\"$max\" [[br/]]" +
        	"　　　　　type=\"$Item.TYPE\" >$BODY</imart:repeat> [[br/]][[br/]]" +

			"TemplateHTMLエディター側で記述した<im:div tag=\"imRepeat\">タグは上記のルールに従ってJSPに変換されます。[[br/]]" +
        	"$listには、imRepeatタグのlist属性に設定されたバインド変数が設定され、自動生成されたHelperBeanクラスからデータを取得するように変換されます。[[br/]]" +
			"$itemには、imRepeatタグのitem属性に設定された内部変数名に変換されます。[[br/]]" +
			"$indexには、imRepeatタグのindex属性に設定された内部変数名に変換されます。[[br/]]" +
			"$minには、imRepeatタグのmin属性に設定された値に変換されます。[[br/]]" +
			"$maxには、imRepeatタグのmax属性に設定された値に変換されます。[[br/]]" +
			"$Item.TYPEには、imRepeatタグのitem属性に設定された内部変数のデータ型をフルパスに変換されます。[[br/]]" +
			"ただし、imRepeatタグにルールに定義された属性を未設定した場合にはその属性はJSPに変換されません。[[br/]][[br/]]" +
			"[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]" +
			"<imart:repeat list=\"<%=helperBean.getList()%>\" [[br/]]" +
        	"　　　item=\"record\" [[br/]]" +
        	"　　　index=\"idx\" [[br/]]" +
        	"　　　type=\"jp.co.imart.sample.vc.templatehtml.samplePage.view.Record\">[[br/]]" +
        	"　　　<%=index%> : <%=record.getUserCode()%>[[br/]]" +
			"</imart:repeat>[[br/]][[br/]]" +
			"list属性に設定された${list}は、バインド変数として利用されHelperBeanクラスからデータを取得して画面上に表示されます。[[br/]]" +
        	"type属性にはitem属性に設定された変数名のフルパスで記述しiwpのrepeatタグの内部でキャストする型として利用されます。"
        );

        /*
         * タグルール 設定
         */
        JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // $Item.TYPE is the only placeholder in this class that uses a dotted name. It stands for
        // a type derived from the item attribute rather than a value typed into an attribute.
        jspRule.setRule("<imart:repeat list=\"$list\" item=\"$item\" index=\"$index\" min=\"$min\" max=\"$max\" type=\"$Item.TYPE\">$BODY</imart:repeat>");
        jspRule.getTagLibImports().add(tagLib);
        ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
        // In the IMART rule, item and index are the literal words item and index rather than $item
        // and $index placeholders, and the rule adds action="$action".
        imartRule.setRule("<IMART type=\"repeat\" list=\"$list\" item=\"item\" index=\"index\" min=\"$min\" max=\"$max\" action=\"$action\">$BODY</IMART>");

        // タグ 設定
        TemplateHTMLTag imRepeatTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
        imRepeatTag.setId("imRepeat");
        imRepeatTag.setFormTag(false);
        // emptyBody false, since the repeated content is the tag's body and the rules put it at
        // $BODY.
        imRepeatTag.setEmptyBody(false);
        imRepeatTag.setEditable(false);
        imRepeatTag.setImartTagRule(imartRule);
        imRepeatTag.setJspCustomTagRule(jspRule);
        imRepeatTag.setDescription(tagDescription);
        imRepeatTag.setRuleDescription(ruleDescription);
        imRepeatTag.setSampleCode(sampleCode);
        // Attributes are added in declaration order: list, item, index, min, max.
        imRepeatTag.getAttrs().add(listAttr);
        imRepeatTag.getAttrs().add(itemAttr);
        imRepeatTag.getAttrs().add(indexAttr);
        imRepeatTag.getAttrs().add(minAttr);
        imRepeatTag.getAttrs().add(maxAttr);

        return imRepeatTag;
	}

	/********************************
	 * imTitleBar
	 ********************************/
	public static TemplateHTMLTag createImTitleBarTag(){
		// The version string is held in one local so that setSince below reads it from a single
		// place.
		String version = "7.1.0";

		// <IMART title="新規登録" icon="images/standard/title.gif" />
		TemplateHTMLTagAttr imartTitleAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// title is required. icon is optional, and its help text names the image that is used when
		// icon is left out.
		imartTitleAttr.setName("title");
		imartTitleAttr.setType("String");
		imartTitleAttr.setRequired(true);
		imartTitleAttr.setDescription("ページタイトル名");

		TemplateHTMLTagAttr imartIconAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imartIconAttr.setName("icon");
		imartIconAttr.setType("String");
		imartIconAttr.setRequired(false);
		imartIconAttr.setDescription("アイコンのファイル名[[br/]]属性 icon を未指定にした場合は、images/standard/title.gif が表示されます。");

		// imarttag lib
		TagLib imarttagLib = VcFactory.eINSTANCE.createTagLib();
		// The prefix matches imarttag:imartTitleBar in the JSP rule on the following lines.
		imarttagLib.setPrefix("imarttag");
		imarttagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");

		// (JSP変換情報)
		JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// Two placeholders in a self-closing element, which agrees with setEmptyBody(true).
		jspCustomTagRule.setRule("<imarttag:imartTitleBar title=\"$title\" icon=\"$icon\" />");
		jspCustomTagRule.getTagLibImports().add(imarttagLib);

		// (Imart変換情報)
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// The IMART rule carries the same two placeholders with an explicit end tag.
		imartTagRule.setRule("<IMART type=\"imTitleBar\" title=\"$title\" icon=\"$icon\"></IMART>");

		// (説明)
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		// The constraint in this text places the tag inside <HEAD>, while the sample below puts it
		// in the body.
		tagDescription.setDescription(
			"<im:div tag=\"imTitleBar\"> タグ。[[br/]][[br/]]" +
			"タイトルバーを表示します。[[br/]]" +
			"<im:div tag=\"imTitleBar\"> により、タイトルバーを表示します。[[br/]]" +
			"タイトルバーには、「アイコン」 と 「ページタイトル名」 を指定して表示することができます。[[br/]]" +
			"[[strong]][[i]]制約[[/i]][[/strong]][[br/]]" +
			"[[blockquote]]本タグを配置する場所は、HTML の <HEAD> タグ内です。[[/blockquote]]"
		);

		// (サンプルコード)
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		sampleCode.setDescription(
			"<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　　<head>[[br/]]" +
			" 　　　　　<im:div tag=\"imDesignCss\" />[[br/]]　　　</head>[[br/]]　　　<boby>[[br/]]　　　　　<!-- タイトルバー表示 -->[[br/]]　　　　　<im:div tag=\"imTitleBar\" title=\"新規登録\" icon=\"images/standard/title.gif\" />[[br/]]　　　</body>[[br/]]</html>"
		);

		// (タグ変換仕様)
		TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		ruleDescription.setDescription(
			"[[strong]][[i]]JavaEE開発モデルの場合[[/i]][[/strong]][[br/]] <imarttag:imartTitleBar title=\"$title\" icon=\"$icon\" />[[br/]][[br/]]" +
			"TemplateHTMLエディター側で記述した<im:div tag=\"imTitleBar\">タグは上記のルールに従ってJSPに変換されます。[[br/]]" +
			"$titleには、imTitleBarタグのtitle属性に設定された値に変換されます。[[br/]]" +
			"$iconには、imTitleBarタグのicon属性に設定された値に変換されます。[[br/]][[br/]]" +
			"[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]" +
			"<imarttag:imartTitleBar title=\"新規登録\" icon=\"images/standard/title.gif\"/>"
		);

		// (プレビュー用タグ変換仕様)
		PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// The preview puts ${icon} into an img src and ${title} into a no-wrap cell, inside two
		// nested 100%-wide tables. With the sample values this shows the standard title image next
		// to the page title.
		previewTagRule.setRule("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td class=\"titlebar_bg\">"+
				"<table width=\"100%\" border=\"0\"><tr><td class=\"titlebar_icon\"><img src=\"${icon}\" /></td>"+
				"<td class=\"titlebar\" nowrap=\"nowrap\">${title}</td></tr></table></td></tr></table>");

		// 変換タグ
		TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		tag.setId("imTitleBar");
		tag.setFormTag(false);
		tag.setEmptyBody(true);
		tag.setEditable(false);
		// since comes from the version local above.
		tag.setSince(version);
		tag.setScope("public");
		tag.setDeprecated(false);
		tag.setDescription(tagDescription);
		tag.setSampleCode(sampleCode);
		tag.setRuleDescription(ruleDescription);
		tag.setPreviewTagRule(previewTagRule);
		tag.setImartTagRule(imartTagRule);
		tag.setJspCustomTagRule(jspCustomTagRule);
		// テンプレートタグ属性
		tag.getAttrs().add(imartTitleAttr);
		tag.getAttrs().add(imartIconAttr);

		return tag;
	}


	/********************************
	 * imToolbarFrame
	 ********************************/
	public static TemplateHTMLTag createImToolbarFrameTag(){
		// Same single-local version pattern as imTitleBar.
		String version = "7.1.0";

		// imarttag lib
		TagLib imarttagLib = VcFactory.eINSTANCE.createTagLib();
		imarttagLib.setPrefix("imarttag");
		imarttagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");

		// (JSP変換情報)
		JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// The rule has only $BODY and no attributes; this tag declares none, so its behaviour
		// comes entirely from its children.
		jspCustomTagRule.setRule("<imarttag:imartToolbarFrame>$BODY</imarttag:imartToolbarFrame>");
		jspCustomTagRule.getTagLibImports().add(imarttagLib);

		// (Imart変換情報)
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// The IMART rule wraps the same $BODY in an <IMART type="imToolbarFrame"> element.
		imartTagRule.setRule("<IMART type=\"imToolbarFrame\">$BODY</IMART>");

		// (説明)
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		tagDescription.setDescription(
			"<im:div tag=\"imToolbarFrame\"> タグ。[[br/]][[br/]]" +
			"ツールバーの外枠を表示します。[[br/]]" +
			"ツールバーの表示色は、テーマによって自動に設定されます。"
		);

		// (サンプルコード)
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		// The sample nests imToolbarLeft before imToolbarRight, each holding imIcon links. That is
		// the order the Left and Right descriptions require.
		sampleCode.setDescription(
			"<html xmlns=\"http://www.w3.org/1999/xhtml\"" +
			"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]" +
			"　　<head>[[br/]]" +
			"　　　　<im:div tag=\"imDesignCss\"/>[[br/]]" +
			"　　</head>[[br/]]" +
			"　　<body>[[br/]]" +
			"　　　　<!-- ツールバー(フレーム)表示 -->[[br/]]" +
			"　　　　<im:div tag=\"imToolbarFram\">[[br/]][[br/]]" +
			"　　　　　　<!-- ツールバー(左)表示 -->[[br/]]" +
			"　　　　　　<im:div tag=\"imToolbarLeft\">[[br/]]" +
			"　　　　　　　　<im:div tag=\"imIcon\"[[br/]]" +
			"　　　　　　　　　　　name = \"新規登録\"[[br/]]" +
			"　　　　　　　　　　　icon = \"images/standard/new.gif\"[[br/]]" +
			"　　　　　　　　　　　href = \"javascript:onAddAction();\" />[[br/]]" +
			"　　　　　　　　<im:div tag=\"imIcon\"[[br/]]" +
			"　　　　　　　　　　　name = \"検索条件\"[[br/]]" +
			"　　　　　　　　　　　icon = \"images/standard/search.gif\"[[br/]]" +
			"　　　　　　　　　　　href = \"javascript:onSearchAction();\" />[[br/]]" +
			"　　　　　　</im:div>[[br/]][[br/]]" +
			"　　　　　　<!-- ツールバー(右)表示 -->[[br/]]" +
			"　　　　　　<im:div tag=\"imToolbarRight\">[[br/]]" +
			"　　　　　　　　<im:div tag=\"imIcon\"[[br/]]" +
			"　　　　　　　　　　　name = \"戻る\"[[br/]]" +
			"　　　　　　　　　　　icon = \"images/standard/arrow_left.gif\"[[br/]]" +
			"　　　　　　　　　　　href = \"javascript:onBackAction();\" />[[br/]]" +
			"　　　　　　　　<im:div tag=\"imIcon\"[[br/]]" +
			"　　　　　　　　　　　name = \"最新情報\"[[br/]]" +
			"　　　　　　　　　　　icon = \"images/standard/refresh.gif\"[[br/]]" +
			"　　　　　　　　　　　href = \"javascript:onReloadAction();\" />[[br/]]" +
			"　　　　　　</im:div>[[br/]]" +
			"　　　　</im:div>[[br/]]" +
			"　　</body>[[br/]]" +
			"</html>"
		);

		// (タグ変換仕様)
		TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		// The conversion example shows only the frame element around an elided body.
		ruleDescription.setDescription(
			"[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartToolbarFrame>$BODY</imarttag:imartToolbarFrame>[[br/]][[br/]]" +
			"[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]" +
			"<imarttag:imartToolbarFrame>[[br/]]" +
			"　　　：[[br/]]" +
			"　　　：[[br/]]" +
			"</imarttag:imartToolbarFrame>"
		);

		// (プレビュー用タグ変換仕様)
		PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// In the preview, $BODY lands directly inside a <tr>, so the children must produce table
		// cells. The previews of imToolbarLeft and imToolbarRight are single <td> elements, which
		// fit there.
		previewTagRule.setRule("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">" +
				"<tr><td class=\"toolbar_bg\">" +
				"<table width=\"100%\" border=\"0\"><tr>$BODY</tr></table>" +
				"</td></tr></table>");

		// 変換タグ
		TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		tag.setId("imToolbarFrame");
		tag.setFormTag(false);
		// emptyBody false, because the frame exists to hold the left and right sections.
		tag.setEmptyBody(false);
		tag.setEditable(false);
		tag.setPreviewTagRule(previewTagRule);
		tag.setSince(version);
		tag.setScope("public");
		tag.setDeprecated(false);
		tag.setDescription(tagDescription);
		tag.setSampleCode(sampleCode);
		tag.setRuleDescription(ruleDescription);
		tag.setImartTagRule(imartTagRule);
		tag.setJspCustomTagRule(jspCustomTagRule);

		// No attributes are added, which matches the rules having no placeholders besides $BODY.
		return tag;
	}

    /** <im:div tag="imToolbarLeft"> */
    public static TemplateHTMLTag createImToolbarLeftTag() {
        
        // Same imarttag prefix and URI as the frame, so the left section's JSP element shares the
        // frame's library.
        TagLib imarttagTagLib = VcFactory.eINSTANCE.createTagLib();
        imarttagTagLib.setPrefix("imarttag");
        imarttagTagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        
        JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // Only $BODY is passed through; the section has no attributes of its own.
        jspCustomTagRule.setRule("<imarttag:imartToolbarLeft>$BODY</imarttag:imartToolbarLeft>");
        jspCustomTagRule.getTagLibImports().add(imarttagTagLib);

        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // The IMART rule wraps $BODY in an <IMART type="imToolbarLeft"> element.
        imartTagRule.setRule("<IMART type=\"imToolbarLeft\">$BODY</IMART>");

        TagDescription description = VcFactory.eINSTANCE.createTagDescription();
        // The constraints in this text make the tag valid only inside imToolbarFrame and place it
        // before imToolbarRight. The body may hold imIcon tags or ordinary links.
        description.setDescription("<im:div tag=\"imToolbarLeft\"> タグ。[[br/]][[br/]]"
                + "ツールバー内の 左側 に「処理リンク」を表示させたいときに使用します。[[br/]]"
                + "ツールバーの左側に表示する「処理リンク」がないときは、省略可能です。[[br/]]"
                + "<im:div tag=\"imToolbarLeft\"> \uff65\uff65\uff65 </im:div> に挟まれた範囲に記述された「処理リンク」は、ツールバー内で左寄せに表示されます。[[br/]]"
                + "本タグに挟まれた範囲には、複数の 「処理リンク」 を記述することができます。[[br/]][[br/]]"

                + "「処理リンク」には、<im:div tag=\"imIcon\"> タグ（詳細は <im:div tag=\"imIcon\"> を参照）だけでなく、通常のHTMLタグ"
                + " <A href=\"XXXX\"></A> なども記述することが可能です。[[br/]][[br/]]"

                + "[[strong]][[i]]制約[[/i]][[/strong]][[br/]]"
                + "[[blockquote]]"
                + "本タグを単独で利用することはできません。"
                + "<im:div tag=\"imToolbarFrame\"> タグの内部タグとして利用してください。[[br/]]"
                + "本タグは <im:div tag=\"imToolbarRight\"> タグの前に記述してください。[[/blockquote]]");

        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // This sample keeps only the left section filled and leaves a comment where the right
        // section would go.
        sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\""
                + "\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]"

                + "\u3000\u3000<head>[[br/]]"
                + "\u3000\u3000\u3000\u3000<im:div tag=\"imDesignCss\"/>[[br/]]"
                + "\u3000\u3000</head>[[br/]]"

                + "\u3000\u3000<body>[[br/]]"
                + "\u3000\u3000\u3000\u3000<!-- ツールバー(フレーム)表示 -->[[br/]]"
                + "\u3000\u3000\u3000\u3000<im:div tag=\"imToolbarFram\">[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<!-- 左ツールバ -->[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imToolbarLeft\">[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000name = \"新規登録\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/new.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000href = \"javascript:onAddAction();\" />[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000name = \"検索条件\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/search.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000href = \"javascript:onSearchAction();\" />[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000</im:div>[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<!-- 右ツールバー記述 -->[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000</im:div>[[br/]]"
                + "\u3000\u3000</body>[[br/]]"
                + "</html>");

        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // The conversion example shows the body's imIcon entries turned into imartIcon elements
        // inside the left section.
        tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]]"
                + " <imarttag:imartToolbarLeft>$BODY</imarttag:imartToolbarLeft>[[br/]][[br/]]"

                + "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]"
                + "<imarttag:imartToolbarLeft>[[br/]]"
                + "\u3000\u3000<imarttag:\"imartIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000name = \"新規登録\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/new.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000href = \"javascript:onAddAction();\" />[[br/]]"
                + "\u3000\u3000<imarttag:\"imartIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000name = \"検索条件\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/search.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000href = \"javascript:onSearchAction();\" />[[br/]]"
                + "</imarttag:imartToolbarLeft>");

        PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
        // The preview is a single no-wrap <td> with class toolbar_left. That shape lets it sit
        // inside the <tr> of the frame's preview.
        previewTagRule.setRule("<td class=\"toolbar_left\" nowrap=\"nowrap\">$BODY</td>");

        TemplateHTMLTag imToolbarLeft = VcFactory.eINSTANCE.createTemplateHTMLTag();

        // Same flags as the frame: a body-carrying, non-form, non-editable tag with no attributes.
        imToolbarLeft.setId("imToolbarLeft");
        imToolbarLeft.setFormTag(false);
        imToolbarLeft.setEmptyBody(false);
        imToolbarLeft.setEditable(false);
        imToolbarLeft.setPreviewTagRule(previewTagRule);
        imToolbarLeft.setSince("7.1.0");
        imToolbarLeft.setDeprecated(false);
        imToolbarLeft.setDescription(description);
        imToolbarLeft.setSampleCode(sampleCode);
        imToolbarLeft.setRuleDescription(tagRuleDescription);
        imToolbarLeft.setImartTagRule(imartTagRule);
        imToolbarLeft.setJspCustomTagRule(jspCustomTagRule);

        // No attributes are added, matching the rules' lack of placeholders.
        return imToolbarLeft;
    }

    /** <im:div tag="imToolbarRight"> */
    public static TemplateHTMLTag createImToolbarRightTag() {
        
        // Mirrors imToolbarLeft with the same prefix and URI.
        TagLib imarttagTagLib = VcFactory.eINSTANCE.createTagLib();
        imarttagTagLib.setPrefix("imarttag");
        imarttagTagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        
        JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // Only $BODY is passed through, as in the left section.
        jspCustomTagRule.setRule("<imarttag:imartToolbarRight>$BODY</imarttag:imartToolbarRight>");
        jspCustomTagRule.getTagLibImports().add(imarttagTagLib);

        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // The IMART rule wraps $BODY in an <IMART type="imToolbarRight"> element.
        imartTagRule.setRule("<IMART type=\"imToolbarRight\">$BODY</IMART>");

        TagDescription description = VcFactory.eINSTANCE.createTagDescription();
        // The constraints make this tag valid only inside imToolbarFrame and place it after the
        // imToolbarLeft section.
        description.setDescription("<im:div tag=\"imToolbarRight\"> タグ。[[br/]][[br/]]"
                + "ツールバー内の 右側 に「処理リンク」を表示させたいときに使用します。[[br/]]"
                + "ツールバーの右側に表示する「処理リンク」がないときは、省略可能です。[[br/]]"
                + "<im:div tag=\"imToolbarRight\"> \uff65\uff65\uff65 </im:div> に挟まれた範囲に記述された「処理リンク」は、ツールバー内で右寄せに表示されます。[[br/]]"
                + "本タグに挟まれた範囲には、複数の 「処理リンク」 を記述することができます。[[br/]]"
                + "「処理リンク」には、<im:div tag=\"imIcon\"> タグ（詳細は <im:div tag=\"imIcon\"> を参照）だけでなく、通常のHTMLタグ"
                + " <A href=\"XXXX\"></A> なども記述することが可能です。[[br/]][[br/]]"

                + "[[strong]][[i]]制約[[/i]][[/strong]][[br/]]"
                + "[[blockquote]]"
                + "本タグを単独で利用することはできません。"
                + "<im:div tag=\"imToolbarFrame\"> タグの内部タグとして利用してください。[[br/]]"
                + "本タグは<im:div tag=\"imToolbarLeft\"> \uff65\uff65\uff65 </im:div> タグの後に記述してください。[[/blockquote]]");

        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // This sample leaves the left section as a comment and fills only the right section with
        // two imIcon links.
        sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\""
                + "\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]"

                + "\u3000\u3000<head>[[br/]]"
                + "\u3000\u3000\u3000\u3000<im:div tag=\"imDesignCss\"/>[[br/]]"
                + "\u3000\u3000</head>[[br/]]"

                + "\u3000\u3000<body>[[br/]]"
                + "\u3000\u3000\u3000\u3000<!-- ツールバー(フレーム)表示 -->[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000<im:div tag=\"imToolbarFram\">[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<!-- 左ツールバ -->[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<!-- ツールバー(右)表示 -->[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imToolbarRight\">[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000name = \"戻る\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/arrow_left.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000href = \"javascript:onBackAction();\" />[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000name = \"最新情報\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/refresh.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000href = \"javascript:onReloadAction();\" />[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000</im:div>[[br/]]"
                + "\u3000\u3000\u3000\u3000</im:div>[[br/]]"
                + "\u3000\u3000</body>[[br/]]"
                + "</html>");

        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // This rule description is separate text kept in step with the rule above by hand.
        tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]]"
                + " <imarttag:imToolbarRight>$BODY</imarttag:imToolbarRight>[[br/]][[br/]]"

                + "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]"
                + "<imarttag:imToolbarRight>[[br/]]"
                + "\u3000\u3000<imarttag:\"imartIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000name = \"新規登録\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/new.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000href = \"javascript:onAddAction();\" />[[br/]]"
                + "\u3000\u3000<imarttag:\"imartIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000name = \"検索条件\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/search.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000href = \"javascript:onSearchAction();\" />[[br/]]"
                + "</imarttag:imToolbarRight>");

        PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
        // The preview is a single no-wrap <td> with class toolbar_right, which fits the frame
        // preview's <tr> just as the left section does.
        previewTagRule.setRule("<td class=\"toolbar_right\" nowrap=\"nowrap\">$BODY</td>");

        TemplateHTMLTag imToolbarRight = VcFactory.eINSTANCE.createTemplateHTMLTag();

        // Same flags as imToolbarLeft; only the id and help texts differ.
        imToolbarRight.setId("imToolbarRight");
        imToolbarRight.setFormTag(false);
        imToolbarRight.setEmptyBody(false);
        imToolbarRight.setEditable(false);
        imToolbarRight.setPreviewTagRule(previewTagRule);
        imToolbarRight.setSince("7.1.0");
        imToolbarRight.setDeprecated(false);
        imToolbarRight.setDescription(description);
        imToolbarRight.setSampleCode(sampleCode);
        imToolbarRight.setRuleDescription(tagRuleDescription);
        imToolbarRight.setImartTagRule(imartTagRule);
        imToolbarRight.setJspCustomTagRule(jspCustomTagRule);

        // No attributes are added.
        return imToolbarRight;
    }

	/**
	 * <im:div tag="imIcon"/> タグを生成します。
	 * @return <im:div tag="imIcon"/> タグ
	 */
	public static TemplateHTMLTag createImIconTag() {

		// 属性作成
        TemplateHTMLTagAttr tagAttr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        // Unlike most methods here, every attribute of imIcon calls setRequired(false) explicitly
        // instead of leaving the flag unset. None of the six is mandatory.
        tagAttr1.setName("name");
        tagAttr1.setType("String");
        tagAttr1.setRequired(false);
        tagAttr1.setDescription("処理名");
        
        TemplateHTMLTagAttr tagAttr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        tagAttr2.setName("icon");
        tagAttr2.setType("String");
        tagAttr2.setRequired(false);
        tagAttr2.setDescription("アイコンのファイル名");
        
        TemplateHTMLTagAttr tagAttr3 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        tagAttr3.setName("href");
        tagAttr3.setType("String");
        tagAttr3.setRequired(false);
        // According to the description, setting href is what makes the output an <A> link; without
        // it only the icon and name are shown.
        tagAttr3.setDescription("処理選択時のジャンプ先[[br/]](js 実行関数名や、URL など) ");
        
        TemplateHTMLTagAttr tagAttr4 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        tagAttr4.setName("target");
        tagAttr4.setType("String");
        tagAttr4.setRequired(false);
        // target takes the same values as the HTML target attribute and only matters when href
        // makes a link.
        tagAttr4.setDescription("表示ウィンドウ (指定値は、HTML の target 属性) ");
        
        TemplateHTMLTagAttr tagAttr5 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        tagAttr5.setName("alt");
        tagAttr5.setType("String");
        tagAttr5.setRequired(false);
        tagAttr5.setDescription("画像の変わりに表示される文字列 ");
        
        TemplateHTMLTagAttr tagAttr6 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        tagAttr6.setName("attr");
        tagAttr6.setType("String");
        tagAttr6.setRequired(false);
        // The description says attr may only be used together with href, because it applies to the
        // <A> element that href creates.
        tagAttr6.setDescription("<A> タグに指定する属性値");

        
        // タグライブラリインポート作成
        TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
        tagLib.setPrefix("imarttag");
        tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        
        // JSPカスタムタグルール作成
        JSPCustomTagRule jspTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // Six placeholders in a self-closing element, which agrees with setEmptyBody(true).
        jspTagRule.setRule(
                "<imarttag:imartIcon name=\"$name\" icon=\"$icon\" href=\"$href\" target=\"$target\" alt=\"$alt\" attr=\"$ATTR\" />");
        jspTagRule.getTagLibImports().add( tagLib );

        // テンプレート文書用ルール作成
        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // The IMART rule carries the same six values, with attrs="$ATTRS" in place of the JSP
        // rule's attr="$ATTR".
        imartTagRule.setRule(
		        "<IMART type=\"imIcon\" name=\"$name\" icon=\"$icon\" href=\"$href\" target=\"$target\" alt=\"$alt\" attrs=\"$ATTRS\"></IMART>");
        
        // タグ説明、サンプルコード、ルール作成
        TagDescription description = VcFactory.eINSTANCE.createTagDescription();
        // This text says icons appear left to right in the order they are written, and that
        // nesting them in imToolbarLeft or imToolbarRight decides their side.
        description.setDescription("<im:div tag=\"imIcon\"> タグ。[[br/]][[br/]]ツールバー内に「処理リンク」を表示させたいときに使用します。[[br/]]属性 icon により、表示するアイコンを指定できます。[[br/]]属性 name により、表示する処理名を指定できます。[[br/]]処理を選択された時のリンク先として、js の関数名や URL 、リンク先の表示ウィンドウを指定できます。[[br/]]本タグを <im:div tag=\"imToolbarLeft\"> タグに挟まれた範囲に記述すると、ツールバー内で左寄せに表示されます。[[br/]]本タグを <im:div tag=\"imToolbarRight\"> タグに挟まれた範囲に記述すると、ツールバー内で右寄せに表示されます。[[br/]]本タグを記述した順番に、ツールバーの左から「処理リンク」が配置されます。[[br/]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]][[blockquote]]属性 href を指定した場合、<A> タグとして作成されます。[[br/]]属性 その他 を指定する場合、属性 href が設定されている必要があります。[[br/]][[/blockquote]]");
        
        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // The first sample entry has no href and shows only the icon. The second sets href and
        // target, so it becomes a link.
        sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<!-- 「アイコン」のみ表示 -->[[br/]]　　　　<im:div tag=\"imIcon\"[[br/]]　　　　　　　name=\"新規登録\"[[br/]]　　　　　　　icon = \"images/standard/new.gif\" />[[br/]][[br/]]　　　　<!-- 「アイコン＋処理名」表示 -->[[br/]]　　　　<im:div tag=\"imIcon\"[[br/]]　　　　　　　name = \"詳細情報\"[[br/]]　　　　　　　icon = \"images/standard/info.gif\"[[br/]]　　　　　　　href = \"http://www.sample-vendor.example/\"[[br/]]　　　　　　　target=\"top\" />[[br/]]　　</body>[[br/]]</html>");

        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartIcon name=\"$name\" [[br/]]　　　　icon=\"$icon\" [[br/]]　　　　href=\"$href\" [[br/]]　　　　target=\"$target\" [[br/]]　　　　alt=\"$alt\" [[br/]]　　　　attr=\"$ATTR\" />[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imIcon\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$nameには、imIconタグのname属性に設定された値に変換されます。[[br/]]$iconには、imIconタグのicon属性に設定された値に変換されます。[[br/]]$hrefには、imIconタグのherf属性に設定された値に変換されます。[[br/]]$targetには、imIconタグのtarget属性に設定された値に変換されます。[[br/]]$altには、imIconタグのalt属性に設定された値に変換されます。[[br/]]$attrには、imIconタグの「その他」属性に設定された値に変換されます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]　　<imarttag:\"imartIcon\"[[br/]]　　　　　name = \"新規登録\"[[br/]]　　　　　icon = \"images/standard/new.gif\" />[[br/]]　　<imarttag:\"imartIcon\"[[br/]]　　　　　name = \"詳細情報\"[[br/]]　　　　　icon = \"images/standard/info.gif\"[[br/]]　　　　　href = \"http://www.sample-vendor.example/\" />[[br/]]　　　　　target=\"top\"");
        
		TemplateHTMLTag imIconTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		// No preview rule, scope or deprecated value is set for this tag.
		imIconTag.setId( "imIcon" );
		imIconTag.setFormTag( false );
		imIconTag.setEmptyBody( true );
		imIconTag.setEditable( false );
		imIconTag.setSince( "7.1.0" );
		imIconTag.setDescription( description );
		imIconTag.setSampleCode( sampleCode );
		imIconTag.setRuleDescription( tagRuleDescription );
		imIconTag.setImartTagRule( imartTagRule );
		imIconTag.setJspCustomTagRule( jspTagRule );

		// tagAttr1 to tagAttr6 are added in creation order: name, icon, href, target, alt, attr.
		imIconTag.getAttrs().add( tagAttr1 );
		imIconTag.getAttrs().add( tagAttr2 );
		imIconTag.getAttrs().add( tagAttr3 );
		imIconTag.getAttrs().add( tagAttr4 );
		imIconTag.getAttrs().add( tagAttr5 );
		imIconTag.getAttrs().add( tagAttr6 );
        
		return imIconTag;
	}

	/**
	 * <im:div tag="imCondition"/> タグを生成します。
	 * @return <im:div tag="imCondition"/> タグ
	 */
	public static TemplateHTMLTag createImConditionTag() {

		// 属性作成
        TemplateHTMLTagAttr tagAttr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        // validity is required and declared as a String even though the description treats it as
        // true or false.
        tagAttr1.setName( "validity" );
        tagAttr1.setType( "String" );
        tagAttr1.setRequired( true );
        tagAttr1.setDescription( "有効・無効フラグ" );
        
        TemplateHTMLTagAttr tagAttr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        // According to the description, negative="true" inverts validity. For example, validity
        // false with negative true runs the body, and validity true with negative true skips it.
        tagAttr2.setName( "negative" );
        tagAttr2.setType( "String" );
        tagAttr2.setRequired( false );
        tagAttr2.setDescription( "条件反転判定" );
        
        
        // タグライブラリインポート作成
        TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
        // The imart prefix matches the imart:condition element in the rule below.
        tagLib.setPrefix("imart");
        tagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");
        
        // JSPカスタムタグルール作成
        JSPCustomTagRule jspTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // The body sits between the start and end tags as $BODY, which agrees with
        // setEmptyBody(false).
        jspTagRule.setRule(
	        		"<imart:condition validity=\"$validity\" negative=\"$negative\">$BODY</imart:condition>");
        jspTagRule.getTagLibImports().add( tagLib );

        // テンプレート文書用ルール作成
        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // The IMART rule has the same two placeholders and body, with type="condition".
        imartTagRule.setRule( 
        		"<IMART type=\"condition\" validity=\"$validity\" negative=\"$negative\">$BODY</IMART>");
        
        // タグ説明、サンプルコード、ルール作成
        TagDescription description = VcFactory.eINSTANCE.createTagDescription();
        description.setDescription("<im:div tag=\"imCondition\"> タグ。[[br/]][[br/]]タグに挟まれた範囲内の部分の実行を制御します。[[br/]]属性 validity に対して true 値を指定した場合は内部の処理を実行し、false 値を指定した場合は内部の処理を無視します。[[br/]]属性 negative に対して true 値を指定した場合、 属性 validity に対して指定した値を逆解釈して処理します。");

        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // The sample uses the same bound ${flg} twice, once plain and once with negative="true".
        // Exactly one of the two texts appears for either value of flg.
        sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<im:div tag=\"imCondition\" validity=\"${flg}\">[[br/]]　　　　　　　　真値[[br/]]　　　　</im:div>[[br/]]　　　　<im:div tag=\"imCondition\" validity=\"${flg}\" negative=\"true\">[[br/]]　　　　　　　　偽値[[br/]]　　　　</im:div>[[br/]]　　</body>[[br/]]</html>[[br/]][[br/]]バインド変数 ${flg} によりバインドされた真偽値により表示文字を動的選択します。[[br/]]変数 flg の値が true であった場合は「真値」と表示され、false であった場合には「偽値」と表示されます。");

        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // The example binds validity to a getter expression for flg, showing that a ${...} binding
        // becomes a generated expression in the JSP.
        tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imart:condition validity=\"$validity\" [[br/]]　　　negative=\"$negative\">$BODY</imart:condition>[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imCondition\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$validityには、imConditionタグのvalidity属性に設定された値に変換されます。[[br/]]$negativeには、imConditionタグのnegative属性に設定された値に変換されます。[[br/]]※ $BODYには、<im:div tag=\"imCondition\">タグの子ノードがすべて配置されます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]<imart:condition validity=\"<%=helperBean.getFlg()%>\"> [[br/]]　　　真値[[br/]]</imart:condition>[[br/]]<imart:condition validity=\"<%=helperBean.getFlg()%>\"> negative=\"true\"[[br/]]　　　偽値[[br/]]</imart:condition>[[br/]]");


		TemplateHTMLTag imConditionTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		
		imConditionTag.setId( "imCondition" );
		imConditionTag.setFormTag( false );
		// emptyBody false, since the tag's purpose is to include or skip its body.
		imConditionTag.setEmptyBody( false );
		imConditionTag.setEditable( false );
		imConditionTag.setSince( "7.1.0" );
		imConditionTag.setDescription( description );
		imConditionTag.setSampleCode( sampleCode );
		imConditionTag.setRuleDescription( tagRuleDescription );
        imConditionTag.setImartTagRule( imartTagRule );
        imConditionTag.setJspCustomTagRule( jspTagRule );

		// Attributes are added in the order validity, negative.
		imConditionTag.getAttrs().add( tagAttr1 );
		imConditionTag.getAttrs().add( tagAttr2 );
        
		return imConditionTag;
	}

	/**
	 * タグ[imDecision]作成。
	 */
	public static TemplateHTMLTag createImDecisionTag() {
		
		//属性
		TemplateHTMLTagAttr attrCase = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// case and value are both required. According to the description, the body runs only when
		// the two are equal.
		attrCase.setName("case");
		attrCase.setType("String");
		attrCase.setRequired(true);
		attrCase.setDescription("チェック値");
		
		TemplateHTMLTagAttr attrValue = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// The description asks for value and case to be neither null nor undefined; nothing in
		// this method checks that.
		attrValue.setName("value");
		attrValue.setType("String");
		attrValue.setRequired(true);
		attrValue.setDescription("チェック対象の値");
		
		//ルール
		TagLib importTagLib = VcFactory.eINSTANCE.createTagLib();
		// The imart prefix matches imart:decision in the JSP rule.
		importTagLib.setPrefix("imart");
		importTagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");
		
		JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// $BODY between the tags agrees with setEmptyBody(false).
		jspCustomTagRule.setRule("<imart:decision case=\"$case\" value=\"$value\">$BODY</imart:decision>");
		jspCustomTagRule.getTagLibImports().add(importTagLib);
		
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// The IMART rule keeps the same two placeholders and body, with type="decision".
		imartTagRule.setRule("<IMART type=\"decision\" case=\"$case\" value=\"$value\">$BODY</IMART>");
		
		//説明
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		tagDescription.setDescription(
			"<im:div tag=\"imDecision\"> タグ。" +
			"[[br/]][[br/]]" +
			"タグに挟まれた部分の実行の条件分岐を行います。" +
			"[[br/]]" +
			"属性 value に与えられた値が、属性 case に与えられた値に等しい場合のみタグに挟まれた範囲内の実行を行います。" + 
			"[[br/]]" +
			"value または case 属性に対しては null および undefined 値以外の値を指定するようにして下さい。" +
			"[[br/]]" +
			"上記の各属性に対して null および undefined 値を指定した場合の動作は保証外です。"
		);
		
		//サンプルコード
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		// In the sample, case is the fixed text OK and value is bound to ${check}, so the body
		// text shows only when check equals "OK".
		sampleCode.setDescription(
			"<html xmlns=\"http://www.w3.org/1999/xhtml\"" +
			"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">" +
			"[[br/]]" +
			"　　<head>" +
			"[[br/]]" +
			"　　　　<im:div tag=\"imDesignCss\"/>" +
			"[[br/]]" +
			"　　</head>" +
			"[[br/]]" +
			"　　<body>" +
			"[[br/]]" +
			"　　　　<im:div tag=\"imDecision\" case=\"OK\" value=\"${check}\">" +
			"[[br/]]" +
			"　　　　　　　　該当" +
			"[[br/]]" +
			"　　　　</im:div>" +
			"[[br/]]" +
			"　　</body>" +
			"[[br/]]" +
			"</html>" +
			"[[br/]][[br/]]" +
			"バインド変数 check によりバインドされた値がcase 属性に指定された値(この場合は \"OK\" という文字列)と等しい場合に内容を処理します。" +
			"[[br/]]" +
			"変数 check の値が \"OK\" であった場合「該当」と表示されます。"
		);
		
		//ルール説明
		TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		// The string literals split around $case, $value and $BODY only for readability; they join
		// into one continuous text.
		tagRuleDescription.setDescription(
			"[[strong]]JavaEE開発モデルの場合[[/strong]]" +
			"[[br/]]" +
			" <imart:decision case=\"$case\" value=\"$value\">$BODY</imart:decision>" +
			"[[br/]][[br/]]" +
			"TemplateHTMLエディター側で記述した<im:div tag=\"imDecision\">タグは上記のルールに従ってJSPに変換されます。" +
			"[[br/]]" +
			"$case" + "には、imDecisionタグの" + "case" + "属性に設定された値に変換されます。" +
			"[[br/]]" +
			"$value" + "には、imDecisionタグの" + "value" + "属性に設定された値に変換されます。" +
			"[[br/]]" +
			"※ " + "$BODY" + "には、<im:div tag=\"imDecision\">タグの子ノードがすべて配置されます。" +
			"[[br/]][[br/]]" +
			"[[strong]][[i]]JSPに変換例[[/i]][[/strong]]" +
			"[[br/]]" +
			"<imart:decision case=\"OK\" value=\"<%=helperBean.getCheck()%>\"> " +
			"[[br/]]　　　該当[[br/]]" +
			"</imart:decision>"
		);
		
		//タグ
		TemplateHTMLTag imDecision = VcFactory.eINSTANCE.createTemplateHTMLTag();
		imDecision.setId("imDecision");
		imDecision.setFormTag(false);
		// emptyBody false, as for the other body-wrapping control tags.
		imDecision.setEmptyBody(false);
		imDecision.setEditable(false);
		imDecision.setSince("7.1.0");
		imDecision.setDescription(tagDescription);
		imDecision.setSampleCode(sampleCode);
		imDecision.setRuleDescription(tagRuleDescription);
		imDecision.setImartTagRule(imartTagRule);
		imDecision.setJspCustomTagRule(jspCustomTagRule);
		// Attributes are added in the order case, value, as in the rules.
		imDecision.getAttrs().add(attrCase);
		imDecision.getAttrs().add(attrValue);
		
		return imDecision;
	}
	
	/**
	 * タグ[imFileDownloadForm]作成
	 */
	public static TemplateHTMLTag createImFileDownloadFormTag() {
		//属性
		TemplateHTMLTagAttr attrName = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// name is required because the rules use it twice: as the form's name and inside the
		// target and iframe names.
		attrName.setName("name");
		attrName.setType("String");
		attrName.setDescription("formタグの名称を指定します。");
		attrName.setRequired(true);
		
		//ルール
		TagLib imartj2eeTagLib = VcFactory.eINSTANCE.createTagLib();
		// Same framework prefix and URI as imForm, so the rule's imartj2ee:Form element resolves
		// the same way.
		imartj2eeTagLib.setPrefix("imartj2ee");
		imartj2eeTagLib.setUri("http://www.intra-mart.co.jp/taglib/core/framework");
		
		JSPCustomTagRule imartj2eeFormRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// The rule writes a form whose target is "_iFrame4${name}", followed by a zero-size iframe
		// with that same name. With name="sample" both become _iFrame4sample, so by HTML target
		// rules the response loads into the hidden frame and the page itself stays in place. The
		// same rule mixes $name with ${name}.
		imartj2eeFormRule.setRule("<imartj2ee:Form application=\"$IM_JAVAEE_APPLICATION_ID\" service=\"$IM_JAVAEE_SERVICE_ID\" name=\"$name\" target=\"_iFrame4${name}\">$BODY</imartj2ee:Form><iframe name=\"_iFrame4${name}\" src=\"alert/blank.html\" width=\"0\" height=\"0\"></iframe>");
		imartj2eeFormRule.getTagLibImports().add(imartj2eeTagLib);
		
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// The IMART rule builds the same form-plus-iframe pair around an IMART form element, using
		// the page path placeholder in place of the two generated ids.
		imartTagRule.setRule("<IMART type=\"form\" page=\"$IM_SCRIPT_PAGE_PATH\" name=\"$name\" target=\"_iFrame4${name}\">$BODY</IMART><iframe name=\"_iFrame4${name}\" src=\"alert/blank.html\" width=\"0\" height=\"0\"></iframe>");
		
		//説明
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		// The example markup in this text shows the target/iframe pairing already filled in for
		// name="sample".
		tagDescription.setDescription(
			"HTMLのFORMタグに変換されます。" +
			"[[br/]][[br/]]" +
			"<im:div tag=\"imFileDownloadForm\">タグを利用することで、ファイルをダウンロード時、"
			+ "レスポンース受信用のiframeが自動生成されます。" +
			"[[br/]]" +
			"<form name=\"sample\" target=\"_iFrame4sample\">" +
			"[[br/]]" +
			"　　：" +
			"[[br/]]" +
			"　　：" +
			"[[br/]]" +
			"</form>" +
			"[[br/]]" +
			"<iframe name=\"_iFrame4sample\" src=\"alert/blank.html\" width=\"0\" height=\"0\"></iframe>" +
			"[[br/]][[br/]]" +
			"[[strong]][[i]]注意事項[[/i]][[/strong]]" +
			"[[br/]]" +
			"本タグを配置する場所は、HTMLのFORMタグに準じます。"
		);
		
		//サンプルコード
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		// The sample shows only the wrapping tag with an elided body.
		sampleCode.setDescription(
			"<im:div tag=\"imFileDownloadForm\" name=\"sample\">" +
			"[[br/]]" +
			"　　：" +
			"[[br/]]" +
			"　　：" +
			"[[br/]]" +
			"</im:div>" +
			"[[br/]]"
		);
		
		//ルール説明
		TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		// This text documents the shared target name and which placeholders are generated. Keep it
		// in step with the JSP rule above.
		tagRuleDescription.setDescription(
			"[[strong]]JavaEE開発モデルの場合[[/strong]]：" +
			"[[br/]] " +
			"<imartj2ee:Form application=\"$IM_JAVAEE_APPLICATION_ID\" [[br/]]" +
			"　　　" +
			"service=\"$IM_JAVAEE_SERVICE_ID\" [[br/]]" +
			"　　　" +
			"name=\"$name\" [[br/]]" +
			"　　　" +
			"target=\"_iFrame4${name}\">$BODY</imartj2ee:Form>" +
			"[[br/]]" +
			"<iframe name=\"_iFrame4${name}\" src=\"alert/blank.html\" width=\"0\" height=\"0\"></iframe>" +
			"[[br/]][[br/]]" +
			"$IM_JAVAEE_APPLICATION_ID" + "には、アプリケーションIDが自動に変換されます。" +
			"[[br/]]" +
			"$IM_JAVAEE_SERVICE_ID" + "には、サービスIDが自動に変換されます。" +
			"[[br/]]" +
			"$name" + "には、" + "<im:div tag=\"imFileDownloadForm\">" + "のname属性に指定された値に変換されます。" +
			"[[br/]]" +
			"ルールのtarget属性の値は、アイフレームのname属性と同じ値が配置され、送信結果を表示します。。" +
			"[[br/]][[br/]]" +
			"※ " + "$BODY" + "には、<im:div tag=\"imFileDownloadForm\">タグの子ノードがすべて配置されます。"
			+ "[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]]" +
			"[[br/]]" +
			"<imartj2ee:Form application=\"jp.co.imart.sample.conf.template\" [[br/]]" +
			"　　　　" +
			"service=\"st.sampleST_vc.sampleVC1_fileForm\" [[br/]]" +
			"　　　　" +
			"name=\"sample\" [[br/]]" +
			"　　　　" +
			"target=\"_iFrame4sample\">[[br/]]" +
			"</imartj2ee:Form>" +
			"[[br/]]" +
			"<iframe name=\"_iFrame4sample\" src=\"alert/blank.html\" width=\"0\" height=\"0\"/>"
		);
		
		//タグ
		TemplateHTMLTag imFileDownloadForm = VcFactory.eINSTANCE.createTemplateHTMLTag();
		imFileDownloadForm.setId("imFileDownloadForm");
		// formTag true makes this the second form tag besides imForm.
		imFileDownloadForm.setFormTag(true);
		imFileDownloadForm.setEmptyBody(false);
		imFileDownloadForm.setEditable(false);
		// This is the only tag in the class whose scope is set to "private"; the others either set
		// "public" or leave the scope unset.
		imFileDownloadForm.setScope("private");
		imFileDownloadForm.setSince("7.1.0");
		imFileDownloadForm.setDescription(tagDescription);
		imFileDownloadForm.setSampleCode(sampleCode);
		imFileDownloadForm.setRuleDescription(tagRuleDescription);
		imFileDownloadForm.setImartTagRule(imartTagRule);
		imFileDownloadForm.setJspCustomTagRule(imartj2eeFormRule);
		// name is the only declared attribute.
		imFileDownloadForm.getAttrs().add(attrName);

		return imFileDownloadForm;
	}

	/**
	 * Builds imFloatingCalendar, a pop-up calendar that writes the chosen date into a page
	 * element. It has ten attributes, imart-prefixed rules with a body, and a preview that turns
	 * the body into an inert link.
	 */
	public static TemplateHTMLTag createImFloatingCalendarTag() {

		// 属性
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// element is the only required attribute. It is a script path to a page element, such as
		// document.floatingCalendarForm.date in the sample.
		imAjaxInsertHtmlAttr1.setName("element");
		imAjaxInsertHtmlAttr1.setType("String");
		imAjaxInsertHtmlAttr1.setRequired(true);
		imAjaxInsertHtmlAttr1.setDescription("選択した日付の文字列表現を反映する要素");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// According to the description, two-digit years map 00 to 49 into the 2000s and 50 to 99
		// into the 1900s. For example, 09 becomes 2009 and 75 becomes 1975.
		imAjaxInsertHtmlAttr2.setName("year");
		imAjaxInsertHtmlAttr2.setType("String");
		imAjaxInsertHtmlAttr2.setRequired(false);
		imAjaxInsertHtmlAttr2.setDescription("カレンダー表示基準年（デフォルトは システム日付の「年」)");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr3 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// month is 1 to 12. According to the description, a year and month that cannot be
		// converted fall back to the current system year and month.
		imAjaxInsertHtmlAttr3.setName("month");
		imAjaxInsertHtmlAttr3.setType("String");
		imAjaxInsertHtmlAttr3.setRequired(false);
		imAjaxInsertHtmlAttr3.setDescription("カレンダー表示基準月 [1-12]（デフォルトは システム日付の「月」)");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr4 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// addMonth shifts the base year and month by whole months. For example, month 11 with
		// addMonth 2 shows January of the following year.
		imAjaxInsertHtmlAttr4.setName("addMonth");
		imAjaxInsertHtmlAttr4.setType("String");
		imAjaxInsertHtmlAttr4.setRequired(false);
		imAjaxInsertHtmlAttr4.setDescription("カレンダー表示基準年月からの移動量 [月単位で数値指定]（デフォルトは「0」）");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr5 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr5.setName("calendarId");
		imAjaxInsertHtmlAttr5.setType("String");
		imAjaxInsertHtmlAttr5.setRequired(false);
		// The help text says an unknown calendarId falls back to the default calendar; the leading
		// tab is part of the stored string.
		imAjaxInsertHtmlAttr5.setDescription("\t カレンダーID（デフォルトは「ログイングループのデフォルトカレンダーID」）[[br/]]指定されたカレンダーIDが存在しない場合は、デフォルトカレンダーIDのカレンダーを表示します。 ");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr6 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr6.setName("position");
		imAjaxInsertHtmlAttr6.setType("String");
		imAjaxInsertHtmlAttr6.setRequired(false);
		// position is either event or a "left,top" pixel pair. For example, the sample's "100,200"
		// places the calendar 100px right of and 200px below the frame's top-left corner.
		imAjaxInsertHtmlAttr6.setDescription("カレンダー表示位置 [event | 'left,top']（デフォルトは「event」) [[br/]][[table border=\"1\"]][[tbody]][[tr]][[td]]event[[/td]][[td]]マウスカーソルのそばに表示[[/td]][[/tr]][[tr]][[td]]'left,top'[[/td]][[td]]指定位置に表示(ピクセル指定)[[/td]][[/tr]][[/tbody]][[/table]]");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr7 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr7.setName("format");
		imAjaxInsertHtmlAttr7.setType("String");
		imAjaxInsertHtmlAttr7.setRequired(false);
		// format defaults to yyyy/MM/dd. The embedded table lists the y, M, d and E letters for
		// year, month, day and weekday.
		imAjaxInsertHtmlAttr7.setDescription("日付フォーマット（デフォルトは「yyyy/MM/dd」）[[br/]]フォーマット指定文字（Format.fromDate()のフォーマット指定文字に準拠）[[br/]][[table border=\"1\"]][[tbody]][[tr]][[td]]y[[/td]][[td]]年[[/td]][[/tr]][[tr]][[td]]M[[/td]][[td]]月[[/td]][[/tr]][[tr]][[td]]d[[/td]][[td]]日[[/td]][[/tr]][[tr]][[td]]E[[/td]][[td]]曜日[[/td]][[/tr]][[/tbody]][[/table]]");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr8 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr8.setName("isUseElementMonth");
		imAjaxInsertHtmlAttr8.setType("String");
		imAjaxInsertHtmlAttr8.setRequired(false);
		// With isUseElementMonth true, the default, the element's current value sets the base
		// month when it matches the format; otherwise year and month are used.
		imAjaxInsertHtmlAttr8.setDescription("trueが指定された場合、elementで指定された要素の値をカレンダー表示基準年月とします。[[br/]]（ただし、elementで指定された要素の値が日付フォーマット形式でない場合、falseが指定されたことになります）[[br/]]falseが指定された場合、引数「year」および「month」を元にカレンダー表示基準年月を算出します。（デフォルトは「true」） ");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr9 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr9.setName("weekCaptions");
		imAjaxInsertHtmlAttr9.setType("String");
		imAjaxInsertHtmlAttr9.setRequired(false);
		// weekCaptions needs exactly seven comma-separated captions. For example, a list of six
		// makes the calendar show its default captions.
		imAjaxInsertHtmlAttr9.setDescription("カレンダーに表示する曜日のキャプション。（デフォルトは、\"Su,Mo,Tu,We,Th,Fr,Sa\"）カンマ区切りでキャプションを7つ指定します。（例.\"日,月,火,水,木,金,土\"）キャプション数が7つではない場合、デフォルト値を表示します。 ");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr10 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr10.setName("callback");
		imAjaxInsertHtmlAttr10.setType("String");
		imAjaxInsertHtmlAttr10.setRequired(false);
		// callback names the function that receives the element and the chosen date string when a
		// day is clicked; the sample's sampleCallBack shows that signature.
		imAjaxInsertHtmlAttr10.setDescription("カレンダーの日付をクリックした際に呼び出されるJavascript関数名。（デフォルトは、\"callBackFloatingCalendar\"）指定された関数には、「引数「element」で指定された要素」、「選択された日付の文字列」が引数として渡されます。 （サンプルコード参照） ");

		TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
		// The imart prefix matches imart:floatingCalendar in the JSP rule.
		tagLib.setPrefix("imart");
		tagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");

		// JSPルール
		JSPCustomTagRule  rule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// All ten attributes appear as placeholders, and $BODY holds the clickable content such as
		// the sample's image.
		rule.setRule("<imart:floatingCalendar element=\"$element\" year=\"$year\" month=\"$month\" addMonth=\"$addMonth\" calendarId=\"$calendarId\" position=\"$position\" format=\"$format\" isUseElementMonth=\"$isUseElementMonth\" weekCaptions=\"$weekCaptions\" callback=\"$callback\">$BODY</imart:floatingCalendar>");
		rule.getTagLibImports().add(tagLib);

		ImartTagRule  imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// The IMART rule lists the same ten placeholders in a different order. In XML attribute
		// order has no meaning, so the two rules still carry the same values.
		imartTagRule.setRule("<IMART type=\"floatingCalendar\" element=\"$element\" year=\"$year\" month=\"$month\" addMonth=\"$addMonth\" calendarId=\"$calendarId\" position=\"$position\" format=\"$format\" weekCaptions=\"$weekCaptions\" callback=\"$callback\" isUseElementMonth=\"$isUseElementMonth\" >$BODY</IMART>");

		// タグの説明文
		TagDescription description = VcFactory.eINSTANCE.createTagDescription();
		// The notes in this text require both the design-CSS tag and the im_floating_calendar.js
		// script in <head>, as both samples below show.
		description.setDescription(""
				+ "<im:div tag=\"imFloatingCalendar\"> タグ。[[br/]]"
				+ "[[br/]]"
				+ "ドラッグ＆ドロップで移動可能なカレンダーをフレーム上に表示します[[br/]]"
				+ "[[br/]]"
				+ "表示されたカレンダーの日付をクリックすると、引数「element」で指定された要素に、選択された日付の文字列を反映します。（日付文字列の形式は、引数「format」で指定可能です。）[[br/]]"
				+ "カレンダーは、「カレンダー表示基準年月」を元に表示します。[[br/]]"
				+ "（カレンダー表示基準年月は、引数「year」「month」を元に算出されます）[[br/]]"
				+ "[[br/]]"
				+ "引数「year」および「month」が正しい年月に変換できない場合（未指定時含む）、カレンダー表示基準年月はシステム日付の「年月」となります。[[br/]]"
				+ "引数「year」が2桁の場合、「00から49」は 2000年代、「50から99」は 1900年代として処理されます。[[br/]]"
				+ "引数「year」および「month」にて生成される年月は、1582年10月以降である必要があります。（1582年10月以前の動作は未定義）[[br/]]"
				+ "[[br/]]"
				+ "引数「addMonth」が未設定の場合、「カレンダー表示基準年月」のカレンダーを表示します。[[br/]]"
				+ "引数「addMonth」が設定された場合、「カレンダー表示基準年月 + (addMonth)ヶ月」のカレンダーを表示します。[[br/]]"
				+ "[[br/]]"
				+ "[リロード]ボタン押下時、システム日付の「年月」のカレンダーを表示します。[[br/]]"
				+ "ただし、引数「element」で指定された要素の値が、日付フォーマット形式に合致している場合、その要素の値から算出される年月のカレンダーを表示します。[[br/]]"
				+ "[[br/]]"
				+ "[[strong]][[i]]注意事項：[[/i]][[/strong]][[blockquote]]TemplateHTMLファイルの <head> タグ内に、必ずデザインスタイルシートタグ（<im:div tag=\"imDesignCss\"> タグ）および、[[br/]]<script src=\"csjs/im_floating_calendar.js\" > を記述してください。[[br/]][[br/]]引数「position」に「event」を指定し、マウスクリック以外でカレンダーを表示すると、IEの場合、マウスポインタがフレームから外れていると、カレンダーはフレームの外に表示されます。NNの場合、フレームの左上（「left：0, top：0」）にカレンダーが表示されます。[[br/]][[/blockquote]]");

		// サンプル
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		// Each sample wraps an image in the tag inside a form with a date text field, so clicking
		// the image opens the calendar for that field.
		sampleCode.setDescription(""
				+ "●今月のカレンダーを表示するHTML・テキストフィールド「document.floatingCalendarForm.date」にカレンダーで選択した日付を反映します。[[br/]]"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]"
				+ "\u3000\u3000<head>[[br/]]"
				+ "\u3000\u3000\u3000\u3000<im:div tag type=\"imDesignCss\"></im:div>[[br/]]"
				+ "\u3000\u3000\u3000\u3000<script src=\"csjs/im_floating_calendar.js\"></script>[[br/]]"
				+ "\u3000\u3000</head>[[br/]]"
				+ "\u3000\u3000<body>[[br/]]"
				+ "\u3000\u3000\u3000\u3000<form name=\"floatingCalendarForm\">[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000<input name=\"date\" type=\"text\" size=\"20\" class=\"default\" />[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000<!-- カレンダー（フローティング形式）を表示 -->[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imFloatingCalendar\" element=\"document.floatingCalendarForm.date\">[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<img src=\"sample.gif\" border=\"0\" alt=\"カレンダー用の画像\" />[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000</im:div>[[br/]]"
				+ "\u3000\u3000\u3000\u3000</form>[[br/]]"
				+ "\u3000\u3000</body>[[br/]]"
				+ "</html>[[br/]]"
				+ "[[br/]]"
				+ "[[br/]]"
				+ "●以下の条件を満たしたカレンダーを表示するHTML [[br/]]"
				+ "\u3000・2006年10月（＝2006年8月の2ヵ月後）のカレンダーを表示[[br/]]"
				+ "\u3000・フレーム左上から、右に100px、下に200pxの位置にカレンダーを表示[[br/]]"
				+ "\u3000・日付選択時に反映される文字列のフォーマットが「yyyy/MM/dd (E)」形式[[br/]]"
				+ "\u3000・カレンダーID「sample」のカレンダーデータを表示[[br/]]"
				+ "\u3000・表示カレンダーのキャプションを「日,月,火,水,木,金,土」で表示[[br/]]"
				+ "\u3000・カレンダーの日付をクリックした際にJavascript関数「sampleCallBack」を呼び出す[[br/]]"
				+ "[[br/]]"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]"
				+ "\u3000\u3000<head>[[br/]]"
				+ "\u3000\u3000\u3000\u3000<im:div tag=\"imDesignCss\"></im:div>[[br/]]"
				+ "\u3000\u3000\u3000\u3000<script src=\"csjs/im_floating_calendar.js\"></script>[[br/]]"
				+ "\u3000\u3000\u3000\u3000<script type=\"text/javascript\">[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000function sampleCallBack(element, value){[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000alert(\"sampleCallBack\");[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000alert(\"element.value = \" + element.value);[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000alert(\"value = \" + value);[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000element.value = value;[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000}[[br/]]"
				+ "\u3000\u3000\u3000\u3000</script>[[br/]]"
				+ "\u3000\u3000</head>[[br/]]"
				+ "\u3000\u3000<body>[[br/]]"
				+ "\u3000\u3000\u3000\u3000<form name=\"floatingCalendarForm\">[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000<input name=\"date\" type=\"text\" size=\"20\" class=\"default\" />[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000<!-- カレンダー（フローティング形式）を表示 -->[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imFloatingCalendar\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000element=\"document.floatingCalendarForm.date\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000year         = \"2009\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000month        = \"10\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000addMonth     = \"2\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000position     = \"100,200\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000format       = \"yyyy/MM/dd (E)\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000calendarId   = \"sample\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000weekCaptions = \"日,月,火,水,木,金,土\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000callback     = \"sampleCallBack\">[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<img src=\"sample.gif\" border=\"0\" alt=\"カレンダー用の画像\" />[[br/]]"
				+ "\u3000\u3000\u3000\u3000\u3000</im:div>[[br/]]"
				+ "\u3000\u3000\u3000\u3000</form>[[br/]]"
				+ "\u3000\u3000</body>[[br/]]"
				+ "</html>[[br/]]"
				);

		TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		// Keep this text's placeholder list in step with the JSP rule above by hand; it lists all
		// ten attributes plus $BODY.
		ruleDescription.setDescription(""
				+ "[[strong]]JavaEE開発モデルの場合[[/strong]]：[[br/]] "
				+ "<imart:floatingCalendar element=\"$element\" [[br/]] "
				+ "\u3000\u3000\u3000year=\"$year\" [[br/]] "
				+ "\u3000\u3000\u3000month=\"$month\" [[br/]] "
				+ "\u3000\u3000\u3000addMonth=\"$addMonth\" [[br/]] "
				+ "\u3000\u3000\u3000calendarId=\"$calendarId\" [[br/]] "
				+ "\u3000\u3000\u3000position=\"$position\" [[br/]] "
				+ "\u3000\u3000\u3000format=\"$format\" [[br/]] "
				+ "\u3000\u3000\u3000isUseElementMonth=\"$isUseElementMonth\" [[br/]] "
				+ "\u3000\u3000\u3000weekCaptions=\"$weekCaptions\" [[br/]] "
				+ "\u3000\u3000\u3000callback=\"$callback\">$BODY</imart:floatingCalendar>[[br/]]"
				+ "[[br/]]"
				+ "TemplateHTMLエディター側で記述した<im:div tag=\"imFloatingCalendar\">タグは上記のルールに従ってJSPに変換されます。[[br/]]"
				+ "$elementには、imFloatingCalendarタグのelement属性に設定された値に変換されます。[[br/]]"
				+ "$yearには、imFloatingCalendarタグのyear属性に設定された値に変換されます。[[br/]]"
				+ "$monthには、imFloatingCalendarタグのmonth属性に設定された値に変換されます。[[br/]]"
				+ "$addMonthには、imFloatingCalendarタグのaddMonth属性に設定された値に変換されます。[[br/]]"
				+ "$calendarIdには、imFloatingCalendarタグのcalendarId属性に設定された値に変換されます。[[br/]]"
				+ "$positionには、imFloatingCalendarタグのposition属性に設定された値に変換されます。[[br/]]"
				+ "$formatには、imFloatingCalendarタグのformat属性に設定された値に変換されます。[[br/]]"
				+ "$isUseElementMonthには、imFloatingCalendarタグのisUseElementMonth属性に設定された値に変換されます。[[br/]]"
				+ "$weekCaptionsには、imFloatingCalendarタグのweekCaptions属性に設定された値に変換されます。[[br/]]"
				+ "$callbackには、imFloatingCalendarタグのcallback属性に設定された値に変換されます。[[br/]]"
				+ "[[br/]]"
				+ "※ $BODYには、<im:div tag=\"imFloatingCalendar\">タグの子ノードがすべて配置されます。[[br/]]"
				+ "[[br/]]"
				+ "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]"
				+ "<imart:floatingCalendar addMonth=\"2\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000calendarId=\"sample\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000callback=\"sampleCallBack\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000element=\"document.floatingCalendarForm.date\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000format=\"yyyy/MM/dd(E)\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000month=\"10\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000position=\"100,200\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000weekCaptions=\"日,月,火,水,木,金,土\"[[br/]]"
				+ "\u3000\u3000\u3000\u3000year=\"2009\">[[br/]]"
				+ "\u3000\u3000\u3000\u3000<img alt=\"カレンダー用の画像\" border=\"0\" src=\"sample.gif\"/>[[br/]]"
				+ "</imart:floatingCalendar>");

		PreviewTagRule previewRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// The preview turns the body into a link to javascript:void(0), so clicking it in the
		// editor preview does nothing.
		previewRule.setRule("<a href=\"javascript:void(0);\">$BODY</a>");

		TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		tag.setId("imFloatingCalendar");
		tag.setFormTag(false);
		// emptyBody false, since the clickable content comes from the body.
		tag.setEmptyBody(false);
		tag.setEditable(false);
		tag.setPreviewTagRule(previewRule);
		tag.setSince("7.1.0");
		tag.setDescription(description);
		tag.setSampleCode(sampleCode);
		tag.setRuleDescription(ruleDescription);
		tag.setImartTagRule(imartTagRule);
		tag.setJspCustomTagRule(rule);
		// The ten attributes are added in creation order, the same order as the JSP rule's
		// placeholders.
		tag.getAttrs().add(imAjaxInsertHtmlAttr1);
		tag.getAttrs().add(imAjaxInsertHtmlAttr2);
		tag.getAttrs().add(imAjaxInsertHtmlAttr3);
		tag.getAttrs().add(imAjaxInsertHtmlAttr4);
		tag.getAttrs().add(imAjaxInsertHtmlAttr5);
		tag.getAttrs().add(imAjaxInsertHtmlAttr6);
		tag.getAttrs().add(imAjaxInsertHtmlAttr7);
		tag.getAttrs().add(imAjaxInsertHtmlAttr8);
		tag.getAttrs().add(imAjaxInsertHtmlAttr9);
		tag.getAttrs().add(imAjaxInsertHtmlAttr10);
		return tag;
	}
}
