/*
 * Makes the platform distributor launch its server process through BPMPlatformServerProcessBuilder
 * and return that process unchanged; everything else is inherited from PlatformDistoributor.
 */
package jp.co.eldeto.system.service;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class BPMPlatformDistoributor extends PlatformDistoributor {

    @Override
    protected Process createServerProcess() throws IOException, ParserConfigurationException, SAXException {
        ServerProcessBuilder builder = new BPMPlatformServerProcessBuilder();
        return builder.createProcess();
    }

}
