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

public class InitTagData {

	/**
	 * Builds the complete imFloatingCalendar tag model. It defines ten attributes, a JSP rule and
	 * an IMART rule that both use the imart prefix, descriptive texts, sample code and a preview
	 * rule. Each call returns a new, separate object graph, because every element is created fresh
	 * through VcFactory.eINSTANCE.
	 */
	public static TemplateHTMLTag createImFloatingCalendarTag() {

		// 属性
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// element is the only required attribute; the other nine are optional. All ten are typed
		// as String, including the numeric and true/false ones.
		imAjaxInsertHtmlAttr1.setName("element");
		imAjaxInsertHtmlAttr1.setType("String");
		imAjaxInsertHtmlAttr1.setRequired(true);
		imAjaxInsertHtmlAttr1.setDescription("選択した日付の文字列表現を反映する要素");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr2.setName("year");
		imAjaxInsertHtmlAttr2.setType("String");
		imAjaxInsertHtmlAttr2.setRequired(false);
		imAjaxInsertHtmlAttr2.setDescription("カレンダー表示基準年（デフォルトは システム日付の「年」)");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr3 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr3.setName("month");
		imAjaxInsertHtmlAttr3.setType("String");
		imAjaxInsertHtmlAttr3.setRequired(false);
		imAjaxInsertHtmlAttr3.setDescription("カレンダー表示基準月 [1-12]（デフォルトは システム日付の「月」)");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr4 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr4.setName("addMonth");
		imAjaxInsertHtmlAttr4.setType("String");
		imAjaxInsertHtmlAttr4.setRequired(false);
		imAjaxInsertHtmlAttr4.setDescription("カレンダー表示基準年月からの移動量 [月単位で数値指定]（デフォルトは「0」）");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr5 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr5.setName("calendarId");
		imAjaxInsertHtmlAttr5.setType("String");
		imAjaxInsertHtmlAttr5.setRequired(false);
		imAjaxInsertHtmlAttr5.setDescription("\t カレンダーID（デフォルトは「ログイングループのデフォルトカレンダーID」）[[br/]]指定されたカレンダーIDが存在しない場合は、デフォルトカレンダーIDのカレンダーを表示します。 ");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr6 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr6.setName("position");
		imAjaxInsertHtmlAttr6.setType("String");
		imAjaxInsertHtmlAttr6.setRequired(false);
		// Text inside descriptions uses [[...]] brackets in place of angle brackets for formatting
		// markup such as [[br/]] and [[table]]. Literal tags shown to the reader, like <im:div>,
		// keep real angle brackets. New markup should follow the same bracket form.
		imAjaxInsertHtmlAttr6.setDescription("カレンダー表示位置 [event | 'left,top']（デフォルトは「event」) [[br/]][[table border=\"1\"]][[tbody]][[tr]][[td]]event[[/td]][[td]]マウスカーソルのそばに表示[[/td]][[/tr]][[tr]][[td]]'left,top'[[/td]][[td]]指定位置に表示(ピクセル指定)[[/td]][[/tr]][[/tbody]][[/table]]");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr7 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr7.setName("format");
		imAjaxInsertHtmlAttr7.setType("String");
		imAjaxInsertHtmlAttr7.setRequired(false);
		// The default "yyyy/MM/dd" turns a chosen date into a string such as "2009/12/05". Adding
		// " (E)", as the sample does, appends the weekday caption.
		imAjaxInsertHtmlAttr7.setDescription("日付フォーマット（デフォルトは「yyyy/MM/dd」）[[br/]]フォーマット指定文字（Format.fromDate()のフォーマット指定文字に準拠）[[br/]][[table border=\"1\"]][[tbody]][[tr]][[td]]y[[/td]][[td]]年[[/td]][[/tr]][[tr]][[td]]M[[/td]][[td]]月[[/td]][[/tr]][[tr]][[td]]d[[/td]][[td]]日[[/td]][[/tr]][[tr]][[td]]E[[/td]][[td]]曜日[[/td]][[/tr]][[/tbody]][[/table]]");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr8 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr8.setName("isUseElementMonth");
		imAjaxInsertHtmlAttr8.setType("String");
		imAjaxInsertHtmlAttr8.setRequired(false);
		imAjaxInsertHtmlAttr8.setDescription("trueが指定された場合、elementで指定された要素の値をカレンダー表示基準年月とします。[[br/]]（ただし、elementで指定された要素の値が日付フォーマット形式でない場合、falseが指定されたことになります）[[br/]]falseが指定された場合、引数「year」および「month」を元にカレンダー表示基準年月を算出します。（デフォルトは「true」） ");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr9 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr9.setName("weekCaptions");
		imAjaxInsertHtmlAttr9.setType("String");
		imAjaxInsertHtmlAttr9.setRequired(false);
		// Exactly seven comma-separated captions are expected. For example "日,月,火,水,木,金,土" splits
		// into 7 parts; any other count falls back to the default shown in this text.
		imAjaxInsertHtmlAttr9.setDescription("カレンダーに表示する曜日のキャプション。（デフォルトは、\"Su,Mo,Tu,We,Th,Fr,Sa\"）カンマ区切りでキャプションを7つ指定します。（例.\"日,月,火,水,木,金,土\"）キャプション数が7つではない場合、デフォルト値を表示します。 ");
		TemplateHTMLTagAttr imAjaxInsertHtmlAttr10 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imAjaxInsertHtmlAttr10.setName("callback");
		imAjaxInsertHtmlAttr10.setType("String");
		imAjaxInsertHtmlAttr10.setRequired(false);
		imAjaxInsertHtmlAttr10.setDescription("カレンダーの日付をクリックした際に呼び出されるJavascript関数名。（デフォルトは、\"callBackFloatingCalendar\"）指定された関数には、「引数「element」で指定された要素」、「選択された日付の文字列」が引数として渡されます。 （サンプルコード参照） ");

		// The taglib prefix must stay "imart", because the JSP rule below writes its tags as
		// imart:floatingCalendar.
		TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
		tagLib.setPrefix("imart");
		tagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");

		// JSPルール
		JSPCustomTagRule  rule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// Each $name placeholder in this JSP rule matches the name of one attribute defined above,
		// so renaming an attribute means renaming its placeholder here, in the IMART rule and in
		// the rule description text. $BODY stands for the child nodes of the editor tag, which end
		// up between the opening and closing JSP tags.
		rule.setRule("<imart:floatingCalendar element=\"$element\" year=\"$year\" month=\"$month\" addMonth=\"$addMonth\" calendarId=\"$calendarId\" position=\"$position\" format=\"$format\" isUseElementMonth=\"$isUseElementMonth\" weekCaptions=\"$weekCaptions\" callback=\"$callback\">$BODY</imart:floatingCalendar>");
		rule.getTagLibImports().add(tagLib);

		ImartTagRule  imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// This IMART rule carries the same ten placeholders as the JSP rule, in a different order;
		// only the placeholder names tie values to attributes. Adding or removing an attribute
		// needs a matching change in both rules.
		imartTagRule.setRule("<IMART type=\"floatingCalendar\" element=\"$element\" year=\"$year\" month=\"$month\" addMonth=\"$addMonth\" calendarId=\"$calendarId\" position=\"$position\" format=\"$format\" weekCaptions=\"$weekCaptions\" callback=\"$callback\" isUseElementMonth=\"$isUseElementMonth\" >$BODY</IMART>");

		// タグの説明文
		TagDescription description = VcFactory.eINSTANCE.createTagDescription();
		// The description states the two-digit year rule: "07" is read as 2007 and "75" as 1975.
		// It also says a year and month that cannot be parsed, including when they are left out,
		// fall back to the system year and month.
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
		// This text shows the JSP rule one attribute per line for readers. It is not parsed, so it
		// must be updated by hand whenever the rule string on the JSP rule changes.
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
		// The preview shows the tag's body as an inert link. javascript:void(0) keeps a click in
		// the preview from navigating away from the page.
		previewRule.setRule("<a href=\"javascript:void(0);\">$BODY</a>");

		// The id must match the tag="imFloatingCalendar" value used in the editor, as shown in the
		// sample and rule description texts.
		TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		tag.setId("imFloatingCalendar");
		tag.setFormTag(false);
		// The body is kept, not empty, because the rules place the children into $BODY; the sample
		// uses an image there as the click target.
		tag.setEmptyBody(false);
		tag.setEditable(false);
		tag.setPreviewTagRule(previewRule);
		tag.setSince("7.1.0");
		tag.setDescription(description);
		tag.setSampleCode(sampleCode);
		tag.setRuleDescription(ruleDescription);
		tag.setImartTagRule(imartTagRule);
		tag.setJspCustomTagRule(rule);
		// Attributes are added to the list in a fixed order, from element through callback, which
		// is the same order as the JSP rule. That order is the order in which they are listed on
		// the tag.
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
