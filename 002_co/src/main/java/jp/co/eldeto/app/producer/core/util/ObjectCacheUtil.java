/*
 * Saves one object to a file with Java serialization and reads it back, logging failures instead
 * of throwing them. Both methods are synchronized on the class, so within one JVM a read never
 * overlaps a write.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectCacheUtil {
    public static synchronized void serialize(File file, Object object) {
        // file must have a parent directory, and missing parent directories are created first.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        FileOutputStream outFile = null;
        ObjectOutputStream outObject = null;
        try {
            outFile = new FileOutputStream(file);
            outObject = new ObjectOutputStream(outFile);
            outObject.writeObject(object);
        } catch (FileNotFoundException e) {
            LogUtil.logError("jp.co.eldeto.app.producer.core", "シリアライズに失敗...", e);
        } catch (IOException e) {
            LogUtil.logError("jp.co.eldeto.app.producer.core", "シリアライズに失敗...", e);
        } finally {
            // バッファを書き出すため、ObjectOutputStreamを先に閉じる
            close(outObject);
            close(outFile);
        }
    }

    public static synchronized Object deserialize(File file) {
        FileInputStream inFile = null;
        ObjectInputStream inObject = null;
        boolean deleteFile = false;
        try {
            // A null or missing file gives null without logging.
            if (file != null && file.exists()) {
                inFile = new FileInputStream(file);
                inObject = new ObjectInputStream(inFile);
                return inObject.readObject();
            }
        } catch (FileNotFoundException e) {
            LogUtil.logError("jp.co.eldeto.app.producer.core", "デシリアライズに失敗...", e);
        } catch (IOException e) {
            LogUtil.logError("jp.co.eldeto.app.producer.core", "デシリアライズに失敗...", e);
            // A file that exists but cannot be read back as an object is deleted, so the next call
            // starts without it. FileNotFoundException is caught first and leaves the file in
            // place.
            deleteFile = true;
        } catch (ClassNotFoundException e) {
            LogUtil.logError("jp.co.eldeto.app.producer.core", "デシリアライズに失敗...", e);
            deleteFile = true;
        } finally {
            close(inFile);
            close(inObject);
        }

        // The delete runs after finally has closed both streams, since an open file may not be
        // deletable on some platforms.
        if (deleteFile) {
            try {
            file.delete();
            } catch (Exception ignore) {
                
            }
        }

        return null;
    }

    /**
     * Close failures are ignored so that one failing stream does not stop the other from being
     * closed.
     */
    private static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignore) {
            }
        }
    }
}
