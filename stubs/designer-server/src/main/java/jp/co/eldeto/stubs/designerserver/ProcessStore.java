/*
 * Stand-in for the workflow server the designer connects to: its process definitions and their flows.
 * A flow comes from the data file until it is saved; saved flows are kept in memory (and, with a folder
 * set, as files there) and returned by later selects.
 */
package jp.co.eldeto.stubs.designerserver;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.InsertEventResult;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

/** Answers BPWDesignerSelectServlet and BPWDesignerInsertServlet. */
public class ProcessStore {

	/** errCode of a save whose process definition or version is unknown. */
	public static final String ERR_NO_PROCESS = "BPW-S-0001";
	/** errCode of a save based on a flow that someone else has saved since it was read. */
	public static final String ERR_STALE = "BPW-S-0002";

	private final DesignerData data;
	private final File folder;
	/** Saved flows per "process/version", serialized. */
	private final Map<String, byte[]> saved = new HashMap<>();
	/** The sync stamp of each saved flow; a flow never saved has "0". */
	private final Map<String, String> stamps = new HashMap<>();
	private long lastStamp;

	/**
	 * @param folder where saved flows are written and read back at start; null keeps them in memory only
	 */
	public ProcessStore(DesignerData data, File folder) throws IOException, ClassNotFoundException {
		this.data = data;
		this.folder = folder;
		if (folder != null) {
			folder.mkdirs();
			File[] files = folder.listFiles((dir, name) -> name.endsWith(".flow"));
			for (File f : files == null ? new File[0] : files) {
				byte[] bytes = Files.readAllBytes(f.toPath());
				BPWDesignerInfoModel m = (BPWDesignerInfoModel) read(bytes);
				String key = key(m.getBasicInfo().getProcDefCd(), m.getBasicInfo().getProcVerCd());
				saved.put(key, bytes);
				stamps.put(key, m.getBasicInfo().getSyncronize());
			}
		}
	}

	/** The flow of the requested process definition and version, or null when there is none. */
	public synchronized BPWDesignerInfoModel select(ProcessBasicModel request) throws Exception {
		DesignerData.Process def = definition(request.getProcDefCd(), request.getProcVerCd());
		if (def == null) {
			return null;
		}
		String key = key(def.code, request.getProcVerCd());
		BPWDesignerInfoModel model;
		if (saved.containsKey(key)) {
			model = (BPWDesignerInfoModel) read(saved.get(key));
		} else {
			model = build(def, request.getProcVerCd());
		}
		ProcessBasicModel basic = model.getBasicInfo();
		basic.setGroupCd(request.getGroupCd());
		basic.setUserCd(request.getUserCd());
		basic.setLocale(request.getLocale());
		basic.setEffectiveDate(request.getEffectiveDate());
		basic.getKeyData().putAll(request.getKeyData());
		basic.setSyncronize(stamps.getOrDefault(key, "0"));
		model.setCategories(categories());
		model.setProcesses(processes());
		model.setEditable(true);
		return model;
	}

	/** Saves the flow unless its definition is unknown or it was read before the last save. */
	public synchronized InsertEventResult insert(BPWDesignerInfoModel model) throws IOException {
		InsertEventResult result = new InsertEventResult();
		ProcessBasicModel basic = model.getBasicInfo();
		DesignerData.Process def = basic == null ? null : definition(basic.getProcDefCd(), basic.getProcVerCd());
		if (def == null) {
			result.setError(true);
			result.setErrCode(ERR_NO_PROCESS);
			return result;
		}
		String key = key(def.code, basic.getProcVerCd());
		if (!stamps.getOrDefault(key, "0").equals(basic.getSyncronize())) {
			result.setError(true);
			result.setErrCode(ERR_STALE);
			return result;
		}
		String stamp = String.valueOf(lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis()));
		basic.setSyncronize(stamp);
		byte[] bytes = write(model);
		saved.put(key, bytes);
		stamps.put(key, stamp);
		if (folder != null) {
			Files.write(new File(folder, def.code + "_" + basic.getProcVerCd() + ".flow").toPath(), bytes);
		}
		result.setSyncronize(stamp);
		return result;
	}

	/** The role ids that may handle a process definition (RoleIdsSearchServlet). */
	public List<String> roleIds(String processDefCode) {
		DesignerData.Process def = data.processes.get(processDefCode);
		return def == null || def.roles == null ? new ArrayList<>() : new ArrayList<>(def.roles);
	}

	private DesignerData.Process definition(String code, String version) {
		DesignerData.Process def = data.processes.get(code);
		if (def == null || def.versions == null || !def.versions.contains(version)) {
			return null;
		}
		return def;
	}

	/** A flow as the data file describes it. */
	private BPWDesignerInfoModel build(DesignerData.Process def, String version) throws Exception {
		BPWDesignerInfoModel model = new BPWDesignerInfoModel();
		ProcessBasicModel basic = new ProcessBasicModel();
		basic.setProcDefCd(def.code);
		basic.setProcVerCd(version);
		basic.getProcessData().setProcessName(def.name);
		basic.getProcessData().setProcessKind(def.kind);
		model.setBasicInfo(basic);
		Map<Integer, NodeModel> nodes = new java.util.TreeMap<>();
		List<FlowModel> flows = new ArrayList<>();
		Map<String, String> entries = data.flows.getOrDefault(key(def.code, version), new HashMap<>());
		// nodes first (the keys are sorted, so "node.2" comes before "node.2.targetInfo...")
		for (Map.Entry<String, String> e : entries.entrySet()) {
			String[] k = e.getKey().split("\\.", 3);
			if (k[0].equals("node") && k.length == 2) {
				String[] f = DesignerData.fields(e.getValue());
				NodeModel node = new NodeModel();
				node.setId(Integer.parseInt(k[1]));
				node.setNodeType(f[0]);
				node.getBasicInfo().setNodeName(f[1]);
				node.setX(Integer.parseInt(f[2]));
				node.setY(Integer.parseInt(f[3]));
				nodes.put(node.getId(), node);
			}
		}
		for (Map.Entry<String, String> e : entries.entrySet()) {
			String[] k = e.getKey().split("\\.", 3);
			if (k[0].equals("node") && k.length == 3) {
				setProperty(nodes.get(Integer.parseInt(k[1])), k[2], e.getValue());
			} else if (k[0].equals("basicInfo")) {
				setProperty(basic, e.getKey().substring("basicInfo.".length()), e.getValue());
			} else if (k[0].equals("route")) {
				String[] f = DesignerData.fields(e.getValue());
				FlowModel flow = new FlowModel();
				flow.setId(Integer.parseInt(k[1]));
				flow.setPrevNodeId(Integer.parseInt(f[0]));
				flow.setNextNodeId(Integer.parseInt(f[1]));
				flow.setName(f[2]);
				nodes.get(flow.getPrevNodeId()).addNextId(flow.getNextNodeId());
				nodes.get(flow.getNextNodeId()).addPrevId(flow.getPrevNodeId());
				flows.add(flow);
			}
		}
		model.setNodes(nodes.values().toArray(new NodeModel[0]));
		model.setFlows(flows.toArray(new FlowModel[0]));
		return model;
	}

	private CategoryDataModel[] categories() {
		List<CategoryDataModel> list = new ArrayList<>();
		for (Map.Entry<String, String> e : data.categories.entrySet()) {
			CategoryDataModel c = new CategoryDataModel();
			c.setCategoryCd(e.getKey());
			c.setCategoryName(e.getValue());
			list.add(c);
		}
		return list.toArray(new CategoryDataModel[0]);
	}

	private ProcessDefDataModel[] processes() {
		List<ProcessDefDataModel> list = new ArrayList<>();
		for (DesignerData.Process def : data.processes.values()) {
			ProcessDefDataModel p = new ProcessDefDataModel();
			p.setProcessDefCd(def.code);
			p.setProcessDefName(def.name);
			p.setProcessDefType(def.kind);
			p.setCategoryCd(def.category);
			list.add(p);
		}
		return list.toArray(new ProcessDefDataModel[0]);
	}

	/**
	 * Sets a value at a property path such as "targetInfo.targetInfo[0].kindCd", making the beans and array
	 * elements on the way when they are missing.
	 */
	static void setProperty(Object bean, String path, String value) throws Exception {
		String[] steps = path.split("\\.");
		for (int i = 0; i < steps.length; i++) {
			String name = steps[i];
			int index = -1;
			if (name.endsWith("]")) {
				index = Integer.parseInt(name.substring(name.indexOf('[') + 1, name.length() - 1));
				name = name.substring(0, name.indexOf('['));
			}
			PropertyDescriptor pd = descriptor(bean.getClass(), name);
			Class<?> type = pd.getPropertyType();
			if (i == steps.length - 1 && index < 0) {
				pd.getWriteMethod().invoke(bean, convert(type, value));
				return;
			}
			Object child = pd.getReadMethod().invoke(bean);
			if (index >= 0) {
				Object array = child;
				int length = array == null ? 0 : Array.getLength(array);
				if (length <= index) {
					Object larger = Array.newInstance(type.getComponentType(), index + 1);
					if (array != null) {
						System.arraycopy(array, 0, larger, 0, length);
					}
					pd.getWriteMethod().invoke(bean, larger);
					array = larger;
				}
				child = Array.get(array, index);
				if (child == null) {
					child = type.getComponentType().getDeclaredConstructor().newInstance();
					Array.set(array, index, child);
				}
			} else if (child == null) {
				child = type.getDeclaredConstructor().newInstance();
				pd.getWriteMethod().invoke(bean, child);
			}
			bean = child;
		}
	}

	private static PropertyDescriptor descriptor(Class<?> type, String name) throws IntrospectionException {
		BeanInfo info = Introspector.getBeanInfo(type);
		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			if (pd.getName().equals(name)) {
				return pd;
			}
		}
		throw new IllegalArgumentException("no property " + name + " in " + type.getName());
	}

	private static Object convert(Class<?> type, String value) {
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(value.trim());
		}
		if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(value.trim());
		}
		return value;
	}

	private static String key(String code, String version) {
		return code + "/" + version;
	}

	static byte[] write(Object o) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(o);
		}
		return bytes.toByteArray();
	}

	private static Object read(byte[] bytes) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return in.readObject();
		}
	}
}
