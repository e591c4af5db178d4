package jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * 拡張スキーマで定義されている &lt;mapping&gt;要素を示す Java コンテンツ・クラスです。 
 * <p>
 * このクラスには、スキーマで定義されているコンテンツを指定するフィールドが含まれています。 
 * 
 * <pre>
 * &lt;complexType name="MappingElement">
 *   &lt;complexContent>
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilterExtend}pattern" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendMappingElement", propOrder = {
    "pattern"
})
public class ExtendMappingElement {

    // Stays null until getPattern is first called or unmarshalling fills it, so read the list
    // through the getter rather than this field.
    protected List<ExtendPatternElement> pattern;

    /**
     * Gets the value of the pattern property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pattern property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPattern().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExtendPatternElement }
     * 
     * 
     */
    public List<ExtendPatternElement> getPattern() {
        // Lazy creation means a mapping element with no pattern children yields an empty list,
        // never null, to callers.
        if (pattern == null) {
            pattern = new ArrayList<ExtendPatternElement>();
        }
        // Returns the live list, so additions and removals change this element directly.
        return this.pattern;
    }

}
