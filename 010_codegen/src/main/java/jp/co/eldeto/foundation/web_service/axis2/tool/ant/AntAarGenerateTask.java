package jp.co.eldeto.foundation.web_service.axis2.tool.ant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * ウェブサービスとして公開するクラスの Axis2 サービスアーカイブ（AAR）を作成する Ant タスク。<br>
 * 出力先ディレクトリに「サービス名.aar」を作り、META-INF/services.xml にサービス名、説明、
 * サービスクラス、参照モジュールを書きます。クラス自体はアプリケーションのクラスパスから読まれます。
 */
public class AntAarGenerateTask extends Task {

	private String className;
	private String serviceName;
	private boolean verbose;
	private String moduleRef;
	private String destDir;
	private String description;

	public void setClassName(String className) {
		this.className = className;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public void setModuleRef(String moduleRef) {
		this.moduleRef = moduleRef;
	}

	public void setDestDir(String destDir) {
		this.destDir = destDir;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public void execute() throws BuildException {
		// description and moduleRef are optional; the other three attributes are required.
		if (className == null || serviceName == null || destDir == null) {
			throw new BuildException("className, serviceName and destDir are required");
		}
		File dir = new File(destDir);
		// The result of mkdirs is ignored. If the directory cannot be made, FileOutputStream fails
		// and the error surfaces as a BuildException.
		dir.mkdirs();
		// An existing archive with the same name is overwritten.
		File aar = new File(dir, serviceName + ".aar");
		// Closing the stream through try-with-resources writes the zip's central directory;
		// without it the archive is unreadable.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(aar))) {
			out.putNextEntry(new ZipEntry("META-INF/services.xml"));
			out.write(servicesXml().getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
		} catch (IOException e) {
			throw new BuildException(e);
		}
		if (verbose) {
			log("created " + aar.getAbsolutePath());
		}
	}

	private String servicesXml() {
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<service name=\"").append(escape(serviceName)).append("\">\n");
		xml.append("  <description>").append(escape(description == null ? "" : description)).append("</description>\n");
		// An empty moduleRef is treated the same as no module.
		if (moduleRef != null && moduleRef.length() > 0) {
			xml.append("  <module ref=\"").append(escape(moduleRef)).append("\"/>\n");
		}
		xml.append("  <messageReceivers>\n");
		xml.append("    <messageReceiver mep=\"http://www.w3.org/2004/08/wsdl/in-only\" class=\"org.apache.axis2.rpc.receivers.RPCInOnlyMessageReceiver\"/>\n");
		xml.append("    <messageReceiver mep=\"http://www.w3.org/2004/08/wsdl/in-out\" class=\"org.apache.axis2.rpc.receivers.RPCMessageReceiver\"/>\n");
		xml.append("  </messageReceivers>\n");
		xml.append("  <parameter name=\"ServiceClass\">").append(escape(className)).append("</parameter>\n");
		xml.append("</service>\n");
		return xml.toString();
	}

	private static String escape(String value) {
		// "&" must be replaced first, or the "&" in the entities added afterwards would be escaped
		// again, e.g. "<" would become "&amp;lt;" instead of "&lt;". Apostrophes are left alone,
		// which is fine inside double-quoted attributes.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
