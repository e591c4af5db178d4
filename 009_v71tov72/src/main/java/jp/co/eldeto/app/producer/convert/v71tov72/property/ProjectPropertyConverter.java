/*
 * Upgrades an Eclipse project from the 7.1 format to the 7.2 layout. `check` accepts only major
 * version 7 with minor version 1. `convert` first stores the project in a field, then writes a
 * fixed set of project properties, then finds and runs selected after-process extensions
 * registered for the project wizard. The object passes itself to those processes as an
 * `IProjectWizard`, so the wizard getters answer from the stored project. `getNewProject` and
 * `getProjectID` therefore only have a project to work with after `convert` has been called.
 */
package jp.co.eldeto.app.producer.convert.v71tov72.property;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.IComponentConverter;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DebugServerPathConfig;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.wizards.project.IProjectWizard;
import jp.co.eldeto.app.producer.wizards.project.IWizardAfterProcess;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;

/**
 * Implements both the converter contract and the project-wizard contract, so the same instance
 * that performs the conversion can be handed to wizard after-processes as their wizard.
 */
public class ProjectPropertyConverter implements IProjectWizard, IComponentConverter {

    /**
     * Null until `convert` runs; it is overwritten on each call, so one instance reflects only the
     * most recently converted project.
     */
    private IProject project;
    
    /**
     * Patch version and build date are ignored: 7.1.0 and 7.1.9 both return true, while 7.2 or 6.1
     * return false. The `Boolean` constants are auto-unboxed to the primitive result.
     */
    @Override
    public boolean check(int majorVersion, int minerVersion,
            int patchVersion, Date buildDate) {
        if(majorVersion == 7 && minerVersion == 1){
            return Boolean.TRUE;
        }else{
            return Boolean.FALSE;
        }
    }

    @Override
    public void convert(IProject project, IProgressMonitor monitor) {
        // The field is set before anything else because the after-processes receive this object
        // and may read the project back through `getNewProject` or `getProjectID`.
        this.project = project;
        // Properties are written before the after-processes run, so the processes run against a
        // project that already carries the new settings.
        setProjectProperty(project,monitor);
        convertOrCopy4ProjectResource4V72(monitor);
    }
    
    /**
     * Works in two phases: it first instantiates every matching process, then runs them. A class
     * that fails to instantiate is logged and simply left out of the second phase.
     */
    private void convertOrCopy4ProjectResource4V72(IProgressMonitor monitor){
        List<Object> excuteObjects = new ArrayList<Object>();
        
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        
        // If no plug-in declares this extension point, the registry returns null and the
        // conversion ends without running any process.
        IExtensionPoint point = registry.getExtensionPoint("jp.co.eldeto.app.producer.wizards.ProjectWizardLastProcess");
        if(point != null){
            IExtension[] extensions = point.getExtensions();
            for(IExtension extension : extensions){
                IConfigurationElement[] cfgElements = extension.getConfigurationElements();
                for(IConfigurationElement cfgElement : cfgElements){
                    // Configuration elements with any other name are ignored, even if they carry a
                    // `class` attribute.
                    if("wizardProcess".equals(cfgElement.getName())){
                        try{
                            // Instantiates the class named in the element's `class` attribute. A
                            // `CoreException` here is logged and only that element is skipped.
                            Object object = cfgElement.createExecutableExtension("class");
                            // only the wizard processes needed for the 7.2 project layout are run
                            if(object instanceof IWizardAfterProcess){
                                // Matching is by simple class name only, so a class with one of
                                // these names in any package qualifies. The processes run in
                                // registry order, not in the order listed here. A misspelled name
                                // here would never match, silently dropping that step.
                                if ("CopyDesignFileProcess"
                                        .equals(object.getClass().getSimpleName())
                                        || "CreateCommonXsdModelFile".equals(object
                                                .getClass().getSimpleName())
                                        || "ReportPreferenceStore".equals(object
                                                .getClass().getSimpleName())
                                        ||"CopyDefaultApplicaitonProducerProjectFiles".equals(object
                                                .getClass().getSimpleName())) {
                                    excuteObjects.add(object);
                                }
                            }
                        }catch(CoreException e){
                            LogUtil.log(e);
                        }
                    }
                }
            }
        }
        
        // Each process gets a fresh `NullProgressMonitor`, so no progress reaches the caller's
        // monitor. A `CoreException` from one process is logged and the remaining processes still
        // run. An unchecked exception is not caught and stops the rest.
        for(Object obj : excuteObjects){
            IWizardAfterProcess process = (IWizardAfterProcess)obj;
            try {
                process.run(this, new NullProgressMonitor());
            } catch (CoreException e) {
                LogUtil.log(e);
            }
        }
    }
    
    /**
     * All calls share one try block, so a `CoreException` from any `setProperty` call logs and
     * skips every property after it. Values are written unconditionally; existing values are never
     * read or compared.
     */
    private void setProjectProperty(IProject project,IProgressMonitor monitor){
        
        try{
            // The project's own name is copied into this property, so a project named "sales" gets
            // "sales" as its value.
            ApplicationProducerProjectManager.setProperty(project, "project.projectKanjiName", project.getName());
            ApplicationProducerProjectManager.setProperty(project, "docgen.systemURL", "http://localhost/imart/");
            ApplicationProducerProjectManager.setProperty(project, "javaee.patch.subpackage", "batch");
            ApplicationProducerProjectManager.setProperty(project, "javaee.webservice.subpackage", "webservice");
            ApplicationProducerProjectManager.setProperty(project, "loginDataSouceSetting", "true");
            ApplicationProducerProjectManager.setProperty(project, "systemDataSourceSetting", "false");
            // These are per-type default values: the integer and decimal wrappers get "0", the
            // dateTime and timestamp wrappers get "$CURRENT_DATE", and every other primitive and
            // wrapper type listed gets "$NOTHING".
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.byte.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.short.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.int.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.long.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.float.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.double.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.boolean.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.string.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.integer.default.value", "0");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.decimal.default.value", "0");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.dateTime.default.value", "$CURRENT_DATE");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.byte.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.short.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.int.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.long.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.float.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.double.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.boolean.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.hexBinary.default.value", "$NOTHING");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.timestamp.default.value", "$CURRENT_DATE");
            // Every `can.modify` key, for each primitive and wrapper type, is set to the empty
            // string.
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.boolean.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.byte.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.double.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.float.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.int.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.long.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.primitive.short.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.boolean.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.byte.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.dateTime.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.decimal.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.double.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.float.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.int.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.integer.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.long.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.short.default.can.modify", "");
            ApplicationProducerProjectManager.setProperty(project, "XsdToJavaBuilder.javaee.wraper.string.default.can.modify", "");
        }catch(CoreException e){
            LogUtil.log(e);
        }
    }
    
    /**
     * Returns the project from the last `convert` call, or null if `convert` has not run on this
     * instance.
     */
    @Override
    public IProject getNewProject() {
        
        return this.project;
    }

    @Override
    public String getProjectID() {
        // Delegates to the project manager with the stored project, so it depends on `convert`
        // having set the field.
        return ApplicationProducerProjectManager.getProducerId(project);
    }

    @Override
    public Document getProjectResourceInfo() {
        // This wizard carries no resource-info document, so callers receive null.
        return null;
    }

    @Override
    public Shell getShell() {
        // Uses the default display's currently active shell, which SWT reports as null when no
        // shell of the application is active.
        return Display.getDefault().getActiveShell();
    }

    @Override
    public String getProvider() {
        // No provider is recorded for a converted project, so an empty string is returned.
        return "";
    }

    @Override
    public String getVersion() {
        // Likewise returns an empty version string rather than null.
        return "";
    }

    @Override
    public DebugServerPathConfig getDebugServerPathConfig() {
        // No debug server path configuration is supplied during conversion; callers receive null.
        return null;
    }

}
