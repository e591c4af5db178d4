package jp.co.eldeto.foundation.utility;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.file.Storage;
import jp.co.eldeto.foundation.service.client.file.StorageFilter;

/**
 * Zips storages.
 */
public final class Archiver4Storage {

    private Archiver4Storage() {
    }

    /**
     * Writes to dest a zip of the files and directories within src that the filter accepts
     * (all of them without a filter), with their paths below src.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void zip(Storage src, Storage dest, StorageFilter filter) throws IOException {
        // Closing the zip stream on leaving the try also closes this stream.
        OutputStream out = dest.create();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // Only top-level names pass through the filter. The contents of an accepted directory
            // are added without it.
            for (Object entry : src.list(false)) {
                String name = (String) entry;
                PublicStorage child = src instanceof PublicStorage ? new PublicStorage((PublicStorage) src, name) : new PublicStorage(src.getPath(), name);
                if (filter != null && child != null && !filter.accept(child)) {
                    continue;
                }
                add(zip, src, name);
            }
        }
    }

    private static void add(ZipOutputStream zip, Storage src, String name) throws IOException {
        PublicStorage storage = new PublicStorage(src.getPath(), name);
        if (storage.isDirectory()) {
            // A trailing "/" marks a directory entry in the zip, so even an empty directory is
            // kept.
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.closeEntry();
            for (String child : storage.list(false)) {
                // Entry names stay relative to src, e.g. "sub/a.txt".
                add(zip, src, name + "/" + child);
            }
        } else {
            zip.putNextEntry(new ZipEntry(name));
            // The whole file is read into memory before it is written to the entry.
            zip.write(storage.load());
            zip.closeEntry();
        }
    }
}
