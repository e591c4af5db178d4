package jp.co.eldeto.app.producer.vc.templatehtml.action;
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
 * Static factory methods that each build one TemplateHTMLTag definition, with its attributes,
 * conversion rules, description and sample, through VcFactory.eINSTANCE. Every call creates new
 * model objects, so callers never share a tag instance.
 */
public class InitTagData {

	/**
	 * <im:div tag="imIcon"/> タグを生成します。
	 * @return <im:div tag="imIcon"/> タグ
	 */
	public static TemplateHTMLTag createImIconTag() {

		// 属性作成
        TemplateHTMLTagAttr tagAttr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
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
        tagAttr3.setDescription("処理選択時のジャンプ先[[br/]](js 実行関数名や、URL など) ");
        
        TemplateHTMLTagAttr tagAttr4 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        tagAttr4.setName("target");
        tagAttr4.setType("String");
        tagAttr4.setRequired(false);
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
        tagAttr6.setDescription("<A> タグに指定する属性値");

        
        // タグライブラリインポート作成
        TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
        // The prefix must equal the one written in the JSP rule ("imarttag:imartIcon"). Otherwise
        // the generated page imports a taglib under a name that the tag does not use.
        tagLib.setPrefix("imarttag");
        tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        
        // JSPカスタムタグルール作成
        JSPCustomTagRule jspTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // Each $name placeholder is replaced with the value of the TemplateHTML attribute of that
        // name. The placeholder names must stay aligned with the attribute names set above.
        jspTagRule.setRule(
                "<imarttag:imartIcon name=\"$name\" icon=\"$icon\" href=\"$href\" target=\"$target\" alt=\"$alt\" attr=\"$ATTR\" />");
        // Attaching the taglib to the rule lets the generated JSP carry the matching taglib
        // directive for this tag.
        jspTagRule.getTagLibImports().add( tagLib );

        // テンプレート文書用ルール作成
        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // Rule for the template document form. type="imIcon" must equal the id set on the tag
        // below.
        imartTagRule.setRule(
		        "<IMART type=\"imIcon\" name=\"$name\" icon=\"$icon\" href=\"$href\" target=\"$target\" alt=\"$alt\" attrs=\"$ATTRS\"></IMART>");
        
        // タグ説明、サンプルコード、ルール作成
        TagDescription description = VcFactory.eINSTANCE.createTagDescription();
        // Display text uses [[br/]], [[strong]] and similar bracket markup rather than raw HTML,
        // so literal tags such as <A> can appear as text.
        description.setDescription("<im:div tag=\"imIcon\"> タグ。[[br/]][[br/]]ツールバー内に「処理リンク」を表示させたいときに使用します。[[br/]]属性 icon により、表示するアイコンを指定できます。[[br/]]属性 name により、表示する処理名を指定できます。[[br/]]処理を選択された時のリンク先として、js の関数名や URL 、リンク先の表示ウィンドウを指定できます。[[br/]]本タグを <im:div tag=\"imToolbarLeft\"> タグに挟まれた範囲に記述すると、ツールバー内で左寄せに表示されます。[[br/]]本タグを <im:div tag=\"imToolbarRight\"> タグに挟まれた範囲に記述すると、ツールバー内で右寄せに表示されます。[[br/]]本タグを記述した順番に、ツールバーの左から「処理リンク」が配置されます。[[br/]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]][[blockquote]]属性 href を指定した場合、<A> タグとして作成されます。[[br/]]属性 その他 を指定する場合、属性 href が設定されている必要があります。[[br/]][[/blockquote]]");
        
        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<!-- 「アイコン」のみ表示 -->[[br/]]　　　　<im:div tag=\"imIcon\"[[br/]]　　　　　　　name=\"新規登録\"[[br/]]　　　　　　　icon = \"images/standard/new.gif\" />[[br/]][[br/]]　　　　<!-- 「アイコン＋処理名」表示 -->[[br/]]　　　　<im:div tag=\"imIcon\"[[br/]]　　　　　　　name = \"詳細情報\"[[br/]]　　　　　　　icon = \"images/standard/info.gif\"[[br/]]　　　　　　　href = \"http://www.sample-vendor.example/\"[[br/]]　　　　　　　target=\"top\" />[[br/]]　　</body>[[br/]]</html>");

        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartIcon name=\"$name\" [[br/]]　　　　icon=\"$icon\" [[br/]]　　　　href=\"$href\" [[br/]]　　　　target=\"$target\" [[br/]]　　　　alt=\"$alt\" [[br/]]　　　　attr=\"$ATTR\" />[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imIcon\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$nameには、imIconタグのname属性に設定された値に変換されます。[[br/]]$iconには、imIconタグのicon属性に設定された値に変換されます。[[br/]]$hrefには、imIconタグのherf属性に設定された値に変換されます。[[br/]]$targetには、imIconタグのtarget属性に設定された値に変換されます。[[br/]]$altには、imIconタグのalt属性に設定された値に変換されます。[[br/]]$attrには、imIconタグの「その他」属性に設定された値に変換されます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]　　<imarttag:\"imartIcon\"[[br/]]　　　　　name = \"新規登録\"[[br/]]　　　　　icon = \"images/standard/new.gif\" />[[br/]]　　<imarttag:\"imartIcon\"[[br/]]　　　　　name = \"詳細情報\"[[br/]]　　　　　icon = \"images/standard/info.gif\"[[br/]]　　　　　href = \"http://www.sample-vendor.example/\" />[[br/]]　　　　　target=\"top\"");
        
		TemplateHTMLTag imIconTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		// The id is the value used in tag="imIcon" on im:div, and it is the tag's identity.
		imIconTag.setId( "imIcon" );
		imIconTag.setFormTag( false );
		// Empty body matches the rules below, which contain no $BODY placeholder. If this changes
		// to a body-taking tag, both rules also need a $BODY slot.
		imIconTag.setEmptyBody( true );
		imIconTag.setEditable( false );
		// Both tags are marked as available since the same "7.1.0" value.
		imIconTag.setSince( "7.1.0" );
		imIconTag.setDescription( description );
		imIconTag.setSampleCode( sampleCode );
		imIconTag.setRuleDescription( tagRuleDescription );
		imIconTag.setImartTagRule( imartTagRule );
		imIconTag.setJspCustomTagRule( jspTagRule );

		// Attributes are added in the order tagAttr1..tagAttr6. The list order follows this
		// sequence.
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
        tagAttr1.setName( "validity" );
        tagAttr1.setType( "String" );
        // validity is the only required attribute of either tag, because the condition has nothing
        // to evaluate without it. negative is optional and, when true, inverts validity.
        tagAttr1.setRequired( true );
        tagAttr1.setDescription( "有効・無効フラグ" );
        
        TemplateHTMLTagAttr tagAttr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        tagAttr2.setName( "negative" );
        tagAttr2.setType( "String" );
        tagAttr2.setRequired( false );
        tagAttr2.setDescription( "条件反転判定" );
        
        
        // タグライブラリインポート作成
        TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
        // The prefix must match "imart:condition" in the JSP rule below. Changing one without the
        // other breaks the taglib import in the generated JSP.
        tagLib.setPrefix("imart");
        tagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");
        
        // JSPカスタムタグルール作成
        JSPCustomTagRule jspTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        jspTagRule.setRule(
	        		"<imart:condition validity=\"$validity\" negative=\"$negative\">$BODY</imart:condition>");
        jspTagRule.getTagLibImports().add( tagLib );

        // テンプレート文書用ルール作成
        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // type="condition" is the IMART type written into the template document. It is separate
        // from the tag id "imCondition".
        imartTagRule.setRule( 
        		"<IMART type=\"condition\" validity=\"$validity\" negative=\"$negative\">$BODY</IMART>");
        
        // タグ説明、サンプルコード、ルール作成
        TagDescription description = VcFactory.eINSTANCE.createTagDescription();
        description.setDescription("<im:div tag=\"imCondition\"> タグ。[[br/]][[br/]]タグに挟まれた範囲内の部分の実行を制御します。[[br/]]属性 validity に対して true 値を指定した場合は内部の処理を実行し、false 値を指定した場合は内部の処理を無視します。[[br/]]属性 negative に対して true 値を指定した場合、 属性 validity に対して指定した値を逆解釈して処理します。");

        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<im:div tag=\"imCondition\" validity=\"${flg}\">[[br/]]　　　　　　　　真値[[br/]]　　　　</im:div>[[br/]]　　　　<im:div tag=\"imCondition\" validity=\"${flg}\" negative=\"true\">[[br/]]　　　　　　　　偽値[[br/]]　　　　</im:div>[[br/]]　　</body>[[br/]]</html>[[br/]][[br/]]バインド変数 ${flg} によりバインドされた真偽値により表示文字を動的選択します。[[br/]]変数 flg の値が true であった場合は「真値」と表示され、false であった場合には「偽値」と表示されます。");

        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imart:condition validity=\"$validity\" [[br/]]　　　negative=\"$negative\">$BODY</imart:condition>[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imCondition\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$validityには、imConditionタグのvalidity属性に設定された値に変換されます。[[br/]]$negativeには、imConditionタグのnegative属性に設定された値に変換されます。[[br/]]※ $BODYには、<im:div tag=\"imCondition\">タグの子ノードがすべて配置されます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]<imart:condition validity=\"<%=helperBean.getFlg()%>\"> [[br/]]　　　真値[[br/]]</imart:condition>[[br/]]<imart:condition validity=\"<%=helperBean.getFlg()%>\"> negative=\"true\"[[br/]]　　　偽値[[br/]]</imart:condition>[[br/]]");


		TemplateHTMLTag imConditionTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		
		// The id is the value used in tag="imCondition" on im:div.
		imConditionTag.setId( "imCondition" );
		imConditionTag.setFormTag( false );
		// Body allowed. Both rules wrap $BODY, which receives all child nodes of the im:div
		// element. Setting this to true would leave the $BODY slot with nothing to carry.
		imConditionTag.setEmptyBody( false );
		imConditionTag.setEditable( false );
		imConditionTag.setSince( "7.1.0" );
		imConditionTag.setDescription( description );
		imConditionTag.setSampleCode( sampleCode );
		imConditionTag.setRuleDescription( tagRuleDescription );
        imConditionTag.setImartTagRule( imartTagRule );
        imConditionTag.setJspCustomTagRule( jspTagRule );

		imConditionTag.getAttrs().add( tagAttr1 );
		imConditionTag.getAttrs().add( tagAttr2 );
        
		return imConditionTag;
	}

}
