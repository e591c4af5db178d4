/*
 * Stores values serialized into byte arrays, keyed like a Hashtable, and turns them back into
 * objects on demand through substantiation. Serialization goes through a shared pool of softly
 * referenced byte buffers. A new buffer's starting size follows a running estimate of recent
 * output sizes.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ConcurrentModificationException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

public class SaveBox extends Hashtable implements Cloneable, Serializable
{
  private static LinkedList BUFFER_POOL = new LinkedList();

  public SaveBox()
  {
  }

  public SaveBox(Map list)
    throws IOException
  {
    Map.Entry e;

    for (Iterator view = list.entrySet().iterator(); view.hasNext(); )
    {
      e = (Map.Entry)view.next();
      try
      {
        put(e.getKey(), toByteArray(e.getValue()));
      }
      catch (NullPointerException npe)
      {
        // A null value serializes to null, which Hashtable.put rejects with NullPointerException,
        // as it does a null key. Either case is reported as IOException.
        throw new IOException(npe.getMessage());
      }
    }
  }

  public SaveBox(Object key, Object value)
    throws IOException
  {
    try
    {
      put(key, toByteArray(value));
    }
    catch (NullPointerException npe)
    {
      throw new IOException(npe.getMessage());
    }
  }

  public synchronized Vector register()
  {
    return new Vector(keySet());
  }

  public synchronized Hashtable substantiation()
  {
    while (true)
    {
      try
      {
        Hashtable list = new Hashtable(size());

        Map.Entry e;
        for (Iterator view = entrySet().iterator(); view.hasNext(); )
        {
          e = (Map.Entry)view.next();

          // entries that cannot be deserialized are skipped
          try
          {
            list.put(e.getKey(), toObject((byte[])e.getValue()));
          }
          catch (ClassNotFoundException cnfe)
          {
          }
          catch (OptionalDataException ode)
          {
          }
          catch (IOException ioe)
          {
          }
          catch (NullPointerException npe)
          {
          }
        }
        return list;
      }
      catch (ConcurrentModificationException cme)
      {
        // On ConcurrentModificationException the whole copy is restarted after yielding.
        Thread.yield();
      }
    }
  }

  public static byte[] toByteArray(Object value)
    throws IOException
  {
    if (value != null)
    {
      ByteArrayOutputStream buffer = getBuffer();

      try
      {
        ObjectOutputStream oos = new ObjectOutputStream(buffer);

        oos.writeObject(value);
        oos.flush();
        oos.close();

        // Returns a copy of the bytes, so the buffer itself can go back to the pool.
        return buffer.toByteArray();
      }
      finally
      {
        // The buffer is pooled in finally, even when writing fails.
        poolBuffer(buffer);
      }
    }

    return null;
  }

  private synchronized static ByteArrayOutputStream getBuffer()
  {
    try
    {
      ByteArrayOutputStream baos;
      do {
        // Cleared soft references are discarded until a live buffer turns up. An empty pool throws
        // NoSuchElementException, and the catch then creates a new buffer.
        Reference reference = (Reference) BUFFER_POOL.removeFirst();
        baos = (ByteArrayOutputStream) reference.get();
      } while (baos == null);

      return baos;
    }
    catch (NoSuchElementException nsee)
    {
      return new ByteArrayOutputStream(BUFFER_INITIAL_ZISE);
    }
  }

  private volatile static int BUFFER_INITIAL_ZISE = 32;

  private synchronized static void poolBuffer(ByteArrayOutputStream baos)
  {
    // Running estimate of half the last output plus half the old estimate. With 32 and a 200-byte
    // write it becomes 100 + 16 = 116.
    BUFFER_INITIAL_ZISE = (baos.size() >> 1) + (BUFFER_INITIAL_ZISE >> 1);

    // reset empties the buffer but keeps its grown capacity for the next user.
    baos.reset();

    // Soft references let the collector reclaim idle buffers under memory pressure.
    BUFFER_POOL.add(new SoftReference(baos));
  }

  public static Object toObject(byte[] bytes)
    throws ClassNotFoundException, OptionalDataException, IOException
  {
    if (bytes != null)
    {
      // Opens a new ObjectInputStream per call, so each array must hold one complete stream as
      // written by toByteArray.
      return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    return null;
  }
}
