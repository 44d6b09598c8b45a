import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rule the Load job rests on: the image dialog offers folders and the images the Toolkit reads, nothing else.
 */
public class ImageFilterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void acceptsFoldersAndImagesInAnyCaseOnly() throws Exception {
		ImageFilter filter = new ImageFilter();
		assertEquals(true, filter.accept(folder.newFolder("images.txt")));
		for (String name : new String[] {"a.png", "b.PNG", "c.jpg", "d.JPeg", "e.gif"})
			assertEquals(name, true, filter.accept(new File(name)));
		for (String name : new String[] {"f.txt", "png", "g.png.bak", "h.bmp"})
			assertEquals(name, false, filter.accept(new File(name)));
	}
}
