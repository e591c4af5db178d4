/*
 * Takes a snapshot of the current thread's contexts when a message is built and restores them when
 * the message is processed. The constructor calls storeContexts. If a lifecycle is active, it
 * clones every context through its configured serializer, an in-memory Java serialization copy and
 * its deserializer. It then writes the cloned map to a system-storage file named by a fresh
 * identifier kept in storeId. loadContexts ends any active lifecycle, sets the in-lifecycle flag
 * and puts the read-back contexts into the context store. releaseContexts then deletes the file
 * and ends the lifecycle.
 */
package jp.co.eldeto.system.workflow.asynchronous.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.io.IOUtil;
import jp.co.eldeto.foundation.context.config.ContextConfig;
import jp.co.eldeto.foundation.context.config.ContextInfo;
import jp.co.eldeto.foundation.context.core.ContextDeserializer;
import jp.co.eldeto.foundation.context.core.ContextPersistenceException;
import jp.co.eldeto.foundation.context.core.ContextPersistenceMediatorException;
import jp.co.eldeto.foundation.context.core.ContextSerializer;
import jp.co.eldeto.foundation.context.core.ContextStore;
import jp.co.eldeto.foundation.context.core.Lifecycle;
import jp.co.eldeto.foundation.context.core.LifecycleFactory;
import jp.co.eldeto.foundation.context.model.Context;
import jp.co.eldeto.foundation.service.client.file.Storage;
import jp.co.eldeto.foundation.service.client.file.SystemStorage;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.context.core.ContextScope;
import jp.co.eldeto.system.context.core.ContextSerializeFactory;
import jp.co.eldeto.system.context.core.message.ContextCoreLog;
import jp.co.eldeto.system.context.impl.LifecycleImpl;
import jp.co.eldeto.system.context.manager.ContextConfiguration;
import jp.co.eldeto.system.context.manager.ContextManager;
import jp.co.eldeto.system.security.message.MessageLocaleFactory;

/**
 * Subclasses supply execute(). They may override storeContexts, which runs from this constructor
 * before any subclass field is assigned.
 */
public abstract class ContextStoredMessage implements Message {

	/**
	 * Relative system-storage directory that holds one snapshot file per storeId.
	 */
	private static final String CLONE_CONTEXT_STORAGE_ROOT
			= "im_workflow/async/clone_context";
	/**
	 * Scope key under which setInLifecycle records its flag; it is built from the LifecycleImpl
	 * class name.
	 */
	private static final String IN_LIFECYCLE_KEY
			= LifecycleImpl.class.getName() + ".inLifecycle";

	/**
	 * Set by storeContexts for each new instance. It names both the file that loadContexts reads
	 * and the one that releaseContexts removes.
	 */
	protected String storeId;

	public ContextStoredMessage() throws ContextPersistenceException {
		this.storeContexts();
	}

	/**
	 * The constructor must have run inside a lifecycle; otherwise no snapshot file was written and
	 * getClonedContexts throws "not found" here.
	 */
	public void loadContexts() throws ContextPersistenceException {
		Lifecycle lifecycle = LifecycleFactory.getLifecycle();
		// A lifecycle still open on this thread is ended first, so the restored contexts replace
		// its state instead of mixing with it.
		if (lifecycle.inLifecycle()) {
			lifecycle.end();
		}
		setInLifecycle(true);

		ContextStore contextStore = ContextManager.getInstance().getContextStore();
		Map<Class<?>, Context> storedContexts = getClonedContexts(storeId);
		// Each restored context is registered under its own getType(), not under the map key it
		// was saved with.
		for (Context context : storedContexts.values()) {
			contextStore.set(context.getType(), context);
		}
	}

	public void releaseContexts() throws ContextPersistenceException {
		Lifecycle lifecycle = LifecycleFactory.getLifecycle();
		// If removing the file throws, the lifecycle below is not ended.
		removeClonedContexts(storeId);
		lifecycle.end(false);
	}

	/**
	 * true stores the flag in ContextScope, while false removes the key rather than storing false.
	 */
	protected static void setInLifecycle(boolean flag) {
		if (flag) {
			ContextScope.put("", IN_LIFECYCLE_KEY, true);
		} else {
			ContextScope.remove("", IN_LIFECYCLE_KEY);
		}
	}

	protected void storeContexts() throws ContextPersistenceException {
		Lifecycle lifecycle = LifecycleFactory.getLifecycle();

		try {
			// An identifier is drawn even when no lifecycle is active, so storeId is assigned
			// although nothing may be written.
			storeId = new Identifier().get();
		} catch (IOException e) {
			throw new ContextPersistenceException(e);
		}

		// Outside a lifecycle nothing is saved, and no file exists for storeId.
		if (lifecycle.inLifecycle()) {
			ContextStore contextStore = ContextManager.getInstance().getContextStore();
			Map<Class<?>, Context> clonedContexts = cloneContexts(contextStore.getAll());
			storeClonedContexts(storeId, clonedContexts);
		}
	}

	/**
	 * Makes independent copies. Each context is serialized, that form is copied by Java
	 * serialization so no object is shared with the live context, and the copy is deserialized.
	 * The LinkedHashMap keeps the input iteration order. Lookup failures and copy I/O errors
	 * become ContextPersistenceException.
	 */
	protected static Map<Class<?>, Context> cloneContexts(Map<Class<?>, Context> contexts)
			throws ContextPersistenceException {
		Map<Class<?>, Context> clonedContexts = new LinkedHashMap<Class<?>, Context>();
		try {
			for (Map.Entry<Class<?>, Context> entry : contexts.entrySet()) {
				Context context = entry.getValue();
				// The context type's class name selects the serializer and deserializer through
				// the context configuration.
				String name = context.getType().getName();

				Serializable serialized
						= getContextSerializer(name).serialize(context);
				// The copied serializer result is restored to a Context by the matching deserializer.
				Serializable copied = deepClone(serialized);
				clonedContexts.put(entry.getKey(), getContextDeserializer(name).deserialize(copied));
			}
		} catch (ContextPersistenceMediatorException e) {
			throw new ContextPersistenceException(e);
		} catch (IOException e) {
			throw new ContextPersistenceException(e);
		}
		return clonedContexts;
	}

	/**
	 * Linear search of the configured contexts by exact name. It returns null when no
	 * configuration is loaded or no entry matches.
	 */
	protected static ContextInfo getContextInfo(String name) {
		ContextConfig contextConfig = ContextConfiguration.get();

		if (contextConfig == null) {
			return null;
		}

		for (ContextInfo contextInfo : contextConfig.getContext()) {
			if (name.equals(contextInfo.getName())) {
				return contextInfo;
			}
		}
		return null;
	}

	// Context のシリアライザー/デシリアライザー取得
	@SuppressWarnings("unchecked")
	protected static ContextSerializer<Serializable, Context> getContextSerializer(String name)
		throws ContextPersistenceMediatorException
	{

		// Falls back to the factory default when there is no configuration entry, no serializer
		// class, or a class that does not implement ContextSerializer. A configured class is
		// instantiated anew on every call.
		ContextInfo config = getContextInfo(name);

		if (config != null) {
			if (config.getSerializerClass() != null) {
				Class<?> clazz = jp.co.eldeto.common.aid.jdk.java.lang.ClassUtil.forName(config.getSerializerClass());
				if (ContextSerializer.class.isAssignableFrom(clazz)) {
					try {
						return (ContextSerializer<Serializable, Context>)clazz.newInstance();
					}
					catch (InstantiationException e) {
						throw new ContextPersistenceMediatorException(
								ContextCoreLog.E_IWP_CONTEXT_CORE_10007.getWithCode(MessageLocaleFactory.getSystemLocale().getLocale(), new String[] { name }), e);
					}
					catch (IllegalAccessException e) {
						throw new ContextPersistenceMediatorException(
								ContextCoreLog.E_IWP_CONTEXT_CORE_10008.getWithCode(MessageLocaleFactory.getSystemLocale().getLocale(), new String[] { name }), e);
					}
				}
			}
		}

		return ContextSerializeFactory.getContextSerializer();
	}

	// Context のシリアライザー/デシリアライザー取得
	@SuppressWarnings("unchecked")
	protected static ContextDeserializer<Serializable, Context> getContextDeserializer(String name)
			throws ContextPersistenceMediatorException {

		// Follows the same rules as getContextSerializer, applied to the deserializer class, with
		// its own error codes.
		ContextInfo config = getContextInfo(name);

		if (config != null) {
			if (config.getDeserializerClass() != null) {
				Class<?> clazz = jp.co.eldeto.common.aid.jdk.java.lang.ClassUtil.forName(config.getDeserializerClass());
				if (ContextDeserializer.class.isAssignableFrom(clazz)) {
					try {
						return (ContextDeserializer<Serializable, Context>)clazz.newInstance();
					} catch (InstantiationException e) {
						throw new ContextPersistenceMediatorException(
								ContextCoreLog.E_IWP_CONTEXT_CORE_10005.getWithCode(MessageLocaleFactory.getSystemLocale().getLocale(), new String[] { name }), e);
					} catch (IllegalAccessException e) {
						throw new ContextPersistenceMediatorException(
								ContextCoreLog.E_IWP_CONTEXT_CORE_10006.getWithCode(MessageLocaleFactory.getSystemLocale().getLocale(), new String[] { name }), e);
					}
				}
			}
		}

		return ContextSerializeFactory.getContextDeserializer();
	}
	/**
	 * Copies an object by writing it to a byte array and reading it back, so the result shares no
	 * mutable objects with the input. Every object in the graph must be serializable. A
	 * ClassNotFoundException while reading is rethrown unchecked.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T deepClone(Serializable serializable) throws IOException {
		ByteArrayOutputStream memory = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos =  new ObjectOutputStream(memory);
			oos.writeObject(serializable);
			// Flushed so all buffered object data is in the byte array before it is read below.
			oos.flush();
		} finally {
			IOUtil.closeCloseableQuietly(oos);
		}

		ObjectInputStream ois = null;
		try {
			ois =  new ObjectInputStream(new ByteArrayInputStream(memory.toByteArray()));
			return (T)ois.readObject();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		} finally {
			IOUtil.closeCloseableQuietly(ois);
		}
	}

	/**
	 * Writes the whole map as one serialized object, so the Class keys and every Context value
	 * must be serializable.
	 */
	private static void storeClonedContexts(String id, Map<Class<?>, Context> clonedContexts) throws ContextPersistenceException {
		Storage<?> storage = getStorageClonedContexts(id);
		ObjectOutputStream out = null;
		try {
			// 新規ファイル作成
			out = new ObjectOutputStream(storage.create());
			out.writeObject(clonedContexts);
		} catch (IOException e) {
			throw new ContextPersistenceException(e);
		} finally {
			IOUtil.closeCloseableQuietly(out);
		}
	}

	/**
	 * Reads back the map written by storeClonedContexts. A missing file raises an exception rather
	 * than yielding an empty map.
	 */
	@SuppressWarnings("unchecked")
	public static Map<Class<?>, Context> getClonedContexts(String id) throws ContextPersistenceException {
		Storage<?> storage = getStorageClonedContexts(id);
		try {
			if (storage == null || !storage.exists()) {
				throw new ContextPersistenceException("saved clone Context(" + id + ") not found.");
			}
		} catch (IOException e) {
			throw new ContextPersistenceException(e);
		}

		Map<Class<?>, Context> storedContexts = null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(storage.open());
			storedContexts = (Map<Class<?>, Context>)in.readObject();
		} catch (IOException e) {
			throw new ContextPersistenceException(e);
		} catch (ClassNotFoundException e) {
			throw new ContextPersistenceException(e);
		} finally {
			IOUtil.closeCloseableQuietly(in);
		}

		return storedContexts;
	}

	/**
	 * Deletes the snapshot file for id; an IOException is rethrown wrapped.
	 */
	private static void removeClonedContexts(String id) throws ContextPersistenceException {
		try {
			getStorageClonedContexts(id).remove();
		} catch (IOException ignore) {
			throw new ContextPersistenceException(ignore);
		}
	}

	/**
	 * Calls makeDirectories on the root every time, then returns the handle for file id inside it.
	 */
	private static Storage<?> getStorageClonedContexts(String id) throws ContextPersistenceException {
		SystemStorage parent = new SystemStorage(CLONE_CONTEXT_STORAGE_ROOT);
		try {
			parent.makeDirectories();
		} catch (IOException ignore) {
			throw new ContextPersistenceException(ignore);
		}

		return new SystemStorage(parent, id);
	}

}
