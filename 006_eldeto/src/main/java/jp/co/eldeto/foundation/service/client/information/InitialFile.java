/*
 * Loads a .ini file, found through the source manager for the default locale, into this Properties
 * object, escaping non-ASCII characters first so that load can read them.
 */
package jp.co.eldeto.foundation.service.client.information;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

import jp.co.eldeto.system.jssp.provider.SourceManager;
import jp.co.eldeto.system.jssp.provider.application.JSSPSourceManager;
import jp.co.eldeto.system.jssp.source.SourceFile;

/**
 * 利用可能な領域に置かれた.ini拡張子のファイルをラップするクラスです.
 */
public final class InitialFile
	extends Properties {

	public InitialFile(String fname)
		throws IOException {

		// The extension is always appended, so passing app looks for app.ini; if the file is
		// missing, the constructor throws FileNotFoundException.
		final String TARGET = fname + ".ini";

		SourceManager srcmg = JSSPSourceManager.getSourceManager(Locale.getDefault());

		SourceFile src = srcmg.getSource(TARGET);
		if(src != null){
			// ASCII範囲外の文字をUnicodeエスケープに変換しながら読み込み
			Reader in = src.getReader(); int c; ByteArrayOutputStream out = new ByteArrayOutputStream();
			while((c = in.read()) != -1){
				if(c >= 4096){
					out.write('\\'); out.write('u');
					out.write(Integer.toHexString(c).getBytes());
				} else if(c >= 256){
					out.write('\\'); out.write('u'); out.write('0');
					out.write(Integer.toHexString(c).getBytes());
				} else if(c > 126) {
					out.write('\\'); out.write('u'); out.write('0'); out.write('0');
					out.write(Integer.toHexString(c).getBytes());
				} else {
					out.write((char)c);
				}
			}

			// プロパティを読み込み
			this.load(new ByteArrayInputStream(out.toByteArray()));
		} else {
			throw new FileNotFoundException("File read error: " + TARGET);
		}
	}
}
