package jp.co.eldeto.foundation.utility.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * A file read and written whole: as bytes, or as text in the platform's default encoding.
 */
@SuppressWarnings("serial")
public class ExtendedFile extends File {

	public ExtendedFile(String path) {
		super(path);
	}

	public ExtendedFile(File parent, String child) {
		super(parent, child);
	}

	public byte[] getBytes() throws IOException {
		return Files.readAllBytes(toPath());
	}

	public String readString() throws IOException {
		// Uses the default charset, so text written under one default may read differently under
		// another.
		return new String(getBytes(), Charset.defaultCharset());
	}

	/** replaces the file's content with the text (the directories above are made when missing) */
	public void write(String content) throws IOException {
		File parent = getAbsoluteFile().getParentFile();
		// If the directories can't be made, Files.write then fails with an IOException.
		if (parent != null && !parent.isDirectory()) {
			parent.mkdirs();
		}
		// Files.write creates the file or truncates it before writing.
		Files.write(toPath(), content.getBytes(Charset.defaultCharset()));
	}
}
