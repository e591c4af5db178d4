/*
 * Builds and opens a JFace wizard in which the user sets search conditions for an ISearchAdapter.
 * Construction stores the adapter as a workspace-root session property. It then reads the
 * providers whose searchWizard id matches the adapter's from the extension registry, and builds
 * their pages inside a cancelable progress dialog. With more than one provider, a leading
 * radio-button page picks the current provider and jumps to that provider's first page; with
 * exactly one, that provider is current from the start. Finishing passes results through the
 * current provider's setResultTo, cancelling clears the adapter's selections, and open reports
 * failures through ExceptionHandler.
 */
package jp.co.eldeto.system.rcp.search.client.ui.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.exception.InterruptedRuntimeException;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.searchtype.BaseSearchTypeSelectComposite;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * 検索ウィザード
 */
public class SearchWizard extends Wizard {

  private final static String EXTENSION_POINT_ID = "jp.co.eldeto.system.rcp.search.client.ui.searchWizard";

  private final ISearchAdapter searchAdapter;

  /**
   * Providers in registry order, fixed once construction ends.
   */
  private final List<ISearchWizardProvider> searchWizardProviders;

  /**
   * Filled in the progress runnable during construction; addPages and open both read it
   * afterwards, so it must be set before the dialog is created.
   */
  private List<IWizardPage> wizardPages;

  /**
   * Provider whose setResultTo runs on finish. It is set here only when exactly one provider
   * exists, otherwise by a radio selection, and stays null if nothing is chosen.
   */
  private ISearchWizardProvider currentSearchWizardProvider;

  private SearchWizard(ISearchAdapter searchAdapter) throws Exception{

    this.searchAdapter = searchAdapter;

    setNeedsProgressMonitor(true);

    // The adapter is published on the workspace root before any provider is instantiated or builds
    // its pages.
    setSessionProperty(searchAdapter);
    searchWizardProviders = createSearchWizardProvidersFromExtensionPoint();

    // With zero providers no provider is current and the page list ends up empty, which open
    // treats as an immediate finish.
    if(searchWizardProviders.size() == 1){
      currentSearchWizardProvider = searchWizardProviders.get(0);
    }

    createWizardPagesWithProgressMonitor();

  }

  private void createWizardPagesWithProgressMonitor() throws Exception{

    // No container is attached yet, so getShell() returns null and the progress dialog gets no
    // parent shell.
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());

    final List<ISearchWizardProvider> searchWizardProviders = this.searchWizardProviders;

    try {
      // Forking runs page creation off the UI thread; the cancel button only raises the monitor's
      // canceled flag, which createWizardPages polls between providers.
      dialog.run(/** fork　*/ true, /** cancelable */ true, new IRunnableWithProgress() {

        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

          try{

            monitor.beginTask(Messages.getString("message.openSearchWizard"), IProgressMonitor.UNKNOWN);
            wizardPages = createWizardPages(searchWizardProviders, monitor);

          } catch(InvocationTargetException e){
            throw e;
          } catch(InterruptedException e){
            throw e;
          }catch(Exception e){
            // Any other failure is wrapped so dialog.run rethrows it as an
            // InvocationTargetException.
            throw new InvocationTargetException(e);
          }finally{
            monitor.done();
          }

        }

      });
    } catch (InvocationTargetException e) {
        throw e;
      } catch(InterruptedException e){
        // Cancellation becomes an unchecked InterruptedRuntimeException, which leaves the
        // constructor and reaches the catch in open.
        throw new InterruptedRuntimeException();
    }

  }

  /**
   * Example: providers A with two pages and B with one give [select page, A1, A2, B1], while a
   * lone provider yields only its own pages. Cancellation is checked only before each provider, so
   * a provider already creating pages is allowed to finish.
   */
  private List<IWizardPage> createWizardPages(List<ISearchWizardProvider> searchWizardProviders, IProgressMonitor monitor) throws Exception{

    List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();
    if(searchWizardProviders.size() > 1){
      wizardPages.add(new SelectSearchTargetWizardPage());
    }

    for (ISearchWizardProvider searchWizardProvider : searchWizardProviders) {

      if(monitor.isCanceled()){
        throw new InterruptedException();
      }

      searchWizardProvider.createSearchWizardPages();

      for(ISearchWizardPage searchWizardPage : searchWizardProvider.getSearchWizardPages()){
        wizardPages.add(searchWizardPage);
      }

    }

    return wizardPages;

  }

  private void setSessionProperty(ISearchAdapter searchAdapter) throws CoreException{
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IResource root = workspace.getRoot();
    // Stored under qualifier "jp.co.eldeto.system.rcp.search.client.ui" and key "adapter"; Eclipse
    // session properties are not persisted past the running session.
    root.setSessionProperty(new QualifiedName("jp.co.eldeto.system.rcp.search.client.ui", "adapter"), searchAdapter);
  }

  @Override
  public void addPages() {
    // Pages are added in list order, which sets JFace's default page order; the select page
    // overrides its own getNextPage.
    for (IWizardPage wizardPage : wizardPages) {
      addPage(wizardPage);
    }
  }

  /**
   * Every searchWizard element whose id equals the adapter's search wizard id contributes its
   * searchWizardProvider children, and a later matching element's name overwrites the window
   * title. Each provider gets its own context, and Boolean.valueOf turns a missing
   * forceSingleSelection, or any text other than "true" in any case, into false.
   */
  private List<ISearchWizardProvider> createSearchWizardProvidersFromExtensionPoint() throws Exception{

    List<ISearchWizardProvider> providers = new ArrayList<ISearchWizardProvider>();

    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint extensionPoint = registry.getExtensionPoint(EXTENSION_POINT_ID);

    for (IExtension extension : extensionPoint.getExtensions()) {
      for (IConfigurationElement searchWizardElement : extension.getConfigurationElements()) {
        if("searchWizard".equals(searchWizardElement.getName())){
          String id = searchWizardElement.getAttribute("id");
          if(searchAdapter.getSearchWizardId().equals(id)){

            String name = searchWizardElement.getAttribute("name");
            if(name != null){
              setWindowTitle(name);
            }

            for (IConfigurationElement searchWizardProviderElement : searchWizardElement.getChildren("searchWizardProvider")) {
              // Instantiates the class named by the element's "class" attribute through the
              // registry; a CoreException from here propagates out of the constructor.
              ISearchWizardProvider provider = (ISearchWizardProvider)searchWizardProviderElement.createExecutableExtension("class");
              String forceSingleSelection = searchWizardProviderElement.getAttribute("forceSingleSelection");

              SearchWizardProviderContext context = new SearchWizardProviderContext(searchAdapter);
              context.setForceSingleSelection(Boolean.valueOf(forceSingleSelection));
              provider.setContext(context);

              providers.add( provider );
            }
          }
        }
      }
    }

    return providers;

  }

  @Override
  public boolean canFinish() {

    // On the select page, the result depends on the chosen provider's first page. With no page
    // chosen yet it is true. With a provider page chosen, that page and every page after it are
    // cleared on each call, and finishing is allowed only when that first page is not required.
    IWizardPage currentPage = getContainer().getCurrentPage();

    if(currentPage instanceof SelectSearchTargetWizardPage){
      IWizardPage nextPage = currentPage.getNextPage();
      if(nextPage == null){
        return true;
      } else if(nextPage instanceof ISearchWizardPage){
        for(IWizardPage page = nextPage; page != null; page = page.getNextPage()){
          if(page instanceof ISearchWizardPage){
            ((ISearchWizardPage)page).clearPage();
          }
        }

        return !((ISearchWizardPage)nextPage).isRequiredPage();
      } else{
        return false;
      }

    }

    // On any other page, every page reached from the starting page through getNextPage must be
    // complete.
    for(IWizardPage page = getStartingPage(); page != null; page = page.getNextPage()){
      if(!page.isPageComplete()){
        return false;
      }
    }

    return true;

  }

  @Override
  public boolean performFinish() {
    try {
      // A null provider means nothing to write back, yet true is still returned so the dialog
      // closes.
      if(currentSearchWizardProvider != null){
        currentSearchWizardProvider.setResultTo(searchAdapter);
      }
      return true;
    } catch (Exception e) {
      // The error is reported and false keeps the dialog open.
      ExceptionHandler.handle(getShell(), searchAdapter, e);
      return false;
    }

  }

  @Override
  public boolean performCancel() {
    // Cancelling writes null selections to the adapter, and returning true lets the dialog close.
    searchAdapter.setSelections(null);
    return true;
  }

  public static void open(Shell shell, ISearchAdapter searchAdapter){
    open(shell, searchAdapter, null);
  }

  public static void open(Shell shell, ISearchAdapter searchAdapter, final Point wizardDialogSize){

    try {

      SearchWizard wizard = new SearchWizard(searchAdapter);

      // No pages arise when no provider matched or the providers built none; the dialog is then
      // skipped, and with a single provider its setResultTo still runs.
      if(wizard.wizardPages.size() == 0){
        wizard.performFinish();
        return;
      }

      WizardDialog dialog;
      if(wizardDialogSize == null){
        dialog = new WizardDialog(shell, wizard);
      } else{
        // The anonymous subclass replaces the dialog's computed initial size with the caller's
        // size.
        dialog = new WizardDialog(shell, wizard){
          @Override
          protected Point getInitialSize() {
            return wizardDialogSize;
          }
        };
      }
      dialog.open();

    } catch (Exception e) {
      ExceptionHandler.handle(shell, searchAdapter, e);
    }

  }

  /**
   * Lists providers as radio buttons and starts incomplete, so JFace keeps Next disabled until a
   * choice sets the page complete and a next page exists.
   */
  private class SelectSearchTargetWizardPage extends WizardPage {

    private IWizardPage nextPage;

    public SelectSearchTargetWizardPage() {

      super("SearchTypeSelectWizardPage");
      setTitle(Messages.getString("title.page.selectSearchTarget"));
      setDescription(Messages.getString("description.page.selectSearchTarget"));

      setPageComplete(false);

    }

    public void createControl(Composite parent) {

      Composite container = new Composite(parent, SWT.NULL);
      GridLayout layout = new GridLayout();
      container.setLayout(layout);
      layout.numColumns = 1;

      createSearchTypeSelectComposite(container);

      setControl(container);

    }

    private void createSearchTypeSelectComposite(Composite parent) {
      GridData gridData;

      {
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;

        SearchTypeSelectComposite searchTypeSelectComposite
          = new SearchTypeSelectComposite(parent, SWT.NONE);
        searchTypeSelectComposite.setLayoutData(gridData);

        searchTypeSelectComposite.createSelectItems(searchWizardProviders);

      }

    }

    /**
     * The next page is whichever page the last radio choice named, not the page after this one in
     * list order.
     */
    @Override
    public IWizardPage getNextPage() {
      return nextPage;
    }

    /**
     * Looks the page up by name through the wizard; a null or empty name leaves no next page.
     */
    private void setNextPage(String nextPageName){
      if(nextPageName != null && nextPageName.length() != 0){
        nextPage = getWizard().getPage(nextPageName);
      } else{
        nextPage = null;
      }
    }

    private class SearchTypeSelectComposite extends BaseSearchTypeSelectComposite {

      public SearchTypeSelectComposite(Composite parent, int style) {
        super(parent, style);
      }

      /**
       * Adds one radio per provider, in provider order, to the base composite's
       * conditionComposite.
       */
      public void createSelectItems(List<ISearchWizardProvider> searchWizardProviders) {

        for (ISearchWizardProvider searchWizardProvider : searchWizardProviders) {

          Button radio = new Button(conditionComposite, SWT.RADIO);
          radio.setText(searchWizardProvider.getSearchTargetName());
          radio.addSelectionListener(new SearchTypeSelectionListener(searchWizardProvider));

        }

      }

      private class SearchTypeSelectionListener extends SelectionAdapter {

        private final ISearchWizardProvider searchWizardProvider;

        public SearchTypeSelectionListener(ISearchWizardProvider searchWizardProvider){
          this.searchWizardProvider = searchWizardProvider;
        }

        @Override
        public void widgetSelected(SelectionEvent e) {

          // The provider becomes current first, so even if looking up its first page throws, it
          // still receives the result on finish while setPageComplete is skipped.
          SearchWizard.this.currentSearchWizardProvider = searchWizardProvider;

          try {
            setNextPage(searchWizardProvider.getFirstPageName());
            setPageComplete(true);
          } catch (Exception e1) {
            ExceptionHandler.handle(getShell(), e1);
          }

        }
      }

    }

  }
}
