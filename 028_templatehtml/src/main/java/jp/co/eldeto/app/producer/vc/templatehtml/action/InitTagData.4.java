package jp.co.eldeto.app.producer.vc.templatehtml.action;

import jp.co.eldeto.app.producer.core.model.vc.DataType;
import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.SampleCode;
import jp.co.eldeto.app.producer.core.model.vc.TagDescription;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;

/**
 * Builds the model definition of the imListHeader TemplateHTML tag: its attributes, JSP and IMART
 * conversion rules, help text and sample. Each call returns a freshly created object graph, so
 * callers may change the result without affecting other calls.
 */
public class InitTagData {

  /**
   * 一覧ヘッダ
   */
  public static TemplateHTMLTag createImListHeaderTag() {
    // ***** 属性 *****
    // 一覧ヘッダ情報
    TemplateHTMLTagAttr headerDataAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
    headerDataAttr.setName("headerData");
    headerDataAttr.setRequired(true);
    // The generic element type name must equal the type name of the DataType registered on the tag
    // below, which ties the attribute to that model id.
    headerDataAttr.setType("List<imListHeader>");
    headerDataAttr
        .setDescription("一覧ヘッダ情報");

    // ソートキーとする項目ID
    TemplateHTMLTagAttr sortKeyAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
    sortKeyAttr.setName("sortKey");
    sortKeyAttr.setRequired(true);
    sortKeyAttr.setType("String");
    sortKeyAttr
        .setDescription("ソートキーとする項目ID");

    // nowrap is the only attribute not marked required; per its description, leaving it out
    // behaves like nowrap="true".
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
    // The $headerData, $sortKey and $nowrap placeholders must match the names given to the
    // attributes above; renaming an attribute without editing this rule leaves its placeholder
    // unreplaced in the generated JSP.
    jspRule.setRule("<imarttag:imartListHeader "
        + "headerData=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter"
        + ".convertListHeaderData($headerData))\" "
        + "sortKey=\"$sortKey\" nowrap=\"$nowrap\" />");
    // The imarttag prefix used in the rule string must match the prefix of this TagLib, which is
    // what gets imported into the generated JSP.
    jspRule.getTagLibImports().add(tagLib);

    ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
    // This rule passes only headerData and nowrap, so sortKey has no effect on the IMART output
    // even though the attribute is required.
    imartRule.setRule("<IMART type=\"imListHeader\" headerData=\"$headerData\" nowrap=\"$nowrap\" ></IMART>");

    TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
    // This help text repeats the JSP rule above by hand, so a change to the rule string should be
    // copied here too.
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
    // The [[...]] markers are markup placeholders written with double brackets, so they stay apart
    // from the literal <...> tag examples, which are meant to be shown as text. The in-page link
    // target "#必須JavaScript関数" must stay identical to the anchor name further down in this string.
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
    // The sample shows both the imDesignCss tag and the table_border_bg class, because the
    // description above requires the header to sit inside a table with one of the listed classes.
    // onSortHeadClick is the default handler that every page using this tag has to define.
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
    imListHeader.setFormTag(false);
    // An empty body matches the self-closing form that both conversion rules produce.
    imListHeader.setEmptyBody(true);
    imListHeader.setEditable(false);
    DataType dataType = VcFactory.eINSTANCE.createDataType();
    // The type name must equal the element type in headerData's "List<imListHeader>" declaration.
    dataType.setTypeName("imListHeader");
    dataType.setXsdModelId("jp.co.eldeto.product.eb.model.template_html_tag.ImListHeaderObject");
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

    // Attributes are appended in declaration order: headerData, sortKey, then nowrap.
    imListHeader.getAttrs().add(headerDataAttr);
    imListHeader.getAttrs().add(sortKeyAttr);
    imListHeader.getAttrs().add(nowrapAttr);

    return imListHeader;
  }
}
