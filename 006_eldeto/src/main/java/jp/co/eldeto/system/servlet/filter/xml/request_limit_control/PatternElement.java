package jp.co.eldeto.system.servlet.filter.xml.request_limit_control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A pattern of the request limit settings: its text, and the kind of pattern it is (attribute
 * "type": url, JavaEE path, JSSP path or regular expression).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PatternElement", propOrder = {
    "value"
})
public class PatternElement {

    // With field access, JAXB fills these fields directly from the element's text and its "type"
    // attribute, without going through the setters.
    @XmlValue
    protected String value;

    // "required" only marks the schema. Without schema validation, a missing attribute simply
    // leaves type null.
    @XmlAttribute(name = "type", required = true)
    protected String type;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
