package jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Must match the namespace in package-info and the name in the element declaration below, or
     * the root element will not be recognised on unmarshal.
     */
    private final static QName _RequestLimitControlFilter_QNAME = new QName("http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilterExtend", "request-limit-control-filter-extend");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ExtendMappingElement }
     * 
     */
    public ExtendMappingElement createExtendMappingElement() {
        return new ExtendMappingElement();
    }

    /**
     * Create an instance of {@link ExtendPatternElement }
     * 
     */
    public ExtendPatternElement createExtendPatternElement() {
        return new ExtendPatternElement();
    }

    /**
     * Create an instance of {@link ExtendRootElement }
     * 
     */
    public ExtendRootElement createExtendRootElement() {
        return new ExtendRootElement();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExtendRootElement }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilterExtend", name = "request-limit-control-filter-extend")
    public JAXBElement<ExtendRootElement> createRequestLimitControlFilter(ExtendRootElement value) {
        // The null scope marks this as a global element declaration rather than one local to
        // another type.
        return new JAXBElement<ExtendRootElement>(_RequestLimitControlFilter_QNAME, ExtendRootElement.class, null, value);
    }

}
