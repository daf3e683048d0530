package torvator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;

/**
 * A collection of useful methods.
 */
public class Utils
{
	/**
	 * Parses an XML document read from a URL.
	 * 
	 * @param url			a URL pointing to the XML document
	 * @param handler		receives the parsed content
	 * @return				the elapsed time in milliseconds
	 * @throws Exception	thrown when reading or parsing fails
	 */
	public static long load(URL url, Handler handler) throws Exception
	{
		// The raw input is recorded only when the error log level is 400.
		return load(url, handler, ErrorReporter.getLogLevel() == 400);
	}

	/**
	 * Reads the document as UTF-8, hands it to a new XmlParser and returns the wall-clock
	 * milliseconds spent, including opening the stream.
	 */
	public static long load(URL url, Handler handler, boolean recordInput) throws Exception
	{
		long startTime = System.currentTimeMillis();
		url.openConnection();
		InputStreamReader inr = new InputStreamReader(url.openStream(), "UTF-8");
		BufferedReader rdr = new BufferedReader(inr);
		try
		{
			new XmlParser().parse(rdr, handler, recordInput);
		}
		finally
		{
			// The readers are closed even when parsing throws; an IOException from closing
			// propagates here, unlike the File variant.
			inr.close();
			rdr.close();
		}

		return System.currentTimeMillis() - startTime;
	}
	
	/**
	 * Parses an XML document read from a file.
	 * 
	 * @param xmlFile		the {@link java.io.File}
	 * @param handler		receives the parsed content
	 * @return				the elapsed time in milliseconds
	 * @throws Exception	thrown when reading or parsing fails
	 */
	public static long load(File xmlFile, Handler handler) throws Exception
	{
		return load(xmlFile, handler, ErrorReporter.getLogLevel() == 400);
	}

	public static long load(File xmlFile, Handler handler, boolean recordInput) throws Exception
	{
		// The timing includes opening the file; a missing file throws before the try block, so
		// nothing is closed then.
		long startTime = System.currentTimeMillis();
		
		InputStreamReader inr = new InputStreamReader(new FileInputStream(xmlFile), "UTF-8");
		BufferedReader rdr = new BufferedReader(inr);
		
		try
		{
			new XmlParser().parse(rdr, handler, recordInput);
		}
		finally
		{
			// Close failures are logged and swallowed so a parse exception from the try block is
			// not replaced.
			try {
				inr.close();
				rdr.close();
			} catch (IOException e) {
				e.printStackTrace();
				ErrorReporter.logException(e);
			}
		}

		return System.currentTimeMillis() - startTime;
	}
	
	/**
	 * Parses an XML document given as a String.
	 * 
	 * @param xml			the XML String
	 * @param handler		receives the parsed content
	 * @return				the elapsed time in milliseconds
	 * @throws Exception	thrown when parsing fails
	 */
	public static long load(String xml, Handler handler) throws Exception
	{
		return load(xml, handler, ErrorReporter.getLogLevel() == 400);
	}

	/**
	 * The returned time covers only parsing, since no I/O is involved.
	 */
	public static long load(String xml, Handler handler, boolean recordInput) throws Exception
	{
		long startTime = System.currentTimeMillis();
		StringReader rdr = new StringReader(xml);
		try
		{
			new XmlParser().parse(rdr, handler, recordInput);
		}
		finally
		{
			rdr.close();
		}
		return System.currentTimeMillis() - startTime;
	}
}
