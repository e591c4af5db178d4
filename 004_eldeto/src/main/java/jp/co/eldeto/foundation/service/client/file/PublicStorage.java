package jp.co.eldeto.foundation.service.client.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A file or directory of the public storage area (the file root of the server).
 */
public class PublicStorage extends Storage<PublicStorage> {

    /**
     * Names the environment property that holds this area's root directory. Storage.file() reads
     * it.
     */
    private static final String ROOT = "system/file-root";

    public PublicStorage(String path) {
        super(ROOT, path);
    }

    public PublicStorage(String parentPath, String name) {
        super(ROOT, parentPath, name);
    }

    public PublicStorage(PublicStorage parent, String name) {
        super(ROOT, parent.getPath(), name);
    }

    /** The storages directly within this directory that the filter accepts. */
    public Collection<PublicStorage> listStorages(StorageFilter<PublicStorage> filter) throws IOException {
        Collection<PublicStorage> result = new ArrayList<PublicStorage>();
        File[] children = file().listFiles();
        // listFiles gives null when this is not a directory or cannot be read. An empty collection
        // is returned then.
        if (children == null) {
            return result;
        }
        for (File child : children) {
            PublicStorage storage = new PublicStorage(this, child.getName());
            // A null filter accepts every child.
            if (filter == null || filter.accept(storage)) {
                result.add(storage);
            }
        }
        return result;
    }

    @Override
    protected PublicStorage sibling(String otherPath) {
        return new PublicStorage(otherPath);
    }
}
