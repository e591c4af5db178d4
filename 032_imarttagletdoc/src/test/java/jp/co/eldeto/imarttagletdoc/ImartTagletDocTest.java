package jp.co.eldeto.imarttagletdoc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImartTagletDocTest {

    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    private String page(String name) throws Exception {
        return new String(Files.readAllBytes(new File(out.getRoot(), name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void writesIndexMenuListAndOnePagePerTag() throws Exception {
        // toURI turns escaped characters in the resource URL into a plain file path.
        String source = new File(getClass().getResource("/imart_tag.xml").toURI()).getPath();

        // Arguments are the tag XML to read, then the folder the pages are written to.
        ImartTagletDoc.main(new String[] {source, out.getRoot().getPath()});

        String index = page("index.html");
        assertTrue(index.contains("imart_tag_menu.html") && index.contains("imart_tag_main.html"));
        String menu = page("imart_tag_menu.html");
        assertTrue(menu.contains("imForm.html") && menu.contains("imRepeat.html"));
        String main = page("imart_tag_main.html");
        assertTrue(main.contains("Sample tag API") && main.contains("Builds a form element.")
                && main.contains("Repeats its body for each item."));
        String form = page("imForm.html");
        assertTrue(form.contains("action") && form.contains("Where the form is sent.") && form.contains("7.2"));
        // Each tag page holds only its own tag: the form page must not show the repeat tag's text.
        assertFalse(form.contains("Repeats its body"));
        assertTrue(page("imRepeat.html").contains("Repeats its body for each item."));
    }
}
