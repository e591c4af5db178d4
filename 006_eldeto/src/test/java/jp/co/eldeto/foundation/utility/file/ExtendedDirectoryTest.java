package jp.co.eldeto.foundation.utility.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An archive written inside the directory it packs holds the directory's files, not itself.
 */
public class ExtendedDirectoryTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void archiveInsideTheDirectoryLeavesItselfOut() throws Exception {
		File root = temp.newFolder("data");
		FileOutputStream out = new FileOutputStream(new File(root, "a.txt"));
		out.write("abc".getBytes("UTF-8"));
		out.close();

		// The archive is written inside the very directory it packs.
		File output = new File(root, "data.zip");
		new ExtendedDirectory(root.getPath(), 1).archive(output);

		List<String> names = new ArrayList<String>();
		ZipFile zip = new ZipFile(output);
		try {
			for (Enumeration<?> e = zip.entries(); e.hasMoreElements();) {
				names.add(e.nextElement().toString());
			}
		} finally {
			zip.close();
		}
		// Only a.txt: data.zip itself is left out of the archive.
		assertEquals("[a.txt]", names.toString());
	}
}
