/*
 * Differs from PlatformServerProcessBuilder only in the main class name it reports. Construction
 * defers to the superclass, whose setup may throw the declared XML-parsing and I/O exceptions.
 */
package jp.co.eldeto.system.service;

import java.io.IOException;
import java.util.NoSuchElementException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class BPMPlatformServerProcessBuilder extends PlatformServerProcessBuilder {
    public BPMPlatformServerProcessBuilder() throws NoSuchElementException, ParserConfigurationException, SAXException, IOException {
        super();
    }

    @Override
    public String getMainClassName() {
        return "jp.co.eldeto.bin.server.platform.BPMServicePlatform";
    }

}
