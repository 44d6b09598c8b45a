import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * This class gives the image files of the search space image dialog their type description. For every other
 * file it returns null, so the chooser's defaults stay.
 */

public class ImageFileView extends FileView {

	/**
	 * Describes the image files accepted by {@link ImageFilter}.
	 * 
	 * @param f the file to describe.
	 * @return "GIF Image", "JPEG Image" or "PNG Image", or null for any other file.
	 */
	public String getTypeDescription(File f) {
		String extension = ImageFilter.getExtension(f);
		if (f.isDirectory() || extension == null)
			return null;
		if (extension.equals("gif"))
			return "GIF Image";
		if (extension.equals("jpg") || extension.equals("jpeg"))
			return "JPEG Image";
		if (extension.equals("png"))
			return "PNG Image";
		return null;
	}
}
