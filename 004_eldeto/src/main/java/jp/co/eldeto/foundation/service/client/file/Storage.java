package jp.co.eldeto.foundation.service.client.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;

import jp.co.eldeto.foundation.service.provider.Platform;

/**
 * A file or directory of one storage area of the server, named by its path within the area.
 * Paths that lead out of the area are refused.
 */
public abstract class Storage<S extends Storage<S>> {

    /**
     * Holds the name of the environment property, not the root itself. The property is read again
     * on every file() call.
     */
    private final String rootProperty;

    private final String path;

    protected Storage(String rootProperty, String path) {
        // A null path is refused at construction rather than on first use.
        if (path == null) {
            throw new NullPointerException();
        }
        this.rootProperty = rootProperty;
        this.path = path;
    }

    protected Storage(String rootProperty, String parentPath, String name) {
        // For example, parent "docs" and name "a.txt" give "docs/a.txt".
        this(rootProperty, parentPath + "/" + name);
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        // Backslashes count as separators and trailing slashes are dropped, so "a/b/" and "a\b"
        // both give "b".
        String p = path.replace('\\', '/');
        while (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** The file this storage stands for; refused when it lies outside the area. */
    protected File file() throws IOException {
        // Both paths are made canonical, so ".." and symbolic links are resolved before the check.
        File root = new File(Platform.getEnvironment().getProperty(rootProperty)).getCanonicalFile();
        File target = new File(root, path).getCanonicalFile();
        String rootPath = root.getPath();
        String targetPath = target.getPath();
        // The check adds a trailing separator so that root "/data/files" does not admit
        // "/data/files2".
        if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
            throw new IOException("Forbidden: " + path);
        }
        return target;
    }

    public boolean exists() throws IOException {
        return file().exists();
    }

    public boolean isFile() throws IOException {
        return file().isFile();
    }

    public boolean isDirectory() throws IOException {
        return file().isDirectory();
    }

    /** Names of the files and directories within (paths below this one when recursive). */
    public Collection<String> list(boolean recursive) throws IOException {
        Collection<String> names = new ArrayList<String>();
        // Names are relative to this directory, with "/" between levels, e.g. "sub/a.txt".
        collect(file(), "", recursive, true, true, names);
        return names;
    }

    public Collection<String> files(boolean recursive) throws IOException {
        Collection<String> names = new ArrayList<String>();
        collect(file(), "", recursive, true, false, names);
        return names;
    }

    public Collection<String> directories(boolean recursive) throws IOException {
        Collection<String> names = new ArrayList<String>();
        collect(file(), "", recursive, false, true, names);
        return names;
    }

    private static void collect(File dir, String prefix, boolean recursive, boolean withFiles, boolean withDirs,
            Collection<String> names) {
        File[] children = dir.listFiles();
        // When this is not a directory or cannot be read, nothing is added and no error is raised.
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                if (withDirs) {
                    names.add(name);
                }
                if (recursive) {
                    // A directory is listed before its contents.
                    collect(child, name + "/", true, withFiles, withDirs, names);
                }
            } else if (withFiles) {
                names.add(name);
            }
        }
    }

    public byte[] load() throws IOException {
        return Files.readAllBytes(file().toPath());
    }

    public boolean save(byte[] data) throws IOException {
        // Missing parent directories are made first. If they cannot be made, the write fails with
        // its own IOException.
        File f = parentsMade();
        // Replaces any existing content.
        Files.write(f.toPath(), data);
        return true;
    }

    public String read() throws IOException {
        // Uses the JVM default charset, as write(String) does. Text written under one default may
        // read differently under another.
        return new String(load(), Charset.defaultCharset());
    }

    public String read(String encoding) throws IOException {
        return new String(load(), encoding);
    }

    public boolean write(String text) throws IOException {
        return save(text.getBytes(Charset.defaultCharset()));
    }

    public boolean write(String text, String encoding) throws IOException {
        return save(text.getBytes(encoding));
    }

    public boolean append(String text) throws IOException {
        File f = parentsMade();
        // With CREATE and APPEND, the file is made when missing, and otherwise the text is added
        // at its end.
        Files.write(f.toPath(), text.getBytes(Charset.defaultCharset()), StandardOpenOption.CREATE,
                StandardOpenOption.APPEND);
        return true;
    }

    public boolean makeDirectories() throws IOException {
        File f = file();
        // Also true when the directory was already there.
        return f.isDirectory() || f.mkdirs();
    }

    public boolean remove() throws IOException {
        return remove(false);
    }

    /** Removes the file or directory; a directory with contents only when recursive. */
    public boolean remove(boolean recursive) throws IOException {
        File f = file();
        if (recursive) {
            removeTree(f);
        }
        // Without recursive, delete returns false for a directory that is not empty.
        return f.delete();
    }

    private static void removeTree(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first, since a directory must be empty before it can be deleted.
            removeTree(child);
            child.delete();
        }
    }

    /** A stream writing this file anew (its directories are made). */
    public OutputStream create() throws IOException {
        // Truncates an existing file.
        return new FileOutputStream(parentsMade());
    }

    public InputStream open() throws IOException {
        File f = file();
        if (!f.isFile()) {
            throw new FileNotFoundException(path);
        }
        return new FileInputStream(f);
    }

    /** Copies this file or directory tree to dest; existing files are kept unless overwrite. */
    public boolean copy(Storage<?> dest, boolean overwrite) throws IOException {
        // Both paths are checked against their own areas before anything is copied.
        copyTree(file(), dest.file(), overwrite);
        return true;
    }

    private static void copyTree(File src, File dest, boolean overwrite) throws IOException {
        if (src.isDirectory()) {
            // A directory is merged into an existing dest. The overwrite flag applies to files
            // only.
            dest.mkdirs();
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyTree(child, new File(dest, child.getName()), overwrite);
                }
            }
        } else if (src.isFile()) {
            // Without overwrite an existing file is left as it is, and no error is raised.
            if (dest.exists() && !overwrite) {
                return;
            }
            dest.getParentFile().mkdirs();
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            // A missing source fails the copy, and files copied before it stay.
            throw new FileNotFoundException(src.getPath());
        }
    }

    /** Moves this file or directory to newPath in the same area. */
    public boolean move(String newPath) throws IOException {
        // The new path is resolved and checked through sibling, in this storage's own area.
        File target = sibling(newPath).file();
        target.getParentFile().mkdirs();
        // REPLACE_EXISTING replaces a file at the target, but a non-empty directory there still
        // fails the move.
        Files.move(file().toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }

    /** A storage of the same area at another path. */
    protected abstract S sibling(String otherPath);

    /**
     * getParentFile is null only for a file system root, and then nothing is made.
     */
    private File parentsMade() throws IOException {
        File f = file();
        File parent = f.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return f;
    }
}
