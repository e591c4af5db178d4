package jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * 拡張スキーマで定義されている &lt;request-limit-control-filter-extend&gt;要素を示す Java コンテンツ・クラスです。 
 * <p>
 * このクラスには、スキーマで定義されているコンテンツを指定するフィールドが含まれています。 
 * 
 * <pre>
 * &lt;complexType name="RootElement">
 *   &lt;complexContent>
 *       &lt;sequence>
 *           &lt;element ref="{http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilterExtend}mapping"/>
 *       &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendRootElement", propOrder = {
    "mapping"
})
public class ExtendRootElement {

    // Null when the document carries no mapping element; the schema requires one, but nothing here
    // enforces it.
    protected ExtendMappingElement mapping;

    /**
     * mapping プロパティの値を取得します。
     * 
     */
    public ExtendMappingElement getMapping() {
        // May return null; callers must check before walking the patterns.
        return mapping;
    }

    /**
     * mapping プロパティの値を設定します。
     *
     */
    public void setMapping(ExtendMappingElement value) {
        this.mapping = value;
    }

}
