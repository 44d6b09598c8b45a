import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class is the file filter of the search space image dialog: it lets the user move through folders and
 * offers only the images that the Toolkit can read.
 */

public class ImageFilter extends FileFilter {

	/**
	 * The extensions of the image files accepted, in lower case.
	 */
	private static final String[] IMAGE_EXTENSIONS = {"gif", "jpg", "jpeg", "png"};

	/**
	 * Accepts directories and gif, jpg, jpeg and png files, in any letter case.
	 * 
	 * @param f the file to check.
	 * @return true if the chooser should show the file.
	 */
	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String extension = getExtension(f);
		for (String imageExtension : IMAGE_EXTENSIONS) {
			if (imageExtension.equals(extension))
				return true;
		}
		return false;
	}

	/**
	 * The description of this filter.
	 * 
	 * @return the text shown in the chooser's file type list.
	 */
	public String getDescription() {
		return "Images";
	}

	/**
	 * Gets the extension of a file name.
	 * 
	 * @param f the file.
	 * @return the text after the last dot of the file name in lower case, or null if the name has no dot.
	 */
	public static String getExtension(File f) {
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0)
			return null;
		return name.substring(dot + 1).toLowerCase();
	}
}
