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
 * Builds the tag models for the TemplateHTML editor. Each factory method returns a new, fully
 * populated TemplateHTMLTag on every call, so callers can change the result without touching other
 * callers' copies.
 */
public class InitTagData {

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
        // The list attribute is the only required attribute of imSelect. Its type names
        // ImSelectOptionObject, which is also registered below as a defined type for this tag, so
        // the two names must stay in step.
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
        blankAttr.setDescription("キーワードの示す位置へブランクデータを挿入");

        TemplateHTMLTagAttr attrAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        attrAttr.setName("attr");
        attrAttr.setType("String");
        attrAttr.setDescription("<SELECT>タグ内に指定する各属性値");

        //---------------------------------------------
        // JSPタグルール定義
        //---------------------------------------------
        TagLib jspTagLib = VcFactory.eINSTANCE.createTagLib();
        jspTagLib.setPrefix("imart");
        jspTagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");

        JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // The $list, $selected, $blank, $ATTR and $BODY placeholders are filled in during
        // conversion to JSP. The list is passed through TemplateHTMLConverter.convertSelectData,
        // and option_value and option_text name the value and text keys of each entry. If those
        // two keys change, the value and text properties that the tag description documents for
        // the list object must change with them.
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
        // The rule emits the imart prefix, so it needs this taglib import. The prefix set on
        // jspTagLib must match the prefix used in the rule text.
        jspRule.getTagLibImports().add(jspTagLib);

        ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
        // This is the rule for the IMART script-side form. It uses $ATTRS, while the JSP rule uses
        // $ATTR, so the two placeholder names must not be unified without also changing whatever
        // substitutes them.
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
        // The description, sample code and rule description are display text. The [[...]]
        // sequences are markup tokens inside that text, not HTML emitted by this class.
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
        // The tag is not a form tag, and its body is not empty because $BODY is emitted between
        // the opening and closing imart:select tags. It is not editable.
        imSelectTag.setFormTag(false);
        imSelectTag.setEmptyBody(false);
        imSelectTag.setEditable(false);

        DataType dataType = VcFactory.eINSTANCE.createDataType();
        // This type name must match the element type written in listAttr's type
        // ("List<ImSelectOptionObject>"). The XSD model id points the tag at the schema model for
        // that type.
        dataType.setTypeName("ImSelectOptionObject");
        dataType.setXsdModelId("jp.co.eldeto.product.eb.model.template_html_tag.ImSelectOptionObject");
        imSelectTag.getDefineTypes().add(dataType);

        imSelectTag.setDeprecated(false);
        imSelectTag.setScope("public");
        // The since values differ between the two tags. imSelect is marked 7.1.2 and imDesignCss
        // is marked 7.1.0.
        imSelectTag.setSince("7.1.2");
        imSelectTag.setDescription(tagDescription);
        imSelectTag.setSampleCode(sampleCode);
        imSelectTag.setRuleDescription(tagRuleDescription);
        imSelectTag.setImartTagRule(imartRule);
        imSelectTag.setJspCustomTagRule(jspRule);

        // The attributes are added in the order list, selected, blank, attr. This list is the
        // order in which they are exposed for the tag.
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
        // This uses a different taglib from imSelect, with the imarttag prefix and the foundation
        // URI. The prefix must match the imarttag prefix used in the rule text below.
        jspTagLib.setPrefix("imarttag");
        jspTagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        
        JSPCustomTagRule javaEERule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // The rule is a self-closing tag with no placeholders, because imDesignCss takes no
        // attributes and no body.
        javaEERule.setRule(
            "<imarttag:imartDesignCss />"
            );
        javaEERule.getTagLibImports().add(jspTagLib);
        
        ImartTagRule imartScriptRule = VcFactory.eINSTANCE.createImartTagRule();
        imartScriptRule.setRule(
            "<IMART type=\"imDesignCss\">" +
            "</IMART>" );
        
        //---------------------------------------------
        // タグをモデルにセット
        //---------------------------------------------
        TemplateHTMLTag ImDesignCssTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
        ImDesignCssTag.setId("imDesignCss");
        ImDesignCssTag.setFormTag(false);
        // The body is empty, matching the self-closing JSP rule. No attributes are added to this
        // tag.
        ImDesignCssTag.setEmptyBody(true);
        ImDesignCssTag.setEditable(false);
        
        //---------------------------------------------
        // タグ説明
        //---------------------------------------------
        TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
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
        // The rule description is just the JSP output, since the conversion involves no
        // substitution.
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

}
