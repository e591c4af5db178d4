package jp.co.eldeto.system.servlet.filter.xml.request_limit_control;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>MappingElement complex typeのJavaクラス。
 *
 * <p>次のスキーマ・フラグメントは、このクラス内に含まれる予期されるコンテンツを指定します。
 *
 * <pre>
 * &lt;complexType name="MappingElement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="pattern" type="{http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilter}PatternElement" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MappingElement", propOrder = {
    "pattern"
})
public class MappingElement {

    // Stays null until first accessed or filled by unmarshalling.
    protected List<PatternElement> pattern;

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
     * {@link PatternElement }
     *
     *
     */
    public List<PatternElement> getPattern() {
        // Created lazily, so a mapping without pattern elements yields an empty list, never null,
        // and additions persist in this object.
        if (pattern == null) {
            pattern = new ArrayList<>();
        }
        return this.pattern;
    }
}
