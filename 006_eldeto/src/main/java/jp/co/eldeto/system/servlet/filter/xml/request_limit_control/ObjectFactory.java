/*
 * Builds empty instances of each bound type and wraps a RootElement as the named top-level element
 * of the request limit filter's configuration. The element classes create their lists lazily in
 * their getters, so a fresh instance starts with those lists null.
 */
package jp.co.eldeto.system.servlet.filter.xml.request_limit_control;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * このスキーマから派生したJavaコンテンツ ツリーの要素インスタンスを
 * プログラムから作成するためのファクトリ。
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace and local name under which a RootElement is read or written as the document
     * root.
     */
    private final static QName _RequestLimitControlFilter_QNAME = new QName("http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilter", "request-limit-control-filter");

    /**
     * 新しいObjectFactoryを作成します。
     *
     */
    public ObjectFactory() {
    }

    /**
     * {@link MappingElement }のインスタンスを作成します。
     *
     */
    public MappingElement createMappingElement() {
        return new MappingElement();
    }

    /**
     * {@link RootElement }のインスタンスを作成します。
     *
     */
    public RootElement createRootElement() {
        return new RootElement();
    }

    /**
     * {@link SettingElement }のインスタンスを作成します。
     *
     */
    public SettingElement createSettingElement() {
        return new SettingElement();
    }

    /**
     * {@link IncludeElement }のインスタンスを作成します。
     *
     */
    public IncludeElement createIncludeElement() {
        return new IncludeElement();
    }

    /**
     * {@link PatternElement }のインスタンスを作成します。
     *
     */
    public PatternElement createPatternElement() {
        return new PatternElement();
    }

    /**
     * {@link JAXBElement }{@code <}{@link RootElement }{@code >}のインスタンスを作成します。
     *
     */
    @XmlElementDecl(namespace = "http://intra-mart.co.jp/system/servlet/filter/RequestLimitControlFilter", name = "request-limit-control-filter")
    public JAXBElement<RootElement> createRequestLimitControlFilter(RootElement value) {
        // A null scope declares the element as global rather than local to any enclosing type.
        return new JAXBElement<RootElement>(_RequestLimitControlFilter_QNAME, RootElement.class, null, value);
    }
}
