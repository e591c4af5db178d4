/*
 * Command-line entry that prints the package name, version and edition, or a usage line when the
 * arguments are anything other than a single -version.
 */
package jp.co.eldeto.system.secure;

import jp.co.eldeto.bin.server.core.ProductProperties;

public class Version implements BaseModule {

	public Version(String[] args) {
		if (args.length == 1 && args[0].equals("-version")) {
			StringBuffer buffer = new StringBuffer();
			// PACKAGE_NAME and PACKAGE_VERSION are inherited from BaseModule.
			buffer.append(PACKAGE_NAME).append(" ");
			buffer.append(PACKAGE_VERSION).append(" ");
			buffer.append(ProductProperties.instance().getProperty("name.edtiion"));
			buffer.append(" Edition");
			System.out.println(buffer.toString());
		} else {
			System.out.println("useage : java -jar imart.jar -version");
		}
	}

	/**
	 * メインメソッド
	 *
	 * @param args コマンドライン引数
	 */
	public static void main(String[] args) {
		new Version(args);
	}

}
