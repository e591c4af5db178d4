package jp.co.eldeto.foundation.service.client.file;

/**
 * A file or directory of the system storage area (the treasure root of the server).
 */
public class SystemStorage extends Storage<SystemStorage> {

    /**
     * Names the environment property for this area's root. Storage.file() refuses paths outside
     * it.
     */
    private static final String ROOT = "system/treasure-root";

    public SystemStorage(String path) {
        super(ROOT, path);
    }

    public SystemStorage(SystemStorage parent, String name) {
        super(ROOT, parent.getPath(), name);
    }

    @Override
    protected SystemStorage sibling(String otherPath) {
        return new SystemStorage(otherPath);
    }
}
