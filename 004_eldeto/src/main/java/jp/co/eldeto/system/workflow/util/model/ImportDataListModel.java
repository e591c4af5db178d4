package jp.co.eldeto.system.workflow.util.model;

/**
 * One piece of data found in an import file: its kind, key, name and the file it was put in.
 */
public class ImportDataListModel {

    /**
     * No field is required or checked. Each stays null until its setter is called.
     */
    private String dataType;

    private String id;

    private String name;

    private String fileName;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
