/*
 * Reads a named file inside a directory as UTF-8 text, giving one list entry per line with line
 * terminators removed.
 */
package torvator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class TextFileReader
{
	private File file;

	public TextFileReader(File targetDirectory, String entryName)
	{
		file = new File(targetDirectory, entryName);
	}

	public ArrayList readLines() throws Exception
	{
		ArrayList lines = new ArrayList();
		// A missing file is not an error; it yields an empty list.
		if (!file.exists()) return lines;

		BufferedReader reader = new BufferedReader(
				new InputStreamReader(new FileInputStream(file), "UTF-8"));

		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				lines.add(line);
			}
		}
		finally
		{
			// Closing the outer reader also closes the file stream, even when reading throws.
			reader.close();
		}

		return lines;
	}

}
