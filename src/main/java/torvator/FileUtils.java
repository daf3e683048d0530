/*
 * Copies one file's bytes into another through an 8192-byte buffer, closing both streams even when
 * reading or writing fails.
 */
package torvator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils
{
	public static void copyFile(File from, File to) throws IOException
	{
		FileInputStream in = new FileInputStream(from);
		try
		{
			FileOutputStream out = new FileOutputStream(to);
			try
			{
				byte[] buf = new byte[8192];
				int len;
				// read gives -1 only at end of file; each pass writes just the len bytes read.
				while ((len = in.read(buf)) != -1)
				{
					out.write(buf, 0, len);
				}
			}
			finally
			{
				out.close();
			}
		}
		finally
		{
			in.close();
		}
	}
}
